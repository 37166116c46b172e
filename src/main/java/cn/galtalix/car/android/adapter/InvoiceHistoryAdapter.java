/*
 * Lists electronic invoice applications, one row per record showing apply time, amount and a state
 * label. The adapter keeps its own copy of the records, filled by the constructor and replaced
 * through setInvoices. Tapping a row opens InvoiceDetailActivity for a result with request code 3,
 * passing the record's ID and invoice flag.
 */
package cn.galtalix.car.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galtalix.car.android.activity.InvoiceDetailActivity;
import cn.galtalix.car.android.entity.InvoiceHistoryEntity;
import cn.galtalix.car.android.utils.AmountFormatter;
import cn.mingruiyun.car.chuxing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子发票记录
 */
public class InvoiceHistoryAdapter extends BaseAdapter {


    /**
     * A private copy: later changes to the caller's list do not reach the adapter until
     * setInvoices copies them in.
     */
    private List<InvoiceHistoryEntity> invoices = new ArrayList<>();
    private Context context;

    public InvoiceHistoryAdapter(Context con, List<InvoiceHistoryEntity> invoices) {
        super();
        this.invoices.addAll(invoices);
        context = con;
    }

    /**
     * Clears before copying and then notifies, so the list redraws with exactly the new records
     * and none of the old ones.
     */
    public void setInvoices(List<InvoiceHistoryEntity> invoices) {
        this.invoices.clear();
        this.invoices.addAll(invoices);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return invoices.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        InvoiceHistoryViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_invoice_history, null);
            holder = new InvoiceHistoryViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (InvoiceHistoryViewHolder) view.getTag();
        }

        // Time and amount are formatted by AmountFormatter, not shown as stored.
        holder.time.setText(AmountFormatter.formatTime(invoices.get(i).getApplyTime()));
        holder.amount.setText(AmountFormatter.formatAmount(invoices.get(i).getApplyMoney()));
        // States "00", "10" and "30" have their own style; any other state gets the layout's gray.
        switch (invoices.get(i).getApplyState()) {
            case "00":
                holder.state.setBackgroundResource(R.drawable.circle_line_orange);
                holder.state.setTextColor(context.getResources().getColor(R.color.orange));
                break;
            case "10":
                holder.state.setBackgroundResource(R.drawable.circle_line_theme_blue);
                holder.state.setTextColor(context.getResources().getColor(R.color.pickerview_timebtn_nor));
                break;
            case "30":
                holder.state.setBackgroundResource(R.drawable.circle_line_green);
                holder.state.setTextColor(context.getResources().getColor(R.color.color_green));
                break;
            default:
                holder.state.setBackgroundResource(R.drawable.circle_line_gray);
                holder.state.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                break;
        }
        // The label text comes from the record's state name, while the style above is chosen from
        // its state code.
        holder.state.setText(invoices.get(i).getApplyStateName());

        // The listener is replaced on every bind, so a recycled row opens the record it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, InvoiceDetailActivity.class);
                intent.putExtra("InvoiceID", invoices.get(i).getID());
                intent.putExtra("InvoiceFlag", invoices.get(i).getInvoiceFlag());
                ((Activity) context).startActivityForResult(intent, 3);
            }
        });


        return view;
    }


    class InvoiceHistoryViewHolder {
        TextView time, amount, state;

        public InvoiceHistoryViewHolder(View view) {
            time = (TextView) view.findViewById(R.id.tv_time);
            amount = (TextView) view.findViewById(R.id.tv_amount);
            state = (TextView) view.findViewById(R.id.tv_state);
        }
    }
}
