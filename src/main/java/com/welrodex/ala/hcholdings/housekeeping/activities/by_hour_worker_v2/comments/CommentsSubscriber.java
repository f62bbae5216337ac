/*
 * Receives comment-list replies for CommentsFragment and applies them according to whether the
 * request was a refresh or a load-more. It holds the fragment weakly, so a reply that arrives
 * after the fragment is gone changes no views. Only a reply with code "0000" is applied.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.comments;

import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.DetailCommentBean;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CountedListRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CommentsSubscriber extends BaseSubscriber {
    WeakReference<CommentsFragment> fragmentRef;
    SubscriberType type;

    @Override
    public void onNext(Object o) {
        CountedListRet ret = (CountedListRet) o;
        handleResponse(ret);
    }

    public CommentsSubscriber(CommentsFragment fragment, SubscriberType type) {
        fragmentRef = new WeakReference<>(fragment);
        this.type = type;
    }

    @Override
    public void onError(Throwable e) {
        // On failure it ends the loading state by passing an empty list and stops the spinner. It
        // then shows the error toast whether or not the fragment still exists. The cast requires e
        // to be a BaseException.
        CommentsFragment fragment = this.fragmentRef.get();
        if (fragment != null) {
            fragment.onCommentsReceived(new ArrayList<DetailCommentBean>());
            fragment.refreshLayout.setRefreshing(false);
        }
        ExceptionToaster.showNetworkOrUnexpectedError(MyApp.getInstance(), (BaseException) e, type);
    }

    public void handleResponse(CountedListRet recv) {
        CommentsFragment fragment = this.fragmentRef.get();
        if (fragment != null) {
            // Replies with any other code leave the list, the page and the spinner unchanged.
            if (recv.getCode().equals("0000")) {
                if (type == SubscriberType.refresh) {
                    fragment.refreshLayout.setRefreshing(false);
                    fragment.showFirstPage(recv);
                } else if (type == SubscriberType.addMore) {
                    fragment.onCommentsReceived(DetailCommentBean.fromList(recv.getData()));
                }
            }
        }
    }
}
