/*
 * Order confirmation screen for a service: it shows the company, price, deposit and demand options
 * passed in by the launcher, lets the user pick an address and a start time, and submits the
 * order. Submission runs addOrder(View), then validateOrder, then an optional confirmation dialog,
 * then the no-argument addOrder, which builds the request and hands it to orderSubmitter with an
 * OrderResponseSubscriber. Address choice returns through onActivityResult with request 123, and
 * back presses are replaced by a confirmation dialog.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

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

public class ByBaoMuWorkerOrderActivity extends BaseActivity
{
    private TextView totalAmountText;
    // 底表
    private LinearLayout addOrderSheet;
    // 备注输入
    private ExtendEditText commentsInput;
    // 地址选择
    AddressViewObject selectedAddress;

    RelativeLayout addressLayout;
    RelativeLayout itemLayout1;
    RelativeLayout itemLayout5;
    RelativeLayout startTimeLayout;
    // 服务开始时间选择
    TimeSelectPopup startTimePicker;
    TextView selectedStartTime;

    TextView companyName;
    ImageView companyLogo;
    TextView servicePrice;
    TextView serviceName;

    RecyclerView demandList;
    DemandAdapter demandAdapter;

    private static final String SERVICE_INFO_KEY = "service_info";
    private static final String SERVICE_NEED_KEY = "service_need";
    private static final String SERVICE_KEY = "service";
    private static final String DEPOSIT_KEY = "deposite";
    /**
     * These four values come only from the launching intent; serviceInfo and serviceNeed must be
     * present because onCreate dereferences them, while a null service makes the submit button do
     * nothing.
     */
    private WorkerServiceDetailObject.Service_infoObject serviceInfo;
    private WorkerServiceDetailObject.Service_needObject serviceNeed;
    private WorkerServiceDetailObject.ServiceObject service;
    private String deposit;

    // 开始时间
    int startTime;

    // 下单
    ObservableTask orderSubmitter; // 下单模块





    /**
     * The three detail objects are put as serializable extras, matching the getSerializableExtra
     * calls in onCreate; the deposit goes as a plain string.
     */
    public static void start(Context context,
                             WorkerServiceDetailObject.ServiceObject service,
                             WorkerServiceDetailObject.Service_infoObject serviceInfo,
                             WorkerServiceDetailObject.Service_needObject serviceNeed,
                             String deposit) {
        Intent callIntent = new Intent(context, ByBaoMuWorkerOrderActivity.class);
        callIntent.putExtra(SERVICE_KEY, service);
        callIntent.putExtra(SERVICE_INFO_KEY, serviceInfo);
        callIntent.putExtra(SERVICE_NEED_KEY, serviceNeed);
        callIntent.putExtra(DEPOSIT_KEY, deposit);
        context.startActivity(callIntent);
    }

    /**
     * 初始化导航条
     */
    private void initToolbar()
    {
        // 后退 返回键
        ImageView back = (ImageView) findViewById(R.id.imageViewBack);
        // The toolbar back arrow goes through onBackPressed, so it raises the same
        // leave-confirmation as the system back key.
        back.setOnClickListener(new BackClickListener2(this));
        // title
        TextView title = (TextView) findViewById(R.id.textViewToolBarTitle);
        title.setText("确认订单");
        title.setTextColor(getResources().getColor(R.color.black));
    }




    /**
     * Update start time view
     */
    final void updateStartTimeText()
    {
        // Any value under 1000, including the initial 0, counts as no start time chosen;
        // validateOrder uses the same threshold, so the label and validation agree.
        if (startTime < 1000)
        {
            selectedStartTime.setText("请选择起始时间");
        } else
        {
            selectedStartTime.setText(
                    TextFormatter.formatDateTime(startTime));
        }
    }


    /**
     * 验证
     */
    private boolean validateOrder()
    {
        boolean result = false;
        // Checks run in order and stop at the first failure, so with neither address nor time
        // chosen only the address message appears.
        if (selectedAddress == null)
        {
            Toast.makeText(this, R.string.not_selected_address, Toast.LENGTH_SHORT).show();
        } else if (startTime < 1000)
        {
            Toast.makeText(this, R.string.not_selected_start_time, Toast.LENGTH_SHORT).show();
        } else
        {
            result = true;
        }

        return result;
    }


    /**
     * 构建请求数据
     */
    private OrderContracts.OrderDetail buildOrderRequest()
    {
        // 地址ID
        int addressId = Integer.parseInt(selectedAddress.getId());
        int startTimeLocal = startTime;
        // 备注
        String serverContent = commentsInput.getText().toString();
        String reqIds = demandAdapter.getSelectedValue();
        // The address id is parsed to an int and turned back into text, so a non-numeric id throws
        // NumberFormatException and an id like "0042" is sent as "42". The deposit is the one
        // passed at launch, and reqIds is whatever the demand adapter reports as selected.
        return new OrderContracts.OrderDetail(
                3,
                "" + addressId,
                startTimeLocal,
                deposit,
                serverContent,
                reqIds,
                ChannelUtils.getChannel(this));
    }


    /**
     * 提交订单
     */
    final void addOrder()
    {
        // No validation happens here; callers must have run validateOrder first, as addOrder(View)
        // does before reaching this path directly or through the dialog.
        OrderContracts.OrderDetail request = buildOrderRequest();
        orderSubmitter.execute(new OrderResponseSubscriber(this), request);
    }

    /**
     * 点击添加订单后
     */
    public void addOrder(View view)
    {
        if (!validateOrder())
            return;
        // When service is null nothing happens, not even a message; when getConfirm is 1 the user
        // must confirm in a dialog whose positive button calls addOrder(), and any other value
        // submits at once.
        if (service != null) {
            if (service.getConfirm() == 1) {
                // 提示是否下单
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(service.getConfirm_msg())
                        .setPositiveButton("确定", new ConfirmDialogListener(this))
                        .setNegativeButton("取消", new CancelDialogListener(this))
                        .create().show();
            } else {
                addOrder();
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        serviceInfo = (WorkerServiceDetailObject.Service_infoObject)intent.getSerializableExtra(SERVICE_INFO_KEY);
        serviceNeed = (WorkerServiceDetailObject.Service_needObject)intent.getSerializableExtra(SERVICE_NEED_KEY);
        service = (WorkerServiceDetailObject.ServiceObject)intent.getSerializableExtra(SERVICE_KEY);
        deposit = intent.getStringExtra(DEPOSIT_KEY);


        // The submitter pairs the OrderDetail request type with an order source backed by
        // BaomuOrderClient over MyApp's HTTP client.
        orderSubmitter=new EntityTask<>(
                OrderContracts.OrderDetail.class,
                new OrderSource.OrderSourceBasicImpl(this,
                        new BaomuOrderClient(MyApp.getHttpClient())));

        setContentView(R.layout.activity_baomu_order_v2);
        initToolbar();
        addressLayout = (RelativeLayout) findViewById(R.id.ret_address);
        itemLayout1 = (RelativeLayout) findViewById(R.id.order_item1);
        itemLayout5 = (RelativeLayout) findViewById(R.id.order_item5);
        totalAmountText = (TextView) findViewById(R.id.total_amount);
        // The deposit string sits inside the second font tag, so it shows in orange after the dark
        // label; a null deposit would be shown as the text "null".
        String html = "<font color=#333333>定金：</font><font color=#f26522>&#65509 " + deposit +"</font>";
        totalAmountText.setText(Html.fromHtml(html));

        // 服务起始时间选择
        startTimeLayout = (RelativeLayout) findViewById(R.id.order_item6);
        selectedStartTime = (TextView) findViewById(R.id.selected_start_time);
        // serviceNeed.getService_time() 服务开始时间
        startTimePicker = new TimeSelectPopup(this, startTimeLayout, serviceNeed.getService_time());
        startTimePicker.setSelectedTime(0f);
        startTimePicker.setListener(new LocationResultListener(this));

        companyLogo = (ImageView) findViewById(R.id.company_logo);
        companyName = (TextView) findViewById(R.id.company_name);
        serviceName = (TextView) findViewById(R.id.service_name);
        servicePrice = (TextView) findViewById(R.id.service_price);

        companyName.setText(serviceInfo.getCompany_name());
        servicePrice.setText("(" + serviceInfo.getService_price() + ")");
        serviceName.setText(serviceInfo.getOrder_type_name());
        String url = serviceInfo.getCover_image();
        //图片不为空就显示图片
        if (url != null && !url.equals("")) {
            Picasso.with(MyApp.getInstance())
                    .load(url)
                    .placeholder(MyApp.getInstance().getResources().getDrawable(R.color.Orange400))
                    .into(companyLogo);
        }

        demandList = (RecyclerView) findViewById(R.id.select_demands);
        // Demand options are laid out four per row; the adapter holds the selection that
        // buildOrderRequest later reads through getSelectedValue.
        demandList.setLayoutManager(new GridLayoutManager(this, 4));
        demandAdapter = DemandAdapter.create(serviceNeed.getDemand());
        demandList.setAdapter(demandAdapter);

        // 下单表单底部区块
        addOrderSheet = (LinearLayout) findViewById(R.id.bottom_sheet_add_order);
        // 备注输入控件
        commentsInput = (ExtendEditText) findViewById(R.id.added_comments);
    }

    /**
     * 选好地址显示地址 卡片
     */
    private void refreshAddressCard()
    {
        // A null address, such as a result without the address extra, hides the card.
        if (selectedAddress == null) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            // 填充数据
            TextView titleText = (TextView) addressLayout.findViewById(R.id.rv_address_title);
            TextView subtitleText = (TextView) addressLayout.findViewById(R.id.rv_address_subtitle);
            TextView tagText = (TextView) addressLayout.findViewById(R.id.rv_address_tag);
            // The tag must be non-null since equals is called on it: an empty tag hides the label,
            // "家" gets an orange background, "公司" a blue one, and any other tag keeps its previous
            // background.
            tagText.setText(selectedAddress.getTag());
            // 无标签则隐藏
            if(selectedAddress.getTag().equals("")) tagText.setVisibility(View.GONE);
            else tagText.setVisibility(View.VISIBLE);
            // 设置地址标注 蓝色或橙色
            if (selectedAddress.getTag().equals("家")) {
                tagText.setBackgroundResource(R.drawable.corner_orange);
            }
            if (selectedAddress.getTag().equals("公司")) {
                tagText.setBackgroundResource(R.drawable.corner_blue);
            }

            titleText.setText(selectedAddress.getContactLabel());
            subtitleText.setText(selectedAddress.getElevatorLabel());
            // Tapping the card reopens the address chooser through selectAddress.
            addressLayout.setOnClickListener(new AddressClickListener(this));
        }
    }


    /**
     * Request code 123 must match the check in onActivityResult; the current id, or null if none
     * is chosen yet, is handed to the chooser.
     */
    public void selectAddress(View view) {
        // 将当前选中地址(若有)传入
        ChooseAddressActivity.launchForResult(this, 123,
                selectedAddress != null ? selectedAddress.getId() : null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择地址
        if (requestCode == 123)
        {
            // On RESULT_OK the intent is assumed non-null and to carry the chosen address under
            // address_KEY; a cancel leaves the previous address and card unchanged.
            if (resultCode == RESULT_OK)
            {
                selectedAddress
                        = (AddressViewObject) data.getSerializableExtra("address_KEY");
                refreshAddressCard();
            }
        }
    }


    // 禁止直接退出
    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is never called, so neither the back key nor the toolbar arrow
        // closes the screen directly; whether it closes depends only on what
        // DialogUtils.showConfirmDialog does.
        String title = "下单尚未完成,确定退出?";
        // 显示对话框
        DialogUtils.showConfirmDialog(ByBaoMuWorkerOrderActivity.this, title);
    }
}
