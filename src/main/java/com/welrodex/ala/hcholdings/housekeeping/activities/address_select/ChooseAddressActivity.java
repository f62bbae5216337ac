/*
 * Shows the user's saved service addresses in a pull-to-refresh list and, when started through
 * launchForResult, lets an item click hand a choice back to the caller. onCreate wires the remote
 * fetcher, record source and PairLoader presenter, and starts the adapter empty. Rows arrive later
 * through AddressListSubscriber, which replaces the adapter items on a successful response and
 * stops the spinner. Item clicks go through ItemClickListener to mainHandler, whose handling lives
 * in SearchResultHandler.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressListResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressResult;
import com.welrodex.ala.hcholdings.housekeeping.fetch.RecordSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.PairLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AddressFetcher2;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AddressRemoteFetcher;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChooseAddressActivity extends BaseActivity {
    /**
     * Default for the "INTENT" extra when none is given, as with launch; it differs from
     * MODE_SELECT, so items are then not clickable.
     */
    public static final int REQUEST_CODE_CHOOSE = 111111;
    public static final String ADDRESS_KEY_EXTRA = "address_KEY" ;
    public static final String ADDRESS_ID_EXTRA = "address_id" ;
    public static final int REQUEST_CODE_A = 123 ;
    public static final int REQUEST_CODE_B = 12123 ;
    public static void launch(BaseActivity activity) {
        // Returns without starting anything when DialogUtils.checkNetwork reports no usable
        // network.
        if (!DialogUtils.checkNetwork(activity)) return ;
        Intent intent = new Intent(activity, ChooseAddressActivity.class);
        activity.startActivity(intent);
    }
    public static void launchForResult(BaseActivity activity,int requestCode , String currentAddressId) {

        // The network check runs first, so with no network an unsupported requestCode returns
        // quietly instead of throwing.
        if (!DialogUtils.checkNetwork(activity)){
            return;
        }
        Intent intent = new Intent(activity, ChooseAddressActivity.class);
        intent.putExtra("INTENT" , MODE_SELECT);
        intent.putExtra(ADDRESS_ID_EXTRA ,currentAddressId ) ;
        // Only REQUEST_CODE_A and REQUEST_CODE_B are accepted; any other code throws
        // IllegalArgumentException after the intent is built.
        if (requestCode==REQUEST_CODE_A || requestCode == REQUEST_CODE_B){
            activity.startActivityForResult(intent, requestCode);
        }else{
            throw new IllegalArgumentException();
        }


    }
    /**
     * Slide and Window.setEnterTransition need API 21, so this is called only behind the
     * isLollipopOrLater check in onCreate.
     */
    @TargetApi(21)
    private void configureEnterTransition() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        int duration = getResources().getInteger(R.integer.activity_transition_enter_duration);
        slide.setDuration(duration);
        getWindow().setEnterTransition(slide);
    }

    // "INTENT" extra value: items are selectable and the picked address is returned
    private static final int MODE_SELECT = 12;
    private ImageView backButton;
    private TextView titleView;
    private  LinearLayout addButton ;
    private AddressFetcher2 addressRemoteFetcher ;
    private RecordSource addressRepository;
    ObservableTask presenter;
    RecyclerView addressRecyclerView;
    SwipeRefreshLayout refreshLayout ;
    /**
     * Receives item-click messages whose what field is the clicked adapter position.
     */
    Handler mainHandler = new SearchResultHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseaddress);
        handler = new Handler();
        if (isLollipopOrLater){
            configureEnterTransition();
        }
        // A plain launch carries no "INTENT" extra, so intent becomes 111111 and the click
        // listener below is not attached; launchForResult sets 12, which attaches it.
        int intent = getIntent().getIntExtra("INTENT",REQUEST_CODE_CHOOSE) ;
        String currentId = getIntent().getStringExtra(ADDRESS_ID_EXTRA) ;
        addressRemoteFetcher = new AddressRemoteFetcher(MyApp.getHttpClient());
        addressRepository = new RecordSource.RecordSourceImpl(this,addressRemoteFetcher);
        presenter = new PairLoader(addressRepository);
        RelativeLayout toolBar = (RelativeLayout) findViewById(R.id.choose_toolbar);
        backButton = (ImageView) toolBar.findViewById(R.id.imageViewBack);
        titleView = (TextView) findViewById(R.id.textViewToolBarTitle);
        backButton.setOnClickListener(new ChooseAddressBackListener(this));
        titleView.setText("服务地址");
        addButton = (LinearLayout) findViewById(R.id.choose_address) ;
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.choose_refresh_layout) ;
        addressRecyclerView = (RecyclerView) findViewById(R.id.chooose_address_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        addressRecyclerView.setLayoutManager(manager);
        // The adapter starts with an empty list; currentId, which is null for a plain launch, is
        // handed to the adapter.
        addressAdapter = new AddressListAdapter(createAddressList(1),this ,currentId) ;
        if (intent==MODE_SELECT){
            addressAdapter.setItemClickListener(new ItemClickListener(this));
        }
        addressRecyclerView.setAdapter(addressAdapter);
        refreshLayout.setOnRefreshListener(new AddressRefreshListener(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
        addButton.setOnClickListener(new AddAddressClickListener(this));
        // View.post queues DelayedRefreshTask on the UI thread to run after this resume pass, so
        // it runs on every return to this screen, including after the edit screen closes.
        refreshLayout.post(new DelayedRefreshTask(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private ArrayList<AddressViewObject> createAddressList(int i) {
        ArrayList<AddressViewObject> result = new ArrayList<>();
        return result;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == EditAddressActivity.REQUEST_EDIT_ADDRESS && resultCode == Activity.RESULT_OK) {
            AddressViewObject selectedItem = (AddressViewObject) data.getSerializableExtra(EditAddressActivity.ADDRESS_KEY_EXTRA);
        }

    }
    AddressListAdapter addressAdapter;

    /**
     * Receives address-list responses. It holds the activity only through a WeakReference so that
     * a request still in flight does not keep a closed activity alive, and each callback checks
     * for null.
     */
    static class AddressListSubscriber extends BaseSubscriber {

        WeakReference<ChooseAddressActivity>  activityRef ;
        @Override
        public void onNext(Object serverResponse) {
            // Every emitted object must be an AddressListResponse, otherwise the cast throws
            // ClassCastException.
            handleResponse((AddressListResponse) serverResponse);
        }

        public AddressListSubscriber(ChooseAddressActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(Throwable e) {
            // On error the spinner stops, but the rows already shown stay as they are.
            ChooseAddressActivity activity = activityRef.get() ;
            if (activity!=null){
                activity.refreshLayout.setRefreshing(false);
            }

        }

        public void handleResponse(AddressListResponse response) {

            Log.e("hhhh",String.valueOf(response.getData()));
            ChooseAddressActivity activity = activityRef.get() ;
            // Only code "0000" stops the refresh spinner and replaces the list. A null or empty
            // data list clears the rows shown.
            if (activity!=null && response.getCode().equals("0000")){
                activity.refreshLayout.setRefreshing(false);
                if (response.getData()!=null && response.getData().size()>0){
                    // Data is converted twice: AddressResult.convert turns the response data into
                    // UserAddressObject records, then fromRecordList turns those into view objects
                    // in the same order.
                    activity.addressAdapter.setItems(AddressViewObject.fromRecordList(AddressResult.convert(response.getData())));
                }else{
                    activity.addressAdapter.setItems(activity.createAddressList(0));
                }

            }
        }
    }
}
