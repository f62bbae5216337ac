/*
 * Builds the introduction screen for the "amah" service type. It inflates the layout, fills a
 * fixed set of six service entries and prepares empty recycler adapters. It then starts a detail
 * request whose ServiceDetailSubscriber writes the server data into the views held in this
 * fragment's fields. serviceDetail stays null until that response arrives, and
 * SubscribeClickListener checks it before calling startOrder, which hands the loaded service data
 * to ByBaoMuWorkerOrderActivity. The loader is built once in onCreate, while every onCreateView
 * call issues a new request.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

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
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.BulletListAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.GuaranteeAdapter;
import com.welrodex.ala.hcholdings.housekeeping.fetch.WorkerServiceDetailSource;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerServiceDetailObject;
import com.welrodex.ala.hcholdings.housekeeping.loaders.WorkerDetailTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffDetailClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.WorkerServiceDetailFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;

import java.util.ArrayList;

public class ByBaoMuWorkerIntroFragment extends Fragment {
    ByBaoMuWorkerActivity activity;
    /**
     * Created in onCreate and executed from onCreateView, so it exists before any view is built.
     */
    ObservableTask serviceDetailLoader;
    /**
     * Null until the detail response is handled; startOrder dereferences it, so callers must check
     * it first, as SubscribeClickListener does.
     */
    WorkerServiceDetailObject serviceDetail;

    LinearLayout serverLayout;
    TextView moneyText;
    RelativeLayout type1Layout;
    RelativeLayout type2Layout;
    TextView type2MoneyText;

    RecyclerView areaRecycler;
    ServiceAreaAdapter areaAdapter;

    TextView periodText;
    LinearLayout phoneLayout;

    ImageView bannerView;
    /**
     * True when a cached banner was shown at view creation; the subscriber reads it to decide
     * whether the banner still has to be downloaded.
     */
    boolean bannerLoaded = false;
    /**
     * Kept in a field so the image target stays strongly reachable while Picasso loads into it,
     * because Picasso holds targets only through weak references.
     */
    ImageUtils2.ImageTarget bannerTarget;

    RecyclerView hintRecycler;
    BulletListAdapter hintAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Built once per fragment instance, not per view, so every recreated view reuses this
        // loader.
        serviceDetailLoader = new WorkerDetailTask(new WorkerServiceDetailSource.WorkerServiceDetailSourceImpl(getActivity(),
                new StaffDetailClient(MyApp.getHttpClient())));
    }

    private void fillServerItems() {

        ArrayList<ServerItem> items = new ArrayList<>();

        items.add(new ServerItem(R.mipmap.activity_bybaomu_worker_server_1, "日常保洁", null));
        items.add(new ServerItem(R.mipmap.activity_bybaomu_worker_server_2, "营养膳食", null));
        items.add(new ServerItem(R.mipmap.activity_bybaomu_worker_server_3, "照顾老人", null));
        items.add(new ServerItem(R.mipmap.activity_bybaomu_worker_server_4, "照顾小孩", null));
        items.add(new ServerItem(R.mipmap.activity_bybaomu_worker_server_5, "洗衣熨烫", null));
        items.add(new ServerItem(R.mipmap.activity_bybaomu_worker_server_6, "宠物看护", null));

        ServerItem.addItemsToLayout(getActivity(), serverLayout, items);
    }

    /**
     * Passes the service, its info, its needs and its deposit to the order screen; a call made
     * before serviceDetail is set throws a NullPointerException.
     */
    protected void startOrder() {
        ByBaoMuWorkerOrderActivity.start(getActivity(), serviceDetail.getService(),
                serviceDetail.getService_info(), serviceDetail.getService_need(),serviceDetail.getService().getDeposit());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The cast assumes the host is a ByBaoMuWorkerActivity; the click listeners and the
        // hotline dialer use this reference as their context.
        activity = (ByBaoMuWorkerActivity) getActivity();

        View view = inflater.inflate(
                R.layout.fragment_baomu_worker_introduction, container, false);

        serverLayout = (LinearLayout) view.findViewById(R.id.linearLayoutServer);
        // serverLayout must be assigned before this call, because fillServerItems adds its rows to
        // it.
        fillServerItems();

        Button subscribeButton = (Button) view.findViewById(R.id.buttonSubscribe);
        subscribeButton.setOnClickListener(new SubscribeClickListener(this));

        phoneLayout = (LinearLayout) view.findViewById(R.id.linearLayoutServerPhone);

        areaRecycler = (RecyclerView) view.findViewById(R.id.byhour_intro_area_rv);
        // Nested scrolling is off, so this list does not pass nested scroll events to its
        // scrolling parent; the same applies to the other recyclers below.
        areaRecycler.setNestedScrollingEnabled(false);
        areaRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; the subscriber sets the areas once the detail response arrives.
        areaAdapter = new ServiceAreaAdapter(new ArrayList<>());
        areaRecycler.setAdapter(areaAdapter);

        moneyText = (TextView) view.findViewById(R.id.textViewServerMoney);

        type1Layout = (RelativeLayout) view.findViewById(R.id.relativeLayoutType1);
        type2Layout = (RelativeLayout) view.findViewById(R.id.relativeLayoutType2);

        // Only the second pricing block is shown; INVISIBLE hides the first one but keeps its
        // space in the layout.
        type1Layout.setVisibility(View.INVISIBLE);
        type2Layout.setVisibility(View.VISIBLE);

        type2MoneyText = (TextView) view.findViewById(R.id.textViewType2Money);

        periodText = (TextView) view.findViewById(R.id.service_period);

        final TextView valid_area_indicator = (TextView)view.findViewById(R.id.valid_area_indicator);

        // The indicator text depends only on whether the host activity's quKey is non-null when
        // the view is created.
        if(activity.quKey!=null) {
            valid_area_indicator.setText("当前位置 [img src=location_test/] ---!!");
        } else {
            valid_area_indicator.setText("当前位置 [img src=location_test/] ---??");

        }

        RecyclerView byhourGuarantee = (RecyclerView) view.findViewById(R.id.byhour_intro_guarantee);
        byhourGuarantee.setNestedScrollingEnabled(false);
        GuaranteeAdapter.setupRecycler(byhourGuarantee);

        hintRecycler = (RecyclerView)view.findViewById(R.id.byhour_service_hint_text);
        hintRecycler.setNestedScrollingEnabled(false);
        hintAdapter = new BulletListAdapter(new ArrayList<String>());
        hintRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        hintRecycler.setAdapter(hintAdapter);

        bannerView = (ImageView) view.findViewById(R.id.byhour_intro_banner);
        // Shows any banner cached under the "baomuIntroBanner" key straight away and records
        // whether that worked.
        bannerLoaded = ImageUtils2.showCached(bannerView, "baomuIntroBanner");

        WorkerServiceDetailFetcher.WorkerServiceDetailInput input =
                new WorkerServiceDetailFetcher.WorkerServiceDetailInput();
        input.setType("amah");
        // Runs last, so every view field the subscriber writes to has already been assigned.
        serviceDetailLoader.execute(new ServiceDetailSubscriber(this), input);

        return view;
    }

}
