/*
 * Lets the user request after-sales service for either an order or a package card, chosen by the
 * type extra, where null or "type_order" means an order. On start a forced refresh fetches the
 * after-sale info for orderId, fills the header and detail rows, and keeps the result in
 * afterSaleInfo so the reason picker can offer its reasons. The user must confirm a reason, may
 * type feedback, and on the order path may attach images through a chooser screen. Next then sends
 * either a multipart upload with a progress popup or a plain request with a loading dialog, and
 * closes the screen once a non-null response arrives.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.api.AfterSaleApi;
import com.app.adapter.ImageGridAdapter;
import com.model.common.KeyValue;
import com.model.response.ApiResponse;
import com.drabeza.network.UploadRequest;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.image.ImageLoader;
import com.drabeza.ui.views.NetworkImageView;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.CheckAfterSaleObject;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后
 */
public class ApplyAfterSaleActivity extends NewBaseActivity {

    private RelativeLayout rootLayout;
    private ImageView backImage;
    private SwipeRefreshLayout refreshLayout;
    private TextView titleText;

    //售后信息
    private RelativeLayout afterSaleLayout;//选择售后信息
    private LinearLayout detailsLayout;//相关信息
    private NetworkImageView logoImage;//标志
    private TextView topTitleText;//标题
    private TextView topContentText;//介绍
    private Button lookDetailsButton;
    private EditText feedbackInput;//反馈
    private LinearLayout contactLayout;
    private GridView imageGrid;

    /**
     * Edge length in pixels, used as both width and height when the header logo is loaded.
     */
    private int imageSize;
    /**
     * Every branch treats null or "type_order" as an order; any other value takes the package-card
     * path.
     */
    private String orderType;
    /**
     * Sent with both the fetch and submit requests, and handed on to the order details screen.
     */
    private String orderId;

    private View.OnClickListener clickListener;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    private Button nextButton;

    private TextView afterSaleContentText;
    /**
     * Reason text confirmed in the popup; it stays null until the user confirms one, and Next
     * refuses to submit while it is null.
     */
    private String selectedReason;
    /**
     * Row last clicked in the reason popup; it persists across openings, so confirming without
     * clicking reuses the earlier index, which is 0 at first.
     */
    private int selectedReasonIndex = 0;
    /**
     * Assigned only when a fetch returns all four parts, so a failed refresh keeps the earlier
     * value; the reason picker does nothing while it is null.
     */
    private CheckAfterSaleObject afterSaleInfo;//售后信息
    private ImageGridAdapter imageAdapter;
    /**
     * Results are told apart by these codes in onActivityResult: 1 appends the chosen images and 2
     * replaces the whole list.
     */
    private final int chooseImageRequestCode = 1;
    private final int replaceImageRequestCode = 2;
    /**
     * Local image paths to attach, handed to the grid adapter and edited in place; each edit here
     * is followed by notifyDataSetChanged.
     */
    private final ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Byte count at the last progress redraw, used to throttle redraws; it is a field and is not
     * reset between uploads, and the Math.abs in onProgress still works when a new upload starts
     * below it.
     */
    private long lastUploadedBytes = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_after_sale);

        //初始化传过来的值
        Intent gotIntent = getIntent();
        // A missing extra leaves orderType null, which counts as an order.
        orderType = gotIntent.getStringExtra("type_key");
        orderId = gotIntent.getStringExtra("order_id_key");

        // Both extras are read before this call, so orderType and orderId are already set when the
        // init steps and handlers use them.
        initAll();
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initUi() {
        imageSize = getResources().getDimensionPixelSize(R.dimen.imageView_normal_width_narrow);
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        titleText = (TextView) findViewById(R.id.textViewToolbarTitle);

        //售后信息
        afterSaleLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAfterSale);
        detailsLayout = (LinearLayout) findViewById(R.id.linearLayoutDetails);
        logoImage = (NetworkImageView) findViewById(R.id.networkImageViewLogo);
        topTitleText = (TextView) findViewById(R.id.textViewTopTitle);
        topContentText = (TextView) findViewById(R.id.textViewTopContent);
        lookDetailsButton = (Button) findViewById(R.id.buttonLookDetails);
        feedbackInput = (EditText) findViewById(R.id.editTextFeedbackContent);
        contactLayout = (LinearLayout) findViewById(R.id.linearLayoutContact);
        afterSaleContentText = (TextView) findViewById(R.id.textViewAfterSaleContent);
        imageGrid = (GridView) findViewById(R.id.gridView);
        nextButton = (Button) findViewById(R.id.buttonNext);

        //让EditText自己处理滚动,不被父布局拦截
        feedbackInput.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the touch to the EditText's own handling, so typing and
                // cursor placement still work.
                return false;
            }
        });

        // Both the pull gesture and startRefresh end up here; each fetch turns the spinner off
        // itself, on error or after its data is handled.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (orderType == null || orderType.equals("type_order")) {
                    //说明是订单
                    fetchOrderAfterSale(ApplyAfterSaleActivity.this);
                } else {
                    //说明是套餐卡
                    fetchPackageAfterSale(ApplyAfterSaleActivity.this);
                }
            }
        };

        TheApplication.setRefreshColors(refreshLayout);
        refreshLayout.setOnRefreshListener(refreshListener);

        bindClickListeners();
    }

    @Override
    protected void initConfigUi() {
        titleText.setText("申请售后");
        // Only orders get the image grid; for package cards it is hidden and imageAdapter stays
        // null, which is why later code checks for null.
        if (orderType == null || orderType.equals("type_order")) {
            imageAdapter = new ImageGridAdapter(this, imagePaths, new ImageGridAdapter.Listener() {
                @Override
                public void onAddImage() {
                    Intent intent = new Intent(ApplyAfterSaleActivity.this, NewChooseImageActivity.class);
                    // The chooser is asked only for the remaining slots, e.g. with 3 images held
                    // it may return up to 6.
                    intent.putExtra("chooseCount_key", 9 - imagePaths.size());
                    ApplyAfterSaleActivity.this.startActivityForResult(intent, chooseImageRequestCode);
                }

                @Override
                public void onImageClick(final String path) {
                    DialogHelper.showImagePopup(ApplyAfterSaleActivity.this, rootLayout, null, path, new DialogHelper.PopupAction() {
                        @Override
                        public void onAction(PopupWindow window) {
                            window.dismiss();

                            //刷新视图
                            int index = -1;
                            // The scan runs to the end and keeps the last match, so if the same
                            // path was added twice only its later copy is removed.
                            for (int i = 0; i < imagePaths.size(); i++) {
                                if (imagePaths.get(i) != null && imagePaths.get(i).equals(path)) {
                                    index = i;
                                }
                            }

                            if (index != -1) {
                                // remove(int) drops the entry at that position, not a matching
                                // object.
                                imagePaths.remove(index);
                            }
                            if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            imageGrid.setAdapter(imageAdapter);
        } else {
            imageGrid.setVisibility(View.GONE);
        }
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
        // One listener serves all five clickable views and dispatches on the view id.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.relativeLayoutAfterSale:
                        //选择售后分类
                        if (afterSaleInfo != null && afterSaleInfo.getReason() != null && afterSaleInfo.getReason().size() > 0) {
                            final List<String> reasonList = afterSaleInfo.getReason();
                            // Each reason string is used as both the key and the value of its
                            // option, and onConfirm reads the key back as the chosen reason.
                            final List<KeyValue> items = new ArrayList<KeyValue>();
                            for (int i = 0; i < reasonList.size(); i++) {
                                items.add(new KeyValue(reasonList.get(i), reasonList.get(i)));
                            }

                            //显示售后原因
                            DialogHelper.showOptionPopup(ApplyAfterSaleActivity.this, rootLayout, afterSaleLayout, items, new DialogHelper.OptionListener() {
                                @Override
                                public void onConfirm(PopupWindow window, View bottomLayout) {
                                    // Guards against a stale index left over from a longer reason
                                    // list before a refresh.
                                    if (items.size() > selectedReasonIndex) {
                                        selectedReason = items.get(selectedReasonIndex).getKey();
                                        afterSaleContentText.setText(selectedReason);
                                    }
                                    window.dismiss();
                                }

                                @Override
                                public void onGroupClick(View view, int groupPosition, boolean isExpanded, boolean isLastGroup) {
                                    // Only records the clicked row; the choice takes effect when
                                    // the user confirms.
                                    selectedReasonIndex = groupPosition;
                                }
                            });
                        }
                        break;
                    case R.id.linearLayoutContact:
                        //联系我们
                        String phoneNumber = TheApplication.getSettings().getHotline();
                        // With no hotline configured, the tap does nothing.
                        if (phoneNumber != null) {
                            //直接拨打电话
                            CallUtils.dial(ApplyAfterSaleActivity.this, phoneNumber);
                        }
                        break;
                    case R.id.buttonNext:
                        // The reason is the only required input; feedback may be empty and images
                        // are optional.
                        if (selectedReason == null) {
                            showShortToast(ApplyAfterSaleActivity.this, "请先选择原因");
                        } else if (orderType == null || orderType.equals("type_order")) {
                            //说明是订单
                            submitOrderAfterSale(ApplyAfterSaleActivity.this, nextButton);
                        } else {
                            //说明是套餐卡
                            submitPackageAfterSale(ApplyAfterSaleActivity.this, nextButton);
                        }
                        break;
                    case R.id.buttonLookDetails:
                        if (orderType == null || orderType.equals("type_order")) {
                            Intent intent = new Intent(ApplyAfterSaleActivity.this, OrderDetailsActivity.class);
                            intent.putExtra("order_id_key", orderId);
                            ApplyAfterSaleActivity.this.startActivity(intent);
                        } else {
                            // The package card screen is opened without an order id.
                            Intent intent = new Intent(ApplyAfterSaleActivity.this, PackageCardActivity.class);
                            ApplyAfterSaleActivity.this.startActivity(intent);
                        }
                        // Runs after either screen is started, so the details screen replaces this
                        // one instead of stacking above it.
                        finish();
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
        afterSaleLayout.setOnClickListener(clickListener);
        lookDetailsButton.setOnClickListener(clickListener);
        contactLayout.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    /**
     * 拉取订单售后信息
     */
    private void fetchOrderAfterSale(final BaseActivity activity) {
        // onErrorResponse only stops the spinner without a message, while ApiCallback.error shows
        // the message as well.
        AfterSaleApi.getOrderAfterSale(activity, orderId, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onResponse(String message) {
            }

            @Override
            public void onErrorResponse(String message) {
                //刷新完毕
                refreshLayout.setRefreshing(false);
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object datas) {
                handleData((CheckAfterSaleObject) datas);
            }

            @Override
            public void error(String message) {
                BaseActivity.showShortToast(activity, message);
                //刷新完毕
                refreshLayout.setRefreshing(false);
            }

            //设置视图
            public void handleData(final CheckAfterSaleObject datas) {
                // If any part is missing, nothing is redrawn and afterSaleInfo keeps its earlier
                // value, so the reason list from a prior success stays usable.
                if (datas == null || datas.getAfter() == null || datas.getInfo() == null || datas.getReason() == null) {
                    showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    //标题信息
                    CheckAfterSaleObject.AfterObject cardInfo = datas.getAfter();
                    if (cardInfo != null) {
                        ImageLoader.loadImage(logoImage, cardInfo.getOrder_image(), activityKey, imageSize, imageSize, 0, 0);
                        topTitleText.setText(cardInfo.getTitle());
                        // The currency sign follows the amount, e.g. a money value of 59 shows as
                        // "59￥".
                        topContentText.setText(cardInfo.getMoney() + "￥");
                    }

                    //详情列表
                    showDetailItems(datas.getInfo());

                    //设置售后信息
                    afterSaleInfo = datas;
                }

                //刷新完毕
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 提交订单售后信息
     */
    private void submitOrderAfterSale(final BaseActivity activity, final View loadingView) {
        // May be empty, since only the reason is checked before submission.
        final String content = feedbackInput.getText().toString();
        // keys and values are parallel arrays: keys[i] names the form field that carries
        // values[i].
        final String[] keys = new String[]{"order_id", "reason", "content"};
        final String[] values = new String[]{orderId, selectedReason, content};
        final String[] fileKeys;
        final String[] fileValues;
        // Each image becomes its own file part, e.g. two images give fields file0 and file1; with
        // no images both file arrays are null.
        if (imagePaths != null && imagePaths.size() > 0) {
            int imageCount = imagePaths.size();
            fileKeys = new String[imageCount];
            fileValues = new String[imageCount];
            for (int i = 0; i < imageCount; i++) {
                fileKeys[i] = "file" + i;
                fileValues[i] = imagePaths.get(i);
            }
        } else {
            fileKeys = null;
            fileValues = null;
        }

        // The upload starts inside onShow, so the request exists only once the popup is visible
        // and can drive its progress widgets.
        DialogHelper.showUploadPopup(activity, rootLayout, loadingView, "正在上传", new DialogHelper.UploadDialogListener() {
            @Override
            public void onShow(final ProgressBar progressBar, final TextView progressText, final PopupWindow window, final View bottomLayout) {
                final UploadRequest<?> createRequest = AfterSaleApi.submitOrderAfterSale(activity, keys, values, fileKeys, fileValues, new ResponseHandler.StringResponseListener<String>() {
                    @Override
                    public void onResponse(String message) {
                    }

                    @Override
                    public void onErrorResponse(String message) {
                        // A failed request closes the popup but keeps this screen open, so the
                        // user can retry.
                        showShortToast(activity, message);
                        window.dismiss();
                    }
                }, new ApiResponse.ApiCallback() {
                    @Override
                    public void success(Object datas) {
                        handleData((ApiResponse) datas);
                    }

                    @Override
                    public void error(String message) {
                        showShortToast(activity, message);
                        window.dismiss();
                    }

                    public void handleData(ApiResponse apiResponse) {
                        // A null response only shows the version hint; the popup is still
                        // dismissed below.
                        if (apiResponse == null) {
                            showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                        } else {
                            showShortToast(activity, apiResponse.getMsg());
                            // Tab 1 of the main screen is refreshed before this screen closes, so
                            // it can show the new request.
                            MainActivity.refreshTabFragment(1);

                            //关闭此页面
                            finish();
                        }

                        // Reached on both branches, so the popup never outlives a parsed result.
                        window.dismiss();
                    }
                }, new UploadRequest.ProgressListener() {
                    @Override
                    public void onStart(UploadRequest<?> request, long totalSize) {
                        // Progress is tracked as a percentage, so the bar's range is fixed at 0 to
                        // 100 whatever the total size.
                        progressBar.setMax(100);
                    }

                    @Override
                    public void onProgress(UploadRequest<?> request, long currentSize, long totalSize) {
                        //每上传10KB或上传完成时更新进度
                        if (Math.abs(currentSize - lastUploadedBytes) >= 10 * 1024L || currentSize == totalSize) {
                            // Multiplies before dividing in long arithmetic, so early fractions do
                            // not truncate to 0 and 100 times a large size does not overflow an
                            // int.
                            int progress = (int) (100 * currentSize / totalSize);
                            progressBar.setProgress(progress);
                            progressText.setText(progress + "%");

                            lastUploadedBytes = currentSize;
                        }
                    }
                });

                //保存链接
                if (createRequest != null) {
                    // The request is kept on bottomLayout's tag so that onCancel can find it and
                    // cancel it.
                    bottomLayout.setTag(createRequest);
                }
            }

            @Override
            public void onCancel(PopupWindow window, View bottomLayout) {
                //终止链接
                if (bottomLayout.getTag() != null) {
                    // Only a request already stored by onShow can be cancelled; without a tag,
                    // cancel does nothing.
                    com.drabeza.ui.utils.RequestManager.getInstance(activity).cancelRequest((UploadRequest<?>) bottomLayout.getTag(), false);
                }
            }

            @Override
            public void onDismiss(PopupWindow window, View bottomLayout) {

            }
        });

    }

    /**
     * 拉取套餐订单售后信息
     */
    private void fetchPackageAfterSale(final BaseActivity activity) {
        // Same flow as fetchOrderAfterSale, but calls the package-card endpoint with the same
        // orderId.
        AfterSaleApi.getPackageAfterSale(activity, orderId, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onResponse(String message) {
            }

            @Override
            public void onErrorResponse(String message) {
                //刷新完毕
                refreshLayout.setRefreshing(false);

            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object datas) {
                handleData((CheckAfterSaleObject) datas);
            }

            @Override
            public void error(String message) {
                BaseActivity.showShortToast(activity, message);
                //刷新完毕
                refreshLayout.setRefreshing(false);
            }

            //设置视图
            public void handleData(final CheckAfterSaleObject datas) {
                // Requires all four parts, as on the order path, before anything is redrawn.
                if (datas == null || datas.getAfter() == null || datas.getInfo() == null || datas.getReason() == null) {
                    showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    //标题信息
                    CheckAfterSaleObject.AfterObject cardInfo = datas.getAfter();
                    if (cardInfo != null) {
                        ImageLoader.loadImage(logoImage, cardInfo.getOrder_image(), activityKey, imageSize, imageSize, 0, 0);
                        topTitleText.setText(cardInfo.getTitle());
                        topContentText.setText(cardInfo.getMoney() + "￥");
                    }

                    //详情列表
                    showDetailItems(datas.getInfo());

                    //设置售后信息
                    afterSaleInfo = datas;
                }

                //刷新完毕
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 提交套餐售后信息
     */
    private void submitPackageAfterSale(final BaseActivity activity, final View loadingView) {
        // Package cards send no images: only the id, the reason and this text.
        final String content = feedbackInput.getText().toString();

        //显示弹出框
        Object[] dialogObjects = LoadingDialogs.showLoading(activity, loadingView);
        // showLoading returns the dialog at index 0 and a key string at index 1, and hideLoading
        // needs both to close it.
        final ProgressDialog progressDialog = (ProgressDialog) dialogObjects[0];
        final String loadingKey = (String) dialogObjects[1];

        AfterSaleApi.submitPackageAfterSale(activity, orderId, selectedReason, content, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onResponse(String message) {
            }

            @Override
            public void onErrorResponse(String message) {
                //取消显示loading
                LoadingDialogs.hideLoading(activity, progressDialog, loadingKey, loadingView);
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object datas) {
                handleData((ApiResponse) datas);
            }

            @Override
            public void error(String message) {
                showShortToast(activity, message);

                //取消显示loading
                LoadingDialogs.hideLoading(activity, progressDialog, loadingKey, loadingView);
            }

            // Hides the loading dialog first, so it closes whether the response is null or not.
            public void handleData(ApiResponse apiResponse) {
                //取消显示loading
                LoadingDialogs.hideLoading(activity, progressDialog, loadingKey, loadingView);

                if (apiResponse == null) {
                    showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    showShortToast(activity, apiResponse.getMsg());
                    // The package card list is refreshed before this screen closes.
                    PackageCardActivity.refreshCurrent();

                    //关闭此页面
                    finish();
                }
            }
        });
    }

    //显示详情选项
    private void showDetailItems(List<CheckAfterSaleObject.RefundObject> items) {
        // A null list leaves the old rows in place, while an empty list clears them.
        if (items == null) return;

        // Cleared before rebuilding, so repeated refreshes do not stack duplicate rows.
        detailsLayout.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < items.size(); i++) {
            final CheckAfterSaleObject.RefundObject item = items.get(i);
            if (item != null) {
                // Inflated against the container for its layout params but not attached, so
                // addView below attaches it exactly once.
                View itemView = layoutInflater.inflate(R.layout.activity_apply_after_sale_item, detailsLayout, false);
                TextView detailsText = (TextView) itemView.findViewById(R.id.textViewDetails);
                // Title and content are joined with no separator between them.
                detailsText.setText(item.getTitle() + item.getContent());
                detailsLayout.addView(itemView);
            }
        }
    }

    //刷新
    public void startRefresh() {
        //强制刷新
        refreshLayout.post(new Runnable() {
            public void run() {
                // setRefreshing(true) shows the spinner but does not call the listener, so
                // onRefresh is called by hand; posting delays both until the view has been laid
                // out.
                refreshLayout.setRefreshing(true);
                refreshListener.onRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Chosen images are appended, and a result with no path list only triggers a redraw.
        if (requestCode == chooseImageRequestCode && resultCode == RESULT_OK && data != null) {
            //选择图片
            ArrayList<String> paths = data.getStringArrayListExtra("selectImagePaths_key");
            if (paths != null) {
                imagePaths.addAll(paths);
            }

            //更新队列
            if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
        } else if (requestCode == replaceImageRequestCode && resultCode == RESULT_OK && data != null) {
            //替换图片
            ArrayList<String> paths = data.getStringArrayListExtra("selectImagePaths_key");
            if (paths != null) {
                // The list is cleared only when paths arrived, so a result without them keeps the
                // current images.
                imagePaths.clear();
                imagePaths.addAll(paths);
            }
            //更新队列
            if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void doBack() {
        // finish follows the base class's back handling, so the screen always closes.
        super.doBack();
        finish();
    }
}
