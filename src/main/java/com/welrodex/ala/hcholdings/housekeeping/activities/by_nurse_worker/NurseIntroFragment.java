/*
 * Builds the intro page for nurse workers inside ByNurseWorkerActivity and starts loading its
 * service details. onCreate creates the WorkerDetailTask presenter. onCreateView inflates the
 * page, fills the fixed sections, sets up empty lists, and then calls presenter.execute with type
 * "nurse" and a NurseServiceSubscriber that holds this fragment. serviceDetail is the state the
 * order flow reads: OrderButtonClickListener treats null as not yet loaded, and goToOrder passes
 * its three parts to ByNurseWorkerOrderActivity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker;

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

public class NurseIntroFragment extends Fragment {
    ObservableTask presenter;
    /**
     * Set in onCreateView by casting the host, so this fragment can only be hosted by
     * ByNurseWorkerActivity; it is null before the view is created.
     */
    ByNurseWorkerActivity activity;

    ImageView bannerView;
    ImageUtils2.ImageTarget imageLoader;

    /**
     * Stays null until it is assigned outside this class; goToOrder needs it to be non-null.
     */
    WorkerServiceDetailObject serviceDetail;
    RecyclerView serviceRecycler;
    ServiceAreaAdapter serviceAdapter;

    RecyclerView hintRecycler;
    BulletListAdapter hintAdapter;

    LinearLayout serverLayout, serverPhoneLayout;
    TextView serverMoneyView;

    RelativeLayout type1Layout, type2Layout;
    TextView type2MoneyView;
    TextView servicePeriodView;

    /**
     * Holds the result of ImageUtils2.showCached for the banner and is reset on each onCreateView.
     */
    boolean dataLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made once per fragment instance in onCreate, before onCreateView uses
        // it.
        presenter = new WorkerDetailTask(new WorkerServiceDetailSource.WorkerServiceDetailSourceImpl(getActivity(), new StaffDetailClient(MyApp.getHttpClient())));
    }

    /**
     * Three fixed entries, each with an icon and a null third argument, are laid into serverLayout
     * by ServerItem.addItemsToLayout.
     */
    private void showServerList() {
        ArrayList<ServerItem> list = new ArrayList<>();
        list.add(new ServerItem(R.mipmap.activity_bynurse_worker_server_1, "普通护理", null));
        list.add(new ServerItem(R.mipmap.activity_bynurse_worker_server_2, "重症护理", null));
        list.add(new ServerItem(R.mipmap.activity_bynurse_worker_server_3, "产科护理", null));
        ServerItem.addItemsToLayout(getActivity(), serverLayout, list);
    }

    /**
     * Called by OrderButtonClickListener after its checks pass and by ByNurseWorkerActivity after
     * a successful login; serviceDetail must be loaded by then.
     */
    protected void goToOrder() {
        ByNurseWorkerOrderActivity.start(getActivity(), serviceDetail.getService_info(), serviceDetail.getService_need(), serviceDetail.getService());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (ByNurseWorkerActivity)getActivity();
        View v = inflater.inflate(R.layout.fragment_nurse_worker_introduction, container, false);

        serverLayout = (LinearLayout)v.findViewById(R.id.linearLayoutServer);
        serverPhoneLayout = (LinearLayout)v.findViewById(R.id.linearLayoutServerPhone);
        showServerList();

        ((Button)v.findViewById(R.id.buttonSubscribe)).setOnClickListener(new OrderButtonClickListener(this));

        serviceRecycler = (RecyclerView) v.findViewById(R.id.byhour_intro_area_rv);
        // With nested scrolling off and focus disabled, the list neither scrolls by itself nor
        // takes focus.
        serviceRecycler.setNestedScrollingEnabled(false);
        serviceRecycler.setFocusable(false);
        serviceRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both adapters start with empty lists.
        serviceAdapter = new ServiceAreaAdapter(new ArrayList<>());
        serviceRecycler.setAdapter(serviceAdapter);

        serverMoneyView = (TextView)v.findViewById(R.id.textViewServerMoney);


        type1Layout = (RelativeLayout)v.findViewById(R.id.relativeLayoutType1);
        type2Layout = (RelativeLayout)v.findViewById(R.id.relativeLayoutType2);
        // Only the second price row is shown; INVISIBLE still keeps the first row's space in the
        // layout.
        type1Layout.setVisibility(View.INVISIBLE);
        type2Layout.setVisibility(View.VISIBLE);
        type2MoneyView = (TextView)v.findViewById(R.id.textViewType2Money);
        servicePeriodView = (TextView)v.findViewById(R.id.service_period);

        TextView indicatorView = (TextView)v.findViewById(R.id.valid_area_indicator);
        // The location line differs only in its trailing marker, chosen by whether the activity
        // received a quKey extra.
        if (activity.quKey != null) {
            indicatorView.setText("当前位置 [img src=location_test/] ---!!");
        }
        else {
            indicatorView.setText("当前位置 [img src=location_test/] ---??");
        }

        RecyclerView guaranteeRecycler = (RecyclerView) v.findViewById(R.id.byhour_intro_guarantee);
        guaranteeRecycler.setNestedScrollingEnabled(false);
        GuaranteeAdapter.setupRecycler(guaranteeRecycler);

        hintRecycler = (RecyclerView) v.findViewById(R.id.byhour_service_hint_text);
        hintRecycler.setNestedScrollingEnabled(false);
        hintAdapter = new BulletListAdapter(new ArrayList<>());
        hintRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        hintRecycler.setAdapter(hintAdapter);

        bannerView = (ImageView) v.findViewById(R.id.byhour_intro_banner);
        // Shows a cached banner under the key "nurseIntroBanner" if ImageUtils2 has one.
        dataLoaded = ImageUtils2.showCached(bannerView, "nurseIntroBanner");

        WorkerServiceDetailFetcher.WorkerServiceDetailInput request =
                new WorkerServiceDetailFetcher.WorkerServiceDetailInput();
        request.setType("nurse");
        // A fetch starts on every onCreateView, so recreating the view requests the details again.
        presenter.execute(new NurseServiceSubscriber(this), request);

        return v;
    }
}
