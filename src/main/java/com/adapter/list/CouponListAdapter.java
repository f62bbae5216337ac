/*
 * Shows the user's coupons as rows of a paging LoadMoreAdapter, each row bound from the CouponInfo
 * inside its RecyclerItem, with a check mark on the coupon whose id equals selectedId. When the
 * adapter's context is the coupon chooser CouponCard2Activity, each row also gets a
 * CouponChooseListener, which returns the tapped coupon to the caller and closes the chooser; in
 * any other context this adapter sets no row click listener.
 */
package com.adapter.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabeza.ui.recyclerviewlibrary.adapter.LoadMoreAdapter;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.model.CouponInfo;
import com.welrodex.ala.hcholdings.housekeeping.CouponCard2Activity;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.DecimalFormats;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.util.List;

/**
 * The user's coupons, the one of selectedId marked. In the coupon chooser (CouponCard2Activity) a
 * tap on a coupon hands it back as coupon_key.
 */
public class CouponListAdapter extends LoadMoreAdapter {
    /**
     * The id of the coupon to mark. It may be null: the check calls equals on the coupon's id, so
     * a null here matches no row.
     */
    private final String selectedId;

    public CouponListAdapter(Context context, RecyclerView recyclerView, String selectedId, List<? extends RecyclerItem> items, int footerLayout, int pageSize) {
        super(context, recyclerView, items, footerLayout, pageSize);
        this.selectedId = selectedId;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(LayoutInflater.from(context).inflate(R.layout.coupon_unused_item1, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, RecyclerItem item, int position) {
        CouponHolder h = (CouponHolder) holder;
        // Each item's data must be a CouponInfo, or this cast fails.
        CouponInfo coupon = (CouponInfo) item.getData();
        h.money.setText(DecimalFormats.formatMoney(coupon.getMoney()) + "元");
        h.reward.setText(coupon.getNickname());
        h.typeName.setText(coupon.getUse_type());
        // A limit_money of 100 reads as 满100元可用.
        h.condition.setText("满" + coupon.getLimit_money() + "元可用");
        h.validity.setText("有效期至: " + TextFormatter.formatDotDate(coupon.getEnd_time()));
        h.status.setText(coupon.getStatus_text());
        // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift
        // between marked and unmarked coupons. A coupon with a null id is never marked.
        h.selected.setVisibility(coupon.getId() != null && coupon.getId().equals(selectedId) ? View.VISIBLE : View.INVISIBLE);
        // The listener is replaced on every bind, so a recycled row always hands back the coupon
        // it now shows.
        if (context instanceof CouponCard2Activity) {
            h.itemView.setOnClickListener(new CouponChooseListener((CouponCard2Activity) context, coupon));
        }
    }

    static class CouponHolder extends RecyclerView.ViewHolder {
        final TextView money;
        final TextView reward;
        final TextView typeName;
        final TextView condition;
        final TextView validity;
        final TextView status;
        final ImageView selected;

        CouponHolder(View view) {
            super(view);
            money = (TextView) view.findViewById(R.id.textViewMoney);
            reward = (TextView) view.findViewById(R.id.textViewReward);
            typeName = (TextView) view.findViewById(R.id.textViewTypeName);
            condition = (TextView) view.findViewById(R.id.textViewUseCondition);
            validity = (TextView) view.findViewById(R.id.textViewTermOfValidity);
            status = (TextView) view.findViewById(R.id.textViewUesd);
            selected = (ImageView) view.findViewById(R.id.selection_indicator);
            // The mark's image is set once per holder, and binding only toggles its visibility.
            selected.setImageResource(R.mipmap.activity_pay_details_select);
        }
    }
}
