/*
 * Builds request URLs for a static map image service and a street view image service as plain
 * strings; no network call is made here. Each URL starts with Constants.MapServices.BASE_URL,
 * followed by one of the two path constants. Query parameters for size, map type, markers or an
 * encoded path, and a key parameter come next. Polygon URLs encode their points with PolyUtil, and
 * circles are first turned into 360 points. All values are inserted as given, so callers pass
 * colours and map types in the form the service expects.
 */
package com.privotec.measuremap.library.imageutils;

import android.content.Context;

import com.privotec.measuremap.library.objects.PolygonInfo;
import com.privotec.measuremap.library.utils.Constants;
import com.privotec.measuremap.library.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;

public class StaticMapFetcher {
    private static final String TAG = "StaticMapFetcher";
    public static final String MAP_TYPE_SATELLITE = "satellite";
    public static final String MAP_TYPE_HYBRID = "hybrid";
    public static final String MAP_TYPE_MAP = "map";
    public static final String MAP_TYPE_ROAD = "roadmap";
    public static final String MAP_TYPE_TERRAIN = "terrain";
    /**
     * Paths under Constants.MapServices.BASE_URL, which is read at each call.
     */
    public static final String BASE_URL = "/maps/api/staticmap?";
    public static final String STREET_VIEW_BASE_URL = "/maps/api/streetview";
    private Context mContext;

    public StaticMapFetcher(Context context) {
        mContext = context;
    }

    public static String getPointImageUrl(int width, int height, int zoom, String pinColor, char label, String mapType, LatLng latLng) {
        // Example: pinColor "red", label 'a' and a point with fields 1.5 and 2.0 give
        // "markers=color:red|label:a|1.5,2.0". The same pair is reused as center.
        String path = "markers=color:" + pinColor + "|label:" + label + "|" + latLng.a + "," + latLng.b;

        return Constants.MapServices.BASE_URL + BASE_URL + "center=" + latLng.a + "," + latLng.b + "&zoom=" + zoom + "&scale=1&size=" + width + "x" + height + "&maptype=" + mapType + "&" + path + "&" + "sensor=false" + "&key=" + "YOUR_API_KEY";
    }

    public static String getPointImageUrl(int width, int height, int zoom, String mapType, LatLng latLng) {
        // Defaults to a red pin labelled 'a'.
        return getPointImageUrl(width, height, zoom, "red", 'a', mapType, latLng);
    }

    public static String getPolygonImageUrl(int width, int height, String mapType, PolygonInfo pInfo) {
        // Colours go through Utils.getHexFromColor and get a 0x prefix. The shape's points are
        // then appended after fillcolor as "|enc:" plus the encoded polyline.
        String path = new StringBuilder()
                .append(Constants.MapServices.BASE_URL).append(BASE_URL)
                .append("size=").append(width).append("x").append(height)
                .append("&").append("maptype=").append(mapType)
                .append("&").append("sensor=false")
                .append("&key=").append("YOUR_API_KEY")
                .append("&").append("path=color:0x").append(Utils.getHexFromColor(pInfo.getStrokeColor()))
                .append("|weight:").append(pInfo.getStrokeWidth())
                .append("|fillcolor:0x").append(Utils.getHexFromColor(pInfo.getFillColor()))
                .toString();

        // A shape matching none of the cases leaves the URL with style parameters but no points.
        switch (pInfo.getShape()){
            case PolygonInfo.SHAPE_CIRCLE: {
                // circle: approximate it with one point per degree
                LatLng center = pInfo.getCircleCenter();
                double radius = pInfo.getRadius();

                ArrayList<LatLng> points = new ArrayList<>();

                // Example: radius r around center C gives points at headings 0 through 359
                // degrees, each r metres from C.
                for (int angle = 0; angle < 360; angle++) {
                    points.add(SphericalUtil.computeOffset(center, radius, angle));
                }

                path = path + "|enc:" + PolyUtil.encode(points);

                break;
            }

            case PolygonInfo.SHAPE_POLYGON: {
                path = path + "|enc:" + PolyUtil.encode(pInfo.getPoints());
                break;
            }

            // Rectangles are encoded from getPoints the same way as polygons.
            case PolygonInfo.SHAPE_RECTANGLE: {
                path = path + "|enc:" + PolyUtil.encode(pInfo.getPoints());
                break;
            }
        }

        return path;
    }

    /**
     * Unlike the PolygonInfo overload, colours are appended exactly as given with no 0x prefix. A
     * null path yields a URL with style parameters only.
     */
    public static String getPolygonImageUrl(int width, int height, String mapType, String strokeColor,  int strokeWidth, String fillColor, ArrayList<LatLng> path) {
        String url = new StringBuilder()
                .append(Constants.MapServices.BASE_URL).append(BASE_URL)
                .append("size=").append(width).append("x").append(height)
                .append("&").append("maptype=").append(mapType)
                .append("&").append("sensor=false")
                .append("&key=").append("YOUR_API_KEY")
                .append("&").append("path=color:").append(strokeColor)
                .append("|weight:").append(strokeWidth)
                .append("|fillcolor:").append(fillColor)
                .toString();

        if (path != null) {
            url = url + "|enc:" + PolyUtil.encode(path);
        }

        return url;
    }


    /**
     * The street view path has no trailing '?', so this method adds one itself, unlike BASE_URL,
     * which already ends with one.
     */
    public static String getStreetViewImageUrl(int width, int height, int pitch, int heading, int fov, double latitude, double longitude) {
        return Constants.MapServices.BASE_URL + STREET_VIEW_BASE_URL + "?size=" + width + "x" + height + "&location=" + latitude + "," + longitude + "&" + "fov=" + fov + "&" + "heading=" + heading + "&" + "pitch=" + pitch + "&" + "sensor=false" + "&key=" + "YOUR_API_KEY";
    }

    public static String getStreetViewImageUrl(int width, int height, int heading, LatLng latLng) {
        // Uses pitch 0 and field of view 120, passing latLng.a and latLng.b as the latitude and
        // longitude arguments.
        return getStreetViewImageUrl(width, height, 0, heading, 120, latLng.a , latLng.b);
    }
}
