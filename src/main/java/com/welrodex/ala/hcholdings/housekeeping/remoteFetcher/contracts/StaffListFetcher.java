/*
 * Declares how a filtered staff list is requested. StaffListRequest holds a type, a page, a salary
 * range, an experience level, a sort order, a staff name and a list of free name/value filters,
 * and fetchStaffList turns it into a StaffRepoListResponse. Salary, experience, sort and name each
 * pair a value with a boolean "Seted" flag that records whether that filter is active. A reader
 * should check the flag before using the value.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponse;

import java.io.Serializable;
import java.util.ArrayList;

public interface StaffListFetcher {

    public static class StaffListRequest implements Serializable {
        /**
         * Public and mutable. Paging starts at 1 and is changed by writing the field directly.
         */
        public int page =1;
        /**
         * setSalaryLevel maps each level to a range: 1 gives 6000 to 8000, 2 gives 8000 to 10000
         * and 3 gives 10000 to 12000. SALARY_LEVEL_NONE (-100) turns the salary filter off.
         */
        public static final int SALARY_LEVEL_1=1;
        public static final int SALARY_LEVEL_2=2;
        public static final int SALARY_LEVEL_3=3;
        public static final int SALARY_LEVEL_NONE=-100;
        public static final int EXPERIENCE_LEVEL_0=0;
        public static final int EXPERIENCE_LEVEL_1=1;
        public static final int EXPERIENCE_LEVEL_2=2;
        public static final int EXPERIENCE_LEVEL_3=3;
        public static final int EXPERIENCE_NONE=-100;
        public static final int SORT_1=1;
        public static final int SORT_2=2;
        public static final int SORT_3=3;
        public static final int SORT_NONE=-100;
        /**
         * True once a salary range has been set through the two-string constructor, setSalaryRange
         * or a known salary level. Only setSalaryLevel(SALARY_LEVEL_NONE) clears it, and it is
         * public, so callers can also write it directly.
         */
        public boolean salarySeted = false;
        /**
         * Null until a range is set. Leaving the range or clearing the flag keeps the old min and
         * max strings in place.
         */
        private String salary_min;
        private String salary_max;
        /**
         * Starts at -100, the same value as EXPERIENCE_NONE, and the flag below starts false to
         * match.
         */
        private int experience=-100;
        private boolean experienceSeted = false;
        /**
         * Starts at SORT_NONE (-100) with sortSeted false.
         */
        private int sort=-100;
        private boolean sortSeted = false;
        private String staff_name="";
        private boolean nameSeted = false;
        /**
         * Keeps the last level passed to setSalaryLevel. The range strings themselves are held in
         * salary_min and salary_max.
         */
        private int salaryLevel = -100;
        /**
         * Backs setFilters and getFilters. It starts empty and is never null.
         */
        private  ArrayList<NameValuePair> list = new ArrayList<>();

        /**
         * One free-form filter entry. It is Serializable so that the enclosing request stays
         * serializable.
         */
        public static class NameValuePair implements Serializable {
            public String name;
            public String value;

            public NameValuePair(String name, String value) {
                this.name = name;
                this.value = value;
            }
        }
        private int type;

        /**
         * Builds a request with only a type, so no salary, experience, sort or name filter is
         * active.
         */
        public StaffListRequest( int type) {
            this.type = type;

        }

        /**
         * Builds a request that starts with an active salary range.
         */
        public StaffListRequest( String salary_min, String salary_max, int type) {
            this.salary_min = salary_min;
            this.salary_max = salary_max;
            this.type = type;
            this.salarySeted =true;
        }

        /**
         * Stores both bounds as strings and turns the salary filter on. Neither bound is checked
         * against the other.
         */
        public void setSalaryRange(String salary_min, String salary_max) {
            this.salary_min = salary_min;
            this.salary_max = salary_max;
            this.salarySeted =true;
        }

        public String getSalaryMin() {
            return salary_min;
        }

        public int getType() {
            return type;
        }

        public String getSalaryMax() {

            return salary_max;
        }

        /**
         * Walks four independent if-checks, so at most one of them matches. A value outside the
         * four constants (say 5) is stored in salaryLevel but leaves the range and salarySeted
         * unchanged. With level 2 the range becomes "8000" to "10000" and the filter turns on.
         */
        public void setSalaryLevel(int salaryLevel) {
            this.salaryLevel = salaryLevel;
            if(salaryLevel==SALARY_LEVEL_1){
                this.setSalaryRange("6000","8000");
            }
            if(salaryLevel==SALARY_LEVEL_2){
                this.setSalaryRange("8000","10000");
            }
            if(salaryLevel==SALARY_LEVEL_3){
                this.setSalaryRange("10000","12000");
            }
            // Turning the filter off leaves salary_min and salary_max holding their previous
            // values.
            if(salaryLevel==SALARY_LEVEL_NONE){
                salarySeted = false;
            }
        }

        /**
         * Replaces the earlier filters and does not add to them. With no arguments the list ends
         * up empty.
         */
        public void setFilters(NameValuePair... values){
            list.clear();
            for(int i=0;i<values.length;i++){
                list.add(values[i]);
            }
        }
        /**
         * Returns the internal list itself, so changes the caller makes to it show up in this
         * request.
         */
        public ArrayList<NameValuePair> getFilters(){
            return list;
        }

        public int getExperience() {
            return experience;
        }


        public boolean isExperienceSet() {
            return experienceSeted;
        }


        public int getSort() {
            return sort;
        }

        public boolean isSortSet() {
            return sortSeted;
        }

        public String getStaffName() {
            return staff_name;
        }

        public boolean isNameSet() {
            return nameSeted;
        }

        /**
         * Only EXPERIENCE_NONE turns the filter off. Any other value, including ones outside the
         * defined levels, turns it on.
         */
        public void setExperience(int experience) {
            this.experience = experience;
            if(experience==EXPERIENCE_NONE){
                experienceSeted = false;
            }else{
                experienceSeted = true;
            }
        }

        /**
         * Always turns the sort filter on, even when sort is SORT_NONE.
         */
        public void setSort(int sort) {
            this.sort = sort;
            this.sortSeted = true;
        }

        public void setStaffName(String staff_name) {
            this.staff_name = staff_name;
            this.nameSeted = true;
        }

        /**
         * Turns the name filter off but keeps staff_name, so getStaffName still returns the last
         * name set.
         */
        public void resetName() {

            this.nameSeted = false;
        }
    }
    StaffRepoListResponse fetchStaffList(StaffListRequest input);

}
