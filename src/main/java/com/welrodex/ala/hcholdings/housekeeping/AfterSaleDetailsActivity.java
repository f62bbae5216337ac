/*
 * Shows the details and progress of one after-sale request, either for an order or for a package
 * card, chosen by the "type_key" extra, and lets the user open the related item or confirm the
 * request. onCreate stores the extras, and loadData then fires the refresh listener, which calls
 * loadDetail or refreshDetail depending on the type. Both loaders fill the header, the detail rows
 * and the progress timeline from a CheckAfterSaleObject, and always stop the refresh spinner when
 * they finish. The next button starts invisible and shows only once a loaded record's status
 * allows confirmation.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.api.AfterSaleApi;
import com.app.adapter.ImageGridAdapter;
import com.app.order.OrderActions;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.image.ImageLoader;
import com.drabeza.ui.views.NetworkImageView;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.CheckAfterSaleObject;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleDetailsActivity extends NewBaseActivity {

    /**
     * Decides which endpoints and screens are used: "type_order" or null selects the order branch;
     * any other value selects the package card branch.
     */
    private String type;

    /**
     * Order id from the intent, sent to every load and confirm call and forwarded to
     * OrderDetailsActivity.
     */
    private String orderId;

    /**
     * Pixel size from a dimension resource, used as both width and height of the logo image, so
     * the logo is loaded square.
     */
    private int imageSize;

    private View.OnClickListener clickListener;

    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Last successfully parsed response, replaced on each load that returns a non-null result.
     */
    private CheckAfterSaleObject detail;

    private RelativeLayout rootLayout;

    private ImageView backImage;

    private TextView titleText;

    private RelativeLayout afterSaleLayout;

    private LinearLayout progressLayout;

    private LinearLayout detailsLayout;

    private NetworkImageView logoImage;

    private TextView topTitleView;

    private TextView topContentView;

    private Button lookDetailsButton;

    private Button nextButton;

    private TextView afterSaleContent;

    private TextView feedbackContent;

    private GridView gridView;

    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_after_sale_details);

        // The extras are read before initAll so that the listeners and the first load built during
        // initialisation already see the type and order id.
        Intent intent = this.getIntent();
        this.type = intent.getStringExtra("type_key");
        this.orderId = intent.getStringExtra("order_id_key");

        this.initAll();
    }

    @Override
    protected void initUi() {

        // The views and listeners set up here must exist before initHttp runs, because loadData
        // posts to refreshLayout and calls refreshListener.
        this.imageSize = this.getResources().getDimensionPixelSize(R.dimen.imageView_normal_width_narrow);

        this.rootLayout = (RelativeLayout) this.findViewById(R.id.relativeLayoutRoot);

        this.backImage = (ImageView) this.findViewById(R.id.imageViewBack);

        this.titleText = (TextView) this.findViewById(R.id.textViewToolbarTitle);

        this.afterSaleLayout = (RelativeLayout) this.findViewById(R.id.relativeLayoutAfterSale);

        this.progressLayout = (LinearLayout) this.findViewById(R.id.linearLayoutProgress);

        this.afterSaleLayout = (RelativeLayout) this.findViewById(R.id.relativeLayoutAfterSale);

        this.detailsLayout = (LinearLayout) this.findViewById(R.id.linearLayoutDetails);

        this.logoImage = (NetworkImageView) this.findViewById(R.id.networkImageViewLogo);

        this.topTitleView = (TextView) this.findViewById(R.id.textViewTopTitle);

        this.topContentView = (TextView) this.findViewById(R.id.textViewTopContent);

        this.lookDetailsButton = (Button) this.findViewById(R.id.buttonLookDetails);

        this.nextButton = (Button) this.findViewById(R.id.buttonNext);

        this.afterSaleContent = (TextView) this.findViewById(R.id.textViewAfterSaleContent);

        this.feedbackContent = (TextView) this.findViewById(R.id.textViewFeedbackContent);

        this.gridView = (GridView) this.findViewById(R.id.gridView);

        this.refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout);

        // A null type fails the check below and falls to loadDetail, so a missing extra is handled
        // as an order.
        this.refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Any type other than "type_order" is a package card after-sale
                if (type != null && !type.equals("type_order")) {
                    refreshDetail(AfterSaleDetailsActivity.this);
                } else {
                    loadDetail(AfterSaleDetailsActivity.this);
                }
            }
        };
        this.refreshLayout.setOnRefreshListener(this.refreshListener);

        this.setClickListeners();
    }

    @Override
    protected void initConfigUi() {
        // Kept invisible until a loaded record with after-sale info sets it to visible or gone.
        this.nextButton.setVisibility(View.INVISIBLE);
        this.titleText.setText("售后详情");
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initHttp() {
        this.loadData();
    }

    private void setClickListeners() {

        this.clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                switch (view.getId()) {
                    // The back arrow goes through doBack, the same path as the activity's own back
                    // handling.
                    case R.id.imageViewBack:
                        AfterSaleDetailsActivity.this.doBack();
                        break;
                    // Opens the package card list or the order details for this order, then
                    // finishes this screen so it is not left underneath.
                    case R.id.buttonLookDetails:
                        if (type != null && !type.equals("type_order")) {
                            Intent intent = new Intent(AfterSaleDetailsActivity.this, PackageCardActivity.class);
                            AfterSaleDetailsActivity.this.startActivity(intent);
                        } else {
                            Intent intent = new Intent(AfterSaleDetailsActivity.this, OrderDetailsActivity.class);
                            intent.putExtra("order_id_key", orderId);
                            AfterSaleDetailsActivity.this.startActivity(intent);
                        }
                        AfterSaleDetailsActivity.this.finish();
                        break;
                    // Confirms the after-sale through the endpoint matching the type; on a
                    // non-null server reply the callback refreshes the screen that listed it and
                    // closes this one. Network errors only show a toast and leave this screen
                    // open.
                    case R.id.buttonNext:
                        if (type != null && !type.equals("type_order")) {
                            confirmAfterSale(AfterSaleDetailsActivity.this, orderId, new OrderActions.Callback() {

                                @Override
                                public void onResult(ApiResponse response) {
                                    PackageCardActivity.refreshCurrent();
                                    AfterSaleDetailsActivity.this.finish();
                                }
                            });
                        } else {
                            OrderActions.confirmAfterSale(AfterSaleDetailsActivity.this, orderId, new OrderActions.Callback() {
                                @Override
                                public void onResult(ApiResponse response) {
                                    MainActivity.refreshTabFragment(1);
                                    AfterSaleDetailsActivity.this.finish();
                                }
                            });
                        }
                        break;
                }
            }
        };
        this.backImage.setOnClickListener(this.clickListener);
        this.lookDetailsButton.setOnClickListener(this.clickListener);
        this.nextButton.setOnClickListener(this.clickListener);
    }

    /**
     * Rebuilds the progress timeline, one inflated row per non-null log entry, in list order. A
     * null list returns before clearing, so the previous timeline stays on screen.
     */
    private void renderProgress(BaseActivity activity, CheckAfterSaleObject.AfterObject info, List<CheckAfterSaleObject.LogObject> logs) {

        if (logs == null) {
            return;
        }

        // For status 5 one extra entry, built from the after-sale's log content with a zero time,
        // is appended to the caller's list, so it also stays in the stored response.
        if (info != null && info.getOrder_status() == 5) {
            logs.add(new CheckAfterSaleObject.LogObject(info.getLog_content(), "", 0L, ""));
        }

        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        this.progressLayout.removeAllViews();

        final int color = ContextCompat.getColor(activity, R.color.editText_normal_hint);

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < logs.size(); i++) {
            CheckAfterSaleObject.LogObject log = logs.get(i);
            if (log != null) {
                View convertView = inflater.inflate(R.layout.activity_after_sale_details_item, this.progressLayout, false);

                ImageView imageView = (ImageView) convertView.findViewById(R.id.imageViewSelectTips);

                TextView textTitle = (TextView) convertView.findViewById(R.id.textViewProgressTitle);

                TextView textTime = (TextView) convertView.findViewById(R.id.textViewTime);

                TextView textContent = (TextView) convertView.findViewById(R.id.textViewContent);

                // Only the first entry gets the selected marker; later entries get greyed content
                // text. With three logs, row 0 shows the marker and rows 1 and 2 use the hint
                // colour.
                if (i == 0) {
                    imageView.setImageResource(R.mipmap.activity_after_sale_details_item_select);
                } else {
                    textContent.setTextColor(color);
                }

                textTitle.setText(log.getTitle());
                // Empty or null content and time fields hide their views instead of leaving blank
                // space in the row.
                if (log.getContent() == null || log.getContent().equals("")) {
                    textContent.setVisibility(View.GONE);
                } else {
                    textContent.setText(log.getContent());
                }
                if (log.getAdd_time_text() == null || log.getAdd_time_text().equals("")) {
                    textTime.setVisibility(View.GONE);
                } else {
                    textTime.setText(log.getAdd_time_text());
                }

                this.progressLayout.addView(convertView);
            }
        }
    }

    /**
     * Fetches the order after-sale record and renders it. The string listener only stops the
     * spinner on a raw network error; parsing and display happen in the ApiCallback.
     */
    private void loadDetail(final BaseActivity activity) {

        ResponseHandler.StringResponseListener<String> stringResponseListener = new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onErrorResponse(String error) {
                AfterSaleDetailsActivity.this.refreshLayout.setRefreshing(false);
            }

        };

        ApiResponse.ApiCallback callback = new ApiResponse.ApiCallback() {

            @Override
            public void success(Object object) {
                // The cast relies on the API layer delivering a CheckAfterSaleObject for this
                // endpoint.
                this.handleResult((CheckAfterSaleObject) object);
            }

            @Override
            public void error(String error) {
                BaseActivity.showShortToast(activity, error);
                AfterSaleDetailsActivity.this.refreshLayout.setRefreshing(false);
            }

            public void handleResult(CheckAfterSaleObject result) {

                // A null result shows a generic toast and leaves the current screen content
                // unchanged; the spinner is still stopped below.
                if (result == null) {
                    BaseActivity.showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    CheckAfterSaleObject.AfterObject info = result.getAfter();
                    if (info != null) {
                        ImageLoader.loadImage(AfterSaleDetailsActivity.this.logoImage, info.getOrder_image(), activity.activityKey, AfterSaleDetailsActivity.this.imageSize, AfterSaleDetailsActivity.this.imageSize, 0, 0);

                        AfterSaleDetailsActivity.this.topTitleView.setText(info.getTitle());
                        // The currency sign is appended after the amount, so a money value
                        // printing as 99 shows as 99￥.
                        AfterSaleDetailsActivity.this.topContentView.setText(info.getMoney() + "￥");

                        AfterSaleDetailsActivity.this.afterSaleContent.setText(info.getReason());
                        AfterSaleDetailsActivity.this.feedbackContent.setText(info.getContent());

                        AfterSaleDetailsActivity.this.showImages(activity, info.getImage());

                        // Status 6 removes the confirm button entirely; every other status shows
                        // it. When info is null the button keeps its previous visibility.
                        if (info.getOrder_status() == 6) {
                            AfterSaleDetailsActivity.this.nextButton.setVisibility(View.GONE);
                        } else {
                            AfterSaleDetailsActivity.this.nextButton.setVisibility(View.VISIBLE);
                        }
                    }

                    // The detail rows and timeline are rendered even when info is null; the
                    // timeline then gets no status-5 entry.
                    AfterSaleDetailsActivity.this.renderDetailItems(result.getInfo());
                    AfterSaleDetailsActivity.this.renderProgress(activity, info, result.getLog());
                    AfterSaleDetailsActivity.this.detail = result;
                }

                AfterSaleDetailsActivity.this.refreshLayout.setRefreshing(false);
            }

        };
        AfterSaleApi.loadOrderAfterSale(activity, this.orderId, stringResponseListener, callback);
    }

    /**
     * Same flow as loadDetail but against the package card endpoint, and it does not fill the
     * image grid, so the grid keeps its layout default or any earlier content.
     */
    private void refreshDetail(final BaseActivity activity) {

        ResponseHandler.StringResponseListener<String> stringResponseListener = new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onErrorResponse(String error) {
                AfterSaleDetailsActivity.this.refreshLayout.setRefreshing(false);
            }

        };

        ApiResponse.ApiCallback callback = new ApiResponse.ApiCallback() {

            @Override
            public void success(Object object) {
                this.handleResult((CheckAfterSaleObject) object);
            }

            @Override
            public void error(String error) {
                BaseActivity.showShortToast(activity, error);
                AfterSaleDetailsActivity.this.refreshLayout.setRefreshing(false);
            }

            public void handleResult(CheckAfterSaleObject result) {

                if (result == null) {
                    BaseActivity.showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    CheckAfterSaleObject.AfterObject info = result.getAfter();
                    if (info != null) {
                        ImageLoader.loadImage(AfterSaleDetailsActivity.this.logoImage, info.getOrder_image(), activity.activityKey, AfterSaleDetailsActivity.this.imageSize, AfterSaleDetailsActivity.this.imageSize, 0, 0);

                        AfterSaleDetailsActivity.this.topTitleView.setText(info.getTitle());
                        AfterSaleDetailsActivity.this.topContentView.setText(info.getMoney() + "￥");

                        AfterSaleDetailsActivity.this.afterSaleContent.setText(info.getReason());
                        AfterSaleDetailsActivity.this.feedbackContent.setText(info.getContent());

                        if (info.getOrder_status() == 6) {
                            AfterSaleDetailsActivity.this.nextButton.setVisibility(View.GONE);
                        } else {
                            AfterSaleDetailsActivity.this.nextButton.setVisibility(View.VISIBLE);
                        }
                    }

                    AfterSaleDetailsActivity.this.renderDetailItems(result.getInfo());
                    AfterSaleDetailsActivity.this.renderProgress(activity, info, result.getLog());
                    AfterSaleDetailsActivity.this.detail = result;
                }

                AfterSaleDetailsActivity.this.refreshLayout.setRefreshing(false);
            }

        };
        AfterSaleApi.loadCardAfterSale(activity, this.orderId, stringResponseListener, callback);
    }

    /**
     * Rebuilds the detail rows from the refund entries, skipping null entries. A null list returns
     * before clearing and keeps the old rows.
     */
    private void renderDetailItems(List<CheckAfterSaleObject.RefundObject> details) {
        if (details == null) {
            return;
        }

        this.detailsLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < details.size(); i++) {
            CheckAfterSaleObject.RefundObject tmp = details.get(i);
            if (tmp != null) {
                View convertView = inflater.inflate(R.layout.activity_apply_after_sale_item, this.detailsLayout, false);

                TextView textDetails = (TextView) convertView.findViewById(R.id.textViewDetails);

                // Title and content are joined with no separator, so any spacing or punctuation
                // has to come from the data.
                textDetails.setText(tmp.getTitle() + tmp.getContent());
                this.detailsLayout.addView(convertView);
            }
        }
    }

    /**
     * Binds the image URLs to the grid and makes it visible only when there is at least one URL;
     * for null or empty input the grid is left as it was.
     */
    private void showImages(final BaseActivity activity, final ArrayList<String> urls) {

        if (urls != null && urls.size() > 0) {
            ImageGridAdapter adapter = new ImageGridAdapter(activity, urls);
            this.gridView.setAdapter(adapter);
            this.gridView.setVisibility(View.VISIBLE);
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The preview receives the full URL list plus the tapped position, so it can
                    // open at that image and page through the others.
                    Intent intent = new Intent(activity, CommentPreviewActivity.class);
                    intent.putStringArrayListExtra("urls_key", urls);
                    intent.putExtra("select_position_key", position);
                    activity.startActivity(intent);
                }

            });
        }
    }

    /**
     * Confirms a package card after-sale and reports the result. The callback runs only for a
     * non-null parsed response, after its message is toasted; API errors toast the error and raw
     * network errors are ignored, so in those cases the caller never hears back.
     */
    public static void confirmAfterSale(final BaseActivity activity, String orderId, final OrderActions.Callback callback) {
        ResponseHandler.StringResponseListener<String> stringResponseListener = new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onErrorResponse(String error) {

            }
        };

        ApiResponse.ApiCallback apiCallback = new ApiResponse.ApiCallback() {

            @Override
            public void success(Object object) {

                this.handleResult((ApiResponse) object);
            }

            @Override
            public void error(String error) {

                BaseActivity.showShortToast(activity, error);
            }

            // Any non-null response counts as done here: the server message is shown and the
            // callback fires without checking a success flag.
            public void handleResult(ApiResponse object) {

                if (object == null) {
                    BaseActivity.showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    BaseActivity.showShortToast(activity, object.getMsg());
                    if (callback != null) {
                        callback.onResult(object);
                    }
                }
            }

        };
        AfterSaleApi.confirmCardAfterSale(activity, orderId, stringResponseListener, apiCallback);
    }

    /**
     * Posting to refreshLayout delays the start until the view can process it, then turns the
     * spinner on by hand, since setting refreshing from code does not invoke the listener, and
     * calls the listener directly to start the type-specific load.
     */
    public void loadData() {

        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                refreshListener.onRefresh();
            }
        });
    }

    @Override
    protected void doBack() {
        // Finishing after the base handling makes sure this screen closes whatever super.doBack
        // does.
        super.doBack();

        this.finish();
    }

}
