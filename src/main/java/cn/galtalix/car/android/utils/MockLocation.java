/*
 * Overwrites a location result from the AMap SDK with fixed test data chosen by locationType,
 * which holds a radio-button id set elsewhere through these public static fields. Each preset
 * writes latitude, longitude, address, city, district and city code. The custom case parses the
 * coordinates from text and builds the names from cityName. An unmatched id leaves the location
 * object unchanged.
 */
package cn.galtalix.car.android.utils;

import cn.mingruiyun.car.chuxing.R;

import com.amap.api.location.AMapLocation;

public class MockLocation {

    /**
     * Compared against layout ids in the switch. Generated resource ids are nonzero, so the unset
     * value 0 leaves the location untouched.
     */
    public static int locationType;
    /**
     * These are read only for the custom-location choice and must hold parseable decimal strings.
     */
    public static String latitudeText;
    public static String longitudeText;
    /**
     * cityName is used as a prefix for the address, city and district in the custom case, and
     * cityCode is copied as is.
     */
    public static String cityName;
    public static String cityCode;

    /**
     * 设置模拟定位参数
     * @param aMapLocation 定位数据
     */
    public static void applyMockLocation(AMapLocation aMapLocation) {
        // Each case sets the same six fields, so a preset fully replaces the position and naming.
        // Other fields of the object are left as received.
        switch (MockLocation.locationType) {
            case R.id.bd_rb1:// 模拟天津
                aMapLocation.setLatitude(39.12);
                aMapLocation.setLongitude(117.20);
                aMapLocation.setAddress("天津市政府");
                aMapLocation.setCity("天津市");
                aMapLocation.setDistrict("天津区");
                aMapLocation.setCityCode("120000");
                break;
            case R.id.bd_rb2:// 模拟厦门
                aMapLocation.setLatitude(24.48);
                aMapLocation.setLongitude(118.08);
                aMapLocation.setAddress("厦门市政府");
                aMapLocation.setCity("厦门市");
                aMapLocation.setDistrict("厦门");
                aMapLocation.setCityCode("350200");
                break;
            case R.id.bd_rb20:// 模拟北京
                aMapLocation.setLatitude(39.904030);
                aMapLocation.setLongitude(116.407526);
                aMapLocation.setAddress("北京市政府");
                aMapLocation.setCity("北京市");
                aMapLocation.setDistrict("北京");
                aMapLocation.setCityCode("110000");
                break;
            case R.id.bd_rb3:// 模拟上海
                aMapLocation.setLatitude(31.230416);
                aMapLocation.setLongitude(121.473701);
                aMapLocation.setAddress("上海市政府");
                aMapLocation.setCity("上海市");
                aMapLocation.setDistrict("上海区");
                aMapLocation.setCityCode("310000");
                break;
            case R.id.bd_rb4:// 模拟武汉
                aMapLocation.setLatitude(30.6);
                aMapLocation.setLongitude(114.3);
                aMapLocation.setAddress("武汉市政府");
                aMapLocation.setCity("武汉市");
                aMapLocation.setDistrict("武汉区");
                aMapLocation.setCityCode("420100");
                break;
            case R.id.bd_rb5:// 模拟广州
                aMapLocation.setLatitude(23.13);
                aMapLocation.setLongitude(113.27);
                aMapLocation.setAddress("广州市政府");
                aMapLocation.setCity("广州市");
                aMapLocation.setDistrict("广州区");
                aMapLocation.setCityCode("440100");
                break;
            case R.id.bd_rb6:// 模拟深圳
                aMapLocation.setLatitude(22.55);
                aMapLocation.setLongitude(114.05);
                aMapLocation.setAddress("深圳市政府");
                aMapLocation.setCity("深圳市");
                aMapLocation.setDistrict("深圳区");
                aMapLocation.setCityCode("440300");
                break;
            case R.id.bd_rb7:// 模拟西安
                aMapLocation.setLatitude(34.27);
                aMapLocation.setLongitude(108.93);
                aMapLocation.setAddress("西安市政府");
                aMapLocation.setCity("西安市");
                aMapLocation.setDistrict("西安区");
                aMapLocation.setCityCode("610100");
                break;
            case R.id.bd_rb8:// 模拟成都
                aMapLocation.setLatitude(30.67);
                aMapLocation.setLongitude(104.07);
                aMapLocation.setAddress("成都市政府");
                aMapLocation.setCity("成都市");
                aMapLocation.setDistrict("成都区");
                aMapLocation.setCityCode("510100");
                break;
            case R.id.bd_rb10:// 模拟自定义位置
                // Double.parseDouble throws NumberFormatException for non-numeric text and
                // NullPointerException for null. If only the longitude parse fails, the new
                // latitude has already been applied.
                aMapLocation.setLatitude(Double.parseDouble(MockLocation.latitudeText));
                aMapLocation.setLongitude(Double.parseDouble(MockLocation.longitudeText));
                // A null cityName yields the text "null" in these names through string
                // concatenation.
                aMapLocation.setAddress(MockLocation.cityName + "市政府");
                aMapLocation.setCity(MockLocation.cityName + "市");
                aMapLocation.setDistrict(MockLocation.cityName + "区");
                aMapLocation.setCityCode(MockLocation.cityCode);
                break;
            default:
                break;
        }
    }
}
