/*
 * Receives the WeChat SDK callback after a share and, when the share succeeded, reports the shared
 * content to the server. The share fields are static, so setShareDetails must run before the share
 * is sent, because onResp reads them only when the result arrives. onCreate and onNewIntent pass
 * the incoming intent to the SDK, which calls onResp; onResp builds the request chain, then sends
 * the details, shows a refusal toast, or closes the screen. ShareDetailsSubscriber and
 * ShareHintCallback then choose between a tip popup and closing.
 */
package com.welrodex.ala.hcholdings.housekeeping.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ShareDetailsSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ShareDetailsRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.ShareDetailsFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ShareDetailsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    public static String shareTitle;
    public static String shareDescription;
    public static String shareUrl;
    public static String shareImageUrl;

    private ObservableTask presenter;
    /**
     * Package-visible because ShareDetailsSubscriber uses it as the popup anchor.
     */
    LinearLayout rootLayout;

    public static void setShareDetails(String shareTitle, String shareDescription, String shareUrl, String shareImageUrl) {
        WXEntryActivity.shareTitle = shareTitle;
        WXEntryActivity.shareDescription = shareDescription;
        WXEntryActivity.shareUrl = shareUrl;
        WXEntryActivity.shareImageUrl = shareImageUrl;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_result);

        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        // The SDK decodes the result from the launching intent and calls back into onReq or onResp
        // on this activity.
        api.handleIntent(getIntent(), this);

        rootLayout = (LinearLayout) findViewById(R.id.linearLayoutRoot);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so a later getIntent returns this intent rather than the one the activity was
        // first started with.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Rebuilt on every response, replacing any earlier request object, and wired to the shared
        // HTTP client from MyApp.
        presenter = new ShareDetailsRequest(new ShareDetailsSource.ShareDetailsSourceImpl(this, new ShareDetailsFetcherImpl(MyApp.getHttpClient())));

        // Only ERR_OK keeps the screen open, until the server replies; user cancel, auth denied
        // and every other code close it, with auth denied first showing a long toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                fetchShareDetails(shareTitle, shareDescription, shareUrl, shareImageUrl);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "分享被拒绝", Toast.LENGTH_LONG).show();
                finish();
                break;
            default:
                finish();
                break;
        }

    }

    /**
     * Copies the four arguments into the request input as assigned below, then runs the request
     * with a subscriber bound to this activity, which finishes or shows a tip when the reply
     * arrives.
     */
    private void fetchShareDetails(String shareTitle, String shareDescription, String shareUrl, String shareImageUrl) {
        ShareDetailsFetcher.ShareDetailsInput input = new ShareDetailsFetcher.ShareDetailsInput();
        input.setShareTitle(shareTitle);
        input.setShareUrl(shareDescription);
        input.setTargetUrl(shareUrl);
        input.setShareType(shareImageUrl);

        presenter.execute(new ShareDetailsSubscriber(this), input);
    }


}
