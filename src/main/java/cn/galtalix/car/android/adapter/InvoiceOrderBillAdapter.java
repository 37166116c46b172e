/*
 * Shows the order bills behind an invoice, one row per bill with plate, order code, pay time and
 * two amounts. Records are copied into the adapter's own list, and setBills replaces them and
 * notifies the list.
 */
package cn.galtalix.car.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galtalix.car.android.entity.InvoiceOrderBillEntity;
import cn.galtalix.car.android.utils.AmountFormatter;
import cn.mingruiyun.car.chuxing.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InvoiceOrderBillAdapter extends BaseAdapter {

    private List<InvoiceOrderBillEntity> bills = new ArrayList<>();

    private Context context;

    public InvoiceOrderBillAdapter(Context context, List<InvoiceOrderBillEntity> bills) {
        // A copy of the caller's list, so only setBills changes what is shown.
        this.bills.addAll(bills);
        this.context = context;
    }

    public void setBills(List<InvoiceOrderBillEntity> bills) {
        this.bills.clear();
        this.bills.addAll(bills);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bills.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        InvoiceOrderBillViewHolder holder;
        if (view == null) {
            // Rows are inflated once and reused; the holder in the tag keeps the looked-up views.
            view = LayoutInflater.from(context).inflate(R.layout.item_invoice_detail_route, null);
            holder = new InvoiceOrderBillViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (InvoiceOrderBillViewHolder) view.getTag();
        }
        // If the pay time cannot be parsed or formatted, the error is logged and the label shows no
        // time, so a recycled row does not keep the previous row's time.
        try {
            Date date = AmountFormatter.parseDate(bills.get(i).getPayTime());
            // The parsed time is shown as a four-digit year, month and day separated by dots, then
            // 24-hour hours and minutes.
            holder.orderTime.setText("支付时间：" + new SimpleDateFormat("yyyy.MM.dd HH:mm")
                    .format(date));
        } catch (Exception e) {
            e.printStackTrace();
            holder.orderTime.setText("支付时间：");
        }
        holder.plate.setText(bills.get(i).getEVCLicense());
        holder.orderCode.setText("订单编号：" + bills.get(i).getOrderCode());
        // Both amounts are shown as stored with a "￥" prefix, without going through
        // AmountFormatter.
        holder.billAmount.setText("￥" + bills.get(i).getBillTaxInAmount());
        holder.apAmount.setText("￥" + bills.get(i).getAPTaxInAmount());

        return view;
    }


    class InvoiceOrderBillViewHolder {
        TextView orderCode, plate, orderTime,
                billAmount, apAmount;


        public InvoiceOrderBillViewHolder(View view) {

            orderCode = (TextView) view.findViewById(R.id.order_number);
            plate = (TextView) view.findViewById(R.id.card_number);
            orderTime = (TextView) view.findViewById(R.id.order_time);
            billAmount = (TextView) view.findViewById(R.id.order_money);
            apAmount = (TextView) view.findViewById(R.id.sure_money);
        }


    }
}
