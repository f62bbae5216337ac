/*
 * Models order details. The base class keeps the fields that every order has: id, number, type,
 * money, status, remark, creation time, contact name and phone. Four nested subclasses each add
 * the fields of one service kind: moving adds from and to addresses, car type and flags; nursing
 * adds hospital, room and demand; hourly adds an address and clean hours; Baomu adds an address,
 * an end time and a staff profile. The subclasses read the base's private fields through super in
 * toString, which is allowed because they are nested in it. Two getters parse strings into ints
 * and throw on text that is not a whole number.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.io.Serializable;

public class OrderDetailBaseObject implements Serializable{
    private int id;
    private String order_no;
    private int order_type;
    private String order_type_name;
    private String money;
    private int status;
    private String status_name;
    private String remark;
    /**
     * Int time value, returned as stored; the class does no conversion.
     */
    private int add_time;
    private String realname;
    private String cellphone;

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getRemark() {
        return remark;
    }

    public int getAdd_time() {
        return add_time;
    }

    public String getRealname() {
        return realname;
    }

    /**
     * Named getMobile but returns cellphone; there is no getCellphone, so callers must use this
     * name.
     */
    public String getMobile() {
        return cellphone;
    }

    public static class MoveOrderDetail extends OrderDetailBaseObject{
        private String from_server_address;
        private String from_detail_address;
        private String end_server_address;
        private String end_detail_address;
        private String car_type;
        private int has_valuable;
        /**
         * has_valuable and need_fix are int flags; the code gives them no meaning beyond their
         * value.
         */
        private int need_fix;
        private int operator_time;

        public int getOperator_time() {
            return operator_time;
        }

        public String getFrom_server_address() {
            return from_server_address;
        }

        public String getFrom_detail_address() {
            return from_detail_address;
        }

        public String getEnd_server_address() {
            return end_server_address;
        }

        public String getEnd_detail_address() {
            return end_detail_address;
        }

        public String getCar_type() {
            return car_type;
        }

        public int getHas_valuable() {
            return has_valuable;
        }

        public int getNeed_fix() {
            return need_fix;
        }

        /**
         * Joins type name, contact name, status name and both server addresses; the detail
         * addresses are left out.
         */
        @Override
        public String toString() {
            return super.order_type_name +" - "
                    +super.realname +" - "+super.status_name +" - " + from_server_address+" - "+end_server_address;
        }
    }

    public static class NurseOrderDetail extends OrderDetailBaseObject{
        private String hospital;
        private String room;
        private String demand;
        /**
         * A String here, unlike the int operator_time in the other subclasses, so getOperateTime
         * has to parse it.
         */
        private String operator_time;

        public String getHospital() {
            return hospital;
        }

        public String getRoom() {
            return room;
        }

        public String getDemands() {
            return demand;
        }

        /**
         * Integer.parseInt on the stored text: "1700" gives 1700, while null, an empty string, a
         * decimal such as "1.5" or a value above 2147483647 throws NumberFormatException.
         */
        public int getOperateTime() {
            return Integer.parseInt(operator_time);
        }

        @Override
        public String toString() {
            return hospital + " - "+room +" - "+operator_time;
        }
    }


    public static class ByhourOrderDetail extends OrderDetailBaseObject{
        private int operator_time;
        private String server_address;
        private String detail_address;
        private int clean_hours;

        public int getClean_hours() {
            return clean_hours;
        }

        public int getOperator_time() {
            return operator_time;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public String getServer_address() {
            return server_address;
        }

        /**
         * Address and detail are joined with no separator, so "Road 1" and "Room 2" give "Road
         * 1Room 2".
         */
        @Override
        public String toString() {
            return super.order_type_name +" - "+super.realname +" - " + super.status_name +" - "+server_address+detail_address;
        }
    }


    /**
     * Detail for the Baomu order type: service address, start and end times, and the assigned
     * staff member's name, id, pay, experience, education, birth data and photo.
     */
    public static class BaomuOrderDetail extends OrderDetailBaseObject{
        private String server_address;
        private String detail_address;
        private int operator_time;
        private int end_time;
        private String staff_name;
        private String staff_id;
        private String job_money;
        private String experience;
        private String education;
        private String birthday;
        private String birthplace;
        private String cover_image;

        public String getServer_address() {
            return server_address;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getBirthplace() {
            return birthplace;
        }

        public String getBirthday() {
            return birthday;
        }

        /**
         * Parses birthday with Integer.parseInt, so "123" gives 123, while null or any text with
         * non-digits other than a leading sign throws NumberFormatException.
         */
        public int getBirthdayInt(){
            return Integer.parseInt(birthday);
        }

        public String getEducation() {
            return education;
        }

        public String getExperience() {
            return experience;
        }

        public String getJob_money() {
            return job_money;
        }

        public int getOperator_time() {
            return operator_time;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public int getEnd_time() {
            return end_time;
        }
        /**
         * staff_name plus the char '-' is already a String, so each '-' is appended as a hyphen,
         * not added as a number; a null staff_name prints as null, giving null-…
         */
        @Override
        public String toString() {
            return staff_name + '-' + experience + '-' + birthplace;
        }
    }




}
