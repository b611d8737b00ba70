package com.privotec.measuremap.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.custom.AwesomePointsList;
import com.privotec.measuremap.library.objects.AwesomePoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Jobs 1, 4-7, 11 and 19: starting the map, and adding, inserting, moving and deleting points with
 * the crosshair, the live readout, and undo/redo. Modes are switched on the slide-me radio group.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasuringJobsTest extends AppTestBase {

    /** Job 1: the map screen with crosshair, toolbars and help; with GPS off, a prompt to turn it on. */
    @Test
    public void appStartsWithTheMapAndAsksToTurnOnGpsWhenOff() {
        assertNotNull(app().mMap);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.crosshair_rl).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_top_rl).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_bottom).getVisibility());
        assertEquals(activity.getString(R.string.help_add), text(R.id.main_help_tv));
        assertNull(shownDialog(R.string.gps_disabled));

        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Recreating the activity runs the start-up GPS check again, now with GPS off. The fresh
        // activity instance replaces the old reference.
        controller.recreate();
        activity = controller.get();
        idle();
        shownDialog(R.string.gps_disabled).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Job 4 (the autosaved rows: FileJobsTest, job 3): pins, edge labels, area and perimeter. */
    @Test
    public void addedPointsShowPinsLabelsAndMeasures() {
        // Open, with legs of 111.2 m: 111.2 × 111.2 / 2 ≈ 6,182 m².
        addPoints(0, 0, 0, 0.001, 0.001, 0);
        assertEquals(3, app().mCurrentPolygonInfo.points.size());
        // A right triangle with legs of 0.001 degrees (111.2 m); open, so two edges count.
        assertEquals("6,182 m²", text(R.id.info_top_area_tv));
        // The two edges are 111.2 m and 157.25 m (111.2 × √2), so the sum is 268.45 m.
        assertEquals("268.45 m", text(R.id.info_top_perimeter_tv));
        // The last pin sits under the crosshair: where the cross is drawn, with the readout showing.
        assertEquals("0 m", text(R.id.crosshair_distance));
        View crosshair = activity.findViewById(R.id.crosshair_rl);
        View cross = crosshair.findViewById(activity.getResources().getIdentifier("crosshair_iv", "id", activity.getPackageName()));
        // This is the centre of the cross image: the crosshair layout's offset plus the image's
        // own left/top plus half its size.
        LatLng drawn = app().mMap.h().a(new Point((int) (crosshair.getX() + cross.getLeft() + cross.getWidth() / 2.0),
                (int) (crosshair.getY() + cross.getTop() + cross.getHeight() / 2.0)));
        // Only the latitude is checked, to within 1e-9 degrees.
        assertEquals(drawn.latitude, app().mCurrentPolygonInfo.points.getHead().getPosition().latitude, 1e-9);
        assertTrue(waitFor(() -> pins().size() == 3 && labels().size() == 2));
        assertEquals("[111.2 m, 157.25 m]", labels().toString());
        assertEquals(3, app().mMap.getPolygons().get(0).getPoints().size());
    }

    /** Job 5: pick two neighbouring pins, then the third tap inserts a vertex between them. */
    @Test
    public void insertModePutsAPointBetweenTwoSelectedPins() {
        addPoints(0, 0, 0, 0.001, 0.001, 0);
        mode(R.id.slideme_insert);
        assertEquals(activity.getString(R.string.help_insert_1), text(R.id.main_help_tv));
        addPoints(0, 0);
        assertEquals(activity.getString(R.string.help_insert_2), text(R.id.main_help_tv));
        addPoints(0, 0.001);
        assertEquals(activity.getString(R.string.help_insert_3), text(R.id.main_help_tv));
        addPoints(-0.0005, 0.0005);

        List<LatLng> vertices = app().mMap.getPolygons().get(0).getPoints();
        assertEquals(4, vertices.size());
        // The new vertex comes second, between the first and the second pin.
        assertEquals(vertices.get(0).latitude - 0.0005, vertices.get(1).latitude, 1e-9);
        // The inserted vertex at (-0.0005, 0.0005) adds a triangle of 111.2 × 55.6 / 2 ≈ 3,091 m²
        // to the 6,182 m².
        assertEquals("9,273 m²", text(R.id.info_top_area_tv));
        assertRing(4);
        assertTrue(waitFor(() -> pins().size() == 4 && labels().size() == 3));
        assertEquals(activity.getString(R.string.help_insert_1), text(R.id.main_help_tv));
    }

    /** Job 6: the first tap selects the pin nearest the crosshair, the second moves it there. */
    @Test
    public void moveModeMovesTheNearestPin() {
        addPoints(0, 0, 0, 0.001, 0.001, 0);
        mode(R.id.slideme_move);
        addPoints(0.0009, 0);
        assertEquals(activity.getString(R.string.help_move_2), text(R.id.main_help_tv));
        addPoints(0.002, 0);

        // The tap at (0.0009, 0) picks the pin at (0.001, 0) and moves it to (0.002, 0). That
        // doubles one leg, so the area doubles to 12,364 m².
        assertEquals("12,364 m²", text(R.id.info_top_area_tv));
        // The perimeter is open: 111.2 m plus the new edge of √(222.4² + 111.2²) = 248.64 m.
        assertEquals("359.83 m", text(R.id.info_top_perimeter_tv));
        assertTrue(waitFor(() -> pins().size() == 3 && labels().contains("248.64 m")));
        assertEquals(activity.getString(R.string.help_move_1), text(R.id.main_help_tv));
    }

    /**
     * Job 7: a tap removes the pin nearest the crosshair; with no points it says so. Removing the
     * last point added makes its predecessor the last.
     */
    @Test
    public void deleteModeRemovesTheNearestPin() {
        mode(R.id.slideme_delete);
        tapCrosshair();
        assertEquals(activity.getString(R.string.no_points_to_remove), ShadowToast.getTextOfLatestToast());

        mode(R.id.slideme_add);
        addPoints(0, 0, 0, 0.001, 0.001, 0);
        mode(R.id.slideme_delete);
        // The tap is 0.00014° from the pin at (0, 0.001) and 0.0009° from the pin at (0, 0). Only
        // the pin on longitude 0.001 goes.
        addPoints(0.0001, 0.0009);

        assertEquals(2, app().mCurrentPolygonInfo.points.size());
        assertTrue(waitFor(() -> pins().size() == 2 && labels().size() == 1));
        for (LatLng pin : pins()) {
            assertEquals(0, pin.longitude, 1e-9);
        }
        assertEquals("111.2 m", text(R.id.info_top_perimeter_tv));
        assertRing(2);

        mode(R.id.slideme_add);
        // This adds a third point, which becomes the head, so deleting it can be checked.
        addPoints(0.001, 0.001);
        AwesomePoint before = app().mCurrentPolygonInfo.points.get(1);
        mode(R.id.slideme_delete);
        // Deleting the head pin must hand the head to the pin added just before it.
        addPoints(0.001, 0.001);
        assertRing(2);
        assertSame(before, app().mCurrentPolygonInfo.points.getHead());
    }

    /** Job 11: distance and heading from the last point follow the crosshair as the map moves. */
    @Test
    public void readoutMeasuresFromTheLastPointAsTheMapMoves() {
        assertEquals(View.GONE, activity.findViewById(R.id.crosshair_distance).getVisibility());
        addPoints(0, 0, 0, 0.001);
        moveMap(0.001, 0.001);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.crosshair_distance).getVisibility());
        // The last point is (0, 0.001), so the crosshair at (0.001, 0.001) is due north: 111.2 m
        // at 0°.
        assertEquals("111.2 m", text(R.id.crosshair_distance));
        assertEquals("0°", text(R.id.crosshair_angle));
        moveMap(0, 0);
        assertEquals("111.2 m", text(R.id.crosshair_distance));
        // The crosshair at (0, 0) is due west of the last point: the same 111.2 m, at 270°.
        assertEquals("270°", text(R.id.crosshair_angle));
    }

    /** Job 19: undo and redo step the polygon back and forth; the ends are told by toasts. */
    @Test
    public void undoAndRedoStepThroughTheEdits() {
        addPoints(0, 0, 0, 0.001, 0.001, 0);
        click(R.id.menu_undo);
        // One undo drops the third point; a single 111.2 m edge is left.
        assertEquals("111.2 m", text(R.id.info_top_perimeter_tv));
        assertTrue(waitFor(() -> pins().size() == 2 && labels().size() == 1));
        click(R.id.menu_redo);
        assertEquals("6,182 m²", text(R.id.info_top_area_tv));
        assertTrue(waitFor(() -> pins().size() == 3 && labels().size() == 2));
        // A second redo has nothing left to restore.
        click(R.id.menu_redo);
        assertEquals(activity.getString(R.string.redo_empty), ShadowToast.getTextOfLatestToast());

        // Three undos undo the three adds, which leaves the polygon empty.
        for (int i = 0; i < 3; i++) {
            click(R.id.menu_undo);
        }
        assertEquals(0, app().mCurrentPolygonInfo.points.size());
        assertTrue(waitFor(() -> pins().isEmpty()));
        click(R.id.menu_undo);
        assertEquals(activity.getString(R.string.undo_empty), ShadowToast.getTextOfLatestToast());
    }

    /** Positions of the visible pin markers. */
    private List<LatLng> pins() {
        List<LatLng> pins = new ArrayList<LatLng>();
        for (Marker m : app().mMap.getMarkers()) {
            // Only shown markers whose d() starts with "isPinPoint" count; hidden pins are left
            // out.
            if (m.d() != null && m.d().startsWith("isPinPoint") && shown(m)) {
                pins.add(m.c());
            }
        }
        return pins;
    }

    /** Texts of the edge distance labels, sorted. */
    private List<String> labels() {
        List<String> labels = new ArrayList<String>();
        for (Marker m : app().mMap.getMarkers()) {
            if ("isNormalLabel".equals(m.d())) {
                // The title is cut out of the marker's string form, so that form must read
                // "...title=<text>, snippet...". The list is sorted so the check does not depend
                // on marker order.
                labels.add(m.toString().replaceAll(".*title=(.*), snippet.*", "$1"));
            }
        }
        Collections.sort(labels);
        return labels;
    }

    /** The current polygon's points: numbered in order, linked both ways, the last added at the head. */
    private void assertRing(int size) {
        AwesomePointsList points = app().mCurrentPolygonInfo.points;
        assertEquals(size, points.size());
        int i = 0;
        for (AwesomePoint p : points) {
            assertEquals(i, p.index);
            assertSame(p, points.get(i++));
            assertSame(p, p.next.prev);
        }
        // The head is the last point, and its next is the first point, so the list closes into a
        // ring.
        assertSame(points.get(size - 1), points.getHead());
        assertSame(points.get(0), points.getHead().next);
    }
}
