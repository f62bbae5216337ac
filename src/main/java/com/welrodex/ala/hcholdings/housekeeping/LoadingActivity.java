/*
 * Runs the splash screen. It shows a three-second countdown on a skip label while it fetches a
 * cover image from the server, then opens MainActivity. The handler built in initHandler drives
 * the countdown with one delayed message of what 0 per second, and initOther starts it. The last
 * tick and a tap on the skip label both go through enterMain, which cancels pending ticks and uses
 * the finished flag so MainActivity is started and this screen finished at most once.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.image.ImageLoader;
import com.drabeza.ui.views.NetworkImageView;
import com.api.HotlineApi;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeConfigResponse;

/**
 * app闪屏界面
 */
public class LoadingActivity extends NewBaseActivity {
    private RelativeLayout rootLayout;
    private RelativeLayout contentLayout;
    private TextView skipText;

    private NetworkImageView coverImage;

    private View.OnClickListener clickListener;

    /**
     * Starts at 3 and drops by one per tick; the label shows it, so the user sees 3, 2, 1 and the
     * switch happens when it reaches 0.
     */
    private int secondsLeft = 3;//剩余秒数

    /**
     * Guards enterMain so that a skip tap and the final tick arriving close together do not start
     * MainActivity twice.
     */
    private boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loading);
        setWindowType(1);

        initAll();
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    // Trace: initOther shows 3, then this runs after 1 s and shows 2, after 2 s
                    // shows 1, and after 3 s shows 0 and calls enterMain instead of posting
                    // another tick.
                    secondsLeft--;
                    skipText.setText("点击跳过(" + secondsLeft + ")");
                    if (secondsLeft <= 0) {
                        enterMain();
                    } else {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void initUi() {
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);
        contentLayout = (RelativeLayout) findViewById(R.id.relativeLayoutContent);
        skipText = (TextView) findViewById(R.id.textViewSkip);

        coverImage = (NetworkImageView) findViewById(R.id.networkImageView);

        bindSkipClick();
    }

    @Override
    protected void initConfigUi() {
        //如果是4.4以上版本
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and above the content layout is pushed down by the status bar height. If
            // its params carry no margins, new MarginLayoutParams are built from them so that
            // topMargin can be set.
            ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            } else {
                marginLayoutParams = new ViewGroup.MarginLayoutParams(params);
            }
            marginLayoutParams.topMargin = getStatusBarHeight();
            contentLayout.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    protected void initHttp() {
        loadCover(this);
    }

    @Override
    protected void initOther() {
        skipText.setText("点击跳过(" + secondsLeft + ")");
        // Relies on handler from initHandler and skipText from initUi already being assigned; this
        // posts the first tick one second out.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    private void bindSkipClick() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.textViewSkip:
                        enterMain();
                        break;
                }
            }
        };
        skipText.setOnClickListener(clickListener);
    }

    /**
     * 【获取开机宣传图】
     */
    private void loadCover(final BaseActivity activity) {
        // The success payload is cast to HomeConfigResponse and only its cover image URL is used.
        // A failed request shows the error as a toast and does not stop the countdown.
        HotlineApi.getHotline(activity, new ResponseHandler.StringResponseListener() {
            @Override
            public void onStart(String response) {

            }

            @Override
            public void onFinish(String response) {

            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object o) {
                handleResult((HomeConfigResponse) o);
            }

            @Override
            public void error(String error) {
                showShortToast(activity, error);
            }

            public void handleResult(HomeConfigResponse hotlineResponse) {
                // A null result shows a toast asking the user to check for a newer version; the
                // countdown still goes on to MainActivity.
                if (hotlineResponse == null) {
                    showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    //加载封面
                    ImageLoader.loadImage(coverImage, hotlineResponse.getCover_image(), activity.activityKey, 0, 0);
                }
            }
        });
    }

    /**
     * 进入主页
     */
    private void enterMain() {
        if (handler != null) {
            // Passing null removes every pending message and callback, so no later countdown tick
            // can run after leaving.
            handler.removeCallbacksAndMessages(null);
        }

        if (!finished) {
            startActivity(new Intent(LoadingActivity.this, MainActivity.class));
            finish();
            finished = true;
        }
    }
}
