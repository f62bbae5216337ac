/*
 * Collects a new service address from form fields plus a place picked on a map, checks it and
 * packs it into a UserAddressObject for saving. onCreate binds the views and attaches listeners
 * for back, place picking and submit. When location permission is granted in
 * onRequestPermissionsResult, AddressLocationActivity is opened with request code 21, and its
 * result in onActivityResult fills selectedPoi, district and area. submitAddress runs
 * AddressSaveTask on a new thread. validateInput and buildAddressInfo both read selectedPoi, and
 * buildAddressInfo dereferences it, so a place must be picked before an address is built.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.transition.Slide;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ToggleableRadioButton;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.util.ArrayList;
import java.util.List;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class AddAddressActivity extends BaseActivity  {

    public  static void start2 ( Context context ) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        context.startActivity(intent);
    }

    private TextView titleText;
    private ImageView backButton;
    private RelativeLayout placesLayout;
    private TextView addressText;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText placeEdit;
    private Button commitButton;

    private RadioGroup sexGroup;
    private RadioGroup elevatorGroup;
    private RadioGroup tagsGroup;
    /**
     * Same value as the code passed to AddressLocationActivity.start and matched in
     * onActivityResult.
     */
    private final int requestCode = 21;
    /** 过渡动画是否可用 */
    public boolean transitionEnabled = Build.VERSION.SDK_INT > 21;

    /**
     * Builds a slide-in-from-the-right enter transition whose duration comes from an integer
     * resource, and installs it on the window during onCreate.
     */
    @TargetApi( 21 )
    private void setupTransition () {
        final Slide transition = new Slide();
        transition.setSlideEdge(Gravity.RIGHT);

        transition
                .setDuration( getResources().getInteger(
                        R.integer.activity_transition_enter_duration ) );
        getWindow().setEnterTransition( transition );
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        if(transitionEnabled) {
            setupTransition();
        }
        //设置ToolBar
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.address_toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.imageViewBack);
        titleText = (TextView) findViewById(R.id.textViewToolBarTitle);
        backButton.setOnClickListener(new BackClickListener(this));
        titleText.setText("新增地址");

        //绑定控件
        placesLayout = (RelativeLayout) findViewById(R.id.address_places);
        placesLayout.setOnClickListener(new AddAddressLocationClickListener(this));
        addressText = (TextView) findViewById(R.id.address_serviceplace);
        nameEdit = (EditText) findViewById(R.id.address_name);
        phoneEdit = (EditText) findViewById(R.id.address_phone);
        placeEdit = (EditText) findViewById(R.id.address_place);
        commitButton = (Button) findViewById(R.id.address_commit);
        commitButton.setOnClickListener(new AddAddressSubmitClickListener(this));
        //获取radioGroup
        sexGroup = (RadioGroup) findViewById(R.id.sex_group);
        elevatorGroup = (RadioGroup) findViewById(R.id.elevator_group);
        tagsGroup = (RadioGroup) findViewById(R.id.tags_group);
        //设置默认显示的tag
       ToggleableRadioButton companyRadio = (ToggleableRadioButton) findViewById(R.id.lable_company);
        // Toggled at startup so the company tag starts out selected and getTagLabel yields "公司"
        // unless the user changes it.
        companyRadio.toggle();

    }

    /**
     * Null until the place picker returns RESULT_OK; validateInput refuses to pass while it is
     * null.
     */
    PoiItem selectedPoi;
    String area;
    String district;


    /**
     * Does not validate by itself; the save work runs off the UI thread.
     */
    final void submitAddress() {
        new Thread(new AddressSaveTask(this)).start();
    }
    /**
     * Only the women button maps to "2"; any other button, or no selection (-1), gives "1".
     */
    private String getSexCode() {
      return sexGroup.getCheckedRadioButtonId() == R.id.select_women ? "2" : "1";
    }

    /**
     * "1" only when the elevator button is checked; no selection falls through to "2".
     */
    private String getElevatorCode() {
        return elevatorGroup.getCheckedRadioButtonId() == R.id.select_elevator ? "1" : "2";
    }
    /**
     * No selection (-1) or any other button gives an empty label.
     */
    private String getTagLabel() {
        switch (tagsGroup.getCheckedRadioButtonId()) {
            case R.id.lable_home:
                return "家";
            case R.id.lable_company:
                return "公司";
            default:
                return "";
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
//检查定位权限
    final boolean checkLocationPermission() {
        return PermissionHelper.requestLocationPermission(this);
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        switch ( requestCode ) {

            case 21:
                if ( resultCode == RESULT_OK ) {
                    // The extra keys must match the sending side character for character,
                    // including "addreeToPass".
                    selectedPoi = data.getParcelableExtra("addreeToPass");
                    district = data.getStringExtra("districtToPass");
                    area = data.getStringExtra("area");
                    if(district != null) {
                        // "-1" marks a missing district: it is rebuilt from the POI, e.g. province
                        // 广东省, city 深圳市, ad name 南山区 give district "广东省深圳市南山区" and area "南山区".
                        if(district.equals("-1")) {
                            district = selectedPoi.getProvinceName() + selectedPoi.getCityName() + selectedPoi.getAdName();
                            area= selectedPoi.getAdName();
                        }
                    }
                    //更新文本框
                    addressText.setText(district + selectedPoi.getTitle() + selectedPoi.getSnippet());
                }
                break;

        }

    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Checks run in a fixed order: name, phone, picked place, house number. The first failure
     * shows its own toast and returns false, so at most one message appears per attempt.
     */
    final boolean validateInput() {
        boolean rtn = false;
        String name = nameEdit.getText().toString().trim();
        // After trim, a whitespace-only name counts as empty.
        if(name.equals("") || name.length() < 1) {
            Toast.makeText(this,R.string.need_correct_name,Toast.LENGTH_SHORT).show();
        }
        else {
            String phone = phoneEdit.getText().toString().trim();
            TextFormatter.PhoneValidator validator = new TextFormatter.PhoneValidator();
            if (!validator.validate(phone)) {
                Toast.makeText(this, R.string.need_correct_phone, Toast.LENGTH_SHORT).show();
            } else {
                if (selectedPoi == null) {
                    Toast.makeText(this, "请选择地址", Toast.LENGTH_SHORT).show();
                } else {
                    String place = placeEdit.getText().toString().trim();
                    if (place.equals("")) {
                        Toast.makeText(this, "请输入门牌号", Toast.LENGTH_SHORT).show();
                    } else {
                        rtn = true;
                    }
                }
            }
        }
        return rtn;
    }

    /**
     * Matches the thirteen items added in buildAddressInfo.
     */
    private static final int jsonFieldCount = 13;
//组装地址信息
    final UserAddressObject buildAddressInfo() {
        List<String> items = new ArrayList<>(jsonFieldCount);
        items.add(MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME));
        items.add(nameEdit.getText().toString().trim());
        items.add(phoneEdit.getText().toString().trim());
        items.add(getSexCode());
        items.add(selectedPoi.getProvinceName());
        items.add(selectedPoi.getCityName());
        items.add(area);
        // Longitude is added before latitude; both doubles become strings through concatenation
        // with "".
        items.add(selectedPoi.getLatLonPoint().getLongitude() +  "");
        items.add(selectedPoi.getLatLonPoint().getLatitude() +  "");
        // Same text that onActivityResult shows in addressText.
        items.add(district + selectedPoi.getTitle() +selectedPoi.getSnippet());
        items.add(getElevatorCode());
        items.add(getTagLabel());
        items.add(placeEdit.getText().toString().trim());
        return new UserAddressObject(items);
    }

    @Override
    public  void onRequestPermissionsResult ( int requestCode,
                                               @NonNull String permissions[], @NonNull int[] grantResults ) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );

        switch ( requestCode ) {
            // Codes 111 and 132 are handled alike; an empty grantResults array, as on a cancelled
            // request, counts as denial.
            case 111:
            case 132:
                if ( grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    // Opens the picker with 21 so its result lands in the case 21 branch of
                    // onActivityResult.
                    AddressLocationActivity.start(this , 21);

                } else {
                    Toast.makeText( this, "没有此权限app无法定位",
                            Toast.LENGTH_SHORT ).show();
                }
                break;
        }
    }


}
