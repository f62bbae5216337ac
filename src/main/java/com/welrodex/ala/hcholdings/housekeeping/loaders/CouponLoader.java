/*
 * Connects a CouponSource to ObservableTask for CouponInput requests: createObservable calls
 * fetchCoupon with the input and returns that observable. Either constructor can be used; only the
 * three-argument one passes an executor and scheduler up to the base class.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.CouponSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CouponFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class CouponLoader extends ObservableTask<CouponFetcher.CouponInput> {

    private CouponSource service;

    public CouponLoader(CouponSource service){
        this.service=service;
    }

    public CouponLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions,CouponSource service){
        super(eventDistributer, uiActions);
        this.service=service;
    }

    @Override
    protected Observable createObservable(CouponFetcher.CouponInput couponInput) {
        return service.fetchCoupon(couponInput);
    }
}
