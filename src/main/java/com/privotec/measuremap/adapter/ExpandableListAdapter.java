package com.privotec.measuremap.adapter;

import android.content.Context;

import com.privotec.measuremap.library.adapter.BaseExpandableListAdapter;
import com.privotec.measuremap.main.PolygonInfoActivity;

import java.util.ArrayList;

/**
 * Expandable list adapter for the menu's ExpandableListView.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Instantiates a new ExpandableListAdapter.
     *
     * @param context the context.
     * @param data    datamodels data.
     * @param polygons {@link ArrayList} of polygons.
     */
    public ExpandableListAdapter(Context context, ArrayList data, ArrayList polygons) {
        super(context, data, polygons);
    }

    /**
     * Tells the library adapter which app activity to open for polygon details.
     */
    @Override
    public Class getPolygonInfoActivityClass() {
        return PolygonInfoActivity.class;
    }

    @Override
    public String getOpenMenuAction() {
        // This action is broadcast locally when a polygon row is clicked. A receiver must register
        // this exact string.
        return "com.privotec.measuremap.actions.OPEN_LEFT_MENU";
    }
}
