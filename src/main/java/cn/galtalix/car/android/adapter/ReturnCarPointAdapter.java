/*
 * Lists rental locations where a car can be returned, with name, address, free parking count and
 * distance from the user. Tapping the distance shows the location on a route marker when the
 * network is up, and a toast otherwise. Tapping anywhere else on a row passes that location to
 * ReturnCarChargeOperaActivity.onLocationSelected when that activity hosts the list. Each holder
 * records the location it currently shows, which links the row listener to rebinding.
 */
package cn.galtalix.car.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galtalix.car.android.activity.ReturnCarChargeOperaActivity;
import cn.galtalix.car.android.entity.RentalLocationListEntity;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.galtalix.car.android.utils.DistanceUtils;
import cn.galtalix.car.android.utils.navigation.RouteUtils;
import cn.mingruiyun.car.chuxing.R;

import java.util.ArrayList;
import java.util.List;

public class ReturnCarPointAdapter extends BaseAdapter {
    /**
     * The initializer is replaced by the constructor, which keeps the caller's list itself rather
     * than a copy.
     */
    private List<RentalLocationListEntity> locations = new ArrayList<>();
    private Context context;

    public ReturnCarPointAdapter(List<RentalLocationListEntity> locations,
                                 Context context) {
        super();
        this.locations = locations;
        this.context = context;
    }

    @Override
    public int getCount() {
        return locations.size();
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
    public View getView(int pos, View v, ViewGroup parent) {
        ReturnCarPointViewHolder holder;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(
                    R.layout.item_return_car_point, null);
            holder = new ReturnCarPointViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ReturnCarPointViewHolder) v.getTag();
        }

        final RentalLocationListEntity location = locations.get(pos);
        // Stored in the holder so the row listener, set once when the holder is made, reports the
        // location now bound to this recycled row.
        holder.location = location;
        holder.name.setText(location.getRLName());
        holder.address.setText(location.getRLAddress());
        // The free parking count is formatted into the string resource.
        holder.parking.setText(context.getString(R.string.free_parking_num, location.getPSNumber()));
        // Measured from the position held in AppGlobals to the location's map coordinates;
        // DistanceUtils turns it into display text.
        String distance = DistanceUtils.getDistanceText(AppGlobals.latitude,
                AppGlobals.longitude, location.getLatitude_AMap(),
                location.getLongitude_AMap());
        holder.distance.setText(distance);
        holder.distance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!AppGlobals.isNetworkAvailable(context)) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.showShortToast(context, context.getString(R.string.network_ungelivable));
                } else {
                    // Coordinates are stored as strings and parsed at tap time; text that is not a
                    // number makes Double.parseDouble throw NumberFormatException.
                    RouteUtils.showMarker(context, v,
                            Double.parseDouble(location.getLatitude_AMap()),
                            Double.parseDouble(location.getLongitude_AMap()),
                            location.getAddressDescription(), 1);
                }
            }
        });

        return v;
    }

    class ReturnCarPointViewHolder {
        public RentalLocationListEntity location;
        TextView name, address, parking, distance;


        public ReturnCarPointViewHolder(View v) {
            name = (TextView) v.findViewById(R.id.txtName);
            address = (TextView) v.findViewById(R.id.txt_Address);
            parking = (TextView) v.findViewById(R.id.txtFreeParking);
            distance = (TextView) v.findViewById(R.id.txtDistance);

            // Set once per holder; it reads the holder's location field at tap time rather than
            // capturing one row.
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps are forwarded only when the context is ReturnCarChargeOperaActivity; in
                    // any other host a row tap does nothing.
                    if (context instanceof ReturnCarChargeOperaActivity) {
                        ((ReturnCarChargeOperaActivity) (context)).onLocationSelected(location);
                    }
                }
            });
        }
    }

}
