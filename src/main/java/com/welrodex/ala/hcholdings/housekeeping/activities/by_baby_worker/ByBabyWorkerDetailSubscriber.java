/*
 * Receives a loaded worker service detail and writes it into the intro fragment that owns it. The
 * fragment keeps the data object, and its price, deposit, service-area list, reminder list, work
 * time, banner image and hotline tap handler are filled from the service part. The subscriber
 * holds no state of its own beyond the owner, so all results land in the owner's fields and views.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import android.support.v4.content.ContextCompat;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerServiceDetailObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WorkerServiceDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

/**
 * Populate worker service detail
 */
class ByBabyWorkerDetailSubscriber extends BaseSubscriber2
{
    final IntroFragment owner;

    ByBabyWorkerDetailSubscriber(IntroFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onNext(final Object loadResult)
    {
        // Each emitted item must be a WorkerServiceDetailResponse; any other type fails the cast
        // with a ClassCastException.
        bindDetail((WorkerServiceDetailResponse) loadResult);
    }


    /**
     * 根据查询结果填充数据
     *
     * @param detailResponse
     */
    public void bindDetail(WorkerServiceDetailResponse detailResponse)
    {
        owner.workerServiceDetail = detailResponse.getData();
        // The detail is stored on the owner before anything is rendered, and the service part read
        // from it drives every view update below.
        WorkerServiceDetailObject.ServiceObject orderTypeInfo = owner.workerServiceDetail.getService();

        // The monthly suffix is stripped from the price, e.g. "3000/月" becomes "3000"; a price
        // without the suffix is shown unchanged.
        owner.serverMoneyView.setText(orderTypeInfo.getService_price().replace("/月", ""));
        // 定金
        owner.type2MoneyView.setText(orderTypeInfo.getDeposit());
        // 填充保障内容
        owner.guaranteeAdapter.setAreas(orderTypeInfo.getService_area());
        // 填充提示内容
        owner.hintAdapter.setItems(orderTypeInfo.getRemind());
        owner.hintAdapter.highlightLast(orderTypeInfo.getHotline());
        // 服务时间
        owner.servicePeriodView.setText(orderTypeInfo.getWorktime());
        String url = orderTypeInfo.getBanner();
        if (url != null && !url.equals(""))
        {
            // The number at the end of the banner URL is used as the cache id under the
            // babycareIntroBanner key.
            int id = TextFormatter.parseTrailingNumber(url);
            // The banner is fetched when the owner has not loaded yet or when no cached image
            // exists for this id; otherwise the view keeps what it already shows.
            if (!owner.isLoaded
                    || !ImageUtils2.isCached(id, "babycareIntroBanner"))
            {
                // The target is kept in the owner's field so it stays referenced while Picasso
                // loads into it.
                owner.bannerLoader = new ImageUtils2.ImageTarget(id, owner.introBannerView, "babycareIntroBanner");
                Picasso.with(MyApp.getInstance())
                        .load(url)
                        .placeholder(ContextCompat.getDrawable(MyApp.getInstance(), R.drawable.default_3_1))
                        .into(owner.bannerLoader);
            }
        }
        // 设置拨打电话事件
        String hotline = orderTypeInfo.getHotline();
        // With a null hotline no listener is set, so any listener set earlier on the layout stays
        // in place.
        if (hotline != null)
        {
            owner.serverPhoneLayout.setOnClickListener(new HotlineClickListener(this, hotline));
        }

    }
}
