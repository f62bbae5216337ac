/*
 * Runs as the map step of the submit pipeline, after the images have been uploaded: it turns the
 * upload result into a comment submission and returns a BaseResult for CommentOrderSubscriber. The
 * comment text, score and order id are read from the activity at the moment it runs.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_order;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderCommentSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderCommentClient;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.functions.Func1;

class CommentSubmitFunction implements Func1<IdListRet, BaseResult> {

    final CommentOrderActivity activity;

    CommentSubmitFunction(CommentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseResult call(IdListRet idRet) {
        BaseResult result;
        // Any upload code other than "0000" skips the comment request and yields
        // CONNECTION_FAILED, so the subscriber sees the same value for a failed upload and a
        // failed submission.
        if (idRet.getCode().equals("0000")){
            // The ids of the uploaded images arrive as one string and are sent along with the
            // comment.
            String ids = idRet.getIds();
            OrderCommentClient client = new OrderCommentClient(MyApp.getHttpClient());
            OrderCommentSubmitter.ContractQueryInput input =
                    new OrderCommentSubmitter.ContractQueryInput(
                            activity.commentEdit.getText().toString(),
                            activity.scoreView.getScore() + "",
                            activity.orderIdText,
                            ids);
            // The call returns its result directly, so it runs on the IO scheduler where the map
            // step executes, not on the main thread.
            result = client.submitOrderComment(input);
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
