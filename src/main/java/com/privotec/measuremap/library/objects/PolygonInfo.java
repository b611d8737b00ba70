/*
 * Keeps one measured shape on the map (a free polygon, a circle or a rectangle) and the markers,
 * labels and outline drawn for it. Vertices live as AwesomePoint pins in an AwesomePointsList.
 * Each change flows from the list into polygonOptions, the live Polygon, the outline Path, the
 * cluster manager and per-segment distance labels, and ends in updateArea and updatePerimeter,
 * which re-render the title label. shallowRefresh tears every map object down through
 * shallowRemove and rebuilds them from the point list. The BaseApp singleton supplies the map,
 * cluster manager, preferences, shared polygon list and current shape, and toContentValues writes
 * the persisted fields into a ContentValues row.
 */
package com.privotec.measuremap.library.objects;

import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.Point;

import com.privotec.measuremap.library.custom.AwesomePointsList;
import com.privotec.measuremap.library.main.BaseApp;
import com.privotec.measuremap.library.utils.Constants.PrivatePrefs;
import com.privotec.measuremap.library.utils.Logger;
import com.privotec.measuremap.library.utils.Utils;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.ui.TextIconGenerator;
import com.dorsadex.android.custom.LatLngInterpolator;
import com.dorsadex.android.custom.MarkerAnimation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PolygonInfo{

    /**
     * Shape codes picked by setShape. initialize, getPoints, setNoSurface and the stroke setters
     * send unknown codes down the polygon branch. updateArea and updatePerimeter have no default
     * branch, so an unknown code leaves area and perimeter unchanged, and addPoint returns null
     * for it.
     */
    public static final int SHAPE_POLYGON = 0;
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_RECTANGLE = 2;
    /**
     * Default title prefixes; setShape appends the index, so shape code SHAPE_CIRCLE with index 3
     * gets the title "Circle-3".
     */
    public static final String DEF_RECTANGLE_NAME = "Rectangle-";
    public static final String DEF_CIRCLE_NAME = "Circle-";
    public static final String DEF_POLYGON_NAME = "Polygon-";
    public static final String DEF_HOLE_NAME = "Hole-";

    private static final String TAG = "Shape";
    private static final int DEF_WIDTH = 10;

    /**
     * For polygons and rectangles, the ring area with the areas of the lists from polygon.d()
     * subtracted; for circles, the area from the stored radius. updateArea recomputes it, and
     * addDistanceLabel also overwrites it.
     */
    public double area;
    /**
     * Raw list of Label objects. For polygons and rectangles, label k sits between point k and
     * point k+1; a circle keeps one radius label at index 0. It stays null until the first label
     * is made, and shallowRemove sets it back to null.
     */
    public ArrayList distanceLabels;
    /**
     * Rings drawn as inner holes of this shape; each member's parent points back here.
     * shallowRemove discards the list, and shallowRefresh rebuilds it from the app-wide polygon
     * list.
     */
    public ArrayList<PolygonInfo> holes;
    public Label titleLabel;
    /**
     * Circular linked list of pins. getHead is the most recently appended point, and its next is
     * the first point, which is why a closed polygon ends with a copy of the first point.
     */
    public AwesomePointsList points;
    public Polygon polygon;
    public boolean showPins;
    public boolean showPerimeterMeasure;
    public boolean showAreaMeasure;
    /**
     * Position in app.mPolygons. getIndex refreshes it while the shape is drawn, and default
     * titles append it.
     */
    public int index;
    public String description;
    /**
     * Set only by removePerm; shallowRefresh skips removed shapes when collecting holes.
     */
    public boolean isRemoved;
    public boolean noSurface;
    public PolygonInfo parent;
    public PolygonOptions polygonOptions;
    public String title;
    public BaseApp app;

    /**
     * Distance from circleCenter to the second pin, from SphericalUtil.computeDistanceBetween, so
     * in metres.
     */
    private double circleRadius;
    private double perimeter;
    private Polyline radiusPolyline;
    private PolylineOptions radiusPolylineOptions;
    private TextIconGenerator iconGenerator;
    private TextIconGenerator titleIconGenerator;
    private TextIconGenerator pointDescriptionGenerator;
    private LatLng circleCenter;
    private int fillColor;
    /**
     * Taken from app.lastId and then incremented, so each constructed instance starts with a new
     * id; equals compares only this value.
     */
    private int id;
    private int strokeColor;
    private int strokeWidth;
    public boolean showDistances;
    private int descriptionTextSize;
    private int distancesTextSize;
    private int distanceLabelAlpha;
    private int descLabelAlpha;
    /**
     * Once true, setShape and setIsHole stop replacing the title with a default name. setTitle
     * sets it, and so does setLabelTitle when it first creates the title marker.
     */
    private boolean isTitleSet;
    private boolean isHole;
    /**
     * Outline for polygons and rectangles. The circle branch of initialize never creates one, so
     * after a rebuild a circle has no Path and draws its outline with the polygon stroke instead.
     */
    private Path path;
    private int shape;
    /**
     * Cleared during shallowRefresh so the many intermediate updateArea and updatePerimeter calls
     * do nothing; both are computed once when the rebuild ends.
     */
    private boolean canUpdate;
    public boolean isLocked;
    /**
     * Serializes shallowRefresh on this instance; app.mLocker separately guards the shared polygon
     * list.
     */
    private final Lock mLock = new ReentrantLock();

    public PolygonInfo(int index) {
        this(SHAPE_POLYGON, index);
    }

    /**
     * setShape must run before initialize, because initialize picks the options branch from shape.
     * The shape field is reset to SHAPE_POLYGON first so the switch has a defined value. Example:
     * new PolygonInfo(SHAPE_CIRCLE, 2) gets the title "Circle-2", circle options and no Path. The
     * preference reads then replace the hard-coded text sizes, alphas, colours and width.
     */
    public PolygonInfo(int shapeId, int index) {
        isRemoved = false;
        title = DEF_POLYGON_NAME;
        description = "";
        descriptionTextSize = 15;
        distancesTextSize = 14;
        canUpdate = true;
        app = BaseApp.getInstance();
        iconGenerator = new TextIconGenerator(app);
        titleIconGenerator = new TextIconGenerator(app);
        isLocked = false;
        shape = SHAPE_POLYGON;
        isTitleSet = false;
        this.index = index;
        id = app.lastId++;
        setShape(shapeId);
        showAreaMeasure = true;
        showPerimeterMeasure = false;
        showPins = app.privatePrefs.getBoolean(PrivatePrefs.KEY_SHOW_PINS, true);
        showDistances = app.privatePrefs.getBoolean(PrivatePrefs.KEY_SHOW_LABELS, true);
        descriptionTextSize = app.privatePrefs.getInt(PrivatePrefs.KEY_DESCRIPTION_SIZE, 15);
        distancesTextSize = app.privatePrefs.getInt(PrivatePrefs.KEY_DISTANCE_SIZE, 14);
        descLabelAlpha = app.privatePrefs.getInt(PrivatePrefs.KEY_DESCRIPTION_ALPHA, 200);
        distanceLabelAlpha = app.privatePrefs.getInt(PrivatePrefs.KEY_DISTANCE_ALPHA, 200);
        fillColor = app.privatePrefs.getInt(PrivatePrefs.KEY_AREA_COLOR, Color.parseColor("#900099cc"));
        strokeWidth = app.privatePrefs.getInt(PrivatePrefs.KEY_LINE_WIDTH, DEF_WIDTH);
        strokeColor = app.privatePrefs.getInt(PrivatePrefs.KEY_LINE_COLOR, Color.parseColor("#f44444"));

        initialize();
    }

    /**
     * Appends one vertex and updates everything that depends on it. setClosed(false) runs first,
     * so adding to a closed polygon removes the closing copy before the new vertex goes in. When
     * setClosed(true) calls back in here, the shape is still open, so that step does nothing.
     */
    private AwesomePoint addPolygonPoint(LatLng latLng, String text, boolean animate) {
        if (points == null)
            points = new AwesomePointsList();

        setClosed(false);

        if (polygonOptions == null) {
            initialize();
        }
        polygonOptions.a(latLng);

        // The first vertex gets a Polygon from app.mMap.a; later vertices push polygonOptions.c()
        // into the existing one.
        if (polygon == null) {
            polygon = app.mMap.a(polygonOptions);
        } else {
            polygon.a(polygonOptions.c());
        }

        AwesomePoint point = new AwesomePoint(this, latLng);

        // The index is the list size before adding, so a fourth vertex gets index 3.
        if (points.size() > 0) {
            point.index = points.size();
        } else {
            point.index = 0;
        }

        point.setDescriptionLabel(
                Label.create(app, latLng.a, latLng.b, text, getPointDescriptionGenerator()));
        point.animate = animate;
        points.add(point);
        point.prev.updateIcon();

        app.mClusterManager.addItem(point);
        app.cluster();

        // A segment label needs two vertices; it spans from the previous pin to the new position.
        if (points.size() > 1) {
            addDistanceLabel(point.prev.getPosition(), latLng);
        }
        // The Path gets the vertex as well, so its length, used by updatePerimeter, includes the
        // new segment.
        path.addPoint(latLng);

        updateArea();
        updatePerimeter();
        return point;
    }

    /**
     * Drops the marker from the top edge of the screen down to its location
     * @param marker The marker to animate
     * @param latLng marker's final location
     */
    private void animateMarker(Marker marker, LatLng latLng) {
        // Takes the marker's screen point, keeps its x and sets y to 0. The marker is moved to the
        // matching map position, then animated back to latLng over 500 ms with linear
        // interpolation, which makes the drop vertical.
        if (marker != null) {

            final Projection projection = app.mMap.h();
            final Point startPoint = projection.a(marker.c());
            marker.a(projection.a(new Point(startPoint.x, 0)));
            MarkerAnimation.animateMarker(marker, latLng, new LatLngInterpolator.Linear(), 500);
        }
    }

    /**
     * Gives 1 when latLng lies inside this shape's ring and 0 otherwise, including when there are
     * no points.
     */
    private int contains(LatLng latLng) {
        List<LatLng> pts = getPoints();
        return (pts == null) ? 0 : contains(pts.toArray(new LatLng[pts.size()]), latLng);
    }

    /**
     * Ray-casting test over consecutive pairs, with the a and b fields read through locals named
     * latitude and longitude. A ring of n entries yields n-1 edges, so the first vertex must be
     * repeated for the closing edge to count. An edge counts when it spans the query b, and hits &
     * 1 turns an odd count into 1 (inside).
     */
    public static int contains(LatLng[] polygon, LatLng latLng) {
        int hits = 0;
        double latitude = latLng.a;
        double longitude = latLng.b;
        int number = polygon.length;
        int i = 0;

        for (i = 0; i < number-1; i++) {
            // The half-open test (<= on one end, > on the other) counts a vertex that lies exactly
            // at the query b only once across its two edges. It also keeps the two b values
            // different, so the fraction below never divides by zero.
            if ((polygon[i].b <= longitude && polygon[i+1].b > longitude) ||
                    (polygon[i].b > longitude && polygon[i+1].b <= longitude))
            {
                // Trace: ring (0,0),(0,2),(2,2),(2,0),(0,0) with query (1,1). The first edge
                // crosses at xi 0, which is not greater than 1. The third edge crosses at xi 2,
                // which is, so hits is 1 and the result is 1.
                float fraction = (float) ((longitude - polygon[i].b) / (polygon[i+1].b - polygon[i].b));
                double xi = polygon[i].a + fraction * (polygon[i+1].a - polygon[i].a);
                if (latitude < xi) // Ray-casting algorithm to check if the point is contained in the polygon
                    hits++;
            }
        }
        return hits & 1;
    }

    /**
     * True only when every listed point is inside. An empty list gives 0 hits against size 0, so
     * it counts as contained.
     */
    private boolean contains(List latLngs) {
        return getOverlapHits(latLngs) == latLngs.size();
    }

    /**
     * Plain average of both fields, not a geodesic midpoint; (0,0) and (2,4) give (1,2).
     */
    public static LatLng getMidPoint(LatLng first, LatLng second) {
        return new LatLng( (first.a + second.a) / 2, (first.b + second.b) / 2);
    }

    /**
     * Sums the 0-or-1 results, so the total is the number of listed points inside this shape.
     */
    private int getOverlapHits(List latLngs) {
        int hits = 0;
        for (LatLng point : (List<LatLng>) latLngs) {
            hits += contains(point);
        }
        return hits;
    }

    /**
     * Created on first use and kept. The text size is read from the preferences only then, so
     * later changes to that preference do not reach this generator.
     */
    private TextIconGenerator getPointDescriptionGenerator() {
        if (pointDescriptionGenerator == null) {
            pointDescriptionGenerator = new TextIconGenerator(BaseApp.getInstance());
            pointDescriptionGenerator.setStyle(TextIconGenerator.STYLE_WHITE);
            pointDescriptionGenerator.setTextSize(app.privatePrefs.getInt(PrivatePrefs.KEY_DESCRIPTION_SIZE, 15));
            pointDescriptionGenerator.setContentPadding(0, 0, 0, 0);
        }
        return pointDescriptionGenerator;
    }

    /**
     * Replaces polygonOptions with a fresh object built from the preferences and the current fill
     * colour, dropping any ring data the old object held. shallowRefresh relies on this before
     * adding the points back. Polygons and rectangles pass 0.0F to the float a setter, where
     * circles pass the stroke width, because their outline is drawn by the separate Path.
     */
    private void initialize() {
        switch (shape) {
            case SHAPE_POLYGON:
            case SHAPE_RECTANGLE:
            default:
                polygonOptions = new PolygonOptions()
                        .a(app.privatePrefs.getBoolean(PrivatePrefs.KEY_SHOW_POLYGONS, true))
                        .b(app.privatePrefs.getBoolean(PrivatePrefs.KEY_SETTING_GEODESIC, false))
                        .b(fillColor)
                        .a(0.0F);
                path = new Path();
                path.setWidth(strokeWidth);
                path.setColor(strokeColor);
                break;
            case SHAPE_CIRCLE:
                polygonOptions = new PolygonOptions()
                        .a(app.privatePrefs.getBoolean(PrivatePrefs.KEY_SHOW_POLYGONS, true))
                        .b(app.privatePrefs.getBoolean(PrivatePrefs.KEY_SETTING_GEODESIC, false))
                        .b(fillColor)
                        .a(strokeColor)
                        .a((float) strokeWidth);
                radiusPolylineOptions = new PolylineOptions()
                        .a(app.privatePrefs.getBoolean(PrivatePrefs.KEY_SHOW_POLYGONS, true))
                        .b(app.privatePrefs.getBoolean(PrivatePrefs.KEY_SETTING_GEODESIC, false))
                        .a(strokeColor)
                        .a((float) strokeWidth);
                break;
        }
    }

    /**
     * Sign of the 2-D cross product of (end - start) and (point - start), using the a and b
     * fields. Start (0,0), end (2,0) and point (1,1) give 2*1 - 1*0 = 2, so true; collinear points
     * give 0, so false.
     */
    public static boolean isLeft(LatLng start, LatLng end, LatLng point) {
        return (((end.a - start.a) * (point.b - start.b)
                - (point.a - start.a) * (end.b - start.b)) > 0);
    }

    /**
     * Polygons and rectangles take the Path length; circles derive it from the radius. The title
     * is re-rendered because it can include the perimeter.
     */
    private void updatePerimeter() {
        if (canUpdate) {
            switch (shape) {
                case SHAPE_POLYGON:
                case SHAPE_RECTANGLE:
                    if (path != null)
                        perimeter = path.getLength();
                    break;
                case SHAPE_CIRCLE:
                    perimeter = Utils.getCirclePerimeter(circleRadius);
                    break;
            }

            if (titleLabel != null) {
                setLabelTitle(title);
            }
        }
    }

    /**
     * Restyles the shared iconGenerator on every call, measures the pair with SphericalUtil in
     * metres and anchors the label at their midpoint. The label is visible only if showDistances
     * and the label preference are both true. It keeps the raw distance so refreshUi and
     * reloadMeasures can re-format the text later. It also sets area straight from
     * Utils.getPolygonArea, without the hole subtraction in updateArea, until a later updateArea
     * call replaces it.
     */
    public Label addDistanceLabel(LatLng position1, LatLng position2) {
        iconGenerator.setStyle(TextIconGenerator.STYLE_BLUE);
        iconGenerator.setTextSize(distancesTextSize);
        iconGenerator.setContentPadding(0, 0, 0, 0);
        float distance = (float) SphericalUtil.computeDistanceBetween(position1, position2);

        if (distanceLabels == null) {
            distanceLabels = new ArrayList();
        }
        String text = app.getIntermediateDistanceString(distance);
        MarkerOptions markerOptions = new MarkerOptions()
                .b(showDistances && app.privatePrefs.getBoolean(PrivatePrefs.KEY_SHOW_LABELS, true))
                .a(getMidPoint(position1, position2))
        .a(Label.convertAlpha(app.privatePrefs.getInt(PrivatePrefs.KEY_DISTANCE_ALPHA, 200)))
        .a(false)
        .a(text);
        Label distanceLabel = new Label(app, markerOptions, iconGenerator, distance);
        app.mClusterManager.addItem(distanceLabel);
        app.cluster();
        distanceLabels.add(distanceLabel);

        area = Utils.getPolygonArea(this);
        return distanceLabel;
    }

    /**
     * holes.contains uses equals, so a second instance with the same id is not added twice. The
     * parent link is set in either case, and refreshHoles rebuilds the inner rings.
     */
    public void addHole(PolygonInfo hole) {
        if (holes == null) {
            holes = new ArrayList();
        }
        if (!holes.contains(hole))
            holes.add(hole);

        hole.parent = this;
        refreshHoles();
    }

    public AwesomePoint addPoint(LatLng latLng, String descriptionText) {
        return addPoint(latLng, descriptionText, true);
    }

    /**
     * Polygons and rectangles append a vertex. For a circle, the first call (or one with no
     * polygon yet) sets the centre, and every later call sets the edge point and radius.
     */
    public AwesomePoint addPoint(LatLng latLng, String descriptionText, boolean animate) {
        AwesomePoint point = null;
        switch (shape) {
            case SHAPE_POLYGON:
            case SHAPE_RECTANGLE:
                point = addPolygonPoint(latLng, descriptionText, animate);
                break;
            case SHAPE_CIRCLE:
                if (polygon == null || points == null || points.size() == 0) {
                    point = setCircleCenter(latLng, descriptionText);
                } else {
                    point = setCircleRadius(latLng, descriptionText);
                }
                break;
        }
        return point;
    }

    /**
     * Adds an existing point object to the list and to polygonOptions without creating markers,
     * labels, cluster items or a Polygon. For a circle, once two points exist, the centre and
     * radius are derived from them, and polygonOptions.c() is cleared before the generated ring is
     * passed in.
     */
    public void addShallowPoint(AwesomePoint point) {
        if (point == null) {
            return;
        }

        if (polygonOptions == null) {
            initialize();
        }

        if (points == null)
            points = new AwesomePointsList();
        points.add(point);

        switch (shape) {
            case SHAPE_POLYGON:
            case SHAPE_RECTANGLE:
            default:
                polygonOptions.a(point.getPosition());
                break;
            case SHAPE_CIRCLE:
                if (points.size() > 1) {
                    circleCenter = points.get(0).getPosition();
                    circleRadius = SphericalUtil.computeDistanceBetween(circleCenter, points.get(1).getPosition());

                    polygonOptions.c().clear();
                    polygonOptions.a(Utils.getCirclePoints(circleCenter, circleRadius));
                }
                break;
        }
    }

    public void close() {
        setClosed(true);
    }

    /**
     * A hole never contains another shape; otherwise every point of the other shape must lie
     * inside this one.
     */
    public boolean contains(PolygonInfo hole) {
        if (!isHole && hole.getPoints() != null) {
            return contains(hole.getPoints());
        }
        return false;
    }

    /**
     * The constructor takes a new id from app.lastId, but the copy then gets this id, so the copy
     * equals the original. polygonOptions and radiusPolylineOptions are assigned by reference, not
     * rebuilt. Points are recreated with the copy as owner and have no labels. The Polygon,
     * labels, holes and parent are not copied. isTitleSet is copied before setShape, so an unset
     * title becomes the default name again, and setShape here does not rerun initialize.
     */
    public PolygonInfo deepClone() {
        PolygonInfo polygonInfo = new PolygonInfo(index);
        polygonInfo.id = id;
        polygonInfo.title = title;
        polygonInfo.description = description;
        polygonInfo.polygonOptions = polygonOptions;
        polygonInfo.radiusPolylineOptions = radiusPolylineOptions;
        polygonInfo.isLocked = isLocked;
        polygonInfo.isHole = isHole;
        polygonInfo.isTitleSet = isTitleSet;
        polygonInfo.setShape(shape);
        polygonInfo.showPins = showPins;
        polygonInfo.noSurface = noSurface;
        polygonInfo.fillColor = fillColor;
        polygonInfo.strokeColor = strokeColor;
        polygonInfo.strokeWidth = strokeWidth;
        polygonInfo.showDistances = showDistances;
        polygonInfo.showAreaMeasure = showAreaMeasure;
        polygonInfo.descriptionTextSize = descriptionTextSize;
        polygonInfo.distancesTextSize = distancesTextSize;
        polygonInfo.distanceLabelAlpha = distanceLabelAlpha;
        polygonInfo.descLabelAlpha = descLabelAlpha;
        polygonInfo.showPerimeterMeasure = showPerimeterMeasure;
        polygonInfo.index = index;
        polygonInfo.points = new AwesomePointsList();
        if (points != null) {
            for (AwesomePoint point : points) {
                if (point != null) {
                    polygonInfo.points.add(new AwesomePoint(polygonInfo, point.latitude, point.longitude, point.altitude));
                }
            }
        }

        return polygonInfo;
    }

    @Override
    public boolean equals(Object o) {
        PolygonInfo comparedTo = (PolygonInfo) o;
        return this.id == comparedTo.id;
    }

    public LatLng getCircleCenter() {
        return circleCenter;
    }

    public int getDescLabelAlpha() {
        return descLabelAlpha;
    }

    public int getDescriptionTextSize() {
        return descriptionTextSize;
    }

    public int getDistanceLabelAlpha() {
        return distanceLabelAlpha;
    }

    public int getDistancesTextSize() {
        return distancesTextSize;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getId() {
        return id;
    }

    /**
     * While the shape is drawn, scans app.mPolygons under app.mLocker for a matching id and caches
     * the position it finds; the third entry gives 2. Otherwise, or when no id matches, the stored
     * index is returned.
     */
    public int getIndex() {
        if (polygon != null) {
            synchronized (app.mLocker) {
                int i = 0;
                for (PolygonInfo polygonInfo : app.mPolygons) {
                    if (polygonInfo.id == this.id) {
                        index = i;
                        return index;
                    }
                    i++;
                }
            }
        }
        return index;
    }

    /**
     * An existing title marker's position wins; before one exists, polygons use the centre of
     * their points and circles use their centre.
     */
    public LatLng getLabelTitlePosition() {
        LatLng position;
        if (titleLabel == null) {
            switch (shape) {
                case SHAPE_POLYGON:
                case SHAPE_RECTANGLE:
                default:
                    position = Utils.getPolygonCenter(getPoints());
                    break;
                case SHAPE_CIRCLE:
                    position = circleCenter;
                    break;
            }
        } else {
            position = titleLabel.getPosition();
        }
        return position;
    }

    /**
     * Builds a new list on each call: the distance labels first, then the title label if present.
     */
    public ArrayList getLabels() {
        ArrayList props = new ArrayList();
        if (distanceLabels != null) {
            props.addAll(distanceLabels);
        }
        if (titleLabel != null) {
            props.add(titleLabel);
        }
        return props;
    }

    public AwesomePoint getLastPoint() {
        return points != null ? points.getHead() : null;
    }

    public double getPerimeter() {
        return perimeter;
    }

    /**
     * Polygons and rectangles get the position list from the point list, or an empty list if there
     * is none. A circle returns polygonOptions.c(), the list setCircleRadius clears before passing
     * in the generated ring, so containment tests on a circle use that ring rather than the two
     * pins.
     */
    public List<LatLng> getPoints() {
        List points;

        switch (shape) {
            default:
            case SHAPE_POLYGON:
            case SHAPE_RECTANGLE:
                points = new ArrayList();
                if (this.points != null) {
                    points = this.points.getPoints();
                }
                break;
            case SHAPE_CIRCLE:
                points = polygonOptions.c();
                break;
        }

        return points;
    }

    public int getPointsCount() {
        return (points == null) ? 0 : points.size();
    }

    public double getRadius() {
        return circleRadius;
    }

    public int getShape() {
        return shape;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public String getTitleLabelId() {
        return (titleLabel != null) ? titleLabel.getId() : "";
    }

    /**
     * Treats pos as an index into the point list; the new vertex goes before the point found
     * there.
     */
    public AwesomePoint insertPoint(LatLng latLng, int pos) {
        return insertPoint(latLng, pos, true);
    }

    public AwesomePoint insertPoint(LatLng latLng, int pos, boolean animate) {
        if (points == null)
            points = new AwesomePointsList();

        return insertPoint(latLng, points.get(pos), animate);
    }

    public AwesomePoint insertPoint(LatLng latLng, AwesomePoint nextPoint) {
        if (points == null)
            points = new AwesomePointsList();

        return insertPoint(latLng, nextPoint, true);
    }

    /**
     * The new point takes nextPoint's index, or 0 in an empty list. It is linked in front of
     * nextPoint, and both neighbours' icons are refreshed. The Path is reset from getPoints.
     * shallowRefresh then rebuilds the Polygon and every distance label, so the segment around the
     * insert is re-measured.
     */
    public AwesomePoint insertPoint(LatLng latLng, AwesomePoint nextPoint, boolean animate) {
        if (points == null)
            points = new AwesomePointsList();
        AwesomePoint point = new AwesomePoint(this, latLng);

        if (points.size() > 0) {
            point.index = nextPoint.index;
        } else {
            point.index = 0;
        }

        app.mClusterManager.addItem(point);
        point.setDescriptionLabel(Label.create(
                app, latLng.a, latLng.b, "", getPointDescriptionGenerator()));
        point.animate = animate;
        points.addBefore(point, nextPoint);
        point.prev.updateIcon();
        point.next.updateIcon();
        path.setPoints(getPoints());

        if (animate) {
            animateMarker(point.marker, latLng);
        }

        shallowRefresh();
        app.cluster();
        return point;
    }

    /**
     * Counts as closed when the head point stands where the point after it (the first) does.
     */
    public boolean isClosed() {
        if (points != null) {
            AwesomePoint last = points.getHead();
            if (last != null) {
                return last.equals(last.next.getPosition());
            }
        }
        return false;
    }

    public boolean isHole() {
        return isHole;
    }

    public boolean isTitleSet() {
        return isTitleSet;
    }

    public void lock() {
        setLocked(true, false);
    }

    public boolean movePoint(int index, LatLng newPosition) {
        if (points != null) {
            return movePoint(points.get(index), newPosition);
        }
        return false;
    }

    /**
     * Moves the pin, then shallowRefresh rebuilds the ring and labels from the new positions
     * before the icon, clusters, area and perimeter are refreshed.
     */
    public boolean movePoint(AwesomePoint point, LatLng newPosition) {
        if (point != null) {
            point.move(newPosition, true);
            shallowRefresh();
            point.updateIcon();
            app.cluster();
            updateArea();
            updatePerimeter();
        }
        return false;
    }

    /**
     * Moves only the first point, in iteration order, whose position matches.
     */
    public boolean movePoint(LatLng position, LatLng newPosition) {
        if (points != null) {
            for (AwesomePoint point : points) {
                if (point.equals(position)) {
                    return movePoint(point, newPosition);
                }
            }
        }
        return false;
    }

    /**
     * True when at least one vertex of the other shape is inside this one, a weaker test than
     * contains(PolygonInfo), which needs all of them.
     */
    public boolean overlaps(PolygonInfo hole) {
        return (hole != null && hole.getPoints() != null && getOverlapHits(hole.getPoints()) > 0);
    }

    public void redo() {
    }

    /**
     * Empties the list from polygonOptions.d() and passes each hole's non-empty polygonOptions.c()
     * ring back through polygonOptions.b. A shape that is itself a hole also passes its own
     * points. The local list, which hides the field of the same name, collects the same rings for
     * polygon.b; updateArea then subtracts whatever polygon.d() holds.
     */
    public void refreshHoles() {
        if (holes == null) {
            holes = new ArrayList();
        }

        if (polygonOptions != null) {
            polygonOptions.d().clear();
        }

        List<List<LatLng>> holes = new ArrayList<>();
        for (PolygonInfo polygonInfo : this.holes) {
            List points = polygonInfo.polygonOptions.c();
            if (points.size() > 0) {
                holes.add(points);
                if (polygonOptions != null) {
                    polygonOptions.b(points);
                }
            }
        }

        if (isHole) {
            List ps = getPoints();
            holes.add(ps);
            polygonOptions.b(ps);
        }

        if (holes.size() > 0 && polygon != null)
            polygon.b(holes);

        updateArea();
    }

    /**
     * Reapplies the stored text sizes and alphas to the existing labels and re-formats each
     * distance from its stored value. The preference-driven and colour settings are pushed to both
     * the options and the live Polygon, so a later rebuild from the options matches what is on
     * screen.
     */
    public void refreshUi() {

        if (titleLabel != null) {
            titleLabel.setAlphaInt(descLabelAlpha);
            titleLabel.label.setTextSize(descriptionTextSize);
        }

        if (distanceLabels != null) {
            for (Label label : (ArrayList<Label>) distanceLabels) {
                label.label.setTextSize(distancesTextSize);
                label.setAlphaInt(distanceLabelAlpha);
                label.setTitle(app.getIntermediateDistanceString(label.distanceArea));
            }
        }

        polygonOptions.a(app.privatePrefs.getBoolean(PrivatePrefs.KEY_SHOW_POLYGONS, true));
        polygonOptions.b(fillColor);
        polygonOptions.a(0f);
        polygonOptions.b(app.privatePrefs.getBoolean(PrivatePrefs.KEY_SETTING_GEODESIC, false));

        if (polygon != null) {
            polygon.a(app.privatePrefs.getBoolean(PrivatePrefs.KEY_SHOW_POLYGONS, true));
            polygon.b(fillColor);
            polygon.b(app.privatePrefs.getBoolean(PrivatePrefs.KEY_SETTING_GEODESIC, false));
        }

        if (path != null) {
            path.refreshUi();
        }
    }

    /**
     * Only re-formats text, using the stored distances and the current area and perimeter; nothing
     * is re-measured.
     */
    public void reloadMeasures() {

        if (distanceLabels != null) {
            for (Label label : (ArrayList<Label>) distanceLabels) {
                label.setTitle(app.getIntermediateDistanceString(label.distanceArea));
            }
        }
        if (titleLabel != null) {
            setLabelTitle(this.title);
        }
    }

    public void removeHole(PolygonInfo hole) {
        if (hole != null && holes != null) {
            shallowRefresh();
        }
    }

    /**
     * A full teardown like shallowRemove, with four differences: it marks the shape removed, may
     * drop the point list, leaves the holes list alone and tells the parent. After the map objects
     * are gone, it recomputes area and perimeter.
     */
    public void removePerm(boolean clearPoints) {
        isRemoved = true;
        if (distanceLabels != null) {
            for (Label label : (ArrayList<Label>) distanceLabels) {
                label.remove();
            }
            distanceLabels.clear();
            distanceLabels = null;
        }

        if (points != null) {
            for (AwesomePoint point : points) {
                if (point != null) {
                    point.remove();
                }
            }
            if (clearPoints) {
                points.clear();
                points = null;
            }
        }

        if (titleLabel != null) {
            titleLabel.remove();
            titleLabel = null;
        }

        if (app.mCurrentPolygonInfo != null && id == app.mCurrentPolygonInfo.id) {
        }

        if (polygon != null) {
            polygon.a();
            polygon = null;
        }

        if (radiusPolyline != null) {
            radiusPolyline.a();
            radiusPolyline = null;
        }

        if (radiusPolylineOptions != null) {
            radiusPolylineOptions = null;
        }

        if (polygonOptions != null) {
            polygonOptions = null;
        }

        if (parent != null) {
            parent.removeHole(this);
        }

        if (path != null) {
            path.remove();
            path = null;
        }

        updateArea();
        updatePerimeter();
    }

    public boolean removePoint(int index) {
        if (points != null) {
            return removePoint(points.get(index));
        }
        return false;
    }

    /**
     * Removes the pin's map objects and the list entry, then rebuilds the ring and labels from the
     * remaining points through shallowRefresh.
     */
    public boolean removePoint(AwesomePoint point) {
        if (point != null) {
            point.remove();
            points.remove(point);
            shallowRefresh();
            app.cluster();
            updateArea();
            updatePerimeter();
        }
        return false;
    }

    public boolean removePoint(LatLng position) {
        if (points != null) {
            for (AwesomePoint point : points) {
                if (point.equals(position)) {
                    return removePoint(point);
                }
            }
        }
        return false;
    }

    /**
     * Also called from shallowRefresh, where polygonOptions was just rebuilt and point 0 already
     * exists. The point is added to the cluster manager on every call, whether new or reused.
     */
    public AwesomePoint setCircleCenter(LatLng latLng, String descText) {

        if (points == null)
            points = new AwesomePointsList();

        if (polygonOptions == null) {
            initialize();
        }

        circleCenter = latLng;
        polygonOptions.a(latLng);

        if (polygon == null) {
            polygon = app.mMap.a(polygonOptions);
        }

        // A refresh reuses the kept centre point, so the list does not grow.
        AwesomePoint point = points.size() > 0 ? points.get(0) : new AwesomePoint(this, latLng);
        if (points.size() == 0) {
            point.setDescriptionLabel(Label.create(app, latLng.a, latLng.b, descText, getPointDescriptionGenerator()));
            point.animate = true;
            points.add(point);
        }
        app.mClusterManager.addItem(point);
        app.cluster();
        return point;
    }

    /**
     * Needs circleCenter and polygonOptions set first, so setCircleCenter must run before it. The
     * ring is regenerated from the SphericalUtil radius; the second pin is moved or created, and
     * the radius polyline is drawn from the centre to the edge. Example: an edge 120 m away sets
     * circleRadius to 120, and label 0 shows that distance at the midpoint.
     */
    public AwesomePoint setCircleRadius(LatLng latLng, String description) {
        double distance = SphericalUtil.computeDistanceBetween(circleCenter, latLng);
        circleRadius = distance;
        List<LatLng> circlePoints = Utils.getCirclePoints(circleCenter, distance);

        polygonOptions.c().clear();
        polygonOptions.a(circlePoints);

        if (polygon != null) {
            polygon.a(circlePoints);
        }

        AwesomePoint point;

        if (points != null && points.size() > 1) {
            point = points.get(1);
            point.move(latLng, false);
        } else {
            point = new AwesomePoint(this, latLng);
            point.setDescriptionLabel(Label.create(app, latLng.a, latLng.b, description, getPointDescriptionGenerator()));
            point.animate = true;
            points.add(point);
            app.mClusterManager.addItem(point);
            app.cluster();
        }

        if (radiusPolyline == null) {
            radiusPolyline = app.mMap.a(radiusPolylineOptions);
        }

        ArrayList polylinePoints = new ArrayList();
        polylinePoints.add(circleCenter);
        polylinePoints.add(latLng);
        radiusPolyline.a(polylinePoints);

        // Reuses label 0 when it exists. Otherwise a fresh list gets one label through
        // addDistanceLabel, whose polygon-area write is replaced by the circle area in updateArea
        // just after.
        if (distanceLabels != null && distanceLabels.size() > 0) {
            Label label = (Label) distanceLabels.get(0);
            label.setTitle(app.getIntermediateDistanceString((float) distance));
            label.setPosition(getMidPoint(circleCenter, latLng));
        } else {
            distanceLabels = new ArrayList();
            addDistanceLabel(circleCenter, latLng);
        }
        updateArea();
        updatePerimeter();
        return point;
    }

    /**
     * Closing appends a copy of the first point, only for SHAPE_POLYGON, only when points exist
     * and the shape is not already closed; reopening removes that copy (the head) again.
     */
    public void setClosed(boolean closed) {

        boolean isClosed = isClosed();
        if (closed && (shape == SHAPE_POLYGON) && !isClosed && points != null && points.size() > 0) {
            addPolygonPoint(points.get(0).getPosition(), "", true);
        } else if (!closed && (shape == SHAPE_POLYGON) && isClosed && points.size() > 2) {
            removePoint(points.getHead());
        }

    }

    public void setDescriptionLabelAlpha(int alpha) {
        if (titleLabel != null) {
            titleLabel.setAlphaInt(alpha);
        }
        descLabelAlpha = alpha;
    }

    /**
     * Changing the generator's text size alone does not change an icon already on the map, so the
     * marker gets a newly made icon.
     */
    public void setDescriptionTextSize(int textSize) {
        if (titleLabel != null) {
            titleLabel.label.setTextSize(textSize);
            if (titleLabel.marker != null) {
                titleLabel.marker.a(BitmapDescriptorFactory.a(titleLabel.label.makeIcon()));
            }
        }
        descriptionTextSize = textSize;
    }

    public void setDistanceLabelsAlpha(int alpha) {
        if (distanceLabels != null) {
            for (Label label : (ArrayList<Label>) distanceLabels) {
                label.setAlphaInt(alpha);
            }
            app.cluster();
        }
        distanceLabelAlpha = alpha;
    }

    /**
     * Each label's marker gets a newly made icon for the same reason, and the clusters are redrawn
     * afterwards.
     */
    public void setDistancesTextSize(int textSize) {
        if (distanceLabels != null) {
            for (Label label : (ArrayList<Label>) distanceLabels) {
                label.label.setTextSize(textSize);
                if (label.marker != null) {
                    label.marker.a(BitmapDescriptorFactory.a(label.label.makeIcon()));
                }
            }
            app.cluster();
        }
        distancesTextSize = textSize;
    }

    /**
     * Labels are touched only when the value actually changes; the flag is stored either way.
     */
    public void setDistancesVisible(boolean visible) {
        if (showDistances != visible) {
            if (distanceLabels != null) {
                for (Label label : (ArrayList<Label>) distanceLabels) {
                    label.setVisible(visible);
                }
            }
        }
        showDistances = visible;
    }

    /**
     * Updates the live Polygon and the options, and stores the colour so initialize uses it on the
     * next rebuild.
     */
    public void setFillColor(int color) {
        if (polygon != null) {
            polygon.b(color);
        }
        if (polygonOptions != null) {
            polygonOptions.b(color);
        }
        fillColor = color;
    }

    /**
     * The value is not stored; initialize and refreshUi read the geodesic preference again, so a
     * rebuild applies the preference rather than this argument.
     */
    public void setGeodesic(boolean geodesic) {
        if (polygon != null) {
            polygon.b(geodesic);
        }
        if (polygonOptions != null) {
            polygonOptions.b(geodesic);
        }
        if (path != null) {
            path.setGeodesic(geodesic);
        }
    }

    public void setId(int shapeId) {
        this.id = shapeId;
    }

    /**
     * Renames to "Hole-" plus the index only when the shape is drawn, the hole state changes or
     * force is set, and no title has been set. A null parent keeps the existing link. refreshHoles
     * runs on every call.
     */
    public void setIsHole(PolygonInfo parent, boolean hole, boolean force) {
        if (polygon != null && (hole != isHole || force)) {
            if (hole) {
                if (!isTitleSet) {
                    setLabelTitle(DEF_HOLE_NAME + index);
                }
            }
        }

        if (parent != null) {
            this.parent = parent;
        }

        this.isHole = hole;

        refreshHoles();
    }

    public void setLabelTitle(String labelTitle) {
        setLabelTitle(labelTitle, null);
    }

    /**
     * The field keeps the bare title, while the displayed text adds lines: with the area measure
     * on and the perimeter measure off, "Field-1" shows as "Field-1", a newline and the formatted
     * area. The marker is created only once a Polygon exists, centred on the circle centre or the
     * polygon centre unless a position is given. Creating it marks the title as set. It is visible
     * only while the shape is locked.
     */
    public void setLabelTitle(String labelTitle, LatLng position) {
        title = labelTitle;
        String title = labelTitle;

        if (showAreaMeasure) {
            title += '\n' + app.getAreaString(area);
        }
        if (showPerimeterMeasure) {
            title += '\n' + app.getIntermediateDistanceString((float) perimeter);
        }

        if (titleLabel == null && polygon != null) {
            String polygonId = polygon.b();


            LatLng center;
            switch (shape) {
                case SHAPE_CIRCLE:
                    center = circleCenter;
                    break;
                case SHAPE_RECTANGLE:
                case SHAPE_POLYGON:
                default:
                    center = Utils.getPolygonCenter(polygon);
                    break;
            }
            titleIconGenerator.setStyle(8);
            titleIconGenerator.setTextSize(descriptionTextSize);
            titleIconGenerator.setContentPadding(0, 0, 0, 0);

            MarkerOptions options = new MarkerOptions()
                    .a(position == null ? center : position)
                    .b(app.privatePrefs.getBoolean(PrivatePrefs.KEY_SHOW_LABELS, true))
                    .a(Label.convertAlpha(app.privatePrefs.getInt(PrivatePrefs.KEY_DESCRIPTION_ALPHA, 200)))
                    .a(true)
                    .a(title);

            titleLabel = new Label(app, options, titleIconGenerator, (float) area, Label.TYPE_TITLE_LABEL + polygonId);
            titleLabel.options.a(BitmapDescriptorFactory.a(titleIconGenerator.makeIcon(title)));
            titleLabel.setMarker(app.mMap.a(titleLabel.options));

            isTitleSet = true;

        } else if (titleLabel != null) {
            titleLabel.setTitle(title);
        }

        if (titleLabel != null) {
            if (position != null) {
                titleLabel.setPosition(position);
            }
            titleLabel.setVisible(this.isLocked);
        }
    }

    public void setLabelsVisible(boolean visible) {
        setDistancesVisible(visible);
        setTitleLabelVisible(visible);
    }

    public void setLocked(boolean locked, boolean force) {
        setLocked(locked, force, true);
    }

    /**
     * Locking re-renders the title, hides the pins without animation and shows the title.
     * Unlocking first locks the current shape if its index differs. The title is then hidden, pins
     * follow the preference, and this shape becomes app.mCurrentPolygonInfo. force reapplies all
     * of this even when the state is unchanged, which shallowRefresh uses after a rebuild.
     */
    public void setLocked(boolean locked, boolean force, boolean animatePins) {

        if (isLocked != locked || force) {
            if (locked) {
                setLabelTitle(title);
                setPinsVisible(false, force, false);
                if (titleLabel != null) {
                    titleLabel.setVisible(true);
                }
            } else {
                if (app.mCurrentPolygonInfo != null && getIndex() != app.mCurrentPolygonInfo.getIndex()) {
                    app.mCurrentPolygonInfo.setLocked(true, false, animatePins);
                }
                if (titleLabel != null) {
                    titleLabel.setVisible(false);
                }
                setPinsVisible(app.privatePrefs.getBoolean(PrivatePrefs.KEY_SHOW_PINS, true), force, animatePins);
                app.mCurrentPolygonInfo = this;
            }
        }
        isLocked = locked;
    }

    /**
     * Polygons and rectangles pass !noSurface to the same boolean a setter that initialize feeds
     * the show-polygons preference. Circles only switch the fill to transparent, since their
     * outline is the polygon's own stroke; the other shapes draw theirs with the separate Path.
     */
    public void setNoSurface(boolean noSurface, boolean force) {
        if (this.noSurface != noSurface || force) {
            switch (shape) {
                case SHAPE_POLYGON:
                case SHAPE_RECTANGLE:
                default:
                    if (polygon != null) {
                        polygon.a(!noSurface);
                    }
                    if (polygonOptions != null) {
                        polygonOptions.a(!noSurface);
                    }
                    break;
                case SHAPE_CIRCLE:
                    if (polygon != null) {
                        polygon.b((noSurface) ? Color.TRANSPARENT : fillColor);
                    }
                    if (polygonOptions != null) {
                        polygonOptions.b((!noSurface) ? fillColor : Color.TRANSPARENT);
                    }
                    break;
            }
        }
        this.noSurface = noSurface;
    }

    public void setPinsVisible(boolean visible, boolean force) {
        setPinsVisible(visible, force, true);
    }

    /**
     * When showing pins with animation, each marker drops from the top of the screen first.
     * Without a change in value or force, the pins are left alone.
     */
    public void setPinsVisible(boolean visible, boolean force, boolean animatePin) {
        if ((showPins != visible || force) && points != null) {
            for (AwesomePoint point : points) {
                if (visible && animatePin) {
                    animateMarker(point.marker, point.getPosition());
                }
                point.setPinVisible(visible);
            }
        }
        showPins = visible;
    }

    /**
     * Appends copies of the positions and descriptions through addPoint without animation;
     * existing points are kept. For a circle, the first copied point is the centre and later ones
     * the edge.
     */
    public void setPoints(AwesomePointsList points) {
        if (points != null) {
            for (AwesomePoint point : points) {
                addPoint(point.getPosition(), point.descriptionText, false);
            }
        }
    }

    public void setPolygon(Polygon polygon) {
        this.polygon = polygon;
        updateArea();
    }

    public void setPolygonShown(boolean visible) {
        if (polygon != null) {
            polygon.a(visible);
        }
        polygonOptions.a(visible);

        switch (shape) {
            case SHAPE_CIRCLE:
                if (radiusPolyline != null) {
                    radiusPolyline.a(visible);
                }
                radiusPolylineOptions.a(visible);
                break;
            case SHAPE_POLYGON:
            case SHAPE_RECTANGLE:
                if (path != null) {
                    path.setVisible(visible);
                }
                break;
        }
    }

    /**
     * Acts only on rectangles. The first call adds five vertices, the fifth repeating the first
     * corner, which creates labels 0 to 3, one per side. Later calls move the existing five pins
     * and update labels 1 to 3. The Path, Polygon and options then all get the explicit five-point
     * ring.
     */
    public void setRectanglePoints(LatLng latLng1, LatLng latLng2, LatLng latLng3, LatLng latLng4) {
        if (shape == SHAPE_RECTANGLE) {
            if (points == null)
                points = new AwesomePointsList();

            if (points.size() > 0) {
                points.get(0).move(latLng1, false);
            } else addPoint(latLng1, "");
            if (points.size() > 1) {
                points.get(1).move(latLng2, false);
            } else addPoint(latLng2, "");
            if (points.size() > 2) {
                points.get(2).move(latLng3, false);
                Label label = (Label) distanceLabels.get(1);
                label.setPosition(getMidPoint(latLng2, latLng3));
                label.setTitle(app.getIntermediateDistanceString((float) SphericalUtil.computeDistanceBetween(latLng2, latLng3)));
            } else addPoint(latLng3, "");
            if (points.size() > 3) {
                points.get(3).move(latLng4, false);
                Label label = (Label) distanceLabels.get(2);
                label.setPosition(getMidPoint(latLng3, latLng4));
                label.setTitle(app.getIntermediateDistanceString((float) SphericalUtil.computeDistanceBetween(latLng3, latLng4)));
            } else addPoint(latLng4, "");
            if (points.size() > 4) {
                points.get(4).move(latLng1, false);
                Label label = (Label) distanceLabels.get(3);
                label.setPosition(getMidPoint(latLng4, latLng1));
                label.setTitle(app.getIntermediateDistanceString((float) SphericalUtil.computeDistanceBetween(latLng4, latLng1)));
            } else addPoint(latLng1, "");

            List latLons = new ArrayList();
            latLons.add(latLng1);
            latLons.add(latLng2);
            latLons.add(latLng3);
            latLons.add(latLng4);
            latLons.add(latLng1);

            path.setPoints(latLons);
            polygon.a(latLons);
            polygonOptions.c().clear();
            polygonOptions.a(latLons);

            setClosed(true);
            updateArea();
            updatePerimeter();
        }
    }

    /**
     * Changes only the code and, if no title was set, the default title; the options are not
     * rebuilt until initialize or shallowRefresh runs. An unknown code keeps the current title.
     */
    public void setShape(int shapeId) {
        if (!isTitleSet) {
            switch (shapeId) {
                case SHAPE_CIRCLE:
                    title = DEF_CIRCLE_NAME + index;
                    break;
                case SHAPE_RECTANGLE:
                    title = DEF_RECTANGLE_NAME + index;
                    break;
                case SHAPE_POLYGON:
                    title = DEF_POLYGON_NAME + index;
                    break;
            }
        }
        shape = shapeId;
    }

    /**
     * Polygons and rectangles colour their Path. Circles colour the polygon stroke and the radius
     * line, both live and in their options, so a rebuild keeps the colour.
     */
    public void setStrokeColor(int color) {
        switch (shape) {
            case SHAPE_POLYGON:
            case SHAPE_RECTANGLE:
            default:
                if (path != null) {
                    path.setColor(color);
                }
                break;
            case SHAPE_CIRCLE:
                if (polygon != null) {
                    polygon.a(color);
                }
                if (polygonOptions != null) {
                    polygonOptions.a(color);
                }
                if (radiusPolyline != null) {
                    radiusPolyline.a(color);
                }
                if (radiusPolylineOptions != null) {
                    radiusPolylineOptions.a(color);
                }
                break;
        }
        strokeColor = color;
    }

    public void setStrokeWidth(int width) {
        switch (shape) {
            case SHAPE_POLYGON:
            case SHAPE_RECTANGLE:
            default:
                if (path != null) {
                    path.setWidth(width);
                }
                break;
            case SHAPE_CIRCLE:
                if (polygon != null) {
                    polygon.a((float) width);
                }
                if (polygonOptions != null) {
                    polygonOptions.a((float) width);
                }
                if (radiusPolyline != null) {
                    radiusPolyline.a((float) width);
                }
                if (radiusPolylineOptions != null) {
                    radiusPolylineOptions.a((float) width);
                }
                break;
        }
        strokeWidth = width;
    }

    /**
     * Marks the title as user-set but leaves the marker text unchanged until setLabelTitle or
     * updateTitleLabel runs.
     */
    public void setTitle(String title) {
        this.title = title;
        isTitleSet = true;
    }

    /**
     * The title shows only when requested and the shape is locked.
     */
    public void setTitleLabelVisible(boolean visible) {
        if (titleLabel != null) {
            titleLabel.setVisible(this.isLocked && visible);
        }
    }

    /**
     * Rebuilds every map object from the point list. Nothing happens when the list is null.
     */
    public void shallowRefresh() {
        mLock.lock();
        try {
            if (this.points != null) {
                Logger.i(TAG, "shallowRefresh - started (id=" + id + ")");
                // App-wide clustering and this shape's own measurements stay off during the
                // rebuild. Then shallowRemove drops the old map objects and initialize supplies
                // fresh options and a Path whose updates are paused.
                app.canCluster = false;
                canUpdate = false;
                shallowRemove();

                initialize();
                if (path != null) {
                    path.canUpdate = false;
                    path.canAddPoint = false;
                }

                List<LatLng> points = this.points.getPoints();

                switch (shape) {
                case SHAPE_POLYGON:
                default:
                case SHAPE_RECTANGLE:
                    polygonOptions.a(points);
                    if (polygon == null) {
                        if (points.size() > 0) {
                            polygon = app.mMap.a(polygonOptions);
                        }
                    }
                    path.setPoints(points);

                    for (AwesomePoint point : this.points) {
                        app.mClusterManager.addItem(point);
                        // Every point except the head gets a label to its next point, which skips
                        // the wrap-around edge from the head back to the first point. A closed
                        // triangle of four entries gets three labels.
                        if (this.points.size() > 1 && point != this.points.getHead()) {
                            addDistanceLabel(point.getPosition(), point.next.getPosition());
                        }
                    }
                    break;
                case SHAPE_CIRCLE:
                    if (points.size() > 0) {
                        setCircleCenter(points.get(0), this.points.get(0).descriptionText);
                    }
                    if (points.size() > 1) {
                        // setCircleRadius registers the edge pin only when it creates one, so the
                        // reused pin is added to the cluster manager here.
                        app.mClusterManager.addItem(this.points.get(1));
                        setCircleRadius(points.get(1), this.points.get(1).descriptionText);
                    }
                    break;
                }
                setLabelTitle(this.title);
                // Reapplies the title, lock, pin, surface and hole state with force, because the
                // rebuilt objects start from defaults.
                setLocked(isLocked, true, false);
                setPinsVisible(showPins, true, false);
                setNoSurface(noSurface, true);

                setIsHole(this.parent, this.isHole, true);

                if (!isHole) {
                    synchronized (app.mLocker) {
                        if (holes == null)
                            holes = new ArrayList();

                        // The holes list was discarded by shallowRemove, so it is refilled from
                        // every live, not-removed hole whose points all lie inside this shape. The
                        // loop variable hides the polygon field.
                        for (PolygonInfo polygon : app.mPolygons) {
                            if (!polygon.isRemoved && polygon.isHole()) {
                                if (contains(polygon)) {
                                    holes.add(polygon);
                                    polygon.parent = this;
                                }
                            }
                        }

                        refreshHoles();
                    }
                }

                // The Path resumes updates and recomputes its length before updatePerimeter reads
                // it.
                if (path != null) {
                    path.canAddPoint = true;
                    path.canUpdate = true;
                    path.updateLength();
                }

                app.canCluster = true;
                canUpdate = true;

                updateArea();
                updatePerimeter();

                Logger.i(TAG, "shallowRefresh - finished (id=" + id + ")");
            }
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Removes labels, pins, the Polygon, the radius line and the Path from the map and discards
     * the options and holes. Unlike removePerm, it keeps the point list and leaves isRemoved
     * alone, so shallowRefresh can rebuild from it.
     */
    public void shallowRemove() {
        if (distanceLabels != null) {
            for (Label label : (ArrayList<Label>) distanceLabels) {
                label.remove();
            }
            distanceLabels.clear();
            distanceLabels = null;
        }

        if (points != null) {
            for (AwesomePoint point : points) {
                if (point != null) {
                    point.remove();
                }
            }
        }

        if (titleLabel != null) {
            titleLabel.remove();
            titleLabel = null;
        }

        if (polygon != null) {
            polygon.a();
            polygon = null;
        }

        if (radiusPolyline != null) {
            radiusPolyline.a();
            radiusPolyline = null;
        }

        if (radiusPolylineOptions != null) {
            radiusPolylineOptions = null;
        }

        if (polygonOptions != null) {
            polygonOptions = null;
        }

        if (holes != null) {
            holes.clear();
            holes = null;
        }

        if (path != null) {
            path.remove();
            path = null;
        }
    }

    /**
     * Writes into the caller's ContentValues and returns the same object. A null description is
     * stored as an empty string, and the stroke width goes in as a float.
     */
    public ContentValues toContentValues(ContentValues cv) {
        cv.put("polygon_id", id);
        cv.put("title", title);
        cv.put("description", (description == null) ? "" : description);
        cv.put("shape", getShape());
        cv.put("num_points", getPointsCount());
        cv.put("line_color", getStrokeColor());
        cv.put("line_width", getStrokeWidth());
        cv.put("area_color", getFillColor());
        cv.put("total_area", area);
        cv.put("total_perimeter", getPerimeter());

        cv.put("is_locked", isLocked);
        cv.put("is_hole", isHole);
        cv.put("show_pins", showPins);
        cv.put("no_surface", noSurface);
        cv.put("show_distances", showDistances);
        cv.put("show_area_measure", showAreaMeasure);
        cv.put("show_perim_measure", showPerimeterMeasure);
        cv.put("desc_text_size", descriptionTextSize);
        cv.put("dist_text_size", distancesTextSize);
        cv.put("desc_alpha", getDescLabelAlpha());
        cv.put("dist_alpha", getDistanceLabelAlpha());

        return cv;
    }

    @Override
    public String toString() {
        return (title == null ? "" : title);
    }

    public void undo() {
    }

    public void unlock() {
        setLocked(false, false);
    }

    /**
     * Does nothing while canUpdate is false. Example: an outer ring of 1000 with hole rings of 200
     * and 50 gives 750; a shape that is itself a hole subtracts nothing. BigDecimal sums the hole
     * areas before the subtraction. The title label's stored value is updated and its text
     * re-rendered.
     */
    public void updateArea() {
        if (canUpdate) {
            switch (shape) {
                case SHAPE_POLYGON:
                case SHAPE_RECTANGLE:
                    BigDecimal holes = new BigDecimal(0);
                    if (!isHole && polygon != null && polygon.d() != null) {
                        for (List hole : (List<List>) polygon.d()) {
                            holes = holes.add(new BigDecimal(SphericalUtil.computeArea(hole)));
                        }
                    }
                    area = new BigDecimal(Utils.getPolygonArea(this)).
                            subtract(holes).doubleValue();
                    break;
                case SHAPE_CIRCLE:
                    area = Utils.getCircleArea(circleRadius);
                    break;
            }
            if (titleLabel != null) {
                titleLabel.distanceArea = (float) area;
                setLabelTitle(title);
            }
        }
    }

    public void updateTitleLabel() {
        setLabelTitle(title);
    }

    /**
     * Returns 0 when there are no points.
     */
    public int winds(LatLng latLng) {
        List points = getPoints();
        return (points != null) ? winds((LatLng[]) points.toArray(new LatLng[points.size()]), latLng) : 0;
    }

    /**
     * Winding count over consecutive pairs. Edges rising past the query longitude with the point
     * to their left add one, and falling edges with the point to their right subtract one. A
     * nonzero result means inside, and the ring must repeat its first vertex for the closing edge
     * to count.
     */
    public static int winds(LatLng[] polygon, LatLng latLng) {
        int windings = 0;
        int number = polygon.length;
        int i;
        double longitude = latLng.b;
        // Trace: ring (0,0),(0,2),(2,2),(2,0),(0,0) with query (1,1). The first edge rises past b
        // 1 but the point is not to its left. The third edge falls past it, and isLeft with the
        // ends swapped gives 2, so the count is -1, which is nonzero, so inside.
        for (i = 0; i < number - 1; i++) {

            if (polygon[i].b <= longitude) {
                if (polygon[i + 1].b > longitude && isLeft(polygon[i], polygon[i + 1], latLng)) {
                    windings++;
                }
            } else if (polygon[i + 1].b <= longitude) {

                if (isLeft(polygon[i + 1], polygon[i], latLng)) {
                    windings--;
                }
            }
        }
        return windings;
    }
}
