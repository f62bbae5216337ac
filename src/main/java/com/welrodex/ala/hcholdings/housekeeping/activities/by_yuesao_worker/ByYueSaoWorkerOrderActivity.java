/*
 * Collects and submits a service booking. start() packs the service, worker info, service needs
 * and deposit into the intent, and onCreate unpacks them to show the deposit, company, price and
 * demand grid. onCreate also builds an EntityTask over an OrderSource backed by BaomuOrderClient.
 * The user picks an address through ChooseAddressActivity and a start time through
 * TimeSelectPopup. addOrder(View) validates both, asks for confirmation when service.getConfirm()
 * is 1, and then addOrder() builds an OrderDetail and submits it with a PayOrderSubscriber.
 * Pressing back shows a confirmation dialog instead of leaving directly.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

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

public class ByYueSaoWorkerOrderActivity extends BaseActivity {

    TimeSelectPopup timePicker;

    TextView selectedStartTime;
    TextView companyName;
    TextView serviceName;
    TextView servicePrice;
    ImageView companyLogo;

    /**
     * Created in onCreate with OrderContracts.OrderDetail as its request type and used only by
     * addOrder().
     */
    ObservableTask presenter;

    RecyclerView demandsRecycler;
    DemandAdapter demandAdapter;

    /**
     * Stays null until ChooseAddressActivity returns a result. validateInput and showAddress both
     * branch on it.
     */
    AddressViewObject address;
    RelativeLayout addressLayout, serviceInfoLayout, needLayout, timeLayout;

    private static final String SERVICE_KEY = "service";
    private static final String SERVICE_INFO_KEY = "service_info";
    private static final String SERVICE_NEED_KEY = "service_need";
    private static final String DEPOSIT_KEY = "deposite";

    /**
     * onCreate reads the three objects back with getSerializableExtra and casts them, so they must
     * be Serializable.
     */
    public static void start(Context context,
                             WorkerServiceDetailObject.ServiceObject service,
                             WorkerServiceDetailObject.Service_infoObject worker,
                             WorkerServiceDetailObject.Service_needObject serviceNeed,
                             String deposit
    ) {
        Intent i = new Intent(context, ByYueSaoWorkerOrderActivity.class);
        i.putExtra(SERVICE_KEY, service);
        i.putExtra(SERVICE_INFO_KEY, worker);
        i.putExtra(SERVICE_NEED_KEY, serviceNeed);
        // This literal matches DEPOSIT_KEY, which onCreate reads, so the two must stay equal.
        i.putExtra("deposite", deposit);
        context. startActivity(i);
    }

    private WorkerServiceDetailObject.Service_infoObject serviceInfo;
    private WorkerServiceDetailObject.Service_needObject serviceNeed;
    private WorkerServiceDetailObject.ServiceObject service;
    private String deposit;

    private void initToolbar()
    {
        ImageView backiv = (ImageView) findViewById(R.id.imageViewBack);
        backiv.setOnClickListener(new BackClickListener2(this));

        TextView tv = (TextView) findViewById(R.id.textViewToolBarTitle);
        tv.setText("确认订单");
        tv.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);

        Intent i = getIntent();
        // serviceInfo and serviceNeed are dereferenced later in onCreate without null checks, so
        // start must receive non-null values for them.
        serviceInfo = (WorkerServiceDetailObject.Service_infoObject) i.getSerializableExtra(SERVICE_INFO_KEY);
        serviceNeed = (WorkerServiceDetailObject. Service_needObject) i.getSerializableExtra(SERVICE_NEED_KEY);
        service = (WorkerServiceDetailObject.ServiceObject) i.getSerializableExtra(SERVICE_KEY);
        deposit = i.getStringExtra(DEPOSIT_KEY);

        BaomuOrderClient client = new BaomuOrderClient(  MyApp.getHttpClient());
        OrderSource.OrderSourceBasicImpl orderSource =
                new OrderSource.OrderSourceBasicImpl(this,client);

        presenter = new EntityTask<>(OrderContracts.OrderDetail.class, orderSource);

        setContentView(R.layout.activity_baomu_order_v2);

        initToolbar();

        addressLayout = (RelativeLayout) findViewById(R.id.ret_address);
        serviceInfoLayout = (RelativeLayout) findViewById(R.id.order_item1);
        needLayout = (RelativeLayout) findViewById(R.id. order_item5) ;
        totalAmount = (TextView) findViewById(R.id.total_amount);
        // The label and the amount are built as separate font spans so they get different colours.
        // A null deposit would be shown as the text "null".
        String s1 = "<font color=#333333>定金：</font>";
        String s2 = "<font color=#f26522>&#65509 "
                +deposit
                +"</font>";
        totalAmount.setText( Html.fromHtml( s1+s2));
        timeLayout = (RelativeLayout) findViewById(R.id.order_item6);
        selectedStartTime = (TextView) findViewById(R.id.selected_start_time);
        // The popup is built from the time row and serviceNeed's service times.
        timePicker = new TimeSelectPopup(this, timeLayout, serviceNeed.getService_time() );
        timePicker.setSelectedTime(0f);
        timePicker.setListener(
                new AddressSelectListener(this) );


        companyLogo = (ImageView) findViewById(R.id.company_logo);
        companyName = (TextView) findViewById(R.id.company_name);
        servicePrice = (TextView) findViewById(R.id.service_price);
        serviceName = (TextView) findViewById(R.id.service_name);

        companyName.setText(serviceInfo.getCompany_name());
        // The price is wrapped in parentheses, so "300/天" is shown as "(300/天)".
        servicePrice.setText("("+serviceInfo.getService_price()+")");
        serviceName.setText(serviceInfo. getOrder_type_name());
        String logoUrl = serviceInfo.getCover_image();
        // The logo is fetched only for a non-null, non-empty URL. Otherwise the ImageView keeps
        // the image from its layout.
        if(logoUrl!=null&&!logoUrl.equals(""))
        {
            Picasso.with(MyApp.getInstance()).load(logoUrl).
                    placeholder(MyApp.getInstance().getResources().getDrawable(R.color.Orange400)).
                    into(companyLogo);
        }

        demandsRecycler = (RecyclerView) findViewById(R.id.select_demands);
        // Demands are laid out four per row. buildOrderRequest later reads the adapter's selected
        // value.
        demandsRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        demandAdapter =
                DemandAdapter.create(serviceNeed.getDemand());
        demandsRecycler.setAdapter(demandAdapter);

        bottomSheet = (LinearLayout) findViewById(R.id.bottom_sheet_add_order);
        // The text of this field becomes the order comment in buildOrderRequest.
        comments =(ExtendEditText) findViewById(R.id.added_comments);
    }

    private LinearLayout bottomSheet;
    private ExtendEditText comments;
    private TextView totalAmount;

    /**
     * For example, a startTime of 0 shows the pick-a-time prompt, and a picked timestamp is shown
     * through TextFormatter.formatDateTime.
     */
    final void updateStartTimeText()
    {
        // values below 1000 mean no start time has been picked yet
        if(startTime<1000)
        {
            selectedStartTime.setText("请选择起始时间");

        } else {
            selectedStartTime.setText(TextFormatter.formatDateTime(startTime));
        }
    }

    /**
     * Checks the address first and then the start time, showing a toast for the first failure
     * only. With neither chosen, only the address toast appears.
     */
    private boolean validateInput() {
        if (address == null)
        {
            Toast.makeText(this, R.string.not_selected_address,
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        // Uses the same 1000 threshold as updateStartTimeText, so the two checks must change
        // together.
        if(startTime<1000) {
            Toast.makeText(this, R.string.not_selected_start_time,
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Defaults to 0, which both updateStartTimeText and validateInput treat as not yet chosen.
     */
    int startTime;

    /**
     * Requires a non-null address whose id is numeric. Integer.parseInt throws
     * NumberFormatException otherwise, and the round trip normalises the id, so "042" is sent as
     * "42".
     */
    private OrderContracts.OrderDetail buildOrderRequest() {

        // This screen always submits work type 4.
        int workType =  4 ;
        int addressId = Integer.parseInt( address.getId() );
        int startTime = this.startTime;
        String deposit = this.deposit;
        String demands = demandAdapter.getSelectedValue();
        String comment = comments.getText().toString();

        OrderContracts.OrderDetail od =  new OrderContracts.OrderDetail(
                workType, "" + addressId, startTime,
                deposit, comment, demands, ChannelUtils.getChannel(this) );

        return od;
    }

    /**
     * Performs no validation itself, so it must only be reached after validateInput passes, as
     * addOrder(View) does.
     */
    final void addOrder() {
        presenter.execute( new PayOrderSubscriber(this), buildOrderRequest()) ;
    }

    /**
     * Does nothing when validation fails or service is null. When confirmation is required,
     * submission happens through the dialog's positive button instead of directly.
     */
    public void addOrder(View view)
    {
        if (validateInput()&&service!=null)
        {
            if( service.getConfirm()==1)
            {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(
                                service.getConfirm_msg())
                        .setPositiveButton("确定",new ConfirmOrderListener(this))
                        .setNegativeButton("取消",new CancelDialogListener(this) )
                        .create().show();
            } else {
                addOrder();
            }
        }
    }

    /**
     * Hides the address row while no address is chosen. Otherwise it fills in the tag, contact and
     * elevator labels and makes the row reopen address selection.
     */
    private void showAddress() {
        if(address==null)
        {
            addressLayout.setVisibility(View.GONE);
        } else
        {
            addressLayout.setVisibility(View.VISIBLE);

            TextView title = (TextView) addressLayout.findViewById(R.id.rv_address_title);
            TextView subTitle = (TextView) addressLayout.findViewById(R.id.rv_address_subtitle);

            TextView tag = (TextView) addressLayout.findViewById(R.id.rv_address_tag);
            tag.setText(address.getTag());
            if(address.getTag().equals("")){
                tag.setVisibility(View.GONE);
            } else {
                tag.setVisibility(View.VISIBLE);
                // Only the tags "家" and "公司" get a specific background. Any other non-empty tag
                // keeps the background it already has.
                if(address.getTag().equals("家"))
                    tag.setBackgroundResource(R.drawable.corner_orange);
                if(address.getTag().equals("公司"))
                    tag.setBackgroundResource(R.drawable.corner_blue);
            }

            title.setText(address.getContactLabel());
            subTitle.setText(address.getElevatorLabel());
            addressLayout.setOnClickListener(new SelectAddressClickListener(this));
        }
    }

    /**
     * Passes the current address id, or null when none is chosen. Request code 123 must match the
     * check in onActivityResult.
     */
    public void selectAddress(View v)
    {
        ChooseAddressActivity.launchForResult(this, 123,
                address==null?null:address.getId() );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves the current address unchanged. The new one is read
        // from the "address_KEY" extra.
        if(requestCode==123&&resultCode== RESULT_OK)
        {
            address = ( AddressViewObject) data.getSerializableExtra("address_KEY");
            showAddress();
        }
    }

    /**
     * super is not called, so the back key alone never closes this screen. What happens next is
     * left to the dialog from DialogUtils.showConfirmDialog.
     */
    @Override
    public void onBackPressed() {
        DialogUtils.showConfirmDialog(this, "下单尚未完成,确定退出?");
    }
}
