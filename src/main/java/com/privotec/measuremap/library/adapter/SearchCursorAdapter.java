/*
 * Shows the rows of a Cursor as search_list_item views. newView inflates a row and caches its two
 * text views in a ViewHolder tag. bindView, which CursorAdapter calls on new and reused rows,
 * fills them from columns 1 and 2 of the current cursor row.
 */
package com.privotec.measuremap.library.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privotec.measuremap.library.R;

public class SearchCursorAdapter extends CursorAdapter {
    /**
     * From this adapter's own context.
     */
    private LayoutInflater inflater;
    public SearchCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        // autoRequery is passed through unchanged to CursorAdapter.
        super(context, c, autoRequery);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Columns are read by position, so the query's column order decides what becomes title and
        // subtitle.
        holder.title.setText(cursor.getString(1));
        holder.subtitle.setText(cursor.getString(2));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without a parent and not attached; the list attaches the returned view itself.
        final View convertView = inflater.inflate(R.layout.search_list_item,null,false); 
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) convertView.findViewById(R.id.search_results_title);
        holder.subtitle = (TextView) convertView.findViewById(R.id.search_results_subtitle);
        convertView.setTag(holder);
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView subtitle;
    }

}
