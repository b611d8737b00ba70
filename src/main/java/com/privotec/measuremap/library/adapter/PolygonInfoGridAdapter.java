/*
 * Fills a grid with one polygon_info_point_item cell per AwesomePoint from an AwesomePointsList.
 * Each cell shows the point's index, its coordinates in the unit chosen in private preferences,
 * altitude, angle and description, plus an address and a street view image that AddressWorker and
 * ImageWorker load on every bind. Cell buttons open an edit dialog that writes the description and
 * visibility flags back to the point and refreshes the grid, or start external map and street view
 * intents. The street view image size is computed in the constructor into static fields, so each
 * new adapter overwrites them for all instances.
 */
package com.privotec.measuremap.library.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.custom.AwesomePointsList;
import com.privotec.measuremap.library.imageutils.AddressWorker;
import com.privotec.measuremap.library.imageutils.ImageWorker;
import com.privotec.measuremap.library.imageutils.StaticMapFetcher;
import com.privotec.measuremap.library.main.BaseApp;
import com.privotec.measuremap.library.objects.AwesomePoint;
import com.privotec.measuremap.library.utils.Constants.CoordinateUnit;
import com.privotec.measuremap.library.utils.Constants.Ellipsoide;
import com.privotec.measuremap.library.utils.Constants.PrivatePrefs;
import com.privotec.measuremap.library.utils.Utils;
import com.dorsadex.android.custom.AwesomeSwitch;
import com.dorsadex.android.custom.robototextview.widget.RobotoEditText;

import java.text.NumberFormat;

import uk.me.jstott.jcoord.LatLng;
import uk.me.jstott.jcoord.OSRef;
import uk.me.jstott.jcoord.UTMRef;

public class PolygonInfoGridAdapter extends ArrayAdapter {

    private static final long ANIM_DEFAULT_SPEED = 1000;
    /**
     * Process-wide BaseApp instance, used for screen width, private preferences and distance
     * formatting.
     */
    private BaseApp app = BaseApp.getInstance();
    private LayoutInflater mLayoutInflater = null;
    private Context mContext;
    /**
     * Cell count and content come from this list, not from ArrayAdapter's own storage, which the
     * constructor leaves empty.
     */
    private AwesomePointsList mPoints;
    private SparseBooleanArray positionsMapper;
    private AddressWorker mAddressWorker;
    private ImageWorker mImageWorker;

    /**
     * Locale-aware formatter, capped at six fraction digits, for decimal degrees and grid eastings
     * and northings.
     */
    private NumberFormat nf;
    
    private static int STREETVIEW_IMAGE_WIDTH;
    private static int STREETVIEW_IMAGE_HEIGHT;
    
    public PolygonInfoGridAdapter(Context context, AwesomePointsList pins) {
        // No list is passed to ArrayAdapter and the -1 layout id is never used, because getCount
        // and getView are overridden.
        super(context, -1);
        mContext = context;
        mPoints = pins;
        mAddressWorker = new AddressWorker(context);
        mImageWorker = new ImageWorker(context);
        
        
        positionsMapper = new SparseBooleanArray();
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        nf = NumberFormat.getNumberInstance(BaseApp.currentLocale);
        nf.setMaximumFractionDigits(6);
        // Screen width split by the column count with integer division, e.g. 1080 px over 3
        // columns gives 360 px per image.
        STREETVIEW_IMAGE_WIDTH = app.mScreenWidth / context.getResources().getInteger(R.integer.polygon_info_cols);
        // A 100 dp height converted to pixels for the current screen density.
        STREETVIEW_IMAGE_HEIGHT = Utils.convertDipToPixels(mContext, 100f);
        
    }

    static class ViewHolder {
        TextView number;
        TextView description;
        TextView latitude;
        TextView longitude;
        TextView altitude;
        TextView angle;
        TextView address;
        TextView cSystem;
        ImageButton openAddress;
        ImageButton edit;
        ImageView imgStreetView;
    }
    
    @Override
    public int getCount() {
       return (mPoints == null) ? 0 : mPoints.size();
    }

    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The point is fetched before the view is prepared, so it is available to every click
        // listener created below.
        final AwesomePoint pin = mPoints.get(position);
        
        if(convertView==null){
            convertView=mLayoutInflater.inflate(R.layout.polygon_info_point_item, null); 
            holder = new ViewHolder();
            holder.number = (TextView) convertView.findViewById(R.id.info_pin_number);
            holder.description = (TextView) convertView.findViewById(R.id.info_pin_desc);
            holder.latitude = (TextView) convertView.findViewById(R.id.info_pin_lat_value);
            holder.longitude = (TextView) convertView.findViewById(R.id.info_pin_lon_value);
            holder.altitude = (TextView) convertView.findViewById(R.id.info_pin_alt_value);
            holder.angle = (TextView) convertView.findViewById(R.id.info_pin_angle_value);
            holder.address = (TextView) convertView.findViewById(R.id.info_pin_address_tv);
            holder.cSystem = (TextView) convertView.findViewById(R.id.pin_info_system_tv);
            holder.openAddress = (ImageButton) convertView.findViewById(R.id.info_pin_directions);
            holder.edit = (ImageButton) convertView.findViewById(R.id.info_pin_edit_ib);
            holder.imgStreetView = (ImageView) convertView.findViewById(R.id.info_pin_street_view_iv);
            convertView.setTag(holder);
        }else{
            
            holder = (ViewHolder)convertView.getTag();
        }
        // Load for every bind so recycled rows show the current point
        mAddressWorker.loadAddress(pin.getPosition(), holder.address);
        mImageWorker.loadImage(StaticMapFetcher.getStreetViewImageUrl(STREETVIEW_IMAGE_WIDTH, STREETVIEW_IMAGE_HEIGHT, 0, pin.getPosition()), holder.imgStreetView);
        // The label is the zero-based position, so the first point is shown as "0".
        holder.number.setText(position + "");
            // The unit defaults to UTM when no preference is stored; a stored value that matches
            // no case writes no coordinate text.
            switch(app.privatePrefs.getInt(PrivatePrefs.KEY_COORDINATE_UNIT, CoordinateUnit.UNIT_UTM)){
            case CoordinateUnit.UNIT_DECIMAL:
                // For example, 52.1234567 in an English locale is shown as "52.123457".
                holder.latitude.setText(nf.format(pin.latitude) + "");
                holder.longitude.setText(nf.format(pin.longitude) + "");
                holder.cSystem.setText("DEC");
                break;
            case CoordinateUnit.UNIT_DMS:
                holder.latitude.setText(Utils.decimalToDMS(pin.latitude));
                holder.longitude.setText(Utils.decimalToDMS(pin.longitude));
                holder.cSystem.setText("DMS");
                break;
            case CoordinateUnit.UNIT_DM:
                holder.latitude.setText(Utils.decimalToDM(pin.latitude));
                holder.longitude.setText(Utils.decimalToDM(pin.longitude));
                holder.cSystem.setText("DM");
                break;
            case CoordinateUnit.UNIT_UTM:
                // The stored datum index picks matching entries from the parallel radius and
                // eccentricity arrays, defaulting to index 0.
                int datumIndex = app.privatePrefs.getInt(PrivatePrefs.KEY_SETTING_UTM_DATUM,0);
                UTMRef utmRef = Utils.toUTMRef(pin.getPosition(), Ellipsoide.EQUATORIAL_RADIUS[datumIndex], Ellipsoide.ECCENTRICITY_SQUARED[datumIndex]);
                holder.latitude.setText(nf.format(utmRef.getEasting()) + "");
                // In UTM mode the latitude field shows the easting and the longitude field shows
                // the northing followed by the zone, e.g. "5800000  33U".
                holder.longitude.setText(nf.format(utmRef.getNorthing()) +"  "+utmRef.getLngZone()+utmRef.getLatZone());
                holder.cSystem.setText("UTM");
                break;
            case CoordinateUnit.UNIT_OS:
                // Converted with jcoord to British National Grid easting and northing.
                LatLng latlng = new LatLng(pin.latitude,pin.longitude);
                OSRef osRef = latlng.toOSRef();
                holder.latitude.setText(nf.format(osRef.getEasting()) + "");
                holder.longitude.setText(nf.format(osRef.getNorthing()) + "");
                holder.cSystem.setText("OS");
                break;
            }
            // Altitude is narrowed to float and formatted by BaseApp with 4 passed as its second
            // argument.
            holder.altitude.setText(app.getIntermediateDistanceString((float)pin.altitude,4) + "");
            // The angle is followed by a degree sign.
            holder.angle.setText(pin.getAngle() + "\u00b0");
            
            final String description = pin.getDescription();
            // A null description is shown as empty text.
            holder.description.setText(description == null ? "" : description);

        
        
        // Listeners are replaced on every bind so a recycled cell acts on the point it currently
        // shows.
        holder.openAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInGoogleMaps(pin.latitude, pin.longitude);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPinEditDescription(pin);
            }
        });
        holder.imgStreetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStreetView(pin.latitude, pin.longitude);
            }
        });
        return convertView;
    }
    
    /**
     * Opens a dialog filled with the point's description and its map and report flags; only Save
     * writes changes back, and a null point opens nothing.
     */
    final void showPinEditDescription(final AwesomePoint pin){
        if ( pin !=  null){
            View view = mLayoutInflater.inflate(R.layout.pin_description_dialog,null);
            final RobotoEditText descriptionEdit = (RobotoEditText) view.findViewById(R.id.info_pin_desc_et);
            final AwesomeSwitch switchMap = (AwesomeSwitch)view.findViewById(R.id.info_pin_desc_show_map);
            final AwesomeSwitch switchRaport = (AwesomeSwitch)view.findViewById(R.id.info_pin_desc_show_report);
            String description = pin.getDescription();
            if ( description != null)
                descriptionEdit.setText(description);
            switchMap.setChecked(pin.showDescription);
            switchRaport.setChecked(pin.showInReport);
            AlertDialog dialog = new AlertDialog.Builder(mContext)
            .setCancelable(true)
            .setView(view)
            .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pin.showInReport = switchRaport.isChecked();
                    pin.setDescriptionVisible(switchMap.isChecked());
                    pin.setDescription(descriptionEdit.getText().toString());
                    // Runs after the point is updated so the grid rebinds and shows the new
                    // description.
                    notifyDataSetChanged();
                    
                }
            })
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                
                // Cancel leaves the point unchanged and only closes the dialog.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    
                }
            })
            .create();
            dialog.show();
          }
    }

    public void showInGoogleMaps(double latitude,double longitude){
        String uri = "geo:" + latitude + "," + longitude;
        // For 48.1, 11.5 this builds geo:48.1,11.5?q=48.1%2C11.5(Label)&z=16, since Uri.encode
        // escapes the comma but leaves the parentheses.
        String url = uri + "?q=" + Uri.encode(latitude + "," + longitude + "(Label)") + "&z=16";
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,  Uri.parse(url) );
        mContext.startActivity(intent);
    }
    
    /**
     * A null position is ignored, so no intent is started.
     */
    public void showInGoogleMaps(com.google.android.gms.maps.model.LatLng gps){
        if ( gps != null){
            showInGoogleMaps(gps.latitude, gps.longitude);
        }
    }
    
    /**
     * Starts an ACTION_VIEW intent on a google.streetview URI built from the coordinates, with
     * fixed cbp and mz parameters.
     */
    public void showStreetView(double latitude,double longitude){
        Intent intent = new Intent(Intent.ACTION_VIEW, 
                Uri.parse("google.streetview:cbll="+latitude+","+longitude+"&cbp=1,99.56,,1,-5.27&mz=21") );
        mContext.startActivity(intent);
    }
}
