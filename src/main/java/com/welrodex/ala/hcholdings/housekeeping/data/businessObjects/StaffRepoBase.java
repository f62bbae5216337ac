package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

/**
 * The fields every staff entry has: ids, name, picture, age, experience and description.
 * In a favourites list id is the favourite record and staff_id the staff member.
 */
public class StaffRepoBase {
    private int id;
    private int staff_id;
    private String name;
    private String cover_image;
    private String age;
    private String experience;
    private String info;

    public int getId() {
        return id;
    }

    public int getStaff_id() {
        return staff_id;
    }

    public String getName() {
        return name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getAge() {
        return age;
    }

    public String getExperience() {
        return experience;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return id + " - " + name;
    }
}
