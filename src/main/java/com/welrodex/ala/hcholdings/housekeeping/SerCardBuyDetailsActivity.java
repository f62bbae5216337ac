/*
 * Shows the purchase screen for one service card whose id comes from the launching intent, and
 * lets the user pick a price option and a service address before placing an order. initHttp calls
 * refreshData, which shows the swipe spinner and runs the same loadDetails that pull-to-refresh
 * uses. A successful detail load fills the header, builds one selectable row per price, preselects
 * the first row, and only then asks for the user's default address. The chosen price id and
 * address id are shared fields. submitOrder checks both before calling buyCard, and if an order id
 * comes back it opens the payment screen.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.utils.RequestManager;
import com.drabeza.ui.image.ImageLoader;
import com.drabeza.ui.views.NetworkImageView;
import com.api.ServiceCardApi;
import com.api.UserApi;
import com.model.response.ApiResponse;
import com.model.response.AddressResponse;
import com.data.bean.ServiceCardResponse;
import com.drabeza.network.Request;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

import java.util.List;

public class SerCardBuyDetailsActivity extends NewBaseActivity {

    private RelativeLayout rootLayout;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView backImage;
    private Toolbar toolbar;
    private NetworkImageView previewImage;
    private TextView rightTitle;
    private RelativeLayout addressLayout;
    private TextView addressText;
    private TextView tipsText;
    private LinearLayout priceLayout;
    private TextView orderPayText;
    private Button nextButton;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Theme colors read by loadThemeColors; textColor also tints the back icon and the right title
     * once the app bar is mostly collapsed.
     */
    private int helpColor;
    private int textColor;

    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private View.OnClickListener clickListener;

    private int screenWidth;
    /**
     * Header height derived from the screen width, also passed to the image loader as the target
     * size of the cover image.
     */
    private int coverHeight;

    /**
     * Total of the selected price option as the server sent it; it is sent with the order and
     * shown as the amount to pay.
     */
    private String totalPrice;

    /**
     * Card id from the launching intent, used by both the detail request and the order request.
     */
    private String cardId;

    /**
     * Address object returned by the address picker.
     */
    private AddressResponse.Address address;
    /**
     * Pending default-address request, kept so that picking an address by hand can cancel it
     * before its late result overwrites the user's choice.
     */
    private Request<?> addressRequest;
    /**
     * Id of the selected price option; it stays null until selectPrice finds a non-null entry, and
     * while null it blocks submitOrder.
     */
    private String priceId;

    /**
     * Check icons at the same indices as priceList; slots for null price entries stay null.
     */
    private ImageView[] selectImages;
    private String addressId;
    /**
     * Position last accepted by selectPrice.
     */
    private int selectedIndex;
    private List<ServiceCardResponse.CardPrice> priceList;
    /**
     * Last successfully loaded card; the service intro link reads from it, so that link does
     * nothing until the first load succeeds.
     */
    private ServiceCardResponse.CardDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sercard_buy_details);
        setWindowType(1);
        // A missing extra leaves cardId null, and it is passed as is to getCardDetail and buyCard.
        cardId = getIntent().getStringExtra("card_id_key");
        initAll();
    }

    /**
     * Resolves two theme attributes, falling back to white, and recycles the TypedArray in finally
     * so it is released even if a lookup throws.
     */
    private void loadThemeColors(){
        TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.mainColorHelp, R.attr.mainColorText});
        try {
            //主题内帮助文字颜色
            helpColor = typedArray.getColor(0, Color.WHITE);
            textColor = typedArray.getColor(1, Color.WHITE);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void initUi() {
        loadThemeColors();
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        previewImage = (NetworkImageView) findViewById(R.id.networkImageViewPreview);
        rightTitle = (TextView) findViewById(R.id.textViewToolbarRightTitle);
        addressLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAddress);
        addressText = (TextView) findViewById(R.id.textViewAddressContent);
        tipsText = (TextView) findViewById(R.id.textViewTipsContent);
        priceLayout = (LinearLayout) findViewById(R.id.linearLayoutPrice);
        orderPayText = (TextView) findViewById(R.id.textViewOrderPayContent);
        nextButton = (Button) findViewById(R.id.buttonNext);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh and refreshData both go through this listener, so every reload goes
        // through loadDetails.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetails(SerCardBuyDetailsActivity.this);
            }
        };



        TheApplication.setRefreshColors(refreshLayout);
        refreshLayout.setOnRefreshListener(refreshListener);
        initClickListeners();
    }

    @Override
    protected void initConfigUi() {
        setSupportActionBar(toolbar);
        collapsingToolbar.setTitle("日常保洁");
        rightTitle.setText("服务介绍");
        collapsingToolbar.setCollapsedTitleTextColor(textColor);
        collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        screenWidth = getScreenWidth(this);
        // For a 1080 px wide screen the header is (int)(1080 × 0.664) = 717 px tall.
        coverHeight = (int)(screenWidth * 0.664f);
        TheApplication.setViewSize(appBarLayout, screenWidth, coverHeight);

        //为防止数据未加载就可以点击，提前设置下buy按钮不可用
        nextButton.setEnabled(false);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Icons stay white while the bar has scrolled at most two thirds of its range and
                // still sits over the cover image, then switch to the theme text color. With a 600
                // px range the switch happens past an offset of 400; the integer expression
                // multiplies before it divides.
                if(Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() * 2 / 3){
                    backImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    rightTitle.setTextColor(Color.WHITE);
                }else{
                    backImage.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                    rightTitle.setTextColor(textColor);
                }
            }
        });
    }

    @Override
    protected void initHttp() {
        refreshData();
    }

    @Override
    protected void initHandler() {
    }

    @Override
    protected void initOther() {

    }

    private void initClickListeners(){
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.textViewToolbarRightTitle:
                        // The intro link needs loaded details, so a tap before the first
                        // successful load is ignored.
                        if(detail != null){
                            Intent intent = new Intent(SerCardBuyDetailsActivity.this, WebViewActivity.class);
                            intent.putExtra("title_key", detail.getTitle());
                            intent.putExtra("url_key", detail.getIntro());
                            intent.putExtra("navigationBar_key", 1);
                            intent.putExtra("add_usercode", false);
                            startActivity(intent);
                        }
                        break;

                    case R.id.relativeLayoutAddress:
                        // Request code 1 is matched in onActivityResult, which reads the picked
                        // address.
                        Intent intent = new Intent(SerCardBuyDetailsActivity.this, MyHomeActivity.class);
                        intent.putExtra("choose_type_key", "choose_type_address");
                        startActivityForResult(intent, 1);
                        break;
                    case R.id.buttonNext:
                        // The button is passed as the view that the loading helper handles while
                        // the order request runs.
                        submitOrder(SerCardBuyDetailsActivity.this, nextButton);
                        break;

                }
            }
        };
        backImage.setOnClickListener(clickListener);
        rightTitle.setOnClickListener(clickListener);
        addressLayout.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    /**
     * Marks one price row as chosen: it resets every check icon, checks the icon at position, and
     * copies that option's total and id into the fields submitOrder sends. A position with no
     * icon, such as 0 on an empty list or the index of a null entry, is ignored and the previous
     * choice stays.
     */
    private void selectPrice(int position){
        if(selectImages != null && selectImages.length > position && selectImages[position] != null){
            for (int i = 0; i < selectImages.length; i++){
                if(selectImages[i] != null){
                    selectImages[i].setImageResource(R.mipmap.activity_pay_details_unselect);
                }
            }
            selectImages[position].setImageResource(R.mipmap.activity_pay_details_select);
            // Icons and priceList share indices, so the same position picks the matching option
            // data.
            if(priceList != null && priceList.size() > position){
                ServiceCardResponse.CardPrice cardPriceObject = priceList.get(position);
                if(cardPriceObject != null){
                    totalPrice = cardPriceObject.getPrice_total();
                    orderPayText.setText(totalPrice + "");
                    priceId = cardPriceObject.getId();
                }
            }
            selectedIndex = position;
        }
    }

    /**
     * Fetches the card by cardId. On a non-null result it fills the title and intro, stores the
     * price list, loads the cover, rebuilds the price rows, starts the default-address request,
     * keeps the detail for the intro link and enables the buy button. Every path stops the refresh
     * spinner: onFinish does it, and so does each callback.
     */
    private void loadDetails(final BaseActivity activity){
        ServiceCardApi.getCardDetail(activity, cardId,
                new ResponseHandler.StringResponseListener<String>() {
                    @Override
                    public void onStart(String s) {
                    }

                    @Override
                    public void onFinish(String s) {
                        refreshLayout.setRefreshing(false);
                    }
                },
                new ApiResponse.ApiCallback() {
                    @Override
                    public void success(Object object) {
                        ServiceCardResponse.CardDetail data = (ServiceCardResponse.CardDetail) object;
                        // A null body is treated as a server problem; the button state and the
                        // previous detail stay as they were.
                        if(data == null){
                            showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                        }else{
                            String title = data.getTitle();
                            String intro = data.getDescription();
                            collapsingToolbar.setTitle(title);
                            tipsText.setText(intro);
                            priceList = data.getPrice();
                            ImageLoader.loadImage(previewImage, data.getCover_image(), activity.activityKey,
                                    screenWidth, coverHeight, 0, 0);
                            // Rows are built before the address request because showPriceItems
                            // resets the address label and addressId; loading afterwards lets the
                            // default address fill them again.
                            showPriceItems(SerCardBuyDetailsActivity.this, priceLayout, priceList);
                            loadAddress(SerCardBuyDetailsActivity.this);
                            detail = data;

                            //有数据时才能可以点击Next按钮
                            nextButton.setEnabled(true);
                        }
                        refreshLayout.setRefreshing(false);
                    }
                    @Override
                    public void error(String info) {
                        showShortToast(activity, info);
                        refreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * Rebuilds the price rows from infos: one inflated row per non-null entry, each with a check
     * icon stored at its list index and a click handler that selects that index, then it selects
     * index 0. A null list returns early and leaves the old rows, address and selection in place.
     * Otherwise the address label goes back to its prompt and addressId is cleared, so an address
     * has to be supplied again. If the first entry is null, nothing gets selected and priceId
     * keeps its old value.
     */
    private void showPriceItems(BaseActivity activity, LinearLayout layout, List<ServiceCardResponse.CardPrice> infos){
        if(infos == null){
            return;
        }
        addressText.setText("需要打扫的地方");
        addressId = null;
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Sized to the full list so that icons keep the list's indices even when null entries are
        // skipped.
        selectImages = new ImageView[infos.size()];
        for (int i = 0; i < infos.size(); i++){
            ServiceCardResponse.CardPrice info = infos.get(i);
            if(info != null){
                View itemView = inflater.inflate(R.layout.activity_sercard_buy_details_item, layout, false);
                TextView titleText = (TextView) itemView.findViewById(R.id.textViewTitle);
                TextView contentText = (TextView) itemView.findViewById(R.id.textViewContent);
                ImageView selectImage = (ImageView) itemView.findViewById(R.id.imageViewSelect);

                titleText.setText(info.getPrice_desc());
                contentText.setText(info.getExp_date());
                selectImage.setImageResource(R.mipmap.activity_pay_details_unselect);
                selectImages[i] = selectImage;
                layout.addView(itemView);

                // A final copy of i is needed because the anonymous listener can only capture
                // final locals; each row then selects its own index.
                final int index = i;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPrice(index);
                    }
                });
            }
        }

        //默认选择第一项
        selectPrice(0);

    }

    /**
     * Requests the default address only for a signed-in user; with no current user the label keeps
     * its prompt and addressId stays null until one is picked. A non-null result fills the label
     * and addressId, and errors are ignored. The request is kept in addressRequest so that it can
     * be cancelled.
     */
    private void loadAddress(final BaseActivity activity){
        if(TheApplication.getCurrentUser() != null){
            addressRequest = UserApi.loadDefaultAddress(activity, new ResponseHandler.StringResponseListener<String>() {

                @Override
                public void onStart(String s) {

                }

                @Override
                public void onFinish(String s) {

                }
            }, new ApiResponse.ApiCallback() {

                @Override
                public void success(Object object) {
                    AddressResponse.Address addressObject = (AddressResponse.Address) object;
                    if(addressObject != null){
                        addressText.setText(addressObject.getServer_address());
                        addressId = addressObject.getId();
                    }
                }

                @Override
                public void error(String info) {

                }
            });
        }
    }

    /**
     * Requires a chosen address and price, shows the loading dialog tied to view, and calls
     * buyCard with the card id, total, address id and price id. hideLoading is called from
     * onFinish and again in each callback. A non-null order id opens the payment screen marked as
     * a service-card payment; a null id shows the server-problem toast.
     */
    private void submitOrder(final BaseActivity activity, final View view){
        if(addressId == null){
            showShortToast(activity, "请选择服务地址");
            return;
        }
        if(priceId == null){
            showShortToast(activity, "请选择套餐类型");
            return;
        }
        // The casts rely on LoadingDialogs returning the dialog at index 0 and the request tag at
        // index 1.
        Object[] objects = LoadingDialogs.showLoading(activity, view);
        final ProgressDialog progressDialog = (ProgressDialog) objects[0];
        final String requestTag = (String) objects[1];
        ServiceCardApi.buyCard(activity, cardId, totalPrice, addressId, priceId,
                new ResponseHandler.StringResponseListener<String>() {
                    @Override
                    public void onStart(String requestTime) {
                    }

                    @Override
                    public void onFinish(String title) {
                        LoadingDialogs.hideLoading(activity, progressDialog, requestTag, view);
                    }
                },
                new ApiResponse.ApiCallback() {
                    @Override
                    public void success(Object object) {
                        String orderId = (String) object;
                        LoadingDialogs.hideLoading(activity, progressDialog, requestTag, view);
                        if(orderId == null){
                            showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                        }else{
                            Intent intent = new Intent(SerCardBuyDetailsActivity.this, PayDetailsActivity.class);
                            intent.putExtra("order_id_key", orderId);
                            intent.putExtra("sercard_pay_key", true);
                            startActivity(intent);
                        }
                    }
                    @Override
                    public void error(String info) {
                        showShortToast(activity, info);
                        LoadingDialogs.hideLoading(activity, progressDialog, requestTag, view);
                    }
                }
        );
    }

    /**
     * Posting defers the spinner and the load to the UI thread's queue, after the current setup
     * work has finished.
     */
    public void refreshData(){
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                // The listener is called directly because setting the refreshing state from code
                // does not fire onRefresh.
                refreshListener.onRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the address picker started with request code 1 and confirmed with
        // RESULT_OK are handled; a null intent or a null address extra keeps the current address.
        if(requestCode == 1 && resultCode == RESULT_OK){
            if(data != null){
                address = (AddressResponse.Address) data.getSerializableExtra("address_key");
                if(address != null){
                    //选到地址后就取消获取地址的请求
                    if(addressRequest != null){
                        // Cancelling the pending default-address request stops its success
                        // callback from later replacing the picked address.
                        RequestManager.getInstance(SerCardBuyDetailsActivity.this).cancelRequest(
                                addressRequest, true);
                        addressRequest = null;
                    }
                    addressText.setText(address.getServer_address());
                    addressId = address.getId();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void doBack() {
        // After the base back handling, the activity is finished explicitly.
        super.doBack();
        finish();
    }
}
