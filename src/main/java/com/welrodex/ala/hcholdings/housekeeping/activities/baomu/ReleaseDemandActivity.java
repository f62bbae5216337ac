/*
 * Screen for publishing a demand. It takes a title, a deposit, a demand list and a price-limit
 * string from its launching intent and builds a staff-list request from them. The user then picks
 * a salary range, demand tags, added-info text, a date and an address. The slider, time picker,
 * address row and icons report back through small listener classes that write into the activity's
 * package-visible fields. Address picking round-trips through ChooseAddressActivity with request
 * code 123. Submitting runs validateInput, and only if it passes builds a
 * BaomuListActivity.ListInput from the collected state and starts that list screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ReleaseDemandActivity extends BaseActivity {
    /**
     * Titles matched by serviceTypeCode. The launching title must equal one of these to get a
     * nonzero type code.
     */
    public static final String SERVICE_TYPE_INFANT_CARER = "育婴师";
    public static final String SERVICE_TYPE_HOUSEKEEPER = "保姆";
    public static final String SERVICE_TYPE_MONTHLY_NURSE = "月嫂";
    /**
     * Intent extra keys. start and createIntent write them and onCreate reads them, so all three
     * must use the same names.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_DEPOSIT = "deposit";
    private static final String KEY_DEMANDS_LIST = "demands_list";
    private static final String KEY_PRICE_LIMITS = "price_limites";
    /**
     * Fields without private are reached directly by the listener classes in this package.
     */
    TextView priceText;
    /**
     * Its initial range and service type are set in onCreate, and PriceRangeListener overwrites
     * the salary range each time the slider moves.
     */
    StaffListFetcher.StaffListRequest staffListRequest;
    TextWatcher addedInfoWatcher;
    ActivityStateHelper lifecycleHelper;
    DateTimePicker timePicker;
    /**
     * MoreToggleListener switches this adapter's mode, and buildListInput reads its checked
     * titles.
     */
    CheckAdapter demandAdapter;
    RelativeLayout timeContainer;
    RelativeLayout addressContainer;
    private ArrayList<String> demands;
    private String deposit;
    private String title;
    /**
     * Lower and upper salary bounds as strings at index 0 and 1, split from the price-limit extra.
     */
    private ArrayList<String> priceLimits;
    private TextView toolbarTitle;
    private ImageView backIcon;
    private RangeSeekBar<Integer> salarySeekBar;
    private RecyclerView demandList;
    private EditText addedInfoEdit;
    ImageView openToggle;
    private RelativeLayout demandArea;
    private TextView charCountText;
    private ImageView releaseButton;
    private ImageView testIcon;
    /**
     * Null until ChooseAddressActivity returns a result. refreshAddress, validateInput and
     * selectAddress all branch on it.
     */
    private AddressViewObject address;


    //**************************************************************************************************
    // BUILD INTENTS

    public static void start(Context context, String title, String deposit,
                             ArrayList<String> demands, String priceLimit) {
        // Uses the same extras as createIntent, but launches at once and suppresses the transition
        // animation.
        Intent intent = new Intent(context, ReleaseDemandActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DEPOSIT, deposit);
        // The list is stored as a Serializable ArrayList and read back with getSerializableExtra.
        intent.putExtra(KEY_DEMANDS_LIST, demands);
        intent.putExtra(KEY_PRICE_LIMITS, priceLimit);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as start without launching it or adding the no-animation flag, for
     * callers that start it themselves.
     */
    public static Intent createIntent(Context context, String title, String deposit,
                                      ArrayList<String> demands, String priceLimit) {
        Intent intent = new Intent(context, ReleaseDemandActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DEPOSIT, deposit);
        intent.putExtra(KEY_DEMANDS_LIST, demands);
        intent.putExtra(KEY_PRICE_LIMITS, priceLimit);
        return intent;
    }

    /**
     * Maps a title to a type code: SERVICE_TYPE_HOUSEKEEPER gives 3, SERVICE_TYPE_INFANT_CARER
     * gives 6, SERVICE_TYPE_MONTHLY_NURSE gives 4, and any other title gives 0. A null title
     * throws, because a switch on a String dereferences it.
     */
    public static int serviceTypeCode(String title) {
        switch (title) {
            case SERVICE_TYPE_HOUSEKEEPER:
                return 3;
            case SERVICE_TYPE_INFANT_CARER:
                return 6;
            case SERVICE_TYPE_MONTHLY_NURSE:
                return 4;
        }
        return 0;
    }

    //**************************************************************************************************
    // INITIAL SETUP

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            demands = (ArrayList<String>) intent
                    .getSerializableExtra(KEY_DEMANDS_LIST);
            deposit = intent.getStringExtra(KEY_DEPOSIT);
            title = intent.getStringExtra(KEY_TITLE);
            // Later steps need the price-limit extra to split into at least two entries and need a
            // non-null demand list.
            priceLimits = TextFormatter
                    .splitRange(intent.getStringExtra(KEY_PRICE_LIMITS));
        }
        // The request starts at the full allowed range. For example, limits "2000" and "6000" give
        // a 2000 to 6000 request, with the type taken from serviceTypeCode(title).
        staffListRequest = new StaffListFetcher.StaffListRequest(
                priceLimits.get(0), priceLimits.get(1), serviceTypeCode(title));

        // The layout must be set before any findViewById call below. The state helper is attached
        // here and resumed in onResume.
        setContentView(R.layout.activity_release_demand);
        lifecycleHelper = new ActivityStateHelper(this);
        lifecycleHelper.attach();

        TextView titleText = (TextView) findViewById(R.id.place_order_text);
        // The page label is fixed text, while the toolbar shows the title from the intent.
        titleText.setText("发布需求");
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.release_order_toolbar);
        backIcon = (ImageView) toolbar.findViewById(R.id.ret_iv);
        backIcon.setOnClickListener(new BackClickListener(this));
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);

        // Order matters: setupViews reads priceLimits and demands, and addressContainer must be
        // looked up before refreshAddress uses it.
        setupViews();
        addressContainer = (RelativeLayout) findViewById(R.id.release_address);
        refreshAddress();
        setupTimePicker();
    }

    //**************************************************************************************************
    // ELEMENTS

    public void setupViews() {
        // The slider's bounds come from priceLimits, and Integer.parseInt throws if either entry
        // is not a plain integer.
        salarySeekBar = (RangeSeekBar<Integer>) findViewById(R.id.salary_seekbar);
        salarySeekBar
                .setOnRangeSeekBarChangeListener(new PriceRangeListener(this));
        RelativeLayout seekContainer = (RelativeLayout) findViewById(R.id.range_seek_container);
        // Touches on the slider are also forwarded to its container through RangeTouchForwarder.
        salarySeekBar.setPasser(new RangeTouchForwarder(this, seekContainer));
        int lower = Integer.parseInt(priceLimits.get(0));
        int higher = Integer.parseInt(priceLimits.get(1));
        salarySeekBar.setRangeValues(lower, higher);

        priceText = (TextView) findViewById(R.id.release_price);
        // The label starts at the full range, matching the slider and staffListRequest, until
        // PriceRangeListener reports a change.
        priceText.setText(priceLimits.get(0) + "-" + priceLimits.get(1));

        demandList = (RecyclerView) findViewById(R.id.release_rv);
        releaseButton = (ImageView) findViewById(R.id.release_btn0);
        openToggle = (ImageView) findViewById(R.id.release_open);
        demandArea = (RelativeLayout) findViewById(R.id.release_area);

        addedInfoEdit = (EditText) findViewById(R.id.added_info);
        charCountText = (TextView) findViewById(R.id.release_txtcount);
        // The watcher is bound to the count label and attached to the added-info field, so it runs
        // on every edit.
        addedInfoWatcher = (new CounterTextWatcher(charCountText));
        addedInfoEdit.addTextChangedListener(addedInfoWatcher);
        testIcon = (ImageView) findViewById(R.id.test_iv);


        // The grid has three columns. Each demand string becomes an unchecked ReleaseBean, in list
        // order.
        demandList.setLayoutManager(new GridLayoutManager(this, 3));
        ArrayList<ReleaseBean> initialArray = new ArrayList<>();
        for (int i = 0; i < demands.size(); i++) {
            initialArray.add(new ReleaseBean(demands.get(i), false));
        }

        demandAdapter = new CheckAdapter(initialArray);
        demandList.setAdapter(demandAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleHelper.resume();

        // The expand area is shown only when the adapter reports overflow. Otherwise it is set to
        // GONE and takes no layout space.
        if (!demandAdapter.isOverflow()) {
            demandArea.setVisibility(View.GONE);
        } else
            demandArea.setVisibility(View.VISIBLE);
        // Listeners are set again on every resume, replacing the previous instances. releaseButton
        // toggles the demand grid, and testIcon is the control that submits.
        releaseButton.setOnClickListener(new MoreToggleListener(this));
        testIcon.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Checks in order that an address is set, that the picker is confirmed, and that isCircular
     * holds. The first failure shows a toast and returns false. Only when all three pass does it
     * return true, which the submit listener needs before it calls buildListInput.
     */
    final boolean validateInput() {
        boolean result = false;
        if (address == null)
            Toast.makeText(this, "请设置地址", Toast.LENGTH_SHORT).show();
        else if (!timePicker.isConfirmed())
            Toast.makeText(this, "请选择服务时间", Toast.LENGTH_SHORT).show();
        else {
            if (timePicker.isCircular())
                result = true;
            else {
                // For this last failure the toast shows the picker's current text instead of a
                // fixed message.
                Toast.makeText(this, timePicker.getCurrentText(), Toast.LENGTH_SHORT).show();
            }

        }
        return result;
    }

    //**************************************************************************************************
    // DATE PICKER

    private void setupTimePicker() {
        timeContainer = (RelativeLayout) findViewById(R.id.release_order_time);
        // The slot-range values go to DateTimePicker as given. The picker is then limited to dates
        // and reports picks to TimeSelectListener.
        timePicker = new DateTimePicker(this, timeContainer, new DateTimePicker.SlotRange(
                1, 60, 0, 47, 24,
                1500
        ), true);
        timePicker.setDateOnly();
        timePicker.setListener(new TimeSelectListener(this));
    }

    //**************************************************************************************************
    // ADDRESS PICKER

    private void refreshAddress() {

        // With no address the row is INVISIBLE, so it keeps its layout space but cannot be seen or
        // clicked.
        if (address == null) {
            addressContainer.setVisibility(View.INVISIBLE);
        } else {
            addressContainer.setVisibility(View.VISIBLE);
            TextView title = (TextView) addressContainer
                    .findViewById(R.id.rv_address_title);
            TextView subtitle = (TextView) addressContainer
                    .findViewById(R.id.rv_address_subtitle);
            TextView addressTag = (TextView) addressContainer
                    .findViewById(R.id.rv_address_tag);

            addressTag.setText(address.getTag());
            // An empty tag hides the tag view, and this branch never makes it visible again.
            if (address.getTag().equals("")) {
                addressTag.setVisibility(View.GONE);
            }
            title.setText(address.getContactLabel());
            subtitle.setText(address.getElevatorLabel());

            // Set callbacks
            addressContainer.setOnClickListener(new AddressClickListener(this));

        }
    }

    /**
     * Collects the request, the picker's item count, the address id, the checked demand titles,
     * the added-info text, the deposit and the title into one list input. It needs a non-null
     * address, which a passing validateInput guarantees.
     */
    BaomuListActivity.ListInput buildListInput() {
        return new BaomuListActivity.ListInput(staffListRequest, timePicker.getItemCount(), address.getId(),
                demandAdapter.getCheckedTitles(),
                addedInfoEdit.getText().toString(),
                deposit, title);
    }

    public void selectAddress(final View v) {
        // Passes the current address id to the chooser, or null when none has been picked yet.
        String id = address != null ? address.getId() : null;
        ChooseAddressActivity.launchForResult(this, 123, id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent ret) {
        super.onActivityResult(requestCode, resultCode, ret);
        // Only a successful result for request 123 replaces the address, so a cancel keeps the
        // earlier choice. The value stored under address_KEY is then shown by refreshAddress.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            address = (AddressViewObject) ret
                    .getSerializableExtra("address_KEY");
            refreshAddress();
        }
    }

}
