/*
 * Holds one user address as shown in the address list and edited on the edit screen; it is
 * Serializable so activities can pass it as an intent extra. fromRecord and fromRecordList map
 * UserAddressObject records field by field. The label methods turn the stored sex and elevator
 * codes into display text, and equality rests only on the numeric id.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressViewObject implements Serializable{

    /**
     * Selection state for list display, ITEM_STATE_DEFAULT or ITEM_STATE_SELECTED; the constructor
     * does not set it, so every new object starts at 0.
     */
    int itemState = ITEM_STATE_DEFAULT ;
    /**
     * Sex and elevator are kept as the code strings below; any sex other than SEX_MALE_CODE reads
     * as female and any elevator other than ELEVATOR_YES_CODE reads as none.
     */
    public static final String SEX_MALE_CODE = "1" ;
    public static final String SEX_FEMALE_CODE = "2" ;
    public static final String ELEVATOR_YES_CODE = "1" ;
    public static final String ELEVATOR_NO_CODE = "2" ;
    /**
     * Tags are stored as these literal texts, so isHomeTag and isCompanyTag compare whole strings;
     * an empty tag matches neither.
     */
    public static final String TAG_HOME = "家" ;
    public static final String TAG_COMPANY = "公司" ;
    public static final int ITEM_STATE_DEFAULT = 0 ;
    public static final int ITEM_STATE_SELECTED = 1 ;
    private String contactPerson ;

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactCell() {
        return contactCell;
    }

    public void setContactCell(String contactCell) {
        this.contactCell = contactCell;
    }

    private String contactCell ;
    private String serviceAddress ;

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    private String sex ;
    public void setSex(String sex) {
        this.sex = sex;
    }
    /**
     * sex must be non-null, otherwise equals throws NullPointerException; the same holds for
     * elevator in hasElevator and for tag in the tag checks.
     */
    public boolean isMale(){
       return sex.equals(SEX_MALE_CODE) ;
    }
    public boolean hasElevator(){ return elevator.equals(ELEVATOR_YES_CODE) ;}
    public void setElevator(String elevator) {
        this.elevator = elevator;
    }

    private String elevator ;
    private String tag ;
    public boolean isHomeTag(){ return tag.equals(TAG_HOME) ;}
    public boolean isCompanyTag(){ return  tag.equals(TAG_COMPANY) ;}
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getId() {
        return id;
    }
    /**
     * id has no setter, so it keeps the value given at construction; hashCode and equals depend on
     * it.
     */
    private String id ;
    private static final String SEX_MALE_TITLE = "先生" ;
    private static final String SEX_FEMALE_TITLE = "女士" ;
    private  static final String ELEVATOR_YES_TEXT = "有电梯" ;

    /**
     * Arguments are stored in the order given, and fromRecord relies on this order when it maps a
     * record.
     */
    public AddressViewObject(String contactPerson, String contactCell, String serviceAddress, String sex, String elevator, String tag, String id, String detailAddress, String city, String area, String province, String lng, String lat) {
        this.contactPerson = contactPerson;
        this.contactCell = contactCell;
        this.serviceAddress = serviceAddress;
        this.sex = sex;
        this.elevator = elevator;
        this.tag = tag;
        this.id = id;
        this.detailAddress = detailAddress;
        this.city = city;
        this.area = area;
        this.province = province;
        this.lng = lng;
        this.lat = lat;
    }

    private static final String ELEVATOR_NO_TEXT = "无电梯" ;
    /**
     * Joins name, two spaces, the title for the sex code, one space and the phone; for example
     * contactPerson "Chen", sex "1" and cell "13800000000" give "Chen  先生 13800000000".
     */
    public String getContactLabel(){
        return contactPerson +"  "+ (sex.equals(SEX_MALE_CODE) ? SEX_MALE_TITLE : SEX_FEMALE_TITLE) +" "+ contactCell ;
    }
    /**
     * Appends the elevator text to the service address after one space; elevator "2", or any other
     * code that is not "1", gives the no-elevator text.
     */
    public String getElevatorLabel(){
        return serviceAddress+" " +(elevator.equals(ELEVATOR_YES_CODE)? ELEVATOR_YES_TEXT : ELEVATOR_NO_TEXT) ;
    }

    public String getTag() {
        return tag;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    private String detailAddress ;


    @Override
    public String toString() {
        // Debug text: contact label, "---", elevator label, "--", tag, "--id:" and then the id.
        return getContactLabel()+ "---"+ getElevatorLabel() +"--"+ getTag() +"--id:"+id ;
    }

    public int getItemState() {
        return itemState;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    private String city ;
    private String area ;
    private String province ;
    /**
     * Longitude and latitude are kept as strings; EditAddressActivity fills them from doubles by
     * string concatenation.
     */
    private String lng ;

    public String getArea() {

        return area;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    private String lat ;
    /**
     * Maps record getters to the constructor by position: realName to contactPerson, cellphone to
     * contactCell, server_address to serviceAddress, label to tag, detail_address to
     * detailAddress, and the rest by matching name.
     */
    public static AddressViewObject fromRecord(UserAddressObject addressRecord){
        return new AddressViewObject(addressRecord.getRealName(),addressRecord.getCellphone(),addressRecord.getServer_address(),addressRecord.getSex(),addressRecord.getElevator(),
                addressRecord.getLabel(),addressRecord.getId(),addressRecord.getDetail_address()
                ,addressRecord.getCity(),addressRecord.getArea(),addressRecord.getProvince(),addressRecord.getLng(),addressRecord.getLat());
    }

    /**
     * Builds a new list in the same order as the records; an empty input gives an empty list, and
     * a null input throws from the for-each loop.
     */
    public static ArrayList<AddressViewObject> fromRecordList(ArrayList<UserAddressObject> addressRecords){
        ArrayList<AddressViewObject> objectList = new ArrayList<>() ;
        for (UserAddressObject addressRecord : addressRecords) {
            objectList.add(AddressViewObject.fromRecord(addressRecord));
        }
        return objectList ;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof AddressViewObject){
            AddressViewObject otherAddress = (AddressViewObject)other ;
            return hashCode() == otherAddress.hashCode() ;
        }
        return false ;
    }

    @Override
    public int hashCode() {
        // id must be a decimal integer string in int range; null or any other text makes parseInt
        // throw NumberFormatException, which then also surfaces from equals and from hash-based
        // collections.
        return Integer.parseInt(id);
    }

}
