/*
 * Collects contact, area, elevator and label details for one address and sends them to the server
 * as a new address, an edit or a deletion. The "address_key" extra selects the mode: null means
 * add, and otherwise the form is prefilled and the delete action is shown. The select methods keep
 * each choice group's markers and its stored field in step. The area picker's result from
 * MapCenterActivity fills the location fields. Submitting validates the form and shows a loading
 * dialog that each callback path hides, and a successful save or delete refreshes any running
 * MyHomeActivity and closes this screen.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.model.response.AddressResponse;
import com.model.response.ApiResponse;
import com.net.HttpApi;

public class MyHomeActivity_Edit extends NewBaseActivity {

    private int helpColor;
    private int textColor;

    /**
     * The root view handed to the delete confirmation popup.
     */
    private RelativeLayout rootLayout;
    private ImageView backImage;
    private TextView titleText;
    private TextView rightTitle;
    private LinearLayout boyLayout;
    private LinearLayout girlLayout;
    private ImageView boyChooseImage;
    private ImageView girlChooseImage;
    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView areaText;
    private EditText tipsEdit;
    private RelativeLayout areaLayout;
    private LinearLayout haveElevatorLayout;
    private LinearLayout noElevatorLayout;
    private ImageView haveElevatorChoose;
    private ImageView noElevatorChoose;
    private Button companyTagButton;
    private Button homeTagButton;
    private Button temporaryTagButton;
    private Button nextButton;

    private View.OnClickListener clickListener;

    /**
     * Holds 1 for the boy choice and 2 for the girl choice as clicked, or the raw sex value of the
     * address being edited.
     */
    private int gender;
    /**
     * The location fields come either from the address being edited or from the map picker result.
     * In add mode they stay null until an area is picked, so validation stops at the province
     * check.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Point-of-interest text from the picker. It is shown in the area row and appended last when
     * fullAddress is built.
     */
    private String poiSnippet;
    private String fullAddress;
    private float longitude;
    private float latitude;
    /**
     * Holds 1 for has elevator and 2 for no elevator when chosen by click. In edit mode it holds
     * the raw stored value.
     */
    private int elevator;
    /**
     * Holds one of the three tag strings written by selectTag, and is sent as the address label.
     */
    private String label;

    /**
     * The address being edited, taken from the "address_key" extra, and null in add mode. It
     * decides the title, whether delete is shown, whether the form is prefilled and which submit
     * call is made.
     */
    private AddressResponse.Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home_edit);

        // Read before initAll() because initConfigUi chooses between add and edit mode from this
        // field.
        address = (AddressResponse.Address) getIntent().getSerializableExtra("address_key");

        initAll();
    }

    private void loadThemeColors() {
        // Index 0 and index 1 follow the attribute order in this array, and -1 is the fallback
        // when the theme does not define a color.
        TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.mainColorHelp, R.attr.mainColorText});
        try {
            helpColor = typedArray.getColor(0, -1);
            textColor = typedArray.getColor(1, -1);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void initHandler() {
        handler = new Handler();
    }

    @Override
    protected void initUi() {
        loadThemeColors();

        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        titleText = (TextView) findViewById(R.id.textViewToolbarTitle);
        rightTitle = (TextView) findViewById(R.id.textViewToolbarRightTitle);
        girlLayout = (LinearLayout) findViewById(R.id.linearLayoutGirl);
        boyLayout = (LinearLayout) findViewById(R.id.linearLayoutBoy);
        girlChooseImage = (ImageView) findViewById(R.id.imageViewGirlChoose);
        boyChooseImage = (ImageView) findViewById(R.id.imageViewBoyChoose);
        nameEdit = (EditText) findViewById(R.id.editTextName);
        phoneEdit = (EditText) findViewById(R.id.editTextPhone);
        areaText = (TextView) findViewById(R.id.textViewAreaContent);
        tipsEdit = (EditText) findViewById(R.id.editTextTips);
        areaLayout = (RelativeLayout) findViewById(R.id.relativeLayoutArea);
        haveElevatorLayout = (LinearLayout) findViewById(R.id.linearLayoutHaveElevator);
        noElevatorLayout = (LinearLayout) findViewById(R.id.linearLayoutUnHaveElevator);
        haveElevatorChoose = (ImageView) findViewById(R.id.imageViewHaveElevatorChoose);
        noElevatorChoose = (ImageView) findViewById(R.id.imageViewUnHaveElevatorChoose);
        companyTagButton = (Button) findViewById(R.id.buttonCompanyTag);
        homeTagButton = (Button) findViewById(R.id.buttonHomeTag);
        temporaryTagButton = (Button) findViewById(R.id.buttonTemporarilyTag);
        nextButton = (Button) findViewById(R.id.buttonNext);

        initListeners();
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initConfigUi() {
        // Add mode hides the delete action with INVISIBLE, which keeps its space in the toolbar.
        // It then preselects boy, has elevator and the home tag.
        if (address == null) {
            titleText.setText("新增地址");
            rightTitle.setVisibility(View.INVISIBLE);

            haveElevatorChoose.setImageResource(R.mipmap.activity_my_home_item_select);

            selectGender(1);
            selectElevator(1);
            selectTag(1);
        } else {
            titleText.setText("编辑地址");
            rightTitle.setText("删除");

            nameEdit.setText(address.getRealname());
            TheApplication.moveCursorToEnd(nameEdit);
            phoneEdit.setText(address.getCellphone());
            areaText.setText(address.getServer_address());
            tipsEdit.setText(address.getDetail_address());

            // Both selectors mark the second choice for any value other than 1, but they store the
            // raw value. For example, a sex of 0 shows the girl choice while gender stays 0.
            selectGender(address.getSex());
            selectElevator(address.getElevator());

            String labelStr = address.getLabel();

            // A missing label falls back to the home tag. A label matching neither the company
            // string nor the home string becomes the temporary tag, so saving rewrites the label
            // to that string.
            if (labelStr == null) {
                selectTag(1);
            } else {
                if (labelStr.equals("公司")) {
                    selectTag(0);
                } else if (labelStr.equals("家")) {
                    selectTag(1);
                } else {
                    selectTag(2);
                }
            }

            // Copies the location so an edit can be saved without reopening the map. fullAddress
            // is taken from the stored server address instead of being rebuilt from the parts.
            province = address.getProvince();
            city = address.getCity();
            area = address.getArea();
            fullAddress = address.getServer_address();
            longitude = address.getLng();
            latitude = address.getLat();
        }
    }

    private void initListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.textViewToolbarRightTitle:
                        // Deletion goes through a confirmation popup whose operation area is
                        // hidden. Only confirm sends the request, and it first checks that address
                        // is not null.
                        DialogHelper.showConfirmPopup(MyHomeActivity_Edit.this, rootLayout, rightTitle, new DialogHelper.PopupCallback() {
                            @Override
                            public void onInitViews(PopupWindow popupWindow, FrameLayout frameLayoutOperation,
                                                    TextView textViewTitle, TextView textViewTips,
                                                    TextView textViewCancel, TextView textViewConfirm) {
                                frameLayoutOperation.setVisibility(View.GONE);

                                textViewTips.setText("\n确定要删除当前地址吗？\n");
                                textViewCancel.setText("取消");
                                textViewConfirm.setText("删除");
                            }

                            @Override
                            public void onCancel(PopupWindow popupWindow, View v) {
                                popupWindow.dismiss();
                            }

                            @Override
                            public void onConfirm(PopupWindow popupWindow, View v) {
                                if (address != null) {
                                    // v is the popup's confirm view, and the loading dialog is
                                    // tied to it.
                                    deleteAddress(MyHomeActivity_Edit.this, v, address.getId());
                                }
                            }
                        });
                        break;
                    case R.id.linearLayoutGirl:
                        selectGender(2);
                        break;
                    case R.id.linearLayoutBoy:
                        selectGender(1);
                        break;
                    case R.id.relativeLayoutArea:
                        Intent intent = new Intent(MyHomeActivity_Edit.this, MapCenterActivity.class);
                        // Request code 1 is the code that onActivityResult checks to accept the
                        // picked area.
                        startActivityForResult(intent, 1);
                        break;
                    case R.id.linearLayoutHaveElevator:
                        selectElevator(1);
                        break;
                    case R.id.linearLayoutUnHaveElevator:
                        selectElevator(2);
                        break;
                    case R.id.buttonCompanyTag:
                        selectTag(0);
                        break;
                    case R.id.buttonHomeTag:
                        selectTag(1);
                        break;
                    case R.id.buttonTemporarilyTag:
                        selectTag(2);
                        break;
                    case R.id.buttonNext:
                        // One button submits in both modes, and the presence of an address decides
                        // between addAddress and editAddress with that address's id.
                        if (address == null) {
                            submitNewAddress(MyHomeActivity_Edit.this, nextButton);
                        } else {
                            submitAddressEdit(MyHomeActivity_Edit.this, nextButton, address.getId());
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);
        rightTitle.setOnClickListener(clickListener);
        areaLayout.setOnClickListener(clickListener);
        boyLayout.setOnClickListener(clickListener);
        girlLayout.setOnClickListener(clickListener);
        haveElevatorLayout.setOnClickListener(clickListener);
        noElevatorLayout.setOnClickListener(clickListener);
        companyTagButton.setOnClickListener(clickListener);
        homeTagButton.setOnClickListener(clickListener);
        temporaryTagButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    /**
     * Clears both markers and then marks one: 1 marks the boy choice and any other value marks the
     * girl choice. The type is stored in gender for submission.
     */
    private void selectGender(int type) {
        girlChooseImage.setImageResource(R.mipmap.activity_my_home_item_unselect);
        boyChooseImage.setImageResource(R.mipmap.activity_my_home_item_unselect);

        if (type == 1) {
            boyChooseImage.setImageResource(R.mipmap.activity_my_home_item_select);
        } else {
            girlChooseImage.setImageResource(R.mipmap.activity_my_home_item_select);
        }

        gender = type;
    }

    /**
     * Uses the same pattern for the elevator group: 1 marks has elevator and any other value marks
     * no elevator. The type is stored in elevator.
     */
    private void selectElevator(int type) {
        haveElevatorChoose.setImageResource(R.mipmap.activity_my_home_item_unselect);
        noElevatorChoose.setImageResource(R.mipmap.activity_my_home_item_unselect);

        if (type == 1) {
            haveElevatorChoose.setImageResource(R.mipmap.activity_my_home_item_select);
        } else {
            noElevatorChoose.setImageResource(R.mipmap.activity_my_home_item_select);
        }

        elevator = type;
    }

    /**
     * Resets all three tag buttons to the outline background and textColor, then gives the chosen
     * one a filled background with helpColor text and sets label. 0 selects company, 1 selects
     * home and any other value selects temporary. It relies on loadThemeColors having run in
     * initUi.
     */
    private void selectTag(int type) {
        companyTagButton.setBackgroundResource(R.drawable.activity_my_home_edit_tag_stroke_background_circle);
        homeTagButton.setBackgroundResource(R.drawable.activity_my_home_edit_tag_stroke_background_circle);
        temporaryTagButton.setBackgroundResource(R.drawable.activity_my_home_edit_tag_stroke_background_circle);

        companyTagButton.setTextColor(textColor);
        homeTagButton.setTextColor(textColor);
        temporaryTagButton.setTextColor(textColor);

        if (type == 0) {
            companyTagButton.setBackgroundResource(R.drawable.activity_my_home_edit_tag_soild_background_circle);
            companyTagButton.setTextColor(helpColor);

            label = "公司";
        } else if (type == 1) {
            homeTagButton.setBackgroundResource(R.drawable.activity_my_home_edit_tag_soild_background_circle);
            homeTagButton.setTextColor(helpColor);

            label = "家";
        } else {
            temporaryTagButton.setBackgroundResource(R.drawable.activity_my_home_edit_tag_soild_background_circle);
            temporaryTagButton.setTextColor(helpColor);

            label = "暂居";
        }
    }

    // Returns an error message for the first invalid field, or null if all are valid.
    private String validateAddress(String name, String phone, String province,
                                   String city, String area, float longitude, float latitude,
                                   String address, String remark, int elevator, String label) {
        // Checks run in a fixed order and the first failure wins: name, phone, province, city,
        // area, full address, label. An empty string counts as missing. The phone rule only
        // requires exactly 11 characters, so "138" returns the phone message even when the
        // province is also empty.
        if (name == null || name.equals("")) {
            return "姓名不能为空";
        } else if (phone == null || phone.length() != 11) {
            return "手机号码为11位";
        } else if (province == null || province.equals("")) {
            return "省份信息为空";
        } else if (city == null || city.equals("")) {
            return "城市信息为空";
        } else if (area == null || area.equals("")) {
            return "地区信息为空";
        } else if (address == null || address.equals("")) {
            return "服务地址为空";
        } else if (label == null || label.equals("")) {
            return "标签为空";
        } else {
            return null;
        }
    }

    private void submitNewAddress(final BaseActivity activity, final View v) {
        // The field text is read once here, so edits made while the request is running do not
        // change what is sent.
        final String contactStr = nameEdit.getText().toString();
        final String phoneStr = phoneEdit.getText().toString();
        final String remarkStr = tipsEdit.getText().toString();

        String validateMsg = validateAddress(contactStr, phoneStr, province, city, area, longitude, latitude,
                fullAddress, remarkStr, elevator, label);

        if (validateMsg != null) {
            BaseActivity.showShortToast(activity, validateMsg);

            return;
        }

        // showLoading returns the dialog at index 0 and a tag string at index 1. Every callback
        // passes both back to hideLoading together with v, so the matching loading state is
        // cleared.
        Object[] loadingObjs = LoadingDialogs.showLoading(activity, v);
        final ProgressDialog progressDialog = (ProgressDialog) loadingObjs[0];
        final String loadingTag = (String) loadingObjs[1];

        // Sends every form field, including gender, coordinates and remark. The first listener
        // handles transport failures, and the ApiCallback handles the server's answer.
        HttpApi.addAddress(activity, contactStr, phoneStr, gender,
                province, city, area, longitude, latitude,
                fullAddress, remarkStr, elevator, label,
                new ResponseHandler.StringResponseListener<String>() {
                    @Override
                    public void onErrorResponse(String s) {
                        // A transport failure only hides the loading dialog and leaves the form
                        // open for another try.
                        LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, v);
                    }

                    @Override
                    public void onResponse(String s) {

                    }
                },
                new ApiResponse.ApiCallback() {
                    @Override
                    public void success(Object object) {
                        // This is an unchecked cast: a success object that is not an ApiResponse
                        // throws ClassCastException.
                        onSaved((ApiResponse) object);
                    }

                    @Override
                    public void error(String msg) {
                        // A server-side error shows the server's message, hides the loading dialog
                        // and leaves the form as it is.
                        BaseActivity.showShortToast(activity, msg);

                        LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, v);
                    }

                    public void onSaved(ApiResponse dataSource) {
                        // The dialog is hidden first in both branches. A null response shows a
                        // generic toast and keeps the form open. Otherwise the server's message is
                        // shown, the address list reloads and this screen closes.
                        LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, v);

                        if (dataSource == null) {
                            BaseActivity.showShortToast(activity, "与服务器通信异常," +
                                    "请检查是否有新版本!");
                        } else {
                            BaseActivity.showShortToast(activity, dataSource.getMsg());

                            MyHomeActivity.refreshCurrent();

                            finish();
                        }
                    }
                });
    }

    /**
     * Follows the same flow as submitNewAddress: validate, show loading, then send editAddress
     * with the id of the address being edited.
     */
    private void submitAddressEdit(final BaseActivity activity, final View v, String id) {
        final String contactStr = nameEdit.getText().toString();
        final String phoneStr = phoneEdit.getText().toString();
        final String remarkStr = tipsEdit.getText().toString();

        String validateMsg = validateAddress(contactStr, phoneStr, province, city, area, longitude, latitude,
                fullAddress, remarkStr, elevator, label);

        if (validateMsg != null) {
            BaseActivity.showShortToast(activity, validateMsg);

            return;
        }

        Object[] loadingObjs = LoadingDialogs.showLoading(activity, v);
        final ProgressDialog progressDialog = (ProgressDialog) loadingObjs[0];
        final String loadingTag = (String) loadingObjs[1];

        HttpApi.editAddress(activity, id, contactStr, phoneStr, gender,
                province, city, area, longitude, latitude,
                fullAddress, remarkStr, elevator, label,
                new ResponseHandler.StringResponseListener<String>() {
                    @Override
                    public void onErrorResponse(String s) {
                        LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, v);
                    }

                    @Override
                    public void onResponse(String s) {

                    }
                },
                new ApiResponse.ApiCallback() {
                    @Override
                    public void success(Object object) {
                        onSaved((ApiResponse) object);
                    }

                    @Override
                    public void error(String msg) {
                        BaseActivity.showShortToast(activity, msg);

                        LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, v);
                    }

                    public void onSaved(ApiResponse dataSource) {
                        LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, v);

                        if (dataSource == null) {
                            BaseActivity.showShortToast(activity, "与服务器通信异常," +
                                    "请检查是否有新版本!");
                        } else {
                            BaseActivity.showShortToast(activity, dataSource.getMsg());

                            MyHomeActivity.refreshCurrent();

                            finish();
                        }
                    }
                });
    }

    /**
     * Sends the delete without validating the form. Its callbacks mirror the submit methods, and a
     * non-null response reloads the list and closes this screen.
     */
    private void deleteAddress(final BaseActivity activity, final View v, String addressId) {
        Object[] loadingObjs = LoadingDialogs.showLoading(activity, v);
        final ProgressDialog progressDialog = (ProgressDialog) loadingObjs[0];
        final String loadingTag = (String) loadingObjs[1];

        HttpApi.deleteAddress(activity, addressId,
                new ResponseHandler.StringResponseListener<String>() {
                    @Override
                    public void onErrorResponse(String s) {
                        LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, v);
                    }

                    @Override
                    public void onResponse(String s) {

                    }
                },
                new ApiResponse.ApiCallback() {
                    @Override
                    public void success(Object object) {
                        onSaved((ApiResponse) object);
                    }

                    @Override
                    public void error(String msg) {
                        BaseActivity.showShortToast(activity, msg);

                        LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, v);
                    }

                    public void onSaved(ApiResponse dataSource) {
                        LoadingDialogs.hideLoading(activity, progressDialog, loadingTag, v);

                        if (dataSource == null) {
                            BaseActivity.showShortToast(activity, "与服务器通信异常," +
                                    "请检查是否有新版本!");
                        } else {
                            BaseActivity.showShortToast(activity, dataSource.getMsg());

                            MyHomeActivity.refreshCurrent();

                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies only the area picker's result, and only when it returns data. A cancel keeps the
        // current location fields.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city_key");
            area = data.getStringExtra("ad_key");
            poiSnippet = data.getStringExtra("snippet_key");
            // Coordinates that are missing from the result default to 0.
            longitude = data.getFloatExtra("longitude_key", 0);
            latitude = data.getFloatExtra("latitude_key", 0);
            // The parts are joined without separators, so province "P", city "C", area "A" and
            // snippet "S" give "PCAS". A missing extra is joined as the text "null".
            fullAddress = province + city + area + poiSnippet;

            // The area row shows only the snippet, while the joined fullAddress is what gets
            // submitted.
            areaText.setText(poiSnippet);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void doBack() {
        super.doBack();

        // Leaving through back always reports RESULT_CANCELED to the caller and then closes the
        // screen.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
