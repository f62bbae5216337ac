/*
 * Drives the house-moving order screen. onCreate wires up the toolbar, a DateTimePicker, two
 * address cards, a two-page vehicle pager with an animated tab bar, two yes/no radio groups and a
 * notes field with a character counter. Addresses come back from ChooseAddressActivity and are
 * matched by request code in onActivityResult. Vehicle choice passes through showCarPage and
 * hideCarPage, which keep carType and the tab highlight in step. validateOrder and
 * buildOrderRequest turn this state into an OrderContracts.OrderItem2, and onResume runs
 * orderLoader again each time the screen returns.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.AddressViewObject;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.ChooseAddressActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.nurse.FragmentListPagerAdapter;
import com.welrodex.ala.hcholdings.housekeeping.helpers.ActivityStateHelper;
import com.welrodex.ala.hcholdings.housekeeping.fetch.NoArgFetchService;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.EmptyActionLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.EntityTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.MoveOrderClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderService;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.ChannelUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.CounterTextWatcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.timepicker.DateTimePicker;

import java.util.ArrayList;

public class MoveOrderActivity extends BaseActivity {
    /**
     * Intent key shared by launch and createIntent; onCreate reads it with a default of 0.
     */
    private static final String EXTRA_DEPOSIT = "move_deposite";
    /**
     * The two card tags only tell refreshAddressCard which card to redraw; the address chooser
     * uses the separate request codes 123 and 12123.
     */
    private static final int FROM_ADDRESS_TAG = 34320;
    private static final int TO_ADDRESS_TAG = 42341;
    ImageView backButton;
    TextView toolbarTitle;
    RelativeLayout timeItem;
    DateTimePicker timePicker;
    TextView selectedTimeText;
    EditText addedInfoInput;
    TextView releaseTextCount;
    RelativeLayout bottomTab;
    RelativeLayout fromAddressItem;
    RelativeLayout toAddressItem;
    ViewPager carPager;
    CarTypeFragment firstCarFragment;
    CarTypeFragment secondCarFragment;
    Animation growAnim1;
    Animation growAnim2;
    Animation shrinkAnim1;
    Animation shrinkAnim2;
    LinearLayout carContainer1;
    LinearLayout carContainer2;
    ImageView carIcon1;
    ImageView carIcon2;
    TextView carText1;
    TextView carText2;
    ObservableTask orderSubmitter;
    RadioGroup valuableGroup;
    RadioButton hasValuableButton;
    RadioButton noValuableButton;
    RelativeLayout valuableItem;
    RadioGroup detachableGroup;
    RadioButton hasDetachableButton;
    RadioButton noDetachableButton;
    RelativeLayout detachableItem;
    /**
     * Deposit from the launching intent, sent in the request as a decimal string.
     */
    int deposit = 0;
    /**
     * 0 means the first vehicle and 1 the second, unlike CarTypeFragment's 1 and 2; hideCarPage
     * maps one onto the other, and the start value 0 highlights the first tab.
     */
    int carType = 0;
    private TextWatcher textCounterWatcher;
    /**
     * Both addresses stay null until a chooser result arrives; validateOrder rejects null, and
     * buildOrderRequest reads them without a check.
     */
    private AddressViewObject fromAddress;
    private AddressViewObject toAddress;
    /**
     * List position is pager position: index 0 is the first vehicle fragment and index 1 the
     * second.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    ObservableTask orderLoader;
    Handler messageHandler = new ActivityMessageHandler(this);
    ActivityStateHelper activityHelper;

    /**
     * Starts the screen at once with FLAG_ACTIVITY_NO_ANIMATION; createIntent builds the same
     * intent without that flag and leaves starting it to the caller.
     */
    public static void launch(Context context, int deposit) {
        Intent moveIntent = new Intent(context, MoveOrderActivity.class);
        moveIntent.putExtra(EXTRA_DEPOSIT, deposit);
        moveIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(moveIntent);
    }

    public static Intent createIntent(Context context, int deposite) {
        Intent moveIntent = new Intent(context, MoveOrderActivity.class);
        moveIntent.putExtra(MoveOrderActivity.EXTRA_DEPOSIT, deposite);
        return moveIntent;
    }

    private void initToolbar() {
        RelativeLayout toolBar = (RelativeLayout) findViewById(R.id.move_order_toolbar);
        // The back button is looked up inside the toolbar view, while the title is looked up in
        // the whole activity layout.
        backButton = (ImageView) toolBar.findViewById(R.id.ret_iv);
        backButton.setOnClickListener(new OrderBackClickListener(this));
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("搬家");

    }

    /**
     * Redraws the card named by a tag; any other value does nothing. A null address hides the card
     * with INVISIBLE so it keeps its space. A filled card shows its tag (orange for "公司", blue
     * otherwise, hidden with GONE when empty), its contact and elevator labels, and gets a fresh
     * click listener.
     */
    private void refreshAddressCard(int which) {
        if (which == FROM_ADDRESS_TAG) {
            if (fromAddress == null) {
                fromAddressItem.setVisibility(View.INVISIBLE);

            } else {
                fromAddressItem.setVisibility(View.VISIBLE);
                TextView addressTitle = (TextView) fromAddressItem.findViewById(R.id.rv_address_title);
                TextView addressSubtitle = (TextView) fromAddressItem.findViewById(R.id.rv_address_subtitle);
                TextView tag = (TextView) fromAddressItem.findViewById(R.id.rv_address_tag);
                tag.setText(fromAddress.getTag());
                if (fromAddress.getTag().equals("公司"))
                    tag.setBackgroundResource(R.drawable.corner_orange);
                else tag.setBackgroundResource(R.drawable.corner_blue);
                if (fromAddress.getTag().equals("")) {
                    tag.setVisibility(View.GONE);
                }
                addressTitle.setText(fromAddress.getContactLabel());
                addressSubtitle.setText(fromAddress.getElevatorLabel());
                fromAddressItem.setOnClickListener(new FirstActionClickListener(MoveOrderActivity.this));
            }
        } else if (which == TO_ADDRESS_TAG) {
            if (toAddress == null) {
                toAddressItem.setVisibility(View.INVISIBLE);

            } else {
                toAddressItem.setVisibility(View.VISIBLE);
                TextView addressTitle = (TextView) toAddressItem.findViewById(R.id.rv_address_title);
                TextView addressSubtitle = (TextView) toAddressItem.findViewById(R.id.rv_address_subtitle);
                TextView tag = (TextView) toAddressItem.findViewById(R.id.rv_address_tag);
                tag.setText(toAddress.getTag());
                if (toAddress.getTag().equals("公司"))
                    tag.setBackgroundResource(R.drawable.corner_orange);
                else tag.setBackgroundResource(R.drawable.corner_blue);
                if (toAddress.getTag().equals("")) {
                    tag.setVisibility(View.GONE);
                }
                addressTitle.setText(toAddress.getContactLabel());
                addressSubtitle.setText(toAddress.getElevatorLabel());
                toAddressItem.setOnClickListener(new SecondActionClickListener(MoveOrderActivity.this));
            }
        }
    }

    /**
     * Maps the clicked row id to a chooser request; 123 and 12123 must match the codes checked in
     * onActivityResult, and other ids are ignored.
     */
    public void selectAddress(View view) {
        switch (view.getId()) {
            case R.id.move_order_item3:
                chooseFromAddress(123);
                break;
            case R.id.move_order_item4:
                chooseToAddress(12123);
                break;
        }
    }

    final void chooseFromAddress(int requestCode) {
        // Passes the id of the address already chosen, or null when none is set yet.
        String addrId = fromAddress != null ? fromAddress.getId() : null;
        ChooseAddressActivity.launchForResult(this, requestCode, addrId);
    }

    final void chooseToAddress(int requestCode) {
        String addrId = toAddress != null ? toAddress.getId() : null;
        ChooseAddressActivity.launchForResult(this, requestCode, addrId);
    }

    /**
     * The fragments get their types before they are handed to the adapter. The pager opens on
     * index 1, the second vehicle, and page changes go to PagerPageListener.
     */
    private void initCarPager() {
        firstCarFragment = new CarTypeFragment();
        firstCarFragment.setCarType(CarTypeFragment.CAR_TYPE_ONE);
        secondCarFragment = new CarTypeFragment();
        secondCarFragment.setCarType(CarTypeFragment.CAR_TYPE_TWO);
        fragments.add(firstCarFragment);
        fragments.add(secondCarFragment);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        carPager = (ViewPager) findViewById(R.id.move_order_vp);
        carPager.setAdapter(adapter);
        carPager.setCurrentItem(1);
        carPager.addOnPageChangeListener(new PagerPageListener(MoveOrderActivity.this));
    }

    private void initCarSelector() {
        // bottomTab is looked up only on Lollipop or later and stays null otherwise.
        if (isLollipopOrLater)
            bottomTab = (RelativeLayout) findViewById(R.id.move_order_bottom_tab);
        // Both grow animations share one HideAnimationListener, and both shrink animations share
        // one ShowAnimationListener.
        HideAnimationListener animateListener = new HideAnimationListener(this);
        growAnim1 = AnimationUtils.loadAnimation(this, R.anim.grow1);
        growAnim2 = AnimationUtils.loadAnimation(this, R.anim.grow2);
        growAnim1.setAnimationListener(animateListener);
        growAnim2.setAnimationListener(animateListener);
        ShowAnimationListener showListener = new ShowAnimationListener(this);
        shrinkAnim1 = AnimationUtils.loadAnimation(this, R.anim.shrink1);
        shrinkAnim1.setAnimationListener(showListener);
        shrinkAnim2 = AnimationUtils.loadAnimation(this, R.anim.shrink2);
        shrinkAnim2.setAnimationListener(showListener);

        carContainer1 = (LinearLayout) findViewById(R.id.car_select_container1);
        carContainer1.setOnClickListener(new TabZeroClickListener(MoveOrderActivity.this));
        carContainer2 = (LinearLayout) findViewById(R.id.car_select_container2);
        carContainer2.setOnClickListener(new TabOneClickListener(MoveOrderActivity.this));
        carIcon1 = (ImageView) findViewById(R.id.move_car_type1);
        carIcon2 = (ImageView) findViewById(R.id.move_car_type2);
        carText1 = (TextView) findViewById(R.id.car1_text);
        carText2 = (TextView) findViewById(R.id.car2_text);
        // Runs once at setup so the tab icons and colors match the starting carType of 0.
        updateCarSelection();
    }

    /**
     * Tab 1 shows page 0 and tab 2 shows page 1. The grow animation plays only when the pager is
     * INVISIBLE, so a tap while it is showing just switches page. carType is not changed here.
     */
    void showCarPage(int tabIndex) {
        if (tabIndex == 1) {
            carPager.setCurrentItem(0);
            if (carPager.getVisibility() == View.INVISIBLE)
                carPager.startAnimation(growAnim1);
        } else if (tabIndex == 2) {
            carPager.setCurrentItem(1);
            if (carPager.getVisibility() == View.INVISIBLE)
                carPager.startAnimation(growAnim2);
        }
        updateCarSelection();
    }

    /**
     * Takes a fragment's type, 1 or 2, and stores carType 0 or 1. For example, confirming on the
     * second page gives tabIndex 2, which sets carType to 1 and plays shrinkAnim2 if the pager is
     * visible. Other values change nothing but still refresh the highlight.
     */
    void hideCarPage(int tabIndex) {
        if (tabIndex == 1) {
            carType = 0;
            if (carPager.getVisibility() == View.VISIBLE)
                carPager.startAnimation(shrinkAnim1);
        } else if (tabIndex == 2) {
            carType = 1;
            if (carPager.getVisibility() == View.VISIBLE)
                carPager.startAnimation(shrinkAnim2);
        }
        updateCarSelection();
    }

    /**
     * The two separate checks cover only 0 and 1; any other carType leaves the icons and colors as
     * they were.
     */
    final void updateCarSelection() {
        if (carType == 0) {
            carIcon1.setImageResource(R.drawable.car1_selected);
            carText1.setTextColor(getResources().getColor(R.color.colorPrimary));
            carIcon2.setImageResource(R.drawable.car2_not_selected);
            carText2.setTextColor(getResources().getColor(R.color.Gray500));
        }
        if (carType == 1) {
            carIcon1.setImageResource(R.drawable.car1_not_selected);
            carText1.setTextColor(getResources().getColor(R.color.Gray500));
            carIcon2.setImageResource(R.drawable.car2_selected);
            carText2.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Returns 1 only when the "has" button is the checked one; the "no" button or no selection
     * gives 0.
     */
    private int getHasValuable() {
        int checked = valuableGroup.getCheckedRadioButtonId();
        boolean isChecked = (checked == R.id.select_has_valuable);
        return isChecked ? 1 : 0;
    }

    private int getHasDetachable() {
        int checked = detachableGroup.getCheckedRadioButtonId();
        boolean isChecked = (checked == R.id.select_has_detachable);
        return isChecked ? 1 : 0;
    }

    private void initRadioGroups() {
        valuableGroup = (RadioGroup) findViewById(R.id.has_valuable_group);
        hasValuableButton = (RadioButton) findViewById(R.id.select_has_valuable);
        noValuableButton = (RadioButton) findViewById(R.id.select_no_valuable);
        valuableItem = (RelativeLayout) findViewById(R.id.move_order_item5);
        valuableItem.setOnClickListener(new ValuableToggleListener(MoveOrderActivity.this));

        detachableGroup = (RadioGroup) findViewById(R.id.has_detachable_group);
        hasDetachableButton = (RadioButton) findViewById(R.id.select_has_detachable);
        noDetachableButton = (RadioButton) findViewById(R.id.select_no_detachable);
        detachableItem = (RelativeLayout) findViewById(R.id.move_order_item6);
        // The detachable row is toggled by CheckToggleListener, the valuable row by
        // ValuableToggleListener.
        detachableItem.setOnClickListener(new CheckToggleListener(MoveOrderActivity.this));
    }

    /**
     * Both addresses must be non-null first, which validateOrder checks. The constructor gets the
     * destination id before the origin id, the time value from timePicker.getItemCount(), the
     * deposit as text (200 becomes "200"), and the two radio answers as 0 or 1.
     */
    final OrderContracts.OrderItem2 buildOrderRequest() {
        String fromId = fromAddress.getId();
        String toId = toAddress.getId();
        AppLog.logLogout("from:" + fromId + "to:" + toId);
        int time = this.timePicker.getItemCount();

        String depositString = "" + deposit;
        String addedInfo = addedInfoInput.getText().toString();
        return new OrderContracts.OrderItem2(carType, toId, fromId, getHasValuable(),
                depositString, getHasDetachable(),
                addedInfo, time, ChannelUtils.getChannel(this));
    }

    /**
     * Checks run in a fixed order: origin set, destination set, the two addresses not equal by
     * AddressViewObject.equals, time confirmed, then isCircular. The first failure shows its own
     * toast, or the picker's current text for the last check, and returns false, so only one
     * problem is reported at a time.
     */
    final boolean validateOrder() {
        boolean validity = false;
        if (fromAddress == null) {
            Toast.makeText(this, "请设置出发地址", Toast.LENGTH_SHORT).show();
        } else if (toAddress == null) {
            Toast.makeText(this, "请设置目的地址", Toast.LENGTH_SHORT).show();
        } else if (fromAddress.equals(toAddress)) {
            Toast.makeText(this, "出发地址与目的地地址不能相同", Toast.LENGTH_SHORT).show();
        } else if (!timePicker.isConfirmed()) {
            Toast.makeText(this, "请选择服务时间", Toast.LENGTH_SHORT).show();
        } else if (!timePicker.isCircular()) {
            Toast.makeText(this, timePicker.getCurrentText(), Toast.LENGTH_SHORT).show();
        } else validity = true;
        return validity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(R.layout.activity_move_order);
        // A missing extra leaves the deposit at 0.
        deposit = getIntent().getIntExtra(EXTRA_DEPOSIT, 0);
        OrderService service2 = new OrderService(MyApp.getHttpClient());
        // Built here but first run in onResume.
        orderLoader = new EmptyActionLoader(new NoArgFetchService.NoArgFetchServiceImpl(MoveOrderActivity.this, service2));
        activityHelper = new ActivityStateHelper(this);
        activityHelper.attach();

        initToolbar();

        timeItem = (RelativeLayout) findViewById(R.id.move_order_item2);
        selectedTimeText = (TextView) findViewById(R.id.selected_time);
        DateTimePicker.SlotRange orderPeriod = new DateTimePicker.SlotRange(2, 11, 16, 34, 48, 1000);
        timePicker = new DateTimePicker(this, timeItem, orderPeriod, true);
        timePicker.setListener(new SummaryTextListener(MoveOrderActivity.this));

        fromAddressItem = (RelativeLayout) findViewById(R.id.ret_address1);
        toAddressItem = (RelativeLayout) findViewById(R.id.ret_address2);
        // Both addresses are still null here, so the two cards start hidden.
        refreshAddressCard(FROM_ADDRESS_TAG);
        refreshAddressCard(TO_ADDRESS_TAG);

        // initCarPager must run before initCarSelector, because showCarPage and hideCarPage use
        // carPager and updateCarSelection uses the icons found in initCarSelector.
        initCarPager();
        initCarSelector();

        initRadioGroups();
        addedInfoInput = (EditText) findViewById(R.id.added_info);
        releaseTextCount = (TextView) findViewById(R.id.release_txtcount);
        // Keeps releaseTextCount updated as the notes text changes.
        textCounterWatcher = new CounterTextWatcher(releaseTextCount);
        addedInfoInput.addTextChangedListener(textCounterWatcher);

        // The submit task is typed to OrderItem2, the class that buildOrderRequest produces, and
        // posts through MoveOrderClient.
        orderSubmitter = new EntityTask<>(OrderContracts.OrderItem2.class,
                new OrderSource.OrderSourceSimpleImpl(this, new MoveOrderClient(MyApp.getHttpClient())));
        findViewById(R.id.test_iv).setOnClickListener(new SubmitClickListener(MoveOrderActivity.this));
    }

    /**
     * Runs on every resume, including a return from the address chooser, so orderLoader fetches
     * again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        activityHelper.resume();
        orderLoader.execute(new DataResponseSubscriber(this), null);
    }

    /**
     * Only RESULT_OK with request code 123 or 12123 is handled; a cancelled chooser leaves the
     * current address and card as they were. The address is read as a serialized AddressViewObject
     * under "address_KEY", and the two codes differ, so at most one branch runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == RESULT_OK) {
            this.fromAddress = (AddressViewObject) data.getSerializableExtra("address_KEY");
            refreshAddressCard(FROM_ADDRESS_TAG);
        } if (requestCode == 12123 && resultCode == RESULT_OK) {
            this.toAddress = (AddressViewObject) data.getSerializableExtra("address_KEY");
            refreshAddressCard(TO_ADDRESS_TAG);
        }
    }
}
