/*
 * Order form for booking one chosen staff member. start() passes the service type and a
 * PickStaffInfo through the intent, and onCreate binds that info to the views, then asks the page
 * loader for page data through PickStaffPageSubscriber. The user picks an address through
 * ChooseAddressActivity and onActivityResult, plus a start time and an interview option.
 * addOrder(View) checks these, consults the service status and confirm flag in pageData, and hands
 * an OrderBuilder to the order presenter with OrderCreatedSubscriber. Fields are package-visible
 * so the listeners and subscribers in this package can read and change them.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.welrodex.ala.hcholdings.housekeeping.fetch.HomeAccountRequest;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderSource;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PickStaffPageRet;
import com.welrodex.ala.hcholdings.housekeeping.loaders.EntityTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.HomeAccountLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.PickStaffPageFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.PickStaffRemoteFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CompanyContract;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffPageFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.DeviceIdProvider;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.TimeSelectPopup;
import com.squareup.picasso.Picasso;

import java.io.Serializable;

public class PickStaffActivity extends BaseActivity {

    /**
     * These intent extra keys are shared by start() and onCreate; a key or type mismatch would
     * drop the value to its default.
     */
    private static final String SERVICE_TYPE_EXTRA = "service_type_key";
    private static final String STAFF_INFO_EXTRA = "staff_info_key";

    ObservableTask pickStaffPresenter;
    ObservableTask addOrderPresenter;

    StaffPageFetcher.StaffPageRequest pickStaffRequest;

    PickStaffPageRet.PickStaffData pageData;

    CheckBox interviewNeededCheck;
    CheckBox interviewNotNeededCheck;
    RecyclerView demandsList;
    DemandAdapter workTimeSelector;
    AddressViewObject selectedAddress;

    RelativeLayout addressLayout;
    RelativeLayout orderItem1Layout;
    RelativeLayout orderItem6Layout;
    TextView selectedStartTimeText;

    TextView personTypeText;
    TextView personNameText;
    TextView personAgeText;
    TextView personMoneyText;
    TextView monthlyPayText;
    TextView personStrengthText;
    TextView totalAmountText;
    TimeSelectPopup imageLoader;
    ImageView photoImage;
    EditText commentsEdit;

    LinearLayout bottomSheetLayout;

    int serviceType;

    /**
     * Starts true to match interviewNeededCheck being checked in bindStaffViews; buildOrderRequest
     * passes it to setStatus.
     */
    boolean needInterview = true;
    /**
     * A value below 1000 counts as "no time chosen" in both refreshStartTimeText and
     * validateOrder, so the default 0 blocks ordering.
     */
    int startTime;
    private PickStaffInfo staffInfo;

    /**
     * One listener instance serves both interview check boxes.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new InterviewOptionListener(this);

    public static void start(Context context, int serviceType, PickStaffInfo info) {
        Intent starter = new Intent(context, PickStaffActivity.class);
        starter.putExtra(SERVICE_TYPE_EXTRA, serviceType);
        starter.putExtra(STAFF_INFO_EXTRA, info);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // -11 is the fallback when the extra is missing, and it still flows into the company
        // request and the order.
        serviceType = getIntent().getIntExtra(SERVICE_TYPE_EXTRA, -11);
        // staffInfo must be present, because bindStaffViews reads its fields without a null check.
        staffInfo = (PickStaffInfo) getIntent().getSerializableExtra(STAFF_INFO_EXTRA);

        pickStaffRequest = new StaffPageFetcher.StaffPageRequest(CompanyContract.CompanyRequest.fromCompanyType(serviceType));

        setContentView(R.layout.activity_pick_staff);

        // Two presenters: one loads page data for pickStaffRequest, and the other submits the
        // order that buildOrderRequest produces.
        pickStaffPresenter = new HomeAccountLoader(new HomeAccountRequest.HomeAccountRequestImpl(MyApp.getInstance(), new PickStaffPageFetcherImpl(MyApp.getHttpClient())));
        addOrderPresenter = new EntityTask<>(OrderContracts.OrderBuilder.class, new OrderSource.OrderSourceFourthImpl(this, new PickStaffRemoteFetcher(MyApp.getHttpClient())));

        setupToolbar();


        bindStaffViews();

        // Started last, after every view is bound.
        pickStaffPresenter.execute(new PickStaffPageSubscriber(this), pickStaffRequest);
    }

    final void refreshStartTimeText() {
        // Example: a startTime of 0 shows the prompt text, while 1000 or more is formatted by
        // TextFormatter.
        if (startTime < 1000)
            selectedStartTimeText.setText("请选择起始时间");
        else selectedStartTimeText.setText(TextFormatter.formatDateTime(startTime));
    }

    private void setupToolbar() {
        ImageView closeIcon = (ImageView) findViewById(R.id.imageViewBack);
        closeIcon.setOnClickListener(new PickStaffBackClickListener(this));

        TextView title = (TextView) findViewById(R.id.textViewToolBarTitle);
        title.setText(R.string.pick_staff_title);
        title.setTextColor(getResources().getColor(R.color.black));
    }

    private void bindStaffViews() {
        addressLayout = (RelativeLayout) findViewById(R.id.ret_address);
        orderItem1Layout = (RelativeLayout) findViewById(R.id.order_item1);
        orderItem6Layout = (RelativeLayout) findViewById(R.id.order_item6);
        selectedStartTimeText = (TextView) findViewById(R.id.selected_start_time);
        personTypeText = (TextView) findViewById(R.id.person_type);
        personTypeText.setText(staffInfo.serviceType);


        // Picks the badge background by service type text: "育婴师" and any unlisted type get green,
        // and "月嫂" gets red. Switching on a String needs serviceType to be non-null.
        switch (staffInfo.serviceType) {
            case "育婴师":
                personTypeText.setBackgroundResource(R.drawable.activity_favorites_item_corner_green_background);
                break;
            case "月嫂":
                personTypeText.setBackgroundResource(R.drawable.activity_favorites_item_corner_red_background);
                break;
            default:
                personTypeText.setBackgroundResource(R.drawable.activity_favorites_item_corner_green_background);
                break;
        }

        personNameText = (TextView) findViewById(R.id.person_name_tv);
        personNameText.setText(staffInfo.staffName);
        personAgeText = (TextView) findViewById(R.id.person_age_tv);
        personAgeText.setText(staffInfo.age);
        personMoneyText = (TextView) findViewById(R.id.person_money_tv);
        personMoneyText.setText(staffInfo.Salary);
        monthlyPayText = (TextView) findViewById(R.id.person_monthlyPay_tv);
        monthlyPayText.setText(staffInfo.description1);
        personStrengthText = (TextView) findViewById(R.id.person_strength);
        personStrengthText.setText(staffInfo.description2);

        photoImage = (ImageView) findViewById(R.id.photo_image);
        Picasso.with(this).load(staffInfo.coverImg).placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.service_default)).into(photoImage);
        interviewNeededCheck = (CheckBox) findViewById(R.id.interview_needed);
        // Checked before the listener is attached, so this initial state does not trigger
        // InterviewOptionListener.
        interviewNeededCheck.setChecked(true);
        interviewNeededCheck.setOnCheckedChangeListener(checkedChangeListener);

        interviewNotNeededCheck = (CheckBox) findViewById(R.id.interview_needed_not);
        interviewNotNeededCheck.setOnCheckedChangeListener(checkedChangeListener);

        totalAmountText = (TextView) findViewById(R.id.total_amount);
        demandsList = (RecyclerView) findViewById(R.id.select_demands);
        // Demand options lay out four per row.
        demandsList.setLayoutManager(new GridLayoutManager(this, 4));

        bottomSheetLayout = (LinearLayout) findViewById(R.id.bottom_sheet_add_order);
        commentsEdit = (EditText) findViewById(R.id.added_comments);
    }

    /**
     * Checks in order that page data has loaded, an address is chosen and a start time is chosen.
     * The first failure shows its toast and returns false, so a tap shows only one message.
     */
    private boolean validateOrder() {
        boolean passed = false;
        if (pageData == null) {
            Toast.makeText(this, R.string.wait_for_server, Toast.LENGTH_SHORT).show();
        } else if (selectedAddress == null) {
            Toast.makeText(this, R.string.not_selected_address, Toast.LENGTH_SHORT).show();
        } else if (startTime < 1000) {
            Toast.makeText(this, R.string.not_selected_start_time, Toast.LENGTH_SHORT).show();
        } else passed = true;
        return passed;
    }

    /**
     * Callers must run validateOrder first, since buildOrderRequest dereferences pageData and
     * selectedAddress.
     */
    final void addOrder() {
        addOrderPresenter.execute(new OrderCreatedSubscriber(this), buildOrderRequest());
    }

    /**
     * After validation, a service status other than 1 shows the server's msg and stops. With
     * status 1, a confirm value of 1 first shows confirm_msg in a dialog whose positive button
     * goes through AddOrderDialogListener; any other confirm value submits at once.
     */
    public void addOrder(View view) {
        if (validateOrder()) {
            if (pageData.getService().getStatus() == 1) {

                if (pageData.getService().getConfirm() == 1) {

                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage(pageData.getService().getConfirm_msg())
                            .setPositiveButton("确定", new AddOrderDialogListener(this))
                            .setNegativeButton("取消", new CancelDialogListener(this))
                            .create().show();


                } else {
                    addOrder();
                }

            } else {

                DialogUtils.showMessage(this, pageData.getService().getMsg());
            }


        }
    }

    /**
     * The staff id becomes a string (42 becomes "42"), the deposit comes from the loaded page
     * data, and needInterview is applied afterwards via setStatus.
     */
    private OrderContracts.OrderBuilder buildOrderRequest() {
        OrderContracts.OrderBuilder builder = new OrderContracts.OrderBuilder(
                serviceType,
                selectedAddress.getId(),
                startTime, pageData.getService().getDeposit(),
                commentsEdit.getText().toString(),
                workTimeSelector.getSelectedValue(), staffInfo.staffId + "", DeviceIdProvider.getDeviceId());
        builder.setStatus(needInterview);
        return builder;
    }

    public void selectAddress(View view) {
        // Request code 123 must match the check in onActivityResult; the current address id is
        // passed along, or null if none is chosen yet.
        ChooseAddressActivity.launchForResult(this, 123, selectedAddress != null ? selectedAddress.getId() : null);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for request 123 replaces selectedAddress, read from the
        // "address_KEY" extra, so a cancelled pick keeps the previous address.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                selectedAddress = (AddressViewObject) intent.getSerializableExtra("address_KEY");
                refreshAddressView();
            }
        }
    }

    private void refreshAddressView() {
        // An empty tag hides the tag label; "家" gets orange, "公司" gets blue, and any other tag
        // keeps the layout's background. The card's click listener is set again each time an
        // address is shown.
        if (selectedAddress == null) addressLayout.setVisibility(View.GONE);
        else {
            addressLayout.setVisibility(View.VISIBLE);
            TextView viewById = (TextView) addressLayout.findViewById(R.id.rv_address_title);
            TextView textView = (TextView) addressLayout.findViewById(R.id.rv_address_subtitle);
            TextView tagtextTV = (TextView) addressLayout.findViewById(R.id.rv_address_tag);
            tagtextTV.setText(selectedAddress.getTag());
            if (selectedAddress.getTag().equals("")) {
                tagtextTV.setVisibility(View.GONE);
            } else {
                tagtextTV.setVisibility(View.VISIBLE);
                if (selectedAddress.getTag().equals("家")) {
                    tagtextTV.setBackgroundResource(R.drawable.corner_orange);
                }

                if (selectedAddress.getTag().equals("公司")) {
                    tagtextTV.setBackgroundResource(R.drawable.corner_blue);
                }
            }

            viewById.setText(selectedAddress.getContactLabel());
            textView.setText(selectedAddress.getElevatorLabel());
            addressLayout.setOnClickListener(new SelectAddressClickListener(this));

        }
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen directly and only shows this
        // confirm dialog.
        DialogUtils.showConfirmDialog(this, "下单尚未完成,确定退出?");
    }


    /**
     * Serializable so it can travel as an intent extra; the private constructor leaves create2 as
     * the only way to build one.
     */
    public static class PickStaffInfo implements Serializable {

        public String serviceType;
        public String staffName;
        public String age;
        public String Salary;
        public String description1;
        public String description2;
        public String coverImg;
        public int staffId;

        private PickStaffInfo(String serviceType, String staffName, String age, String description1, String description2, String coverImg, int staffId) {
            this.serviceType = serviceType;
            this.staffName = staffName;
            this.age = age;
            this.description1 = description1;
            this.description2 = description2;
            this.coverImg = coverImg;
            this.staffId = staffId;
        }

        public static PickStaffInfo create2(String serviceType, String staffName, String age, String description1, String description2, String coverImg, int staffId) {
            return new PickStaffInfo(serviceType, staffName, age, description1, description2, coverImg, staffId);
        }
    }
}
