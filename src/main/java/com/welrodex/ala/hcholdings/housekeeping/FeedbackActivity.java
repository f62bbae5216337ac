/*
 * Collects feedback text plus any chosen image paths and uploads them in one request while a
 * progress popup is shown. The shared selectedImages list is read by the grid adapter and changed
 * by the add and remove callbacks and by onActivityResult, each of which then calls
 * notifyDataSetChanged. submitFeedback turns that list into parallel key and path arrays for
 * FileUploader.upload. The resulting request is stored as the popup view's tag so that cancelling
 * the popup can find and cancel it.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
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

import com.adapter.image.ImageGridAdapter;
import com.drabeza.network.ResponseHandler;
import com.drabeza.network.UploadRequest;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.task.UploadTaskManager;
import com.api.FileUploader;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;

import java.util.ArrayList;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends NewBaseActivity {

    /**
     * 根布局
     */
    private RelativeLayout rootLayout;
    /**
     * 返回按钮
     */
    private ImageView backImage;
    /**
     * Toolbar标题文字
     */
    private TextView toolbarTitle;
    /**
     * 反馈内容
     */
    private EditText contentEditText;
    /**
     * 显示图片网格的控件
     */
    private GridView imageGrid;
    /**
     * 网格适配器
     */
    private ImageGridAdapter adapter;
    /**
     * 提交按钮
     */
    private Button submitButton;

    /**
     * 选择图片请求码
     */
    private final int chooseRequestCode = 1;
    /**
     * 重新选择图片的请求码
     */
    private final int replaceRequestCode = 2;
    /**
     * 已选择的图片
     */
    private final ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * 控件的点击监听器
     */
    private View.OnClickListener clickListener;
    /**
     * Bytes written at the last progress-bar refresh. onProgress compares each new count with it
     * to skip updates smaller than 10240 bytes.
     */
    private long lastProgress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        initAll();
    }

    @Override
    protected void initUi() {

        // initUi also wires the click listener, so every view used in initClicks must be looked up
        // before that call.
        rootLayout = (RelativeLayout) this.findViewById(R.id.relativeLayoutRoot);

        backImage = (ImageView) this.findViewById(R.id.imageViewBack);

        toolbarTitle = (TextView) this.findViewById(R.id.textViewToolbarTitle);

        contentEditText = (EditText) this.findViewById(R.id.editTextContent);

        imageGrid = (GridView) this.findViewById(R.id.gridView);

        submitButton = (Button) this.findViewById(R.id.buttonNext);

        initClicks();
    }

    @Override
    protected void initConfigUi() {
        // 设置标题
        toolbarTitle.setText("意见反馈");

        // The adapter gets the same list that the add and remove callbacks and onActivityResult
        // change. Each change is followed by notifyDataSetChanged so the grid redraws.
        adapter = new ImageGridAdapter(this, selectedImages, listener);
        imageGrid.setAdapter(adapter);
    }

    private void initClicks() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.buttonNext:
                        submitFeedback(FeedbackActivity.this);
                        break;
                    default:
                        break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    /**
     * 提交意见
     * 
     * @param activity
     *            调用此方法的Activity
     */
    private void submitFeedback(final BaseActivity activity) {
        String feedbackContent = contentEditText.getText().toString();
        // Only an exactly empty string is rejected; text made of spaces passes and is sent.
        if (feedbackContent.equals("")) {
            showShortToast(activity, "反馈内容不能为空");
            return;
        }

        // 要上传的纯文本数据
        final String[] contentKeys = { "content" };
        final String[] contentValues = { feedbackContent };

        // 要上传的文件数据
        String[] fileKeys = null;
        String[] filePaths = null;
        // With no images, fileKeys and filePaths stay null and go to the uploader as null.
        if (selectedImages != null && selectedImages.size() > 0) {
            int imageCount = selectedImages.size();
            fileKeys = new String[imageCount];
            filePaths = new String[imageCount];
            for (int i = 0; i < imageCount; i++) {
                // Keys are numbered by position and paired with paths by index; two images give
                // "file0" and "file1".
                fileKeys[i] = "file" + i;
                filePaths[i] = selectedImages.get(i);
            }
        }
        // Copied into final locals so the anonymous listener below can capture them.
        final String[] finalFileKeys = fileKeys;
        final String[] finalFileValues = filePaths;
        DialogHelper.show(activity, rootLayout, null, "正在上传", new DialogHelper.UploadDialogListener() {

            @Override
            public void onShow(final ProgressBar progressBar, final TextView progressNumberText, final PopupWindow window, View upTag) {
                // The uploader gets two result listeners. Failures reported through either one
                // toast the message and dismiss the popup. ApiCallback.success passes the parsed
                // response to handleResponse.
                UploadRequest<?> request = FileUploader.upload(activity, contentKeys, contentValues, finalFileKeys, finalFileValues, new ResponseHandler.StringResponseListener<String>() {
                    @Override public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(String message) {
                        showShortToast(activity, message);
                        window.dismiss();
                    }
                }, new ApiResponse.ApiCallback() {
                    @Override
                    public void success(Object o) {
                        handleResponse((ApiResponse) o);
                    }

                    @Override public void error(String s) {
                        showShortToast(activity, s);
                        window.dismiss();
                    }

                    public void handleResponse(ApiResponse response) {
                        // A null response keeps the screen open after a toast. Any non-null
                        // response shows its message and finishes the activity. The popup is
                        // dismissed in both cases.
                        if (response == null) {
                            showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                        } else {
                            showShortToast(activity, response.getMsg());
                            // 关闭本界面
                            finish();
                        }
                        window.dismiss();
                    }
                }, new UploadRequest.ProgressListener() {
                    @Override public void onStart(UploadRequest<?> request, long contentLength) {
                        progressBar.setMax(100);
                    }

                    @Override public void onProgress(UploadRequest<?> request, long bytesWritten, long contentLength) {
                        // 每增加10k或上传完成时才更新进度条
                        if (Math.abs(bytesWritten - lastProgress) < 10240 && bytesWritten != contentLength) {
                            return;
                        }
                        // Multiplying before dividing keeps long precision: 12000 * 100 / 50000 =
                        // 24.
                        int progress = (int) (bytesWritten * 100 / contentLength);
                        progressBar.setProgress(progress);
                        progressNumberText.setText(progress + "%");

                        lastProgress = bytesWritten;
                    }
                });

                // 设置加载图标的Tag
                if (request != null) {
                    // onCancel reads this tag back, so without it a cancelled popup could not stop
                    // the upload.
                    upTag.setTag(request);
                }

            }

            @Override
            public void onCancel(PopupWindow window, View upTag) {
				// Nothing is cancelled if the upload call returned null and no tag was set.
				if (upTag.getTag() != null) {
					UploadRequest request = (UploadRequest) upTag.getTag();
					UploadTaskManager.get(activity).cancel(request, false);
				}
            }

            @Override public void onDismiss(PopupWindow window, View upTag) {

            }
        });
    }

    /**
     * 网格图片监听器
     */
    private ImageGridAdapter.Listener listener = new ImageGridAdapter.Listener() {
        @Override
        public void onAddClick() {
            Intent chooseImageIntent = new Intent(FeedbackActivity.this, NewChooseImageActivity.class);
            // The chooser is asked for the remaining slots out of nine; with 3 images already
            // selected it receives 6.
            chooseImageIntent.putExtra("chooseCount_key", 9 - selectedImages.size());
            startActivityForResult(chooseImageIntent, chooseRequestCode);
        }

        @Override
        public void onRemoveClick(final String path) {

            // A popup showing the path asks for confirmation; its action dismisses the popup,
            // removes the entry and refreshes the grid.
            DialogHelper.show(FeedbackActivity.this, rootLayout, null, path, new DialogHelper.PopupAction() {
                @Override
                public void onAction(PopupWindow window) {
                    window.dismiss();

                    // 删除选中项
                    int deleteIndex = -1;
                    // The loop does not break, so the last matching index wins and only one entry
                    // is removed even if the path appears more than once.
                    for (int i = 0; i < selectedImages.size(); i ++) {
                        if (selectedImages.get(i) != null && selectedImages.get(i).equals(path)) {
                            deleteIndex = i;
                        }
                    }
                    if (deleteIndex != -1) {
                        selectedImages.remove(deleteIndex);
                    }

                    // 刷新列表
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case chooseRequestCode:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("selectImagePaths_key");
                    // Chosen images are appended to the current selection, while the replace
                    // request code below clears the list first.
                    if (images != null) {selectedImages.addAll(images);}
                    if (adapter != null) {adapter.notifyDataSetChanged();}
                }
                break;
            case replaceRequestCode:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("selectImagePaths_key");
                    if (images != null) {
                        selectedImages.clear();
                        selectedImages.addAll(images);
                    }
                    if (adapter != null) {adapter.notifyDataSetChanged();}
                }
                break;
            default:
                break;
        }
        // The base class still receives every result after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void doBack() {
        // The base back handling runs first, then the activity closes.
        super.doBack();
        finish();
    }

    /**
     * Empty hooks the base activity requires; this screen needs no extra setup, requests or
     * handler.
     */
    @Override
    protected void initOther() {}

    @Override
    protected void initHttp() {}

    @Override
    protected void initHandler() {}

}
