/*
 * Shows the intro page of the baby-worker screen and loads its service details from the server.
 * onCreate builds the detail task. onCreateView inflates the layout, fills the fixed server items,
 * sets up empty area and hint lists, hands the banner to ImageUtils2, and then runs the task with
 * type "baby" and a ByBabyWorkerDetailSubscriber. workerServiceDetail is never assigned in this
 * class and stays null until it is set from outside, and both the subscribe button and startOrder
 * depend on it. startOrder is called from the subscribe button and from the host activity's result
 * handling.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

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
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerServiceDetailObject;
import com.welrodex.ala.hcholdings.housekeeping.fetch.WorkerServiceDetailSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.WorkerDetailTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.WorkerServiceDetailFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffDetailClient;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class IntroFragment extends Fragment {

    ObservableTask presenter;
    ByBabyWorkerActivity activity;
    ImageView introBannerView;
    ImageUtils2.ImageTarget bannerLoader;
    /**
     * Null until the details arrive; SubscribeClickListener checks it before any order step.
     */
    WorkerServiceDetailObject workerServiceDetail;
    RecyclerView areaRecycler;
    RecyclerView hintRecycler;
    ServiceAreaAdapter guaranteeAdapter;
    BulletListAdapter hintAdapter;
    LinearLayout serverLayout;
    LinearLayout serverPhoneLayout;
    TextView serverMoneyView;
    RelativeLayout type1Layout;
    RelativeLayout type2Layout;
    TextView type2MoneyView;
    TextView servicePeriodView;
    /**
     * Holds the result of ImageUtils2.showCached for the banner key.
     */
    boolean isLoaded = false;

    public IntroFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, so views recreated later reuse the same task.
        presenter = new WorkerDetailTask(new WorkerServiceDetailSource.WorkerServiceDetailSourceImpl(getActivity(), new StaffDetailClient(MyApp
            .getHttpClient())));

    }

    private void initServerItems() {
        ArrayList<ServerItem> items = new ArrayList<>();
        items.add(new ServerItem(R.mipmap.activity_bybaby_worker_server_1, "普通护理", null));
        items.add(new ServerItem(R.mipmap.activity_bybaby_worker_server_2, "重症护理", null));
        items.add(new ServerItem(R.mipmap.activity_bybaby_worker_server_3, "产科护理", null));
        items.add(new ServerItem(R.mipmap.activity_bybaby_worker_server_4, "产科护理", null));
        // Four items with fixed icons and labels and no extra data are added to the server layout.
        ServerItem.addItemsToLayout(getActivity(), serverLayout, items);

    }

    protected void startOrder() {

        // Needs workerServiceDetail to be loaded; the order screen gets its service, info and
        // need, plus the deposit read from the service.
        ByBabyWorkerOrderActivity.start(getActivity(), workerServiceDetail.getService(), workerServiceDetail
            .getService_info(), workerServiceDetail.getService_need(), workerServiceDetail.getService().getDeposit());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        activity = (ByBabyWorkerActivity) getActivity();
        View v = inflater.inflate(R.layout.fragment_baby_worker_introduction, container, false);
        serverLayout = (LinearLayout) v.findViewById(R.id.linearLayoutServer);
        serverPhoneLayout = (LinearLayout) v.findViewById(R.id.linearLayoutServerPhone);
        initServerItems();
        Button subscribe = (Button) v.findViewById(R.id.buttonSubscribe);
        subscribe.setOnClickListener(new SubscribeClickListener(this));

        areaRecycler = (RecyclerView) v.findViewById(R.id.byhour_intro_area_rv);
        // Nested scrolling is off so the list scrolls with the page, and the list is kept from
        // taking focus.
        areaRecycler.setNestedScrollingEnabled(false);
        areaRecycler.setFocusable(false);
        areaRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The area and hint lists start with empty data and are not filled anywhere in this class.
        guaranteeAdapter = new ServiceAreaAdapter(new ArrayList<>());
        areaRecycler.setAdapter(guaranteeAdapter);

        serverMoneyView = (TextView) v.findViewById(R.id.textViewServerMoney);
        type1Layout = (RelativeLayout) v.findViewById(R.id.relativeLayoutType1);
        type2Layout = (RelativeLayout) v.findViewById(R.id.relativeLayoutType2);
        // Only the second price row is shown; the first stays in the layout but invisible, so it
        // keeps its space.
        type1Layout.setVisibility(View.INVISIBLE);
        type2Layout.setVisibility(View.VISIBLE);
        type2MoneyView = (TextView) v.findViewById(R.id.textViewType2Money);

        servicePeriodView = (TextView) v.findViewById(R.id.service_period);

        TextView indicator = (TextView) v.findViewById(R.id.valid_area_indicator);
        // The indicator text depends only on whether the host activity received a qu key.
        if (activity.quKey != null)
            indicator.setText("当前位置 [img src=location_test/] ---!!");
        else
            indicator.setText("当前位置 [img src=location_test/] ---??");


        RecyclerView guaranteeList = (RecyclerView) v.findViewById(R.id.byhour_intro_guarantee);
        guaranteeList.setNestedScrollingEnabled(false);
        // GuaranteeAdapter.setupRecycler does the rest of the setup for this list.
        GuaranteeAdapter.setupRecycler(guaranteeList);
        hintRecycler = (RecyclerView) v.findViewById(R.id.byhour_service_hint_text);
        hintRecycler.setNestedScrollingEnabled(false);
        hintAdapter = new BulletListAdapter(new ArrayList<>());
        hintRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        hintRecycler.setAdapter(hintAdapter);


        introBannerView = (ImageView) v.findViewById(R.id.byhour_intro_banner);

        // The banner view is handed to ImageUtils2.showCached with the babycareIntroBanner key
        // before the request starts.
        isLoaded = ImageUtils2.showCached(introBannerView, "babycareIntroBanner");

        WorkerServiceDetailFetcher.WorkerServiceDetailInput input = new WorkerServiceDetailFetcher
            .WorkerServiceDetailInput();
        input.setType("baby");
        // The request runs on every view creation, so coming back to this fragment after its view
        // was destroyed loads the details again.
        presenter.execute(new ByBabyWorkerDetailSubscriber(this), input);

        return v;
    }
}
