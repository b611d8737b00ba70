/*
 * Plain holder that pairs a title with an icon resource id and a numeric id.
 */
package com.privotec.measuremap.library.adapter;

public class GroupItem {
    public int iconRes;
    public String title;
    public int id;
    public GroupItem(String title, int iconRes, int id) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }

}
