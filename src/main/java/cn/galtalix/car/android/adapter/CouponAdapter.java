/*
 * Renders discount coupons into rows of the shared coupon layout. Each row gets a fixed title, the
 * coupon's description and validity text, and a discount figure whose digits before the decimal
 * point are drawn larger. State "3" marks a coupon as expired: the row switches to the unusable
 * background and gray text and shows an expired hint. A coupon not in that state whose Lose value
 * is "1" shows a red soon-to-expire hint instead.
 */
package cn.galtalix.car.android.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtalix.car.android.entity.coupon.CouponEntity;
import cn.galtalix.car.android.utils.DensityUtils;
import cn.mingruiyun.car.chuxing.R;

import java.util.List;

/**
 * description - 优惠券
 */
public class CouponAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is kept as given; changes to it show up after notifyDataSetChanged.
     */
    private List<CouponEntity> coupons;

    public CouponAdapter(Context context, List<CouponEntity> coupons) {

        this.context = context;
        this.coupons = coupons;
    }


    @Override
    public int getCount() {
        return coupons.size();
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
        if (view == null) {
            // Rows are inflated once and reused; the holder in the tag keeps the looked-up child
            // views.
            view = LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
            view.setTag(new CouponViewHolder(view));
        }
        CouponViewHolder holder = (CouponViewHolder) view.getTag();
        holder.couponName.setText("优惠券");
        // The layout's check mark is not used in this list, so it is hidden on every bind.
        holder.checkIcon.setVisibility(View.GONE);
        // Both branches set every text color and the background, because a recycled row may still
        // carry the other state's styling.
        if ("3".equals(coupons.get(i).getState())) {
            //已过期
            holder.background.setBackgroundResource(R.mipmap.bg_coupon_unuseable);
            holder.couponName.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            holder.validity.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            holder.condition.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            holder.money.setTextColor(context.getResources().getColor(R.color.text_color_gray));
        } else {
            holder.couponName.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.validity.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            holder.condition.setTextColor(context.getResources().getColor(R.color.title_text));
            holder.money.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.background.setBackgroundResource(R.mipmap.a_bg_coupon_useable);
        }
        // An expired coupon shows the expired hint even when Lose is "1", since state "3" excludes
        // the first branch; a live coupon with any other Lose value hides the hint.
        if ("1".equals(coupons.get(i).getLose()) && !"3".equals(coupons.get(i).getState())) {
            //快过期
            holder.expiredHint.setVisibility(View.VISIBLE);
            holder.expiredHint.setText("(快过期)");
            holder.expiredHint.setTextColor(context.getResources().getColor(R.color.red));
        } else if ("3".equals(coupons.get(i).getState())) {
            //已过期
            holder.expiredHint.setVisibility(View.VISIBLE);
            holder.expiredHint.setText("(已过期)");
            holder.expiredHint.setTextColor(context.getResources().getColor(R.color.text_color_gray));
        } else {
            holder.expiredHint.setVisibility(View.GONE);
        }

        holder.condition.setText(coupons.get(i).getDescribe());

        holder.validity.setText(coupons.get(i).getDescribeValidity());

        Spannable span = buildDiscountText(i);

        holder.money.setText(span);

        return view;
    }

    @NonNull
    private Spannable buildDiscountText(int i) {
        String discount = coupons.get(i).getDisCount()+"折";
        // 使用 SpannableString设置特殊字体
        Spannable span = new SpannableString(discount);
        span.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(context, 35.0F)), 0, discount.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(context, 20.0F)), 1, discount.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    class CouponViewHolder {
        TextView couponName, money, validity, condition, expiredHint;
        ImageView checkIcon;
        RelativeLayout background;

        public CouponViewHolder(View view) {
            background = (RelativeLayout) view.findViewById(R.id.linear_background);
            couponName = (TextView) view.findViewById(R.id.couponName);
            condition = (TextView) view.findViewById(R.id.text_condition);
            validity = (TextView) view.findViewById(R.id.text_timeout);
            expiredHint = (TextView) view.findViewById(R.id.text_if_timeout);
            money = (TextView) view.findViewById(R.id.text_money);
            checkIcon = (ImageView) view.findViewById(R.id.check);
        }
    }
}
