/*
 * Lets the user change their display name. A text watcher enables the next button only while the
 * name is 2 to 14 characters long. submitName sends the name through AccountApi.changeName. A true
 * result refreshes the current UserInformationActivity and MainActivity tab 2, then closes the
 * screen. A false result shows the server message, and a null response shows a generic error; in
 * both cases the screen stays open.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.api.AccountApi;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

/**
 * 修改用户名称
 */

public class UserInformationActivity_ChangeName extends NewBaseActivity {

    private RelativeLayout rootLayout;

    private ImageView backImage;
    private TextView titleText;
    private EditText userNameEdit;
    private Button nextButton;

    private View.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infotmation_change_name);
        initAll();
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initUi() {
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);

        backImage = (ImageView) findViewById(R.id.imageViewBack);
        titleText = (TextView) findViewById(R.id.textViewToolbarTitle);
        userNameEdit = (EditText) findViewById(R.id.editTextUserName);
        nextButton = (Button) findViewById(R.id.buttonNext);

        // Registers the click listener after backImage and nextButton are looked up, since it sets
        // listeners on both.
        setClickListeners();

        userNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field's full current text. For example, "A" (1) disables the button,
                // "Al" (2) enables it, and 15 characters disable it again.
                int length = userNameEdit.getText().toString().length();
                if (length < 2 || length > 14) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initConfigUi() {
        titleText.setText("更改用户名");

        // The watcher only reacts to edits, so the button starts disabled until the text first
        // reaches a valid length.
        nextButton.setEnabled(false);
    }

    private void setClickListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.buttonNext:
                        submitName(UserInformationActivity_ChangeName.this, nextButton);
                        break;
                    case R.id.imageViewBack:
                        doBack();
                        break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    /**
     * 提交用户名
     *
     * @param activity 页面上下文
     * @param view     下一步按钮
     */
    private void submitName(BaseActivity activity, View view) {
        String name = userNameEdit.getText().toString();
        // The length check counts characters, so a whitespace-only name such as two spaces passes
        // both this test and the watcher.
        if (name.equals("")) {
            showShortToast(activity, "用户名为空");
            return;
        }

        Object[] loadingResult = LoadingDialogs.showLoading(activity, view);
        ProgressDialog progressDialog = (ProgressDialog) loadingResult[0];
        String loadingTag = (String) loadingResult[1];

        // The raw listener's onSuccess is empty; the outcome is read through ApiCallback.success.
        AccountApi.changeName(activity, name, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(String error) {
                // A raw failure hides the loading dialog without a toast.
                LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object response) {
                handleResponse((ApiResponse) response);
            }

            @Override
            public void error(String error) {
                showShortToast(activity, error);
                LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
            }

            public void handleResponse(ApiResponse response) {
                LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, view);
                if (response == null) {
                    showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    // A false result shows the server's message and keeps the screen open for
                    // another try.
                    if (!response.isResult()) {
                        showShortToast(activity, response.getMsg());
                    } else {
                        // The two refresh calls run before finish, only on a true result.
                        UserInformationActivity.refreshCurrent();
                        MainActivity.refreshTabFragment(2);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void doBack() {
        super.doBack();
        finish();
    }
}
