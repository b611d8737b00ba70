package com.privotec.measuremap.library.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privotec.measuremap.library.R;

/**
 * Provide views to a list from cursor data
 *
 * this uses a cursor and inflates views to bind to a listview
 *
 */
public class HistoryCursorAdapter extends CursorAdapter {



    /**
     * From this adapter's own context.
     */
    private LayoutInflater inflater;

    /**
     * Constructor
     * @param context the context used to obtain the layout inflater
     * @param cursor the database cursor
     */
    public HistoryCursorAdapter(Context context, Cursor cursor) {
        // The true flag makes the adapter requery automatically when the cursor's content changes.
        super(context, cursor, true);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Bind views with the cursor data
     * @param view the already inflated view for quick rebinding
     * @param context the context
     * @param cursor the cursor with the data for this view
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Reads column index 1, so the cursor must have at least two columns with the display text
        // second; column 0 is not read here.
        String data = cursor.getString(1);
        // The tag set in newView is assumed present; a view without a holder tag would fail here.
        holder.textView.setText(data);
    }

    /**
     * Create a new view from the inflated views and tag the view for later reuse
     * @param context the context
     * @param cursor the database cursor
     * @param viewGroup the parent view group for this list
     * @return return the inflated and tag view
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();

        // Inflating with a null parent means layout parameters from the item's root are not
        // applied against the list.
        View newView = inflater.inflate(R.layout.list_history_item, null, false);
        // The cast requires the root of list_history_item to be a TextView itself, not a container
        // holding one.
        holder.textView = (TextView) newView;

        // Storing the holder lets bindView reuse the text view without searching the view tree.
        newView.setTag(holder);
        return newView;
    }

    /**
     * Holds the text view of a history list item; stored as the view's tag
     * so bindView can reach it without looking it up again.
     */
    static class ViewHolder {

    	/**
    	 * Set once in newView and reused on every rebind.
    	 */
    	TextView textView;

    }
}
