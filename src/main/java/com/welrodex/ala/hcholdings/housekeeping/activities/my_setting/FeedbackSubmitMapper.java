/*
 * Second step of feedback submission. Given the id list returned by the image upload, it sends the
 * activity's feedbackContent with those ids through CommentClient and returns the server's result.
 * An upload code other than "0000", or a null reply, becomes BaseResult.CONNECTION_FAILED, so
 * callers never get null.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.CommentClient;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.functions.Func1;

class FeedbackSubmitMapper implements Func1<IdListRet, BaseResult> {
    final FeedbackActivity activity;

    FeedbackSubmitMapper(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseResult call(IdListRet idListRet) {
        BaseResult result;
        // Only an upload code of "0000" goes on to submit; any other code skips the network call
        // entirely.
        if (idListRet.getCode().equals("0000")) {
            final String idList = idListRet.getIds();

            // submitComment returns its result directly, so the thread running this mapper waits
            // for the HTTP reply.
            result = (new CommentClient(MyApp.getHttpClient()))
                    .submitComment(new CommentSubmitter.CommentRequest(activity.feedbackContent, idList));
            // A submit that got no reply (null) also reports CONNECTION_FAILED.
            if (result == null) {
                result = BaseResult.CONNECTION_FAILED;
            }


        } else {
            result = BaseResult.CONNECTION_FAILED;
        }
        return result;
    }
}
