/*
 * Receives the company-detail response for CommentActivity. It reports COMPANY_INFO_TASK as done
 * on success or error, and shows the detail only when the response code is "0000".
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ShopDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

/***
 * 获取公司信息
 */
class CompanyInfoSubscriber extends BaseSubscriber2 {
  final CommentActivity activity;
  CompanyInfoSubscriber(CommentActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onNext(Object object) {
    onCompanyInfo((ShopDetailRet) object);
  }
  @Override
  public void onError(Throwable e) {
    super.onError(e);
    activity.markTaskDone(CommentActivity.COMPANY_INFO_TASK);
  }
  public void onCompanyInfo(ShopDetailRet shopDetailRet) {
    // Marked done before the code check, so the loading round counts this task finished even when
    // the detail is not shown.
    activity.markTaskDone(CommentActivity.COMPANY_INFO_TASK);
    if(shopDetailRet.getCode().equals("0000")){
      activity.showCompanyInfo(shopDetailRet.getData());
    }
  }
}
