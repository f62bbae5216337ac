/*
 * Shows the progress of the after-sale request for one order, with a header built from the
 * AddedInfo extra passed by start. onCreate sets up the header, two list views and an
 * AfterSaleCheckLoader, but fetches nothing itself. Each onResume posts a
 * CheckAfterSaleProgressRefreshRunnable to the refresh layout, and a pull-to-refresh triggers
 * CheckAfterSaleProgressRefreshListener; both are built with this activity. fetchProgress runs the
 * loader with the order id and hands the results to CheckAfterSaleProgressSubscriber. The nested
 * AddedInfo is also what CheckAfterSaleActivity receives.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.CheckAfterSaleService;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.CheckAfterSaleObject;
import com.welrodex.ala.hcholdings.housekeeping.loaders.AfterSaleCheckLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.CheckAfterSaleFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CheckAfterSaleFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.io.Serializable;

public class CheckAfterSaleProgressActivity extends BaseActivity {

    AddedInfo addedInfo;
    private static final String ADDED_INFO_EXTRA="added_info";
    private TextView titleText;
    private ImageView backButton;

    private View.OnClickListener clickListener;
    private ImageView avatar;
    private TextView serverTitle;

    private TextView orderNumber;
    LinearLayout refundLayout;
    RecyclerView refundList;
    RecyclerView logList;
    AfterSaleLogAdapter refundAdapter;
    AfterSaleRefundAdapter logAdapter;
    private TextView detailsText;
    CheckAfterSaleObject afterSaleObject;
    SwipeRefreshLayout refreshLayout;
    private ObservableTask progressFetcher;

    public static void start(Context context,AddedInfo addedInfo){
        Intent intent=new Intent(context,CheckAfterSaleProgressActivity.class);
        intent.putExtra(ADDED_INFO_EXTRA,addedInfo);
        context.startActivity(intent);
    }
    /**
     * Builds the input from the int order id, turned into a string by concatenation, so 1024
     * becomes "1024". progressFetcher and addedInfo are set in onCreate, so this only works after
     * onCreate has run.
     */
    final void fetchProgress(){
        CheckAfterSaleFetcher.CheckAfterSaleInput checkAfterSaleInput=new CheckAfterSaleFetcher.CheckAfterSaleInput();
        checkAfterSaleInput.setOrderId(addedInfo.getOrderId()+"");
        this.progressFetcher.execute(new CheckAfterSaleProgressSubscriber(this),checkAfterSaleInput);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_after_sale_progress);
        // Read without a null check; the header lines below need start to have been given a
        // non-null AddedInfo.
        addedInfo=(AddedInfo)getIntent().getSerializableExtra(ADDED_INFO_EXTRA);
        titleText=(TextView)findViewById(R.id.textViewToolBarTitle);
        backButton=(ImageView)findViewById(R.id.imageViewBack);
        refreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        avatar=(ImageView)findViewById(R.id.circleImageViewAvatar);
        titleText.setText("查看售后");
        serverTitle=(TextView)findViewById(R.id.textViewServerTitle);
        serverTitle.setText(addedInfo.getServiceName());
        orderNumber=(TextView)findViewById(R.id.textViewOrderNumber);
        // Shows the order_no string after the label; the int orderId is used only for fetching.
        orderNumber.setText("订单编号:"+addedInfo.getOrderNo());
        refundLayout = (LinearLayout)findViewById(R.id.linearLayoutRefund);
        refundList=(RecyclerView)findViewById(R.id.recyclerViewRefund);
        refundList.setLayoutManager(new LinearLayoutManager(this));
        // Both lists have nested scrolling turned off, so they do not take part in nested scroll
        // with their parent container.
        refundList.setNestedScrollingEnabled(false);
        logList=(RecyclerView)findViewById(R.id.recyclerViewLog);

        logList.setLayoutManager(new LinearLayoutManager(this));
        logList.setNestedScrollingEnabled(false);
        detailsText=(TextView)findViewById(R.id.textViewDetails);
        // Only built here; it runs through fetchProgress.
        this.progressFetcher=new AfterSaleCheckLoader(new CheckAfterSaleService.CheckAfterSaleServiceImpl(this,new CheckAfterSaleFetcherImpl(MyApp.getHttpClient())));

        refreshLayout.setOnRefreshListener(new CheckAfterSaleProgressRefreshListener(this));



        String logoUrl=addedInfo.getCompanyLogo();
        // The logo is loaded only for a non-null, non-empty URL; otherwise the avatar is left as
        // inflated.
        if(logoUrl!=null&&!logoUrl.equals("")){
            Picasso.with(MyApp.getInstance()).load(logoUrl).placeholder(MyApp.getInstance().getResources().getDrawable(R.color.Orange400)).into(avatar);

        }
        bindClickListeners();

    }
    private void bindClickListeners(){
        // One listener serves both the back icon and the details text; it is built with this
        // activity.
        clickListener=new CheckAfterSaleProgressClickListener(this);
        backButton.setOnClickListener(clickListener);
        detailsText.setOnClickListener(clickListener);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Posted rather than run directly, so it runs from the view's message queue after onResume
        // returns. Because this happens on every resume, coming back to this screen runs it again.
        refreshLayout.post(new CheckAfterSaleProgressRefreshRunnable(this));

    }


    /**
     * Set once in the constructor and exposed through getters only. Serializable so that it can be
     * passed as an intent extra to this activity and to CheckAfterSaleActivity.
     */
    public static class AddedInfo implements Serializable{
        private String companyLogo;
        private String serviceName;

        public String getOrderNo() {
            return order_no;
        }

        public String getServiceMoney() {
            return serviceMoney;

        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public int getOrderId() {
            return orderId;
        }

        private String companyName;



        private int orderId;


        private String serviceMoney;
        private String order_no;
        public AddedInfo(String companyLogo,String serviceName,String companyName,int orderId,String serviceMoney,String order_no){
            this.companyLogo=companyLogo;
            this.serviceName=serviceName;
            this.companyName=companyName;
            this.orderId=orderId;
            this.serviceMoney=serviceMoney;
            this.order_no=order_no;
        }

    }
}
