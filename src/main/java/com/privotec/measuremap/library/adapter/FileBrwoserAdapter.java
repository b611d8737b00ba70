/*
 * Binds a list of AwesomeFile entries to file_browser_item rows, with folder rows and file rows
 * getting different thumbnails taken from the theme's ThemeAttributes by index. When the adapter
 * is not at the root, row 0 is drawn as a "../" parent entry instead of by its name. In load-file
 * mode, tapping a file's thumbnail passes that row's position to the OnItemCheckedListener set
 * through setOnItemCheckedListener. The listener is read at click time, so it can be set after
 * rows are bound. The list given to the constructor is kept by reference, so removeItemAt changes
 * the caller's list.
 */
package com.privotec.measuremap.library.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.listeners.OnItemCheckedListener;
import com.privotec.measuremap.library.objects.AwesomeFile;

import java.util.ArrayList;

public class FileBrwoserAdapter extends ArrayAdapter {
    /**
     * Used in getView to load the not_set string shown when a row's item is null.
     */
    private Context mContext;
    private ArrayList data;
    private ArrayList mOriginalValues;
    /**
     * Styled theme attributes read by index in getView; getResourceId(i, 0) yields 0 when the
     * theme does not set that attribute.
     */
    private TypedArray attrs;
    /**
     * Fixed per adapter; only when true do file thumbnails get a click listener.
     */
    private boolean isLoadFileMode;
    /**
     * From this adapter's own context.
     */
    private LayoutInflater inflater = null;
    /**
     * When false, row 0 is treated as the parent-folder entry.
     */
    private boolean isRoot;
    OnItemCheckedListener onItemCheckedListener;
    public FileBrwoserAdapter(Context context, ArrayList data, boolean isRoot, boolean isLoadFileMode) {
        // Resource ids are 0 because getView inflates its own layout instead of using
        // ArrayAdapter's default view.
        super(context, 0, 0, data);
        mContext = context;
        this.data = data;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        attrs = context.getTheme().obtainStyledAttributes(R.styleable.ThemeAttributes);
        this.isRoot = isRoot;
        this.isLoadFileMode = isLoadFileMode;
    }
    
    @Override
    public int getCount() {
        if ( data != null ){
            return data.size();
        } else
            return 0;
    }

    public ArrayList getData() {
        return data;
    }
    
    @Override
    public AwesomeFile getItem(int position) {
        // A position at or past the end of the list yields null instead of throwing.
        if ( data != null && data.size() > position ) {
            return (AwesomeFile) data.get(position);
        }
        return null;
    }

    /**
     * Returns the original data, in case the user has filtered the contents
     * @return the original values if set, otherwise the current data
     */
    public ArrayList getOriginalData() {
        // Falls back to the current list whenever no separate original copy has been stored.
        return mOriginalValues != null ? mOriginalValues : data;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a new row only when there is no recycled view; otherwise it reuses the
        // ViewHolder cached in the view's tag.
        if(convertView==null ){
            convertView=inflater.inflate(R.layout.file_browser_item, null); 
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.file_browser_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.file_browser_subtitle);
            holder.thumb_image = (ImageView) convertView.findViewById(R.id.file_browser_thumb);
            holder.thumb_bg= (LinearLayout) convertView.findViewById(R.id.file_browser_thumb_bg);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Both texts default to not_set and stay so if the item at this position is null.
        String name = mContext.getString(R.string.not_set);
        String path = mContext.getString(R.string.not_set);
        AwesomeFile item = (AwesomeFile)data.get(position);
        if (item != null){
            if(item.isFolder()){           
               // Folders clear the background and the thumbnail click that a recycled file row may
               // have set.
               holder.thumb_bg.setBackgroundDrawable(null);
               holder.thumb_image.setOnClickListener(null);
               holder.thumb_image.setClickable(false);
                    // The parent entry shows the folder's full path as subtitle and uses CENTER
                    // scaling, unlike the CENTER_CROP of normal rows.
                    if (position == 0 && !isRoot){
                        name = "../";
                        path = item.getPath();
                        
                        holder.thumb_image.setScaleType(ImageView.ScaleType.CENTER);
                        holder.thumb_image.setImageResource(attrs.getResourceId(5, 0));
                    }  else {
                        name = item.getName();
                        // Normal folders show their parent path as subtitle, while files show
                        // their own path.
                        path = item.getParentPath();
                        holder.thumb_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Only types 0 and 1 set an image here; any other type sets none.
                        switch (item.getType()) {
                            case 0 :
                                holder.thumb_image.setImageResource(attrs.getResourceId(2, 0));
                            break;
                            case 1 :
                                holder.thumb_image.setImageResource(attrs.getResourceId(4, 0));
                            break;
                        }
                    } 
            } else {
                name = item.getName();
                path = item.getPath();
                // File rows set the background and visibility that folder rows clear, so a
                // recycled folder row looks right as a file row.
                holder.thumb_bg.setBackgroundResource(R.drawable.image_bg);
                holder.thumb_image.setVisibility(View.VISIBLE);
                holder.thumb_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.thumb_image.setImageResource(attrs.getResourceId(6, 0));
                if ( isLoadFileMode ){
                    // The position is captured as final, so the click reports the row it was bound
                    // for, always with checked = true.
                    holder.thumb_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ( onItemCheckedListener != null )
                                onItemCheckedListener.onItemChecked(true, position);
                        }
                    });
                }
            }
        } 
        holder.title.setText(name);
        holder.subtitle.setText(path);
        return convertView;
        
    }
    /**
     * Caches a row's child views so findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        TextView title;
        TextView subtitle;
        LinearLayout thumb_bg;
        TextView duration;
        ImageView thumb_image;
    }
    
    /**
     * Removes from the same list the caller passed in; List.remove throws for a position outside
     * the list.
     */
    public void removeItemAt(int position) {
        if ( data != null ) {
            data.remove(position);
        }
    }
    
    /**
     * May be set at any time, since clicks read the field when they happen.
     */
    public void setOnItemCheckedListener(OnItemCheckedListener onItemCheckedListener) {
        this.onItemCheckedListener = onItemCheckedListener;
    }

}
