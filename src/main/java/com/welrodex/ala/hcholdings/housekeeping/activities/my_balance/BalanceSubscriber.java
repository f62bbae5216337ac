/*
 * Handles the network result of a wallet-balance request for BalanceActivity. onNext hands the
 * response to handleBalanceResponse, which only acts on code "0000". A refresh subscriber resets
 * paging and fills the balance text and first page of records. An add-more subscriber appends the
 * next page. Errors are toasted and the activity's spinner and loading state are reset.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_balance;

import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WalletInfoResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.lang.ref.WeakReference;

public class BalanceSubscriber extends BaseSubscriber
{
    /**
     * Held weakly so a pending request does not keep a closed activity in memory; every use checks
     * get() for null first.
     */
    WeakReference<BalanceActivity> activityRef;
    /**
     * Chooses whether a successful response replaces the balance and records (refresh) or appends
     * a page (addMore).
     */
    SubscriberType subscriberType;

    @Override
    public void onNext(Object o)
    {
        // The stream is expected to deliver only WalletInfoResponse objects; any other type fails
        // this cast.
        handleBalanceResponse((WalletInfoResponse) o);
    }

    public BalanceSubscriber(BalanceActivity activity, SubscriberType subscriberType)
    {
        this.activityRef = new WeakReference<>(activity);
        this.subscriberType = subscriberType;
    }

    @Override
    public void onError(Throwable throwable)
    {
        // The application instance is used as the toast context so the error still shows after the
        // activity is gone; the throwable must be a BaseException for the cast to hold.
        ExceptionToaster
                .showError(MyApp.getInstance(),
                        (BaseException) throwable);
        BalanceActivity activity = activityRef.get();
        if(activity != null)
        {
            activity.refreshLayout.setRefreshing(false);
            activity.adapter.finishLoading();
        }
    }

    public void handleBalanceResponse(WalletInfoResponse response)
    {
        // Responses with any other code change nothing on screen, including the refresh spinner
        // and the loading state.
        if (response.getCode().equals("0000"))
        {
            BalanceActivity activity = activityRef.get();
            if(activity == null) return;
            
            if(subscriberType == SubscriberType.refresh)
            {
                // Resets the paging counter to 2; each non-empty add-more response then advances
                // it, so after the first extra page it becomes 3.
                activity.nextPage = 2;
                activity.refreshLayout.setRefreshing(false);
                
                final int logoId = TextFormatter
                        .parseTrailingNumber(response.getData().getCover_image());
                AppLog.logCacheHit(" logo url:" + response.getData().getCover_image()  + "   logo id:" + logoId);
                // A missing cached logo is only logged here; no image is fetched in this method.
                if(!ImageUtils2.hasLogo(logoId))
                {
                    AppLog.logCacheHit("logo img from remote");
                }

                // The "" + prefix turns a null money string into the text "null" rather than
                // throwing.
                activity.balanceView.setText("" + response.getData().getAvaliable_money_Str());
                activity.accountNumber = "" + response.getData().getAvaliable_money_Str();
                // A null or empty money log leaves the adapter's existing records in place instead
                // of clearing them.
                if(response.getData().getMoney_log() != null && 
                        response.getData().getMoney_log().size() != 0)
                {
                    activity.adapter
                            .setRecords(response.getData().getMoney_log());
                }
            }
            else if(subscriberType == SubscriberType.addMore)
            {
                // Called before checking the data so the loading state ends whether or not a page
                // arrived.
                activity.adapter.finishLoading();
                if(response.getData().getMoney_log() == null || 
                        response.getData().getMoney_log().size() == 0)
                {
                    // An empty page leaves nextPage unchanged, so the next add-more request asks
                    // for the same page again.
                    Toast.makeText(activity, "没有更多消费记录", Toast.LENGTH_LONG).show();
                }
                else
                {
                    activity.nextPage++;
                    activity.adapter.appendRecords(response.getData().getMoney_log());
                }
                
            }
        }
    }
}
