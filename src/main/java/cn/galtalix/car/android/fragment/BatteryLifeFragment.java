/*
 * Lists the entries of the shared AppGlobals.batteryLifeList as a single-choice filter. The
 * adapter reads that list directly instead of keeping a copy, so its row count and check marks
 * follow the shared list. A click changes the shared items and redraws the rows. Checking an item
 * clears every other item, while clicking a checked item only unchecks it.
 */
package cn.galtalix.car.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galtalix.car.android.utils.AppGlobals;
import cn.mingruiyun.car.chuxing.R;

public class BatteryLifeFragment extends Fragment {


    private ListView listView;

    private BatteryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_batterylife, null);
        initViews(rootView);

        return rootView;
    }

    public void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.lv_battery);
        adapter = new BatteryAdapter();
        listView.setAdapter(adapter);
        // loadData is called only when the shared list is empty; a list that already has items is
        // shown as it is.
        if (AppGlobals.batteryLifeList.size() == 0){

                loadData();
        }

    }


    private void loadData() {

    }


    @Override
    public void onDestroy() {
        adapter = null;
        super.onDestroy();
    }

    private class BatteryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return AppGlobals.batteryLifeList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the list element, so code calling getItem gets an
            // Integer.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Rows are recycled. A new view gets a ViewHolder stored as its tag, and a reused view
            // gets its holder back from the tag, so findViewById runs once per inflated row.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.listitem_filter_batterylife, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleView.setText(AppGlobals.batteryLifeList.get(position).getBatteryLifeName());
            if (AppGlobals.batteryLifeList.get(position).getIsCheck()) {
                holder.checkView.setImageResource(R.mipmap.icon_selected);
            } else {
                holder.checkView.setImageResource(R.mipmap.icon_unselected);

            }
            // A new listener is set on each bind and captures this call's position, so a recycled
            // row toggles the item it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean wasChecked = AppGlobals.batteryLifeList.get(position).getIsCheck();
                    AppGlobals.batteryLifeList.get(position).setIsCheck(!wasChecked);

                    // Other items are cleared only when the clicked item goes from unchecked to
                    // checked. Example with three items where item 0 is checked: clicking item 2
                    // gives false, false, true; clicking item 2 again gives false, false, false.
                    if (!wasChecked) {
                        for (int i = 0; i < AppGlobals.batteryLifeList.size(); i++) {
                            if (i != position) {
                                AppGlobals.batteryLifeList.get(i).setIsCheck(false);

                            }
                        }
                    }


                    // Redraws every visible row, so the check marks that were cleared update too.
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView titleView;
            ImageView checkView;

            public ViewHolder(View convertView) {
                this.titleView = (TextView) convertView.findViewById(R.id.text_filter_content);
                this.checkView = (ImageView) convertView.findViewById(R.id.img_filter_choose);
            }
        }
    }
}
