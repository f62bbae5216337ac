/*
 * One selectable option: a title and a checked flag that CheckAdapter rows display and that
 * CheckBoxClickListener updates in place.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

public class ReleaseBean {
    private String title;// 标题
    private boolean checked = false; // 是否选中

    public ReleaseBean(String title, boolean checked) {
        this.title = title;
        this.checked = checked;
    }

    @Override
    public String toString() {
        // For title "A" and checked true this gives ReleaseBean{title='A', checked=true}.
        return "ReleaseBean{" +
                "title='" + title + '\'' +
                ", checked=" + checked +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
