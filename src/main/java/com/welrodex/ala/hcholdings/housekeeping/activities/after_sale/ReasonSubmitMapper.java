/*
 * Maps an image upload result to the server's reply for an after-sale submission. When the result
 * code equals "0000", it sends the returned id list, the description text, the selected reason and
 * the order id through afterSaleClient. Any other code returns CONNECTION_FAILED without sending
 * anything.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AfterSaleSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.functions.Func1;

class ReasonSubmitMapper implements Func1<IdListRet,BaseResult>{
    final AfterSaleActivity activity;
    ReasonSubmitMapper(AfterSaleActivity host){
        this.activity=host;
    }
    @Override
    public BaseResult call(IdListRet ids) {
        String retCode=ids.getCode();
        BaseResult ret;
        if(retCode.equals("0000")){
            String idList=ids.getIds();
            AppLog.logError("imgIds:"+idList+"   selectedReason:"+activity.selectedReason+"  orderId:"+activity.orderId);
            // A synchronous call whose result becomes the mapped value. The description is read
            // from the EditText at this moment, on whatever thread the mapper runs on.
            ret=activity.afterSaleClient.submitAfterSale(new AfterSaleSubmitter.AfterSaleRequest(idList,activity.problemInput.getText().toString(),activity.selectedReason,activity.orderId));
            // A submit that got no reply (null) also reports CONNECTION_FAILED.
            if (ret == null) {
                ret = BaseResult.CONNECTION_FAILED;
            }
        }
        else ret= BaseResult.CONNECTION_FAILED;
        return ret;
    }
}
