/*
 * Hosts a web page in a WebView whose title, address, app-bar visibility and share data come from
 * the launching intent or from a HomeBanner extra, and connects page scripts to native screens
 * through JSInterfaceHelp. Setup is split across the init overrides. initUi binds views and
 * configures the WebView, initConfigUi settles the final url and toolbar state, and initHttp loads
 * it, so each step depends on fields the one before assigned. Pages that leave for a picker or
 * login store a pendingUrl, which onActivityResult, loadPendingUrl or refreshPage later reload
 * with user parameters appended.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.utils.ActivityRegistry;
import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.GeolocationChromeClient;
import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.UrlOverrideWebViewClient;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.model.response.AddressResponse;
import com.util.ShareHelper;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.JSInterfaceHelp;

import java.util.ArrayList;

public class WebViewActivity extends NewBaseActivity{

	private RelativeLayout rootLayout;
	
	private View.OnClickListener clickListener;

	private WebView webView;
	private String title;
	/**
	 * Only 0 hides the app bar; onCreate defaults this to 1 when the extra is absent.
	 */
	private int navBarMode = 0;//0:hidden, 1:visible
    private String url;
	/**
	 * When present, its title, url and navigation-bar mode replace the plain extras in
	 * initConfigUi, and it is the payload shared from the toolbar's right title.
	 */
	private HomeBanner bannerInfo;

	/**
	 * Decides whether initConfigUi passes url through TheApplication.appendUserParams; defaults to
	 * true.
	 */
	private boolean addUserCode;
	
	private AppBarLayout appBarLayout;

	private ImageView backButton;
	private TextView leftTitle;
	private TextView rightTitle;

	/**
	 * Address the page asked to return to after a native picker or login; set through
	 * JSInterfaceHelp and read by loadPendingUrl and onActivityResult.
	 */
	private String pendingUrl;
	
	private ShareHelper shareHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.activity_web_view);
        
        Intent intent = getIntent();

        // Extras are only stored here; initConfigUi reconciles them with bannerInfo before
        // anything loads.
        title = intent.getStringExtra("title_key");
        navBarMode = intent.getIntExtra("navigationBar_key", 1);
        url = intent.getStringExtra("url_key");
        bannerInfo = (HomeBanner) intent.getSerializableExtra("banner_key");
        addUserCode = intent.getBooleanExtra("add_usercode", true);

        initAll();
	}
	
	@Override
	protected void initHandler() {
		// A Handler built without a Looper binds to the calling thread's Looper, so runnables that
		// JSInterfaceHelp posts from script calls run on that thread.
		handler = new Handler();
	}
	
    @Override
    protected void initUi() {
    	
    	rootLayout = (RelativeLayout)findViewById(R.id.relativeLayoutRoot);

    	appBarLayout = (AppBarLayout)findViewById(R.id.appBarLayout);
    	backButton = (ImageView)findViewById(R.id.imageViewBack);
    	leftTitle = (TextView)findViewById(R.id.textViewToolbarLeftTitle);
    	rightTitle = (TextView)findViewById(R.id.textViewToolbarRightTitle);

        webView = (WebView)findViewById(R.id.webView);
		webView.setWebViewClient(new WebViewClient(){

		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {

		        // The parameter url shadows the field, so both the requested address and the
		        // activity's start address are passed; when openOtherSite reports it handled the
		        // address, this WebView does not load it.
		        if (UrlOverrideWebViewClient.openOtherSite(WebViewActivity.this, url, WebViewActivity.this.url)) {
		            return true;
		        }
		        // Other addresses load in this same WebView; returning true in both cases keeps
		        // the WebView's default handling from running.
		        webView.loadUrl(url);
		        return true;
		    }
		    
			@Override
			public void onReceivedSslError(WebView view, final SslErrorHandler handler,
					SslError error) {
				// Cancelling makes the WebView abort any load whose certificate fails validation.
				handler.cancel();
			}
		});
        
		webView.setWebChromeClient(new GeolocationChromeClient(this));

		webView.getSettings().setAllowFileAccess(true);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);

		// Requires API level 21 (5.0)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// initConfigUi later sets compatibility mode on the same API levels.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		
		// Page scripts reach JSInterfaceHelp's annotated methods through the global name
		// AndroidWebView.
		webView.addJavascriptInterface(new JSInterfaceHelp(this), "AndroidWebView");
		
		
		setupClickListeners();
		
		shareHelper = new ShareHelper(this);
    }

	@Override
	protected void initOther() {
	}

	@Override
    protected void initConfigUi() {

		// Requires API level 21 (5.0)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// A banner wins over the individual extras, so a banner-launched page ignores title_key,
		// url_key and navigationBar_key.
		if(bannerInfo != null){
			title = bannerInfo.getTitle();
			url = bannerInfo.getUrl();
			navBarMode = bannerInfo.getNavigationBar();
		}else{
			// The right title opens a popup that shares bannerInfo, so it is hidden when there is
			// no banner to share.
			rightTitle.setVisibility(View.GONE);
		}
		
		if(url != null){
			// User parameters are appended once here; pending addresses get them separately in
			// loadPendingUrl and onActivityResult.
			if(addUserCode)
				url = TheApplication.appendUserParams(url);
		}
		
		leftTitle.setText(title);
		
    	if(navBarMode == 0)
    		appBarLayout.setVisibility(View.GONE);
    }

	@Override
    protected void initHttp() {
    	
		// With a null url nothing is loaded and the WebView stays blank.
		if(url != null){
			
			showSystemErrorLog(url + ";");
			
	        webView.loadUrl(url);
		}
    }
	
    private void setupClickListeners(){
    	 
    	// One listener serves both toolbar views and branches on the view id.
    	clickListener = new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				
 				int id = v.getId();
 				switch(id){
 					case R.id.imageViewBack:
 						finish();
 						break;
 						
 					case R.id.textViewToolbarRightTitle:
						
						// Each choice hands bannerInfo to ShareHelper; this branch is reachable
						// only when the right title is visible, which requires a banner.
						DialogHelper.showSharePopup(WebViewActivity.this, rootLayout, rightTitle, new DialogHelper.ShareDialogListener(){
							
							@Override
							public void onWechat(View dialog, PopupWindow popupWindow) {
								
								shareHelper.shareWechat(bannerInfo);
							}
							
							@Override
							public void onWechatMoments(View dialog, PopupWindow popupWindow) {
								
								shareHelper.shareWechatCircle(bannerInfo);
							}
							
							@Override
							public void onOption3(View dialog, PopupWindow popupWindow) {
								
								shareHelper.shareOption3(bannerInfo);
							}
							
							@Override
							public void onOption4(View dialog, PopupWindow popupWindow) {
								
								shareHelper.shareOption4(bannerInfo);
							}
						});
 						break;
 				}
 			}
 		};

 		backButton.setOnClickListener(clickListener);
 		rightTitle.setOnClickListener(clickListener);
    }
    
	public void setPendingUrl(String pendingUrl){
		this.pendingUrl = pendingUrl;
	}
	
	public void loadPendingUrl(){
		
		// Does nothing when no page has stored a pending address.
		if(pendingUrl != null)
			webView.loadUrl(TheApplication.appendUserParams(pendingUrl));
	}
	
	public RelativeLayout getRootLayout(){
		return rootLayout;
	}

    @Override
    protected void doBack() {
    	super.doBack();
    	
		// After the base class's back handling, this steps back through page history and closes
		// the activity only once no history remains.
		if(webView.canGoBack())
			webView.goBack();
		else
			finish();
    }

	public ShareHelper getShareHelper(){
		return shareHelper;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// ShareHelper sees every result first, whatever the request code.
		shareHelper.handleActivityResult(requestCode, resultCode, data);
		
		if (resultCode == Activity.RESULT_OK && data != null) {

			String addressId = null;
			AddressResponse.Address address = (AddressResponse.Address) data.getSerializableExtra("address_key");
			// With no address returned, addressId stays null and the concatenation below appends
			// the text null.
			if(address != null)
				addressId = address.getId();
			
			// Codes 1 and 2 match the requests started by chooseAddrFromH5 and
			// chooseSecondAddrFromH5 and differ only in parameter name: an address with id 42 on
			// request 2 adds &address_id2=42 after the user parameters.
			switch(requestCode){
	
				case 1:
					webView.loadUrl(TheApplication.appendUserParams(pendingUrl) + "&address_id=" + addressId);
					break;
	
				case 2:
					webView.loadUrl(TheApplication.appendUserParams(pendingUrl) + "&address_id2=" + addressId);
					break;
			}
		}
		
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	public static void refreshPage(){

        // Static so callers without a reference can reach a live instance; it uses element 1 of
        // the first matching registry entry as the activity.
        ArrayList<Object[]> activities = ActivityRegistry.getInstance().findByPrefix(WebViewActivity.class.getName());
        if(activities != null && activities.size()>0){

            if(activities.get(0) != null){
            	
                WebViewActivity activity = (WebViewActivity) activities.get(0)[1];

                // Only that first instance reloads its pending address.
                if(activity != null)
                    activity.loadPendingUrl();
            }
        }
	}
    
}
