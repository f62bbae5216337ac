/*
 * Holds one favorited staff member for the favorites screens, together with UI state. The state is
 * whether the entry is selected and its index. The static factories copy fields out of
 * StaffRepoItem network objects. fromBean and fromBeanList fill only the basic profile fields.
 * fromDetailBean and fromDetailBeanList also copy score, recommend, wechat, registered, job type
 * and job money.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoItem;

import java.util.ArrayList;

public class FavoriteStaff
{
    /**
     * The record's own id, as opposed to staffId, which identifies the staff member; getId and
     * getIdValue both return it.
     */
    private int id;
    private int staffId;
    private String name;
    private String coverImage;
    private String age;
    private String info;
    private String experience;
    private float score;
    private int recommend;
    private int wechat;
    private int registered;
    private String jobType;
    private String jobMoney;
    private String tag;
    private String label;
    /**
     * UI-only flag for selection in the favorites list; not filled from network data and defaults
     * to false.
     */
    boolean selected = false;
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_BUSY = 1;

    public String getTag()
    {
        return tag;
    }

    public String getLabel()
    {
        return label;
    }

    public int getId()
    {
        return id;
    }

    /**
     * UI position set through setIndex; the factories leave it at 0.
     */
    int index = 0;

    /**
     * Used by fromBean; score, recommend, wechat and registered stay 0 and the job, tag and label
     * strings stay null.
     */
    public FavoriteStaff(int id, int staffId, String name, String coverImage, String age, String info,
            String experience)
    {
        super();
        this.id = id;
        this.staffId = staffId;
        this.name = name;
        this.coverImage = coverImage;
        this.age = age;
        this.info = info;
        this.experience = experience;
    }

    public FavoriteStaff(int id, int staffId, String name, String coverImage, String age, String info,
            String experience, float score, int recommend,
            int wechat, int registered, String jobType, String jobMoney)
    {
        super();
        this.id = id;
        this.staffId = staffId;
        this.name = name;
        this.coverImage = coverImage;
        this.age = age;
        this.info = info;
        this.experience = experience;
        this.score = score;
        this.recommend = recommend;
        this.wechat = wechat;
        this.registered = registered;
        this.jobType = jobType;
        this.jobMoney = jobMoney;
    }

    public int getIdValue()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getCoverImage()
    {
        return coverImage;
    }

    public void setCoverImage(String coverImage)
    {
        this.coverImage = coverImage;
    }

    public String getAge()
    {
        return age;
    }

    public void setAge(String age)
    {
        this.age = age;
    }

    public String getInfo()
    {
        return info;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    public String getExperience()
    {
        return experience;
    }

    public void setExperience(String experience)
    {
        this.experience = experience;
    }

    public float getScore()
    {
        return score;
    }

    /**
     * Takes an int although the field is a float, so a score set here has no fractional part, e.g.
     * 4 becomes 4.0f.
     */
    public void setScore(int score)
    {
        this.score = score;
    }

    public int getWechat()
    {
        return wechat;
    }

    public void setWechat(int wechat)
    {
        this.wechat = wechat;
    }

    public int getRecommend()
    {
        return recommend;
    }

    public void setRecommend(int recommend)
    {
        this.recommend = recommend;
    }

    public int getRegistered()
    {
        return registered;
    }

    public void setRegistered(int registered)
    {
        this.registered = registered;
    }

    public String getJobType()
    {
        return jobType;
    }

    public void setJobType(String jobType)
    {
        this.jobType = jobType;
    }

    public String getJobMoney()
    {
        return jobMoney;
    }

    public void setJobMoney(String jobMoney)
    {
        this.jobMoney = jobMoney;
    }

    public int getStaffId()
    {
        return staffId;
    }

    public void setStaffId(int staffId)
    {
        this.staffId = staffId;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public static FavoriteStaff fromBean(StaffRepoItem bean)
    {
        // Copies only the seven basic fields; the detail fields keep their defaults.
        return new FavoriteStaff(bean.getId(), bean.getStaff_id(),
                bean.getName(), bean.getCover_image(), bean.getAge(),
                bean.getInfo(), bean.getExperience());
    }

    /**
     * Builds a new list in the same order as beanList; beanList must not be null, since the
     * for-each loop would throw.
     */
    public static ArrayList<FavoriteStaff> fromBeanList(ArrayList<StaffRepoItem> beanList)
    {
        ArrayList<FavoriteStaff> array = new ArrayList<>();
        for(StaffRepoItem staff : beanList)
        {
            array.add(FavoriteStaff.fromBean(staff));
        }
        return array;
    }

    public static FavoriteStaff fromDetailBean(StaffRepoItem bean)
    {
        // The score comes from getScoreFloat, so it keeps its fractional part, unlike values
        // passed to setScore.
        return new FavoriteStaff(bean.getId(), bean.getStaff_id(),
                bean.getName(), bean.getCover_image(), bean.getAge(),
                bean.getInfo(), bean.getExperience(), bean.getScoreFloat(),
                bean.getRecommend(), bean.getWechat(), bean.getRegistered(),
                bean.getJob_type(), bean.getJob_money());
    }

    /**
     * Same ordering and non-null rule as fromBeanList, but each entry gets the full detail fields.
     */
    public static ArrayList<FavoriteStaff> fromDetailBeanList(ArrayList<StaffRepoItem> beanList)
    {
        ArrayList<FavoriteStaff> array = new ArrayList<>();
        for(StaffRepoItem staff : beanList)
        {
            array.add(FavoriteStaff.fromDetailBean(staff));
        }
        return array;
    }
}
