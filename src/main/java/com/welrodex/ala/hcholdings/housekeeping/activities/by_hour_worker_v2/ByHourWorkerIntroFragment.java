/*
 * Shows the by-hour service introduction. onCreate builds a loader over the intro-page service and
 * HTTP client. onCreateView binds every view, fills the fixed service-item list, shows any cached
 * banner and then starts the request. IntroResultSubscriber later writes the response into the
 * fields held here (introResult, dataLoaded, the adapters, text views and banner target), so these
 * fields are the state the two share. SubscribeClickListener reads dataLoaded and introResult
 * before calling placeOrder, which hands the loaded service data to the order screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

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
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.BulletListAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.GuaranteeAdapter;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ByhourIntroResult;
import com.welrodex.ala.hcholdings.housekeeping.fetch.IntroPageService;
import com.welrodex.ala.hcholdings.housekeeping.loaders.EmptyRequestLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpRequestClient;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class ByHourWorkerIntroFragment extends Fragment {

    /**
     * Set in onCreateView by casting getActivity(), so only a ByHourWorkerIntroductionActivityV2
     * can host this fragment; any other host throws ClassCastException.
     */
    ByHourWorkerIntroductionActivityV2 hostActivity;

    ObservableTask presenter;

    ImageView bannerView;

    /**
     * Kept in a field because Picasso holds targets weakly; without this reference the banner load
     * could be dropped before it lands.
     */
    ImageUtils2.ImageTarget bannerTarget;
    /**
     * Null until the intro response arrives; dataLoaded turns true at the same moment, and the
     * subscribe button checks that flag before placeOrder reads this.
     */
    ByhourIntroResult introResult;

    RecyclerView areaList;
    RecyclerView serviceHintList;

    AreaAdapter areaAdapter;
    BulletListAdapter hintAdapter;

    LinearLayout serverLayout;
    LinearLayout serverPhoneLayout;
    RelativeLayout typeOneLayout;
    RelativeLayout typeTwoLayout;

    TextView depositText;
    TextView priceText;
    TextView periodText;

    /**
     * True when onCreateView found and showed a cached banner; the subscriber then skips the
     * download if the cache still holds the same image id.
     */
    boolean bannerShown = false;
    boolean dataLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, but onCreateView executes it every time the view is
        // created, so a recreated view requests the intro data again.
        this.presenter = new EmptyRequestLoader(
                new IntroPageService.IntroPageServiceImpl(
                        getActivity(),
                        new HttpRequestClient(MyApp.getHttpClient())
                )
        );
    }

    private void showServiceItems() {
        ArrayList<ServerItem> ls = new ArrayList<>();
        ls.add(new ServerItem(R.mipmap.activity_byhour_worker_server_1, "客厅&阳台", "地面除尘及拖地,家具家电表面除尘,更换垃圾袋"));
        ls.add(new ServerItem(R.mipmap.activity_byhour_worker_server_2, "卧室", "床铺整理,储物柜表面其他表面除尘,物品处理"));
        ls.add(new ServerItem(R.mipmap.activity_byhour_worker_server_3, "厨房", "台面、灶具、油烟机及洗菜池、墙面、冰箱表面、地面清洁"));
        ls.add(new ServerItem(R.mipmap.activity_byhour_worker_server_4, "卫生间", "马桶清洗、洗漱台、沐浴房、浴缸、镜面、花洒清洁"));
        // ServerItem adds one row per entry to serverLayout; these four entries are fixed here
        // rather than read from the response.
        ServerItem.addItemsToLayout(getActivity(), serverLayout, ls);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.hostActivity = (ByHourWorkerIntroductionActivityV2) getActivity();
        View view = inflater.inflate(R.layout.fragment_introduction, container, false);

        serverLayout = (LinearLayout) view.findViewById(R.id.linearLayoutServer);
        serverPhoneLayout = (LinearLayout) view.findViewById(R.id.linearLayoutServerPhone);
        showServiceItems();
        ((Button) view.findViewById(R.id.buttonSubscribe))
                .setOnClickListener(new SubscribeClickListener(this));

        this.areaList = (RecyclerView) view.findViewById(R.id.byhour_intro_area_rv);
        // Nested scrolling is turned off so this list does not scroll by itself and hands
        // scrolling to its parent.
        areaList.setNestedScrollingEnabled(false);
        areaList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; IntroResultSubscriber supplies the service areas through setAreas once the
        // response arrives.
        this.areaAdapter = new AreaAdapter(new ArrayList<>());
        areaList.setAdapter(areaAdapter);

        this.typeOneLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutType1);
        this.typeTwoLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutType2);
        typeOneLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the second type's space reserved in the layout.
        typeTwoLayout.setVisibility(View.INVISIBLE);

        this.depositText = (TextView) view.findViewById(R.id.textViewType1Money);
        this.priceText = (TextView) view.findViewById(R.id.textViewServerMoneyTips);
        this.periodText = (TextView) view.findViewById(R.id.service_period);

        TextView areaIndicator = (TextView) view.findViewById(R.id.valid_area_indicator);
        // The indicator text differs only by whether the host activity has a quKey.
        if(hostActivity.quKey == null){
            areaIndicator.setText("当前位置 [img src=location_test/] ---??");
        }else{
            areaIndicator.setText("当前位置 [img src=location_test/] ---!!");
        }

        RecyclerView gr = (RecyclerView) view.findViewById(R.id.byhour_intro_guarantee);
        gr.setNestedScrollingEnabled(false);
        GuaranteeAdapter.setupRecycler(gr);

        this.serviceHintList = (RecyclerView) view.findViewById(R.id.byhour_service_hint_text);
        serviceHintList.setNestedScrollingEnabled(false);
        this.hintAdapter = new BulletListAdapter(new ArrayList<>());
        serviceHintList.setLayoutManager(new LinearLayoutManager(getActivity()));
        serviceHintList.setAdapter(hintAdapter);

        this.bindAreaLabels(view);

        bannerView = (ImageView) view.findViewById(R.id.byhour_intro_banner);
        bannerShown = ImageUtils2.showCached(bannerView, "byhourIntroBanner");
        // Runs last, after every adapter and text view above is assigned, because the subscriber
        // writes into them when the response arrives.
        presenter.execute(new IntroResultSubscriber(this), null);
        return view;
    }

    private void bindAreaLabels(View view) {
        TextView tv = (TextView) view.findViewById(R.id.id_area1);
        tv.setText("<80 m²");
        TextView area2 = (TextView) view.findViewById(R.id.id_area2);
        TextView area3 = (TextView) view.findViewById(R.id.id_area3);
        TextView area4 = (TextView) view.findViewById(R.id.id_area4);
        area4.setText(">150 m²");
    }

    /**
     * Needs introResult to be loaded, since it reads its fields directly; SubscribeClickListener
     * checks dataLoaded before calling it.
     */
    protected void placeOrder() {
        ByHourOrderActivityV2.start(getActivity(), introResult.service_info, introResult.service_need, introResult.service.getDeposit());
    }
}
