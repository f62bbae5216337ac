/*
 * Screen where the user scores an order with a ScoreView that starts at 5, writes a comment, picks
 * images and submits. It is opened either with one AddedInfo extra or with the order id and type
 * as separate extras, and onCreate turns the separate extras into an AddedInfo. Submitting with
 * images shows a progress dialog, uploads the images, maps the returned id list through
 * CommentSubmitFunction to post the comment, and delivers the result to CommentOrderSubscriber on
 * the main thread. Submitting without images asks for confirmation if text was entered and shows a
 * toast otherwise. Picked images live in the shared SelectedImages.images list, which
 * clearPickedImages empties when back is pressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_setting.FeedbackActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ScoreView;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ImageUploader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.ImageListHttpUploader;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentOrderActivity extends BaseActivity {

    private static final String ORDER_ID_KEY = "order_id_key";
    private static final String ORDER_TYPE_KEY = "order_TYPE_key";
    private static final String ORDER_NO_KEY = "order_no_key";
    private static final String ADDED_INFO_KEY = "added_info";

    /**
     * Holds the order id as text. It is filled from addedInfo in onCreate and read by
     * CommentSubmitFunction while the submit pipeline runs.
     */
    String orderIdText = "";
    int serviceType = -1;
    private String orderNo = "";
    public Bitmap addPicBitmap;
    private Button submitButton;
    private FeedbackActivity.FeedbackGridAdapter imageAdapter;
    private ImageUploader submitApi;
    /**
     * Built during field initialization with this activity. It reads commentEdit and scoreView
     * only when it runs, by which time onCreate has set them.
     */
    Func1 submitFunction =
            new CommentSubmitFunction(this);
    ScoreView scoreView;
    TextView uploadTipsView;
    EditText commentEdit;
    View parentView;
    TextView wordCountView;
    private GridView imageGrid;
    AddedInfo addedInfo;

    boolean active = true;


    /**
     * The id is passed as a String and parsed with Integer.parseInt in onCreate, so it must be a
     * decimal integer or onCreate throws NumberFormatException.
     */
    public static void start(
            Context context,
            String id,
            int orderType,
            String orderNo) {
        Intent intent = new Intent(context, CommentOrderActivity.class);
        intent.putExtra(ORDER_ID_KEY, id);
        intent.putExtra(ORDER_TYPE_KEY, orderType);
        intent.putExtra(ORDER_NO_KEY, orderNo);
        context.startActivity(intent);
    }

    /**
     * Serializable so it can travel as a single intent extra. logoUrl and serviceName feed the
     * header in bindServiceInfo.
     */
    public static class AddedInfo implements Serializable {
        int orderId;
        int serviceType;
        private String logoUrl;
        int parentId;
        private String serviceName;

        public AddedInfo(String logoUrl, int serviceType, int orderId, int parentId, String serviceName) {
            this.logoUrl = logoUrl;
            this.serviceType = serviceType;
            this.orderId = orderId;
            this.parentId = parentId;
            this.serviceName = serviceName;
        }
    }

    /**
     * This is the entry point that supplies a logo URL and a service name. When the screen is
     * opened through start() instead, logoUrl is null and serviceName is empty.
     */
    public static void startWithInfo(Context context, AddedInfo info) {
        Intent intent = new Intent(context, CommentOrderActivity.class);
        intent.putExtra(ADDED_INFO_KEY, info);
        context.startActivity(intent);
    }

    final void submitComment() {
        if (SelectedImages.images.size() > 0) {
            LoadingDialogs.showProgress((Context) this, "意见提交中");
            // Upload the picked images first, then submit the comment with the returned ids
            submitApi.upload(SelectedImages.images)
                    .subscribeOn(Schedulers.io())
                    .map(submitFunction)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommentOrderSubscriber(this));
        } else {
            // With no images picked, showNoImageDialog chooses between a confirmation dialog and a
            // toast.
            showNoImageDialog();
        }

    }

    private void showNoImageDialog() {
        // Only a non-empty comment reaches the confirmation dialog, whose positive button goes to
        // SubmitConfirmListener. The check is on length alone, so whitespace counts as text.
        if (commentEdit.getText().toString().length() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("您确定不用选择图片么？");
            builder.setPositiveButton("是的", new SubmitConfirmListener(this));
            builder.setNegativeButton("忘选了，稍等", new DialogDismissListener(this));
            builder.create().show();
        } else {
            Toast.makeText(
                    CommentOrderActivity.this,
                    "评论内容不能为空",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        submitApi = new ImageUploader.ImageUploaderImpl(this,
                new ImageListHttpUploader(MyApp.getHttpClient()));
        addedInfo = (AddedInfo) getIntent().getSerializableExtra(ADDED_INFO_KEY);
        if (addedInfo == null) { // opened through start(): the order id and type come as their own extras
            // A logo of null, a parentId of 0 and an empty service name fill the parts that
            // start() does not provide.
            addedInfo = new AddedInfo(null, getIntent().getIntExtra(ORDER_TYPE_KEY, -1),
                    Integer.parseInt(getIntent().getStringExtra(ORDER_ID_KEY)), 0, "");
        }
        // Both entry points end up feeding the same two fields, which is why they are copied out
        // of addedInfo here.
        orderIdText = addedInfo.orderId + "";
        serviceType = addedInfo.serviceType;
        // setContentView must run before initToolbar, bindServiceInfo and every findViewById that
        // follows it.
        setContentView(R.layout.activity_comment_order);
        initToolbar();
        bindServiceInfo();
        scoreView = ((ScoreView) findViewById(R.id.comment_score));
        scoreView.setScore(5);
        parentView = findViewById(R.id.comment_order_parent);
        // uploadTipsView must be found before initImageGrid is called, because that method hands
        // it to the grid adapter.
        uploadTipsView = ((TextView) parentView.findViewById(R.id.textViewUploadTips));
        initEditor();
        initImageGrid();

        submitButton = (Button) findViewById(R.id.add_order_comment);
        submitButton.setOnClickListener(new SubmitButtonListener(this));
    }

    private void bindServiceInfo() {
        ImageView logoView = (ImageView) findViewById(R.id.company_logo);
        Picasso.with(this)
                .load(addedInfo.logoUrl).placeholder(MyApp.getInstance()
                .getResources()
                .getDrawable(R.color.Orange400))
                .into(logoView);
        ((TextView) findViewById(R.id.service_type)).setText(addedInfo.serviceName + "服务");
        ((TextView) findViewById(R.id.score_hint)).setText("为" + addedInfo.serviceName + "服务打分");
    }

    private void initEditor() {
        commentEdit = (EditText) findViewById(R.id.editTextSubmit);
        wordCountView = (TextView) findViewById(R.id.release_txtcount);
        commentEdit.addTextChangedListener(new CounterTextWatcher(wordCountView));
    }

    private void initImageGrid() {
        // Registers this activity in ActivityStack.activities, so clearPickedImages later finishes
        // it along with every other activity in that list.
        ImageChooserHelper.init(this);
        addPicBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.icon_addpic_unfocused);
        ActivityStack.activities.add(this);
        imageGrid = (GridView) findViewById(R.id.subject_grid);
        // A selector color of 0 is fully transparent, so pressing a grid cell draws no highlight.
        imageGrid.setSelector(new ColorDrawable(0));
        imageAdapter = new FeedbackActivity.FeedbackGridAdapter(this, uploadTipsView);
        // The adapter is reloaded here and again in onRestart, so the grid reflects the shared
        // selection on each return to this screen.
        imageAdapter.reload();
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new GalleryItemClickListener(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        imageAdapter.reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // For request code 1, the bitmap at the "picturePath" extra is added only while
                // fewer than 9 images are picked, the result is OK and data is not null. For
                // example, with 9 images already picked, the new photo is dropped.
                if (SelectedImages.images.size() < 9) {
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            Bitmap bitmap = BitmapLoader.loadBitmap(data.getStringExtra("picturePath"));
                            ImageItem takePhoto = new ImageItem();
                            takePhoto.setBitmap(bitmap);
                            SelectedImages.images.add(takePhoto);
                        }
                    }
                }
                break;
        }
    }

    private void initToolbar() {
        ImageView back = (ImageView) findViewById(R.id.imageViewBack);
        back.setOnClickListener(new ToolbarBackListener(this));

        TextView shopNameView = (TextView) findViewById(R.id.textViewToolBarTitle);
        shopNameView.setText("评价");
        shopNameView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Finishes every non-null activity in ActivityStack, then empties the shared selection and
     * resets progressIndex to 0.
     */
    final void clearPickedImages() {
        for (int i = 0; i < ActivityStack.activities.size(); i++) {
            if (ActivityStack.activities.get(i) != null) {
                ActivityStack.activities.get(i).finish();
            }
        }
        SelectedImages.images.clear();
        SelectedImages.progressIndex = 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears the picked images first and then passes on to the default key
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearPickedImages();
            //这里重写返回键
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        active = false;
        super.onDestroy();
    }
}
