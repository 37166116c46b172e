/*
 * Static helpers for text checks, phone and customer ID parsing, price and distance formatting,
 * and URL query parsing. The distance methods build AMap LatLng points and get metres from
 * AMapUtils.calculateLineDistance. They then return the raw value, or pass it to AmountFormatter
 * with an "m" or "km" suffix; the switch happens above 999 metres for float input and at 1000
 * metres for string input.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.mingruiyun.car.chuxing.R;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 距离、字符、格式化
 */
public class DistanceUtils{
	
	public static boolean hasInvalidChars(String s) { 
	    // Deletes every run of CJK ideographs, ASCII letters, digits, hyphens, underscores and
	    // whitespace, and returns true if any character is left. Repeated matches consume mixed
	    // text, so "ab12" leaves nothing and gives false, while "a@b" leaves "@" and gives true;
	    // an empty string gives false.
	    return s.replaceAll("[\u4E00-\u9FA5]*[a-z]*[A-Z]*\\d*-*_*\\s*", "").length()==0?false: true;
	}

	public static String keepText(String text) {
		return text;
	}
	
	public static String formatTime(Date date) {
		// Gives month/day and 24-hour time with no year, in the default time zone.
		return new SimpleDateFormat("MM/dd HH:mm:ss").format(date);
	}
	
	public static boolean isMobileNumber(String phone) {
        boolean result = false;
        // Only 11-character all-digit strings pass this gate, so shorter, longer, empty or null
        // input returns false.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11 && TextUtils.isDigitsOnly(phone)) {
            String firstStr = phone.substring(0, 1);
            String secondStr = phone.substring(1, 2);
            // The second digit must be one of 3, 4, 5, 7 or 8; a second digit of 6 fails.
            if ("1".equals(firstStr) && "34578".contains(secondStr)) {
                result = true;
            }
        }
        return result;
    }
	
	public static String getPrefix(String custID) {
		String prefix = "";
		if (!TextUtils.isEmpty(custID)) {
			int len = custID.length();
			// The default prefix is the first four characters, or the whole ID when it has four or
			// fewer, e.g. "4401234" gives "4401".
			if (len > 4) {
				prefix = custID.substring(0, 4);
			} else {
				prefix = custID;
			}
			
			// IDs starting with 11, 12, 50 or 31 override the default with a two-character prefix,
			// e.g. "1234567" gives "12".
			if (custID.startsWith("12") || custID.startsWith("11")) {
				prefix = custID.substring(0, 2);
			} else if (custID.startsWith("50")) {
				prefix = custID.substring(0, 2);
			} else if (custID.startsWith("31")) {
				prefix = custID.substring(0, 2);
			}
		}
		return prefix;
	}
	
	public static SpannableStringBuilder buildPriceText(EVCInfoEntity evcInfo, Context context) {
		SpannableStringBuilder spannableStringBuilder = null;
    	int red = context.getResources().getColor(R.color.all_font); 
    	// With a per-km price the text has two parts. The second coloured span starts at
    	// taxinPriceStr.length() + 7 because "元/分钟 + " is seven characters. For "1.5元/分钟 + 2元/公里",
    	// the spans cover 0..3 and 10..11.
    	if (evcInfo.getPricePreKM() > 0) { 
	    	String taxinPriceStr = AmountFormatter.formatAmount(evcInfo.getTaxInPrice());
	    	String pricePreKMStr = AmountFormatter.formatAmount(evcInfo.getPricePreKM());
	    	String totalStr = taxinPriceStr + "元/分钟 + " + pricePreKMStr + "元/公里";
	    	spannableStringBuilder = new SpannableStringBuilder(totalStr);
	    	spannableStringBuilder.setSpan(new ForegroundColorSpan(red), 0, taxinPriceStr.length(),
	    			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    	spannableStringBuilder.setSpan(new ForegroundColorSpan(red), taxinPriceStr.length() + 7, taxinPriceStr.length() + 7 + pricePreKMStr.length(),
	    			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	} else {
	    	String taxinPriceStr = AmountFormatter.formatAmount(evcInfo.getTaxInPrice());
	    	String totalStr = taxinPriceStr + "元/分钟";
	    	spannableStringBuilder = new SpannableStringBuilder(totalStr);
	    	spannableStringBuilder.setSpan(new ForegroundColorSpan(red), 0, taxinPriceStr.length(),
	    			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	} 
    	return spannableStringBuilder; 
	}
	
	/**
	 * 获取距离后面带单位的字符串
	 */
	public static String getDistanceText(double lat1, double lon1, String lat2, String lon2) {
		LatLng p1 = new LatLng(lat1, lon1);
		// The second point comes from text parsed as float, so non-numeric text throws
		// NumberFormatException.
		LatLng p2 = new LatLng(Float.parseFloat(lat2), Float.parseFloat(lon2));
		float distance = AMapUtils.calculateLineDistance(p1, p2);
		// Up to 999 metres the result is shown in metres; beyond that it is divided by 1000, e.g.
		// 1500 becomes formatNumber(1.5) + "km".
		if (distance <= 999) {
			return AmountFormatter.formatNumber(distance) + "m";
		} else {
			return AmountFormatter.formatNumber(AMapUtils.calculateLineDistance(p1, p2)/1000f) + "km";
		}
	}
	
	/**
	 * 获取距离后面带单位的字符串
	 */
	public static String formatDistance(float distance) {
		if (distance <= 999) {
			return AmountFormatter.formatNumber(distance) + "m";
		} else {
			return AmountFormatter.formatNumber(distance / 1000f) + "km";
		}
	}
	
	/**
	 * 获取距离米字符串
	 */
	public static String getDistanceMeters(double lat1, double lon1, String lat2, String lon2) {
		LatLng p1 = new LatLng(lat1, lon1);
		LatLng p2 = new LatLng(Float.parseFloat(lat2), Float.parseFloat(lon2));
		// The cast truncates toward zero, so 12.9 metres gives "12".
		return String.valueOf((int) AMapUtils.calculateLineDistance(p1, p2));
	}
	
	/**
	 * 获取距离单位的值
	 */
	public static Float getDistanceValue(double lat1, double lon1, String lat2, String lon2) {
		LatLng p1 = new LatLng(lat1, lon1);
		LatLng p2 = new LatLng(Float.parseFloat(lat2), Float.parseFloat(lon2));
		return  AMapUtils.calculateLineDistance(p1, p2);
	}
	
	
	/**
	 * 计算两点距离
	 */
	public static float calculateDistance(double lat1, double lon1, double lat2, double lon2) {
		LatLng p1 = new LatLng(lat1, lon1);
		LatLng p2 = new LatLng(lat2, lon2);
		return  AMapUtils.calculateLineDistance(p1, p2);
	}
	
	public static HashMap<String, String> parseQueryParams(String url) {
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			// Only text after the first '?' is parsed. A null url is caught and gives an empty
			// map.
			int begin = url.indexOf("?");
			if (begin >= 0) {
				String query = url.substring(begin + 1);
				String[] kvList = query.split("&");
				for (String kvStr : kvList) {
					try {
						int index = kvStr.indexOf("=");
						// Pairs with no '=' or an empty key are skipped, and a later duplicate key
						// overwrites an earlier one; values are not URL-decoded. For example,
						// "a?x=1&y=&=3&x=2" gives {x=2, y=""}.
						if (index > 0) {
							params.put(kvStr.substring(0, index), kvStr.substring(index + 1));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
	
	/**
	 * 将字符串补齐为3位数，比如"10"变为"010"
	 */
	public static String padToThreeDigits(String s) {
		switch (s.length()) {
			case 0:
				return "000";
	
			case 1:
				return "00" + s;
	
			case 2:
				return "0" + s;
	
			// Strings of three or more characters come back unchanged, e.g. "1234".
			default:
				return s;
		}
	}
	
	/**
	 * 如： 1234120 -> 1234
	 */
	public static String removeLastThreeChars(String s) {
		String result = "";
		try {
			// Input shorter than three characters throws here, so the method returns ""; a
			// three-character input also gives "".
			result = s.substring(0, s.length() - 3);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 根据字符串的值来确定是米还是公里
	 */
	public static String formatDistanceString(String m) {
		String result = m;
		try {
			// Below 1000 the original text is kept and "m" is appended ("850" gives "850m");
			// otherwise "2500" gives formatNumber(2.5) + "km". Unparsable or null input falls to
			// the catch and is returned as given.
			if (Double.parseDouble(m) < 1000.0) { // 米
				result = m + "m";
			} else {
				result = AmountFormatter.formatNumber(Double.parseDouble(m) / 1000) + "km";
			}
		} catch (Exception e) {
			// 无法解析时原样返回
		}
		return result;
	}

}
