/*
 * Confirms and submits an hour-based order. The per-hour price arrives as an intent extra from
 * start or createIntent. The user chooses an address through ChooseAddressActivity, with the
 * result handled in onActivityResult, a service time through DateTimePicker, and a number of hours
 * through addTime and decreaseTime. addOrder validates this shared state and turns it into an
 * OrderPayload, which it sends through orderService. onCreate has to run first, because it finds
 * the views and creates the picker and the task.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.helpers.ActivityStateHelper;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.AddressViewObject;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.ChooseAddressActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.company_intro_activity.CompanyIntroductionActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.EntityTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HourlyOrderClient;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.ActivityCallbackSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.ChannelUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.timepicker.DateTimePicker;

public class ByHourOrderActivity extends BaseActivity {
/**
 * Key for the per-hour price. createIntent and start write it, and onCreate reads it into
 * pricePerHour.
 */
private static final String EXTRA_DEPOSIT_PER_HOUR = "deposit_per_hour";

  String pricePerHour = "";    //每小时单价
/**
 * Number of hours to order. It starts at 3, and decreaseTime never takes it below 3.
 */
int hours = 3;
    public static final int HOUR_STEP = 1;
    public static final int MAX_HOURS = 10;
    private AddressViewObject selectedAddress;
    EditText addedInfoEdit;
    TextView workTimeText;
    DateTimePicker timePicker;
    RelativeLayout addressLayout;
    TextView placeOrderText;
    RelativeLayout timeLayout;

    /**
     * Returns the launch intent without starting it, so the caller can add options such as a scene
     * transition. start instead launches directly with animation turned off.
     */
    public static Intent createIntent(Context context, String deposit) {
        Intent intent = new Intent(context, ByHourOrderActivity.class);
        intent.putExtra(EXTRA_DEPOSIT_PER_HOUR, deposit);
        return intent;
    }

    public static void start(Context context, String deposit) {
        Intent intent = new Intent(context, ByHourOrderActivity.class);
        intent.putExtra(EXTRA_DEPOSIT_PER_HOUR, deposit);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Redraws the address card from selectedAddress. The card is hidden when no address is chosen;
     * otherwise it is filled with the tag, the contact label and the elevator label.
     */
    private void updateAddressView() {
        if (selectedAddress == null) {
            addressLayout.setVisibility(View.INVISIBLE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            TextView addressTitle = (TextView)addressLayout.findViewById(R.id.rv_address_title);
            TextView addressSubtitle = (TextView)addressLayout.findViewById(R.id.rv_address_subtitle);
            TextView addressTag = (TextView)addressLayout.findViewById(R.id.rv_address_tag);
            addressTag.setText(selectedAddress.getTag());
            // An empty tag removes the tag view from the layout with GONE.
            if (selectedAddress.getTag().equals("")) {
                addressTag.setVisibility(View.GONE);
            }
            addressTitle.setText(selectedAddress.getContactLabel());
            addressSubtitle.setText(selectedAddress.getElevatorLabel());
            // The click handler is attached only once an address exists, because the card is
            // invisible before that.
            addressLayout.setOnClickListener(new SelectAddressClickListener(this));
        }
    }

    private boolean hasAddress() {
        return selectedAddress != null;
    }

    private void initTimePicker() {
        timeLayout = (RelativeLayout) findViewById(R.id.order_item5);
        timePicker = new DateTimePicker(this, timeLayout,
                new DateTimePicker.SlotRange(2, 11, 14, 36, 48, 1000), true);
        timePicker.setListener(new SelectedTimeListener(this));
    }

    ActivityStateHelper pageTracker;

    /**
     * Builds the order from the current screen state. It expects selectedAddress to be set with a
     * numeric id, and pricePerHour to parse as a float. addOrder calls it only after the address
     * check passes.
     */
    private OrderContracts.OrderPayload buildOrderRequest() {
        int addressId = Integer.parseInt(selectedAddress.getId());
        int orderTime = timePicker.getItemCount();
        String userMsg = addedInfoEdit.getText().toString();
        // Also stores the total in the totalPrice field. Example: 4 hours at pricePerHour "50"
        // gives 200.0, which is sent as the string "200.0", with hours sent as "4".
        totalPrice = hours * Float.parseFloat(pricePerHour);
        String totalMoney = "" + totalPrice;
        String hoursStr = "" + hours;
        String source = ChannelUtils.getChannel(this);
        OrderContracts.OrderPayload payload = new OrderContracts.OrderPayload(addressId,
                orderTime, userMsg, totalMoney, hoursStr, "", source);
        return payload;
    }

    // 小时变为HOUR_STEP倍的数
    public void addTime(View view) {
        hours+=HOUR_STEP;
        workTimeText.setText(hours + "小时");
    }

    /**
     * Lowers hours by HOUR_STEP only if the result is still at least 3: from 4 it goes to 3, and
     * at 3 it stays at 3. The label is refreshed in both cases.
     */
    public void decreaseTime(View view) {
        if ((hours-HOUR_STEP)>=3) {
            hours-=HOUR_STEP;
        }
        workTimeText.setText(hours + "小时");
    }

    float totalPrice = 0;
    ImageView testImage;
    /**
     * Runs three checks in order and stops at the first failure with a toast: an address is
     * chosen, the time is confirmed in the picker, then isCircular. The payload is built and sent
     * only when all three pass.
     */
    public void addOrder() {
        if(!hasAddress()){
            Toast.makeText(this, "请您设置服务地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!timePicker.isConfirmed()) {
            Toast.makeText(this, "请选择服务时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // When isCircular is false, the picker's current text itself becomes the toast message.
        if (!timePicker.isCircular()) {
            Toast.makeText(this, timePicker.getCurrentText(), Toast.LENGTH_SHORT).show();
            return;
        }
        // orderService is created in onCreate, so addOrder must not run before onCreate has
        // finished.
        orderService.execute(new ActivityCallbackSubscriber(this),buildOrderRequest());
    }

    ObservableTask orderService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_hour_order);
        pageTracker = new ActivityStateHelper(this);
        pageTracker.attach();
        // getStringExtra returns null when the key is absent. Both launch helpers always put the
        // key, though the value they put may be empty.
        pricePerHour = getIntent().getStringExtra(EXTRA_DEPOSIT_PER_HOUR);
        addedInfoEdit = (EditText)findViewById(R.id.added_info_et);
        workTimeText = (TextView)findViewById(R.id.show_work_time_tv);
        addressLayout = (RelativeLayout) findViewById(R.id.ret_address);
        // Runs after addressLayout is looked up. With no address chosen yet, the card starts
        // invisible.
        updateAddressView();
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.byhour_order_toolbar);
        ImageView backImage = (ImageView) toolbar.findViewById(R.id.ret_iv);
        backImage.setOnClickListener(new OrderBackClickListener(this));
        ((TextView)findViewById(R.id.toolbar_title)).setText("确认订单");
        placeOrderText = (TextView)findViewById(R.id.place_order_text);
        // The picker must exist before addOrder and buildOrderRequest run, because both read it.
        initTimePicker();
        // The task sends OrderPayload objects through OrderSourceAltImpl, backed by
        // HourlyOrderClient and the client from MyApp.getHttpClient.
        orderService = new EntityTask<>(OrderContracts.OrderPayload.class,
                new OrderSource.OrderSourceAltImpl(this, new HourlyOrderClient(MyApp.getHttpClient())));
        testImage = (ImageView)findViewById(R.id.test_iv);
        testImage.setOnClickListener(new AddOrderClickListener(this));
    }

    // 跳转到地址选择页，结果在onActivityResult中处理
    public void selectAddress(View view) {
        // Request code 123 must match the check in onActivityResult. The current address id is
        // passed on, or null when there is none.
        ChooseAddressActivity.launchForResult(this, 123, selectedAddress != null ? selectedAddress.getId() : null);
    }

    public void showCompanyInfo(View view) {
        CompanyIntroductionActivity.start(this, "clock_worker", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 123) {
            if(resultCode == RESULT_OK) {
                // Reads the chosen address under "address_KEY" and redraws the card. Results with
                // a different request code, or without RESULT_OK, leave the current address
                // unchanged.
                selectedAddress = (AddressViewObject) data.getSerializableExtra("address_KEY");
                updateAddressView();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageTracker is created and attached in onCreate, which always runs before the first
        // onResume.
        pageTracker.resume();
    }
}
