package com.privotec.measuremap.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.adapter.FileBrwoserAdapter;
import com.privotec.measuremap.library.database.AwesomeTables.Points;
import com.privotec.measuremap.library.database.AwesomeTables.Polygons;
import com.privotec.measuremap.library.fragments.FileBrwoserFragment;
import com.privotec.measuremap.library.objects.AwesomePoint;
import com.privotec.measuremap.library.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Jobs 2, 3 and 23-29: the session in the database, saving and loading files through the file
 * browser, the browser itself, a file opened from another app, export, snapshot and gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class FileJobsTest extends AppTestBase {

    /**
     * This is the device tab's root, where the save and load tests read and write files.
     */
    private final File storage = Environment.getExternalStorageDirectory();
    private Intent browserIntent;
    private ActivityController<FileBrowserActivity> browserController;
    private FileBrowserActivity browser;

    /**
     * Two counts must match: the polygons drawn on the map and the app's list, which is null
     * before anything is loaded.
     */
    private boolean onMap(int polygons) {
        return app().mMap.getPolygons().size() == polygons && app().mPolygons != null
                && app().mPolygons.size() == polygons;
    }

    /** The user leaves the app for good and opens it again, optionally with an intent. */
    private void restart(Intent intent) {
        // This is a full finish and teardown, not a recreate, so no saved instance state survives.
        // What shows afterwards must come from the database or the intent.
        activity.finish();
        controller.pause().stop().destroy();
        // The field is replaced so later helpers act on the new activity.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    /** Job 3: every edit is written to the provider and the time of the save is shown. */
    @Test
    public void autosavesEachEditToTheDatabase() {
        addPoints(0, 0, 0, 0.001, 0.001, 0);
        // Saving is asynchronous, so the label is polled until it changes.
        assertTrue(waitFor(() -> text(R.id.autosave_tv).startsWith("Autosaved ")));
        // The time is shown as two-digit hours and minutes.
        assertTrue(text(R.id.autosave_tv).matches("Autosaved \\d\\d:\\d\\d"));
        assertEquals(1, count(Polygons.CONTENT_URI));
        // One row per point, 3 here.
        assertEquals(3, count(Points.CONTENT_URI));

        // A sync asked while no polygon is current (locked, then a preset colour) stops no later save.
        click(R.id.menu_lock_polygon);
        saveLockDialog(null);
        click(R.id.main_color_picker);
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.color_line_red).performClick();
        addPoints(0.01, 0.01, 0.01, 0.011, 0.011, 0.01);
        // Waiting on the point count shows the second polygon reached the database after the lock.
        assertTrue(waitFor(() -> count(Points.CONTENT_URI) == 7));
        assertEquals(2, count(Polygons.CONTENT_URI));

        // Nor does a rotation.
        controller.recreate();
        activity = controller.get();
        addPoints(0.012, 0.012);
        // The count is one point more than before the rotation.
        assertTrue(waitFor(() -> count(Points.CONTENT_URI) == 8));
    }

    /** Job 2: the autosaved session comes back when the app starts again. */
    @Test
    public void restoresTheLastSessionAtStart() {
        addPoints(0, 0, 0, 0.001, 0.001, 0);
        assertTrue(waitFor(() -> text(R.id.autosave_tv).startsWith("Autosaved ")));
        restart(null);
        assertTrue(waitFor(() -> onMap(1)));
        assertEquals(3, app().mPolygons.get(0).points.size());
        assertEquals(3, app().mMap.getPolygons().get(0).getPoints().size());
        // The restored triangle gives the same area as before the restart.
        assertEquals("6,182 m²", text(R.id.info_top_area_tv));
    }

    /** Job 25: another app opens an .mmp file: its polygon is shown instead of the saved session. */
    @Test
    public void opensAFileFromAnotherApp() throws IOException {
        File file = new File(app().appDir, "shared.mmp");
        write(file, "<POLYGONS><POLYGON><NAME>Shared field</NAME><SHAPE>0</SHAPE><POINTS>"
                + "<POINT><LAT>10</LAT><LONG>20</LONG><ALT>0</ALT></POINT>"
                + "<POINT><LAT>10</LAT><LONG>20.001</LONG><ALT>0</ALT></POINT>"
                + "<POINT><LAT>10.001</LAT><LONG>20</LONG><ALT>0</ALT></POINT>"
                + "</POINTS></POLYGON></POLYGONS>");
        // File managers send no type for .mmp: the intent still finds the app.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        assertEquals(MainActivity.class.getName(), activity.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        restart(view);
        assertTrue(waitFor(() -> onMap(1)));
        assertEquals("Shared field", app().mPolygons.get(0).title);
        assertEquals(10.001, app().mMap.getPolygons().get(0).getPoints().get(2).a, 1e-9);
    }

    /** Job 27: the chosen formats are written under export/<name>/ and offered for sharing. */
    @Test
    public void exportsTheChosenFormatsAndSharesThem() {
        activity.onMenuItemSelected(R.id.menu_export);
        idle();
        // With an empty map, export stops at a toast and opens no dialog.
        assertEquals("Nothing to export", ShadowToast.getTextOfLatestToast());

        addPoints(0, 0, 0, 0.001, 0.001, 0);
        activity.onMenuItemSelected(R.id.menu_export);
        idle();
        // The export dialog is a DialogFragment found by its tag.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("export-dialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.export_filename_et)).setText("farm");
        ((CompoundButton) dialog.findViewById(R.id.export_csv_sw)).setChecked(false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        File dir = new File(app().appDir, "export/farm");
        // list() is null until the folder exists, and the share chooser starts only after the
        // files are written.
        assertTrue(waitFor(() -> dir.list() != null && dir.list().length == 5
                && shadowOf(activity).peekNextStartedActivity() != null));
        List<String> extensions = new ArrayList<String>();
        for (String name : dir.list()) {
            // Each file is the entered name, a dash and 12 digits before the extension. The
            // extension is taken after the first dot.
            assertTrue(name, name.matches("farm-\\d{12}\\.\\w+"));
            extensions.add(name.substring(name.indexOf('.') + 1));
            assertTrue(name, new File(dir, name).length() > 0);
        }
        // Listing order is not fixed, so the extensions are sorted before comparing.
        extensions.sort(null);
        assertEquals(Arrays.asList("gpx", "kml", "mmp", "pdf", "png"), extensions);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // There is one stream per exported file.
        assertEquals(5, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    /** Job 28: a snapshot of the map is saved as a PNG in the Snapshots folder. */
    @Test
    public void savesASnapshotOfTheMap() {
        activity.onMenuItemSelected(R.id.menu_snapshot);
        File dir = new File(Constants.Dirs.getSnapshotDir(app().appNameEng));
        // The snapshot is written asynchronously, and the toast marks its end.
        assertTrue(waitFor(() -> "Snapshot saved".equals(ShadowToast.getTextOfLatestToast())));
        String[] names = dir.list();
        assertEquals(1, names.length);
        // The name is "snapshot-", 8 digits, a dash, 6 digits and ".png".
        assertTrue(names[0], names[0].matches("snapshot-\\d{8}-\\d{6}\\.png"));
        assertTrue(new File(dir, names[0]).length() > 0);
    }

    /** Job 29: the gallery opens a snapshot through the media scanner, or says there is none. */
    @Test
    public void opensTheSnapshotGallery() throws IOException {
        activity.onMenuItemSelected(R.id.menu_snapshot_gellery);
        idle();
        // With no snapshot yet, this toast is all that happens.
        assertEquals("No snapshots yet", ShadowToast.getTextOfLatestToast());

        File snapshot = new File(Constants.Dirs.getSnapshotDir(app().appNameEng), "snapshot-1.png");
        // The content is not an image, because the gallery only needs a file in the folder.
        write(snapshot, "png");
        activity.onMenuItemSelected(R.id.menu_snapshot_gellery);
        idle();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(snapshot.getAbsolutePath()));
    }

    private static void write(File file, String text) throws IOException {
        // This creates missing folders, such as fields/ for old.mmp.
        file.getParentFile().mkdirs();
        FileWriter w = new FileWriter(file);
        w.write(text);
        w.close();
    }

    /** Picks the menu item and opens the file browser it starts. */
    private void openBrowser(int menuItem) {
        activity.onMenuItemSelected(menuItem);
        idle();
        // The intent is kept to hand the browser's result back to the main activity later.
        browserIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FileBrowserActivity.class.getName(), browserIntent.getComponent().getClassName());
        browserController = Robolectric.buildActivity(FileBrowserActivity.class, browserIntent).setup();
        browser = browserController.get();
        idle();
    }

    private FileBrwoserFragment tab(int i) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds tab i.
        return (FileBrwoserFragment) browser.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.file_browser_pager + ":" + i);
    }

    /** The row of the tab's list that shows the name, -1 when none does. */
    private int row(int tab, String name) {
        FileBrwoserAdapter adapter = (FileBrwoserAdapter) tab(tab).getListAdapter();
        // A tab whose list has no adapter yet has no rows, so the result is -1.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    private View rowView(int tab, int position) {
        ListView lv = tab(tab).getListView();
        // The adapter builds a fresh row with no view to reuse, and the row is not attached to the
        // list.
        return lv.getAdapter().getView(position, null, lv);
    }

    private void tapRow(int tab, String name) {
        // The wait's result is ignored, so a name that never shows leaves position -1.
        waitFor(() -> row(tab, name) >= 0);
        int position = row(tab, name);
        tab(tab).getListView().performItemClick(rowView(tab, position), position, position);
        idle();
    }

    /** Types the text into the open name prompt and confirms it. */
    private void answerPrompt(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Job 23: the session is saved as an .mmp file under the name the user gives. */
    @Test
    public void savesTheSessionAsMmp() throws IOException {
        activity.onMenuItemSelected(R.id.menu_save);
        idle();
        assertEquals("Nothing to save", ShadowToast.getTextOfLatestToast());

        addPoints(0, 0, 0, 0.001, 0.001, 0);
        openBrowser(R.id.menu_save);
        shadowOf(browser).clickMenuItem(R.id.menu_filename);
        idle();
        answerPrompt("parcel");

        // The browser finishes once the file is written.
        assertTrue(browser.isFinishing());
        // The file is saved in the folder open at start, the storage root, with .mmp added to the
        // typed name.
        String xml = new String(Files.readAllBytes(new File(storage, "parcel.mmp").toPath()), "UTF-8");
        assertTrue(xml, xml.contains("<POLYGONS>") && xml.contains("<DATE>"));
        // split with limit -1 keeps trailing empty parts, so parts minus one counts the tag.
        // "<POLYGON>" does not match "<POLYGONS>".
        assertEquals(1, xml.split("<POLYGON>", -1).length - 1);
        assertEquals(3, xml.split("<POINT>", -1).length - 1);
        for (AwesomePoint point : app().mPolygons.get(0).points) {
            // Coordinates are compared in their Double.toString form.
            assertTrue(xml, xml.contains("<LAT>" + point.latitude + "</LAT>")
                    && xml.contains("<LONG>" + point.longitude + "</LONG>"));
        }
    }

    /** Job 24: two files picked in the browser, a .kml and a .gpx, are put on the map. */
    @Test
    public void loadsTwoPickedFilesOntoTheMap() throws IOException {
        // KML lists longitude, latitude and altitude, so 20,10 is latitude 10, longitude 20.
        write(new File(storage, "field.kml"), "<kml><Document><Placemark><name>Field</name><Polygon>"
                + "<outerBoundaryIs><LinearRing><coordinates>\n20,10,0\n20.001,10,0\n20,10.001,0\n"
                + "</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark></Document></kml>");
        write(new File(storage, "walk.gpx"), "<gpx><trk><name>Walk</name><trkseg>"
                + "<trkpt lat=\"30\" lon=\"40\"><ele>5</ele></trkpt>"
                + "<trkpt lat=\"30.001\" lon=\"40\"><ele>6</ele></trkpt>"
                + "</trkseg></trk></gpx>");
        openBrowser(R.id.menu_load);
        // Made again from its saved state (as after a turn), the lists shown take the checks.
        browserController.recreate();
        browser = browserController.get();
        // This waits until the restored list shows the files.
        waitFor(() -> row(0, "walk.gpx") >= 0);
        rowView(0, row(0, "field.kml")).findViewById(R.id.file_browser_thumb).performClick();
        rowView(0, row(0, "walk.gpx")).findViewById(R.id.file_browser_thumb).performClick();
        idle();
        // The check shows on the list itself, not only in the app's selection.
        assertTrue(tab(0).getListView().isItemChecked(row(0, "walk.gpx")));
        shadowOf(browser).clickMenuItem(R.id.menu_save_load_file);
        idle();

        // The same code and result intent are handed to the main activity as the browser's answer.
        assertEquals(201, shadowOf(browser).getResultCode());
        shadowOf(activity).receiveResult(browserIntent, 201, shadowOf(browser).getResultIntent());
        assertTrue(waitFor(() -> app().mPolygons != null && app().mPolygons.size() == 2));
        // The titles are compared as sets, since the two files may load in either order.
        assertEquals(new HashSet<String>(Arrays.asList("Field", "Walk")),
                new HashSet<String>(Arrays.asList(app().mPolygons.get(0).title, app().mPolygons.get(1).title)));
        assertEquals(2, app().mMap.getPolygons().size());
        assertEquals("Polygons loaded", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Job 26: two tabs; folders open and lead back up; files are deleted and folders created; the
     * Dropbox tab lists the linked account's folder, and a file checked there shows in the title.
     */
    @Test
    public void browsesTheDeviceAndDropbox() throws IOException {
        write(new File(storage, "fields/old.mmp"), "<POLYGONS/>");
        // The Dropbox tab here lists this folder under the app's files dir.
        File dropbox = new File(app().getFilesDir(), "dropbox");
        write(new File(dropbox, "cloud.mmp"), "<POLYGONS/>");
        openBrowser(R.id.menu_load);
        assertEquals(2, browser.getSupportActionBar().getTabCount());
        assertEquals("Device", browser.getSupportActionBar().getTabAt(0).getText());
        assertEquals("Dropbox", browser.getSupportActionBar().getTabAt(1).getText());

        tapRow(0, "fields");
        // The position is above 0 because row 0 leads back up.
        assertTrue(waitFor(() -> row(0, "old.mmp") > 0));
        int old = row(0, "old.mmp");
        // The file's row reused for the "../" row: tapping its thumbnail checks no file.
        ListView list = tab(0).getListView();
        // getView for position 0 is handed the file's row as the view to reuse.
        list.getAdapter().getView(0, rowView(0, old), list).findViewById(R.id.file_browser_thumb).performClick();
        assertTrue(app().selectedFiles.isEmpty());
        // Row 0 points to the parent, the storage root.
        assertEquals(storage.getPath(), ((FileBrwoserAdapter) tab(0).getListAdapter()).getItem(0).getPath());
        // The child index equals the adapter position only while the list is not scrolled.
        tab(0).getListView().getChildAt(old).performLongClick();
        // The context menu's delete is sent straight to the activity, as a menu pick would be.
        browser.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(R.id.menu_context_delete));
        assertTrue(waitFor(() -> row(0, "old.mmp") == -1));
        assertFalse(new File(storage, "fields/old.mmp").exists());

        shadowOf(browser).clickMenuItem(R.id.menu_add_folder);
        idle();
        answerPrompt("plots");
        // The new folder goes into the one now open, fields.
        assertTrue(new File(storage, "fields/plots").isDirectory());
        assertTrue(waitFor(() -> row(0, "plots") > 0));

        browser.getSupportActionBar().selectTab(browser.getSupportActionBar().getTabAt(1));
        idle();
        assertTrue(waitFor(() -> row(1, "cloud.mmp") >= 0));
        rowView(1, row(1, "cloud.mmp")).findViewById(R.id.file_browser_thumb).performClick();
        idle();
        // One checked file on the Dropbox tab gives "(1)" in the subtitle.
        assertEquals("(1) selected", browser.getSupportActionBar().getSubtitle().toString());
    }
}
