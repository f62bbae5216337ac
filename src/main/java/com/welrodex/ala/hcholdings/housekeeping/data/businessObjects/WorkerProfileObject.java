/*
 * Worker profile fields added on top of StaffRepoBase, all kept as strings, with collect read as a
 * flag.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

public class WorkerProfileObject extends StaffRepoBase {
    private String sex;
    private String education;
    private String height;
    private String character;
    private String cn_level;
    private String nb_level;
    private String zodiac;
    private String constellation;
    private String professional;
    private String collect;

    @Override
    public String toString() {

        // Appends sex and zodiac to the base text, e.g. base "X" with "F" and "Dog" gives "X - F -
        // Dog".
        return super.toString() + " - " + sex + " - " + zodiac;
    }

    public String getSex() {
        return sex;
    }

    public String getEducation() {
        return education;
    }

    public String getHeight() {
        return height;
    }

    public String getCharacter() {
        return character;
    }

    public String getCn_level() {
        return cn_level;
    }

    public String getNb_level() {
        return nb_level;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getProfessional() {
        return professional;
    }

    public boolean isCollected() {
        // Only the exact string "1" counts as collected; "0" or "true" give false, and a null
        // collect throws NullPointerException.
        return collect.equals("1");
    }
}
