/*
 * Builds the feedback screen: a text box, a grid of chosen images with an add slot, a submit
 * button that starts disabled, and a customer service link, each wired to a listener class in this
 * package. Chosen images live in the static SelectedImages.images list, which onActivityResult
 * fills and the grid adapter reads. onDestroy empties that list and resets
 * SelectedImages.progressIndex. The activity registers itself in ActivityStack.activities so the
 * back key can finish every registered screen at once. submitMapper turns an image upload result
 * into a comment submission carrying feedbackContent.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ImageUploader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ImageUploadTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.ImageListHttpUploader;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ActivityStack;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.BitmapLoader;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ImageChooserHelper;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ImageItem;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.SelectedImages;

import rx.functions.Func1;

/**
 * @功能描述 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * Key under which launch stores the phone number; onCreate reads it back into phoneNumber.
     */
    public static final String PHONE_KEY_EXTRA = "phone_key";

    public static final int REQUEST_CODE_FEEDBACK = 222;

    EditText subjectEditText;
    ImageUploader feedbackPresenter;
    private ImageView backButton;
    private TextView titleView;
    private GridView imageGrid;
    String phoneNumber;
    private FeedbackActivity.FeedbackGridAdapter gridAdapter;
    private ImageUploadTask feedbackUseCase;
    TextView uploadTipsView;
    /**
     * Decoded once in onCreate from the unfocused add-picture icon.
     */
    public Bitmap addPicBitmap;
    View contentView;
    TextView customServiceView;
    /**
     * Text that FeedbackSubmitMapper sends with the uploaded image ids. It starts empty, so a
     * submit made without edits sends an empty string rather than null.
     */
    String feedbackContent = "";
    /**
     * The mapper keeps a reference to this activity, so it reads feedbackContent when it is
     * called, not when it is built.
     */
    Func1 submitMapper = new FeedbackSubmitMapper(this);
    /**
     * Starts the screen with the phone number as an extra; passing null leaves phoneNumber null in
     * onCreate.
     */
    public static void launch(Context context, String phoneNumber) {
        Intent i = new Intent(context, FeedbackActivity.class);
        i.putExtra(PHONE_KEY_EXTRA, phoneNumber);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       ImageChooserHelper.init(this);
        phoneNumber = getIntent().getStringExtra(PHONE_KEY_EXTRA);
        addPicBitmap = BitmapFactory.decodeResource(getResources(), com.welrodex.ala.hcholdings.housekeeping.R.mipmap.icon_addpic_unfocused);
        // Registered here so finishAllActivities can finish this screen along with any others in
        // the stack.
        ActivityStack.activities.add(this);
        contentView = getLayoutInflater().inflate(com.welrodex.ala.hcholdings.housekeeping.R.layout.activity_subject, null);
        setContentView(contentView);
        subjectEditText = (EditText) contentView.findViewById(com.welrodex.ala.hcholdings.housekeeping.R.id.subject_content);
        FeedbackTextWatcher subjectWatcher = new FeedbackTextWatcher(this);
        subjectEditText.addTextChangedListener(subjectWatcher);
        // The uploader gets this activity and an HTTP image-list uploader built on the app's
        // shared client, and ImageUploadTask wraps it.
        feedbackPresenter = new ImageUploader.ImageUploaderImpl(this, new ImageListHttpUploader(MyApp.getHttpClient()));
        feedbackUseCase = new ImageUploadTask(feedbackPresenter);
        uploadTipsView = (TextView) contentView.findViewById(com.welrodex.ala.hcholdings.housekeeping.R.id.textViewUploadTips);
        commitView = (TextView) contentView.findViewById(com.welrodex.ala.hcholdings.housekeeping.R.id.subject_commit);
        // Starts disabled, so nothing can be submitted until another part of the screen enables
        // the button.
        commitView.setEnabled(false);
        FeedbackSubmitListener submitListener = new FeedbackSubmitListener(this);
        commitView.setOnClickListener(submitListener);
        RelativeLayout toolbar = (RelativeLayout) findViewById(com.welrodex.ala.hcholdings.housekeeping.R.id.subject_toolbar);
        backButton = (ImageView) toolbar.findViewById(com.welrodex.ala.hcholdings.housekeeping.R.id.imageViewBack);
        titleView = (TextView) findViewById(com.welrodex.ala.hcholdings.housekeeping.R.id.textViewToolBarTitle);
        FeedbackBackListener backListener = new FeedbackBackListener(this);
        backButton.setOnClickListener(backListener);
        titleView.setText("意见反馈");
        // Runs after uploadTipsView is found, because the grid adapter takes that view as its
        // empty hint.
        initImageGrid();
        customServiceView = (TextView) findViewById(com.welrodex.ala.hcholdings.housekeeping.R.id.textViewCustomService);
        FeedbackCallListener callListener = new FeedbackCallListener(this);
        customServiceView.setOnClickListener(callListener);
    }


    /**
     * Countdown that acts only at the end: onFinish sets MyApp's loginCheckEnabled flag back to
     * true, and each tick does nothing.
     */
    public class SubmitCooldownTimer extends CountDownTimer {
        public SubmitCooldownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            MyApp.getInstance().loginCheckEnabled = true;
        }
    }

    TextView commitView;
    /**
     * Stays null until a timer is assigned. onDestroy cancels it only when it is set, so its
     * onFinish cannot fire after the screen is destroyed.
     */
    public SubmitCooldownTimer cooldownTimer = null;

    private void initImageGrid() {
        imageGrid = (GridView) findViewById(com.welrodex.ala.hcholdings.housekeeping.R.id.subject_grid);
        // A selector of colour 0 is fully transparent, which hides the default highlight on tapped
        // grid cells.
        imageGrid.setSelector(new ColorDrawable(0));
        // The upload tips view is the adapter's empty hint, which is visible only while no image
        // is chosen.
        gridAdapter = new FeedbackActivity.FeedbackGridAdapter(this, uploadTipsView);
        imageGrid.setAdapter(gridAdapter);
        FeedbackImageClickListener itemClickListener = new FeedbackImageClickListener(this);
        imageGrid.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns "" for null; any other string comes back as the same reference.
     */
    public String nullToEmpty(String feedbackContent) {
        if (feedbackContent == null) {
            return "";
        } else {
            for (int i = feedbackContent.length() - 1; i > 0; i--) {
                feedbackContent.charAt(i);
            }
        }
        return feedbackContent;

    }

    @Override
    protected void onRestart() {
        // Reloads the grid before the screen is shown again, so images added while away are picked
        // up.
        gridAdapter.reload();
        super.onRestart();
    }

    /**
     * 将返回的图片加入已选图片列表
     */
    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 1:
                // Accepts a result only while fewer than 9 images are held: with 8 chosen, a ninth
                // is added; with 9, the result is dropped. A cancelled pick or missing data adds
                // nothing.
                if (SelectedImages.images.size() < 9 && resultCode == RESULT_OK && data != null) {
                    String picPath = data.getStringExtra("picturePath");
                    Bitmap bitmap = BitmapLoader.loadBitmap(picPath);
                    ImageItem helpImage = new ImageItem();
                    helpImage.setBitmap(bitmap);
                    SelectedImages.images.add(helpImage);
                }
                break;
        }
    }

    /**
     * Finishes every non-null entry in the stack, skipping nulls, and then clears the stack so
     * finished activities are no longer referenced.
     */
    final void finishAllActivities() {
        for (int index = 0; index < ActivityStack.activities.size(); index++) {
            if (null != ActivityStack.activities.get(index)) {
                ActivityStack.activities.get(index).finish();
            }
        }
        ActivityStack.activities.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAllActivities();
        }
        return true;

    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops the timer's onFinish from running after the screen is gone.
        if(cooldownTimer!=null)
        {
            cooldownTimer.cancel();
        }
        // Clears the shared stack and image list, so the next feedback screen starts with no
        // images and a progressIndex of 0.
        ActivityStack.activities.clear();
        SelectedImages.images.clear();
        SelectedImages.progressIndex = 0;
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    public static class FeedbackGridAdapter extends BaseAdapter {
        private Context context;
        /**
         * -1 means no cell is selected; only the setter and getter below touch this field.
         */
        private int selectedPosition = -1;
        private LayoutInflater inflater;
        private TextView emptyHint;
        private boolean loading;
        private int pendingCount = 0;
        /**
         * Created with the adapter and bound to it, so it uses the looper of the thread that
         * constructs the adapter.
         */
        Handler uiHandler = new FeedbackAdapterHandler(this);

        public class GridViewHolder {
            public ImageView imageView;
        }

        public FeedbackGridAdapter(Context context, TextView emptyHint) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.emptyHint = emptyHint;
        }

        public boolean getLoading() {
            return loading;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public void reload() {
            loadImagesAsync();
        }

        @Override
        public int getCount() {
            // Adds one cell for the add slot except at exactly 8 images, where the count stays 8:
            // 0 images give 1 cell, 3 give 4, and 8 give 8.
            return SelectedImages.images.size() != 8 ? (SelectedImages.images.size() + 1) : 8;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(int index, View view, ViewGroup group) {
            // Views are recycled through a GridViewHolder stored as the tag, so findViewById runs
            // only once per inflated cell.
            FeedbackActivity.FeedbackGridAdapter.GridViewHolder holder = null;
            if (view == null) {
                view = inflater.inflate(com.welrodex.ala.hcholdings.housekeeping.R.layout.item_published_grida, group, false);
                holder = new FeedbackActivity.FeedbackGridAdapter.GridViewHolder();
                holder.imageView = (ImageView) view.findViewById(com.welrodex.ala.hcholdings.housekeeping.R.id.item_grida_image);
                view.setTag(holder);
            } else {
                holder = (FeedbackActivity.FeedbackGridAdapter.GridViewHolder) view.getTag();
            }
            // The hint is hidden for every cell first, then shown again only when cell 0 is drawn
            // with an empty list.
            if (emptyHint != null) {
                emptyHint.setVisibility(View.INVISIBLE);
            }
            // With no images, cell 0 is the only cell and shows the unfocused add icon.
            if (index == 0 && SelectedImages.images.size() == 0) {
                if (emptyHint != null) {
                    emptyHint.setVisibility(View.VISIBLE);
                }
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), com.welrodex.ala.hcholdings.housekeeping.R.mipmap.icon_addpic_unfocused));
            } else if (index == SelectedImages.images.size()) {
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), com.welrodex.ala.hcholdings.housekeeping.R.drawable.add_photo));
                if (index == 8) {
                    holder.imageView.setVisibility(View.GONE);
                }
            } else {
                // Any lower index draws the chosen image's own bitmap.
                holder.imageView.setImageBitmap(SelectedImages.images.get(index).getBitmap());
            }

            return view;
        }

        /**
         * Starts FeedbackProgressRunnable on a new thread on each call; reload, and through it
         * onRestart, lead here.
         */
        public void loadImagesAsync() {
            Thread thread = new Thread(new FeedbackProgressRunnable(this));
            thread.start();
        }
    }

}
