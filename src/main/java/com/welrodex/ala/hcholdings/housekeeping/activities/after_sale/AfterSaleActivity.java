/*
 * Collects an after-sale request for one order: the user picks a reason from a popup list, writes
 * a description, and may attach pictures held in the shared SelectedImages list. onCreate reads
 * the order fields from the intent, then builds the reason loader, the image uploader and the
 * after-sale client, and starts the loader before the layout is inflated. On submit with pictures,
 * the uploader's IdListRet goes through ReasonSubmitMapper, which sends the request with
 * afterSaleClient. With no pictures, a fixed IdListRet goes through the same mapper instead. The
 * static SelectedImages and ActivityStack lists are shared with other screens and are reset in
 * onDestroy.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_setting.FeedbackActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ContractFetcher;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ImageUploader;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ContractLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AfterSaleClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.ImageListHttpUploader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.ReasonFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.NameUpdater;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.CounterTextWatcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ActivityStack;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.BitmapLoader;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ImageChooserHelper;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ImageItem;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.SelectedImages;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AfterSaleActivity extends BaseActivity {

    /**
     * Intent extra keys; startByOrderId sets only ORDER_ID_EXTRA, while startWithInfo sets all
     * five.
     */
    private static final String ORDER_ID_EXTRA="order_id";
    private static final String ORDER_STATUS_EXTRA="order_status";
    private static final String ORDER_TYPE_EXTRA="order_type";
    private static final String PARENT_ID_EXTRA="parent_id";
    private static final String ADDED_INFO_EXTRA="added_info";




    ObservableTask afterSaleLoader;
    /**
     * Handed to the reason adapter when the popup is first built; the popup is reused afterwards,
     * so the adapter keeps the list it was given on that first show.
     */
    ArrayList<String> reasons;
    RelativeLayout reasonHolder;
    /**
     * A null or empty value makes validateInput fail; ReasonSubmitMapper sends this value with the
     * request.
     */
    String selectedReason;
    TextView selectedReasonText;
    EditText problemInput;

    public Bitmap addPicBitmap;
    TextView uploadTipsText;
    AfterSaleClient afterSaleClient;
    /**
     * Used by both submit paths; it turns an IdListRet into the server's BaseResult and runs on an
     * io thread.
     */
    Func1 submitMapper=new ReasonSubmitMapper(this);
    /**
     * Dismisses reasonPopup on any message, so reasonPopup must already exist when a message is
     * sent.
     */
    Handler dismissHandler=new PopupDismissHandler(this);
    /**
     * True only when the status extra is exactly "4".
     */
    private boolean isStatusFourOrder=false;
    /**
     * Starts empty, but onCreate overwrites it with the extra, which is null if the extra was not
     * set.
     */
    String orderId="";
    private String orderStatus="";
    private String orderType="";
    private int parentId;
    /**
     * Null when the activity was started through startByOrderId; bindCompanyInfo then leaves the
     * company header unfilled.
     */
    private  AddedInfo addedInfo;
    private GridView subjectGrid;
    private FeedbackActivity.FeedbackGridAdapter imageAdapter;
    View container;
    private ImageUploader submitter;
    private Button requestButton;
    /**
     * 通过该函数来启动本activity
     * @param context
     * @param orderId 订单id
     */
    public static void startByOrderId(Context context,String orderId)
    {
        Intent intent=new Intent(context,AfterSaleActivity.class);
        intent.putExtra(ORDER_ID_EXTRA,orderId);
        context.startActivity(intent);
    }


    /**
     * addedInfo must be non-null, because its logo field is read for logging before the intent is
     * built. AddedInfo is Serializable, which lets it travel as an extra.
     */
    public static void startWithInfo(Context context,String order_type,String order_status,String order_id,int parent_id,AddedInfo addedInfo){
        Log.e("ff",order_type);
        Log.e("ff",order_status);
        Log.e("ff",order_id);
        Log.e("ff",addedInfo.companyLogo+"");

        Intent intent=new Intent(context,AfterSaleActivity.class);
        intent.putExtra(ORDER_TYPE_EXTRA,order_type);
        intent.putExtra(ORDER_STATUS_EXTRA,order_status);
        intent.putExtra(ORDER_ID_EXTRA,order_id);
        intent.putExtra(PARENT_ID_EXTRA,parent_id);
        intent.putExtra(ADDED_INFO_EXTRA,addedInfo);
        context.startActivity(intent);
    }

    /**
     * Binds a CounterTextWatcher for the count view release_txtcount to the description field.
     */
    private void initProblemInput(){
        problemInput=(EditText) findViewById(R.id.added_info);
        problemInput.setHint("请在此处描述您遇到的问题和想提的意见");
        TextView txtCount = (TextView) findViewById(R.id.release_txtcount);
        CounterTextWatcher watcher = new CounterTextWatcher( txtCount);


        problemInput.addTextChangedListener(watcher);
    }

    /**
     * Branches on the shared picture list. With at least one picture, the uploader output is
     * mapped off the main thread and the result reaches AfterSaleResultSubscriber on the main
     * thread. With none, submitWithoutImages takes over. Both paths show the progress dialog
     * first. No validation is done here.
     */
    final void submitAfterSale(){

        if(SelectedImages.images.size()>0){
            LoadingDialogs.showProgress((Context) this,"意见提交中");
           submitter.upload(SelectedImages.images).subscribeOn(Schedulers.io()).map(submitMapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AfterSaleResultSubscriber(this));
        }else submitWithoutImages();

    }

    /**
     * Checks three things in order: a non-empty trimmed description, then at least 10 characters,
     * then a chosen reason. The first failing check shows its toast and the method returns false.
     * Example: a 9-character description with no reason chosen fails on length, so only the length
     * toast appears.
     */
    final boolean validateInput(){
        String text = problemInput.getText().toString().trim();
        if(text==null||text.equals("")) {
            Toast.makeText(this, "请描述您遇到的问题", Toast.LENGTH_SHORT).show();
        }
        else if(text.length()<10){
            Toast.makeText(this,"问题描述不能少于10个字",Toast.LENGTH_SHORT).show();
        }
        else if(selectedReason==null||selectedReason.equals("")){
            Toast.makeText(this,"请选择售后原因",Toast.LENGTH_SHORT).show();
        }
        else return true;

        return false;
    }

    /**
     * Feeds IdListRet.FAKE_LOGO_RET straight into submitMapper, so the same request path runs
     * without an upload. The result goes to AfterSaleCancelSubscriber, not to the subscriber used
     * when pictures are attached.
     */
    private void submitWithoutImages(){
        LoadingDialogs.showProgress((Context) this,"意见提交中");
        rx.Observable.just(IdListRet.FAKE_LOGO_RET).subscribeOn(Schedulers.io()).map(submitMapper).observeOn(AndroidSchedulers.mainThread()).subscribe(new AfterSaleCancelSubscriber(this));
    }

    /**
     * Returns early when no added info was passed. Otherwise it loads the logo with Picasso,
     * showing the Orange400 color until the image arrives, and fills in the service and company
     * names.
     */
    private void bindCompanyInfo(){
        if(addedInfo==null) return;
        ImageView logo=(ImageView) findViewById(R.id.company_logo);
        Picasso.with(this).load(addedInfo.companyLogo).placeholder(MyApp.getInstance().getResources().getDrawable(R.color.Orange400)).into(logo);
        TextView name=(TextView)findViewById(R.id.service_name);
        name.setText(addedInfo.serviceName);
        TextView companyName=(TextView)findViewById(R.id.company_name);
        companyName.setText(addedInfo.companyName);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // startByOrderId passes the order id alone: status, type and added info are then absent.
        // parentId falls back to 0 when its extra is absent.
        orderId=getIntent().getStringExtra(ORDER_ID_EXTRA);
        orderStatus=getIntent().getStringExtra(ORDER_STATUS_EXTRA);
        orderType=getIntent().getStringExtra(ORDER_TYPE_EXTRA);
        parentId=getIntent().getIntExtra(PARENT_ID_EXTRA,0);
        addedInfo=(AddedInfo)getIntent().getSerializableExtra(ADDED_INFO_EXTRA);
        AppLog.logLogout("orderStatusPass:"+orderStatus);
        // The constant is compared first, so a null status simply leaves the flag false.
        if("4".equals(orderStatus)){
            isStatusFourOrder=true;
        }
        afterSaleClient=new AfterSaleClient(MyApp.getHttpClient());
        afterSaleLoader=new ContractLoader(new ContractFetcher.ContractFetcherImpl(this,new ReasonFetcherImpl(MyApp.getHttpClient())));
        // The request carries the order type and status read above.
        afterSaleLoader.execute(new AfterSaleDataSubscriber(this),new NameUpdater.NameUpdateRequest(orderType,orderStatus));
        submitter=new ImageUploader.ImageUploaderImpl(this,new ImageListHttpUploader(MyApp.getHttpClient()));

        // Every findViewById below needs this layout, so the init calls must come after it.
        setContentView(R.layout.activity_after_sale);

        initToolbar();
        bindCompanyInfo();
        initReasonSelector();
        initImageGrid();
        requestButton=(Button)findViewById(R.id.request_after_sale);
        requestButton.setOnClickListener(new AfterSaleSubmitClickListener(this));
        initProblemInput();
    }

    /**
     * A tap on the reason row goes to AfterSaleDataGuardClickListener, built with this activity,
     * and does not open the popup directly.
     */
    private void initReasonSelector() {
        selectedReasonText=(TextView)findViewById(R.id.selected_reason);
        reasonHolder=(RelativeLayout)findViewById(R.id.select_reason_holder);
        reasonHolder.setOnClickListener(new AfterSaleDataGuardClickListener(this));
    }

    private void initToolbar() {
        ImageView backIcon=(ImageView)findViewById(R.id.ret_iv01);
        backIcon.setOnClickListener(new AfterSaleActionClickListener(this));
        TextView title=(TextView)findViewById(R.id.toolbar_title);
        title.setText(R.string.check_after_sale_title);
    }

    /**
     * Finishes every activity recorded in ActivityStack, skipping null entries. Because
     * initImageGrid adds this activity to the stack, this one is finished too. It then empties the
     * shared picture list and resets progressIndex to 0, but unlike onDestroy it leaves the stack
     * list itself in place.
     */
    final void clearSelectedImages(){

        for(int i=0;i<ActivityStack.activities.size();i++) {
            if(ActivityStack.activities.get(i)!=null)
                ActivityStack.activities.get(i).finish();
        }
        SelectedImages.images.clear();
        SelectedImages.progressIndex=0;
    }





    /**
     * Built on the first show and reused afterwards; PopupDismissHandler and
     * AfterSaleDismissClickListener both act on it.
     */
    PopupWindow reasonPopup;
    /**
     * The first call inflates a full-screen popup. It wires the blank area to a dismiss listener
     * and fills the RecyclerView from reasons, with a ReasonSelectListener that gets both this
     * activity and the adapter. Later calls only show it again. Focusable is set before
     * showAtLocation so that the popup takes focus when shown. It is placed at the bottom centre
     * of the window that holds reasonHolder.
     */
    public void showReasonPopup(){
        if(reasonPopup==null){
            LayoutInflater inflater=(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view=inflater.inflate(R.layout.popupwindow_select_reason,null);
            reasonPopup=new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            reasonPopup.setAnimationStyle(R.style.share_animation);
            View blankHolder=view.findViewById(R.id.remaining_space);
            blankHolder.setOnClickListener(new AfterSaleDismissClickListener(this));
            RecyclerView reasonList=(RecyclerView)view.findViewById(R.id.reason_rv);
            reasonList.setLayoutManager(new LinearLayoutManager(this));
            AfterSaleReasonAdapter reasonAdapter=new AfterSaleReasonAdapter(reasons);
            reasonList.setAdapter(reasonAdapter);
            reasonAdapter.setOnItemClickListener(new ReasonSelectListener(this,reasonAdapter));

        }
        reasonPopup.setFocusable(true);
        reasonPopup.showAtLocation(reasonHolder, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * init view for evident uploading.
     */
    private void initImageGrid() {
        ImageChooserHelper.init(this);
        addPicBitmap=BitmapFactory.decodeResource(getResources(), R.mipmap.icon_addpic_unfocused);
        // Registers this activity in the shared stack, so clearSelectedImages will finish it along
        // with the others.
        ActivityStack.activities.add(this);
        container = findViewById(R.id.after_sale_container);
        uploadTipsText = (TextView) findViewById(R.id.textViewUploadTips);
        subjectGrid = (GridView) findViewById(R.id.subject_grid);
        subjectGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imageAdapter = new FeedbackActivity.FeedbackGridAdapter(this,uploadTipsText);
        // Fills the adapter from its source before it is attached to the grid.
        imageAdapter.reload();
        subjectGrid.setAdapter(imageAdapter);
        subjectGrid.setOnItemClickListener(new ImageItemClickListener(this));
    }

    /**
     * Reloads the grid when the user comes back from another screen, since the shared picture list
     * may have changed meanwhile.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        imageAdapter.reload();
    }




    /**
     * Only request code 1 is handled. An OK result that has an intent adds one bitmap, decoded
     * from the picturePath extra, and only while fewer than 9 pictures are held. Example: with 8
     * held, one more is added to make 9, and any later result is dropped.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
                if (SelectedImages.images.size() < 9) {
                    if ((resultCode == RESULT_OK) && null != intent) {
                        Bitmap bm = BitmapLoader.loadBitmap(intent.getStringExtra("picturePath"));
                        ImageItem addImage=new ImageItem();
                        addImage.setBitmap(bm);
                        SelectedImages.images.add(addImage);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The shared lists are cleared before the superclass call, so the next screen that uses
        // them starts empty.
        ActivityStack.activities.clear();
        SelectedImages.images.clear();
        SelectedImages.progressIndex=0;
        super.onDestroy();
    }

    /**
     * Serializable so that it can travel as an intent extra. It has no getters; the outer class
     * reads its private fields directly.
     */
    public static class AddedInfo implements Serializable{
        private String companyLogo;
        private String serviceName;
        private String companyName;

        public AddedInfo(String companyLogo,String serviceName,String companyName){
            this.companyLogo=companyLogo;
            this.serviceName=serviceName;
            this.companyName=companyName;
        }

    }
}
