/*
 * Static helpers for a map measuring app, with no shared state, so any method can be called on its
 * own and in any order. Planar helpers treat latitude as x and longitude as y in raw degrees,
 * while the spherical ones delegate to SphericalUtil and Location. The area methods turn degrees
 * into metres through getLatitudeInMeters and getLongitudeInMeters.
 * computePerpendicularPointFrom3rdRandomPoint builds on computePerpendicularHeight and isLeft, and
 * getPolygonArea1 on getPolygonCenter and getPolygonArea(base, height). Formatting, UTM
 * projection, view sizing, font and network helpers (elevation lookup, connectivity probe) round
 * out the class.
 */
package com.privotec.measuremap.library.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privotec.measuremap.library.objects.Label;
import com.privotec.measuremap.library.objects.PolygonInfo;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.maps.android.SphericalUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import uk.me.jstott.jcoord.RefEll;
import uk.me.jstott.jcoord.UTMRef;

public class Utils {

    public static final double EARTH_RADIUS = 6367445.0;

    /**
     * Walks the view tree depth first, setting tf on every TextView it finds, including subclasses
     * such as buttons and edit texts, at any nesting depth.
     */
    public static void applyCustomFont(ViewGroup group, Typeface tf) {
        final int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            // Containers are tested first, so a view that is both a ViewGroup and a TextView would
            // be recursed into rather than restyled.
            if (child instanceof ViewGroup) {
                applyCustomFont((ViewGroup) child, tf);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(tf);
            }
        }
    }

    /**
     * True only on exact double equality of both coordinates, with no tolerance, so points that
     * differ by rounding compare as different; a null argument throws NullPointerException.
     */
    public static boolean comparePoints(LatLng firstPoint, LatLng secondPoint){
        if(firstPoint.latitude == secondPoint.latitude && firstPoint.longitude == secondPoint.longitude){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Reflects secondPoint through the midpoint of the diagonal from firstPoint to thirdPoint,
     * which equals first + third - second in raw degrees. Example: (0,0), (0,1), (1,1) gives
     * midpoint (0.5,0.5) and a result of (1,0).
     */
    public static LatLng computeFourthRectanglePoint(LatLng firstPoint, LatLng secondPoint, LatLng thirdPoint){
        double middleX = (firstPoint.latitude + thirdPoint.latitude)/2;
        double middleY = (firstPoint.longitude + thirdPoint.longitude)/2;
        LatLng midPoint = new LatLng(middleX, middleY);
        double diagonalX = midPoint.latitude*2 - secondPoint.latitude;
        double diagonalY = midPoint.longitude*2 - secondPoint.longitude;
        return new LatLng(diagonalX, diagonalY);
    }

    public static LatLng compute3rdPointInRectangle(LatLng firstPoint, LatLng secondPoint, LatLng target){
        // The corner after secondPoint: from secondPoint at right angles to the first side, as far
        // as target lies from the line through the first side, on target's side of that line.
        double sideHeading = SphericalUtil.computeHeading(secondPoint, firstPoint);
        double targetHeading = SphericalUtil.computeHeading(secondPoint, target);
        // Only the part of the distance to target that lies across the side is kept. Example: a
        // target 10 m away at 90 degrees from the side heading gives 10, and one at 30 degrees
        // gives 5. A target on the line gives 0, returning secondPoint itself.
        double distance = SphericalUtil.computeDistanceBetween(secondPoint, target)
                * Math.sin(Math.toRadians(targetHeading - sideHeading));
        // A negative distance goes the opposite way, to the left of the side.
        return SphericalUtil.computeOffset(secondPoint, distance, sideHeading + 90);
    }

    public static double computeAngle(LatLng firstPoint, LatLng secondPoint, LatLng thirdPoint, boolean inside){
        // The angle at secondPoint between the lines to firstPoint and thirdPoint, 0 to 180
        // degrees; outside it is the rest of the full turn.
        double angle = Math.abs(SphericalUtil.computeHeading(secondPoint, firstPoint)
                - SphericalUtil.computeHeading(secondPoint, thirdPoint)) % 360;
        // Folds the heading difference into 0..180. Example: headings 170 and -170 give 340,
        // folded to 20; with inside false the result is 340.
        if (angle > 180) {
            angle = 360 - angle;
        }
        return inside ? angle : 360 - angle;
    }

    /**
     * Uses the line y = slope*x + intercept through the first two points and divides the
     * point-line distance by sqrt(slope^2 + 1), so the result is in degrees, not metres. Example:
     * (0,0), (1,1), (0,1) gives |0 - 1 + 0| / sqrt(2) = 0.7071. The first two points need
     * different latitudes, or the slope becomes infinite.
     */
    public static double computePerpendicularHeight(LatLng firstPoint, LatLng secondPoint, LatLng thirdPoint){
        // Distance from the third point to the line through the first two points
        double slopeAB = (secondPoint.longitude - firstPoint.longitude)/(secondPoint.latitude - firstPoint.latitude);
        double interceptAB = firstPoint.longitude - (slopeAB * firstPoint.latitude);
        double a = -1;
        double b = interceptAB;
        double c = slopeAB;
        final double shortestDistance = Math.abs(c * thirdPoint.latitude - thirdPoint.longitude + b);
        final double slopeDistance = Math.sqrt(Math.pow(slopeAB, 2) + Math.pow(a, 2));
        return shortestDistance/slopeDistance;
    }

    /**
     * Distance from firstPoint to the line through ThirdPoint that is perpendicular to AB, which
     * is the length of (third - first) projected onto AB, in degrees. Example: (0,0), (1,1), (2,0)
     * gives slope 1, mperp -1 and intercept 2, so 2 / sqrt(2) = 1.414.
     */
    public static double computePerpendicularHeight2(LatLng firstPoint, LatLng secondPoint, LatLng ThirdPoint){
        double sab = ((secondPoint.longitude - firstPoint.longitude) / (secondPoint.latitude - firstPoint.latitude));
        double mperp = -1 / sab;
        double intercept = ThirdPoint.longitude - (mperp * ThirdPoint.latitude);
        return Math.abs((mperp * firstPoint.latitude) - firstPoint.longitude + intercept) / Math.sqrt(Math.pow(mperp, 2) + 1);
    }

    /**
     * Steps from the second point along the perpendicular to the line from the first to the second
     * point, by the distance of midPoint from that line. The step direction is picked by isLeft.
     * Example: (0,0), (1,1), midPoint (0,1) gives height 0.7071, isLeft true and a result of (1.5,
     * 0.5).
     */
    public static LatLng computePerpendicularPointFrom3rdRandomPoint(LatLng LatitudePointOriginal, LatLng LatitudePointMouseCoord, LatLng midPoint){
        double sideAb = computePerpendicularHeight(LatitudePointOriginal, LatitudePointMouseCoord, midPoint);
        double tempPerp = (LatitudePointMouseCoord.longitude-LatitudePointOriginal.longitude)/(LatitudePointMouseCoord.latitude-LatitudePointOriginal.latitude);
        double mPerp = (-1)/tempPerp;
        boolean isLeft = isLeft(LatitudePointOriginal,LatitudePointMouseCoord,midPoint);
        double xPoint;
        // A step of length sideAb along a line of slope mPerp moves latitude by sideAb /
        // sqrt(mPerp^2 + 1). Left raises the latitude and otherwise it falls.
        if (isLeft){
            xPoint = LatitudePointMouseCoord.latitude + sideAb/(Math.sqrt( Math.pow(mPerp,2)+1));
        }
        else{
            xPoint = LatitudePointMouseCoord.latitude - sideAb/(Math.sqrt( Math.pow(mPerp,2)+1));
        }
        // Longitude is read off the perpendicular line through the second point, so the result
        // stays on that line.
        double yPoint = mPerp*xPoint + LatitudePointMouseCoord.longitude - mPerp*LatitudePointMouseCoord.latitude;
        return new LatLng(xPoint, yPoint);
    }

    /**
     * Intersects the line through firstPoint perpendicular to AB with the line through thirdPoint
     * parallel to AB. This is the rectangle corner beside firstPoint when AB is one side and
     * thirdPoint lies on the opposite side. Example: (0,0), (1,1), (0,2) gives (-1,1).
     */
    public static LatLng computePerpendicularPointFrom3rdRandomPoint2(LatLng firstPoint,
                                                                      LatLng secondPoint, LatLng thirdPoint){
        double slopeAB = (secondPoint.longitude - firstPoint.longitude)/(secondPoint.latitude - firstPoint.latitude);
        double slopeCD = (-1 / slopeAB);
        double interceptA = firstPoint.longitude - firstPoint.latitude * slopeCD;
        double interceptC = thirdPoint.longitude - thirdPoint.latitude * slopeAB;
        // Solves slopeAB*x + interceptC = slopeCD*x + interceptA for the shared y. x is then
        // recovered from the parallel line, which needs a nonzero slopeAB.
        double yPoint = (interceptA * slopeAB - interceptC * slopeCD) / (slopeAB - slopeCD);
        double xPoint = (yPoint - thirdPoint.longitude + thirdPoint.latitude * slopeAB) / slopeAB;
        return new LatLng(xPoint, yPoint);
    }

    /**
     * Moves from the second point along the perpendicular to AB by distance in degree units,
     * lowering the latitude for a positive distance. Example: (0,0), (1,1) with distance 1.4142
     * gives mPerp -1 and a result of (0,2).
     */
    public static LatLng computePerpendicularPointWithDistance(LatLng LatitudePointOriginal, LatLng LatitudePointMouseCoord, double distance){
        double tempPerp = (LatitudePointMouseCoord.longitude-LatitudePointOriginal.longitude)/(LatitudePointMouseCoord.latitude-LatitudePointOriginal.latitude);
        double mPerp = (-1)/tempPerp;
        double xPoint;
        // Dividing by sqrt(1 + mPerp^2) turns the length along the line into its latitude
        // component.
        xPoint = LatitudePointMouseCoord.latitude - distance/(Math.sqrt( 1+Math.pow(mPerp,2)));
        double yPoint = mPerp*xPoint + LatitudePointMouseCoord.longitude - mPerp*LatitudePointMouseCoord.latitude;
        return new LatLng(xPoint, yPoint);
    }

    public static double convertDegToRad(double deg){
        double rad = deg/180.0*Math.PI;
        return rad;
    }

    /**
     * Scales by screen density and rounds half up. Example: density 2.0 and 10.3 dip give 20.6 +
     * 0.5, truncated to 21.
     */
    public static int convertDipToPixels(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5F);
    }

    /**
     * Combines degrees, minutes and seconds, negating only for exactly "W" or "S". Lower case or a
     * null hemisphere stays positive. Example: "S", 33, 52, 12 gives -(33 + 0.8667 + 0.0033) =
     * -33.87.
     */
    public static double convertDmsToDecimal(String hemisphere, double degree, double minute, double second) {

        double latLng = 0;

        int sign = 1;
        if(hemisphere != null) {
            if (hemisphere.equals("W") || hemisphere.equals("S")) {
                sign = -1;
            }
        }

        // Degrees and minutes are floored, so any fraction in them is dropped, while seconds keep
        // theirs.
        latLng = sign * (Math.floor(degree) + Math.floor(minute) / 60 + second / 3600);

        return latLng;
    }

    /**
     * Uses the same density formula as convertDipToPixels, so px is treated as a dp value and
     * multiplied, not divided.
     */
    public static int convertPixelsFromDp(Context context, float px){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px * scale + 0.5f);
    }

    public static double convertRadToDeg(double rad){
        double deg = rad/ Math.PI*180.0;
        return deg;
    }

    /**
     * Truncates toward zero, so minutes are cut, not rounded. Example: 12.75 gives "12°45'", and
     * -0.5 gives deg 0 and mins -30, shown as "-0°30'".
     */
    public static String decimalToDM(double coordinates){
        //gets the degrees
        int deg = (int) coordinates;
        //gets minutes and seconds left over and turn them to minutes
        double mins = (coordinates%1) * 60;
        String degreesIcon = "\u00b0";
        String minutesIcon = "'";

        // A coordinate between -1 and 0 has deg 0, which carries no sign, so "-" is prepended.
        // Negative minutes are printed as their absolute value.
        return (coordinates < 0 && deg == 0 ? "-" : "") + String.valueOf(deg) + degreesIcon + String.valueOf((int) mins < 0 ? (int) mins * (-1) : (int) mins) + minutesIcon;
    }

    /**
     * Example: 10.2578125 gives mins 15.46875 and secs 28.125, truncated to "10°15'28\"". Values
     * whose fraction is not exact in binary can lose one second to truncation.
     */
    public static String decimalToDMS(double coordinates){
        //gets the degrees
        int deg = (int) coordinates;
        //gets minutes and seconds left over and turn them to minutes
        double mins = (coordinates%1) * 60;
        double secs = (mins%1)*60;
        String degreesIcon = "\u00b0";
        String minutesIcon = "'";
        String secondsIcon = "\"";

        return (coordinates < 0 && deg == 0 ? "-" : "") + String.valueOf(deg) + degreesIcon + String.valueOf((int) mins < 0 ? (int) mins * (-1) : (int) mins) + minutesIcon + String.valueOf((int) secs < 0 ? (int) secs * (-1) : (int) secs) + secondsIcon;
    }

    /**
     * Compares squared side lengths in raw degrees to find which vertex holds the right angle,
     * then adds the two sides meeting there to complete the rectangle. Returns null when no right
     * angle is found.
     */
    public static LatLng findFourthVertix(LatLng firstPoint, LatLng secondPoint, LatLng thirdPoint){
        double ab = Math.pow((secondPoint.latitude - firstPoint.latitude ), 2) + Math.pow((secondPoint.longitude - firstPoint.longitude ), 2);
        double bc = Math.pow((thirdPoint.latitude - secondPoint.latitude ), 2) + Math.pow((thirdPoint.longitude - secondPoint.longitude ), 2);
        double ac = Math.pow((firstPoint.latitude - thirdPoint.latitude ), 2) + Math.pow((firstPoint.longitude- thirdPoint.longitude ), 2);

        // The Pythagoras test for a right angle allows for rounding, relative to the longest side.
        if ( Math.abs(ab + bc - ac) < 1e-9 * ac ) {
            // Right angle at secondPoint: the fourth corner is firstPoint + (third - second).
            // Example: (0,0), (0,1), (1,1) gives ab 1, bc 1 and ac 2, so the result is (1,0).
            double l1,l2;
            l1 = thirdPoint.latitude - secondPoint.latitude;
            l2 = thirdPoint.longitude - secondPoint.longitude;
            return new LatLng(firstPoint.latitude + l1, firstPoint.longitude + l2);
        }else if (Math.abs(ab + ac - bc) < 1e-9 * bc) {
            // Right angle at firstPoint: the fourth corner is secondPoint + (third - first).
            double l1,l2;
            l1 = thirdPoint.latitude - firstPoint.latitude;
            l2 = thirdPoint.longitude - firstPoint.longitude;
            return new LatLng(secondPoint.latitude+l1, secondPoint.longitude+l2);
        }else if (Math.abs(bc + ac - ab) < 1e-9 * ab) {
            // Right angle at thirdPoint: the fourth corner is firstPoint + (second - third).
            double l1,l2;
            l1 = secondPoint.latitude - thirdPoint.latitude;
            l2 = secondPoint.longitude - thirdPoint.longitude;
            return new LatLng(firstPoint.latitude + l1, firstPoint.longitude + l2);
        }else {
            // Also reached when all three points coincide, since each tolerance is then 0 and no
            // strict comparison passes.
            return null;
        }
    }

    /**
     * Blocks the calling thread on a synchronous HTTP request to the elevation XML service and
     * reads the number between the first elevation tags. Any exception, a missing entity or a
     * missing tag leaves the NaN default. The client is shut down in finally on every path.
     */
    public static double getAltitude(LatLng coordinates) {
        double elevation = Double.NaN;
        HttpClient httpClient = new DefaultHttpClient();
        try{
            HttpContext localContext = new BasicHttpContext();
            String url = Constants.MapServices.BASE_URL + "/maps/api/elevation/"
                    + "xml?locations=" + String.valueOf(coordinates.latitude)
                    + "," + String.valueOf(coordinates.longitude)
                    + "&sensor=true";
            HttpGet httpGet = new HttpGet(url);
            HttpResponse response = httpClient.execute(httpGet, localContext);
            HttpEntity entity = response.getEntity();
            if(entity != null){
                InputStream instream = entity.getContent();
                int r;
                StringBuffer responseString = new StringBuffer();
                // Each byte is appended as one char, which suits the ASCII digits being extracted.
                while ((r = instream.read()) != -1) {
                    responseString.append((char) r);
                }
                String tagOpen = "<elevation>";
                String tagClose = "</elevation>";
                // Only the first elevation element is read, matching the single location in the
                // query.
                if (responseString.indexOf(tagOpen) != -1) {
                    int start = responseString.indexOf(tagOpen) + tagOpen.length();
                    int end = responseString.indexOf(tagClose);
                    String value = responseString.substring(start, end);
                    elevation = Double.parseDouble(value);
                }
                // An exception while reading skips this close; the shutdown below drops the
                // connection then.
                instream.close();
            }


        } catch (ClientProtocolException e){
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        // NaN means no value; callers must test it with Double.isNaN, because NaN equals nothing,
        // not even itself.
        return elevation;
    }

    public static double getCircleArea(double Radius){
        return Math.PI * Math.pow(Radius, 2);
    }

    public static double getCirclePerimeter(double Radius){
        return 2 * Math.PI * Radius;
    }

    /**
     * Returns 361 points at each whole-degree heading from 0 to 360, with radius in metres. The
     * first and last points coincide, closing the ring. A null center yields null, not an empty
     * list.
     */
    public static ArrayList getCirclePoints(LatLng center, double radius) {
        ArrayList arrayPosition = null;
        if(center != null){
            arrayPosition = new ArrayList();

            // one point per degree around the center
            for (int i = 0; i <= 360; i++){
                // computeOffset moves along the sphere, so the ring is round on the ground rather
                // than in degrees.
                LatLng nextPoint = SphericalUtil.computeOffset(center, radius, i);
                arrayPosition.add(nextPoint);
            }
        }

        return arrayPosition;
    }

    /**
     * Wraps text in an HTML font tag and parses it. color is any value the font tag accepts, such
     * as "#ff0000", and markup inside text is parsed as well.
     */
    public static Spanned getColoredString(String text, String color){
        return Html.fromHtml("<font color='" +color+ "'>" +text+ "</font>");
    }

    /**
     * Uses Location.distanceTo, which gives metres on the WGS84 ellipsoid rather than a planar
     * degree distance. The empty provider string only satisfies the Location constructor.
     */
    public static double getDistanceBetween(LatLng startPoint, LatLng endPoint){
        double lng = startPoint.longitude;
        double lat = startPoint.latitude;

        double lng2 = endPoint.longitude;
        double lat2 = endPoint.latitude;

        Location locationA = new Location("");
        locationA.setLatitude(lat);
        locationA.setLongitude(lng);

        Location locationB = new Location("");
        locationB.setLatitude(lat2);
        locationB.setLongitude(lng2);
        // distanceTo returns a float, so the result carries float precision widened to double.
        double distance = locationA.distanceTo(locationB);
        return distance;
    }

    public static String getHexFromColor(int color){
        // The six RGB digits, with the alpha dropped and leading zeros kept.
        return String.format("%06x", color & 0xffffff);
    }

    /**
     * Keeps all eight digits, alpha first. Example: 0x80FF0000 gives "80ff0000"; %x prints
     * negative ints as their unsigned bit pattern, so there is no minus sign.
     */
    public static String getHexFromColorWithAlpha(int color){
        return String.format("%08x", color);
    }

    /**
     * Swaps the red and blue bytes, between Android's aarrggbb and KML's aabbggrr.
     */
    public static int swapRedBlue(int color){
        // Example: 0x80112233 keeps 0x80002200, moves 0x33 up to 0x330000 and 0x11 down, giving
        // 0x80332211. The mask after the shift drops the sign bits an arithmetic shift brings in.
        return (color & 0xff00ff00) | ((color & 0xff) << 16) | ((color >> 16) & 0xff);
    }

    // meters per degree at the equator
    public static double getLatitudeInMeters(double latitude){
        // This is 2 * PI * 6378137 / 360, the length of one degree on the equator. A degree of
        // longitude shrinks with the cosine of the latitude it is taken at.
        return 111319.49079327358 * latitude;
    }

    /**
     * Example: 1 degree of longitude at latitude 60 gives 111319.49 * 0.5 = 55659.75 m.
     */
    public static double getLongitudeInMeters(double longitude, double latitude){
        return 111319.49079327358 * longitude * Math.cos(Math.toRadians(latitude));
    }

    /**
     * Half of base times height, the same as getTriangleArea(base, height).
     */
    public static double getPolygonArea(double base, double height){
        return (base * height) / 2;
    }

    /**
     * SphericalUtil.computeArea returns square metres on the sphere. Any exception, including a
     * null polygon or polygon.polygon, is swallowed and reported as 0.
     */
    public static double getPolygonArea(PolygonInfo polygon) {
        double polygonArea = 0;
        try {
            polygonArea = SphericalUtil.computeArea(polygon.polygon.getPoints());
        } catch (Exception e ){

        }
        return polygonArea;
    }

    /**
     * Runs only with at least one distance label. It takes the metres from the bounding box center
     * of the polygon to the first label's marker and the sum of every label's distanceArea, then
     * returns half their product.
     */
    public static double getPolygonArea1(PolygonInfo polygonInfo) {
        double sum = 0, polygonArea = 0;

        if(polygonInfo != null && polygonInfo.distanceLabels != null && polygonInfo.distanceLabels.size() > 0) {
            LatLng polygonCentroid = getPolygonCenter(polygonInfo.polygon);
            Location locationA = new Location("");
            locationA.setLatitude(polygonCentroid.latitude);
            locationA.setLongitude(polygonCentroid.longitude);

            Label distanceLabel = (Label) polygonInfo.distanceLabels.get(0);
            LatLng centroidPoint = distanceLabel.marker.getPosition();

            Location locationB = new Location("");
            locationB.setLatitude(centroidPoint.latitude);
            locationB.setLongitude(centroidPoint.longitude);
            double distance = locationA.distanceTo(locationB);

            if(polygonInfo.polygon != null) {
                for (int i = 0; i < polygonInfo.distanceLabels.size(); i++) {

                    Label distanceLabelVert = (Label) polygonInfo.distanceLabels.get(i);
                    sum += distanceLabelVert.distanceArea;
                }
            }

            // Passes the center-to-label distance as base and the summed label values as height to
            // the base-height formula.
            polygonArea = getPolygonArea(distance, sum);
        }

        return polygonArea;
    }

    public static double getPolygonArea2(PolygonInfo polygon){
        List<LatLng> vertices = polygon.polygon.getPoints();

        double area = 0;
        // Both loops stop at size - 1, so the closing edge is counted only when the ring ends with
        // a copy of its first point.
        for (int i = 0; i < vertices.size()-1; i++) {
            LatLng p1 = vertices.get(i);
            LatLng p2 = vertices.get(i + 1);

            double lat1 = Utils.getLatitudeInMeters(p1.latitude);
            double long2 = Utils.getLongitudeInMeters(p2.longitude, p2.latitude);

            area = area + lat1 * long2;
        }

        for (int i = 0; i < vertices.size()-1; i++) {
            LatLng p1 = vertices.get(i);
            LatLng p2 = vertices.get(i + 1);

            double long1 = Utils.getLongitudeInMeters(p1.longitude, p1.latitude);
            double lat2 = Utils.getLatitudeInMeters(p2.latitude);

            area = area - long1 * lat2;
        }
        // Shoelace formula on metres, each longitude scaled at its own latitude. For the unit
        // square (0,0),(0,1),(1,1),(1,0),(0,0) in degrees, the result is about 111319.49 squared,
        // or roughly 1.239e10.
        return Math.abs(area) / 2;
    }

    /**
     * Signed shoelace area in square metres, using the same degree-to-metre scaling as
     * getPolygonArea2. The sign follows vertex order: the square (0,0),(0,1),(1,1),(1,0) gives
     * about +1.239e10, and the reverse order gives the negative.
     */
    public static double getPolygonArea3(PolygonInfo polygon){
        double area = 0; // Accumulates area in the loop
        List<LatLng> polygonPts = polygon.polygon.getPoints();
        // Drops the last point, which is expected to repeat the first. The list from getPoints is
        // changed in place here.
        polygonPts.remove(polygonPts.size()-1);
        // i trails j and starts at the last vertex, so the first pair is the closing edge back to
        // vertex 0.
        for (int i = polygonPts.size()-1, j = 0; j < polygonPts.size(); i=j, j++) {
            double lat1 = Utils.getLatitudeInMeters(polygonPts.get(i).latitude);
            double lat2 = Utils.getLatitudeInMeters(polygonPts.get(j).latitude);
            double lon1 = Utils.getLongitudeInMeters(polygonPts.get(i).longitude, polygonPts.get(i).latitude);
            double lon2 = Utils.getLongitudeInMeters(polygonPts.get(j).longitude, polygonPts.get(j).latitude);
            area += (lat1 + lat2) * (lon1 - lon2);
        }

        // No abs here, unlike getPolygonArea2, so callers see the sign.
        return area/2;
    }

    public static LatLng getPolygonCenter(Polygon polygon){
        if(polygon != null) {
            List polygonPoints = polygon.getPoints();
            return getPolygonCenter(polygonPoints);
        }else{
            return null;
        }
    }

    /**
     * Returns the center of the latitude/longitude bounding box, not the area centroid. Example:
     * (10,20), (14,30), (12,22) gives (12,25).
     */
    public static LatLng getPolygonCenter(List polygonPoints){
        if(polygonPoints != null) {
            // With an empty list the extremes stay at these sentinels and the formula yields
            // (-0.5,-0.5).
            double minLatitude = Integer.MAX_VALUE;
            double minLongitude = Integer.MAX_VALUE;
            double maxLatitude = Integer.MIN_VALUE;
            double maxLongitude = Integer.MIN_VALUE;
            Iterator iter = polygonPoints.iterator();
            while (iter.hasNext()) {
                LatLng latLng = (LatLng) iter.next();
                minLatitude = Math.min(latLng.latitude, minLatitude);
                minLongitude = Math.min(latLng.longitude, minLongitude);
                maxLatitude = Math.max(latLng.latitude, maxLatitude);
                maxLongitude = Math.max(latLng.longitude, maxLongitude);
            }
            return new LatLng(minLatitude + (maxLatitude - minLatitude) / 2, minLongitude + (maxLongitude - minLongitude) / 2);
        }else{
            return null;
        }
    }

    /**
     * Formats the current time on a 12-hour clock with an AM/PM marker, using the default locale
     * and time zone.
     */
    public static String getTime() {
        SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
        Calendar now = Calendar.getInstance();
        return s.format(now.getTime());
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, dropping leftover milliseconds.
     * Example: 3725000 gives 1 h, 2 min and 5 s, shown as "01:02:05".
     */
    public static String getTimerFromMilliSeconds(long miliSeconds) {
        int hours = (int) (miliSeconds / (1000 * 60 * 60));
        int minutes = (int) (miliSeconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((miliSeconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        String formattedTime = "";
        // Hours appear only when nonzero, so 65000 ms gives "01:05". Hours of 100 or more print
        // all their digits.
        if (hours > 0) {
            if (hours < 10)
                formattedTime += "0" + hours + ":";
            else
                formattedTime += hours + ":";
        }
        if (minutes < 10)
            formattedTime += "0" + minutes + ":";
        else
            formattedTime += minutes + ":";
        if (seconds < 10)
            formattedTime += "0" + seconds;
        else
            formattedTime += "" + seconds;
        return formattedTime;
    }

    public static double getTriangleArea(double base, double height){
        return (base * height) / 2;
    }

    /**
     * Heron's formula from three side lengths. Example: 3, 4, 5 gives s = 6 and sqrt(6*3*2*1) = 6.
     * Sides that cannot form a triangle make the product negative, and the result is NaN.
     */
    public static double getTriangleArea(double a, double b, double c) {
        double s = (a + b + c) / 2;
        return (Math.sqrt((s * (s - a) * (s - b) * (s - c))));
    }

    /**
     * Checks first that a network exists, then performs a blocking HTTP request to the probe URL.
     * Returns true only for status 200; any exception or other status gives false.
     */
    public static boolean hasActiveInternetConnection(Context context) {
        if (isNetworkAvailable(context)) {
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL(Constants.MapServices.PROBE_URL).openConnection());
                urlc.setRequestProperty("User-Agent", "Test");
                urlc.setRequestProperty("Connection", "close");
                // Only the connect step is limited to 5 s; no read timeout is set.
                urlc.setConnectTimeout(5 * 1000);
                urlc.connect();
                int code = urlc.getResponseCode();
                urlc.disconnect();
                return (code == 200);
            } catch (IOException e) {
                Logger.e("Utils", "Error checking internet connection", e);
            } catch (Exception e) {
                Logger.e("Utils", "Error checking internet connection", e);
            }
        } else {
            Logger.d("Utils", "No network available!");
        }
        return false;
    }

    /**
     * Reports whether the GPS provider is switched on in settings, not whether a fix is available.
     */
    public static boolean isGpsEnabled(Context context){
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE );
        if (manager.isProviderEnabled( LocationManager.GPS_PROVIDER))
            return true;
        else
            return false;
    }

    /**
     * Sign of the cross product of (second - first) and (midPoint - first), with latitude as x and
     * longitude as y. Example: (0,0), (1,1), (0,1) gives 1*1 - 0*1 = 1, so true. Points on the
     * line give 0 and false.
     */
    public static boolean isLeft(LatLng LatitudePointMouseClick, LatLng LatitudePointMouseCoord, LatLng midPoint){
        double linepoint = ((midPoint.longitude - LatitudePointMouseClick.longitude)
                * (LatitudePointMouseCoord.latitude - LatitudePointMouseClick.latitude)
                - (midPoint.latitude - LatitudePointMouseClick.latitude)
                * (LatitudePointMouseCoord.longitude - LatitudePointMouseClick.longitude));

        if (linepoint > 0 ){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network. Any non-null network
     * counts, even one that is still connecting.
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    /**
     * Linear rescale from one range to another. Example: map(5, 0, 10, 0, 100) = 50. Equal in_min
     * and in_max divide by zero, giving infinity or NaN.
     */
    public static double map(double x, double in_min, double in_max, double out_min, double out_max) {
        return (x - in_min) * (out_max - out_min) / (in_max - in_min) + out_min;
    }

    /**
     * Integer division truncates: map(1, 0, 3, 0, 10) = 10 / 3 = 3. Equal in_min and in_max throw
     * ArithmeticException.
     */
    public static long map(long x, long in_min, long in_max, long out_min, long out_max) {
        return (x - in_min) * (out_max - out_min) / (in_max - in_min) + out_min;
    }

    public static double convertDmsToDecimal(String hemisphere, String DMS) {
        double latLng = 0;

        double degree = 0;
        double minute = 0;
        double second = 0;

        int sign = 1;
        if(hemisphere != null) {
            if (hemisphere.equals("W") || hemisphere.equals("S")) {
                sign = -1;
            }
        }

        latLng = sign * (Math.floor(degree) + Math.floor(minute) / 60 + second / 3600);

        return latLng;
    }

    /**
     * Sets the list height to fit every row, so a list placed inside a scrolling parent shows all
     * its items. Any exception is swallowed and leaves the height unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView){
        try {
            ListAdapter listAdapter = listView.getAdapter();
            if(listAdapter != null) {
                int totalHeight = 0;
                int adaptorCount = listAdapter.getCount();
                for (int i = 0; i < adaptorCount; i++) {
                    // Each row is inflated anew with no recycled view and measured once.
                    View listItem = listAdapter.getView(i, null, listView);
                    if (listItem != null) {
                        // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural
                        // size.
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                int dividerHeight = listView.getDividerHeight();
                // Example: 3 rows of 40 px, a 2 px divider and 8 px top and bottom padding give
                // 120 + 4 + 16 = 140. With no rows the divider term is negative.
                params.height = totalHeight + (dividerHeight * (listAdapter.getCount() - 1)) + listView.getPaddingTop() + listView.getPaddingBottom();
                listView.setLayoutParams(params);
                listView.requestLayout();
            }
        } catch (Exception e){

        }
    }


    /**
     * Projects a latitude/longitude to UTM with the series formulas on an ellipsoid given by
     * semi-major axis maj. Example: latitude 0 on a zone's central meridian gives A = 0, easting
     * 500000 and northing 0.
     */
    public static UTMRef toUTMRef(LatLng coords, double maj, double ecc) {

        // ecc is used directly as the squared eccentricity.
        double eSquared = ecc;
        double ePrime = eSquared / (1.0 - eSquared);

        double longitude = coords.longitude;
        double latitude = coords.latitude;

        double latrad = (latitude * (Math.PI/180.0));
        double longrad = (longitude * (Math.PI/180.0));

        // Six-degree zones numbered from 180 W. Example: longitude 13.4 gives floor(193.4 / 6) + 1
        // = 33.
        int utmZ = ((int)Math.floor((longitude + 180.0)/6.0)) + 1;

        // Special Zone for Norway
        if (latitude >= 56.0 && latitude < 64.0 && longitude >= 3.0 && longitude < 12.0 )
        {
            utmZ = 32;
        }
        // Special Zones for Svalbard
        if (latitude >= 72.0 && latitude < 84.0 )
        {
            if (longitude >= 0.0 && longitude < 9.0 ) utmZ = 31;
            else if (longitude >= 9.0 && longitude < 21.0 ) utmZ = 33;
            else if (longitude >= 21.0 && longitude < 33.0 ) utmZ = 35;
            else if (longitude >= 33.0 && longitude < 42.0 ) utmZ = 37;
        }
        // Central meridian of the zone: zone 33 gives (32*6 - 180 + 3) = 15 degrees.
        double longOriginRadians = ((utmZ - 1) * 6 - 180 + 3) * (Math.PI/180.0);

        char utmLetterDesignator = UTMRef.getUTMLatitudeZoneLetter(latitude);

        double N = maj/Math.sqrt(1 - (eSquared * (Math.sin(latrad))*(Math.sin(latrad))));
        double T = Math.tan(latrad)*Math.tan(latrad);
        double C = ePrime * (Math.cos(latrad))*(Math.cos(latrad));
        double A = Math.cos(latrad)*(longrad - longOriginRadians) ;

        double M = maj * (
                ( 1 -  eSquared/4 - 3 * eSquared*eSquared/64 - 5 * eSquared*eSquared*eSquared/256) * latrad
                        - (3 * eSquared/8 + 3 * eSquared*eSquared/32 + 45 * eSquared*eSquared*eSquared/1024) * Math.sin(2*latrad)
                        + (15 * eSquared*eSquared/256 + 45 * eSquared*eSquared*eSquared/1024) * Math.sin(4*latrad)
                        - ( 35 * eSquared*eSquared*eSquared/3072) * Math.sin(6*latrad)
        );

        // 0.9996 is the UTM scale factor on the central meridian, and 500000 m is the false
        // easting, which keeps eastings positive.
        double utmEasting = ( 0.9996 * N * (A +
                (1 - T + C) * (A*A*A)/6 + (5 - 18 * T + T*T + 72 * C - 58 *ePrime) * (A*A*A*A*A)/120
        )
        ) + 500000.0;

        double utmNorthing =  0.9996 * ( M +N*Math.tan(latrad) * ((A*A)/2 +
                (5 - T + 9 * C + 4 * C*C )* (A*A*A*A)/24
                +(61 - 58 * T + T*T  + 600*C - 330 * ePrime)*(A*A*A*A*A*A)/720));

        // Southern latitudes add the 10,000,000 m false northing, so northings stay positive.
        if (latitude < 0) utmNorthing += 10000000.0;

        return new UTMRef( utmEasting, utmNorthing, utmLetterDesignator, utmZ );
    }

    /**
     * Same projection as the overload above, with maj and the value from getEcc read from the
     * RefEll.
     */
    public static UTMRef toUTMRef(LatLng coords, RefEll ell)
    {
        double maj = ell.getMaj();
        double ecc = ell.getEcc();

        double eSquared = ecc;
        double ePrime = eSquared / (1.0 - eSquared);

        double longitude = coords.longitude;
        double latitude = coords.latitude;

        double latrad = (latitude * (Math.PI/180.0));
        double longrad = (longitude * (Math.PI/180.0));

        int utmZ = ((int)Math.floor((longitude + 180.0)/6.0)) + 1;

        // Special Zone for Norway
        if (latitude >= 56.0 && latitude < 64.0 && longitude >= 3.0 && longitude < 12.0 )
        {
            utmZ = 32;
        }
        // Special Zones for Svalbard
        if (latitude >= 72.0 && latitude < 84.0 )
        {
            if (longitude >= 0.0 && longitude < 9.0 ) utmZ = 31;
            else if (longitude >= 9.0 && longitude < 21.0 ) utmZ = 33;
            else if (longitude >= 21.0 && longitude < 33.0 ) utmZ = 35;
            else if (longitude >= 33.0 && longitude < 42.0 ) utmZ = 37;
        }
        double longOriginRadians = ((utmZ - 1) * 6 - 180 + 3) * (Math.PI/180.0);

        char utmLetterDesignator = UTMRef.getUTMLatitudeZoneLetter(latitude);

        double N = maj/Math.sqrt(1 - (eSquared * (Math.sin(latrad))*(Math.sin(latrad))));
        double T = Math.tan(latrad)*Math.tan(latrad);
        double C = ePrime * (Math.cos(latrad))*(Math.cos(latrad));
        double A = Math.cos(latrad)*(longrad - longOriginRadians) ;

        double M = maj * (
                ( 1 -  eSquared/4 - 3 * eSquared*eSquared/64 - 5 * eSquared*eSquared*eSquared/256) * latrad
                        - (3 * eSquared/8 + 3 * eSquared*eSquared/32 + 45 * eSquared*eSquared*eSquared/1024) * Math.sin(2*latrad)
                        + (15 * eSquared*eSquared/256 + 45 * eSquared*eSquared*eSquared/1024) * Math.sin(4*latrad)
                        - ( 35 * eSquared*eSquared*eSquared/3072) * Math.sin(6*latrad)
        );

        double utmEasting = ( 0.9996 * N * (A +
                (1 - T + C) * (A*A*A)/6 + (5 - 18 * T + T*T + 72 * C - 58 *ePrime) * (A*A*A*A*A)/120
        )
        ) + 500000.0;

        double utmNorthing =  0.9996 * ( M +N*Math.tan(latrad) * ((A*A)/2 +
                (5 - T + 9 * C + 4 * C*C )* (A*A*A*A)/24
                +(61 - 58 * T + T*T  + 600*C - 330 * ePrime)*(A*A*A*A*A*A)/720));

        if (latitude < 0) utmNorthing += 10000000.0;

        return( new UTMRef( utmEasting, utmNorthing, utmLetterDesignator, utmZ ) );
    }

    /**
     * Each call loads a new Typeface from the app's assets, so callers that reuse a font should
     * keep the instance.
     */
    public static final class TypeFaces {

        public static final Typeface Helvetica(Context c){
            return Typeface.createFromAsset(c.getAssets(), "fonts/helvetica.otf");
        }

        public static final Typeface ArialRounded(Context c){
            Typeface roundedBold =
                    Typeface.createFromAsset(c.getAssets(),
                            "arial.ttf");
            return roundedBold;
        }
    }
}
