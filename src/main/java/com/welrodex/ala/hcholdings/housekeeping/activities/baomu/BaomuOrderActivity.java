/*
 * Collects a staff order request from the user. The intent carries a title (the order type), a
 * deposit, a list of demands and a price range string. The range is split into two bounds that set
 * the salary seek bar and seed a StaffListRequest together with the type code from getTypeCode.
 * The user picks an address through ChooseAddressActivity (request 123), a service date, stay-home
 * or not, checked demands and free-text notes. Listeners are expected to call validateInput before
 * buildListInput, which bundles everything into a BaomuListActivity.ListInput.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.BaomuListActivity;
import com.welrodex.ala.hcholdings.housekeeping.helpers.ActivityStateHelper;
import com.welrodex.ala.hcholdings.housekeeping.customViews.RangeSeekBar;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.CounterTextWatcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.welrodex.ala.hcholdings.housekeeping.utils.timepicker.DateTimePicker;

import java.util.ArrayList;

public class BaomuOrderActivity extends BaseActivity {
    private ImageView returnButton, releaseButton, testButton;
    ImageView openButton;
    private RelativeLayout releaseArea;
    RelativeLayout addressContainer, timeContainer, stayHomeContainer;
    private EditText addedInfoEdit;
    private RecyclerView releaseRecycler;
    private TextView toolbarTitle, countText;
    TextWatcher addedInfoWatcher;
    private RangeSeekBar<Integer> salarySeekBar;
    TextView priceText;
    private ArrayList<String> priceLimits;
    private ArrayList<String> demands;
    CheckAdapter demandAdapter;
    DateTimePicker timePicker;
    ActivityStateHelper staffHelper;
    StaffListFetcher.StaffListRequest staffRequest;
    private AddressViewObject selectedAddress;
    RadioGroup stayHomeGroup;
    RadioButton selectStayHome, selectNotStayHome;
    private String deposit, title;
    /**
     * These strings are both the toolbar title and the input to getTypeCode.
     */
    public static final String TYPE_NANNY = "保姆";
    public static final String TYPE_CONFINEMENT_NURSE = "月嫂";
    public static final String TYPE_INFANT_NURSE = "育婴师";
    private static final String TITLE_KEY = "title", DEPOSIT_KEY = "deposit", DEMANDS_KEY = "demands_list", PRICE_LIMITS_KEY = "price_limites";
    /**
     * Unlike createIntent, this adds FLAG_ACTIVITY_NO_ANIMATION and starts the activity itself.
     */
    public static void start(Context context, String orderType, String deposit, ArrayList<String> demands, String priceLimits) {
        Intent intent = new Intent(context, BaomuOrderActivity.class);
        intent.putExtra(TITLE_KEY, orderType);
        intent.putExtra(DEPOSIT_KEY, deposit);
        intent.putExtra(DEMANDS_KEY, demands);
        intent.putExtra(PRICE_LIMITS_KEY, priceLimits);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }
    /**
     * Builds the same extras with no flags, so the caller can start it with scene transition
     * options.
     */
    public static Intent createIntent(Context context, String orderType, String deposit, ArrayList<String> demands, String priceLimits) {
        Intent intent = new Intent(context, BaomuOrderActivity.class);
        intent.putExtra(TITLE_KEY, orderType);
        intent.putExtra(DEPOSIT_KEY, deposit);
        intent.putExtra(DEMANDS_KEY, demands);
        intent.putExtra(PRICE_LIMITS_KEY, priceLimits);
        return intent;
    }
    // Maps an order title to its staff type code; 0 when unknown
    public static int getTypeCode(String orderTitle) {
        int code = 0;
        // For example, TYPE_CONFINEMENT_NURSE gives 4 and any other title gives 0; switching on a
        // null String throws NullPointerException.
        switch (orderTitle) {
            case TYPE_NANNY: code = 3; break;
            case TYPE_CONFINEMENT_NURSE: code = 4; break;
            case TYPE_INFANT_NURSE: code = 6; break;
        }
        return code;
    }
    private void initTimePicker() {
        timeContainer = (RelativeLayout) findViewById(R.id.release_order_time);
        timePicker = new DateTimePicker(this, timeContainer, new DateTimePicker.SlotRange(1, 60, 0, 47, 24, 1500), true);
        // Only a date is picked here; the chosen slot is reported through OrderTimeSelectListener.
        timePicker.setDateOnly();
        timePicker.setListener(new OrderTimeSelectListener(this));
    }
    private void refreshAddress() {
        if (selectedAddress == null) {
            // INVISIBLE keeps the card's space in the layout while no address is chosen.
            addressContainer.setVisibility(View.INVISIBLE);
        }
        else {
            addressContainer.setVisibility(View.VISIBLE);
            TextView addressTitle = (TextView) addressContainer.findViewById(R.id.rv_address_title);
            TextView addressSubTitle = (TextView) addressContainer.findViewById(R.id.rv_address_subtitle);
            TextView tagView = (TextView) addressContainer.findViewById(R.id.rv_address_tag);
            tagView.setText(selectedAddress.getTag());
            // An empty tag hides the tag view instead of showing a blank label.
            if (selectedAddress.getTag().equals("")) tagView.setVisibility(View.GONE);
            addressTitle.setText(selectedAddress.getContactLabel());
            addressSubTitle.setText(selectedAddress.getElevatorLabel());
            addressContainer.setOnClickListener(new OrderAddressClickListener(this));
        }
    }
    private int getStayHomeFlag() {
        // Returns 1 only when the stay-home button is checked; no selection or the other button
        // gives 0.
        return stayHomeGroup.getCheckedRadioButtonId() == R.id.select_stay_home ? 1 : 0;
    }
    private void initStayHomeViews() {
        stayHomeGroup = (RadioGroup) findViewById(R.id.stay_home_group);
        selectStayHome = (RadioButton) findViewById(R.id.select_stay_home);
        selectNotStayHome = (RadioButton) findViewById(R.id.select_not_stay_home);
        stayHomeContainer = (RelativeLayout) findViewById(R.id.baomu_stay_home);
        stayHomeContainer.setOnClickListener(new OrderCheckToggleListener(this));
    }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            demands = (ArrayList<String>) intent.getSerializableExtra(DEMANDS_KEY);
            deposit = intent.getStringExtra(DEPOSIT_KEY);
            title = intent.getStringExtra(TITLE_KEY);
            String priceRange = intent.getStringExtra(PRICE_LIMITS_KEY);
            // The split must give at least two entries, lower then upper, because they are read as
            // strings here and parsed as ints in initViews.
            priceLimits = TextFormatter.splitRange(priceRange);
        }
        // staffRequest is built before the layout and reads both bounds, so priceLimits must
        // already be filled.
        staffRequest = new StaffListFetcher.StaffListRequest(priceLimits.get(0), priceLimits.get(1), getTypeCode(title));
        setContentView(R.layout.activity_baomu_order);
        staffHelper = new ActivityStateHelper(this);
        // attach is called once here, and resume is called on each onResume.
        staffHelper.attach();
        TextView headerText = (TextView) findViewById(R.id.place_order_text);
        headerText.setText("发布需求");
        RelativeLayout toolBar = (RelativeLayout) findViewById(R.id.release_order_toolbar);
        returnButton = (ImageView) toolBar.findViewById(R.id.ret_iv);
        returnButton.setOnClickListener(new OrderBackClickListener(this));
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
        initViews();
        // addressContainer must be assigned before refreshAddress, which uses it when an address
        // exists.
        addressContainer = (RelativeLayout) findViewById(R.id.release_address);
        refreshAddress();
        initTimePicker();
        initStayHomeViews();
    }
    public void initViews() {
        salarySeekBar = (RangeSeekBar<Integer>) findViewById(R.id.salary_seekbar);
        salarySeekBar.setOnRangeSeekBarChangeListener(new OrderPriceRangeListener(this));
        RelativeLayout salayRangeContainer = (RelativeLayout) findViewById(R.id.range_seek_container);
        salarySeekBar.setPasser(new OrderTouchForwarder(this, salayRangeContainer));
        // Both bounds go through Integer.parseInt, so a non-numeric part throws
        // NumberFormatException during creation.
        salarySeekBar.setRangeValues(Integer.parseInt(priceLimits.get(0)), Integer.parseInt(priceLimits.get(1)));
        priceText = (TextView) findViewById(R.id.release_price);
        // The label starts as the full range, for example "3500-6000", until the seek bar listener
        // changes it.
        priceText.setText(priceLimits.get(0) + "-" + priceLimits.get(1));
        releaseRecycler = (RecyclerView) findViewById(R.id.release_rv);
        releaseButton = (ImageView) findViewById(R.id.release_btn0);
        openButton = (ImageView) findViewById(R.id.release_open);
        releaseArea = (RelativeLayout) findViewById(R.id.release_area);
        addedInfoEdit = (EditText) findViewById(R.id.added_info);
        countText = (TextView) findViewById(R.id.release_txtcount);
        addedInfoWatcher = new CounterTextWatcher(countText);
        addedInfoEdit.addTextChangedListener(addedInfoWatcher);
        testButton = (ImageView) findViewById(R.id.test_iv);
        releaseRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        ArrayList<ReleaseBean> testData = new ArrayList<>();
        // Every incoming demand starts unchecked, and demands must be non-null here.
        for (int i = 0; i < demands.size(); i++) {
            testData.add(new ReleaseBean(demands.get(i), false));
        }
        demandAdapter = new CheckAdapter(testData);
        releaseRecycler.setAdapter(demandAdapter);
    }
    @Override protected void onResume() {
        super.onResume();
        staffHelper.resume();
        // The release area shows only when the adapter reports overflow, and this is checked again
        // on every resume.
        if (!demandAdapter.isOverflow()) releaseArea.setVisibility(View.GONE);
        else releaseArea.setVisibility(View.VISIBLE);
        releaseButton.setOnClickListener(new OrderMoreToggleListener(this));
        testButton.setOnClickListener(new OrderSubmitClickListener(this));
    }
    /**
     * Checks run in order: address, confirmed time, then isCircular. The first failure shows a
     * toast, using the picker's own text for the last check, and returns false.
     */
    final boolean validateInput() {
        if(selectedAddress == null) {
            Toast.makeText(this, "请设置地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!timePicker.isConfirmed()) {
            Toast.makeText(this, "请选择服务时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!timePicker.isCircular()) {
            Toast.makeText(this, timePicker.getCurrentText(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * Call only after validateInput succeeds, because selectedAddress.getId() is dereferenced
     * without a null check.
     */
    BaomuListActivity.ListInput buildListInput() {
        BaomuListActivity.ListInput input = new BaomuListActivity.ListInput(staffRequest, timePicker.getItemCount(), selectedAddress.getId(), demandAdapter.getCheckedTitles(),
                addedInfoEdit.getText().toString(), deposit, title);
        // The stay-home flag is set after construction, from the radio group as it is at call
        // time.
        input.setStayHome(getStayHomeFlag());
        return input;
    }
    public void selectAddress(View view) {
        // Passes the current address id, or null when none is chosen, so the chooser receives the
        // present selection.
        ChooseAddressActivity.launchForResult(this, 123, selectedAddress != null ? selectedAddress.getId() : null);
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == RESULT_OK) {
            // A successful result is expected to carry the chosen address under "address_KEY"; the
            // card is redrawn right after.
            AddressViewObject address = (AddressViewObject) data.getSerializableExtra("address_KEY");
            selectedAddress = address;
            refreshAddress();
        }
    }
}
