/*
 * Runs the second step of changing the login password. The identify key from step one comes in
 * through the intent, and the user sets a new password with a show/hide toggle. submitNewPassword
 * sends the password and key to AccountApi.resetPassword. A non-null response shows its message
 * and closes the screen. Back does not leave directly but opens a confirmation popup. The right
 * toolbar label closes the screen at once without submitting. The hidden or visible state of the
 * password lives as a Boolean tag on showPasswordText, written in onEditTextCreated and flipped by
 * the toggle click.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.ProgressDialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.api.AccountApi;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.views.AnimationEditText;

/**
 * 修改登录密码（第二步，设置密码）
 */
public class UserInformationActivity_ChangeLoginPassword_Setting extends NewBaseActivity {

    /**
     * Read from the "identify_key" extra that step one puts on the intent. It is null if the extra
     * is absent, and it is passed unchanged to resetPassword.
     */
    private String identifyKey;

    /**
     * Filled by loadThemeColors; used as the text color of the popup's continue action.
     */
    private int primaryColor;
    private int mainTextColor;

    private RelativeLayout rootLayout;

    private ImageView backImage;
    private TextView tipsTitle;
    private TextView toolbarRightTitle;
    private Button nextButton;
    private AnimationEditText passwordEdit;
    private TextView showPasswordText;
    private ImageView passwordDeleteButton;

    private View.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infotmation_change_login_password);
        // Read before initAll so the key is in place before any request can be made.
        identifyKey = getIntent().getStringExtra("identify_key");

        initAll();
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initHttp() {

    }

    private void loadThemeColors() {
        // getColor indices follow this array: index 0 is colorPrimary and index 1 is
        // mainColorText. Each falls back to opaque white 0xFFFFFFFF if the theme does not resolve
        // it.
        TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary, R.attr.mainColorText});
        try {
            primaryColor = typedArray.getColor(0, 0xFFFFFFFF);
            mainTextColor = typedArray.getColor(1, 0xFFFFFFFF);
        } finally {
            // Recycling in finally frees the TypedArray even if reading a color throws.
            typedArray.recycle();
        }
    }

    @Override
    protected void initUi() {
        // Runs first so primaryColor is set before any back-button popup can read it.
        loadThemeColors();

        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);

        backImage = (ImageView) findViewById(R.id.imageViewBack);
        tipsTitle = (TextView) findViewById(R.id.textViewTipsTitle);
        toolbarRightTitle = (TextView) findViewById(R.id.textViewToolbarRightTitle);
        nextButton = (Button) findViewById(R.id.buttonNext);
        passwordEdit = (AnimationEditText) findViewById(R.id.animationEditTextPassword);
        showPasswordText = (TextView) findViewById(R.id.textViewShowPassword);
        passwordDeleteButton = (ImageView) findViewById(R.id.imageViewPasswordDelete);

        // onEditTextCreated receives the inner EditText and sets hidden-password mode. It also
        // writes the false tag that the toggle case unboxes; that case casts getTag() to boolean
        // and needs the tag to exist before the first tap.
        passwordEdit.setOnAnimationEditTextListener(new AnimationEditText.OnAnimationEditTextListener() {
            @Override
            public void onEditTextCreated(EditText editText) {
                // 设置输入类型为“文本[密码]”
                passwordEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // A tag of false means the password is hidden. The toggle reads this flag instead
                // of inspecting the input type.
                showPasswordText.setTag(false);
                showPasswordText.setText("显示");
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            }

            @Override
            public void onTitleViewCreated(TextView titleText) {

            }

            @Override
            public void onRightViewCreated(View rightView) {

            }
        });

        // Runs after the lookups because it registers the shared listener on these fields.
        setClickListeners();
    }

    @Override
    protected void initConfigUi() {
        tipsTitle.setText("请设置\n您的登录密码");
        // Tapping this label finishes the screen without calling resetPassword.
        toolbarRightTitle.setText("暂不设置");

        passwordEdit.init();
    }

    private void setClickListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Back does not leave at once. It opens a popup, and only onCancel (取消设置)
                    // calls doBack; onConfirm (继续设置) just dismisses it.
                    case R.id.imageViewBack:
                        // 提示对话框
                        DialogHelper.showPopup(
                                UserInformationActivity_ChangeLoginPassword_Setting.this,
                                rootLayout,
                                backImage,
                                new DialogHelper.PopupActions() {
                                    @Override
                                    public void setupViews(
                                            PopupWindow popupWindow,
                                            TextView titleText,
                                            TextView headingText,
                                            TextView descriptionText,
                                            TextView cancelAction,
                                            TextView okAction) {
                                        // 提示信息
                                        titleText.setText("提示");
                                        // The heading and description explain what the cancel
                                        // choice abandons: the final step of setting the password.
                                        headingText.setText("取消设置登录密码");
                                        descriptionText.setText("离完成设置还有最后一步，确定要取消登录密码的设置吗？");
                                        // 取消设置按钮
                                        cancelAction.setText("取消设置");
                                        // 继续设置按钮
                                        okAction.setText("继续设置");
                                        // The continue option takes the theme's primary color. The
                                        // cancel option keeps the popup's default styling.
                                        okAction.setTextColor(primaryColor);
                                    }

                                    @Override
                                    public void onConfirm(PopupWindow popupWindow, View okAction) {
                                        popupWindow.dismiss();
                                    }

                                    @Override
                                    public void onCancel(PopupWindow popupWindow, View cancelAction) {
                                        popupWindow.dismiss();
                                        doBack();
                                    }
                                }
                        );
                        break;
                    case R.id.textViewToolbarRightTitle:
                        // Closes at once with no popup and no request, which differs from the back
                        // icon.
                        finish();
                        break;
                    case R.id.imageViewPasswordDelete:
                        passwordEdit.setEditText("");
                        break;
                    case R.id.textViewShowPassword:
                        // The tag flips between hidden and visible. If false, the field switches
                        // to a visible password, the tag becomes true and the label becomes 隐藏.
                        // The next tap goes the other way and restores 显示.
                        if (!(boolean) showPasswordText.getTag()) {
                            // 设置输入类型为“可见密码”
                            passwordEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            showPasswordText.setTag(true);
                            showPasswordText.setText("隐藏");
                        } else {
                            // 设置输入类型为“文本[密码]”
                            passwordEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            showPasswordText.setTag(false);
                            showPasswordText.setText("显示");
                        }
                        // Applied after both branches, once the new input type is set, whichever
                        // mode was chosen.
                        TheApplication.moveCursorToEnd(passwordEdit.getEditText());
                        break;
                    case R.id.buttonNext:
                        // nextButton is the view handed to the loading dialog helpers.
                        submitNewPassword(UserInformationActivity_ChangeLoginPassword_Setting.this, nextButton);
                        break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);
        showPasswordText.setOnClickListener(clickListener);
        passwordDeleteButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        toolbarRightTitle.setOnClickListener(clickListener);
    }

    /**
     * 提交新密码
     *
     * @param activity 页面上下文
     * @param view     提交按钮
     */
    private void submitNewPassword(BaseActivity activity, View view) {
        String password = passwordEdit.getEditText().getText().toString();
        // Lengths below 6 are rejected. For example, a 5-character password stops here, and a
        // 6-character one goes on to the request.
        if (password.length() < 6) {
            showShortToast(activity, "密码长度需大于6位");
            return;
        }

        Object[] loadingResult = LoadingDialogs.showLoading(activity, view);
        ProgressDialog progressDialog = (ProgressDialog) loadingResult[0];
        String loadingTag = (String) loadingResult[1];

        // Sends the typed password together with the identify key from step one. The raw
        // listener's onSuccess is empty, and results come through ApiCallback.
        AccountApi.resetPassword(activity, password, identifyKey, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(String error) {
                // A raw failure only hides the loading dialog, with no toast.
                LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object response) {
                // The result is cast to ApiResponse before handling.
                handleResponse((ApiResponse) response);
            }

            @Override
            public void error(String error) {
                showShortToast(activity, error);
                LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
            }

            public void handleResponse(ApiResponse response) {
                LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
                // A null response keeps the user on this screen, so they can submit again.
                if (response == null) {
                    showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    // Any non-null response shows the server's message and closes the screen; its
                    // result flag is not read here.
                    showShortToast(activity, response.getMsg());
                    finish();
                }
            }
        });
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void doBack() {
        // Reached from the popup's cancel action rather than directly from the back icon.
        super.doBack();
        finish();
    }


}
