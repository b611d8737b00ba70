/*
 * Draws a line of LatLng points on the map and keeps its length in meters. The shared app supplies
 * preferences and the map. The first addPoint or setPoints call builds the options from those
 * preferences, and the map line is then made from the options. Setters push each change to both
 * the live line and the options, so both stay in step. The flags canAddPoint and canUpdate can
 * freeze adding points and recomputing the length.
 */
package com.privotec.measuremap.library.objects;

import android.graphics.Color;

import com.privotec.measuremap.library.main.BaseApp;
import com.privotec.measuremap.library.utils.Constants.PrivatePrefs;
import com.privotec.measuremap.library.utils.Logger;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;

import java.util.List;

public class Path
{
    /**
     * Shared BaseApp instance that supplies both privatePrefs and mMap.
     */
    private BaseApp app = null;
  
    /**
     * Both stay null until the first point arrives, and remove sets both back to null.
     */
    private PolylineOptions options = null;
    private Polyline polyline = null;
    /**
     * Meters computed by SphericalUtil; it is zero after remove.
     */
    public double length = 0;

    private int width;
    private int color;

    private static final int DEF_WIDTH = 10;

    /**
     * When false, addPoint does nothing, so neither the line nor the length changes.
     */
    public boolean canAddPoint = true;
    /**
     * When false, length keeps its last value.
     */
    public boolean canUpdate = true;

    public Path()
    {
        this.app = BaseApp.getInstance();

        // Read only once here, so later preference changes reach this path only through setWidth,
        // setColor or refreshUi.
        this.width = this.app.privatePrefs.getInt(PrivatePrefs.KEY_LINE_WIDTH, DEF_WIDTH);
        this.color = this.app.privatePrefs.getInt(PrivatePrefs.KEY_LINE_COLOR, Color.RED);
    }

    public void addPoint(LatLng point)
    {
        if(canAddPoint)
        {
            if (this.options == null)
    		{
                // The first point also sets the two boolean preferences plus the stored color and
                // width.
                this.options = new PolylineOptions()
                               .a(point)
                               .a(this.app.privatePrefs.getBoolean(PrivatePrefs.KEY_SHOW_POLYGONS, true))
                               .b(this.app.privatePrefs.getBoolean(PrivatePrefs.KEY_SETTING_GEODESIC, false))
                               .a(this.color)
                               .a((float) this.width);
    		}
    		else
    		{
                this.options.a(point);
    		}

            // The map line is created once. After that, the list it returns gets the new point and
            // is handed back to it.
            if (this.polyline == null)
            {
                this.polyline = this.app.mMap.a(this.options);
            }
            else
            {
                List<LatLng> points = this.polyline.b();
                points.add(point);

                this.polyline.a(points);
            }

            this.updateLength();
        }
    }

    public int getColor()
    {
        // With no line yet, this reads the preference, not the color field.
        return this.polyline != null ? this.polyline.d() :
               this.app.privatePrefs.getInt(PrivatePrefs.KEY_LINE_COLOR, Color.RED);
    }

    public double getLength()
    {
        return this.length;
    }

    public float getWidth()
    {
        // With no line yet, this gives DEF_WIDTH (10), whatever the preference says.
        return this.polyline != null ? this.polyline.c() : DEF_WIDTH;
    }

    public void refreshUi()
    {
        if(this.polyline != null)
	    {
	        this.polyline.a(this.app.privatePrefs.getBoolean(PrivatePrefs.KEY_SHOW_POLYGONS, true));
	        this.polyline.b(this.app.privatePrefs.getBoolean(PrivatePrefs.KEY_SETTING_GEODESIC, false));
	        this.polyline.a(this.color);
	        this.polyline.a((float) this.width);
	    }
	    else if(this.options != null)
	    {
	        // No line exists yet, so only the options take the current settings.
	        this.options.b(this.app.privatePrefs.getBoolean(PrivatePrefs.KEY_SETTING_GEODESIC, false))
	                    .a(this.app.privatePrefs.getBoolean(PrivatePrefs.KEY_SHOW_POLYGONS, true))
	                    .a(this.color)
	                    .a((float) this.width);
	    }
    }

    public void remove()
    {
        // With the options gone, the next addPoint starts a fresh line.
        if (this.options != null) this.options = null;

        if (this.polyline != null)
        {
            this.polyline.a();
            this.polyline = null;
        }

        this.length = 0;
    }

    public void setColor(int color)
    {
        if (this.polyline != null) this.polyline.a(color);
        if (this.options != null) this.options.a(color);

        // Stored so that options built later use this color.
        this.color = color;
    }

    public void setGeodesic(boolean geodesic)
    {
        if (this.polyline != null) this.polyline.b(geodesic);
        if (this.options != null) this.options.b(geodesic);
    }

    public void setPoints(List<LatLng> points)
    {
        // The options are replaced as a whole, while an existing line is reused and only gets the
        // new points.
        this.options = new PolylineOptions()
                       .a(points)
                       .a(this.app.privatePrefs.getBoolean(PrivatePrefs.KEY_SHOW_POLYGONS, true))
                       .b(this.app.privatePrefs.getBoolean(PrivatePrefs.KEY_SETTING_GEODESIC, false))
                       .a(this.color)
                       .a((float) this.width);

        if (this.polyline == null)
            this.polyline = this.app.mMap.a(this.options);
        else
            this.polyline.a(points);

        this.updateLength();
    }

    public void setVisible(boolean visible)
    {
        if (this.polyline != null) this.polyline.a(visible);
        if (this.options != null) this.options.a(visible);
    }

    public void setWidth(int width)
    {
        if (this.polyline != null) this.polyline.a((float) width);
        if (this.options != null) this.options.a((float) width);

        this.width = width;
    }

    public void updateLength()
    {
        if(this.canUpdate)
        {
            Logger.i("Path", "updating length");
            // This reads the line's own point list. For example, points (0,0) and (0,1) give about
            // 111195 meters.
            this.length = SphericalUtil.computeLength(this.polyline.b());
        }
    }
}
