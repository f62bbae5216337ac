/*
 * Receives account data for AccountActivity and applies it in one of two modes set at
 * construction. A refresh resets paging, updates balance and coupons, may download the cover
 * image, and replaces the log. An add-more appends one page of log entries and advances paging.
 * The activity is held weakly, so a pending request does not keep a closed screen alive, and
 * results that arrive after it is gone are dropped.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountDataResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

public class AccountDataSubscriber extends BaseSubscriber {

    WeakReference<AccountActivity> activityRef;
    /**
     * Selects how a success is applied. Types other than refresh and addMore do nothing with the
     * data.
     */
    SubscriberType type;

    @Override
    public void onNext(Object accountDataResponse) {
        // Casts without checking, so any other response type throws ClassCastException.
        handleAccountResult((AccountDataResponse) accountDataResponse);
    }

    public AccountDataSubscriber(AccountActivity activity, SubscriberType type) {
        activityRef = new WeakReference<AccountActivity>(activity);
        this.type = type;
    }

    /**
     * A BaseException is shown through ExceptionToaster; any other Throwable shows nothing. The
     * toast uses the application context so it still shows after the activity is gone. Both loading
     * indicators are then stopped.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof BaseException) {
            ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
        }
        AccountActivity activity = activityRef.get();

        if (activity != null) {
            activity.refreshLayout.setRefreshing(false);
            activity.logAdapter.finishLoading();
        }
    }


    public void handleAccountResult(AccountDataResponse result) {

        // Only the code "0000" is applied. With any other code, nothing in this method touches the
        // activity.
        if (result.getCode().equals("0000")) {
            AccountActivity activity = activityRef.get();

            if (activity != null) {
                if (type == SubscriberType.refresh) {
                    // A refresh restarts paging, so the next load-more asks for page 2.
                    activity.nextPage = 2;
                    activity.refreshLayout.setRefreshing(false);

                    // The trailing number of the cover URL is the key used to check for a saved
                    // logo.
                    int imageId = TextFormatter.parseTrailingNumber
                            (result.getData().getCover_image());

                    AppLog.logCacheHit(" logo url:" + result.getData().getCover_image()
                            + "   logo id:" + imageId);

                    // The image is downloaded only when no logo is saved under that key.
                    // CoverImageTarget then shows it and saves it under the same key.
                    if (!ImageUtils2.hasLogo(imageId)) {

                        AppLog.logCacheHit("logo img from remote");

                        CoverImageTarget coverImageTarget = new CoverImageTarget(AccountDataSubscriber.this
                                , activity, imageId);

                        Picasso.with(activity).load
                                (result.getData().getCover_image()).into
                                (coverImageTarget);
                    }


                    activity.balanceText.setText(result.getData().getAvaliable_money_Str() + "元");
                    // Keeps the raw string for BalanceClickListener, without the "元" suffix added
                    // to the label.
                    activity.balanceValue = "" + result.getData().getAvaliable_money_Str();
                    activity.couponCountText.setText(result.getData().getCoupon_count() + "张");

                    // An empty or null log on refresh leaves the current list in place instead of
                    // clearing it.
                    if (result.getData().getMoney_log() != null
                            && result.getData().getMoney_log().size() != 0) {
                        activity.logAdapter.setItems(result.getData().getMoney_log());
                    }

                } else if (type == SubscriberType.addMore) {

                    // The adapter's loading state is ended first, whether or not the page has
                    // entries.
                    activity.logAdapter.finishLoading();

                    if (result.getData().getMoney_log() == null
                            || result.getData().getMoney_log().size() == 0) {

                        // The page counter is not advanced here, so the next load-more asks for
                        // the same page again.
                        Toast.makeText(activity, "没有更多消费记录", Toast.LENGTH_LONG).show();
                    } else {
                        // For example, after a refresh nextPage is 2; a non-empty page 2 moves it
                        // to 3 and appends those entries.
                        activity.nextPage++;
                        activity.logAdapter.appendItems(result.getData().getMoney_log());
                    }
                }
            }
        }
    }
}
