/*
 * Card wallet screen that shows how many coupons and package cards the user can use, with rows
 * that open the coupon, package-card and gift-exchange screens. A forced refresh at start, and
 * every pull, calls loadCardCounts, which fills the two count labels from the response. On a null
 * response it shows a version hint and keeps the old counts, and it stops the spinner on every
 * outcome.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.api.HotlineApi;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.MessageListObject;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;

/**
 * 卡包
 */
public class CardActivity extends NewBaseActivity {

    private RelativeLayout rootLayout;
    private ImageView backImage;
    private TextView titleText;
    private RelativeLayout couponCardLayout;//卡券
    private RelativeLayout packageCardLayout;//套餐卡
    private RelativeLayout convertGiftLayout;//兑换礼物
    private SwipeRefreshLayout refreshLayout;
    private TextView couponCardText;//可用卡券数量
    private TextView packageCardText;//可用套餐卡数量

    private View.OnClickListener clickListener;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);

        initAll();
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initUi() {
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        titleText = (TextView) findViewById(R.id.textViewToolbarTitle);
        couponCardLayout = (RelativeLayout) findViewById(R.id.relativeLayoutCouponCard);
        packageCardLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPackageCard);
        convertGiftLayout = (RelativeLayout) findViewById(R.id.relativeLayoutConvertGift);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        couponCardText = (TextView) findViewById(R.id.textViewCouponCardContent);
        packageCardText = (TextView) findViewById(R.id.textViewPackageCardContent);

        // Both the pull gesture and startRefresh end up here, so the counts reload each time.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCardCounts(CardActivity.this);
            }
        };

        TheApplication.setRefreshColors(refreshLayout);
        refreshLayout.setOnRefreshListener(refreshListener);

        bindClickListeners();
    }

    @Override
    protected void initConfigUi() {
        titleText.setText("卡包");//设置标题
    }

    @Override
    protected void initHttp() {
        startRefresh();
    }

    @Override
    protected void initOther() {

    }

    //点击界面的各个控件
    private void bindClickListeners() {
        // One listener serves all four clickable views and dispatches on the view id.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.relativeLayoutCouponCard:
                        //卡券
                        Intent couponCardIntent = new Intent(CardActivity.this, CouponCardActivity.class);
                        CardActivity.this.startActivity(couponCardIntent);
                        break;
                    case R.id.relativeLayoutPackageCard:
                        //套餐卡
                        Intent packageCardIntent = new Intent(CardActivity.this, PackageCardActivity.class);
                        CardActivity.this.startActivity(packageCardIntent);
                        break;
                    case R.id.relativeLayoutConvertGift:
                        //兑换礼品
                        Intent convertGiftIntent = new Intent(CardActivity.this, ConvertGiftActivity.class);
                        CardActivity.this.startActivity(convertGiftIntent);
                        break;
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    default:
                        break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);
        couponCardLayout.setOnClickListener(clickListener);
        packageCardLayout.setOnClickListener(clickListener);
        convertGiftLayout.setOnClickListener(clickListener);
    }

    //加载卡包数量
    private void loadCardCounts(final BaseActivity activity) {
        // onErrorResponse only stops the spinner without a message, while ApiCallback.error also
        // shows the message.
        HotlineApi.getCardCount(activity, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onResponse(String message) {
            }

            @Override
            public void onErrorResponse(String message) {
                refreshLayout.setRefreshing(false);
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object datas) {
                handleData((MessageListObject) datas);
            }

            @Override
            public void error(String message) {
                showShortToast(activity, message);
                refreshLayout.setRefreshing(false);
            }

            //设置视图
            public void handleData(final MessageListObject datas) {
                // A null response leaves the counts shown before unchanged.
                if (datas == null) {
                    showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    // Joins the label, a middle dot and the count, e.g. 3 coupons shows as
                    // "可用卡劵·3张"; the char is appended as a character, not a number, because the
                    // left side is already a String.
                    couponCardText.setText("可用卡劵" + '\u00b7' + datas.getCoupon() + "张");
                    packageCardText.setText("可用套餐卡" + '\u00b7' + datas.getSercard() + "张");
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }

    //刷新
    public void startRefresh() {
        //强制刷新
        refreshLayout.post(new Runnable() {
            // setRefreshing(true) shows the spinner but does not call the listener, so onRefresh
            // is called by hand once the view has been laid out.
            public void run() {
                refreshLayout.setRefreshing(true);
                refreshListener.onRefresh();
            }
        });
    }

    @Override
    protected void doBack() {
        // finish follows the base class's back handling, so the screen always closes.
        super.doBack();
        finish();
    }
}
