/*
 * Fills a grid of area names for the address chooser and reports a tapped area back to it. Each
 * cell shows the area's text, and a tap on that text calls onAreaSelected on the hosting activity
 * with the area's text and child ID.
 */
package cn.galtalix.car.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galtalix.car.android.activity.ChooseAddressActivity;
import cn.galtalix.car.android.entity.CityInnerGridArea;
import cn.mingruiyun.car.chuxing.R;

import java.util.List;

public class CityInnerGridAdapter extends BaseAdapter {
    private List<CityInnerGridArea> areas;
    /**
     * Must be an Activity to inflate cells and a ChooseAddressActivity to receive taps, because
     * getView and the listener cast it to those types.
     */
    private Context context;

    public CityInnerGridAdapter(List<CityInnerGridArea> areas, Context context) {
        this.areas = areas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CityGridViewHolder holder = null;
        if (view == null) {
            holder = new CityGridViewHolder();
            // Inflated with no parent, so the layout_ attributes on the cell's root in the XML are
            // not applied and the grid supplies default layout parameters.
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_city_innergrid, null);
            holder.cityName = (TextView) view.findViewById(R.id.tv_inner_city);
            view.setTag(holder);
        } else {
            holder = (CityGridViewHolder) view.getTag();
        }
        holder.cityName.setText(areas.get(position).getmText());

        // The listener sits on the text view, not the whole cell, so only taps on the text select
        // the area; it is replaced on every bind, so it reports the position the cell shows now.
        holder.cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChooseAddressActivity) context).onAreaSelected(
                        areas.get(position).getmText(),
                        areas.get(position).getChildenID()
                );
            }
        });
        return view;
    }


    class CityGridViewHolder {
        TextView cityName;
    }
}
