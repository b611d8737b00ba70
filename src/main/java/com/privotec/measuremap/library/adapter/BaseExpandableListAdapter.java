/*
 * Backs the menu's expandable list: groups come from a list of GroupItem entries and only group 0
 * expands, showing one row per polygon. Each polygon row shows its title, point count and lock
 * state, and wires three actions. Tapping the row focuses the map on the matching polygon in
 * app.mPolygons and broadcasts an intent under the subclass's open-menu action. The options button
 * opens the subclass's info activity with the row index, and the delete button asks for
 * confirmation before removing the polygon from the app and from this adapter's list. Thumbnails
 * load only after setLoadNextImage(true).
 */
package com.privotec.measuremap.library.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.imageutils.ImageWorker;
import com.privotec.measuremap.library.imageutils.StaticMapFetcher;
import com.privotec.measuremap.library.main.BaseApp;
import com.privotec.measuremap.library.objects.PolygonInfo;
import com.privotec.measuremap.library.utils.Constants;
import com.privotec.measuremap.library.utils.Utils;

import java.util.ArrayList;

/**
 * Expandable list adapter for the menu's ExpandableListView.
 */
public abstract class BaseExpandableListAdapter extends android.widget.BaseExpandableListAdapter
        implements AdapterView.OnItemClickListener{
    /**
     * Children of group 0; may be null, in which case no children are shown.
     */
    ArrayList polygons;
    Context context;
    BaseApp app;
    private ArrayList data;
    /**
     * From this adapter's own context.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Gate for thumbnail loading in getChildView; false until setLoadNextImage turns it on.
     */
    private boolean loadNextImage;
    private ImageWorker mImageWorker;
    /**
     * Width and height in pixels of each static map thumbnail, fixed at construction.
     */
    private final int thumbSize;

    /**
     * Instantiates a new BaseExpandableListAdapter.
     *
     * @param context the context.
     * @param data    datamodels data.
     * @param polygons {@link ArrayList} of {@link PolygonInfo}.
     */
    public BaseExpandableListAdapter(Context context, ArrayList data, ArrayList polygons) {
        // The application object must be a BaseApp, since row clicks and deletes go through its
        // polygon list.
        app = (BaseApp)context.getApplicationContext();
        this.context = context;
        this.polygons = polygons;
        this.data = data;
        // 40 dp turned into pixels once, so every row requests the same square thumbnail size.
        thumbSize = Utils.convertDipToPixels(context, 40);
        mImageWorker = new ImageWorker(context);
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private String getString(int resId) {
        return context.getString(resId);
    }

    public Object getChild(int groupPosition, int childPosition) {
        // The group position is ignored, since group 0 is the only group that has children.
        if (polygons != null) {
            return polygons.get(childPosition);
        }
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        // The polygon's own id, so a row keeps its id when a delete shifts the rows below it.
        return ((PolygonInfo) polygons.get(childPosition)).getId();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Object object = getChild(groupPosition, childPosition);
        View v = convertView;
        // Rows are bound only for a non-null polygon in group 0; any other call returns the
        // recycled view unchanged.
        if(object != null && groupPosition == 0) {
            final PolygonInfo polygonInfo = (PolygonInfo) object;
            final ChildViewHolder holder;
            // Inflates and caches the child views on first use; a recycled row reuses its holder
            // from the tag.
            if (convertView == null) {
                v = mLayoutInflater.inflate(R.layout.menu_child_row, null);
                holder = new ChildViewHolder();
                holder.image = (ImageView)v.findViewById(R.id.menu_iv_child_icon);
                holder.title = (TextView)v.findViewById(R.id.menu_row_title);
                holder.subtitle = (TextView)v.findViewById(R.id.menu_row_subtitle);
                holder.currentPoly = (ImageView)v.findViewById(R.id.menu_current_poly_iv);
                holder.moreInfo = (ImageButton)v.findViewById(R.id.menu_options_ib);
                holder.delete = (ImageButton)v.findViewById(R.id.menu_ib_icon);
                v.setTag(holder);
            } else {
                holder = (ChildViewHolder) v.getTag();
            }
            // A new listener is set on every bind, so a recycled row always acts on its current
            // position.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(app.mPolygons != null) {
                        try{
                            // Indexes app.mPolygons by this row's position, so the row is assumed
                            // to line up with the app's list. If the index no longer exists, the
                            // exception is caught and the tap does nothing.
                            app.focusOnPoints(app.mPolygons.get(childPosition).getPoints(), true);
                            Intent intent = new Intent(getOpenMenuAction());
                            // The flag set to false asks the menu to close once the map has moved
                            // to the polygon.
                            intent.putExtra(Constants.IntentExtraKey.KEY_OPEN_MENU, false);
                            LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
                        } catch (Exception ex) {
                        }
                    }
                }

            });
            holder.title.setText(polygonInfo.title);
            holder.subtitle.setText(polygonInfo.getPointsCount() + " " + context.getString(R.string.points).toUpperCase());
            // The current-polygon marker shows only for polygons that are not locked.
            holder.currentPoly.setVisibility(polygonInfo.isLocked?View.GONE:View.VISIBLE);
            holder.moreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, getPolygonInfoActivityClass());
                    // Only the index is passed, so the info activity must look the polygon up in a
                    // list with the same order.
                    intent.putExtra(Constants.IntentExtraKey.POLYGON_INFO_INDEX, childPosition);
                    context.startActivity(intent);
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*
                     * AlertDialog to delete polygon. User must accept to delete, otherwise
                     * nothing happens.
                     */
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getString(R.string.msg_remove_polygon) + " '" + polygonInfo.title + "'?");
                    builder.setCancelable(false);
                    builder.setPositiveButton(context.getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if(app.mPolygons != null) {
                                        // Reads the polygon before removing it below; swapping
                                        // these steps would hand the app the wrong polygon, or go
                                        // past the end on the last row.
                                        app.removePolygon(((PolygonInfo) polygons.get(childPosition)));
                                    }
                                    polygons.remove(childPosition);
                                    // Redraws the list. Stable ids from getChildId keep the
                                    // remaining rows matched to their polygons after the shift.
                                    notifyDataSetChanged();
                                }
                            }
                    );
                    builder.setNegativeButton(context.getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }
                    );
                    builder.create().show();
                }
            });
            // Only while loading is enabled; otherwise the row keeps whatever image it had, which
            // may be a recycled thumbnail.
            if (loadNextImage) {
                String url = StaticMapFetcher.getPolygonImageUrl(thumbSize, thumbSize, StaticMapFetcher.MAP_TYPE_MAP, polygonInfo);
                mImageWorker.loadImage(url, holder.image);
            }
        }
        return v;
    }

    public int getChildrenCount(int groupPosition) {
        // For example, with 3 polygons group 0 has 3 children and every other group has 0. With a
        // null list, every group has 0.
        return groupPosition == 0 && polygons != null ? polygons.size() : 0;
    }

    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    public int getGroupCount() {
        // A null group list gives an empty menu instead of failing.
        return data != null?data.size():0;
    }

    public long getGroupId(int groupPosition) {
        // Falls back to 0 for a missing list or entry; otherwise the group's own id, which
        // together with hasStableIds keeps groups matched across redraws.
        return data == null || data.get(groupPosition) == null ? 0 : ((GroupItem) data.get(groupPosition)).id;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.menu_row_prime, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.menu_row_title);
            holder.image = (ImageView) convertView.findViewById(R.id.menu_row_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GroupItem item = (GroupItem)getGroup(groupPosition);
        holder.title.setText(item.title);
        holder.image.setImageResource(item.iconRes);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (position){
            case 0:
                break;
        }
    }

    /**
     * Should load next image.
     *
     * @param loadNextImage whether rows load their thumbnails.
     */
    public void setLoadNextImage(boolean loadNextImage) {
        this.loadNextImage = loadNextImage;
    }

    /**
     * @return Class of PolygonInfoActivity
     */
    public abstract Class getPolygonInfoActivityClass();

    /**
     * @return The Open Menu action String.
     */
    public abstract String getOpenMenuAction();

    /**
     * Caches a polygon row's subviews in the row's tag, so rebinding skips findViewById.
     */
    static class ChildViewHolder {
        ImageView image;
        TextView title;
        TextView subtitle;
        ImageButton moreInfo;
        ImageView currentPoly;
        ImageButton delete;
    }

    static class ViewHolder {
        ImageView image;
        TextView title;
    }
}
