/*
 * Handles a first-time pay-password set when the screen was launched for result, reaching the
 * activity through the submit listener that created it. On "0000" it records the pay password in
 * user state, updates the title, toasts and hides the failure layout, then finishes at once
 * without the timer; other codes do nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class PayPwdSetCallback extends BaseSubscriber2 {
    final PayPwdSubmitListener outerListener;

    PayPwdSetCallback(PayPwdSubmitListener listener){
        this.outerListener = listener;
    }

    @Override
    public void onNext(Object result) {
        handleResult((BaseResult)result);
    }

    public void handleResult(BaseResult result){
        if(result.getCode().equals("0000")){
            outerListener.activity.titleView.setText("设置密码");
            Toast.makeText(outerListener.activity, "支付密码设置成功,您现在可以支付", Toast.LENGTH_SHORT).show();
            MyApp.getInstance().userManager.updatePayPwd(true);
            outerListener.activity.unsuccessLayout.setVisibility(View.GONE);
            outerListener.activity.finish();

        }
    }

}
