/*
 * Collects the details for a nurse-worker order and submits them. start() packs three serializable
 * service objects into the Intent; onCreate unpacks them, builds the order task, and then calls
 * initViews and bindClickListeners in that order, because the listeners attach to views found in
 * initViews. The hospital comes back through onActivityResult, the worker type and start time come
 * from popups, and bed, contact and note are typed in. addOrder runs validateInput and only then
 * sends the OrderSummary from buildOrderRequest through orderPresenter, with PayOrderSubscriber
 * receiving the outcome.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.nurse.Hospital;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerServiceDetailObject;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.EntityTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HospitalOrderClient;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.ChannelUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.welrodex.ala.hcholdings.housekeeping.utils.hourpicker2.HourPopup;
import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.TimeSelectPopup;
import com.squareup.picasso.Picasso;

public class ByNurseWorkerOrderActivity extends BaseActivity {
    private static final String SERVICE_INFO_KEY = "service_info";
    private static final String SERVICE_NEED_KEY = "service_need";
    private static final String SERVICE_KEY = "service";
    private WorkerServiceDetailObject.Service_infoObject serviceInfo;
    private WorkerServiceDetailObject.Service_needObject serviceNeed;
    private WorkerServiceDetailObject.ServiceObject service;

    private ImageView backButton;
    private TextView titleView,totalAmountView;
    private RelativeLayout hospitalLayout,serverTimeLayout;
    private EditText bedEdit,nameEdit,phoneEdit,otherEdit;
    private ImageView avatarView;
    private TextView companyView,serverTimeView,serverMoneyView;
    TextView serverTypeView;
    private RelativeLayout serverTypeLayout;

    private TextView hospitalView;
    private TimeSelectPopup timePicker;
    /**
     * Values below 1000 are treated as no start time chosen, both by validateInput and by
     * refreshStartTimeView.
     */
    int startTime;

    private View.OnClickListener clickListener;

    private HourPopup serverTypePicker;
    private ObservableTask orderPresenter;
    public static void start(Context context, WorkerServiceDetailObject.Service_infoObject serviceInfo, WorkerServiceDetailObject.Service_needObject serviceNeed, WorkerServiceDetailObject.ServiceObject service) {
        Intent intent = new Intent(context, ByNurseWorkerOrderActivity.class);
        intent.putExtra(SERVICE_INFO_KEY, serviceInfo);
        intent.putExtra(SERVICE_NEED_KEY, serviceNeed);
        intent.putExtra(SERVICE_KEY, service);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        serviceInfo = (WorkerServiceDetailObject.Service_infoObject)intent.getSerializableExtra(SERVICE_INFO_KEY);
        serviceNeed = (WorkerServiceDetailObject.Service_needObject)intent.getSerializableExtra(SERVICE_NEED_KEY);
        // This logging call dereferences serviceNeed and its service type, so the Intent must
        // carry a non-null Service_needObject that has a service type.
        AppLog.logLogout("service_type"+serviceNeed.getService_type().toString());
        service = (WorkerServiceDetailObject.ServiceObject)intent.getSerializableExtra(SERVICE_KEY);
        setContentView(R.layout.activity_nurse_worker_order);
        // Orders are sent through an EntityTask typed to OrderContracts.OrderSummary, which wraps
        // OrderSourceThirdImpl over a HospitalOrderClient built on the shared HTTP client.
        orderPresenter = new EntityTask<>(OrderContracts.OrderSummary.class,
                new OrderSource.OrderSourceThirdImpl(this, new HospitalOrderClient(MyApp.getHttpClient())));
        initViews();
        bindClickListeners();
    }
    private void initViews()
    {
        titleView = (TextView)findViewById(R.id.textViewToolBarTitle);
        titleView.setText("确定下单");
        titleView.setTextColor(getResources().getColor(R.color.black));
        backButton = (ImageView)findViewById(R.id.imageViewBack);
        totalAmountView = (TextView)findViewById(R.id.total_amount);
        // The footer shows the deposit, not the service price, as a two-colour HTML string;
        // Html.fromHtml turns the font tags into styled text.
        String htmlStr = "<font color=#333333>定金：</font><font color=#f26522>&#65509 "
                +service.getDeposit()+"</font>";
        totalAmountView.setText(Html.fromHtml(htmlStr));
        hospitalLayout = (RelativeLayout)findViewById(R.id.relativeLayoutHospital);
        hospitalView = (TextView)findViewById(R.id.textViewHospital);
        bedEdit = (android.widget.EditText)findViewById(R.id.editTextBed);
        nameEdit = (EditText)findViewById(R.id.editTextName);
        phoneEdit = (EditText)findViewById(R.id.editTextPhone);
        serverTimeLayout = (RelativeLayout)findViewById(R.id.relativeLayoutServerTime);
        serverTimeView = (TextView)findViewById(R.id.textViewServerTime);
        serverMoneyView = (TextView)findViewById(R.id.textViewServerMoney);
        serverMoneyView.setText("("+service.getService_price()+")");
        avatarView = (ImageView)findViewById(R.id.circleImageViewAvatar);
        companyView = (TextView)findViewById(R.id.textViewServerCompany);
        companyView.setText(serviceInfo.getCompany_name());
        String imgUrl = serviceInfo.getCover_image();
        // A null or empty cover image URL uses the default icon directly; otherwise Picasso loads
        // the URL and shows the default icon until the image arrives.
        if (imgUrl == null || imgUrl.equals("")) {
            avatarView.setImageResource(R.drawable.default_user_icon);
        }
        else {
            Picasso.with(MyApp.getInstance())
                    .load(imgUrl)
                    .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.default_user_icon))
                    .into(avatarView);

        }
        serverTypeLayout = (RelativeLayout)findViewById(R.id.relativeLayoutServerType);
        serverTypeView = (TextView)findViewById(R.id.textViewServerType);
        // The worker-type popup is anchored to its row and given the service types from
        // serviceNeed; PriceTextUpdater receives its selections.
        serverTypePicker = new HourPopup(this, serverTypeLayout, serviceNeed.getService_type());
        serverTypePicker.setListener(new PriceTextUpdater(this));

        otherEdit = (EditText)findViewById(R.id.editTextOther);
        timePicker = new TimeSelectPopup(this,
                serverTimeLayout,serviceNeed.getService_time());
        // The time popup starts with selection 0 and reports picks to ServiceDetailCallback.
        timePicker.setSelectedTime(0.0F);
        timePicker.setListener(new ServiceDetailCallback(this));
    }

    // validation
    private boolean validateInput() {
        // Checks run top to bottom and stop at the first failure with a toast, in this order:
        // hospital, bed, name, phone present, phone length, worker type, start time. The phone
        // rule checks length only, so any 11 characters pass, while a 10-character entry fails
        // with the length toast.
        if (hospitalView.getText().toString().equals("")) {
            Toast.makeText(this, "您还没有选择医院", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (bedEdit.getText().toString().equals("")) {
            Toast.makeText(this, "您还没有填写床位信息", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (nameEdit.getText().toString().equals("")) {
            Toast.makeText(this, "您还没有填写联系人姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (phoneEdit.getText().toString().equals("")) {
            Toast.makeText(this, "您还没有联系人手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (phoneEdit.getText().toString().length()!=11) {
            Toast.makeText(this, "手机号是11位", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (serverTypeView.getText().toString().equals("")) {
            Toast.makeText(this, "您还没有选择护工类型", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (startTime < 1000) {
            Toast.makeText(this, R.string.not_selected_start_time, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Reads every field as it is currently shown. workerType is the display text of serverTypeView
     * and price is the deposit rather than the service price. hospitalId is -1 unless a hospital
     * came back through onActivityResult.
     */
    private OrderContracts.OrderSummary buildOrderRequest() {
        String note = otherEdit.getText().toString();
        int hospitalId = this.hospitalId;
        String bedInfo = bedEdit.getText().toString();
        String contactPerson = nameEdit.getText().toString();
        String contactPhone = phoneEdit.getText().toString();
        String workerType = serverTypeView.getText().toString();
        String price = service.getDeposit();

        OrderContracts.OrderSummary request = new OrderContracts.OrderSummary(
                5, note, hospitalId, bedInfo, contactPerson, contactPhone, workerType, startTime, price,
                 ChannelUtils.getChannel(ByNurseWorkerOrderActivity.this));
        return request;
    }

    /**
     * Takes a View so it can serve as a click handler. Nothing is sent when validateInput fails,
     * and buildOrderRequest runs only after validation passes.
     */
    public void addOrder(View view) {
        if (validateInput()) {
            orderPresenter.execute(new PayOrderSubscriber(ByNurseWorkerOrderActivity.this), buildOrderRequest());
        }
    }

    /**
     * Has package access, so other classes in this package can call it. Start times below 1000
     * show the prompt text instead of a formatted date-time.
     */
    final void refreshStartTimeView() {
        if (startTime < 1000) {
            serverTimeView.setText("请选择起始时间");
        }
        else {
            serverTimeView.setText(TextFormatter.formatDateTime(startTime));
        }
    }

    private void bindClickListeners() {
        // A single ToolbarClickListener instance is shared by the back icon and the hospital row.
        clickListener = new ToolbarClickListener(this);

        backButton.setOnClickListener(clickListener);
        hospitalLayout.setOnClickListener(clickListener);
    }

    // activity result
    private String hospitalName;
    /**
     * -1 means no hospital has been returned yet.
     */
    int hospitalId = -1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1231 with RESULT_OK carries a Hospital under "return_hospital". Its id goes
        // into the order and its name into hospitalView, and that text is what satisfies the
        // hospital check in validateInput.
        if (requestCode == 1231 && resultCode == RESULT_OK) {
            Hospital returnHospital = (Hospital) data.getSerializableExtra("return_hospital");
            hospitalId = returnHospital.getId();
            hospitalName = returnHospital.getName();
            hospitalView.setText(hospitalName);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so pressing back opens a confirm dialog through
        // DialogUtils instead of closing the screen at once.
        DialogUtils.showConfirmDialog(this, "下单尚未完成,确定退出?");
    }

}
