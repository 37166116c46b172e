/*
 * Builds the rows of a function menu and turns a tap on a row into navigation to another screen.
 * Entries come from AppFunctionEntity.getAppFunction, and each row shows its entry's name and
 * image resource. The tap handler picks its target by the entry's display name, so a name that
 * matches none of the cases does nothing when tapped. The balance and invoice entries open only
 * when the user type is "1"; any other type, including null, gets the identity dialog from
 * IdentityAuthHelper instead. The invoice entry also depends on AppConfig.isPaymentEnabled and the
 * stored "InvoiceType" value.
 */
package cn.galtalix.car.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.car.android.activity.CollectionCarActivity;
import cn.galtalix.car.android.activity.CommonProblemActivity;
import cn.galtalix.car.android.activity.InvoiceByBalanceActivity;
import cn.galtalix.car.android.activity.InvoiceByTravelActivity;
import cn.galtalix.car.android.activity.InvoiceNullActivity;
import cn.galtalix.car.android.activity.MessageTypeListActivity;
import cn.galtalix.car.android.activity.MyInvoiceActivity;
import cn.galtalix.car.android.activity.MyTravelCouponsActivity;
import cn.galtalix.car.android.activity.RechargeViewH5;
import cn.galtalix.car.android.activity.SystemSettingActivity;
import cn.galtalix.car.android.activity.VehicleFlowActivity;
import cn.galtalix.car.android.config.AppConfig;
import cn.galtalix.car.android.entity.AppFunctionEntity;
import cn.galtalix.car.android.auth.IdentityAuthHelper;
import cn.galtalix.car.android.utils.AppConfigStore;
import cn.mingruiyun.car.chuxing.R;

import java.util.ArrayList;

public class AppFunctionAdapter extends BaseAdapter {

    /**
     * Holder of the row most recently bound; getView reassigns it on every call, so it keeps no
     * state between rows.
     */
    AppFunctionViewHolder holder;
    /**
     * Starts empty, so an adapter made with the one-argument constructor reports zero rows until
     * reloadFunctions runs.
     */
    ArrayList<AppFunctionEntity> functions = new ArrayList<>();
    private Context context;
    /**
     * Compared with "1" on each tap of the balance or invoice entry; the one-argument constructor
     * leaves it null, which sends both entries to the identity dialog.
     */
    private String userType;

    public AppFunctionAdapter(Context context) {
        this.context = context;
    }

    public AppFunctionAdapter(Context context, String userType) {
        this.context = context;
        this.userType = userType;
        functions = new AppFunctionEntity().getAppFunction(this.context);
    }

    /**
     * Replaces the list with a fresh one from getAppFunction; the view only redraws with the new
     * entries after notifyDataSetChanged, which this method does not call.
     */
    public void reloadFunctions() {
        functions = new AppFunctionEntity().getAppFunction(context);
    }

    @Override
    public int getCount() {

        return functions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entity; code that needs the entry reads it from functions.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated and given a holder only when no recycled view is offered; a recycled
        // row reuses the holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_userinfo_list, parent, false);
            holder = new AppFunctionViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (AppFunctionViewHolder) convertView.getTag();
        holder.name.setText(functions.get(position).getName());
        holder.icon.setImageResource(functions.get(position).getImage());

        // A new listener is set on every bind; it reads functions.get(position) when tapped, so
        // after reloadFunctions it acts on whatever entry now sits at that position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (functions.get(position).getName()) {
                    case "我的收藏":
                        context.startActivity(new Intent(context, CollectionCarActivity.class));
                        break;
                    case "用车流程":
                        context.startActivity(new Intent(context, VehicleFlowActivity.class));
                        break;
                    case "常见问题":
                        context.startActivity(new Intent(context, CommonProblemActivity.class));
                        break;
                    case "系统设置":
                        context.startActivity(new Intent(context, SystemSettingActivity.class));
                        break;
                    case "我的余额":

                        if ("1".equals(userType)) {
                            context.startActivity(new Intent(context, RechargeViewH5.class));
                        } else {
                            IdentityAuthHelper.showAuthRequiredDialog(context);
                        }
                        break;
                    case "我的发票":
                        if ("1".equals(userType)) {
                            // With payments turned off, the screen with no bills opens whatever
                            // InvoiceType holds.
                            if(!AppConfig.isPaymentEnabled){
                                context.startActivity(new Intent(context, InvoiceNullActivity.class));//无账单状态
                            }else {

                                // Read from stored config on each tap; "0", "1" and "9" each open
                                // their own invoice screen, and any other value makes the tap do
                                // nothing.
                                String invoiceType = (String) AppConfigStore.getConfigValue(context, "InvoiceType");
                                switch (invoiceType) {
                                    case "0"://余额
                                        context.startActivity(new Intent(context, InvoiceByBalanceActivity.class));
                                        break;
                                    case "1"://旅程
                                        context.startActivity(new Intent(context, InvoiceByTravelActivity.class));
                                        break;
                                    case "9":
                                        context.startActivity(new Intent(context, MyInvoiceActivity.class));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            IdentityAuthHelper.showAuthRequiredDialog(context);
                        }
                        break;
                    case "我的出行券":
                        context.startActivity(new Intent(context, MyTravelCouponsActivity.class));
                        break;
                    case "我的消息":
                        context.startActivity(new Intent(context, MessageTypeListActivity.class));
                        break;
                }

            }
        });
        return convertView;
    }

    class AppFunctionViewHolder {

        ImageView icon;
        TextView name;

        public AppFunctionViewHolder(View view) {

            icon = (ImageView) view.findViewById(R.id.img_identifying);
            name = (TextView) view.findViewById(R.id.txt_Name);
        }
    }
}
