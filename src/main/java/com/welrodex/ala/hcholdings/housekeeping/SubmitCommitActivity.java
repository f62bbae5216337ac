/*
 * Lets the user rate an order with one to five stars, write a comment and attach images, then
 * uploads everything in one request while a progress popup is shown. onCreate reads the order's
 * id, type, time and cover image from the launching intent before calling initAll. initUi finds
 * the views and wires one shared click listener, and initConfigUi fills the views and builds the
 * image grid, so it needs the views initUi found. The selectedImagePaths list is shared by the
 * grid adapter, the picker result handler, the remove-image popup and submitComment, and each
 * change to it is followed by notifyDataSetChanged.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.adapter.ImageGridAdapter;
import com.drabeza.network.Request;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.image.ImageLoader;
import com.drabeza.ui.views.NetworkImageView;
import com.net.HttpApi;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;

import java.util.ArrayList;

public class SubmitCommitActivity extends NewBaseActivity {
    private String orderId;
    private String orderType;
    private String addTime;
    private String coverImage;
    /**
     * Pixel size used for both the width and the height of the cover image load, so the logo is
     * requested as a square.
     */
    private int imageWidth;

    private RelativeLayout rootLayout;
    private ImageView backImage;

    private NetworkImageView logoImage;
    private TextView topTitle;
    private TextView topContent;

    private EditText contentEdit;
    private ImageGridAdapter imageAdapter;
    private GridView gridView;

    /**
     * Index i holds star number i+1, and setScore depends on this order to light stars from the
     * left.
     */
    private ImageView[] starImages=new ImageView[5];
    /**
     * Sent as the "score" parameter on submit; initConfigUi sets it to 5 before the user touches a
     * star.
     */
    private int score;

    private Button nextButton;

    private TextView toolbarTitle;

    private View.OnClickListener clickListener;

    /**
     * Request codes that onActivityResult uses to tell appending picked images apart from
     * replacing the whole list.
     */
    private final int requestAddImage=1;
    private final int requestReplaceImages=2;

    /**
     * Final because the grid adapter is built on this same list object, so it is only ever changed
     * in place and never reassigned.
     */
    private final ArrayList<String> selectedImagePaths=new ArrayList<>();

    /**
     * Byte count at the last progress-bar update, kept across onProgress calls to throttle
     * redraws.
     */
    private long lastUploadedBytes=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_submit_commit);

        Intent intent=getIntent();
        // Each value stays null if its extra is missing; a null orderId makes submitComment return
        // without sending anything.
        orderId=intent.getStringExtra("order_id_key");
        orderType=intent.getStringExtra("order_type_key");
        addTime=intent.getStringExtra("add_time_key");
        coverImage=intent.getStringExtra("coverImage_key");

        // Runs after the extras are read, because initConfigUi shows orderType, addTime and
        // coverImage.
        initAll();
    }

    @Override
    protected void initUi() {
        Resources resources=getResources();
        imageWidth=resources.getDimensionPixelSize(R.dimen.imageView_normal_width_narrow);

        rootLayout=(RelativeLayout) findViewById(R.id.relativeLayoutRoot);

        backImage=(ImageView) findViewById(R.id.imageViewBack);
        logoImage=(NetworkImageView) findViewById(R.id.networkImageViewLogo);
        toolbarTitle=(TextView) findViewById(R.id.textViewToolbarTitle);

        gridView=(GridView) findViewById(R.id.gridView);

        topTitle=(TextView) findViewById(R.id.textViewTopTitle);
        topContent=(TextView) findViewById(R.id.textViewTopContent);

        starImages[0]=(ImageView) findViewById(R.id.imageViewStar1);
        starImages[1]=(ImageView) findViewById(R.id.imageViewStar2);
        starImages[2]=(ImageView) findViewById(R.id.imageViewStar3);
        starImages[3]=(ImageView) findViewById(R.id.imageViewStar4);
        starImages[4]=(ImageView) findViewById(R.id.imageViewStar5);

        contentEdit=(EditText) findViewById(R.id.editTextContent);

        nextButton=(Button) findViewById(R.id.buttonNext);

        // Called only after every view above is found, since it attaches the listener to each of
        // them.
        bindClickListeners();
    }

    @Override
    protected void initConfigUi() {
        toolbarTitle.setText("发表评价");

        topTitle.setText(orderType);
        topContent.setText(addTime);

        // The image is loaded into a box imageWidth pixels on each side.
        ImageLoader.loadImage(logoImage,coverImage,activityKey,imageWidth,imageWidth,0,0);

        // Preselects all five stars, so a user who never taps a star submits a score of 5.
        setScore(5);

        imageAdapter=new ImageGridAdapter(this,selectedImagePaths,new ImageGridAdapter.Listener() {
            @Override
            public void onAddClick() {
                Intent intent=new Intent(SubmitCommitActivity.this,NewChooseImageActivity.class);
                // Asks the picker for the remaining room out of nine; with 3 images already chosen
                // it passes 6.
                intent.putExtra("chooseCount_key",9-selectedImagePaths.size());
                startActivityForResult(intent,requestAddImage);
            }

            @Override
            public void onImageClick(final String imagePath) {
                DialogHelper.showImagePopup(SubmitCommitActivity.this,rootLayout,null, imagePath, new DialogHelper.PopupAction() {
                    @Override
                    public void onConfirm(PopupWindow window) {
                        window.dismiss();
                        // target keeps the index of the last matching path, so if the same path
                        // was added twice only its last copy is removed.
                        int target=-1;
                        for(int j=0;j<selectedImagePaths.size();j++){
                            if(!(selectedImagePaths.get(j)==null) && selectedImagePaths.get(j).equals(imagePath)){
                                target=j;
                            }
                        }
                        if(target!=-1){
                            selectedImagePaths.remove(target);
                        }
                        // The adapter must be told the list shrank, or the grid keeps showing the
                        // removed image.
                        if(imageAdapter!=null){
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        gridView.setAdapter(imageAdapter);
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initOther() {
    }

    @Override
    protected void initHttp() {

    }

    private void bindClickListeners(){
        clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id=v.getId();
                // One listener serves the back icon, all five stars and the next button, and
                // dispatches on the tapped view's id.
                switch(id){
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.imageViewStar1:
                        setScore(1);
                        break;
                    case R.id.imageViewStar2:
                        setScore(2);
                        break;
                    case R.id.imageViewStar3:
                        setScore(3);
                        break;
                    case R.id.imageViewStar4:
                        setScore(4);
                        break;
                    case R.id.imageViewStar5:
                        setScore(5);
                        break;
                    case R.id.buttonNext:
                        submitComment(SubmitCommitActivity.this);
                        break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);
        starImages[0].setOnClickListener(clickListener);
        starImages[1].setOnClickListener(clickListener);
        starImages[2].setOnClickListener(clickListener);
        starImages[3].setOnClickListener(clickListener);
        starImages[4].setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    private void setScore(int score){
        // Values above 5 are ignored so the loop below cannot index past the five stars.
        if(score>5){
            return;
        }

        // Every star is reset first, then the first score stars are selected; setScore(3) leaves
        // stars 1 to 3 selected and 4 and 5 unselected.
        for(int i=0;i<5;i++){
            starImages[i].setImageResource(R.mipmap.activity_comment_item_star_unselect);
        }
        for(int i=0;i<score;i++){
            starImages[i].setImageResource(R.mipmap.activity_comment_item_star_select);
        }
        this.score=score;
    }

    private void submitComment(final BaseActivity activity){
        // Without an order id there is nothing to attach the comment to, so no popup and no
        // request are made.
        if(orderId==null){
            return;
        }

        final String content=contentEdit.getText().toString();

        // paramKeys and values are parallel arrays: position i of one names position i of the
        // other.
        final String[] paramKeys=new String[]{"order_id","score","comment"};
        final String[] values=new String[]{orderId,String.valueOf(score),content};

        final String[] uploadFileKeys;
        final String[] uploadFilePaths;

        // Each image gets its own key file0, file1 and so on; with two images the keys are file0
        // and file1. With no images both arrays are null.
        if(selectedImagePaths!=null && selectedImagePaths.size()>0){
            int count=selectedImagePaths.size();
            uploadFileKeys=new String[count];
            uploadFilePaths=new String[count];
            for(int i=0;i<count;i++){
                uploadFileKeys[i]="file"+i;
                uploadFilePaths[i]=selectedImagePaths.get(i);
            }
        }
        else{
            uploadFileKeys=null;
            uploadFilePaths=null;
        }

        // The upload starts only once the popup is shown, because onShow supplies the progress
        // bar, label and cancel button the request reports to.
        DialogHelper.showUploadPopup(activity, rootLayout, null, "正在上传", new DialogHelper.UploadDialogListener() {
            @Override
            public void onDismiss(PopupWindow window, View contentView) {
            }

            @Override
            public void onShow(final ProgressBar progressBar, final TextView textView, final PopupWindow window, final View cancelButton) {
                // A transport failure reaches onError, while a reply the server sends goes through
                // the ApiCallback, which closes the screen on a non-null reply and only toasts on
                // error.
                Request request= HttpApi.submitComment(activity, paramKeys, values, uploadFileKeys, uploadFilePaths, new ResponseHandler.StringResponseListener<String>() {
                    @Override
                    public void onError(String errorString) {
                        showShortToast(activity,errorString);
                        window.dismiss();
                    }

                    @Override
                    public void onResponse(String responseString) {
                    }
                }, new ApiResponse.ApiCallback() {
                    @Override
                    public void success(Object data) {
                        // Assumes the callback's data is an ApiResponse; a null one is treated as
                        // a communication problem.
                        handleResult((ApiResponse) data);
                    }

                    @Override
                    public void error(String errorMessage) {
                        showShortToast(activity,errorMessage);
                        // On an API error the tab is refreshed but the screen stays open so the
                        // user can retry.
                        MainActivity.refreshTabFragment(1);
                        window.dismiss();
                    }

                    public void handleResult(ApiResponse response){
                        if(response==null){
                            showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                        }
                        else{
                            showShortToast(activity, response.getMsg());
                            MainActivity.refreshTabFragment(1);
                            // The activity finishes only when a response object arrived; a null
                            // response leaves the user on this screen after the popup closes.
                            finish();
                        }

                        window.dismiss();
                    }
                }, new Request.ProgressListener() {
                    @Override
                    public void onStart(Request<?> request, long totalSize) {
                        progressBar.setMax(100);
                    }

                    @Override
                    public void onProgress(Request<?> request, long transferredBytes, long totalSize) {
                        // The absolute difference means a byte count lower than the last recorded
                        // one also counts as progress to show.
                        long tempValue=Math.abs(transferredBytes-lastUploadedBytes);

                        // Refresh the progress only every 10 KB or when the upload is complete
                        if(tempValue>=10240L || transferredBytes==totalSize){
                            // 100 * transferredBytes is computed in long arithmetic before the
                            // division; 12000 of 50000 bytes gives 1200000 / 50000 = 24, shown as
                            // "24%".
                            int progress=(int)(100*transferredBytes/totalSize);
                            progressBar.setProgress(progress);
                            textView.setText(progress+"%");

                            lastUploadedBytes=transferredBytes;
                        }
                    }
                });
                // The request is stored on the cancel button's tag so onCancel can find and cancel
                // it later.
                if(!(request==null)){
                    cancelButton.setTag(request);
                }
            }

            @Override
            public void onCancel(PopupWindow window, View cancelButton) {
                // A tap before the request was tagged finds no tag, so there is nothing to cancel.
                if(cancelButton.getTag()!=null){
                    com.drabeza.ui.utils.RequestManager.getInstance(activity).cancelRequest((Request) cancelButton.getTag(), false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Appends the picked paths to those already chosen; a result without the path list leaves
        // the list unchanged.
        if(requestCode==requestAddImage && resultCode==RESULT_OK && data!=null){
            ArrayList<String> selectImagePaths=data.getStringArrayListExtra("selectImagePaths_key");
            if(selectImagePaths!=null){
                selectedImagePaths.addAll(selectImagePaths);
            }

            if(imageAdapter!=null){
                imageAdapter.notifyDataSetChanged();
            }
        }
        else if(requestCode==requestReplaceImages && resultCode==RESULT_OK && data!=null){
            ArrayList<String> selectImagePaths=data.getStringArrayListExtra("selectImagePaths_key");
            if(selectImagePaths!=null){
                // Replaces the whole selection, but only when the result carries a list; otherwise
                // the old paths stay.
                selectedImagePaths.clear();
                selectedImagePaths.addAll(selectImagePaths);
            }

            if(imageAdapter!=null){
                imageAdapter.notifyDataSetChanged();
            }
        }

        // Called after handling so the base class still sees every result, including ones this
        // method ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void doBack() {
        // Finishes explicitly after the base class's back handling so a back tap always closes
        // this screen.
        super.doBack();
        finish();
    }
}
