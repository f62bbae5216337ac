/*
 * Builds the intro tab shown inside MoveIntroductionActivity_v2. onCreate creates a
 * MovePageIntroLoader as the presenter. onCreateView inflates the layout, fills the fixed
 * four-entry service strip, wires the subscribe button and the fee-detail row, and sets up the
 * lists with empty adapters. It then shows a cached banner if there is one and starts the
 * presenter with a MoveIntroSubscriber. openOrder reads introResult, so it relies on introResult
 * having been set before it runs. The view and adapter fields are package-private, so other
 * classes in this package, such as the subscriber and the click listeners, can reach them.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker.ServerItem;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker.ServiceAreaAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.BulletListAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.GuaranteeAdapter;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.MoveIntroResult;
import com.welrodex.ala.hcholdings.housekeeping.fetch.MovePageIntroRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.MovePageIntroLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.MovePageFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class MoveIntroFragment extends Fragment {

    /**
     * Created once per fragment instance in onCreate, but executed in onCreateView, so each new
     * view inflation starts another load.
     */
    ObservableTask presenter;
    MoveIntroductionActivity_v2 parentActivity;
    ImageView bannerImage;
    ImageUtils2.ImageTarget bannerLoader;
    /**
     * Supplies the service info, service need and deposit that openOrder passes on; it must be
     * set, and its getService() non-null, before openOrder runs.
     */
    MoveIntroResult introResult;
    RecyclerView hourRecycler;
    RecyclerView hintRecycler;
    ServiceAreaAdapter serviceAdapter;
    BulletListAdapter hintAdapter;
    LinearLayout serverContainer;
    LinearLayout serverPhoneContainer;
    TextView serverMoney;
    RelativeLayout type1Layout;
    RelativeLayout type2Layout;
    TextView type1Money;
    TextView servicePeriod;
    RelativeLayout feeDetailHolder;
    /**
     * Holds the result of showCached: true when a cached banner image was found and displayed.
     */
    boolean bannerShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader wraps a request object, which wraps a fetcher on the app-wide HTTP client;
        // getActivity() is passed in, which needs the fragment to be attached, as it is during
        // onCreate.
        presenter = new MovePageIntroLoader(new MovePageIntroRequest.MovePageIntroRequestImpl(getActivity(),new MovePageFetcherImpl(MyApp.getHttpClient())));

    }

    /**
     * The service strip items are fixed in code, each an icon resource plus a label with a null
     * third argument. This must run after serverContainer is looked up, because
     * ServerItem.addItemsToLayout adds the items to it.
     */
    private void initServerList() {
        ArrayList<ServerItem> items = new ArrayList<>();
        items.add(new ServerItem(R.mipmap.activity_move_introduction_server_1, "家具拆装",null));
        items.add(new ServerItem(R.mipmap.activity_move_introduction_server_2, "打包装箱", null));
        items.add(new ServerItem(R.mipmap.activity_move_introduction_server_3, "装车送达", null));
        items.add(new ServerItem(R.mipmap.activity_move_introduction_server_4, "还原收纳", null));
        ServerItem.addItemsToLayout(getActivity(), serverContainer, items);
    }

    /**
     * Opens the order screen with the loaded service info, service need and deposit; the parent
     * activity calls this after a request-code 75 result of RESULT_OK.
     */
    protected void openOrder() {
        MoveOrderActivity_v2.start(getActivity(),introResult.getService_info(),introResult.getService_need(),introResult.getService().getDeposit());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast assumes the host is MoveIntroductionActivity_v2; any other host throws
        // ClassCastException here.
        parentActivity = (MoveIntroductionActivity_v2)getActivity();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_move_introduction, container, false);
        this.serverContainer = (LinearLayout) view.findViewById(R.id.linearLayoutServer);
        this.serverPhoneContainer= (LinearLayout) view.findViewById(R.id.linearLayoutServerPhone);
        initServerList();
        ((Button)view.findViewById(R.id.buttonSubscribe)).setOnClickListener(new OrderButtonClickListener(this));
        this.hourRecycler = (RecyclerView)view.findViewById(R.id.byhour_intro_area_rv);
        // Turning nested scrolling off makes this list hand scroll gestures to its parent instead
        // of scrolling on its own; the same is done for the other two lists.
        this.hourRecycler.setNestedScrollingEnabled(false);

        this.hourRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts with an empty list, so the area shows nothing until data is supplied to the
        // adapter.
        this.serviceAdapter = new ServiceAreaAdapter(new ArrayList<>());
        this.hourRecycler.setAdapter(this.serviceAdapter);


        this.serverMoney=(TextView) view.findViewById(R.id.textViewServerMoney);
        this.type1Layout=(RelativeLayout)view.findViewById(R.id.relativeLayoutType1);

        this.type2Layout=(RelativeLayout)view.findViewById(R.id.relativeLayoutType2);

        // Type 1 starts visible and type 2 invisible; INVISIBLE still keeps the space of the type
        // 2 layout in the layout.
        type1Layout.setVisibility(View.VISIBLE);
        type2Layout.setVisibility(View.INVISIBLE);
        this.type1Money=(TextView)view.findViewById(R.id.textViewType1Money);
        this.servicePeriod = (TextView)view.findViewById(R.id.service_period);
        RecyclerView guaranteeRecycler = (RecyclerView)view.findViewById(R.id.byhour_intro_guarantee);
        guaranteeRecycler.setNestedScrollingEnabled(false);

        // Setup for the guarantee list is handed to GuaranteeAdapter.setupRecycler instead of
        // being done inline like the other two lists.
        GuaranteeAdapter.setupRecycler(guaranteeRecycler);

        this.hintRecycler = (RecyclerView)view.findViewById(R.id.byhour_service_hint_text);
        this.hintRecycler.setNestedScrollingEnabled(false);

        this.hintAdapter = new BulletListAdapter(new ArrayList<>());
        this.hintRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.hintRecycler.setAdapter(this.hintAdapter);

        this.feeDetailHolder = (RelativeLayout)view.findViewById(R.id.fee_detail_holder);
        feeDetailHolder.setOnClickListener(new ServiceWebClickListener(this));

        this.bannerImage = (ImageView)view.findViewById(R.id.byhour_intro_banner);
        // showCached reports whether an image stored under the key moveIntroBanner was found and
        // shown.
        bannerShown = ImageUtils2.showCached(bannerImage, "moveIntroBanner");

        // The load starts last, after every view field has been assigned, so anything the
        // subscriber does through this fragment finds those fields set; the second argument is
        // null.
        presenter.execute(new MoveIntroSubscriber(this),null);

        return view;
    }
}
