/*
 * Edits one address. It reads an AddressViewObject from the launching intent, fills the text
 * fields and radio groups from it, and lets the user pick a new place through
 * SearchAddressActivity. A chosen PoiItem is kept in selectedPoi and shown in servicePlaceView.
 * validateInput, fillAddressFromInput and buildAddressRecord turn the form back into the view
 * object and into a UserAddressObject, and the commit button is wired to SaveAddressClickListener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ToggleableRadioButton;
import com.welrodex.ala.hcholdings.housekeeping.fetch.BusinessQuerySource;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;
import com.welrodex.ala.hcholdings.housekeeping.loaders.BusinessObjectTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AddressRemoteCall;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.util.ArrayList;
import java.util.List;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class EditAddressActivity extends BaseActivity {
    public static final String ADDRESS_KEY_EXTRA = "address_key" ;
    public static final String RV_KEY_EXTRA = "rv_key" ;
    public static final int REQUEST_EDIT_ADDRESS = 13123 ;
    /**
     * Adapter position of the edited item, read from RV_KEY_EXTRA; it is 0 when the extra is
     * absent.
     */
    private int rvPosition  ;
    private RadioGroup sexGroup ;
    private RadioGroup elevatorGroup;
    private RadioGroup tagsGroup ;
    EditText nameEdit ;
    EditText phoneEdit ;
    EditText placeEdit ;

    ObservableTask presenter ;
    AddressViewObject address ;
    private RadioButton manRadio;
    private RadioButton womenRadio;
    private RadioButton elevatorRadio;
    private RadioButton noElevatorRadio;
    private RadioButton homeRadio;
    private RadioButton companyRadio;

    /**
     * Null until a place is returned from SearchAddressActivity; while it is null, the location
     * fields of address keep the values from the launching intent.
     */
    PoiItem selectedPoi ;
    RelativeLayout placesLayout ;
    TextView servicePlaceView ;
    private TextView toolbarTitle;
    private ImageView backButton;
    Button commitButton ;


    /**
     * Checks the fields in the order name, phone, service place, door number, and stops at the
     * first failure, showing one toast for it and returning false.
     */
    final boolean validateInput(){
        boolean result = true ;
        String name = nameEdit.getText().toString().trim() ;
        // The trimmed name needs at least two characters, so "A" and "  " both fail.
        if (name.equals("")||name.length()<2){
            Toast.makeText(this, R.string.need_correct_name , Toast.LENGTH_SHORT).show();
            result = false ;
        }else {
            String phone = phoneEdit.getText().toString().trim() ;

            TextFormatter.PhoneValidator validator = new TextFormatter.PhoneValidator() ;
            if (!validator.validate(phone)){
                Toast.makeText(this, R.string.need_correct_phone , Toast.LENGTH_SHORT).show();
                result = false ;
            }else{
                String serviceAddress = servicePlaceView.getText().toString().trim() ;
                // servicePlaceView holds text from the intent or from a picked POI; empty means no
                // place has been chosen.
                if (serviceAddress.equals("")){
                    Toast.makeText(this, "请选择地址" , Toast.LENGTH_SHORT).show();
                    result = false ;
                }else {
                    if (placeEdit.getText().toString().trim().equals("")){
                        Toast.makeText(this, "请输入门牌号" , Toast.LENGTH_SHORT).show();
                        result = false ;
                    }
                }
            }
        }

        return result ;
    }


    /**
     * Copies the trimmed form values into address in place; province, city, area and coordinates
     * change only when a POI was picked on this screen.
     */
    final void fillAddressFromInput(){
        address.setContactPerson(nameEdit.getText().toString().trim());
        address.setSex(getSexCode());
        address.setContactCell(phoneEdit.getText().toString().trim());
        address.setServiceAddress(servicePlaceView.getText().toString().trim()) ;
        address.setDetailAddress(placeEdit.getText().toString().trim());
        address.setElevator(getElevatorCode());
        address.setTag(getTagCode());
        if (selectedPoi !=null){
           address.setArea(selectedPoi.getAdName());
           address.setCity(selectedPoi.getCityName());
            address.setArea(address.getArea());
            address.setProvince(selectedPoi.getProvinceName());
            // Coordinates are stored as strings built from the POI's double latitude and
            // longitude.
            address.setLat(""+selectedPoi.getLatLonPoint().getLatitude());
            address.setLng(""+selectedPoi.getLatLonPoint().getLongitude());
        }
    }


    /**
     * Builds a 13-entry list whose positions the UserAddressObject constructor relies on, so the
     * entries must not be reordered; the record keeps the existing id.
     */
    final UserAddressObject buildAddressRecord(){


        List<String> li = new ArrayList<>(13) ;
        // The first entry is the signed-in account's FULL_NAME value, not the contact name typed
        // on this form.
        li.add(MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME)) ;
        li.add(nameEdit.getText().toString().trim()) ;
        li.add(phoneEdit.getText().toString().trim()) ;
        li.add(getSexCode()) ;
        // Location values come from address, so they reflect a newly picked POI only after
        // fillAddressFromInput has run.
        li.add(address.getProvince()) ;
        li.add(address.getCity()) ;
        li.add(address.getArea()) ;
        li.add(address.getLng()) ;
        li.add(address.getLat()) ;
        li.add(servicePlaceView.getText().toString().trim()) ;
        li.add(getElevatorCode()) ;
        li.add(getTagCode()) ;
        li.add(placeEdit.getText().toString().trim()) ;
        return new UserAddressObject(li, address.getId());
    }

    /**
     * Any state other than the women button being checked, including nothing checked, gives the
     * male code.
     */
    private String getSexCode(){
        if (sexGroup.getCheckedRadioButtonId()==R.id.select_women){
            return  AddressViewObject.SEX_FEMALE_CODE ;
        }
        return AddressViewObject.SEX_MALE_CODE ;
    }

    /**
     * Only the elevator button gives the yes code; nothing checked gives the no code.
     */
    private String getElevatorCode(){
        if (elevatorGroup.getCheckedRadioButtonId()==R.id.select_elevator){
            return AddressViewObject.ELEVATOR_YES_CODE ;
        }

        return AddressViewObject.ELEVATOR_NO_CODE ;
    }
    /**
     * Returns the home or company text, or an empty string when neither tag is checked.
     */
    private String getTagCode(){
        int checkedButtonId = tagsGroup.getCheckedRadioButtonId() ;
        if (checkedButtonId == R.id.lable_home){
            return AddressViewObject.TAG_HOME ;
        }else if (checkedButtonId == R.id.lable_company){
            return AddressViewObject.TAG_COMPANY ;
        }
        return "" ;
    }

    public static void launch(BaseActivity activity , AddressViewObject addressViewObject , int position) {
        Intent intent = new Intent(activity , EditAddressActivity.class) ;
        intent.putExtra(ADDRESS_KEY_EXTRA,addressViewObject) ;
        intent.putExtra(RV_KEY_EXTRA,position) ;
        // The result comes back under REQUEST_EDIT_ADDRESS, which
        // ChooseAddressActivity.onActivityResult checks for.
        activity.startActivityForResult(intent,REQUEST_EDIT_ADDRESS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before the layout, and AddressRemoteCall gets the shared HTTP
        // client from MyApp.
        presenter = new BusinessObjectTask(new BusinessQuerySource.BusinessQuerySourceImpl(this,new AddressRemoteCall(MyApp
                .getHttpClient(),true)));
        Intent intent = getIntent() ;
        rvPosition = intent.getIntExtra(RV_KEY_EXTRA,0) ;
        // address must be present in the intent, as launch puts it there; without it the first
        // getter call below throws NullPointerException.
        address = (AddressViewObject) intent.getSerializableExtra(ADDRESS_KEY_EXTRA) ;
        setContentView(R.layout.activity_edit_address);
        setupToolbar();
        nameEdit = (EditText) findViewById(R.id.address_name) ;
        nameEdit.setText(address.getContactPerson());
        phoneEdit = (EditText) findViewById(R.id.address_phone) ;
        phoneEdit.setText(address.getContactCell());
        placeEdit = (EditText) findViewById(R.id.address_place) ;
        placeEdit.setText(address.getDetailAddress());
        sexGroup = (RadioGroup) findViewById(R.id.sex_group);
        elevatorGroup = (RadioGroup) findViewById(R.id.elevator_group) ;
        tagsGroup = (RadioGroup) findViewById(R.id.tags_group) ;
        placesLayout = (RelativeLayout) findViewById(R.id.address_places) ;
        placesLayout.setOnClickListener(new EditAddressSearchClickListener(this));
        servicePlaceView = (TextView) findViewById(R.id.address_serviceplace) ;
        servicePlaceView.setText(address.getServiceAddress());


        manRadio = (RadioButton) findViewById(R.id.select_man) ;
        womenRadio = (RadioButton) findViewById(R.id.select_women) ;
        // Any sex code other than "1" checks the women button; the same two-way split applies to
        // the elevator buttons below.
        if (address.isMale()){
            manRadio.setChecked(true);
        }else{
            womenRadio.setChecked(true);
        }
        elevatorRadio = (RadioButton) findViewById(R.id.select_elevator) ;
        noElevatorRadio = (RadioButton) findViewById(R.id.select_no_elevator) ;
        if (address.hasElevator()){
            elevatorRadio.setChecked(true);
        } else{
            noElevatorRadio.setChecked(true);
        }

        homeRadio = (ToggleableRadioButton) findViewById(R.id.lable_home) ;
        companyRadio = (ToggleableRadioButton) findViewById(R.id.lable_company) ;
        // A tag that is neither home nor company, including the empty tag from getTagCode, leads
        // to toggle() on the company button instead of setChecked, so ToggleableRadioButton
        // decides the outcome.
        if (address.isHomeTag()){
            homeRadio.setChecked(true);
        }else if (address.isCompanyTag()){
            companyRadio.setChecked(true);
        }else {
            companyRadio.toggle();
        }
        commitButton = (Button) findViewById(R.id.address_commit) ;
        commitButton.setOnClickListener(new SaveAddressClickListener(this));
    }

    private void setupToolbar(){
        RelativeLayout toolBar = (RelativeLayout) findViewById(R.id.address_edit_toolbar);
        ImageView backView = (ImageView) toolBar.findViewById(R.id.imageViewBack);
        TextView titleView = (TextView) findViewById(R.id.textViewToolBarTitle);
        backView.setOnClickListener(new EditAddressBackClickListener(this));
        titleView.setText("编辑地址");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful search result is used; a cancelled search leaves selectedPoi and the
        // shown text unchanged.
        if (requestCode == SearchAddressActivity.REQUEST_SEARCH_ADDRESS && resultCode == Activity.RESULT_OK){
            selectedPoi = (PoiItem) data.getParcelableExtra(SearchAddressActivity.POI_RESULT_KEY) ;
            // Joins province, city, district name, title and snippet with no separators;
            // fillAddressFromInput later copies this text into serviceAddress.
            servicePlaceView.setText(selectedPoi.getProvinceName()+selectedPoi.getCityName()+selectedPoi.getAdName()+selectedPoi.getTitle() + selectedPoi.getSnippet());
        }
    }

}
