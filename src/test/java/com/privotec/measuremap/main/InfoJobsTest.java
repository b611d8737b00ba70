package com.privotec.measuremap.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.database.AwesomeTables;
import com.privotec.measuremap.library.fragments.PolygonSetupDialogFragment;
import com.privotec.measuremap.library.objects.AwesomePoint;
import com.privotec.measuremap.library.objects.PolygonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 10, 16, 17, 18, 20, 35, 40 and 46: the info windows on the map, removing and clearing, the
 * show/hide strip, addresses, the polygon info screen and the coordinate display, as a user reaches
 * them on the map screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest extends AppTestBase {

    /** Job 10: mode 6 on a pin shows its number, coordinates, altitude and angle; its buttons work. */
    @Test
    public void pointInfoWindow() {
        // Near Big Ben (the stand-in's elevation sample there is 5 m); the fourth corner makes pin 0
        // a reflex corner: 360° less the 141.3° between its edges.
        addPoints(51.500729, -0.124625, 51.500729, -0.123625, 51.501729, -0.123625, 51.500229, -0.125625);
        AwesomePoint pin = app().mCurrentPolygonInfo.points.get(0);
        // Both the altitude and the marker have to be there before the tap, or the window would
        // lack them.
        assertTrue(waitFor(() -> pin.altitude == 5 && pin.marker != null));
        mode(R.id.slideme_info);
        moveMap(51.5007, -0.1246);
        tapCrosshair();
        View window = shownInfoWindow();
        assertEquals("0", text(window, R.id.info_pin_number));
        assertEquals("UTM", text(window, R.id.pin_info_system_tv));
        // London at -0.12° lies in UTM zone 30, latitude band U, which becomes the suffix of the
        // value.
        assertTrue(text(window, R.id.info_pin_lon_value).endsWith("  30U"));
        assertEquals("5 m", text(window, R.id.info_pin_alt_value));
        // The expected angle is this reflex corner's value at pin 0.
        assertEquals("218.0°", text(window, R.id.info_pin_angle_value));

        press(window, R.id.info_pin_street_view);
        // The URI is built from the pin's exact coordinates. A prefix check leaves the trailing
        // parameters open.
        assertStarted(activity, "google.streetview:cbll=" + pin.latitude + "," + pin.longitude + "&");
        press(window, R.id.info_pin_directions);
        assertStarted(activity, "geo:" + pin.latitude + "," + pin.longitude + "?");

        press(window, R.id.info_pin_edit_ib);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.info_pin_desc_et)).setText("Clock tower");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The window is fetched again because the adapter renders a new view after the edit.
        assertEquals("Clock tower", text(shownInfoWindow(), R.id.info_pin_desc));
        // The row may be written after the dialog closes, so the test polls for it.
        assertTrue(waitFor(() -> "Clock tower".equals(column(AwesomeTables.Points.CONTENT_URI,
                "description", "p_index = ?", "0"))));
    }

    /** Job 16: a title label's window shows title, area and perimeter; settings and edit change it. */
    @Test
    public void polygonInfoWindow() {
        PolygonInfo field = lockedTriangle(0, 0, "Field");
        View window = tapTitleLabel(field);
        assertEquals("Field", text(window, R.id.info_poly_title));
        // These are the same triangle figures: 111.2 m legs give 111.2² / 2 ≈ 6,182 m². Closed,
        // the perimeter is 111.2 + 111.2 + 157.25, shown as 379.64 m.
        assertEquals("6,182 m²", text(window, R.id.info_poly_area));
        assertEquals("379.64 m", text(window, R.id.info_poly_perimeter));

        press(window, R.id.info_poly_settings);
        DialogFragment setup = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("fragment-" + field);
        assertTrue(setup instanceof PolygonSetupDialogFragment);
        setup.getDialog().findViewById(R.id.setting_switch_area_measure).performClick();
        // With a null selection the first row is read; it is the only polygon. One click on the
        // switch is expected to store 0.
        assertTrue(waitFor(() -> "0".equals(column(AwesomeTables.Polygons.CONTENT_URI, "show_area_measure", null))));
        setup.dismiss();
        idle();

        press(window, R.id.info_poly_edit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.poly_edit_title_et)).setText("Meadow");
        ((EditText) dialog.findViewById(R.id.poly_edit_desc_et)).setText("Hay in June");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Meadow", text(shownInfoWindow(), R.id.info_poly_title));
        assertTrue(waitFor(() -> "Meadow".equals(column(AwesomeTables.Polygons.CONTENT_URI, "title", null))
                && "Hay in June".equals(column(AwesomeTables.Polygons.CONTENT_URI, "description", null))));
    }

    /** Job 17: the trash in a polygon's window removes it, after a yes, from the map and the menu. */
    @Test
    public void removeOnePolygon() {
        lockedTriangle(0, 0, "Keep");
        // 0.01° (about 1.1 km) apart, so the two triangles do not overlap.
        PolygonInfo gone = lockedTriangle(0.01, 0, "Remove");
        assertEquals(2, app().mMap.getPolygons().size());
        press(tapTitleLabel(gone), R.id.info_poly_remove);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, app().mPolygons.size());
        assertEquals(1, app().mMap.getPolygons().size());
        assertEquals(List.of("Keep"), menuRowTitles());
    }

    /** Job 18: clear map, after a yes, leaves an empty map and empty tables. */
    @Test
    public void clearMap() {
        PolygonInfo one = lockedTriangle(0, 0, "One");
        PolygonInfo two = lockedTriangle(0.01, 0, "Two");
        // The cluster renderer has put both polygons' pins and title labels on the map before the clear.
        assertTrue(waitFor(() -> count(AwesomeTables.Polygons.CONTENT_URI) == 2 && rendered(one) && rendered(two)));
        click(R.id.menu_clear_pins);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The markers are polled; polygons and polylines are checked once the markers are gone.
        assertTrue(waitFor(() -> app().mMap.getMarkers().isEmpty()));
        assertTrue(app().mMap.getPolygons().isEmpty());
        assertTrue(app().mMap.getPolylines().isEmpty());
        assertEquals(0, count(AwesomeTables.Polygons.CONTENT_URI));
        assertEquals(0, count(AwesomeTables.Points.CONTENT_URI));
    }

    /** Job 20: the show/hide strip switches crosshair, pins, polygons, hole labels and labels. */
    @Test
    public void showHideToggles() {
        PolygonInfo outer = lockedTriangle(0, 0, "Outer");
        // Its corners sum to at most 0.0005 in latitude plus longitude, below the outer hypotenuse
        // at 0.001, so the triangle lies inside "Outer".
        PolygonInfo hole = lockedTriangle(0.0001, 0.0001, 0.0003, "Inner");
        // Locking it inside "Outer" raises a question; the yes makes it a hole.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(hole.isHole());
        // A new, unlocked polygon, so an ordinary pin is on the map to be hidden.
        addPoints(0.01, 0.01, 0.01, 0.011);
        AwesomePoint first = app().mCurrentPolygonInfo.points.get(0);
        assertTrue(waitFor(() -> first.marker != null && outer.titleLabel.marker != null && hole.titleLabel.marker != null));
        Marker pin = first.marker;

        // The toggles sit in the strip, which has to be opened first.
        click(R.id.toolbar_bottom_showhide_ib);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_showhide_sv).getVisibility());
        click(R.id.toolbar_show_crosshair_ib);
        assertEquals(View.GONE, activity.findViewById(R.id.crosshair_rl).getVisibility());
        click(R.id.toolbar_show_pins_ib);
        assertFalse(shown(pin));
        click(R.id.toolbar_show_polygons_ib);
        assertFalse(shown(app().mMap.getPolygons().get(0)));
        click(R.id.toolbar_show_holes_ib);
        assertFalse(shown(hole.titleLabel.marker));
        // Hiding holes affects only the hole's label; the outer label waits for the labels toggle.
        assertTrue(shown(outer.titleLabel.marker));
        click(R.id.toolbar_show_labels_ib);
        assertFalse(shown(outer.titleLabel.marker));
        for (String key : new String[] {"show-crosshair", "show-pins", "show-polygons", "show-holes", "show-labels"}) {
            // The default of true means a key never written would fail here.
            assertFalse(key, app().privatePrefs.getBoolean(key, true));
        }
    }

    /** Job 35: addresses from the geocoding stand-in in a pin's window and in the menu header. */
    @Test
    public void addressLookUp() {
        addPoints(51.500729, -0.124625, 51.500729, -0.123625);
        AwesomePoint pin = app().mCurrentPolygonInfo.points.get(0);
        assertTrue(waitFor(() -> pin.marker != null));
        app().mMap.performMarkerClick(pin.marker);
        // The address arrives after the window opens, so the window is rendered again to read it.
        assertTrue(waitFor(() -> pin.address != null));
        TextView pinAddress = (TextView) shownInfoWindow().findViewById(R.id.info_pin_address_tv);
        assertEquals("London SW1A 0AA, United Kingdom", pinAddress.getText().toString());
        int blue = activity.getResources().getColor(R.color.blue_pacific);
        assertEquals(blue, pinAddress.getCurrentTextColor());

        // The other pin's window, then at once the locked polygon's: the address still reaches its pin.
        addPoints(51.501729, -0.124625);
        click(R.id.menu_lock_polygon);
        saveLockDialog("Field");
        PolygonInfo field = app().mPolygons.get(0);
        AwesomePoint second = field.points.get(1);
        assertTrue(waitFor(() -> second.marker != null && field.titleLabel.marker != null));
        app().mMap.performMarkerClick(second.marker);
        // The title label is tapped right after the pin, while the pin's lookup may still be
        // running.
        app().mMap.performMarkerClick(field.titleLabel.marker);
        assertTrue(waitFor(() -> second.address != null));

        // The crosshair on the Tower of London, then the left menu opens.
        moveMap(51.508112, -0.075949);
        activity.getSlidingMenu().showMenu();
        TextView header = (TextView) activity.findViewById(R.id.menu_address_tv);
        assertTrue(waitFor(() -> "London EC3N 4AB, United Kingdom".equals(header.getText().toString())));
        assertEquals(blue, header.getCurrentTextColor());
    }

    /** Job 40: "more info" on a menu row opens the polygon info screen: header, images and point grid. */
    @Test
    public void polygonInfoScreen() {
        // A right triangle whose closing edge is not due north: the first corner has 45°.
        addPoints(0, 0, 0, 0.001, 0.001, 0.001);
        AwesomePoint second = app().mCurrentPolygonInfo.points.get(1);
        click(R.id.menu_lock_polygon);
        saveLockDialog("Field");
        View row = menuRow(0);
        ImageView thumb = (ImageView) row.findViewById(R.id.menu_iv_child_icon);
        // The thumbnail has to finish loading before the row's options are used.
        assertTrue(waitFor(() -> thumb.getDrawable() instanceof TransitionDrawable));
        row.findViewById(R.id.menu_options_ib).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolygonInfoActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is only recorded, so the info screen is built here from it.
        PolygonInfoActivity screen = Robolectric.buildActivity(PolygonInfoActivity.class, intent).setup().get();
        idle();
        View root = screen.getWindow().getDecorView();
        assertEquals("Field", text(root, R.id.polygon_info_header_title_tv));
        // Three corners plus the closing copy of the first make 4 rows.
        assertEquals("4 POINTS", text(root, R.id.polygon_info_header_count_tv));
        assertEquals("6,182 m²", text(root, R.id.polygon_info_header_area_tv));
        assertEquals("379.64 m", text(root, R.id.polygon_info_header_perimeter_tv));
        ImageView map = (ImageView) root.findViewById(R.id.polygon_info_header_iv);
        List<View> streetViews = views(root, R.id.info_pin_street_view_iv);
        // One street-view image per point row, the closing copy included.
        assertEquals(4, streetViews.size());
        assertTrue(waitFor(() -> map.getDrawable() instanceof TransitionDrawable
                && ((ImageView) streetViews.get(1)).getDrawable() instanceof TransitionDrawable));
        // The row view found by that id is the number view itself.
        assertEquals("1", text(views(root, R.id.info_pin_number).get(1), R.id.info_pin_number));
        List<View> angles = views(root, R.id.info_pin_angle_value);
        // The first corner and its closing copy (the fourth row) both show the first corner's angle.
        assertEquals("45.0°", text(angles.get(0), R.id.info_pin_angle_value));
        assertEquals("45.0°", text(angles.get(3), R.id.info_pin_angle_value));
        streetViews.get(1).performClick();
        assertStarted(screen, "google.streetview:cbll=" + second.latitude + "," + second.longitude + "&");
    }

    /** Job 46: the coordinate unit chosen in settings (DMS, then DM) shows in a pin's window. */
    @Test
    public void coordinateUnitInPinWindow() {
        addPoints(51.500729, -0.124625, 51.500729, -0.123625);
        AwesomePoint first = app().mCurrentPolygonInfo.points.get(0);
        assertTrue(waitFor(() -> first.marker != null));
        Marker pin = first.marker;
        activity.getSlidingMenu().showSecondaryMenu();
        idle();
        ((RadioGroup) activity.findViewById(R.id.setting_rg_coordinate_unit)).check(R.id.btn_dms);
        // The window is opened again so it is rendered with the new unit.
        app().mMap.performMarkerClick(pin);
        View window = shownInfoWindow();
        assertEquals("DMS", text(window, R.id.pin_info_system_tv));
        // 51.500729° is 51°30.0437', which is 30' and 2.62"; the seconds show as 2, so they are
        // cut off, not rounded.
        assertEquals("51°30'2\"", text(window, R.id.info_pin_lat_value));
        // West of Greenwich by less than a degree keeps its minus sign.
        assertEquals("-0°7'28\"", text(window, R.id.info_pin_lon_value));

        ((RadioGroup) activity.findViewById(R.id.setting_rg_coordinate_unit)).check(R.id.btn_dm);
        app().mMap.performMarkerClick(pin);
        window = shownInfoWindow();
        assertEquals("DM", text(window, R.id.pin_info_system_tv));
        // In DM the minutes are cut off too: 30.0437' shows as 30' and 7.4775' as 7'.
        assertEquals("51°30'", text(window, R.id.info_pin_lat_value));
        assertEquals("-0°7'", text(window, R.id.info_pin_lon_value));
    }

    /** A right triangle with legs of 0.001 degrees at (lat, lng), locked under the title. */
    private PolygonInfo lockedTriangle(double lat, double lng, String title) {
        return lockedTriangle(lat, lng, 0.001, title);
    }

    private PolygonInfo lockedTriangle(double lat, double lng, double leg, String title) {
        // The corners are (lat, lng), (lat, lng + leg) and (lat + leg, lng), with the right angle
        // at the first.
        addPoints(lat, lng, lat, lng + leg, lat + leg, lng);
        // Taken before the lock, so the returned object is the polygon just drawn.
        PolygonInfo polygon = app().mCurrentPolygonInfo;
        click(R.id.menu_lock_polygon);
        saveLockDialog(title);
        return polygon;
    }

    private static boolean rendered(PolygonInfo polygon) {
        for (AwesomePoint point : polygon.points) {
            // A polygon counts as rendered once every pin and its title label have markers.
            if (point.marker == null) {
                return false;
            }
        }
        return polygon.titleLabel.marker != null;
    }

    /** Taps the polygon's title label on the map and gives the info window shown. */
    private View tapTitleLabel(PolygonInfo polygon) {
        assertTrue(waitFor(() -> polygon.titleLabel.marker != null));
        app().mMap.performMarkerClick(polygon.titleLabel.marker);
        idle();
        return shownInfoWindow();
    }

    /** The view of the info window the map shows now (rendered again by the app's adapter). */
    private View shownInfoWindow() {
        for (Marker m : app().mMap.getMarkers()) {
            if (m.f()) {
                return activity.getInfoWindowAdapter().getInfoWindow(m);
            }
        }
        // No marker reports an open window.
        throw new AssertionError("no info window shown");
    }

    /** The app asked the system to view a URI starting so. */
    private static void assertStarted(Activity from, String uriPrefix) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertTrue(intent.getDataString(), intent.getDataString().startsWith(uriPrefix));
    }

    /** The polygon titles in the left menu's polygons group. */
    private List<String> menuRowTitles() {
        List<String> titles = new ArrayList<>();
        for (View options : views(openPolygonsMenu(), R.id.menu_options_ib)) {
            // Each row is found by its options button, and its title sits in the same parent.
            titles.add(text((View) options.getParent(), R.id.menu_row_title));
        }
        return titles;
    }

    /** The row of the polygon at that position in the left menu. */
    private View menuRow(int position) {
        return (View) views(openPolygonsMenu(), R.id.menu_options_ib).get(position).getParent();
    }

    /** Opens the left menu with its polygons group expanded. */
    private ExpandableListView openPolygonsMenu() {
        activity.getSlidingMenu().showMenu();
        idle();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.menu_exlv);
        // The polygons are group 0, collapsed until expanded here.
        list.expandGroup(0);
        idle();
        return list;
    }

    /** Every view with that id under root, in layout order. */
    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        // The root itself counts when it has the id. The search then goes depth first, so the
        // order follows the layout.
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The column of the first row matching the selection, or null. */
    private String column(Uri uri, String column, String selection, String... args) {
        try (Cursor c = activity.getContentResolver().query(uri, null, selection, args, null)) {
            // No matching row gives null. The try block closes the cursor either way.
            return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow(column)) : null;
        }
    }
}
