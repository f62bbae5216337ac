/*
 * Hosts a single WebView page described by a HomeBanner passed in the starting Intent. Its toolbar
 * holds a back button plus a share button or an invite icon. onCreate reads the extras, builds the
 * share-report request and the QQ and WeChat clients, and sets up the toolbar. It then wires the
 * WebView to the link, location and JavaScript bridge helpers before loading the banner URL. QQ
 * and Qzone results come back through onActivityResult, where shareType and shareUrl, set when the
 * share was sent, decide what gets reported. The same path also reloads the page when another
 * screen returns a new URL.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.PayMethodChecker;
import com.welrodex.ala.hcholdings.housekeeping.analytics.errors.ErrorReporter;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ShareDetailsSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ShareDetailsRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ShareDetailsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.ShareDetailsFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.ShareLinkBuilder;
import com.welrodex.ala.hcholdings.housekeeping.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;

public class WebviewActivity extends BaseActivity{
    /**
     * Package-visible so the link client can load same-site URLs into it.
     */
    WebView webView ;
    RelativeLayout webviewContainer;
    /**
     * Page descriptor taken from the Intent. The link client reads its URL to tell same-site links
     * from others, and onActivityResult replaces that URL when a new one comes back.
     */
    HomeBanner banner;

    TextView toolbarTitle;
    /**
     * Shows the text "分享" and opens the share sheet unless hideShare is set. It is also hidden
     * whenever the invite icon is shown.
     */
    TextView rightShareButton;
    ImageView backButton;
    private ImageView qrcodeImage;

    /**
     * Extra key under which a returning screen puts the URL to reload. onActivityResult reads it.
     */
    public static final String WEB_VIEW_EXTRA_KEY ="web_view";
    public static final String BANNER_EXTRA_KEY = "banner_from";
    private static final String HIDE_SHARE_EXTRA_KEY = "hide_share";
    //展示收费标准页面
    public static void startMovePrice(Context context)
    {
        // Builds a banner that points at a bundled asset page instead of a network URL, and also
        // hides the share button.
        HomeBanner banner = new HomeBanner();
        banner.setTitle("收费标准");
        banner.setUrl("file:///android_asset/move_price.html");

        Intent intent = new Intent(context,WebviewActivity.class);
        intent.putExtra(BANNER_EXTRA_KEY,banner);
        intent.putExtra(HIDE_SHARE_EXTRA_KEY,true);
        context.startActivity(intent);
    }

    /**
     * Plain start: both flags default to false in onCreate, so the share button shows and the
     * invite icon does not.
     */
    public static void start(Context context,HomeBanner banner)
    {
        Intent intent = new Intent(context,WebviewActivity.class);
        intent.putExtra(BANNER_EXTRA_KEY,banner);
        context.startActivity(intent);
    }
    private static final String QRCODE_ICON_EXTRA_KEY = "haveQrcodeIcon";
    /**
     * When haveQrcodeIcon is true, initToolbar shows the invite icon and hides the share button,
     * even if sharing was not hidden.
     */
    public static void startWithQrcodeIcon(Context context,HomeBanner banner,boolean haveQrcodeIcon){
        Intent intent = new Intent(context,WebviewActivity.class);
        intent.putExtra(BANNER_EXTRA_KEY,banner);
        intent.putExtra(QRCODE_ICON_EXTRA_KEY,haveQrcodeIcon);
        context.startActivity(intent);
    }

    public static void startWithoutShare(Context context,HomeBanner banner)
    {
        Intent intent = new Intent(context,WebviewActivity.class);
        intent.putExtra(BANNER_EXTRA_KEY, banner);
        intent.putExtra(HIDE_SHARE_EXTRA_KEY,true);
        context.startActivity(intent);
    }

    boolean hideShare = false;
    private boolean haveQrcodeIcon = false;

    /**
     * Sends share reports. It is built once in onCreate, and reportShare runs it with a new
     * subscriber each time.
     */
    private ObservableTask  shareFetcher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read before setContentView and initToolbar, because initToolbar reads
        // banner's title and both flags.
        banner = (HomeBanner)getIntent().getSerializableExtra(BANNER_EXTRA_KEY);
        hideShare  = getIntent().getBooleanExtra(HIDE_SHARE_EXTRA_KEY,false);
        haveQrcodeIcon= getIntent().getBooleanExtra(QRCODE_ICON_EXTRA_KEY,false);
        {
            // The report request is assembled from the app's shared HTTP client and a source bound
            // to this activity.
            ShareDetailsFetcherImpl fetcherImpl = new ShareDetailsFetcherImpl(MyApp.getHttpClient());
            ShareDetailsSource.ShareDetailsSourceImpl source = new ShareDetailsSource.ShareDetailsSourceImpl(this,fetcherImpl);
            shareFetcher = new ShareDetailsRequest(source);
        }

        setContentView(R.layout.activity_webview);
        webviewContainer = (RelativeLayout)findViewById(R.id.webview_container);

        //注册微信分享程序
        qqShareApi = Tencent.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
        // weixinApi is null until this call, so the WeChat share methods depend on onCreate having
        // run.
        registerWeixinApp();


        initToolbar();

        webView = (WebView)findViewById(R.id.my_web_view);
        // The link client opens off-site http or https links in the browser and loads every other
        // link in this WebView. The chrome client handles location prompts.
        webView.setWebViewClient(new UrlOverrideWebViewClient(this));
        webView.setWebChromeClient(new GeolocationChromeClient(this));
        webView.getSettings().setJavaScriptEnabled(true);

        // Pages call the bridge from JavaScript under the name AndroidWebView. The line above
        // turns JavaScript on.
        webView.addJavascriptInterface(new JSInterface(this),"AndroidWebView");

        // Nothing loads when the banner or its URL is missing, and the page stays blank.
        if(banner !=null && banner.getUrl()!=null) {
            Log.e("kk",banner.getUrl());
            webView.loadUrl(banner.getUrl());
        }
    }

    /**
     * Binds the toolbar views and decides what is visible: the title, the share button and the
     * invite icon.
     */
    private void initToolbar() {
        RelativeLayout toolbar = (RelativeLayout)findViewById(R.id.webview_toolbar);
        backButton = (ImageView)toolbar.findViewById(R.id.ret_iv);
        qrcodeImage = (ImageView)toolbar.findViewById(R.id.imageViewQrcode);

        backButton.setOnClickListener(new BackClickListener(this));

        toolbarTitle =(TextView)findViewById(R.id.toolbar_title);

        // A null or empty title hides the whole toolbar, so the back, share and invite controls
        // all disappear with it.
        if(banner.getTitle()!=null && !banner.getTitle().equals("")) {
            if (banner.getTitle().length() > 10) {
                String shortTitle = banner.getTitle().substring(0, 10) + "...";
                toolbarTitle.setText(banner.getTitle());
            } else {
                toolbarTitle.setText(banner.getTitle());
            }
        }
        else{
            toolbar.setVisibility(View.GONE);
        }
        rightShareButton = (TextView)findViewById(R.id.toolbar_title_right);
        if(hideShare == false){
            rightShareButton.setText("分享");
            rightShareButton.setOnClickListener(new ShareClickListener(this));
        }
        else
            rightShareButton.setVisibility(View.GONE);

        // This check runs last, so it overrides the share button visibility set above.
        if(haveQrcodeIcon == true){
            qrcodeImage.setVisibility(View.VISIBLE);
            qrcodeImage.setOnClickListener(new InviteQrClickListener(this));
            rightShareButton.setVisibility(View.GONE);
        }
    }

    Tencent qqShareApi;
    /**
     * Falls back to the page URL when no share URL is set and to the app name when no share title
     * is set. summary and imageUrl are passed unchanged, even when null.
     */
    public void shareToQq(HomeBanner banner){
        String shareUrl = banner.getShare_url();
        if(shareUrl==null || shareUrl.equals("")){
            shareUrl = banner.getUrl();
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        String title = banner.getShare_title();
        if(title ==null || title.equals(""))
            title = "示例应用";
        params.putString("title", title);
        params.putString("summary",  banner.getShare_desc());
        params.putString("targetUrl",  shareUrl);
        params.putString("imageUrl", banner.getShare_image());
        params.putString("appName",  "示例应用");
        params.putInt("cflag", 2);
        // Stored for reportShare. A later share overwrites it, so only the most recent QQ or Qzone
        // share is reported.
        this.shareUrl = shareUrl;
        qqShareApi.shareToQQ(this, params, new QQShareListener());
        // onActivityResult reads this value when a result with one of the QQ request codes comes
        // back.
        shareType = 1;
    }

    /**
     * Matches shareToQq except for the cflag value and the shareType of 2 recorded for the report.
     * Both go through qqShareApi.shareToQQ.
     */
    public void shareToQzone(HomeBanner banner){
        String shareUrl = banner.getShare_url();
        if(shareUrl==null || shareUrl.equals("")){
            shareUrl = banner.getUrl();
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        String title = banner.getShare_title();
        if(title ==null || title.equals(""))
            title = "示例应用";
        params.putString("title",title);
        params.putString("summary",  banner.getShare_desc());
        params.putString("targetUrl",  shareUrl);
        params.putString("imageUrl", banner.getShare_image());
        params.putString("appName",  "示例应用");
        params.putInt("cflag", 1);
        this.shareUrl = shareUrl;
        qqShareApi.shareToQQ(this, params, new QQShareListener());
        shareType = 2;
    }

    private static final String WX_ID = "YOUR_WECHAT_APP_ID";
    IWXAPI weixinApi;
    /**
     * Uses the application context rather than the activity. It is called only from onCreate.
     */
    private void registerWeixinApp() {

        weixinApi = WXAPIFactory.createWXAPI(getApplicationContext(), WX_ID, true);
        weixinApi.registerApp(WX_ID);
    }

    /**
     * 分享到微信的朋友圈
     */
    public void shareToWeixinCircle(HomeBanner banner,byte[] thumbData){
        // Does nothing unless PayMethodChecker.isWechatReady returns true. Otherwise it builds a
        // webpage message from the given banner, using the same URL and title fallbacks as the QQ
        // shares, and posts it to Moments.
        if(PayMethodChecker.isWechatReady(this)){
            // 初始化一个WXWebpageObject对象
            WXWebpageObject webpage = new WXWebpageObject();
            String targetUrl = banner.getShare_url();
            if(targetUrl ==null || targetUrl.equals(""))
                targetUrl = banner.getUrl();
            webpage.webpageUrl = targetUrl;

            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);

            String title = banner.getShare_title();
            if(title ==null || title.equals(""))
                title ="示例应用";
            msg.title = title;
            msg.description = banner.getShare_desc();

            // When no thumbnail was loaded, the bundled default icon is compressed to JPEG at
            // quality 50 and used instead.
            if(thumbData==null) {
                //创建一个默认的描述图标
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.defualt_icon);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                thumb.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                msg.thumbData = baos.toByteArray();
            }
            else {
                msg.thumbData = thumbData;
            }

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = generateTransaction("webpage");
            //transaction字段用于唯一标识一个请求
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;

            // 调用api接口发送数据到微信
            weixinApi.sendReq(req);
            // Stores the title and URL of this.banner, not of the argument, together with the URL
            // actually sent, under the type "weixin_circle".
            WXEntryActivity.setShareDetails(this.banner.getTitle(),this.banner.getUrl(),targetUrl,"weixin_circle");
        }
    }

    /**
     * 分享到微信聊天
     */
    public void shareToWeixin(HomeBanner banner,byte[] thumbData){
        // Same as shareToWeixinCircle, except that the message goes to a chat and the stored type
        // is "weixin".
        if(PayMethodChecker.isWechatReady(this)){
            // 初始化一个WXWebpageObject对象
            WXWebpageObject webpage = new WXWebpageObject();
            String targetUrl = banner.getShare_url();
            if(targetUrl ==null || targetUrl.equals(""))
                targetUrl = banner.getUrl();
            webpage.webpageUrl = targetUrl;

            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);

            String title = banner.getShare_title();
            if(title ==null || title.equals(""))
                title ="示例应用";
            msg.title = title;
            msg.description = banner.getShare_desc();

            if(thumbData==null) {
                //创建一个默认的描述图标
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.defualt_icon);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                thumb.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                msg.thumbData = baos.toByteArray();
            }
            else
                msg.thumbData = thumbData;

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = generateTransaction("webpage");
            //transaction字段用于唯一标识一个请求
            req.message = msg;
            // WXSceneSession sends the message to a chat, where the Moments variant uses
            // WXSceneTimeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;

            // 调用api接口发送数据到微信
            weixinApi.sendReq(req);
            WXEntryActivity.setShareDetails(this.banner.getTitle(),this.banner.getUrl(),targetUrl,"weixin");
        }
    }

    /**
     * Prefixes the current epoch milliseconds with type. For example, "webpage" at 12345 ms gives
     * "webpage12345". A null type yields only the digits.
     */
    private String generateTransaction(String type) {
            if(type == null){
                return String.valueOf(System.currentTimeMillis());
            }
            else{
                return type + System.currentTimeMillis();
            }
    }


    /**
     * Packs the page title, the page URL, the shared URL and a platform tag into one input, then
     * runs shareFetcher with a new subscriber bound to this activity.
     */
    private void reportShare(String title,String link,String copiedLink,String type){
        ShareDetailsFetcher.ShareDetailsInput input = new ShareDetailsFetcher.ShareDetailsInput();
        input.setShareTitle(title);
        input.setShareUrl(link);
        input.setTargetUrl(copiedLink);
        input.setShareType(type);
        shareFetcher.execute(new InviteStatusSubscriber(this),input);
    }

    private int shareType = 0;//1:qq 2:qzone
    /**
     * URL last sent to QQ or Qzone. It is kept until the result comes back and reportShare uses
     * it.
     */
    private String shareUrl;
    /**
     * Builds the popup on first use only and reuses it afterwards. The click listeners therefore
     * keep the banner from the first call, and a different banner passed later is not picked up.
     */
    public void showSharePopup(HomeBanner banner){
        if(banner ==null)
            banner = this.banner;

        if(sharePopup ==null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popupwindow_share, null);
            // A full-screen popup. The remaining_space view covers the area outside the share row
            // and gets its own listener bound to this activity.
            sharePopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            sharePopup.setAnimationStyle(R.style.share_animation);

            LinearLayout WXCircle = (LinearLayout) layout.findViewById(R.id.linearLayoutWechat);//微信
            LinearLayout weixin = (LinearLayout) layout.findViewById(R.id.linearLayoutWechatCircle);//微信朋友圈
            LinearLayout QQ = (LinearLayout) layout.findViewById(R.id.linearLayoutQQ);//qq
            LinearLayout qzone = (LinearLayout) layout.findViewById(R.id.linearLayoutQzone);//qzone

            WXCircle.setOnClickListener(new ShareImageClickListener(this, banner));
            weixin.setOnClickListener(new ShareBannerClickListener(this, banner));
            QQ.setOnClickListener(new WeiXinShareClickListener(this, banner));
            qzone.setOnClickListener(new WeiXinCircleShareClickListener(this, banner));

            View remainingSpace = layout.findViewById(R.id.remaining_space);
            remainingSpace.setOnClickListener(new DismissDialogClickListener(this));
        }
        // Making the popup focusable lets it take key events such as back while it is shown.
        sharePopup.setFocusable(true);
        // The container serves only as the anchor window. The gravity places the popup at the
        // bottom centre with no offset.
        sharePopup.showAtLocation(this.webviewContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }
    /**
     * Null until the first call to showSharePopup.
     */
    PopupWindow sharePopup;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data Intent is only reported to ErrorReporter, and super.onActivityResult is not
        // called for it.
        if(data==null){
            ErrorReporter.report("WEBVIEW_ACTIVITY_CAN_NOT_RELOAD","requestCode:"+requestCode+"  resultCode:"+resultCode);
        }
        else {
            if (requestCode == 80) {
                // With RESULT_OK, the returned URL gets the ShareLinkBuilder suffix appended and
                // replaces the banner URL before loading. Later shares and same-site checks then
                // use the new address.
                if (resultCode == RESULT_OK) {
                    ShareLinkBuilder shareLinkBuilder = new ShareLinkBuilder.ShareLinkBuilderImpl();
                    String url = data.getStringExtra(WEB_VIEW_EXTRA_KEY);
                    url +=shareLinkBuilder.build();

                    this.banner.setUrl(url);
                    webView.loadUrl(this.banner.getUrl());
                }
            } else if (requestCode == 10103 || requestCode == 10104) {
                if (resultCode == RESULT_OK) {
                    // Results with these two codes go to Tencent.onActivityResultData. They are
                    // then reported using the stored shareType and shareUrl, and a shareType of 0
                    // reports nothing.
                    Tencent.onActivityResultData(requestCode, resultCode, data, new QQShareListener());
                    if (shareType == 1)
                        reportShare(this.banner.getTitle(), this.banner.getUrl(), shareUrl, "qq");
                    else if (shareType == 2)
                        reportShare(this.banner.getTitle(), this.banner.getUrl(), shareUrl, "qzone");
                }
            }
            // Runs for every result that has data, after the handling above.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
