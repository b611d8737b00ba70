/*
 * Supplies the menu adapter: it builds the fixed list of menu groups and hands them, with a copy
 * of the app's polygons, to the app's ExpandableListAdapter.
 */
package com.privotec.measuremap.fragments;

import com.privotec.measuremap.adapter.ExpandableListAdapter;
import com.privotec.measuremap.library.adapter.BaseExpandableListAdapter;
import com.privotec.measuremap.library.adapter.GroupItem;
import com.privotec.measuremap.library.fragments.BaseMenuFragment;
import com.privotec.measuremap.library.main.BaseApp;
import com.privotec.measuremap.library.objects.PolygonInfo;

import java.util.ArrayList;

/**
 * The type Menu fragment.
 */
public class MenuFragment extends BaseMenuFragment {

    @Override
    public BaseExpandableListAdapter getAdapter() {
        // Group order sets group positions, and only position 0 gets polygon children in the base
        // adapter, so the first entry is the one that expands.
        ArrayList<GroupItem> data = new ArrayList();
        data.add(new GroupItem(getString(2131624188), 2130837825, 2131230914));
        data.add(new GroupItem(getString(2131624186), 2130837852, 2131230910));
        data.add(new GroupItem(getString(2131624190), 2130837931, 2131230916));
        data.add(new GroupItem(getString(2131624184), 2130837940, 2131230905));
        data.add(new GroupItem(getString(2131624192), 2130837786, 2131230919));
        data.add(new GroupItem(getString(2131624193), 2130837892, 2131230920));
        data.add(new GroupItem(getString(2131623991), 2130837965, 2131230903));
        data.add(new GroupItem(getString(2131624194), 2130837968, 2131230922));
        data.add(new GroupItem(getString(2131624189), 2130837924, 2131230915));
        data.add(new GroupItem(getString(2131624185), 2130837834, 2131230908));
        data.add(new GroupItem(getString(2131623978), 2130837831, 2131230902));
        data.add(new GroupItem(getString(2131624181), 2130837743, 2131230900));
        // Stays null when the app has no polygon list, which leaves group 0 with zero children.
        ArrayList<PolygonInfo> polygons = null;
        BaseApp app = getApp();
        if (app.mPolygons != null) {
            // A new list, so the adapter's delete removes from this copy while the app's own list
            // is updated through app.removePolygon.
            polygons = new ArrayList<PolygonInfo>(app.mPolygons);
        }
        return new ExpandableListAdapter(getActivity(), data, polygons);
    }
}
