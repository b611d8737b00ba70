/*
 * Lets the user pick files to load or save from two tabs, local storage and Dropbox, each a
 * FileBrwoserFragment in a pager kept in step with action bar tabs. onCreate reads the mode from
 * the intent, gives the application a fresh selectedFiles map and starts Dropbox linking when
 * needed, then builds the layout and tabs; a configuration change rebuilds only the layout and
 * tabs. Checked files gather in that map keyed by path. A pick finishes with result 201 for load
 * or 202 for save, leaving the caller to read the map. The nested TabsAdapter writes straight into
 * this activity's fields.
 */
package com.privotec.measuremap.library.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.OnNavigationListener;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.ActionBar.TabListener;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dropbox.sync.android.DbxAccountManager;
import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.fragments.FileBrwoserFragment;
import com.privotec.measuremap.library.listeners.ActivityFileBrowserListener;
import com.privotec.measuremap.library.objects.AwesomeFile;
import com.privotec.measuremap.library.objects.FragmentTab;
import com.privotec.measuremap.library.utils.Logger;
import com.privotec.measuremap.library.utils.Utils;
import com.dorsadex.android.custom.AwesomeViewPager;
import com.streamify.lib.app.SlidingSherlockFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseFileBrowserActivity extends SlidingSherlockFragmentActivity
        implements ActivityFileBrowserListener {

    private static final String TAG = "FileBrowserActivity";
    ActionBar mActionBar;
    AwesomeViewPager mViewPager;
    /**
     * Current FragmentTab per tab type (0 local, 1 Dropbox). Each new TabsAdapter rebuilds it
     * empty, and addTab, getItem and instantiateItem refresh it; setMultiSelectionMode and
     * updateMultiSelected walk it to reach the live fragments.
     */
    SparseArray mFragments;
    TabsAdapter mTabsAdapter;
    /**
     * Type of the visible tab, written by the adapter's onPageSelected and onTabSelected.
     */
    int currentTabType;
    private BaseApp app;
    /**
     * isLoadFile picks the load or save wording, icons, fragment arguments and result code; while
     * isMultiSelectionEnabled is true, page changes do not overwrite the selection-count title.
     */
    boolean isMultiSelectionEnabled, isLoadFile;

    /**
     * Concrete subclasses supply the Dropbox app key and secret that onCreate passes to
     * DbxAccountManager.getInstance.
     */
    public abstract String getDropboxSecret();
    public abstract String getDropboxKey();

    /**
     * Tears down any previous adapter before making a new one: clearTabs removes its fragments
     * from the fragment manager and all action bar tabs. This lets initialize run again on a
     * configuration change without stacking duplicate tabs. The new adapter's constructor installs
     * itself on mViewPager and resets mFragments.
     */
    private void initTabsAdapter() {
        if (mTabsAdapter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTabsAdapter.notifyDataSetChanged();
                }
            });
            Logger.i("FileBrowserActivity", "Clearing Tabs here");
            mTabsAdapter.clearTabs();
            mTabsAdapter = null;
        }
        // The constructor calls mViewPager.setAdapter, so mViewPager must already be found;
        // initialize does that before initializeTabs.
        mTabsAdapter = new TabsAdapter(this, this);
    }

    /**
     * Shared by onCreate and onConfigurationChanged. Order matters: setContentView must come
     * before findViewById, and the pager must be assigned before initializeTabs hands it to a
     * TabsAdapter.
     */
    private void initialize() {
        setContentView(R.layout.file_browser);
        setBehindContentView(R.layout.splash);
        // A behind view is set but sliding is switched off, so the menu cannot be dragged open on
        // this screen.
        getSlidingMenu().setSlidingEnabled(false);

        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setDisplayShowHomeEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
        mActionBar.setDisplayUseLogoEnabled(false);
        // Tab navigation mode is set before initializeTabs adds action bar tabs.
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        if (isLoadFile) {
            mActionBar.setIcon(R.drawable.ic_action_folder_dark);
            mActionBar.setLogo(R.drawable.ic_action_folder_dark);
        } else {
            mActionBar.setIcon(R.drawable.ic_action_save_dark);
            mActionBar.setLogo(R.drawable.ic_action_save_dark);
        }
        mViewPager = (AwesomeViewPager) findViewById(R.id.file_browser_pager);
        // Starts with the local tab's wording because the local tab is added first and shown at
        // position 0; onPageSelected replaces it when another tab is shown.
        mActionBar.setTitle(Utils.getColoredString(getString(R.string.file_browser_local_storage), "#ffffff"));
        if (isLoadFile) {
            mActionBar.setSubtitle(
                    Utils.getColoredString(getString(R.string.file_browser_load_local), "#ffffff"));
        } else {
            mActionBar.setSubtitle(
                    Utils.getColoredString(getString(R.string.file_browser_save_local), "#ffffff"));
        }
        initializeTabs();
    }

    @Override
    public boolean hasSelectedPath(String path) {
        // Path-keyed lookup, so two AwesomeFile objects with the same path count as one selection.
        return app.selectedFiles.containsKey(path);
    }

    /**
     * Local is added before Dropbox, so pager position 0 is type 0 and position 1 is type 1.
     * onPageSelected relies on pager positions matching action bar tab indices, which holds
     * because addTab appends to both lists together.
     */
    public void initializeTabs() {
        initTabsAdapter();
        String tabTitle = getString(R.string.file_browser_tab_local);
        mTabsAdapter.addTab(mActionBar.newTab().setText(tabTitle), FileBrwoserFragment.class,
                tabTitle, TabsAdapter.FILEBROWSERTYPE_LOCAL);

        tabTitle = getString(R.string.file_browser_tab_dropbox);
        mTabsAdapter.addTab(mActionBar.newTab().setText(tabTitle), FileBrwoserFragment.class,
                tabTitle, TabsAdapter.FILEBROWSERTYPE_DROPBOX);
    }

    @Override
    public boolean isLoadFileMode() {
        return isLoadFile;
    }

    @Override
    public boolean isMultiSelectionMode() {
        return isMultiSelectionEnabled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // onCreate does not run again here, so the mode and app.selectedFiles survive while the
        // layout and tabs are rebuilt.
        super.onConfigurationChanged(newConfig);
        initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means load mode.
        isLoadFile = getIntent().getBooleanExtra(TabsAdapter.BUNDLE_KEY_IS_LOAD_FILE, true);
        app = (BaseApp) getApplication();
        // Each launch begins with an empty selection, and entries left from an earlier browser
        // session are cleared. The map lives on the application object so the caller can read it
        // after finish.
        if (app.selectedFiles != null) {
            app.selectedFiles.clear();
            app.selectedFiles = null;
        }
        app.selectedFiles = new HashMap<String, AwesomeFile>();
        // The account manager is stored on the application too. When no account is linked,
        // startLink opens the Dropbox linking flow with request code 200 while this method goes on
        // to build the tabs.
        app.mDbxAcctMgr = DbxAccountManager.getInstance(getApplicationContext(), getDropboxKey(), getDropboxSecret());
        if (app.mDbxAcctMgr != null) {
            if (!app.mDbxAcctMgr.hasLinkedAccount()) {
                app.mDbxAcctMgr.startLink(this, 200);
            }
        }
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFileCheckedStateChanged(AwesomeFile awesomeFile, boolean isChecked) {
        // Keyed by path: checking an already-selected path replaces its entry, and unchecking a
        // path not in the map changes nothing.
        if (isChecked) {
            app.selectedFiles.put(awesomeFile.getPath(), awesomeFile);
        } else {
            app.selectedFiles.remove(awesomeFile.getPath());
        }
        // From the first check on, the title shows the multi-file wording and the subtitle the
        // count; for example, three checked files give "(3) " followed by the selected string.
        mActionBar.setTitle(Utils.getColoredString(getString(R.string.multi_file), "#ffffff"));
        mActionBar.setSubtitle(Utils.getColoredString("(" + app.selectedFiles.size() + ") " +
                getString(R.string.selected), "#ffffff"));
        // Every fragment is refreshed, not just the one that reported, so both tabs show the same
        // checked state.
        updateMultiSelected();
    }

    /**
     * The raw list is iterated as AwesomeFile, so each element must be one. With no selection map
     * nothing happens at all, not even the title update.
     */
    @Override
    public void onFileCheckedStateChanged(ArrayList awesomeFiles, boolean isChecked) {
        if (app.selectedFiles != null) {
            if (isChecked) {
                for (AwesomeFile aFile : (ArrayList<AwesomeFile>) awesomeFiles) {
                    app.selectedFiles.put(aFile.getPath(), aFile);
                }
            } else {
                for (AwesomeFile aFile : (ArrayList<AwesomeFile>) awesomeFiles) {
                    app.selectedFiles.remove(aFile.getPath());
                }
            }
            mActionBar.setTitle(Utils.getColoredString(getString(R.string.multi_file), "#ffffff"));
            mActionBar.setSubtitle(Utils.getColoredString("(" + app.selectedFiles.size() + ") " +
                    getString(R.string.selected), "#ffffff"));
            updateMultiSelected();
        }
    }

    @Override
    public void onFileSelected(AwesomeFile awesomeFile) {
        // Finishes when there is something to return: a passed file, or an earlier
        // multi-selection. For example, two checked files and a null argument finish with those
        // two, while a null argument with an empty map shows the no-file toast and keeps the
        // browser open. A passed file is added to any files already checked.
        if ((app.selectedFiles != null && app.selectedFiles.size() > 0) ||
                awesomeFile != null) {
            if (awesomeFile != null) {
                app.selectedFiles.put(awesomeFile.getPath(), awesomeFile);
            }
            // The result intent carries no extras. Only the result code, 201 for load or 202 for
            // save, tells the caller which mode ran, and the files are read from
            // app.selectedFiles.
            Intent returnIntent = new Intent(this, getIntent().getClass());
            setResult(isLoadFile ? TabsAdapter.FILEBROWSER_CALLBACK_LOAD_FILE :
                    TabsAdapter.FILEBROWSER_CALLBACK_SAVE_FILE, returnIntent);
            finish();
        } else {
            Toast.makeText(this, getString(R.string.no_file_selected),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        int menuItem = item.getItemId();
        // Both the ActionBarSherlock up id and the platform home id close the browser without
        // setting a result; the item is still passed to super.
        if (menuItem == R.id.abs__up || menuItem == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onReloadDataFinished() {
    }

    @Override
    public void onReloadDataStarted() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    public void onSaveFile(AwesomeFile awesomeFile) {
        // Finishes without calling setResult, unlike onFileSelected, so no load or save result
        // code reaches the caller from this path.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stores the flag, then pushes it to every FileBrwoserFragment recorded in mFragments. Empty
     * slots are skipped, and before any adapter exists only the flag changes.
     */
    @Override
    public void setMultiSelectionMode(boolean isMultiSelectionEnabled) {
        this.isMultiSelectionEnabled = isMultiSelectionEnabled;
        if (mFragments != null) {
            for (int i = 0; i < mFragments.size(); i++) {
                FragmentTab frag = (FragmentTab) mFragments.valueAt(i);
                if (frag != null) {
                    FileBrwoserFragment fileBrowser = (FileBrwoserFragment) frag.fragment;
                    if (fileBrowser != null) {
                        if (isMultiSelectionEnabled) {
                            fileBrowser.enableMultiSelection();
                        } else {
                            fileBrowser.disableMultiSelection();
                        }
                    }
                }
            }
        }
    }

    /**
     * The type argument is ignored; all tabs are refreshed.
     */
    @Override
    public void updateFragmentMultiSelected(int fragmentType) {
        updateMultiSelected();
    }

    /**
     * Asks each recorded fragment to redraw its checked state from the selection; called after
     * every checked-state change.
     */
    public void updateMultiSelected() {
        if (mFragments != null) {
            for (int i = 0; i < mFragments.size(); i++) {
                FragmentTab frag = (FragmentTab) mFragments.valueAt(i);
                if (frag != null) {
                    FileBrwoserFragment fileBrowser = (FileBrwoserFragment) frag.fragment;
                    if (fileBrowser != null) {
                        fileBrowser.updateMultiSelected();
                    }
                }
            }
        }
    }

    /**
     * Keeps the pager and action bar tabs in step in both directions: a swipe reaches
     * onPageSelected, which selects the matching tab, and a tab tap reaches onTabSelected, which
     * moves the pager. Adapter position, mTabs index and action bar tab index must stay equal.
     */
    public static class TabsAdapter extends FragmentPagerAdapter implements
            ViewPager.OnPageChangeListener, OnNavigationListener, TabListener {
        /**
         * Result codes passed to setResult by onFileSelected.
         */
        final static int FILEBROWSER_CALLBACK_LOAD_FILE = 201;
        final static int FILEBROWSER_CALLBACK_SAVE_FILE = 202;
        /**
         * Tab types, used as mFragments keys and fragment arguments; they equal pager positions
         * only because initializeTabs adds local first.
         */
        final static int FILEBROWSERTYPE_LOCAL = 0;
        final static int FILEBROWSERTYPE_DROPBOX = 1;
        /**
         * The load flag key is shared by the incoming intent extra and the fragment arguments.
         */
        final static String BUNDLE_KEY_FILE_BROWSER_TYPE = "/filebrowsertype";
        final static String BUNDLE_KEY_IS_LOAD_FILE = "/filebrowserisload";
        private static final String TAG = "TabAdapter";
        final BaseFileBrowserActivity activity;
        private final Context mContext;
        /**
         * TabInfo entries in pager order; every method here casts its elements to TabInfo.
         */
        private ArrayList mTabs;

        /**
         * Replaces activity.mFragments with an empty map, so entries from an earlier adapter are
         * forgotten, and takes over the pager as both adapter and page-change listener.
         */
        public TabsAdapter(BaseFileBrowserActivity activity, SherlockFragmentActivity fragmentActivity) {
            super(fragmentActivity.getSupportFragmentManager());
            this.activity = activity;
            activity.mFragments = new SparseArray();
            mTabs = new ArrayList();
            activity.mActionBar = fragmentActivity.getSupportActionBar();
            mContext = fragmentActivity;
            activity.mViewPager.setAdapter(this);
            activity.mViewPager.setOnPageChangeListener(this);
            activity.mViewPager.setPagingEnabled(true);
        }

        /**
         * Takes an existing list as is and leaves activity.mFragments untouched, unlike the other
         * constructor.
         */
        public TabsAdapter(BaseFileBrowserActivity activity, SherlockFragmentActivity fragmentActivity, ArrayList tabs) {
            super(fragmentActivity.getSupportFragmentManager());
            this.activity = activity;
            mTabs = tabs;
            mContext = fragmentActivity;
            activity.mViewPager.setAdapter(this);
            activity.mViewPager.setOnPageChangeListener(this);
            activity.mActionBar = fragmentActivity.getSupportActionBar();
            activity.mViewPager.setPagingEnabled(true);
        }

        /**
         * Creates the fragment right away, with its tab type and the load flag as arguments. A
         * freshly instantiated fragment has no tag yet, so the stored tag stays null until
         * instantiateItem records the one the pager assigns. Two tabs with the same type would
         * both stay in mTabs, while the later one replaces the earlier in mFragments.
         */
        public void addTab(ActionBar.Tab tab, Class<?> clss, String title, int withTabType) {
            Bundle args = new Bundle();
            args.putInt(BUNDLE_KEY_FILE_BROWSER_TYPE, withTabType);
            args.putBoolean(BUNDLE_KEY_IS_LOAD_FILE, activity.isLoadFile);
            Fragment fragment = Fragment.instantiate(mContext, clss.getName(), args);//default implementation
            String tag = fragment.getTag();
            FragmentTab aTab = new FragmentTab(fragment, tag, clss, args, title, withTabType);
            TabInfo info = new TabInfo(this, fragment, tag, clss, args, title, withTabType);
            // The TabInfo rides on the action bar tab so onTabSelected and onPageSelected can map
            // a tab back to its entry and type.
            tab.setTag(info);
            tab.setTabListener(this);
            activity.mActionBar.addTab(tab);
            mTabs.add(info);
            activity.mFragments.put(withTabType, aTab);
            notifyDataSetChanged();
        }

        /**
         * removeFragments reads mTabs, so it must run before mTabs is cleared. Once mTabs is
         * empty, getItemPosition answers POSITION_NONE for every old fragment when the pager is
         * notified.
         */
        public void clearTabs() {
            removeFragments();
            activity.mActionBar.removeAllTabs();
            mTabs.clear();
            activity.mFragments.clear();
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return mTabs == null ? 0 : mTabs.size();
        }

        /**
         * Builds the same name shape FragmentPagerAdapter gives its fragments, using the position
         * as item id as the default getItemId does; for example, position 1 gives
         * android:switcher:, then the pager id, then :1.
         */
        public String getFragmentTag(int position) {
            return "android:switcher:" + R.id.file_browser_pager + ":" + (position);
        }

        /**
         * FragmentPagerAdapter calls this only when the fragment manager holds no fragment under
         * that position's name, so usually the one made in addTab is returned. The fallback branch
         * runs only for a TabInfo built without a fragment; its new fragment is recorded in
         * mFragments but not back in the TabInfo.
         */
        @Override
        public Fragment getItem(int position) {
            Logger.i(TAG, "getItem(pos=" + position + ")");
            TabInfo info = (TabInfo) mTabs.get(position);
            Fragment aFragment = info.fragment;

            if (info.fragment == null) {
                Logger.e(TAG, "Fragment null. Instantiating...");
                aFragment = Fragment.instantiate(mContext, info.clss.getName(), info.args);
                FragmentTab fTab = new FragmentTab(aFragment, aFragment.getTag(), info.clss, info.args, info.title,
                        info.tabType);
                activity.mFragments.put(info.tabType, fTab);
            }
            return aFragment;
        }

        /**
         * Finds the entry whose recorded tag matches the fragment's tag. A fragment that is not
         * listed, or whose entry has no tag yet, gets POSITION_NONE, which tells the pager to drop
         * it on the next notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            Fragment frag = (Fragment) object;
            String anotherTag = frag.getTag();

            if (mTabs != null) {
                for (int i = 0; i < mTabs.size(); i++) {
                    TabInfo info = (TabInfo) mTabs.get(i);
                    if (info.tag != null) {
                        if (info.tag.equals(anotherTag)) {
                            Logger.i(TAG, "getItemPosition(pos=" + i + ", title=" + info.title + ")");
                            return i;
                        }
                    }
                }
            }

            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((TabInfo) mTabs.get(position)).title;
        }

        /**
         * Copies each entry into a FragmentTab with a null fragment, keeping tag, class,
         * arguments, title and type, so the list holds no live fragment references.
         */
        public ArrayList getTabs() {
            ArrayList saveTabs = new ArrayList();
            TabInfo info;
            FragmentTab aTab;

            for (Object obj : mTabs) {
                info = (TabInfo) obj;
                aTab = new FragmentTab(null, info.tag, info.clss, info.args, info.title, info.tabType);
                saveTabs.add(aTab);
            }
            return saveTabs;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // FragmentPagerAdapter may return a fragment it restored from the manager, so its real
            // tag is stored for getItemPosition, and it takes the eager copy's place in mFragments.
            Fragment fragment = (Fragment) super.instantiateItem(viewGroup, position);
            TabInfo info = (TabInfo) mTabs.get(position);
            info.tag = fragment.getTag();
            activity.mFragments.put(info.tabType, new FragmentTab(fragment, info.tag, info.clss, info.args,
                    info.title, info.tabType));
            Logger.i(TAG, "instantiateItem(pos=" + position + "; tag=" + fragment.getTag() + ")");
            return fragment;
        }

        @Override
        public boolean onNavigationItemSelected(int itemPosition, long itemId) {
            // Selects the tab and page at the same index; returning false reports the event as not
            // handled.
            activity.mActionBar.selectTab(activity.mActionBar.getTabAt(itemPosition));
            activity.mViewPager.setCurrentItem(itemPosition);
            return false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Logger.i(TAG, "Current Tab " + position);
            // The action bar tab index is taken to equal the pager position.
            ActionBar.Tab tab = activity.mActionBar.getTabAt(position);
            activity.mActionBar.selectTab(tab);
            TabInfo info = (TabInfo) tab.getTag();
            activity.currentTabType = info.tabType;
            // While multi-selection is on, the selection-count title set by
            // onFileCheckedStateChanged stays in place instead of the tab's wording.
            if (!activity.isMultiSelectionEnabled) {
                switch (activity.currentTabType) {
                    case FILEBROWSERTYPE_LOCAL:
                        activity.mActionBar.setTitle(
                                Utils.getColoredString(activity.getString(R.string.file_browser_local_storage), "#ffffff"));
                        if (activity.isLoadFile) {
                            activity.mActionBar.setSubtitle(
                                    Utils.getColoredString(activity.getString(R.string.file_browser_load_local), "#ffffff"));
                        } else {
                            activity.mActionBar.setSubtitle(
                                    Utils.getColoredString(activity.getString(R.string.file_browser_save_local), "#ffffff"));
                        }
                        break;

                    case FILEBROWSERTYPE_DROPBOX:
                        activity.mActionBar.setTitle(
                                Utils.getColoredString(activity.getString(R.string.file_browser_tab_dropbox), "#ffffff"));
                        if (activity.isLoadFile) {
                            activity.mActionBar.setSubtitle(
                                    Utils.getColoredString(activity.getString(R.string.file_browser_load_dropbox), "#ffffff"));
                        } else {
                            activity.mActionBar.setSubtitle(
                                    Utils.getColoredString(activity.getString(R.string.file_browser_save_dropbox), "#ffffff"));
                        }
                        break;
                }
            }
        }

        @Override
        public void onTabReselected(Tab tab, FragmentTransaction ft) {
        }

        /**
         * Matches by identity against the TabInfo attached in addTab; moving the pager also fires
         * onPageSelected, which sets the title for that tab.
         */
        @Override
        public void onTabSelected(Tab tab, FragmentTransaction ft) {
            TabInfo selected = (TabInfo) tab.getTag();
            for (int i = 0; i < mTabs.size(); i++) {
                TabInfo info = (TabInfo) mTabs.get(i);
                if (info == selected) {
                    Logger.e(TAG, "onTabSelected " + i);
                    activity.mViewPager.setCurrentItem(i);
                    activity.currentTabType = selected.tabType;

                    break;
                }
            }
        }

        @Override
        public void onTabUnselected(Tab tab, FragmentTransaction ft) {
        }

        /**
         * Removes each fragment made in addTab in its own transaction. commitAllowingStateLoss
         * lets this run even after state has been saved, and a failure for one tab is logged
         * before the loop goes on to the next.
         */
        public void removeFragments() {
            if (mTabs != null) {
                for (Object obj : mTabs) {
                    TabInfo info = (TabInfo) obj;
                    Fragment frag = info.fragment;

                    if (frag != null) {
                        Logger.i(TAG, "Clearing tab");
                        try {
                            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                            Logger.i(TAG, "Destroy Frag(tag=" + frag.getTag() + "; type=" + info.tabType + ")");
                            transaction.remove(frag);
                            transaction.commitAllowingStateLoss();
                        } catch (Exception ex) {
                            Logger.e(TAG, ex.getMessage());
                        }
                    }
                }
            }
        }

        /**
         * Selects the first tab of the given type, and selecting it calls onTabSelected, which
         * moves the pager. An unknown type does nothing.
         */
        public void setCurrentTabByType(int withType) {
            for (int i = 0; i < mTabs.size(); i++) {
                TabInfo info = (TabInfo) mTabs.get(i);
                if (info.tabType == withType) {
                    activity.mActionBar.selectTab(activity.mActionBar.getTabAt(i));
                    break;
                }
            }
        }

        public void updateSearchHint() {
            switch (activity.currentTabType) {
                case FILEBROWSERTYPE_LOCAL:
                    break;
            }
        }

        /**
         * Per-tab record: the fragment is fixed at construction, while tag is filled in later by
         * instantiateItem.
         */
        public static final class TabInfo {
            final TabsAdapter adapter;
            final Class clss;
            final Fragment fragment;
            final String title;
            final int tabType;
            Bundle args;
            String tag;

            TabInfo(TabsAdapter adapter, Fragment fragment, String tag, Class _class, Bundle _args, String title, int tabType) {
                this.adapter = adapter;
                this.fragment = fragment;
                this.tag = tag;
                this.clss = _class;
                this.args = _args;
                this.title = title;
                this.tabType = tabType;
            }
        }
    }
}
