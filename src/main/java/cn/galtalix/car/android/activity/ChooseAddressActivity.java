/*
 * Builds a city picker from two sources: a grid of opened cities parsed from AppConfig's city-list
 * JSON, and a full list read from the local "AllCityDetail" database. loadCities filters and sorts
 * the database rows into one flat rows list of letter headers and cities, and records each first
 * letter in letters in the same order. The list adapter, the touch index and showLetter all read
 * these two lists, so loadCities runs before the adapter is set and before initIndex. Selecting a
 * list row calls onAreaSelected, which stores the choice in AppGlobals, looks up the city's centre
 * and returns it as the activity result.
 */
package cn.galtalix.car.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galtalix.car.android.adapter.CityInnerGridAdapter;
import cn.galtalix.car.android.config.AppConfig;
import cn.galtalix.car.android.entity.CityCenterNew;
import cn.galtalix.car.android.entity.CityInnerGridArea;
import cn.galtalix.car.android.entity.InsertCityCode;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.view.ActionBarView;
import cn.galtalix.car.android.view.popup.FirstCharPopup;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择城市：上方是渠道开通的城市，下方是 AllCityDetail 库中的全部城市，按拼音首字母分组；
 * 右侧字母索引按下或滑动时跳到该字母并由 FirstCharPopup 显示字母。选中后回到地图。
 */
public class ChooseAddressActivity extends BaseActivity {
    /** 不是城市的地级行政区划名称 */
    private static final List<String> NOT_CITIES = Arrays.asList("市辖区", "县", "省直辖县级行政区划", "自治区直辖县级行政区划");

    /**
     * Flat list for the ListView: a header Row with null code precedes the first city of each
     * letter.
     */
    private final List<Row> rows = new ArrayList<>();
    /**
     * Distinct first letters in sorted order; slot i of the side index shows letters.get(i).
     */
    private final List<String> letters = new ArrayList<>();
    private ListView cityList;
    private FirstCharPopup firstCharPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText(R.string.choose_city_title);

        List<CityInnerGridArea> openCities = new Gson().fromJson(AppConfig.getCityListJson(),
                new TypeToken<List<CityInnerGridArea>>() {}.getType());
        ((GridView) findViewById(R.id.gv_open_city)).setAdapter(new CityInnerGridAdapter(openCities, this));

        loadCities();
        cityList = (ListView) findViewById(R.id.lv_all_city);
        cityList.setAdapter(new CityAdapter());
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Row row = rows.get(position);
                // Header rows have no code, so tapping one does nothing; the adapter's isEnabled
                // also disables them.
                if (row.code != null) {
                    onAreaSelected(row.name, row.code);
                }
            }
        });
        initIndex();
    }

    /**
     * 全部城市：地级行政区划，直辖市取省级一行（编码补 01）；按全拼排序，每个首字母前加一行字母
     */
    private void loadCities() {
        new InsertCityCode(this);
        List<CityCenterNew> all = null;
        try {
            all = DbUtils.create(this, "AllCityDetail").findAll(CityCenterNew.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        List<CityCenterNew> cities = new ArrayList<>();
        // A failed read leaves all null, which becomes an empty list rather than an exception.
        for (CityCenterNew city : all == null ? new ArrayList<CityCenterNew>() : all) {
            String code = city.getCode();
            // Four-character codes are prefecture-level entries, minus the placeholder names in
            // NOT_CITIES.
            if (code.length() == 4 && !NOT_CITIES.contains(city.getName())) {
                cities.add(city);
            } else if (code.length() == 2 && city.getName().endsWith("市")) {
                cities.add(new CityCenterNew(code + "01", city.getName(), city.getSpellFirst(), city.getSpell(),
                        city.getLn(), city.getLa()));
            }
        }
        Collections.sort(cities, new Comparator<CityCenterNew>() {
            @Override
            public int compare(CityCenterNew a, CityCenterNew b) {
                // Case-insensitive full-spelling order puts cities with the same first letter next
                // to each other, so each header is emitted once.
                return a.getSpell().compareToIgnoreCase(b.getSpell());
            }
        });
        for (CityCenterNew city : cities) {
            // An empty spelling goes under "#"; otherwise the upper-cased first character is the
            // group.
            String letter = city.getSpell().isEmpty() ? "#" : city.getSpell().substring(0, 1).toUpperCase();
            // Example: spellings changsha, beijing, baoding sort to baoding, beijing, changsha and
            // give rows B, baoding, beijing, C, changsha with letters [B, C].
            if (!letters.contains(letter)) {
                letters.add(letter);
                rows.add(new Row(letter, null, null));
            }
            rows.add(new Row(letter, city.getName(), city.getCode()));
        }
    }

    private void initIndex() {
        LinearLayout index = (LinearLayout) findViewById(R.id.ll_first_char);
        for (String letter : letters) {
            TextView text = new TextView(this);
            text.setText(letter);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(11);
            // Zero height with weight 1 gives every letter an equal share of the column, which the
            // touch arithmetic below assumes.
            index.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        index.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && v.getHeight() > 0) {
                    // Maps the touch height linearly to a slot. Example: 20 letters in a 400-pixel
                    // view, y = 130 gives 130 / 400 * 20 = 6.5, truncated to slot 6.
                    int i = (int) (event.getY() / v.getHeight() * letters.size());
                    // A touch far enough above or below the view gives an out-of-range slot and is
                    // ignored.
                    if (i >= 0 && i < letters.size()) {
                        showLetter(letters.get(i));
                    }
                }
                // Consumes every event so the view keeps receiving MOVE events for the whole drag.
                return true;
            }
        });
    }

    private void showLetter(String letter) {
        if (firstCharPopup == null) {
            // Created on first use and released in onDestroy.
            firstCharPopup = FirstCharPopup.getInstance(this, cityList);
        }
        firstCharPopup.showText(letter);
        for (int i = 0; i < rows.size(); i++) {
            // Selects that letter's header row; each entry in letters got a header when it was
            // added, so a match exists.
            if (rows.get(i).code == null && rows.get(i).letter.equals(letter)) {
                cityList.setSelection(i);
                break;
            }
        }
    }

    /**
     * 选中城市：记为当前城市，带上城市中心坐标（Lat/Lng）回到地图
     */
    public void onAreaSelected(String areaText, String areaId) {
        // Stored before the lookup, so the city name and code are set even when no coordinates are
        // found.
        AppGlobals.selectedCity = areaText;
        AppGlobals.selectedArea = areaId;
        Intent data = new Intent();
        try {
            List<CityCenterNew> found = DbUtils.create(this, "AllCityDetail").findAll(
                    Selector.from(CityCenterNew.class).where("Code", "=", areaId));
            // Lat and Lng are added only when a row matches; if Lat parses but Lng throws, the
            // result carries Lat alone.
            if (found != null && !found.isEmpty()) {
                data.putExtra("Lat", Double.parseDouble(found.get(0).getLa()));
                data.putExtra("Lng", Double.parseDouble(found.get(0).getLn()));
            }
        } catch (DbException | RuntimeException e) {
            e.printStackTrace();
        }
        // RESULT_OK is returned whether or not coordinates were found.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (firstCharPopup != null) {
            firstCharPopup.release();
        }
        super.onDestroy();
    }

    /** 字母行（code 为空）或城市行 */
    private static class Row {
        final String letter;
        final String name;
        final String code;

        Row(String letter, String name, String code) {
            this.letter = letter;
            this.name = name;
            this.code = code;
        }
    }

    private class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Separate view types keep a header view from being reused for a city row.
            return rows.get(position).code == null ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            return rows.get(position).code != null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
            Row row = rows.get(position);
            if (row.code == null) {
                view.setText(row.letter);
                // City rows never reset this background; the separate view types prevent a header
                // view from being reused for a city.
                view.setBackgroundResource(R.color.page_background);
            } else {
                view.setText(row.name);
            }
            return view;
        }
    }
}
