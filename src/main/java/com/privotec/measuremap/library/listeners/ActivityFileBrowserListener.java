/*
 * Contract between file browser fragments and their host activity. Fragments report single picks,
 * checked-state changes for one file or a list, reloads and saves. They also ask the host about
 * multi-selection, load-or-save mode and whether a path is selected. BaseFileBrowserActivity
 * implements it.
 */
package com.privotec.measuremap.library.listeners;

import com.privotec.measuremap.library.objects.AwesomeFile;

import java.util.ArrayList;

public interface ActivityFileBrowserListener {
    public void onFileSelected(AwesomeFile awesomeFile);
    public void onFileCheckedStateChanged(AwesomeFile awesomeFile, boolean isChecked);
    public void onFileCheckedStateChanged(ArrayList awesomeFiles, boolean isChecked);
    public void onReloadDataStarted();
    public void onReloadDataFinished();
    public boolean isMultiSelectionMode();
    public void setMultiSelectionMode(boolean isMultiSelectionEnabled);
    public void updateFragmentMultiSelected(int currentTabType);
    public boolean hasSelectedPath(String path);
    public void onSaveFile(AwesomeFile awesomeFile);
    public boolean isLoadFileMode();
}
