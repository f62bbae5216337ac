/*
 * Order confirmation screen for an hourly service. It starts with serialized service info, the
 * service needs and a per-hour deposit string, and onCreate wires the views, two picker popups,
 * the demand grid and the request executor. An hour count goes through updateDuration, which
 * recomputes the total shown. The address comes back from ChooseAddressActivity through
 * onActivityResult. addOrder checks duration, address and start time, then shows a progress dialog
 * and sends an OrderPayload built from the current fields.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.AddressViewObject;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.ChooseAddressActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ExtendEditText;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ByhourIntroResult;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.EntityTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HourlyOrderClient;
import com.welrodex.ala.hcholdings.housekeeping.utils.ChannelUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.DecimalFormats;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.welrodex.ala.hcholdings.housekeeping.utils.a.HourPickerPopup;
import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.TimeSelectPopup;
import com.squareup.picasso.Picasso;

public class ByHourOrderActivityV2 extends BaseActivity {

    private static final String EXTRA_SERVICE_INFO = "service_info";
    private static final String EXTRA_SERVICE_NEED = "service_need";
    private static final String EXTRA_DEPOSIT = "deposite";
    /**
     * The two info objects travel as Serializable extras, matching the getSerializableExtra reads
     * in onCreate. The deposit is passed as text and parsed as a number each time a total is
     * computed.
     */
    public static void start(Context context,
            ByhourIntroResult.ByHourServiceInfo serviceInfo,
            ByhourIntroResult.ByhourServiceNeed serviceNeed, String deposit) {
        Intent intent = new Intent(context, ByHourOrderActivityV2.class);
        intent.putExtra(EXTRA_SERVICE_INFO, serviceInfo);
        intent.putExtra(EXTRA_SERVICE_NEED, serviceNeed);
        intent.putExtra(EXTRA_DEPOSIT, deposit);
        context.startActivity(intent);
    }
    private ByhourIntroResult.ByHourServiceInfo serviceInfo;
    private ByhourIntroResult.ByhourServiceNeed serviceNeed;
    RelativeLayout timeItemLayout;
    TextView startTimeText;
    ImageView companyLogo;
    TextView companyNameText;
    TextView serviceNameText;
    TextView servicePriceText;
    RecyclerView demandList;
    private LinearLayout bottomSheet;
    private ExtendEditText commentsInput;
    RelativeLayout priceItemLayout;
    RelativeLayout addressLayout;
    RelativeLayout serviceItemLayout;
    /**
     * A value below 1000, including the default 0, counts as not chosen in both updateStartTime
     * and validateOrder.
     */
    int startTime;
    HourPickerPopup priceCalculator;
    TimeSelectPopup durationSelector;
    ObservableTask requestExecutor;
    private String deposit;
    /**
     * Hours chosen. 0 means none, and an order needs at least 3.
     */
    private int duration;
    DemandAdapter demandAdapter;
    AddressViewObject address;
    private TextView durationText;

    private void initToolbar() {

        ((ImageView) findViewById(R.id.imageViewBack)).setOnClickListener(new OrderBackClickListener(this));
        TextView titleView = (TextView) findViewById(R.id.textViewToolBarTitle);
        titleView.setText("确认订单");
        titleView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * The total is hours times the deposit parsed as a double: 4 hours with deposit "50" gives
     * 200.0 before formatting. Zero skips the parse and shows the placeholder with a zero total,
     * which lets onCreate call this before anything is chosen. durationText and totalAmountText
     * must already be looked up.
     */
    void updateDuration(int hours) {
        duration = hours;
        String monetary;
        if (duration == 0) {
            durationText.setText("请选择服务时长");
            monetary = "<font color=#333333>合计金额：</font><font color=#f26522>&#65509 "
                    + DecimalFormats.formatMoney(0.0) + "</font>";
            totalAmountText.setText(Html.fromHtml(monetary));
        } else {
            monetary = "<font color=#333333>合计金额：</font><font color=#f26522>&#65509 "
                    + DecimalFormats.formatMoney(duration * Double.parseDouble(deposit)) + "</font>";
            durationText.setText(duration + "小时");
            totalAmountText.setText(Html.fromHtml(monetary));
        }
    }

    final void updateStartTime() {
        if (startTime < 1000)
            startTimeText.setText("请选择起始时间");
        else startTimeText.setText(TextFormatter.formatDateTime(startTime));
    }

    /**
     * The checks run in a fixed order, and only the first failure is shown as a toast, so a user
     * with nothing chosen sees the duration message first. Durations of 1 or 2 hours fail the same
     * way as an unset 0.
     */
    private boolean validateOrder() {
        if (duration < 3) {
            Toast.makeText(this, R.string.not_selected_duration, Toast.LENGTH_SHORT).show();
        } else if (address == null) {
            Toast.makeText(this, R.string.not_selected_address, Toast.LENGTH_SHORT).show();
        } else if (startTime < 1000) {
            Toast.makeText(this, R.string.not_selected_start_time, Toast.LENGTH_SHORT).show();
        } else return true;
        return false;
    }

    /**
     * Only called after validateOrder passes, so address is non-null. Its id is text parsed to
     * int, which throws NumberFormatException if it is not numeric. The total is computed again in
     * float and turned into text: 4 hours at "50" gives "200.0". The local duration string shadows
     * the field, so the field is read through this.
     */
    private OrderContracts.OrderPayload buildOrderRequest() {
        int addressId = Integer.parseInt(address.getId());
        int time = startTime;
        String comments = commentsInput.getText().toString();
        String totalPrice = (duration * Float.parseFloat(deposit)) + "";
        String correlativeIds = demandAdapter.getSelectedValue();
        String duration = "" + this.duration;
        return new OrderContracts.OrderPayload(addressId, time, comments,
                totalPrice, duration, correlativeIds, ChannelUtils.getChannel(this));
    }

    /**
     * Has the single View parameter that a layout onClick attribute needs. The progress dialog is
     * shown before the request starts, and the result goes to an OrderResultSubscriber holding
     * this activity.
     */
    public void addOrder(View view) {
        if (!validateOrder())
            return;
        LoadingDialogs.showProgress((Context) this, "订单处理中");
        requestExecutor.execute(
                new OrderResultSubscriber(this),
                buildOrderRequest());
    }

    /**
     * Extras are read and the executor is built before setContentView. The view lookups must come
     * before updateDuration(0), which writes to durationText and totalAmountText.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        serviceInfo = (ByhourIntroResult.ByHourServiceInfo)
                intent.getSerializableExtra(EXTRA_SERVICE_INFO);
        serviceNeed = (ByhourIntroResult.ByhourServiceNeed)
                intent.getSerializableExtra(EXTRA_SERVICE_NEED);
        deposit = intent.getStringExtra(EXTRA_DEPOSIT);
        // The executor is typed to OrderPayload and sends through OrderSourceAltImpl, backed by
        // HourlyOrderClient on the app-wide HTTP client.
        requestExecutor = new EntityTask<>(OrderContracts.OrderPayload.class,
                new OrderSource.OrderSourceAltImpl(this,
                        new HourlyOrderClient(MyApp.getHttpClient())
                )
        );
        setContentView(R.layout.activity_by_hour_order_v2);
        initToolbar();

        addressLayout = (RelativeLayout) findViewById(R.id.ret_address);
        serviceItemLayout = (RelativeLayout) findViewById(R.id.order_item1);
        priceItemLayout = (RelativeLayout) findViewById(R.id.order_item5);
        totalAmountText = (TextView) findViewById(R.id.total_amount);
        durationText = (TextView) findViewById(R.id.selected_time);
        priceCalculator = new HourPickerPopup(this, priceItemLayout, serviceNeed);
        priceCalculator.setListener(new RatingChangeListenerImpl(this));
        updateDuration(0);
        timeItemLayout = (RelativeLayout) findViewById(R.id.order_item6);
        startTimeText = (TextView) findViewById(R.id.selected_start_time);
        // Built from the service times in serviceNeed and given 0.0 as its selected time. Its
        // listener is an AddressResultListener holding this activity.
        durationSelector = new TimeSelectPopup(this, timeItemLayout,
                serviceNeed.getService_time());
        durationSelector.setSelectedTime(0.0f);
        durationSelector.setListener(new AddressResultListener(this));

        companyLogo = (ImageView) findViewById(R.id.company_logo);
        companyNameText = (TextView) findViewById(R.id.company_name);
        serviceNameText = (TextView) findViewById(R.id.service_name);
        servicePriceText = (TextView) findViewById(R.id.service_price);
        companyNameText.setText(serviceInfo.company_name);
        servicePriceText.setText("(" + serviceInfo.service_price + ")");
        serviceNameText.setText(serviceInfo.order_type_name);
        String logo = serviceInfo.cover_image;
        // Picasso is only called when a non-empty logo URL is present, and it shows an orange
        // color drawable until the image arrives. Without a URL, the view keeps its layout
        // default.
        if (logo != null && !logo.equals(""))
            Picasso.with(MyApp.getInstance())
                    .load(logo)
                    .placeholder(MyApp.getInstance()
                            .getResources()
                            .getDrawable(R.color.Orange400))
                    .into(companyLogo);

        demandList = (RecyclerView) findViewById(R.id.select_demands);
        // Four columns per row. The adapter is built from the demand list in serviceNeed.
        demandList.setLayoutManager(new GridLayoutManager(this, 4));
        demandAdapter = DemandAdapter.create(serviceNeed.getDemand());
        demandList.setAdapter(demandAdapter);

        bottomSheet = (LinearLayout) findViewById(R.id.bottom_sheet_add_order);
        commentsInput = (ExtendEditText)
                findViewById(R.id.added_comments);
    }

    private TextView totalAmountText;

    /*********************************
     * addresses
     ***********************************/

    public void selectAddress(View v) {
        // Request code 123 must match the check in onActivityResult. The current address id is
        // passed, or null when none is chosen yet.
        ChooseAddressActivity.launchForResult(ByHourOrderActivityV2.this,
                123, address != null ? address.getId() : null);
    }

    /**
     * Hides the address block while no address is set. Otherwise the tag shows only when
     * non-empty: "家" gets the orange background and "公司" the blue one, and any other tag keeps
     * whatever background the view already had. getTag must not return null, since equals is
     * called on it. A SelectAddressClickListener is attached again on each update.
     */
    private void updateAddressView() {
        if (address == null) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            TextView rv_address_title = (TextView) addressLayout.findViewById(R.id.rv_address_title);
            TextView rv_address_subtitle = (TextView) addressLayout.findViewById(R.id.rv_address_subtitle);
            TextView rv_address_tag = (TextView) addressLayout.findViewById(R.id.rv_address_tag);
            rv_address_tag.setText(address.getTag());
            if (address.getTag().equals("")) {
                rv_address_tag.setVisibility(View.GONE);
            } else {
                rv_address_tag.setVisibility(View.VISIBLE);
                if (address.getTag().equals("家")) {
                    rv_address_tag.setBackgroundResource(R.drawable.corner_orange);
                }
                if (address.getTag().equals("公司")) {
                    rv_address_tag.setBackgroundResource(R.drawable.corner_blue);
                }
            }
            rv_address_title.setText(address.getContactLabel());
            rv_address_subtitle.setText(address.getElevatorLabel());
            addressLayout.setOnClickListener(new SelectAddressClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 123 is used, and data is then expected to carry the
        // address under "address_KEY". A cancelled chooser leaves the previous address in place.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            address = (AddressViewObject) data.getSerializableExtra("address_KEY");
            updateAddressView();
        }
    }

    /**
     * super is not called, so Back shows the confirm dialog instead of closing the screen
     * directly.
     */
    @Override
    public void onBackPressed() {
        DialogUtils.showConfirmDialog(this, "下单尚未完成,确定退出?");
    }
}
