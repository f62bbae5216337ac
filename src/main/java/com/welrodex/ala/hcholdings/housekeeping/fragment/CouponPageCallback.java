/*
 * Adapts the CouponRequest callback to CouponFragment. refresh is carried through unchanged so
 * showCoupons knows whether the page starts the list over.
 */
package com.welrodex.ala.hcholdings.housekeeping.fragment;

import com.drabeza.ui.BaseActivity;
import com.model.CouponInfo;
import com.model.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of coupons for the coupon tab; a failure shows its reason and ends the list.
 */
class CouponPageCallback implements ApiResponse.ApiCallback {
    final CouponFragment fragment;
    final boolean refresh;

    CouponPageCallback(CouponFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void success(Object o) {
        List<CouponInfo> coupons = (List<CouponInfo>) o;
        // Null becomes an empty list, so the reply counts as a successful page and the page number
        // still advances.
        fragment.showCoupons(coupons == null ? new ArrayList<CouponInfo>() : coupons, refresh);
    }

    @Override
    public void error(String error) {
        BaseActivity.showShortToast(fragment.getActivity(), error);
        // Reporting null keeps page unchanged, so the next load asks for the same page.
        fragment.showCoupons(null, refresh);
    }
}
