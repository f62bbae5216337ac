/*
 * Shows one home-service item and turns it into an order or reservation form. The service type and
 * title come from the launching intent; loadServerDetail fetches the item's detail and
 * handleDetail clears every earlier selection. buildServerForm then inflates one of six form
 * layouts into the content frame, depending on the service type. Each form's rows start picker
 * activities under request codes 1 to 4, and onActivityResult writes the results into shared
 * fields such as addressId, serviceTime, dayCode and endAddressId. The next button checks those
 * fields, may show a tips dialog through showTipsThenRun, and then submits either a paid order
 * that opens PayDetailsActivity or a reservation that closes this screen.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.api.OrderApi;
import com.api.ServerApi;
import com.api.UserApi;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.image.ImageLoader;
import com.drabeza.ui.utils.RequestManager;
import com.drabeza.ui.views.NetworkImageView;
import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;
import com.model.ProductCount;
import com.model.common.KeyValue;
import com.model.response.AddressResponse;
import com.model.response.ApiResponse;
import com.model.response.ServerDetailResponse;
import com.util.DateUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.DecimalFormats;
import com.drabeza.network.Request;

import java.util.ArrayList;
import java.util.List;

public class ServerDetailsActivity extends NewBaseActivity {


    /**
     * Service type key from the intent. It chooses the form layout in buildServerForm and is sent
     * with every detail request.
     */
    private String serverType;
    private String serverTitle;
    /**
     * Theme colours read by applyThemeColors; both fall back to white if the attribute is not
     * resolved.
     */
    private int helpColor;
    private int textColor;
    /**
     * Root of the screen, used as the anchor parent for every popup picker and dialog.
     */
    private RelativeLayout rootLayout;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView backImage;
    private Toolbar toolbar;
    private NetworkImageView previewImage;
    private TextView rightTitleView;
    private FrameLayout contentFrame;
    /**
     * Shows the price string from the loaded detail.
     */
    private TextView priceView;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Disabled until a detail has loaded. Each form build replaces its click listener with that
     * form's submit logic.
     */
    private Button nextButton;
    private LayoutInflater inflater;
    //内容的viewholder
    private RelativeLayout payLayout;
    /**
     * Points to the address text in whichever form is currently inflated. It is reassigned on
     * every build and stays null before the first one, so callbacks check it before use.
     */
    private TextView addressView;
    /**
     * Set only by the movehouse form. Other forms never touch it, so it may still refer to an old
     * view.
     */
    private TextView endAddressView;
    private TextView dateView;
    private TextView payAmountView;
    /**
     * Activity-level row outside the content frame, so every clock-type build sets its visibility
     * explicitly to avoid keeping a state from an earlier load.
     */
    private RelativeLayout useTipsLayout;
    private TextView useTipsView;
    /**
     * Index last reported by the hour list picker. It is reset to 0 each time the picker opens.
     */
    private int selectedIndex;
    /**
     * Day value derived through DateUtils.parseDay from the date picker result; only the
     * clock_worker check and order use it.
     */
    private String dayCode;
    /**
     * Raw time code from the date picker; it selects the period label and is sent as the datetime
     * field of clock_worker orders.
     */
    private String timeCode;
    private String timeSelect;
    /**
     * Hours chosen for clock-type services, from 3 to 12. The value 0 means nothing has been
     * chosen, and handleDetail resets it to 0.
     */
    private int hourCount;
    /**
     * Visit time derived from the date picker's selected time. It stays null until a date is
     * picked, which is what the check methods test.
     */
    private String serviceTime;
    private AddressResponse.Address startAddress;
    /**
     * Id of the service address, filled either by the default-address request or by a manual pick
     * under request code 1.
     */
    private String addressId;
    private AddressResponse.Address endAddress;
    private String endAddressId;
    /**
     * Deposit sent with the order. Depending on the form it is recomputed from product counts,
     * hours times deposit, or area times deposit.
     */
    private float totalDeposit;
    /**
     * Last loaded detail; it stays null until the first successful load. The tips flow and the
     * right-title link both do nothing while it is null.
     */
    private ServerDetailResponse.Detail serviceDetail;
    /**
     * Pending default-address request, kept so that a manual address pick can cancel it and a late
     * reply cannot overwrite the user's choice.
     */
    private Request<?> addressLoader;
    /**
     * Free-text address built from the map picker result. The reservation forms send this instead
     * of an address id.
     */
    private String mapAddress;
    /**
     * Held as a field so refreshData can trigger the same reload that a swipe does.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private View.OnClickListener clickListener;
    private int screenWidth;
    private int imageHeight;
    /**
     * Products confirmed in the product picker, including entries with a zero count; nonzero
     * counts are filtered when the order is built.
     */
    private List<ServerDetailResponse.Product> selectedProducts;

    /**
     * Reads the intent extras before initAll, because the title is shown during configuration and
     * the type is needed for loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_details);
        setWindowType(1);
        //得到intent传递过来的参数
        Intent intent = getIntent();
        serverType = intent.getStringExtra("serverType_key");
        serverTitle = intent.getStringExtra("serverTitle_key");
        initAll();
    }

    @Override
    protected void initUi() {
        // Theme colours must be resolved here because initConfigUi uses textColor for the
        // collapsed title and the icon tint.
        applyThemeColors();
        rootLayout = ((RelativeLayout) findViewById(R.id.relativeLayoutRoot));
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        previewImage = ((NetworkImageView) findViewById(R.id.networkImageViewPreview));
        rightTitleView = (TextView) findViewById(R.id.textViewToolbarRightTitle);
        contentFrame = ((FrameLayout) findViewById(R.id.frameLayoutContent));
        priceView = (TextView) findViewById(R.id.textViewTipsContent);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nextButton = (Button) findViewById(R.id.buttonNext);
        payAmountView = (TextView) findViewById(R.id.textViewOrderPayContent);
        payLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPay);
        useTipsLayout = (RelativeLayout) findViewById(R.id.relativeLayoutUseTips);
        useTipsView = (TextView) findViewById(R.id.textViewUseTips);
        // A swipe reloads the whole detail, and that reload resets every selection made on the
        // current form.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadServerDetail(ServerDetailsActivity.this);
            }
        };
        TheApplication.setRefreshColors(swipeRefresh);
        swipeRefresh.setOnRefreshListener(refreshListener);
        bindClickListeners();
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initConfigUi() {
        // Runs after initUi, because the toolbar and the collapsing layout it configures are
        // looked up there.
        setSupportActionBar(toolbar);
        collapsingToolbar.setTitle(serverTitle);
        rightTitleView.setText("");
        collapsingToolbar.setCollapsedTitleTextColor(this.textColor);
        collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        this.screenWidth = BaseActivity.getScreenWidth(this);
        // The header is sized to 0.664 of the screen width; for a 1080 px wide screen that gives
        // (int)717.12 = 717 px, which is also the size requested for the cover image.
        this.imageHeight = (int)((screenWidth*0.664F));//内容高度

        TheApplication.setViewSize(appBarLayout, screenWidth, imageHeight);
        // Kept disabled so nothing can be submitted before handleDetail has stored a detail and
        // built a form.
        nextButton.setEnabled(false);
        inflater = getLayoutInflater();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Past two thirds of the collapse range, the back icon and right title switch to
                // the theme text colour; otherwise they are white. For a range of 600 the
                // threshold is 600*2/3 = 400, so an offset of -401 tints them.
                if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() * 2 / 3) {
                    backImage.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                    rightTitleView.setTextColor(textColor);
                } else {
                    backImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    rightTitleView.setTextColor(Color.WHITE);
                }

            }
        });
    }

    @Override
    protected void initHttp() {

        //刷新数据
        refreshData();
    }

    @Override
    protected void initOther() {

    }

    private void applyThemeColors() {
        // Indices 0 and 1 of the TypedArray follow the order of the attribute array, so
        // mainColorHelp goes to helpColor and mainColorText to textColor.
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{R.attr.mainColorHelp,R.attr.mainColorText});
        try {
            helpColor=a.getColor(0,Color.WHITE);
            textColor=a.getColor(1,Color.WHITE);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading a colour throws.
            a.recycle();
        }
    }

    private void bindClickListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both toolbar views and is dispatched by view id.
                switch (v.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.textViewToolbarRightTitle:
                        // The right title opens the detail's intro value as the URL of a web page,
                        // and does nothing until a detail is loaded.
                        if (serviceDetail != null) {
                            Intent intent = new Intent(ServerDetailsActivity.this, WebViewActivity.class);
                            intent.putExtra("title_key", serviceDetail.getTitle());
                            intent.putExtra("url_key", serviceDetail.getIntro());
                            intent.putExtra("navigationBar_key", 1);
                            intent.putExtra("add_usercode", false);
                            startActivity(intent);
                        }
                        break;
                }
            }
        };
        backImage.setOnClickListener(clickListener);
        rightTitleView.setOnClickListener(clickListener);
    }

    /**
     * Builds the form for one service type. Each case clears the content frame so a refresh never
     * stacks forms, rebinds addressView and dateView to the new layout, sets the pay row's
     * visibility and installs a new next-button listener. Any type not listed falls into the
     * default deposit form.
     */
    private void buildServerForm(final String serverType, final ServerDetailResponse.Detail detail) {
        // Most forms use a saved address id, so the default address is fetched after the build;
        // only the reservation forms clear this flag.
        boolean needLoadAddressAtOnce = true;//是否需要加载地址
        // Without a type or detail no form is built, but the default address is still requested.
        if (serverType == null || detail == null) {
            loadAddress(this);
            return;
        }
        switch (serverType) {
            case "aircon":
            case "rangehood": {
                contentFrame.removeAllViews();
                View view = inflater.inflate(R.layout.layout_server_details_clean_count, null);
                RelativeLayout addressLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutAddress);
                final RelativeLayout typeCountLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutTypeCount);
                final RelativeLayout dateLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutDate);
                final ImageView typeCountImage=(ImageView) view.findViewById(R.id.imageViewTypeCount);
                addressView = ((TextView) view.findViewById(R.id.textViewAddressContent));
                dateView = ((TextView) view.findViewById(R.id.textViewDateContent));
                final TextView typeCountText=(TextView) view.findViewById(R.id.textViewTypeCountContent);
                final EditText contentEdit=(EditText) view.findViewById(R.id.editTextContent);
                // Range hoods and air conditioners share one layout and differ only in the icon
                // and placeholder text.
                if(serverType.equals("rangehood")) {
                    typeCountText.setText("");
                    typeCountImage.setImageResource(R.mipmap.layout_server_details_clean_hood);
                }else{
                    typeCountText.setText("空调类型和数量");
                    typeCountImage.setImageResource(R.mipmap.layout_server_details_clean_aircon);
                }
                payLayout.setVisibility(View.VISIBLE);
                contentFrame.addView(view);
                addressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServerDetailsActivity.this, MyHomeActivity.class);
                        intent.putExtra("choose_type_key", "choose_type_address");
                        // Request code 1 returns a saved address, which onActivityResult stores in
                        // addressId.
                        startActivityForResult(intent, 1);
                    }
                });

                typeCountLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title;//标题
                        String helpText;//帮助说明
                        if (serverType.equals("rangehood")) {
                            title="";
                            helpText="";
                        } else {
                            title="";
                            helpText="";
                        }
                        // The picker receives the detail's product list and reports the confirmed
                        // list back through onConfirm.
                        DialogHelper.showProductPicker(ServerDetailsActivity.this, rootLayout, typeCountLayout, title, helpText,detail.getProducts(), new DialogHelper.ProductPickerCallback() {
                            @Override
                            public void onConfirm(PopupWindow popupWindow, View v, List<ServerDetailResponse.Product> products) {
                                if (products != null) {
                                    // The total is reset before summing so that reopening the
                                    // picker replaces the old deposit instead of adding to it.
                                    totalDeposit = 0;
                                    selectedProducts = products;
                                    String countContent = "";
                                    for (int i = 0; i < products.size(); i++) {
                                        ServerDetailResponse.Product product = products.get(i);
                                        // Zero-count products are skipped. For example, two items
                                        // at deposit 50 and one item at deposit 30 give a total of
                                        // 2*50 + 1*30 = 130 and a label listing each title with
                                        // its count.
                                        if (product != null && product.getCount() != 0) {
                                            countContent = countContent + product.getTitle() + "*" + product.getCount() + " ";
                                            totalDeposit = totalDeposit + product.getCount() * product.getDeposit();
                                        }
                                    }
                                    // When no product has a count, the label goes back to the
                                    // per-type placeholder.
                                    if (countContent.equals("")) {
                                        if (serverType.equals("rangehood")) {
                                            countContent = "";
                                        } else {
                                            countContent = "空调类型和数量";
                                        }
                                    }
                                    typeCountText.setText(countContent);
                                    payAmountView.setText(DecimalFormats.formatMoney(totalDeposit) + "");
                                }
                                // The popup is dismissed whether or not a list came back.
                                popupWindow.dismiss();
                            }
                        });
                    }
                });
                //选择上门日期
                dateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServerDetailsActivity.this, GoHomeTimeActivity.class);
                        intent.putExtra("show_time_details_key", true);
                        intent.putExtra("service_start_time_key", detail.getService_start_time());
                        intent.putExtra("service_end_time_key", detail.getService_end_time());
                        // Request code 2 returns the date and time that fill serviceTime, dayCode
                        // and timeCode.
                        startActivityForResult(intent, 2);
                    }
                });
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only checks that a product list exists, so a list whose counts are all
                        // zero still passes.
                        if (checkProductForm(addressId, selectedProducts, serviceTime)) {
                            showTipsThenRun(new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    List<ProductCount> productDatas = new ArrayList<>();
                                    if (selectedProducts != null) {
                                        for (int i = 0; i < selectedProducts.size(); i++) {
                                            ServerDetailResponse.Product product = selectedProducts.get(i);
                                            // Only products with a nonzero count are sent, each as
                                            // its id and count.
                                            if (product != null && product.getCount() != 0) {
                                                productDatas.add(new ProductCount(product.getId(), product.getCount()));
                                            }
                                        }
                                    }
                                    String details = null;
                                    try {//把选中的产品和数量转成json
                                        // The list is sent as a JSON array. If serialisation
                                        // throws, details stays null and the order is still
                                        // submitted.
                                        details = new Gson().toJson(productDatas);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Product orders use the time pay mode with serviceTime; the
                                    // duration, day, datetime, end address and area fields are
                                    // left null.
                                    submitOrderAndPay(ServerDetailsActivity.this,
                                            detail.getId(),
                                            totalDeposit,
                                            "time",
                                            serviceTime,
                                            addressId,
                                            contentEdit.getText().toString(),
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            details);
                                }
                            });
                        }
                    }
                });
                break;
            }
            //开荒保洁和家政
            case "clean_wasteland":
            case "amah":
            case "yuesao":
            case "nurse":
            case "baby":
            case "nurse_elderly": {
                // Consultation and care services make a reservation rather than a paid order, so
                // the pay row is hidden.
                contentFrame.removeAllViews();
                View view = inflater.inflate(R.layout.layout_server_details_reservation, null);
                RelativeLayout addressLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutAddress);
                RelativeLayout dateLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutDate);
                final EditText nameEdit = (EditText) view.findViewById(R.id.editTextName);
                final EditText phoneEdit = (EditText) view.findViewById(R.id.editTextPhone);
                addressView = ((TextView) view.findViewById(R.id.textViewAddressContent));
                dateView = (TextView) view.findViewById(R.id.textViewDateContent);
                final EditText contentEdit = (EditText) view.findViewById(R.id.editTextContent);
                payLayout.setVisibility(View.GONE);
                contentFrame.addView(view);
                addressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选择地址
                        Intent intent = new Intent(ServerDetailsActivity.this, MapCenterActivity.class);
                        // Request code 4 opens the map picker, and onActivityResult puts the
                        // result in mapAddress rather than in addressId.
                        startActivityForResult(intent, 4);
                    }
                });
                dateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServerDetailsActivity.this, GoHomeTimeActivity.class);
                        intent.putExtra("show_time_details_key", true);
                        intent.putExtra("service_start_time_key", detail.getService_start_time());
                        intent.putExtra("service_end_time_key", detail.getService_end_time());
                        startActivityForResult(intent, 2);
                    }
                });
                //选择上门信息提交
                nextButton.setText("");
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requires a name, an 11-character phone number, a map address and a visit
                        // time, checked in that order.
                        if (checkContactForm(nameEdit.getText().toString(), phoneEdit.getText().toString(), mapAddress, serviceTime)) {
                            showTipsThenRun(new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // The reservation carries the typed contact details and the
                                    // map address text; no deposit is sent.
                                    submitReservation(ServerDetailsActivity.this, detail.getId(),
                                            nameEdit.getText().toString(),
                                            phoneEdit.getText().toString(),
                                            mapAddress,
                                            serviceTime,
                                            contentEdit.getText().toString());
                                }
                            });
                        }
                    }
                });
                // The default address is not loaded here, because this form works from mapAddress
                // and a saved address would only overwrite the address text.
                needLoadAddressAtOnce = false;
                break;
            }
            case "clock_worker":
            case "clean_glass": {//钟点工和玻璃清洗
                contentFrame.removeAllViews();
                View view = inflater.inflate(R.layout.layout_server_details_time, null);
                RelativeLayout addressLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutAddress);
                final RelativeLayout dateLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutDate);
                final RelativeLayout timeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutTime);
                final LinearLayout tipsLayout = (LinearLayout) view.findViewById(R.id.linearLayoutTips);
                final TextView tipsText = (TextView) view.findViewById(R.id.textViewTips);
                addressView = ((TextView) view.findViewById(R.id.textViewAddressContent));
                dateView = ((TextView) view.findViewById(R.id.textViewDateContent));
                final TextView timeText = (TextView) view.findViewById(R.id.textViewTimeContent);
                final EditText contentEdit = (EditText) view.findViewById(R.id.editTextContent);
                payLayout.setVisibility(View.VISIBLE);
                contentFrame.addView(view);
                // Only clock_worker shows the tips row and, when the detail's scu_jump status is
                // 1, the package-card row; clean_glass hides both.
                if (serverType.equals("clock_worker")) {
                    tipsLayout.setVisibility(View.VISIBLE);
                    tipsLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ServerDetailsActivity.this, TipsDetailsActivity.class);
                            startActivity(intent);
                        }
                    });
                    tipsText.setText(Html.fromHtml(""));
                    //scu_jump
                    if (detail.getScu_jump() != null && detail.getScu_jump().getStatus() == 1) {
                        useTipsLayout.setVisibility(View.VISIBLE);
                        useTipsLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ServerDetailsActivity.this, PackageCardActivity.class);
                                startActivity(intent);
                            }
                        });
                        useTipsView.setText(detail.getScu_jump().getTips());
                    } else {
                        useTipsLayout.setVisibility(View.GONE);
                    }
                } else {
                    tipsLayout.setVisibility(View.GONE);
                    useTipsLayout.setVisibility(View.GONE);
                }
                addressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServerDetailsActivity.this, MyHomeActivity.class);
                        intent.putExtra("choose_type_key", "choose_type_address");
                        startActivityForResult(intent, 1);
                    }
                });
                dateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServerDetailsActivity.this, GoHomeTimeActivity.class);
                        // clock_worker asks the time picker to hide its time details, while the
                        // other types ask for them.
                        if (serverType.equals("clock_worker")) {
                            intent.putExtra("show_time_details_key", false);
                        } else {
                            intent.putExtra("show_time_details_key", true);
                        }
                        intent.putExtra("service_start_time_key", detail.getService_start_time());
                        intent.putExtra("service_end_time_key", detail.getService_end_time());
                        startActivityForResult(intent, 2);
                    }
                });
                timeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reset on every open so that confirming without scrolling picks the first
                        // entry, 3 hours.
                        selectedIndex = 0;
                        final List<KeyValue> list = new ArrayList<KeyValue>();
                        // Builds ten entries, 3 to 12, each with its number as the key string and
                        // as an Integer value.
                        for (int i = 3; i <= 12; i++) {
                            list.add(new KeyValue(i + "", i));
                        }
                        DialogHelper.showListPicker(ServerDetailsActivity.this, rootLayout, null, list, new DialogHelper.ListPickerCallback() {
                            @Override
                            public void onConfirm(PopupWindow popupWindow, View v) {
                                // Guards against an index reported beyond the list before reading
                                // the selected entry.
                                if (list.size() > selectedIndex) {
                                    KeyValue selectedItem = list.get(selectedIndex);
                                    if (selectedItem != null) {
                                        timeText.setText(selectedItem.getKey());
                                        hourCount = (Integer) selectedItem.getValue();
                                        //多小时可累加的
                                        totalDeposit = hourCount * detail.getDeposit();
                                        payAmountView.setText(DecimalFormats.formatMoney(totalDeposit) + "");
                                    }
                                }
                                popupWindow.dismiss();
                            }

                            @Override
                            public void onItemSelected(View view, int index, boolean firstFlag, boolean secondFlag) {
                                selectedIndex = index;
                            }
                        });
                    }
                });
                //确认提交上门信息
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // clock_worker is validated on dayCode, while clean_glass is validated on
                        // serviceTime.
                        if (checkClockForm(addressId, serviceTime, dayCode, hourCount, serverType)) {
                            showTipsThenRun(new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // clock_worker uses the ampm pay mode with duration, dayCode
                                    // and timeCode. clean_glass uses the time pay mode with
                                    // serviceTime and the duration.
                                    if (serverType.equals("clock_worker")) {
                                        //提交订单到后台
                                        submitOrderAndPay(ServerDetailsActivity.this,
                                                detail.getId(),
                                                totalDeposit,
                                                "ampm",
                                                null,
                                                addressId,
                                                contentEdit.getText().toString(),
                                                String.valueOf(hourCount),
                                                dayCode,
                                                timeCode, null, null,
                                                null);
                                    } else {
                                        //提交订单到后台
                                        submitOrderAndPay(ServerDetailsActivity.this,
                                                detail.getId(),
                                                totalDeposit,
                                                "time",
                                                serviceTime,
                                                addressId,
                                                contentEdit.getText().toString(),
                                                String.valueOf(hourCount),
                                                null,
                                                null,
                                                null, null,
                                                null);
                                    }
                                }
                            });
                        }
                    }
                });
                //初始化定金和金额
                totalDeposit = 0;
                // Overrides the detail deposit that handleDetail set, so the amount shows zero
                // until hours are chosen.
                payAmountView.setText("0.00");
                break;
            }
            case "movehouse": {
                contentFrame.removeAllViews();
                View view = inflater.inflate(R.layout.layout_server_details_movehouse, null);
                RelativeLayout addressLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutAddress);
                RelativeLayout endAddressLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutAddressEnd);
                RelativeLayout dateLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutDate);
                addressView = ((TextView) view.findViewById(R.id.textViewAddressContent));
                endAddressView = (TextView) view.findViewById(R.id.textViewAddressEndContent);
                dateView = ((TextView) view.findViewById(R.id.textViewDateContent));
                final EditText contentEdit = (EditText) view.findViewById(R.id.editTextContent);
                payLayout.setVisibility(View.VISIBLE);
                contentFrame.addView(view);

                addressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServerDetailsActivity.this, MyHomeActivity.class);
                        intent.putExtra("choose_type_key", "choose_type_address");
                        startActivityForResult(intent, 1);
                    }
                });
                endAddressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServerDetailsActivity.this, MyHomeActivity.class);
                        intent.putExtra("choose_type_key", "choose_type_address");
                        // The destination uses the same address picker under request code 3, which
                        // fills endAddressId instead of addressId.
                        startActivityForResult(intent, 3);
                    }
                });
                dateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServerDetailsActivity.this, GoHomeTimeActivity.class);
                        intent.putExtra("show_time_details_key", true);
                        intent.putExtra("service_start_time_key", detail.getService_start_time());
                        intent.putExtra("service_end_time_key", detail.getService_end_time());
                        startActivityForResult(intent, 2);
                    }
                });
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both addresses and the visit time are needed; the end address id is
                        // passed in the end-address position of the order.
                        if (checkMoveForm(addressId, endAddressId, serviceTime)) {
                            showTipsThenRun(new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    submitOrderAndPay(ServerDetailsActivity.this,
                                            detail.getId(),
                                            totalDeposit,
                                            "time",
                                            serviceTime,
                                            addressId,
                                            contentEdit.getText().toString(),
                                            null,
                                            null,
                                            null,
                                            endAddressId, null, null);
                                }
                            });
                        }
                    }
                });
                break;
            }
            case "formaldehyde": {
                //甲醛
                contentFrame.removeAllViews();
                View view = inflater.inflate(R.layout.layout_server_details_area, null);
                RelativeLayout addressLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutAddress);
                RelativeLayout dateLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutDate);
                addressView = ((TextView) view.findViewById(R.id.textViewAddressContent));
                dateView = ((TextView) view.findViewById(R.id.textViewDateContent));
                final EditText contentEdit = (EditText) view.findViewById(R.id.editTextContent);
                final EditText areaEdit = (EditText) view.findViewById(R.id.editTextArea);
                payLayout.setVisibility(View.VISIBLE);
                contentFrame.addView(view);
                addressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServerDetailsActivity.this, MyHomeActivity.class);
                        intent.putExtra("choose_type_key", "choose_type_address");
                        startActivityForResult(intent, 1);
                    }
                });
                dateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServerDetailsActivity.this, GoHomeTimeActivity.class);
                        intent.putExtra("show_time_details_key", true);
                        intent.putExtra("service_start_time_key", detail.getService_start_time());
                        intent.putExtra("service_end_time_key", detail.getService_end_time());
                        startActivityForResult(intent, 2);
                    }
                });
                //定金会由于面积变化而变化
                areaEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Parses the field's full text. Empty or non-numeric input throws, is
                        // caught and leaves the area at 0, so the deposit becomes 0; for example,
                        // 120 at a deposit of 2 gives 240.
                        int area = 0;
                        try {
                            area = Integer.parseInt(areaEdit.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        totalDeposit = area * detail.getDeposit();
                        payAmountView.setText(String.valueOf(DecimalFormats.formatMoney(totalDeposit)));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String area = areaEdit.getText().toString();
                        // Only checks that the area text is not empty; it is sent as typed, while
                        // the deposit comes from the watcher's parsed value.
                        if (checkAreaForm(addressId, area, serviceTime)) {
                            showTipsThenRun(new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    submitOrderAndPay(ServerDetailsActivity.this,
                                            detail.getId(),
                                            totalDeposit,
                                            "time",
                                            serviceTime,
                                            addressId,
                                            contentEdit.getText().toString(),
                                            null, null, null, null,
                                            areaEdit.getText().toString(),
                                            null);
                                }
                            });
                        }
                    }
                });
                //初始化定金和金额
                totalDeposit = 0;
                // Shows zero until an area is typed, replacing the detail deposit set by
                // handleDetail.
                payAmountView.setText("0.00");
                break;
            }
            case "arrange":
            case "pipeline":
            case "appliance":
            case "unlock":
            case "plant_curing":
            case "maintain_stone":
            case "maintain_floor":
            case "maintain_sofa":
            case "maintain_carpet":
            case "home_maint"://其余的默认显示订单框
            // Every listed key and any unknown type share the plain deposit form, which needs only
            // an address and a visit time.
            default: {
                contentFrame.removeAllViews();
                View view = inflater.inflate(R.layout.layout_server_details_deposit, null);
                RelativeLayout addressLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutAddress);
                RelativeLayout dateLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutDate);
                addressView = ((TextView) view.findViewById(R.id.textViewAddressContent));
                dateView = ((TextView) view.findViewById(R.id.textViewDateContent));
                final EditText contentEdit = (EditText) view.findViewById(R.id.editTextContent);
                payLayout.setVisibility(View.VISIBLE);
                contentFrame.addView(view);
                addressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServerDetailsActivity.this, MyHomeActivity.class);
                        intent.putExtra("choose_type_key", "choose_type_address");
                        startActivityForResult(intent, 1);
                    }
                });
                dateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServerDetailsActivity.this, GoHomeTimeActivity.class);
                        intent.putExtra("show_time_details_key", true);
                        intent.putExtra("service_start_time_key", detail.getService_start_time());
                        intent.putExtra("service_end_time_key", detail.getService_end_time());
                        startActivityForResult(intent, 2);
                    }
                });
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The deposit sent here is the one handleDetail set from the detail, since
                        // this form never recomputes it.
                        if (checkAddressAndTime(addressId, serviceTime)) {
                            showTipsThenRun(new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    submitOrderAndPay(ServerDetailsActivity.this,
                                            detail.getId(),
                                            totalDeposit,
                                            "time",
                                            serviceTime,
                                            addressId,
                                            contentEdit.getText().toString(),
                                            null, null, null, null, null,
                                            null);
                                }
                            });
                        }
                    }
                });
                break;
            }
        }
        // Runs after the form exists, so the default address can be written into the new
        // addressView.
        if (needLoadAddressAtOnce) {
            loadAddress(this);
        }
    }

    //检查商品和服务时间
    private boolean checkProductForm(String addressId, List<ServerDetailResponse.Product> products, String serviceTime) {
        // Checks in a fixed order, and only the first failing field shows a toast.
        if (addressId == null) {
            showShortToast(this, "");
            return false;
        } else if (products == null) {
            showShortToast(this, "");
            return false;
        } else if (serviceTime == null) {
            showShortToast(this, "请选择上门时间");
            return false;
        }
        return true;
    }

    //检查用户姓名和手机号
    private boolean checkContactForm(String userName, String userPhone, String address, String serviceTime) {
        // The phone rule is length only: exactly 11 characters of any kind pass.
        if (userName == null || userName.equals("")) {
            showShortToast(this, "姓名不能为空");
            return false;
        } else if (userPhone == null || userPhone.length() != 11) {
            showShortToast(this, "手机号码为11位");
            return false;
        } else if (address == null) {
            showShortToast(this, "");
            return false;
        } else if (serviceTime == null) {
            showShortToast(this, "请选择上门时间");
            return false;
        }
        return true;
    }

    //检查地址和服务时间
    private boolean checkAddressAndTime(String addressId, String serviceTime) {
        // Used by the default form; a null address id or visit time fails.
        if (addressId == null) {
            showShortToast(this, "");
            return false;
        } else if (serviceTime == null) {
            showShortToast(this, "请选择上门时间");
            return false;
        }
        return true;
    }

    //钟点工检查地址、时间等
    private boolean checkClockForm(String addressId, String serviceTime, String dayCode, int hourCount, String serverType) {
        // A zero hourCount means no hours were picked. For clock_worker a non-null dayCode is
        // enough to pass even without serviceTime; other types need serviceTime.
        if (addressId == null) {
            showShortToast(this, "");
            return false;
        } else if (hourCount == 0) {
            showShortToast(this, "请选择打扫时间");
            return false;
        } else if (serverType != null && serverType.equals("clock_worker")) {
            if (dayCode == null) {
                showShortToast(this, "请选择上门时间");
                return false;
            }
        } else if (serviceTime == null) {
            showShortToast(this, "请选择上门时间");
            return false;
        }
        return true;
    }

    //搬家的检查
    private boolean checkMoveForm(String startAddressId, String endAddressId, String serviceTime) {
        // Start address, end address and time are checked in that order.
        if (startAddressId == null) {
            showShortToast(this, "请选择起始地址");
            return false;
        } else if (endAddressId == null) {
            showShortToast(this, "请选择目的地址");
            return false;
        } else if (serviceTime == null) {
            showShortToast(this, "请选择上门时间");
            return false;
        }
        return true;
    }

    //检查面积
    private boolean checkAreaForm(String addressId, String area, String serviceTime) {
        // The area is checked only for being non-empty, not for being a number.
        if (addressId == null) {
            showShortToast(this, "请选择起始地址");
            return false;
        } else if (area == null || area.equals("")) {
            showShortToast(this, "");
            return false;
        } else if (serviceTime == null) {
            showShortToast(this, "请选择上门时间");
            return false;
        }
        return true;
    }

    /**
     * 提交订单前按需显示提示，确认后执行回调
     */
    private void showTipsThenRun(final ConfirmCallback callback) {
        // Returns without calling the callback until a detail is loaded, so a submit tap before
        // loading does nothing.
        if (serviceDetail == null) {
            return;
        }
        // When tips_status is 1, the detail's tips text is shown and the callback runs only on
        // confirm; cancel just dismisses the dialog.
        if (serviceDetail.getTips_status() == 1) {
            DialogHelper.showTipsDialog(this, rootLayout, nextButton, new DialogHelper.TipsDialogCallback() {
                @Override
                public void onBind(PopupWindow popupWindow, FrameLayout customView, TextView titleView, TextView contentView, TextView titleButtonView, TextView bottomButtonView) {
                    titleView.setText("");
                    contentView.setText(serviceDetail.getTips());
                    titleButtonView.setText("");
                    bottomButtonView.setText("");
                }

                @Override
                public void onCancel(PopupWindow popupWindow, View v) {
                    popupWindow.dismiss();
                }

                @Override
                public void onConfirm(PopupWindow popupWindow, View v) {
                    popupWindow.dismiss();
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }
            });
        } else {
            // Without the tips flag the callback runs directly, so callers must pass a non-null
            // callback.
            callback.onConfirm();
        }
    }


    /**
     * The arguments are passed to OrderApi.submitOrder in the same positions, and each form fills
     * only the ones it uses, passing null for the rest.
     */
    private void submitOrderAndPay(final BaseActivity activity,
                                   final String serverId,
                                   final float deposit, final String payMode,
                                   final String time, final String addressId,
                                   final String description, final String duration,
                                   final String daytime, final String datetime,
                                   final String endAddressId, final String area,
                                   final String details) {
        ResponseHandler.StringResponseListener<String> listener = new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void beforeRequest(String tag) {

            }

            @Override
            public void afterRequest(String tag) {

            }
        };
        ApiResponse.ApiCallback apiCallback = new ApiResponse.ApiCallback() {
            @Override
            public void success(Object object) {
                // A successful reply is cast to a String order id.
                handleOrderId((String) object);
            }

            @Override
            public void error(String message) {
                BaseActivity.showShortToast(activity, message);
            }

            public void handleOrderId(String object) {
                // A null order id means the reply could not be used, so a toast is shown instead
                // of opening payment.
                if (object == null) {
                    BaseActivity.showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    //跳转到提交订单页面
                    Intent intent = new Intent(activity, PayDetailsActivity.class);
                    // Opens payment for the new order with card payment turned off.
                    intent.putExtra("sercard_pay_key", false);
                    intent.putExtra("order_id_key", object);
                    startActivity(intent);
                }
            }
        };
//提交订单
        OrderApi.submitOrder(activity, serverId, deposit, payMode, time, addressId, description, duration, daytime, datetime, endAddressId, area, details, listener, apiCallback);
    }

    //咨询和预约
    private void submitReservation(final BaseActivity activity, final String serverId, final String realname, final String phone, String address, String time, String content) {
        // The request and loading hooks are empty, so no progress is shown while the reservation
        // is sent.
        ResponseHandler.StringResponseListener<String> listener = new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void beforeRequest(String tag) {

            }

            @Override
            public void afterRequest(String tag) {

            }
        };
        ApiResponse.ApiCallback apiCallback = new ApiResponse.ApiCallback() {
            @Override
            public void success(Object object) {
                // A successful reply is cast to ApiResponse; a non-null reply shows the result
                // dialog.
                handleResult((ApiResponse) object);
            }

            public void handleResult(ApiResponse object) {
                if (object == null) {
                    BaseActivity.showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
//                    提交成功，显示弹框
                    DialogHelper.showResultDialog(activity, rootLayout, null, new DialogHelper.ResultDialogCallback() {
                        @Override
                        public void onConfirm(PopupWindow popupWindow, View v) {
                            // Confirming the result dialog closes this screen, since a reservation
                            // has nothing to pay.
                            popupWindow.dismiss();
                            finish();
                        }
                    });
                }
            }

            @Override
            public void error(String message) {
                BaseActivity.showShortToast(activity, message);
            }
        };
        OrderApi.submitReservation(activity, serverId, realname, phone, address, time, content, listener, apiCallback);
    }

    //商品详情
    private void loadServerDetail(final BaseActivity activity) {
        // Fetches the detail for the current service type. Both afterRequest and error stop the
        // refresh spinner.
        ServerApi.loadServerDetail(activity, serverType, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void beforeRequest(String tag) {

            }

            @Override
            public void afterRequest(String tag) {
                swipeRefresh.setRefreshing(false);
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object object) {
                handleDetail((ServerDetailResponse.Detail) object);
            }

            @Override
            public void error(String message) {
                BaseActivity.showShortToast(activity, message);
                swipeRefresh.setRefreshing(false);
            }

            public void handleDetail(ServerDetailResponse.Detail object) {
                if (object == null) {
                    BaseActivity.showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    //加载详情成功
                    dayCode = null;
                    timeCode = null;
                    timeSelect = null;
                    selectedIndex = 0;
                    //钟点工的时间长度初始化为0
                    hourCount = 0;
                    serviceTime = null;
                    startAddress = null;
                    addressId = null;
                    endAddress = null;
                    endAddressId = null;
                    selectedProducts = null;
                    priceView.setText(object.getPrice());
                    //set image值
                    ImageLoader.loadImage(previewImage, object.getCover_image(), activityKey
                            , screenWidth, imageHeight, 0, 0);
                    // Stored before the form is built, so the tips flow and the right-title link
                    // can already use it.
                    serviceDetail = object;
                    // Starts from the detail deposit. buildServerForm may then set it to zero, and
                    // the pickers recompute it.
                    totalDeposit = object.getDeposit();
                    nextButton.setEnabled(true);
                    payAmountView.setText(String.valueOf(DecimalFormats.formatMoney(totalDeposit)));
                    //初始化内容的布局填入数据
                    buildServerForm(serverType, object);
                }
                // Also stops the spinner when the reply was null.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    //我的地址
    private void loadAddress(final BaseActivity activity) {
        // Without a signed-in user no default address is requested, and the address stays empty
        // until picked.
        if (TheApplication.getCurrentUser() == null) {
            return;
        }
        // The request is kept in addressLoader so that a manual pick under code 1 can cancel it.
        addressLoader = UserApi.loadDefaultAddress(activity, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void beforeRequest(String tag) {

            }

            @Override
            public void afterRequest(String tag) {

            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object object) {
                handleAddress((AddressResponse.Address) object);
            }

            // Failures are ignored, and the user can still pick an address by hand.
            @Override
            public void error(String message) {

            }

            public void handleAddress(AddressResponse.Address object) {
                // A null reply leaves the current address untouched.
                if (object != null) {
                    startAddress = object;
                    addressId=object.getId();
                    if (addressView != null) {
                        addressView.setText(object.getServer_address());
                    }
                }
            }
        });
    }

    public void refreshData() {
        // Posted so it runs once the layout is ready. The listener is called directly because
        // setRefreshing(true) only shows the spinner and does not fire onRefresh.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                refreshListener.onRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and results without data change nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 2) {//时间选择结果
                String dayContent = data.getStringExtra("day_key");
                timeCode = data.getStringExtra("time_key");
                timeSelect = data.getStringExtra("time_select_key");
                if (dateView != null) {
                    // The picker's selected-time text is shown when present; otherwise the day is
                    // shown with a period label chosen by whether the time code is 1.
                    if (timeSelect != null) {
                        dateView.setText(timeSelect);
                    } else {
                        String timeContent = "";
                        if (timeCode != null && timeCode.equals("1")) {
                            timeContent = "";
                        } else {
                            timeContent = "";
                        }
                        dateView.setText(dayContent + timeContent);
                    }
                }
                // Both values are derived on every date result, so a new pick replaces dayCode and
                // serviceTime together.
                dayCode = String.valueOf(DateUtils.parseDay(dayContent));
                serviceTime = String.valueOf(DateUtils.parseTime(timeSelect));
            } else if (requestCode == 1) {
                startAddress = (AddressResponse.Address) data.getSerializableExtra("address_key");
                if (startAddress != null) {
                    // Cancelling the pending default-address request keeps a slow reply from
                    // replacing the address the user just chose.
                    RequestManager.getInstance(this).cancelRequest(addressLoader, true);
                    if (addressView != null) {
                        addressView.setText(startAddress.getServer_address());
                    }
                    addressId = startAddress.getId();
                }
            } else if (requestCode == 3) {
                // Only the movehouse form starts request code 3, so this fills the destination.
                endAddress = (AddressResponse.Address) data.getSerializableExtra("address_key");
                if (endAddress != null) {
                    if (endAddressView != null) {
                        endAddressView.setText(endAddress.getServer_address());
                    }
                    endAddressId = endAddress.getId();
                }
            } else if (requestCode == 4) {
                //从地址选择返回
                String provinceContent = data.getStringExtra("province");
                String cityContent = data.getStringExtra("city_key");
                String adContent = data.getStringExtra("ad_key");
                String snippetContent = data.getStringExtra("snippet_key");
                float longitude = data.getFloatExtra("longitude_key", 0);
                float latitude = data.getFloatExtra("latitude_key", 0);
                // The map result is joined without separators into mapAddress, which the
                // reservation forms send as the address.
                mapAddress = provinceContent + cityContent + adContent + snippetContent;
                addressView.setText(mapAddress);
            }
        }
        // Passes the result on to the base class after handling it here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void doBack() {
        // Finishes the activity after the base class's own back handling.
        super.doBack();
        finish();
    }

    /**
     * 选择确定后的回调
     */
    public interface ConfirmCallback {
        /**
         * Runs once validation has passed and any tips dialog has been confirmed; each form
         * supplies one that sends its own order or reservation.
         */
        void onConfirm();
    }
}
