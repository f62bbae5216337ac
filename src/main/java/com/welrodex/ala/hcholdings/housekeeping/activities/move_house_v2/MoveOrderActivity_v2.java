/*
 * Runs the moving-order confirmation screen. start packs the service info, the service need and
 * the deposit into the intent. onCreate unpacks them to fill the header, the deposit line and a
 * TimeSelectPopup built from the service need's time data. The user picks an origin and a
 * destination through ChooseAddressActivity; those results come back through onActivityResult and
 * are drawn by updateAddressView. The user also answers two yes/no questions held in radio groups.
 * addOrder runs validateOrder, then buildOrderRequest turns the current state into an OrderItem2,
 * which orderSubmitter sends with a PayOrderSubscriber.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.AddressViewObject;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.ChooseAddressActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.MoveIntroResult;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.EntityTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.MoveOrderClient;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.ChannelUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.TimeSelectPopup;
import com.squareup.picasso.Picasso;

public class MoveOrderActivity_v2 extends BaseActivity {

    private static final String KEY_SERVICE_INFO = "service_info";
    private static final String KEY_SERVICE_NEED = "service_need";
    private static final String KEY_SERVICE_DEPOSIT = "service_deposit";
    RelativeLayout originAddressLayout;
    RelativeLayout destAddressLayout;
    TimeSelectPopup timeSelector;
    TextView startTimeText;
    RelativeLayout timeLayout;
    ObservableTask orderSubmitter;
    RelativeLayout valuableLayout;
    RadioGroup hasValuableGroup;
    RadioButton hasValuableYes;
    RadioButton noValuableRadio;
    RelativeLayout detachableLayout;
    RadioGroup hasDetachableGroup;
    RadioButton hasDetachableYes;
    RadioButton noDetachableRadio;
    /**
     * Read from the launching intent in onCreate; serviceInfo and serviceNeed must be present,
     * because onCreate dereferences both.
     */
    private MoveIntroResult.MoveServiceInfo serviceInfo;
    private MoveIntroResult.MoveServiceNeed serviceNeed;
    private String deposit;
    /**
     * Starts at 0; updateStartTimeText and validateOrder treat any value below 1000 as not chosen,
     * and it goes into the order unchanged as the service time.
     */
    int startTime;
/**
 * REQUEST_ORIGIN and REQUEST_DEST only select which row updateAddressView redraws; the address
 * picker itself is launched with the codes 123 and 12123.
 */
private static final int REQUEST_ORIGIN=34320;
    private static final int REQUEST_DEST=42341;
    /**
     * Both stay null until the picker returns an address, and while null the matching address row
     * is hidden.
     */
    private AddressViewObject originAddress;
    private AddressViewObject destAddress;

    /**
     * The two service objects go in as Serializable extras and the deposit as a string; onCreate
     * reads them back under the same keys.
     */
    public static void start(Context context, MoveIntroResult.MoveServiceInfo serviceInfo, MoveIntroResult.MoveServiceNeed serviceNeed, String deposit) {
        Intent starter = new Intent(context, MoveOrderActivity_v2.class);
        starter.putExtra(KEY_SERVICE_INFO, serviceInfo);
        starter.putExtra(KEY_SERVICE_NEED, serviceNeed);
        starter.putExtra(KEY_SERVICE_DEPOSIT, deposit);
        context.startActivity(starter);
    }
    /**
     * Wires the toolbar back arrow to BackClickListener2 and sets a fixed title in black.
     */
    private void initToolbar(){
        ImageView ret=(ImageView)this.findViewById(R.id.imageViewBack);

        ret.setOnClickListener(new BackClickListener2(this));

        TextView retName=(TextView)findViewById(R.id.textViewToolBarTitle);
        retName.setText("确认订单");
        retName.setTextColor(getResources().getColor(R.color.black));
    }
      /**
       * For startTime 0, meaning nothing has been picked yet, this shows the prompt text; a value
       * such as 1500000000 is formatted by TextFormatter.formatDateTime instead.
       */
      final void updateStartTimeText() {
        if(startTime < 1000) {
            startTimeText.setText("请选择起始时间");
        } else {
            startTimeText.setText(TextFormatter.formatDateTime(startTime));
        }
    }

    /**
     * Click handler. Nothing is sent unless validateOrder passes, and each click that passes
     * executes the submitter again with a freshly built request.
     */
    public void addOrder(View view) {
        if(validateOrder()) {
            orderSubmitter.execute(new PayOrderSubscriber(this), buildOrderRequest());
        }
    }

    /**
     * Needs both addresses non-null, which validateOrder ensures. It combines both address ids,
     * startTime as the service time, the deposit as the quoted amount, the two radio flags as 1 or
     * 0, an empty service-items string and the channel from ChannelUtils. The constructor takes
     * the destination id before the origin id.
     */
    private OrderContracts.OrderItem2 buildOrderRequest() {
        String origin_address = originAddress.getId();
        String des_address = destAddress.getId();
        int serviceTime = startTime;
        String custom_quoted=deposit;
        int need_valuable_cover=getValuableFlag();
        int has_electric_appliances=getDetachableFlag();
        String service_items="";
        return new OrderContracts.OrderItem2(des_address,
                origin_address, need_valuable_cover, custom_quoted, has_electric_appliances, service_items, serviceTime, ChannelUtils.getChannel(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // The extras are cast straight to their types; serviceNeed must not be null, because the
        // next line calls getService_time on it.
        this.serviceInfo = (MoveIntroResult.MoveServiceInfo)intent.getSerializableExtra(KEY_SERVICE_INFO);
        this.serviceNeed = (MoveIntroResult.MoveServiceNeed)intent.getSerializableExtra(KEY_SERVICE_NEED);

        AppLog.logLogout("serviceNeed"+serviceNeed.getService_time().toString());
        this.deposit = intent.getStringExtra(KEY_SERVICE_DEPOSIT);
        // The submitter sends OrderItem2 requests through a MoveOrderClient on the app-wide HTTP
        // client.
        orderSubmitter = new EntityTask<>(OrderContracts.OrderItem2.class, new OrderSource.OrderSourceSimpleImpl(this, new MoveOrderClient(MyApp.getHttpClient())));
        setContentView(R.layout.activity_move_order_activity_v2);


        initToolbar();
        ((TextView)findViewById(R.id.total_amount)).setText(Html.fromHtml("<font color=#333333>定金：</font><font color=#f26522>&#65509 " + deposit + "</font>"));
        ImageView image = (ImageView)findViewById(R.id.company_logo);
        // Picasso loads the cover only when the URL is non-null and non-empty, showing the
        // Orange400 colour while it loads; otherwise the image view keeps its layout default.
        String url = serviceInfo.cover_image;

        if(url != null && !url.equals("")) {
            Picasso.with(MyApp.getInstance()).load(url).placeholder(MyApp.getInstance().getResources().getDrawable(R.color.Orange400)).into(image);
        }
        ((TextView)findViewById(R.id.service_name)).setText(serviceInfo.order_type_name);
        ((TextView)findViewById(R.id.company_name)).setText(serviceInfo.company_name);
        ((TextView)findViewById(R.id.service_price)).setText("("+serviceInfo.service_price+")");
        timeLayout = (RelativeLayout)findViewById(R.id.order_item6);
        startTimeText = (TextView)findViewById(R.id.selected_start_time);
        // The popup is anchored to the time row and built from the service need's time data;
        // setSelectedTime(0.0F) sets its initial selection, and a PaymentSelectionListener is
        // registered as its listener.
        timeSelector = new TimeSelectPopup(this, timeLayout, serviceNeed.getService_time());
        timeSelector.setSelectedTime(0.0F);
        timeSelector.setListener(new PaymentSelectionListener(this));
        originAddressLayout = (RelativeLayout)findViewById(R.id.ret_address1);
        destAddressLayout = (RelativeLayout)findViewById(R.id.ret_address2);

        // Both addresses are still null here, so these calls hide both rows until the picker
        // returns a result.
        updateAddressView(REQUEST_ORIGIN);
        updateAddressView(REQUEST_DEST);

        initOptionViews();
    }
    /**
     * Redraws the row chosen by REQUEST_ORIGIN or REQUEST_DEST: hidden when its address is null,
     * otherwise filled with the tag, the contact label and the elevator label. A tag of 公司 gets a
     * blue background, any other tag an orange one, and an empty tag hides the tag view; getTag
     * must not return null.
     */
    private void updateAddressView(int requestCode) {
        if (requestCode==REQUEST_ORIGIN){
            if (originAddress==null){
                originAddressLayout.setVisibility(View.GONE);
            }else {
                originAddressLayout.setVisibility(View.VISIBLE);
                TextView title = (TextView)originAddressLayout.findViewById(R.id.rv_address_title);
                TextView subTitle = (TextView)originAddressLayout.findViewById(R.id.rv_address_subtitle);
                TextView tag  = (TextView)originAddressLayout.findViewById(R.id.rv_address_tag);
                tag.setText(originAddress.getTag());
                if (originAddress.getTag().equals("公司")){
                    tag.setVisibility(View.VISIBLE);
                    tag.setBackgroundResource(R.drawable.corner_blue);
                }else{
                    tag.setVisibility(View.VISIBLE);
                    tag.setBackgroundResource(R.drawable.corner_orange);
                }
                if (originAddress.getTag().equals("")){
                    tag.setVisibility(View.GONE);
                }
                title.setText(originAddress.getContactLabel());
                subTitle.setText(originAddress.getElevatorLabel());

                // Set again on each redraw, replacing the listener the row had before.
                originAddressLayout.setOnClickListener(new FirstOptionClickListener(this));
            }
        }else if (requestCode==REQUEST_DEST){
            if (destAddress==null){
                destAddressLayout.setVisibility(View.GONE);
            }else {
                destAddressLayout.setVisibility(View.VISIBLE);
                TextView title = (TextView)destAddressLayout.findViewById(R.id.rv_address_title);
                TextView subTitle = (TextView)destAddressLayout.findViewById(R.id.rv_address_subtitle);

                TextView tag  = (TextView)destAddressLayout.findViewById(R.id.rv_address_tag);
                tag.setText(destAddress.getTag());
                if (destAddress.getTag().equals("公司")){
                    tag.setVisibility(View.VISIBLE);
                    tag.setBackgroundResource(R.drawable.corner_blue);
                }else{
                    tag.setVisibility(View.VISIBLE);
                    tag.setBackgroundResource(R.drawable.corner_orange);
                }
                if (destAddress.getTag().equals("")){
                    tag.setVisibility(View.GONE);
                }
                title.setText(destAddress.getContactLabel());
                subTitle.setText(destAddress.getElevatorLabel());

                destAddressLayout.setOnClickListener(new SecondOptionClickListener(this));
            }
        }
    }
    /**
     * Passes the picker the request code plus the current address id, or null when no address has
     * been chosen yet.
     */
    final void chooseOriginAddress(int requestCode) {
        ChooseAddressActivity.launchForResult(this, requestCode,originAddress!=null?originAddress.getId():null);
    }
    final void chooseDestAddress(int requestCode) {
        ChooseAddressActivity.launchForResult(this, requestCode,destAddress!=null?destAddress.getId():null);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results carry the chosen AddressViewObject under address_KEY: code 123 fills the
        // origin and 12123 the destination. A result other than RESULT_OK leaves the current
        // address unchanged.
        if(requestCode == 123 && resultCode == RESULT_OK) {
            this.originAddress = (AddressViewObject) data.getSerializableExtra("address_KEY");
            updateAddressView(REQUEST_ORIGIN);

        }
        if(requestCode == 12123 && resultCode == RESULT_OK) {
            this.destAddress = (AddressViewObject) data.getSerializableExtra("address_KEY");
            updateAddressView(REQUEST_DEST);
        }
    }
    /**
     * Click handler for the two address items: move_order_item3 picks the origin with code 123,
     * move_order_item4 picks the destination with code 12123, and clicks from any other view are
     * ignored.
     */
    public void selectAddress(View view) {
        switch(view.getId()) {
            case R.id.move_order_item3:
                this.chooseOriginAddress(123);
                break;
            case R.id.move_order_item4:
                this.chooseDestAddress(12123);
                break;
            default:
                break;
        }
    }



    /**
     * Returns 1 only when the yes button is checked; no button checked (getCheckedRadioButtonId
     * gives -1) or the no button checked both give 0.
     */
    private int getValuableFlag() {
        if (hasValuableGroup.getCheckedRadioButtonId()==R.id.select_has_valuable){
            return 1;
        }else {
            return 0;
        }
    }

    /**
     * Uses the same 1/0 mapping for the detachable group; the result becomes the order's
     * has_electric_appliances value.
     */
    private int getDetachableFlag() {
        if (hasDetachableGroup.getCheckedRadioButtonId()==R.id.select_has_detachable){
            return 1;
        }else{
            return 0;
        }
    }


    /**
     * Must run before either flag getter is used, because it assigns the radio groups those
     * getters read; each surrounding row gets its own toggle listener.
     */
    private void initOptionViews() {
        hasValuableGroup  =  (RadioGroup) findViewById(R.id.has_valuable_group);
        hasValuableYes =(RadioButton) findViewById(R.id.select_has_valuable);
        noValuableRadio = (RadioButton)findViewById(R.id.select_no_valuable);
        valuableLayout =(RelativeLayout)findViewById(R.id.move_order_item5);
        valuableLayout.setOnClickListener(new CheckedToggleAListener(this));
        hasDetachableGroup  =  (RadioGroup) findViewById(R.id.has_detachable_group);
        hasDetachableYes =(RadioButton) findViewById(R.id.select_has_detachable);

        noDetachableRadio = (RadioButton)findViewById(R.id.select_no_detachable);
        detachableLayout =(RelativeLayout)findViewById(R.id.move_order_item6);
        detachableLayout.setOnClickListener(new CheckedToggleBListener(this));

    }
    /**
     * Checks in this order and stops at the first failure with a toast: origin set, destination
     * set, the two addresses not equal by equals(), and startTime at least 1000. For example, with
     * both addresses set and startTime 0, only the last check fails.
     */
    private boolean validateOrder() {
        if (originAddress==null){
            Toast.makeText(this, "请设置出发地址", Toast.LENGTH_SHORT).show();
            return false;
        }else if (destAddress==null){
            Toast.makeText(this, "请设置目的地址", Toast.LENGTH_SHORT).show();
            return false;
        }else if (originAddress.equals(destAddress)){
            Toast.makeText(this, "出发地址与目的地地址不能相同", Toast.LENGTH_SHORT).show();
            return false;
        }else if (startTime<1000){
            Toast.makeText(this,"请选择服务时间",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Back does not finish the activity directly; it only shows a confirm dialog with the exit
     * prompt.
     */
    @Override
    public void onBackPressed() {
        DialogUtils.showConfirmDialog(this, "下单尚未完成,确定退出?");
    }
}
