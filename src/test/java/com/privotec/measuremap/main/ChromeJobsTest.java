/*
 * Robolectric tests drive the main activity's controls around the map: the settings drawer, the
 * slide-me and left menus, the colour picker, the help screen, the start-up and about dialogs, the
 * market link, the pin sound, local broadcasts and the bottom toolbar. Each test acts through the
 * inherited helpers, calls idle() so posted work runs, then checks views, toasts, started intents,
 * the app object's fields and its private preferences. The private helpers at the end find views
 * inside the settings drawer, tap left-menu groups, read layout rules and capture media players.
 * watchPlayers must run before the sound is triggered, and before rawSource, because the
 * file-descriptor transform it installs also shapes the expected data source.
 */
package com.privotec.measuremap.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.dorsadex.android.custom.AwesomeSlidingPanelLayout;
import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.objects.PolygonInfo;
import com.privotec.measuremap.library.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 21, 22, 37-39, 41-43, 45, 47 and 48: the menus, settings, dialogs, sounds and screen chrome
 * around the map.
 */
@RunWith(RobolectricTestRunner.class)
public class ChromeJobsTest extends AppTestBase {

    @Test
    public void job21_unitsFromTheSettingsDrawerChangeTheMeasures() {
        // Three lat/long pairs form a triangle, so both the perimeter and the area have values to
        // convert.
        addPoints(0, 0, 0, 0.001, 0.001, 0);
        click(R.id.settings_ib);
        inSettings(R.id.btn_imperial).performClick();
        idle();
        // 268.45 m and 6,182 m² (job 4) in feet and square feet.
        assertEquals("880 ft", text(R.id.info_top_perimeter_tv));
        // 6,182 m² × 10.7639 ≈ 66,542 sq ft; the pattern accepts anything from 66,500 to 66,599 so
        // rounding in the formatter doesn't break the test.
        assertTrue(text(R.id.info_top_area_tv), text(R.id.info_top_area_tv).matches("66,5\\d\\d sq ft"));
        ((Spinner) inSettings(R.id.setting_spinner_surface)).setSelection(2);
        idle();
        assertEquals("1.53 acres", text(R.id.info_top_area_tv));
        // The defaults passed to getInt differ from the expected values, so a key that was never
        // written makes the assertion fail.
        assertEquals(1, prefs().getInt(Constants.PrivatePrefs.KEY_UNIT_MEASURE, 0));
        assertEquals(2, prefs().getInt(Constants.PrivatePrefs.KEY_UNIT_SURFACE, 0));
    }

    @Test
    public void job22_slideMeMenuChangesTheModeButOnlyAddWhileTracking() {
        View menu = activity.findViewById(R.id.slideme_menu);
        assertEquals(View.GONE, menu.getVisibility());
        // A touch on the slide-me handle with the -100 argument is what makes the hidden menu
        // visible.
        touch(activity.findViewById(R.id.slideme_rl), -100);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(R.id.slideme_move);
        // Move mode is stored as crosshair mode 2, and the help line and mode icon follow it.
        assertEquals(2, app().crosshairMode);
        assertEquals(activity.getString(R.string.help_move_1), text(R.id.main_help_tv));
        ImageView icon = (ImageView) activity.findViewById(R.id.slideme_mode_icon);
        // getCreatedFromResId proves the icon was reloaded from the move drawable, not only that
        // the mode field changed.
        assertEquals(R.drawable.ic_move_dark, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Starting track mode (a tap on its handle) forces add; other modes are refused.
        touch(activity.findViewById(R.id.track_mode_btn_rl), 0);
        assertTrue(app().isTrackModeStarted);
        // Starting track mode resets the crosshair mode to 0, the add mode.
        assertEquals(0, app().crosshairMode);
        click(R.id.slideme_delete);
        // While tracking, the delete entry leaves the mode at 0 and only shows the toast.
        assertEquals(0, app().crosshairMode);
        assertEquals(activity.getString(R.string.track_mode_only_add), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job37_leftMenuGroupsAndSettingsDrawer() {
        click(R.id.menu_ib);
        assertTrue(activity.findViewById(R.id.menu_frame).isShown());
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.menu_exlv);
        // Group ids are the menu view ids, listed in the order the adapter must return them.
        int[] ids = {R.id.menu_polygons, R.id.menu_load, R.id.menu_save, R.id.menu_export, R.id.menu_snapshot,
                R.id.menu_snapshot_gellery, R.id.menu_clear_pins, R.id.menu_undo, R.id.menu_redo, R.id.menu_help,
                R.id.menu_buy_next, R.id.menu_about};
        // Comparing the count first ensures no extra group hides after the twelve checked.
        assertEquals(ids.length, list.getExpandableListAdapter().getGroupCount());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], list.getExpandableListAdapter().getGroupId(i));
        }
        // Save with nothing on the map: a message, and the menu closes.
        clickMenuGroup(R.id.menu_save);
        assertEquals(activity.getString(R.string.nothing_to_save), ShadowToast.getTextOfLatestToast());
        // The menu closes even though nothing was saved.
        assertFalse(activity.getSlidingMenu().isMenuShowing());

        click(R.id.settings_ib);
        assertTrue(activity.findViewById(R.id.frame_settings_fl).isShown());
        // Opening the settings drawer hides the left menu, so the two never show together.
        assertFalse(activity.findViewById(R.id.menu_frame).isShown());
    }

    @Test
    public void job38_settingsReachPrefsMapAndScreen() {
        addPoints(0, 0, 0, 0.001, 0.001, 0);
        click(R.id.settings_ib);
        inSettings(R.id.btn_hybrid).performClick();
        idle();
        // The preference keeps its own code 2 for hybrid while the map receives 4, the Google Maps
        // hybrid constant; the map's value is read by reflection from its private field.
        assertEquals(2, prefs().getInt(Constants.PrivatePrefs.KEY_MAP_TYPE, 1));
        assertEquals(4, (int) ReflectionHelpers.<Integer>getField(app().mMap, "mapType"));

        inSettings(R.id.setting_switch_geodesic).performClick();
        idle();
        assertTrue(prefs().getBoolean(Constants.PrivatePrefs.KEY_SETTING_GEODESIC, false));
        // The switch also changes the polygon already on the map, not only polygons drawn later.
        assertTrue(ReflectionHelpers.<Boolean>getField(app().mMap.getPolygons().get(0), "geodesic"));

        inSettings(R.id.setting_switch_trans_toolbar).performClick();
        idle();
        // The transparent-toolbar switch drops the top toolbar's background alpha to 0.
        assertEquals(0, activity.findViewById(R.id.toolbar_top_rl).getBackground().getAlpha());

        View crosshair = activity.findViewById(R.id.crosshair_rl);
        // Moving the crosshair off centre first makes the reset's effect observable.
        crosshair.setX(3);
        crosshair.setY(7);
        inSettings(R.id.setting_rl_reset_crosshair).performClick();
        idle();
        // The expected position centres the view with integer division: for a 320-px screen and a
        // 40-px crosshair, x = 160 − 20 = 140.
        assertEquals(app().mScreenWidth / 2 - crosshair.getWidth() / 2, crosshair.getX(), 0);
        assertEquals(app().mScreenHeight / 2 - crosshair.getHeight() / 2, crosshair.getY(), 0);
    }

    @Test
    public void job39_colourPickerPresetColoursTheCurrentPolygon() {
        addPoints(0, 0, 0, 0.001, 0.001, 0);
        click(R.id.main_color_picker);
        // The colour picker opens as a popup window, fetched as the latest one shown.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.color_line_red).performClick();
        popup.getContentView().findViewById(R.id.color_area_blue).performClick();
        idle();
        PolygonInfo current = app().mCurrentPolygonInfo;
        assertEquals(Color.RED, current.getStrokeColor());
        // Only the RGB part is compared, since the fill keeps its own alpha; Color.BLUE 0xFF0000FF
        // masked with 0xFFFFFF gives 0x0000FF on both sides.
        assertEquals(Color.BLUE & 0xFFFFFF, current.getFillColor() & 0xFFFFFF);
        assertEquals(Color.RED, prefs().getInt(Constants.PrivatePrefs.KEY_LINE_COLOR, 0));
        // The stored area colour is the full fill value, alpha included.
        assertEquals(current.getFillColor(), prefs().getInt(Constants.PrivatePrefs.KEY_AREA_COLOR, 0));
        // On the map: the outline is the polygon's path, the area its polygon.
        assertEquals(Color.RED, app().mMap.getPolylines().get(0).d());
        // The fill colour is read by reflection from the map polygon's private field.
        assertEquals(current.getFillColor(), (int) ReflectionHelpers.<Integer>getField(app().mMap.getPolygons().get(0), "fillColor"));
    }

    @Test
    public void job41_helpButtonStartsHelpThatSelectsTheDescription() {
        click(R.id.menu_help);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        // The started help activity is only recorded, so it is built here from the same intent.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        // Tapping the undo button inside the help screen selects the undo description.
        help.findViewById(R.id.menu_undo).performClick();
        // The frames drawn run the scroll to the description, which stays selected.
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Ten steps of 50 ms give 500 ms of looper time, with a frame drawn after each step so the
        // scroll can advance.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            help.getWindow().getDecorView().draw(frame);
        }
        assertTrue(help.findViewById(R.id.help_scroll_view).getScrollY() > 0);
        assertTrue(help.findViewById(R.id.help_undo_desc).isSelected());
        help.findViewById(R.id.settings_ib).performClick();
        // Selecting another description moves the selection rather than adding to it.
        assertTrue(help.findViewById(R.id.help_settings_desc).isSelected());
        assertFalse(help.findViewById(R.id.help_undo_desc).isSelected());
        // The user's own drag of the text drops it.
        View text = help.findViewById(R.id.help_scroll_view);
        long t = SystemClock.uptimeMillis();
        // A press at y 100 dragged to y 200 over 40 ms is a 100-px drag, the user's own scroll.
        text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 200, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 200, 0));
        assertFalse(help.findViewById(R.id.help_settings_desc).isSelected());
    }

    @Test
    public void job42_whatsNewAtFirstStartAndAboutFromTheMenu() {
        // First start: the stored version differs from the installed one.
        assertNotNull(shownDialog(R.string.whats_new));
        // After the dialog the installed version, 1 here, is saved so the dialog won't show again;
        // the default 0 makes a missing key fail.
        assertEquals(1, prefs().getInt("last-version", 0));

        clickMenuGroup(R.id.menu_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The about dialog's title is the app name and its positive button offers rating.
        assertEquals(activity.getString(R.string.app_name), shadowOf((AlertDialog) about).getTitle().toString());
        assertEquals(activity.getString(R.string.rate_app),
                ((AlertDialog) about).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void job43_buyNextVersionOpensTheMarket() {
        clickMenuGroup(R.id.menu_buy_next);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + activity.getPackageName() + ".pro", intent.getDataString());
        assertFalse(activity.getSlidingMenu().isMenuShowing());
    }

    @Test
    public void job45_pinSoundPlaysTheTickOnlyWhenOn() throws Exception {
        // Players must be watched before any sound is played, or their creation is missed.
        List<MediaPlayer> players = watchPlayers();
        click(R.id.settings_ib);
        // The pin sound starts on, with true as its default, so one click turns it off.
        inSettings(R.id.setting_switch_pin_sound).performClick();
        idle();
        assertFalse(prefs().getBoolean(Constants.PrivatePrefs.KEY_SETTING_PIN_SOUND, true));
        addPoints(0, 0);
        // With the sound off, adding a point creates no media player at all.
        assertTrue(players.isEmpty());

        inSettings(R.id.setting_switch_pin_sound).performClick();
        idle();
        addPoints(0, 0.001);
        assertEquals(1, players.size());
        ShadowMediaPlayer player = shadowOf(players.get(0));
        // The expected source comes from the tick resource's descriptor and offset, mapped by the
        // same transform, so the two compare equal.
        assertEquals(rawSource(R.raw.tick), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void job47_localBroadcastsReachTheActivity() throws Exception {
        List<MediaPlayer> players = watchPlayers();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        broadcasts.sendBroadcast(new Intent("com.privotec.measuremap.actions.OPEN_LEFT_MENU")
                .putExtra(Constants.IntentExtraKey.KEY_OPEN_MENU, true));
        idle();
        assertTrue(activity.findViewById(R.id.menu_frame).isShown());

        broadcasts.sendBroadcast(new Intent("com.privotec.measuremap.actions.CHANGE_CROSSHAIR_MODE")
                .putExtra(Constants.IntentExtraKey.KEY_CROSSHAIR_MODE, 3));
        idle();
        assertEquals(3, app().crosshairMode);
        assertEquals(activity.getString(R.string.help_delete), text(R.id.main_help_tv));

        broadcasts.sendBroadcast(new Intent("com.privotec.measuremap.actions.PLAY_SOUND")
                .putExtra(Constants.IntentExtraKey.KEY_SOUND_TYPE, R.raw.doorlock));
        idle();
        assertEquals(1, players.size());
        assertEquals(rawSource(R.raw.doorlock), shadowOf(players.get(0)).getDataSource());
    }

    @Test
    public void job48_bottomToolbarHeadersAndBackClosingSearch() {
        AwesomeSlidingPanelLayout toolbar = (AwesomeSlidingPanelLayout) activity.findViewById(R.id.toolbar_bottom);
        View slideMe = activity.findViewById(R.id.slideme_rl);
        // The bottom toolbar starts expanded.
        assertTrue(toolbar.isExpanded());
        toolbar.getHeaderExpanded().performClick();
        idle();
        assertFalse(toolbar.isExpanded());
        // The state is stored on every toggle; the defaults are the opposite value so a missing
        // write fails.
        assertFalse(prefs().getBoolean("toolbar-bottom-open", true));
        assertEquals(View.VISIBLE, toolbar.getHeaderCollapsed().getVisibility());
        // The headers swap at once, before the slide ends.
        assertEquals(View.GONE, toolbar.getHeaderExpanded().getVisibility());
        // When the 300 ms slide ends, the content is gone and the slide-me button moves down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, toolbar.getSlidableView().getVisibility());
        // getRules holds RelativeLayout.TRUE (-1) for a boolean rule, and the anchor's id for
        // ABOVE as checked below.
        assertEquals(RelativeLayout.TRUE, rules(slideMe)[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        toolbar.getHeaderCollapsed().performClick();
        idle();
        assertTrue(toolbar.isExpanded());
        assertTrue(prefs().getBoolean("toolbar-bottom-open", false));
        // Expanding shows the content at once, while collapsing hides it only after the slide.
        assertEquals(View.VISIBLE, toolbar.getSlidableView().getVisibility());
        assertEquals(View.VISIBLE, toolbar.getHeaderExpanded().getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(R.id.toolbar_bottom, rules(slideMe)[RelativeLayout.ABOVE]);

        click(R.id.menu_search);
        View search = activity.findViewById(R.id.search_vs);
        assertTrue(search.isShown());
        // Back first closes the open search, and the activity stays alive.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(search.isShown());
        assertFalse(activity.isFinishing());
    }

    private SharedPreferences prefs() {
        return app().privatePrefs;
    }

    /** A view of the settings drawer (some ids also occur in the main layout). */
    private View inSettings(int id) {
        // The lookup starts at the settings frame, so an id that also occurs in the main layout
        // resolves to the drawer's copy.
        return activity.findViewById(R.id.frame_settings_fl).findViewById(id);
    }

    /** Opens the left menu and taps the group with the id. */
    private void clickMenuGroup(int id) {
        click(R.id.menu_ib);
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.menu_exlv);
        // Groups are matched by id, so a change in menu order doesn't break callers; an unknown id
        // clicks nothing, and idle still runs.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (list.getExpandableListAdapter().getGroupId(i) == id) {
                // getChildAt counts from the first visible row, which matches position i only
                // while the list is scrolled to the top.
                list.performItemClick(list.getChildAt(i), i, id);
            }
        }
        idle();
    }

    private static int[] rules(View view) {
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules();
    }

    /**
     * Collects the media players created from now on; every data source plays (raw resources are
     * told apart by their offset in the resource apk).
     */
    private List<MediaPlayer> watchPlayers() {
        final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        // Raw resources share one apk descriptor, so each is named by its start offset, e.g. "fd@"
        // followed by that offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "fd@" + offset);
        // Every source gets default media info, so prepare and start succeed for any file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The listener records every player created after this call, in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    private DataSource rawSource(int rawRes) throws Exception {
        // Try-with-resources closes the descriptor once the data source is built.
        try (AssetFileDescriptor afd = activity.getResources().openRawResourceFd(rawRes)) {
            return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        }
    }
}
