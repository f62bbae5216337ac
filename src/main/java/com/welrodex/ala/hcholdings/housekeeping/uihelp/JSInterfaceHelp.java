/*
 * Carries out the calls a page makes through the AndroidWebView bridge that WebViewActivity
 * installs: dialing, navigation, opening payment details, paying, picking addresses, logging in,
 * sharing and saving a QR code image. Each exposed method posts a Runnable to the activity's
 * handler, because WebView calls these methods on its own bridge thread while the work touches
 * views and starts activities. Encrypted arguments go through AesCodec, and share data arrives as
 * JSON with Base64 text fields. The address and login flows store the page's address as the
 * activity's pendingUrl so it can be reloaded once the native screen reports back.
 */
package com.welrodex.ala.hcholdings.housekeeping.uihelp;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabeza.network.DownloadRequest;
import com.drabeza.network.Request;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.utils.RequestManager;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PayInfo;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ShareWebInfo;
import com.welrodex.ala.hcholdings.housekeeping.utils.AesCodec;
import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;
import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.MyHomeActivity;
import com.welrodex.ala.hcholdings.housekeeping.PayDetailsActivity;
import com.welrodex.ala.hcholdings.housekeeping.TheApplication;
import com.welrodex.ala.hcholdings.housekeeping.WebViewActivity;

import java.io.File;

public class JSInterfaceHelp{
	
	/**
	 * Every bridge call uses this activity for its handler, as its context and for its root
	 * layout.
	 */
	private WebViewActivity webViewActivity;
	
	public JSInterfaceHelp(WebViewActivity webViewActivity){
		this.webViewActivity = webViewActivity;
	}
	
	@JavascriptInterface
	public void callPhoneFromH5(final String phone){
		
		webViewActivity.handler.post(new Runnable() {
			
			@Override
			public void run() {
				CallUtils.dial(webViewActivity, phone);
			}
		});
	}
	
	@JavascriptInterface
	public void goBackFromH5(final String data){
		
		webViewActivity.handler.post(new Runnable() {
			
			@Override
			public void run() {
				// The page's data passes straight through; the other arguments are fixed for every
				// call from this bridge.
				TheApplication.handleJumpTarget(webViewActivity, 1, data, "", 1, null);
			}
		});
	}
	
	@JavascriptInterface
	public void getOrderIdFromH5(final String data){
		
		webViewActivity.handler.post(new Runnable() {
			
			@Override
			public void run() {
				
				// The hex string decrypts to decimal text that is parsed and reformatted, so
				// leading zeros drop: decrypted 007 becomes 7. Text that is not an integer makes
				// parseInt throw inside this runnable.
				String orderId = String.valueOf(Integer.parseInt(AesCodec.decryptFromHex(data, "YOUR_HTML_AES_KEY", "YOUR_AES_IV")));

				Intent intent = new Intent(webViewActivity, PayDetailsActivity.class);
				intent.putExtra("order_id_key", orderId);
				webViewActivity.startActivity(intent);
			}
		});
	}
	
	@JavascriptInterface
	public void getSerCardIdFromH5(final String data){

		webViewActivity.handler.post(new Runnable() {
			
			@Override
			public void run() {
				
				// Same decryption as getOrderIdFromH5; the sercard_pay_key extra set to true is
				// what separates this launch from that one.
				String sercardId = String.valueOf(Integer.parseInt(AesCodec.decryptFromHex(data, "YOUR_HTML_AES_KEY", "YOUR_AES_IV")));
				
				Intent intent = new Intent(webViewActivity, PayDetailsActivity.class);
				intent.putExtra("sercard_pay_key", true);
				intent.putExtra("order_id_key", sercardId);
				webViewActivity.startActivity(intent);
			}
		});
	}
	
	@JavascriptInterface
	public void doAppPaymentFromH5(final String data){
		
		webViewActivity.handler.post(new Runnable() {
			
			@Override
			public void run() {
				
				// Payment data uses a different key from the id calls but the same IV.
				String jsonString = AesCodec.decryptFromHex(data, "YOUR_PAY_AES_KEY", "YOUR_AES_IV");
				Gson gson = new Gson();
				PayInfo payOrderResponse;
				// Any exception in parsing or dispatch, including the one a null Gson result
				// causes at getPay_type, is caught and only printed, so a payload that fails to
				// parse starts no payment.
				try {
					payOrderResponse = gson.fromJson(jsonString, PayInfo.class);

					String payType = payOrderResponse.getPay_type();
					PayInfo.AppPayParams nPayInfo = payOrderResponse.getApp_pay();
					// alipay and wxpay go to their own PayDetailsActivity methods; a missing or
					// other pay_type falls through to startPayment, anchored on the root layout.
					if(payType != null && payType.equals("alipay")){
						PayDetailsActivity.payByAlipay(webViewActivity, nPayInfo, payOrderResponse.getTrue_money(), "pay_from_sercard", null);
					}else if(payType != null && payType.equals("wxpay")){
						PayDetailsActivity.payByWxpay(webViewActivity, nPayInfo, payOrderResponse.getTrue_money(), "pay_from_sercard");
					}else
						PayDetailsActivity.startPayment(webViewActivity, webViewActivity.getRootLayout(), nPayInfo, payOrderResponse.getTrue_money(), "pay_from_sercard", false);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	@JavascriptInterface
	public void chooseAddrFromH5(final String data){
		
		webViewActivity.handler.post(new Runnable() {
			
			@Override
			public void run() {
				
				Intent intent = new Intent(webViewActivity, MyHomeActivity.class);
				intent.putExtra("choose_type_key", "choose_type_address");
				// The page's address must be stored before the picker starts, since
				// onActivityResult builds the reload from pendingUrl; request code 1 selects the
				// address_id parameter there.
				webViewActivity.setPendingUrl(data);
				webViewActivity.startActivityForResult(intent, 1);
			}
		});
	}
	
	@JavascriptInterface
	public void chooseSecondAddrFromH5(final String data){

		webViewActivity.handler.post(new Runnable() {
			
			@Override
			public void run() {
				
				Intent intent = new Intent(webViewActivity, MyHomeActivity.class);
				intent.putExtra("choose_type_key", "choose_type_address");
				webViewActivity.setPendingUrl(data);
				// Request code 2 makes onActivityResult append address_id2 instead, so a page can
				// collect a second address.
				webViewActivity.startActivityForResult(intent, 2);
			}
		});
	}
	
	@JavascriptInterface
	public void sendUserCodeToH5(final String data){

		webViewActivity.handler.post(new Runnable() {
			
			@Override
			public void run() {
				
				// Started without a request code, so no result returns here; the stored pendingUrl
				// waits for loadPendingUrl, for example through WebViewActivity.refreshPage.
				Intent intent = new Intent(webViewActivity, LoginActivity.class);
				intent.putExtra("choose_type_key", "choose_type_address");
				webViewActivity.setPendingUrl(data);
				webViewActivity.startActivity(intent);
			}
		});
	}
	
	@JavascriptInterface
	public void inviteFromApp(String data){
		// Both entry points share one implementation, so invite and share payloads use the same
		// JSON shape.
		shareWeb(data);
	}
	
	@JavascriptInterface
	public void shareWebFromH5(String data){
		shareWeb(data);
	}
	
	private void shareWeb(final String data){
		
		webViewActivity.handler.post(new Runnable() {
			
			@Override
			public void run() {

				Gson gson = new Gson();
				// Gson returns null for empty input, which skips the whole share.
				final ShareWebInfo shareInfo = gson.fromJson(data, ShareWebInfo.class);
				if(shareInfo != null){
					
					String title, content, target;
					// Title and content are Base64 text decoded as UTF-8. A missing field gets a
					// fixed default, but a field that fails to decode becomes null.
					if(shareInfo.getTitle() != null)
						title = getStringFromBase64(shareInfo.getTitle()); 
					else
						title = "示例应用";
					
					if(shareInfo.getContent() != null)
						content = getStringFromBase64(shareInfo.getContent());
					else
						content = "示例应用";
					
					if(shareInfo.getTarget_url() != null)
						target = shareInfo.getTarget_url();
					else
						target = "";
					
					// The share data is wrapped in a HomeBanner because ShareHelper takes that
					// type, as it does for toolbar sharing in WebViewActivity.
					final HomeBanner bannerData = new HomeBanner();
					bannerData.setShare_title(title);
					bannerData.setShare_url(target);
					bannerData.setShare_desc(content);

					// A known share_type goes directly to that channel; any other value, or none,
					// shows the full share popup with no anchor view.
					if(shareInfo.getShare_type() != null && shareInfo.getShare_type().equals(ShareWebInfo.SHARE_TYPE_WEIXIN)){
						
						webViewActivity.getShareHelper().shareWechat(bannerData);
						
					}else if(shareInfo.getShare_type() != null && shareInfo.getShare_type().equals(ShareWebInfo.SHARE_TYPE_WEIXIN_CIRCLE)){

						webViewActivity.getShareHelper().shareWechatCircle(bannerData);
					}else{

						DialogHelper.showSharePopup(webViewActivity, webViewActivity.getRootLayout(), null, new DialogHelper.ShareDialogListener(){
							
							@Override
							public void onWechat(View dialog, PopupWindow popupWindow) {
								
								webViewActivity.getShareHelper().shareWechat(bannerData);
							}
							
							@Override
							public void onWechatMoments(View dialog, PopupWindow popupWindow) {
								
								webViewActivity.getShareHelper().shareWechatCircle(bannerData);
							}
							
							@Override
							public void onOption3(View dialog, PopupWindow popupWindow) {
								
								webViewActivity.getShareHelper().shareOption3(bannerData);
							}
							
							@Override
							public void onOption4(View dialog, PopupWindow popupWindow) {
								
								webViewActivity.getShareHelper().shareOption4(bannerData);
							}
						});
					}
				}
			}
		});
	}
	
	@JavascriptInterface
	public void getQRcodeFromApp(final String url){
		
		webViewActivity.handler.post(new Runnable() {
			
			@Override
			public void run() {
				//the qrCodeSmallImageView is null
				doDownload(webViewActivity, webViewActivity.getRootLayout(), null, url);
			}
		});
	}
	
	/**
	 * Returns null for null input or any decoding failure. NO_PADDING is passed, so unpadded input
	 * such as aGk decodes to hi.
	 */
	public String getStringFromBase64(String str){

		if(str == null)
			return null;
		
		try {
			
			byte[] nStringByte = Base64.decode(str, Base64.NO_PADDING);
			String result = new String(nStringByte, "utf-8");
			return result;

		} catch (Exception e) {
			return null;
		}
	}
    
	private static void doDownload(final BaseActivity activity, final View rootView, final View qrCodeSmallImageView, final String url) {
		
		DialogHelper.showProgressDialog(activity, rootView, qrCodeSmallImageView, "正在下载", new DialogHelper.UploadDialogListener(){

			@Override
			public void onShow(final ProgressBar progressImageView, final TextView progressTextView, final PopupWindow progressPop, View dialog) {

				// Every download goes to DCIM/Camera/qrCode.png on external storage, so a new QR
				// code replaces the previous file; mkdirs creates the folder when it is absent.
				String dirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
				File dirFile = new File(dirPath);
				dirFile.mkdirs();
				final String filePath = dirPath + "qrCode.png";
				
        		// The request is built only once the progress dialog shows, so the progress
        		// callbacks always have its bar and text to update.
        		final Request<String> nRequest = new DownloadRequest(
        				url,
        				filePath,
        				activity.activityKey,
        				new ResponseHandler.StringResponseListener<String>() {

							@Override
    						public void onResponse(String response) {
								
								progressPop.dismiss();
								
								// The existence check guards the toast and the media-scanner
								// broadcast, which makes the saved image visible to gallery apps.
								File file = new File(filePath);
								if (file.exists()) {
									BaseActivity.showShortToast(activity, "二维码已保存到本地相册");
									activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
								}	
							}

							@Override
							public void onCancel(String cancelKey) {
								
								BaseActivity.showShortToast(activity, "下载请求已取消");
								progressPop.dismiss();
							}

    					},
    					9, 
    					null,
    					8000, 22000,
    					new Request.ProgressListener() {

							@Override
							public void onTotalSize(Request<?> request, int totalSize) {
								
								// Bar maximum and progress use the same units the request reports.
								progressImageView.setMax(totalSize);
							}

							@Override
							public void onProgress(Request<?> request, int downloadedSize, int totalSize) {
								
								progressImageView.setProgress(downloadedSize);
	
								// Multiplying by 100L first keeps precision and avoids int
								// overflow on large files: 512 of 2048 gives 51200 / 2048 = 25%.
								int percent = (int) (downloadedSize * 100L / totalSize);
								progressTextView.setText(percent + "%");
							}

							
    					});
			
        		nRequest.setShouldCache(true);
        		RequestManager.getInstance(activity).add(nRequest);
        		
        		// Stored on the dialog so onCancel can find and cancel this request.
        		dialog.setTag(nRequest);
			}

			@Override
			public void onCancel(PopupWindow progressPop, View dialog) {

				// The tag is null if the dialog is cancelled before onShow built a request, and
				// then there is nothing to cancel.
				if(dialog.getTag() != null)
					RequestManager.getInstance(activity).cancelRequest((Request)dialog.getTag(), false);

			}

			@Override
			public void onDismiss(PopupWindow progressPop, View dialog) {
				
				
			}
		});
	}
}
