/*
 * Shows the introduction page for booking one service type: onCreate builds the detail-request
 * task, and onCreateView inflates the layout, binds views, adds four fixed service items, sets up
 * three lists, shows any cached banner and then requests the "yuesao" detail through a
 * WorkerDetailSubscriber that later fills these views. The view fields are package-visible so that
 * subscriber and SubscribeClickListener can write and read them. openOrder hands the loaded detail
 * to ByYueSaoWorkerOrderActivity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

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
import com.welrodex.ala.hcholdings.housekeeping.fetch.WorkerServiceDetailSource.WorkerServiceDetailSourceImpl;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.WorkerDetailTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.WorkerServiceDetailFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffDetailClient;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class YueSaoWorkerIntroFragment extends Fragment
{
    /**
     * Set in onCreateView by a cast, so the fragment must be hosted by ByYueSaoWorkerActivity; the
     * listeners use it as their Context.
     */
    ByYueSaoWorkerActivity activity;

    /**
     * Built once in onCreate but run on every onCreateView, so recreating the view requests the
     * detail again.
     */
    ObservableTask presenter;

    LinearLayout serviceItemsLayout;

    LinearLayout phoneLayout;
    RecyclerView areaRecycler;
    ServiceAreaAdapter areaAdapter;

    TextView priceText;
    RelativeLayout type1Layout;
    RelativeLayout type2Layout;
    TextView depositText;
    TextView periodText;

    /**
     * Null until WorkerDetailSubscriber gets a response; openOrder dereferences it, which is why
     * SubscribeClickListener checks it first.
     */
    WorkerServiceDetailObject detail;

    RecyclerView hintRecycler;
    BulletListAdapter hintAdapter;

    ImageView bannerImage;
    ImageUtils2.ImageTarget bannerTarget;
    /**
     * True when onCreateView found a cached banner; the subscriber then skips the download if the
     * cache also holds the response's image id.
     */
    boolean bannerLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        presenter = new WorkerDetailTask(new WorkerServiceDetailSourceImpl(
                getActivity(),
                new StaffDetailClient(
                        MyApp.getHttpClient()
                )
        ));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        activity = (ByYueSaoWorkerActivity) getActivity();

        View layout = inflater.inflate(R.layout.fragment_yuesao_worker_introduction, container, false);

        serviceItemsLayout = (LinearLayout) layout.findViewById(R.id.linearLayoutServer);
        phoneLayout = (LinearLayout) layout.findViewById(R.id.linearLayoutServerPhone);

        // Must follow the lookup of serviceItemsLayout, because addServiceItems adds its rows to
        // that layout.
        addServiceItems();

        Button bookButton = (Button) layout.findViewById(R.id.buttonSubscribe);
        bookButton.setOnClickListener(new SubscribeClickListener(this));

        areaRecycler = (RecyclerView) layout.findViewById(R.id.byhour_intro_area_rv);
        areaRecycler.setNestedScrollingEnabled(false);
        areaRecycler.setFocusable(false);
        areaRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        areaAdapter = new ServiceAreaAdapter(new ArrayList<>());
        areaRecycler.setAdapter(areaAdapter);

        priceText = (TextView) layout.findViewById(R.id.textViewServerMoney);
        type1Layout = (RelativeLayout) layout.findViewById(R.id.relativeLayoutType1);
        type2Layout = (RelativeLayout) layout.findViewById(R.id.relativeLayoutType2);
        // Only the second price layout is shown; its deposit text is the one the subscriber fills.
        type1Layout.setVisibility(View.INVISIBLE);
        type2Layout.setVisibility(View.VISIBLE);
        depositText = (TextView) layout.findViewById(R.id.textViewType2Money);
        periodText = (TextView) layout.findViewById(R.id.service_period);

        TextView requirementsIndicator = (TextView) layout.findViewById(R.id.valid_area_indicator);
        // The indicator text depends only on whether the host activity has a quKey, not on the
        // key's value.
        if (activity.quKey != null)
        {
            requirementsIndicator.setText("当前位置 [img src=location_test/] ---!!");
        }
        else
        {
            requirementsIndicator.setText("当前位置 [img src=location_test/] ---??");
        }

        RecyclerView guaranteeRecycler = (RecyclerView) layout.findViewById(R.id.byhour_intro_guarantee);
        guaranteeRecycler.setNestedScrollingEnabled(false);
        GuaranteeAdapter.setupRecycler(guaranteeRecycler);

        hintRecycler = (RecyclerView) layout.findViewById(R.id.byhour_service_hint_text);
        hintRecycler.setNestedScrollingEnabled(false);
        hintAdapter = new BulletListAdapter(new ArrayList<String>());
        hintRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        hintRecycler.setAdapter(hintAdapter);

        bannerImage = (ImageView) layout.findViewById(R.id.byhour_intro_banner);
        // Returns whether a cached banner was shown, which decides whether a later response must
        // download it.
        bannerLoaded = ImageUtils2.showCached(bannerImage, "yuesaoIntroBanner");

        WorkerServiceDetailFetcher.WorkerServiceDetailInput input = new WorkerServiceDetailFetcher.WorkerServiceDetailInput();
        input.setType("yuesao");
        // Started last so that every view the subscriber writes is already bound when the response
        // arrives.
        presenter.execute(new WorkerDetailSubscriber(this), input);

        return layout;
    }

    private void addServiceItems()
    {
        ArrayList<ServerItem> items = new ArrayList<>();
        items.add(new ServerItem(R.mipmap.activity_byyueshao_worker_server_1, "普通护理", null));
        items.add(new ServerItem(R.mipmap.activity_byyueshao_worker_server_2, "重症护理", null));
        items.add(new ServerItem(R.mipmap.activity_byyueshao_worker_server_3, "产科护理", null));
        items.add(new ServerItem(R.mipmap.activity_byyueshao_worker_server_4, "产科护理", null));
        ServerItem.addItemsToLayout(getActivity(), serviceItemsLayout, items);
    }

    protected void openOrder()
    {
        // Passes the service, its info and needs, and the deposit as separate arguments; detail
        // must already be loaded.
        ByYueSaoWorkerOrderActivity.start(getActivity(), detail.getService(), detail.getService_info(), detail.getService_need(), detail.getService().getDeposit());
    }
}
