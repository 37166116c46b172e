/*
 * Renders travel vouchers into rows of the same layout the coupon list uses. Each row shows the
 * voucher amount with a "￥" prefix, its description and validity text, and a style chosen by
 * IsInvalid: usable, usable but soon to expire, or expired. The check mark is hidden and every
 * bind resets the background and all text colors, so recycled rows never keep a previous voucher's
 * look.
 */
package cn.galtalix.car.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtalix.car.android.entity.coupon.VouchersEntity;
import cn.mingruiyun.car.chuxing.R;

import java.util.List;

/**
 * description - 出行券
 */
public class VouchersAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept as given; changes to it show up after notifyDataSetChanged.
     */
    private List<VouchersEntity> vouchers;

    public VouchersAdapter(Context context, List<VouchersEntity> vouchers) {

        this.context = context;
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        return vouchers.size();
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
        if (view == null) {
            // Shares item_coupon with the coupon list, so the holder looks up the same view IDs;
            // rows are inflated once and reused.
            view = LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
            view.setTag(new VouchersViewHolder(view));
        }
        VouchersViewHolder holder = (VouchersViewHolder) view.getTag();
        // The check mark is not used for vouchers, so it is hidden on every bind.
        holder.checkIcon.setVisibility(View.GONE);

        holder.money.setText("￥" + vouchers.get(i).getUsedAmount());
        holder.condition.setText(vouchers.get(i).getDescribe());
        holder.validity.setText(vouchers.get(i).getDescribeValidity());
        // "0" gives a usable row with no hint, "1" a usable row with a red soon-to-expire hint,
        // and any other value, including null, the gray expired style.
        if ("0".equals(vouchers.get(i).getIsInvalid())) {
            // 未过期
            holder.expiredHint.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.mipmap.a_bg_coupon_useable);
            holder.couponName.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.validity.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            holder.condition.setTextColor(context.getResources().getColor(R.color.title_text));
            holder.money.setTextColor(context.getResources().getColor(R.color.theme_color));
        } else if ("1".equals(vouchers.get(i).getIsInvalid())) {
            // 快过期
            holder.expiredHint.setVisibility(View.VISIBLE);
            holder.background.setBackgroundResource(R.mipmap.a_bg_coupon_useable);
            holder.couponName.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.validity.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            holder.condition.setTextColor(context.getResources().getColor(R.color.title_text));
            holder.money.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.expiredHint.setTextColor(context.getResources().getColor(R.color.red));
            holder.expiredHint.setText("(快过期)");
        } else {
            // 已过期
            holder.expiredHint.setVisibility(View.VISIBLE);
            holder.expiredHint.setText("(已过期)");
            holder.background.setBackgroundResource(R.mipmap.bg_coupon_unuseable);
            holder.couponName.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            holder.validity.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            holder.condition.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            holder.money.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            holder.expiredHint.setTextColor(context.getResources().getColor(R.color.text_color_gray));
        }

        return view;
    }

    class VouchersViewHolder {
        TextView couponName, money, validity, condition, expiredHint;
        ImageView checkIcon;
        RelativeLayout background;

        public VouchersViewHolder(View view) {

            couponName = (TextView) view.findViewById(R.id.couponName);
            condition = (TextView) view.findViewById(R.id.text_condition);
            validity = (TextView) view.findViewById(R.id.text_timeout);
            expiredHint = (TextView) view.findViewById(R.id.text_if_timeout);
            money = (TextView) view.findViewById(R.id.text_money);
            checkIcon = (ImageView) view.findViewById(R.id.check);
            background = (RelativeLayout) view.findViewById(R.id.linear_background);
        }
    }
}
