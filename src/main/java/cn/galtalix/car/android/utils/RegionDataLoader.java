/*
 * Loads a province, city and area hierarchy from a JSON asset into three parallel lists, and maps
 * a space-separated region string back to indices into them. The constructor reads and parses the
 * file once. After that, provinceNames.get(i), cityNames.get(i).get(j) and
 * areaNames.get(i).get(j).get(k) line up by position, and parseRegionIndices relies on this.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载区域数据，解析省、市、县的JSON
 */
public class RegionDataLoader {

    /**
     * Index i in all three lists refers to the same province. Index j in a province's city and
     * area lists refers to the same city.
     */
    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<List<String>> cityNames = new ArrayList<>();
    private ArrayList<List<List<String>>> areaNames = new ArrayList<>();

    /**
     * A missing or unreadable asset yields an empty string. The JSON parse rejects it, which
     * leaves all three lists empty.
     */
    public RegionDataLoader(Context context) {
        // 解析省、市、县数据
        String data = readAssetText(context, "province_data.json");
        parseRegionJson(data);
    }

    /**
     * The getters return the lists held here, not copies.
     */
    public ArrayList<String> getProvinceNames() {
        return provinceNames;
    }

    public ArrayList<List<String>> getCityNames() {
        return cityNames;
    }

    public ArrayList<List<List<String>>> getAreaNames() {
        return areaNames;
    }

    /**
     * 根据地址的文本描述，处理成省市县三级联动索引
     *
     * @param region 地址的文本描述，以空格分隔的两级或三级名称
     * @return 省市县三级联动索引， eg. int[] arr = {0, 0, 0}
     */
    public int[] parseRegionIndices(String region) {
        // 默认索引均为0
        int provinceIndex = 0;
        int cityIndex = 0;
        int areaIndex = 0;
        // Names are split on single spaces, so doubled spaces add empty names. Any count of parts
        // other than two or three keeps the default {0, 0, 0}.
        if (!TextUtils.isEmpty(region)) {
            String[] names = region.split(" ");
            int indexOf = -1;
            try {
                // With two names, the second is looked up among the areas of the province's first
                // city, so cityIndex stays 0.
                if (names.length == 2) {
                    // 两级行政区域：省 + 省下第一个市的区县
                    indexOf = indexOfName(provinceNames, names[0]);
                    if (indexOf < 0) {
                        // Each failure message carries the indices matched so far after the "[".
                        // When the province itself is missing, all three are still 0.
                        throw new IllegalStateException("cannot find province [" + provinceIndex + "-" + cityIndex + "-" + areaIndex);
                    }
                    provinceIndex = indexOf;

                    indexOf = indexOfName(areaNames.get(provinceIndex).get(0), names[1]);
                    if (indexOf < 0) {
                        throw new IllegalStateException("cannot find province [" + provinceIndex + "-" + cityIndex + "-" + areaIndex);
                    }
                    areaIndex = indexOf;
                } else if (names.length == 3) {
                    // 三级行政区域：省 + 市 + 区县
                    indexOf = indexOfName(provinceNames, names[0]);
                    if (indexOf < 0) {
                        throw new IllegalStateException("cannot find province [" + provinceIndex + "-" + cityIndex + "-" + areaIndex);
                    }
                    provinceIndex = indexOf;

                    indexOf = indexOfName(cityNames.get(provinceIndex), names[1]);
                    if (indexOf < 0) {
                        throw new IllegalStateException("cannot find province [" + provinceIndex + "-" + cityIndex + "-" + areaIndex);
                    }
                    cityIndex = indexOf;

                    indexOf = indexOfName(areaNames.get(provinceIndex).get(cityIndex), names[2]);
                    if (indexOf < 0) {
                        throw new IllegalStateException("cannot find province [" + provinceIndex + "-" + cityIndex + "-" + areaIndex);
                    }
                    areaIndex = indexOf;
                }
            } catch (Exception e) {
                e.printStackTrace();
                String msg = e.getMessage();
                // The indices are read back from the message, so a partial match keeps the levels
                // it found. For example, a province at 5 and a city at 2 with an unknown area
                // returns {5, 2, 0}. Other exceptions, such as an index past the end of a list,
                // skip this step and return the indices assigned before the failure.
                if (msg.startsWith("cannot find province")) {
                    String[] indices = msg.substring(msg.lastIndexOf("[") + 1).split("-");
                    return new int[]{Integer.parseInt(indices[0]), Integer.parseInt(indices[1]), Integer.parseInt(indices[2])};
                }
            }
        }
        return new int[]{provinceIndex, cityIndex, areaIndex};
    }

    /**
     * Case-insensitive linear search that returns the first match, or -1 when nothing matches or
     * the list is empty.
     */
    private int indexOfName(List<String> names, String target) {
        int indexOf = -1;
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equalsIgnoreCase(target)) {
                indexOf = i;
                break;
            }
        }
        return indexOf;
    }

    /**
     * 从assets中读取文件
     */
    private String readAssetText(Context context, String filename) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try (InputStream inputStream = context.getAssets().open(filename)) {
            // A read failure leaves whatever bytes were copied, so the JSON parse may then fail.
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            int len = -1;
            byte[] byteArr = new byte[1024];
            while ((len = bis.read(byteArr)) != -1) {
                result.write(byteArr, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
        return result.toString();
    }

    /**
     * Expects an array of provinces. Each has a name and a city array whose entries have a name
     * and an area array of strings. A JSONException stops parsing at that point and keeps the
     * provinces already added.
     */
    private void parseRegionJson(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String provinceName = jsonObject.getString("name");
                provinceNames.add(provinceName);

                JSONArray cities = jsonObject.optJSONArray("city");
                List<String> curProvinceCityNames = new ArrayList<>();
                List<List<String>> curProvinceAreaNames = new ArrayList<>();
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.optJSONObject(j);
                    curProvinceCityNames.add(city.optString("name"));

                    List<String> curCityAreaNames = new ArrayList<>();
                    JSONArray areas = city.optJSONArray("area");
                    for (int k = 0; k < areas.length(); k++) {
                        curCityAreaNames.add(areas.getString(k));
                    }
                    curProvinceAreaNames.add(curCityAreaNames);
                }
                // Areas and cities are appended once per province, after its inner loops, so their
                // positions match the province just added to provinceNames.
                areaNames.add(curProvinceAreaNames);
                cityNames.add(curProvinceCityNames);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
