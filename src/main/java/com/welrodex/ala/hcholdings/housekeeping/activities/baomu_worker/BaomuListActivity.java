/*
 * Lists candidate staff for a service request and lets the user pick some before confirming an
 * order. The ListInput passed in the intent carries the staff search request plus order details
 * such as address, service time, remark and deposit. Its req object is reused for every page
 * request, and only its page field changes. refreshFirstPage reloads page 1 and loadNextPage
 * requests nextPage, both through staffListTask. buildOrderDetail combines ListInput fields with
 * the adapter's selected ids and the app channel into the order type that orderTask is built for.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderSource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.StaffListSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.EntityTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.StaffListTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.BaomuOrderClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffListHttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.ChannelUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.Serializable;
import java.util.ArrayList;

public class BaomuListActivity extends BaseActivity  implements BaomuAdapter.SelectionListener{

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    BaomuAdapter adapter;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new ListRefreshListener(this);

    /**
     * Paging state: refreshFirstPage requests firstPage and sets nextPage back to 2, and
     * loadNextPage requests whatever nextPage holds.
     */
    private int firstPage = 1;
    int nextPage = 2;

    private TextView titleView,  rightTitleView;
    private ImageView backView;
    TextView selectedCountView;
    private TextView depositView;
    private TextView commitView ;
    /**
     * Key for the serialized ListInput extra.
     */
    private  static final String  EXTRA_NEEDED_INPUT = "needed_input";

    /**
     * Serializable so that start can put the whole object in an intent extra, and onCreate reads
     * it back with getSerializableExtra.
     */
    public static class ListInput implements Serializable {  // 初始化BaomuList传递的参数

        /**
         * buildOrderDetail reads this only when the request type is 3. It has its own setter
         * because the constructor does not take it.
         */
        private int stayHome;
        public void setStayHome(int stayHome) {
            this.stayHome = stayHome;
        }
        /**
         * Staff search request. refreshFirstPage and loadNextPage overwrite its page field, and
         * its type and salary range also feed the order.
         */
        private StaffListFetcher.StaffListRequest req;
        private int serviceTime;
        private String addressId;
        private String demands_selected;
        private String remark;
        private String deposit;
        String title;

        public ListInput(StaffListFetcher.StaffListRequest req,int serviceTime,
                         String addressId, String demands_selected, String remark, String deposit,String title){
            this.req=req;
            this.serviceTime=serviceTime;
            this.addressId = addressId;
            this.demands_selected = demands_selected;
            this.remark =remark;
            this.deposit = deposit;
            this.title = title;
        }
    }

    /**
     * Read in onCreate before initToolbar and initList, because both dereference it.
     */
    ListInput input;

    /**
     * staffListTask fetches staff pages. orderTask is an EntityTask typed on
     * OrderContracts.OrderDetail.
     */
    ObservableTask staffListTask,orderTask;

    public static void start(Context context, ListInput input){
        Intent intent = new Intent(context,BaomuListActivity.class);
        intent.putExtra(EXTRA_NEEDED_INPUT , input);
        context.startActivity(intent);
    }

    /**
     * Builds the order from the stored request and the adapter's current selection. Type and
     * salary bounds come from req; address, service time, deposit, remark and demands come from
     * ListInput; selected ids come from the adapter. The result reflects whatever is checked at
     * the moment of the call.
     */
    final OrderContracts.OrderDetail buildOrderDetail(){
        int room_type  = this.input.req.getType();
        String addressId = this.input.addressId;
        int service_time =  this.input.serviceTime;
        String price_yajin = this.input.deposit;
        String remark = this.input.remark;
        String price_payment_min = this.input.req.getSalaryMin();
        String price_payment_max = this.input.req.getSalaryMax();
        String demandsSelected = input.demands_selected;
        String selected = adapter.getSelectedIds();
        OrderContracts.OrderDetail detail=new OrderContracts.OrderDetail(room_type,addressId,service_time,
                price_yajin,remark,price_payment_min,
                price_payment_max,demandsSelected,
                selected, ChannelUtils.getChannel(BaomuListActivity.this));
        // Order count is attached only for type 3, taken from stayHome. Other types leave it
        // unset.
        if(room_type == 3){
            detail.setOrderCount(input.stayHome);
        }
        return detail;
    }

    @TargetApi(21)
    private void setupEnterTransition() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(getResources().getInteger(R.integer.activity_transition_enter_duration));
        getWindow().setEnterTransition(slide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.input = (ListInput) getIntent().getSerializableExtra(EXTRA_NEEDED_INPUT);

        // Both tasks wrap a source built on this activity and the app's shared HTTP client.
        staffListTask = new StaffListTask(new StaffListSource.StaffListSourceImpl(this,
                new StaffListHttpFetcher(MyApp.getHttpClient())));

        orderTask=new EntityTask<>(OrderContracts.OrderDetail.class,
                new OrderSource.OrderSourceBasicImpl(this,
                        new BaomuOrderClient(MyApp.getHttpClient())));

        setContentView(R.layout.activity_baomu_list);
        if (isLollipopOrLater) {
            setupEnterTransition();
        }
        initToolbar();

        // refreshLayout must be assigned before initList, because initList posts a runnable on it.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.baomu_refresh);
        refreshLayout.setOnRefreshListener(refreshListener);

        initList();
    }

    private void initToolbar() {
        final RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.baomu_toolbar);
        backView = (ImageView) toolbar.findViewById(R.id.ret_iv);
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        rightTitleView = (TextView) toolbar.findViewById(R.id.toolbar_title_right);
        backView.setOnClickListener(new ListBackClickListener(this));
        // The title is 备选 followed by the passed title, so input must already be set.
        titleView.setText("备选"+input.title);
        rightTitleView.setText("随机推荐");
        rightTitleView.setOnClickListener(new SelectAllClickListener(BaomuListActivity.this));
    }

    public void initList() {
        selectedCountView = (TextView) findViewById(R.id.baomu_allcheck);
        depositView = (TextView) findViewById(R.id.baomu_money);
        depositView.setText("定金："+input.deposit);
        recyclerView = (RecyclerView) findViewById(R.id.baomu_recycle);
        commitView = (TextView) findViewById(R.id.baomu_commit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaomuListActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        adapter = new BaomuAdapter(new ArrayList<>(), recyclerView, BaomuListActivity.this,this);

        adapter.setLoadMoreListener(new ListSelectionCallback(this));

        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new ListItemListener(this));

        commitView.setOnClickListener(new ConfirmClickListener(this));

        // Posted to the refresh layout's message queue, so it runs after onCreate returns rather
        // than inside it.
        refreshLayout.post(new ListRefreshRunnable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets the shared request's page to nextPage (2 just after a refresh) and fetches it with the
     * load subscriber.
     */
    final void loadNextPage(){
        input.req.page = nextPage;
        staffListTask.execute(new ListLoadSubscriber(this),input.req);
    }

    /**
     * Resets paging, putting nextPage back to 2 and the request's page to 1, then fetches with the
     * refresh subscriber.
     */
    final void refreshFirstPage(){
        nextPage = 2;
        input.req.page = firstPage;
        staffListTask.execute(new ListRefreshSubscriber(this),input.req);
    }

    /**
     * Shows the selection count out of 3; two picks, for example, read 已选择 2/3.
     */
    @Override
    public void onSelectionChanged(int id, boolean selected, int count) {
        selectedCountView.setText("已选择 "+ count +"/3");
    }
}
