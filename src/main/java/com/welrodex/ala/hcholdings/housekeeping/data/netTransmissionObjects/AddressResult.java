/*
 * Holds one saved address from the server and turns it into UserAddressObject instances for the
 * rest of the app. The single-item convert copies the fields into an ordered list of strings
 * headed by the current user's full name, taken from the app-wide user manager. The list overload
 * applies it to each entry, and getAddressString builds a one-line display text.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;
import java.util.ListIterator;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class AddressResult {
    private String id;
    private String realname;  //姓名
    private String cellphone; //手机号
    private String sex; // 性别
    private String province; //省
    private String city;    //市
    private String area;  //区
    private String lng;
    private String lat;
    private String server_address; //服务地点
    private String elevator;   //是否有电梯
    private String label;  //标签
    private String detail_address;//详细地址

    public AddressResult() {
    }

    public String getRealname() {
        return realname;
    }

    public String getSex() {
        return sex;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getLabel() {

        return label;
    }

    /**
     * Joins service address, detail address and elevator with single spaces; a null part prints as
     * "null", e.g. "A null yes".
     */
    public String getAddressString(){
        return server_address+" "+detail_address+" "+elevator;
    }

    @Override
    public String toString() {
        return "AddressResult{" +
                "id='" + id + '\'' +
                ", realname='" + realname + '\'' +
                ", cellphone='" + cellphone + '\'' +
                ", sex='" + sex + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", server_address='" + server_address + '\'' +
                ", elevator='" + elevator + '\'' +
                ", label='" + label + '\'' +
                ", detail_address='" + detail_address + '\'' +
                '}';
    }

    /**
     * Position matters: the 13 strings reach UserAddressObject in a fixed order, the user's full
     * name first, then realname through detail_address, with id passed separately. MyApp's
     * instance and its userManager must be available when this runs.
     */
    public static UserAddressObject convert(AddressResult address){
        ArrayList<String> list = new ArrayList<>();
        list.add(MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME));
        list.add(address.realname);
        list.add(address.cellphone);
        list.add(address.sex);
        list.add(address.province);
        list.add(address.city);
        list.add(address.area);
        list.add(address.lng);
        list.add(address.lat);
        list.add(address.server_address);
        list.add(address.elevator);
        list.add(address.label);
        // A null detail_address becomes the literal "AAA", so the last position is never null;
        // every other field is added as it is, null included.
        list.add(address.detail_address==null?"AAA":address.detail_address);

        return new UserAddressObject(list,address.id);
    }

    /**
     * Keeps input order, and an empty list gives an empty list; a null list or a null element
     * fails when it is dereferenced.
     */
    public static ArrayList<UserAddressObject> convert(ArrayList<AddressResult> list){
        ArrayList<UserAddressObject> converted = new ArrayList<>();
        for(ListIterator<AddressResult> iterator = list.listIterator(); iterator.hasNext();){
            converted.add(convert(iterator.next()));
        }
        return converted;
    }
}
