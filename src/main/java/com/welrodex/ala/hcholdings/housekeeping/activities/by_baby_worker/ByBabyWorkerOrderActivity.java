/*
 * Collects the details for a baby-worker order and submits it. start passes the service, service
 * info, service need and deposit as intent extras. onCreate reads them, builds the order task and
 * fills the header, deposit line, time picker, logo and demand grid. The address comes back from
 * ChooseAddressActivity under request code 123. addOrder(View) checks the address and start time,
 * optionally asks for confirmation, and then addOrder() sends an OrderDetail built from the
 * current state to the order task.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import android.app.AlertDialog;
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
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.DemandAdapter;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ExtendEditText;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerServiceDetailObject;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.EntityTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.BaomuOrderClient;
import com.welrodex.ala.hcholdings.housekeeping.utils.ChannelUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.TimeSelectPopup;
import com.squareup.picasso.Picasso;

public class ByBabyWorkerOrderActivity extends BaseActivity {
    private static final String KEY_SERVICE = "service";
    private static final String KEY_DEPOSITE = "deposite";
    private static final String KEY_SERVICE_NEED = "service_need";
    private static final String KEY_SERVICE_INFO = "service_info";
    TimeSelectPopup timePicker;
    TextView selectedStartTimeView;
    TextView companyNameView;
    TextView serviceNameView;
    TextView servicePriceView;
    ImageView companyLogoView;
    ObservableTask orderRequester;
    RecyclerView demandsRecycler;
    DemandAdapter demandAdapter;
    AddressViewObject selectedAddress;
    RelativeLayout addressLayout;
    RelativeLayout serviceLayout;
    RelativeLayout orderItem5Layout;
    RelativeLayout startTimeLayout;
    private WorkerServiceDetailObject.Service_infoObject serviceInfo;
    private WorkerServiceDetailObject.Service_needObject serviceNeed;
    private WorkerServiceDetailObject.ServiceObject service;
    private String deposit;
    private TextView totalAmountView;
    /**
     * Starts at 0; any value below 1000 counts as not yet chosen, both for display and for
     * validation.
     */
    int startTime;

    private LinearLayout bottomSheetLayout;
    private ExtendEditText commentsInput;

    public static void start(Context context, WorkerServiceDetailObject.ServiceObject service, WorkerServiceDetailObject.Service_infoObject serviceInfo, WorkerServiceDetailObject.Service_needObject serviceNeed, String deposit) {
        Intent starter = new Intent(context, ByBabyWorkerOrderActivity.class);
        starter.putExtra(KEY_SERVICE, service);
        starter.putExtra(KEY_SERVICE_INFO, serviceInfo);
        starter.putExtra(KEY_SERVICE_NEED, serviceNeed);
        starter.putExtra(KEY_DEPOSITE, deposit);
        context.startActivity(starter);
    }

    private void initToolbar() {
        ImageView backView = (ImageView) findViewById(R.id.imageViewBack);
        backView.setOnClickListener(new BackClickListener2(this));


        TextView title = (TextView) findViewById(R.id.textViewToolBarTitle);
        title.setText("确认订单");
        title.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Example: with startTime still 0 the view shows the prompt to pick a start time; a value of
     * 1000 or more is passed to TextFormatter.formatDateTime.
     */
    final void updateStartTimeText() {
        if (startTime < 1000)
            selectedStartTimeView.setText("请选择起始时间");
        else
            selectedStartTimeView.setText(TextFormatter.formatDateTime(startTime));
    }


    /**
     * The do-while(false) gives each check a break, so only the first missing item is reported by
     * a toast and the later checks are skipped.
     */
    private boolean validateOrder() {
        boolean validated = false;
        do {
            if (selectedAddress == null) {
                Toast.makeText(ByBabyWorkerOrderActivity.this, R.string.not_selected_address, Toast.LENGTH_SHORT).show();
                break;
            }
            if (startTime < 1000) {
                Toast.makeText(ByBabyWorkerOrderActivity.this, R.string.not_selected_start_time, Toast.LENGTH_SHORT).show();
                break;
            }
            validated = true;
        } while (false);
        return validated;
    }

    private OrderContracts.OrderDetail buildOrderInput() {
        // The address id is parsed to an int and turned back into text, so an id such as "0042" is
        // sent as "42", and a non-numeric id throws NumberFormatException. Callers run
        // validateOrder first, which keeps selectedAddress non-null here.
        int serviceId = Integer.parseInt(selectedAddress.getId());
        int startTime = this.startTime;
        String remarks = commentsInput.getText().toString();
        // The demands string comes from the selections made in the grid built in onCreate.
        String demands = demandAdapter.getSelectedValue();
        return new OrderContracts.OrderDetail(6, "" + serviceId, startTime, deposit, remarks, demands, ChannelUtils.getChannel(this));
    }

    final void addOrder() {
        // The input is built at call time, so remarks and demand selections made before this point
        // are included.
        orderRequester.execute(new PayResultSubscriber(this), buildOrderInput());
    }

    public void addOrder(View view) {
        /**
         * 1. validateInput
         * 2. call addOrder
         */
        if (this.validateOrder()) {
            // When service is null nothing is submitted and no message is shown, even after
            // validation passes.
            if (service != null) {
                // A confirm flag of 1 shows the server-supplied confirm message first and leaves
                // the next step to the dialog's listeners; any other value submits at once.
                if (service.getConfirm() == 1) {
                    AlertDialog alertDialog = new AlertDialog.Builder(ByBabyWorkerOrderActivity.this)
                            .setTitle("提示")
                            .setMessage(service.getConfirm_msg())
                            .setPositiveButton("确定", new ConfirmDialogListener(this))

                            .setNegativeButton("取消", new CancelDialogListener(this))
                            .create();
                    alertDialog.show();
                } else {
                    addOrder();
                }
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // The info and need extras must be present, because onCreate reads from both without null
        // checks.
        serviceInfo = (WorkerServiceDetailObject.Service_infoObject) intent.getSerializableExtra(KEY_SERVICE_INFO);
        serviceNeed = (WorkerServiceDetailObject.Service_needObject) intent.getSerializableExtra(KEY_SERVICE_NEED);
        service = (WorkerServiceDetailObject.ServiceObject) intent.getSerializableExtra(KEY_SERVICE);
        deposit = intent.getStringExtra(KEY_DEPOSITE);
        // The task takes OrderDetail input and reaches the server through an order source that
        // wraps the shared HTTP client.
        orderRequester = new EntityTask<>(
                OrderContracts.OrderDetail.class,
                new OrderSource.OrderSourceBasicImpl(this, new BaomuOrderClient(MyApp.getHttpClient())));
        setContentView(R.layout.activity_baomu_order_v2);
        initToolbar();
        addressLayout = (RelativeLayout) findViewById(R.id.ret_address);
        serviceLayout = (RelativeLayout) findViewById(R.id.order_item1);
        orderItem5Layout = (RelativeLayout) findViewById(R.id.order_item5);
        totalAmountView = (TextView) findViewById(R.id.total_amount);
        String amountTextFormat = "<font color=#333333>定金：</font><font color=#f26522>&#65509 %s</font>";
        // String.format puts the deposit into the HTML template; a null deposit shows as the text
        // null.
        totalAmountView.setText(Html.fromHtml(String.format(amountTextFormat, deposit)));
        startTimeLayout = (RelativeLayout) findViewById(R.id.order_item6);
        selectedStartTimeView = (TextView) findViewById(R.id.selected_start_time);
        // The picker is anchored to the start-time row, uses the service times from serviceNeed
        // and starts with 0 selected.
        timePicker = new TimeSelectPopup(this, startTimeLayout, serviceNeed.getService_time());
        timePicker.setSelectedTime(0f);
        timePicker.setListener(new StartTimeSelectListener(this));
        companyLogoView = (ImageView) findViewById(R.id.company_logo);
        companyNameView = (TextView) findViewById(R.id.company_name);
        serviceNameView = (TextView) findViewById(R.id.service_name);
        servicePriceView = (TextView) findViewById(R.id.service_price);

        companyNameView.setText(serviceInfo.getCompany_name());
        servicePriceView.setText("(" + serviceInfo.getService_price() + ")");
        serviceNameView.setText(serviceInfo.getOrder_type_name());
        String company_logoUrl = serviceInfo.getCover_image();
        // The logo is loaded only for a non-empty URL, with an orange placeholder while it loads;
        // otherwise the image view keeps its layout default.
        if (company_logoUrl != null && !company_logoUrl.equals("")) {
            Picasso.with(MyApp.getInstance()).load(company_logoUrl).placeholder(MyApp.getInstance().getResources().getDrawable(R.color.Orange400)).into(companyLogoView);
        }

        demandsRecycler = (RecyclerView) findViewById(R.id.select_demands);
        // Demand options are laid out four per row.
        demandsRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        demandAdapter = DemandAdapter.create(serviceNeed.getDemand());
        demandsRecycler.setAdapter(demandAdapter);
        bottomSheetLayout = (LinearLayout) findViewById(R.id.bottom_sheet_add_order);

        commentsInput = (ExtendEditText) findViewById(R.id.added_comments);
    }

    private void updateAddressView() {
        // Without an address the whole address row is hidden.
        if (selectedAddress == null) {
            addressLayout.setVisibility(View.GONE);
        } else {

            addressLayout.setVisibility(View.VISIBLE);

            TextView address_title = (TextView) addressLayout.findViewById(R.id.rv_address_title);
            TextView address_info = (TextView) addressLayout.findViewById(R.id.rv_address_subtitle);
            TextView address_tag = (TextView) addressLayout.findViewById(R.id.rv_address_tag);
            address_tag.setText(selectedAddress.getTag());

            // An empty tag hides the label; the two known tag texts get an orange or blue
            // background, and any other tag keeps the layout's background.
            if (selectedAddress.getTag().equals("")) {
                address_tag.setVisibility(View.GONE);
            } else {
                address_tag.setVisibility(View.VISIBLE);
                if (selectedAddress.getTag().equals("家")) {
                    address_tag.setBackgroundResource(R.drawable.corner_orange);
                }
                if (selectedAddress.getTag().equals("公司")) {
                    address_tag.setBackgroundResource(R.drawable.corner_blue);
                }
            }
            address_title.setText(selectedAddress.getContactLabel());
            address_info.setText(selectedAddress.getElevatorLabel());
            // The listener is set again on every refresh and is attached only once an address
            // exists.
            addressLayout.setOnClickListener(new AddressClickListener(this));

        }
    }

    public void selectAddress(View view) {
        // Passes the current address id, or null when none is chosen yet; the result returns
        // through onActivityResult under the same code 123.
        ChooseAddressActivity.launchForResult(this, 123, selectedAddress != null ? selectedAddress.getId() : null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == RESULT_OK) {
            // The chosen address arrives as a serializable extra under address_KEY and replaces
            // the previous one before the row is redrawn.
            selectedAddress = (AddressViewObject) data.getSerializableExtra("address_KEY");
            updateAddressView();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through a confirm dialog that warns the order is not finished, instead of
        // closing the screen right away.
        DialogUtils.showConfirmDialog(this, "下单尚未完成,确定退出?");
    }
}
