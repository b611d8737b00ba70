/*
 * Loads one folder listing off the main thread and wraps it in a FileBrwoserAdapter for a file
 * browser screen. The type picks a local file or Dropbox path, and the folder's parent comes first
 * so the list can offer a way up, followed by the entries that pass the filter. The last adapter
 * is cached in mAdapter. onStartLoading hands it back right away and reloads only when content
 * changed or nothing is cached. onReset stops loading and drops the cache.
 */
package com.privotec.measuremap.library.adapter;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.dropbox.sync.android.DbxException;
import com.dropbox.sync.android.DbxPath;
import com.privotec.measuremap.library.objects.AwesomeFile;
import com.privotec.measuremap.library.utils.AwesomeFileFilter;
import com.privotec.measuremap.library.utils.Constants;
import com.privotec.measuremap.library.utils.Logger;

import java.io.File;
import java.util.ArrayList;

public class FileBrowserAdapterLoader extends AsyncTaskLoader<FileBrwoserAdapter> {

    public static final String TAG = "Adapter Loader";
    /**
     * Decides whether mPath is read as a local file or as a Dropbox path; other values produce no
     * new listing.
     */
    private int type;
    private Context context;
    private boolean isLoadFileMode;
    /**
     * The last adapter loaded or delivered, reused by onStartLoading and returned by
     * loadInBackground when no new listing is built.
     */
    private FileBrwoserAdapter mAdapter;
    private String mPath;

    public FileBrowserAdapterLoader(Context context, String path, int type, boolean isLoadFileMode) {
        super(context);
        this.context = context;
        this.type = type;
        this.mPath = path;
        this.isLoadFileMode = isLoadFileMode;
    }

    private void onReleaseResources(FileBrwoserAdapter adapter) {
    }

    /**
     * Caches the adapter, then passes it on only while the loader is started, so a stopped loader
     * keeps the result for later.
     */
    public void deliverResult(FileBrwoserAdapter adapter){
        Logger.d(TAG, "deliverResult(type)");

        if (isReset()) {
            if (adapter != null) {
                onReleaseResources(adapter);
            }
        }

        mAdapter = adapter;

        if (isStarted()) {
            super.deliverResult(adapter);
        }

        if (adapter != null) {
            onReleaseResources(adapter);
        }
    }

    public String getFileExtension(String fileName){
        int dot = fileName.lastIndexOf('.');
        // Uses the last dot after the first character. For example, "plot.kml" gives "kml", while
        // ".kml" and "plot" both give null.
        return (dot > 0)?fileName.substring(dot + 1):null;
    }

    @Override
    public FileBrwoserAdapter loadInBackground() {
        Logger.d(TAG, "loadInBackground - reload data started");

        AwesomeFile path = null;
        // An unknown type leaves path null, so the previous cached adapter, possibly null, is
        // returned.
        switch (type){
            case Constants.FileBrowserType.TYPE_LOCAL:
                path = new AwesomeFile(new File(mPath));
                break;
            case Constants.FileBrowserType.TYPE_DROPBOX:
                path = new AwesomeFile(new DbxPath(mPath));
                break;
        }
        // Only an existing folder is listed; a file or a missing path returns the cached adapter
        // instead.
        if (path != null && path.isNotNull() && path.isFolder()) {
            ArrayList files = new ArrayList();
            boolean isRoot = false;
            // Non-root folders get their parent as the first entry, and isRoot tells the adapter
            // whether that entry is there.
            if (!path.isRootFile()) {
                try {
                    files.add(path.getParentFile());
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // With no parent entry, the first child must not be taken for "../".
                    isRoot = true;
                }
            } else isRoot = true;
            try {
                // The filter gets the mode, so load mode can show a different set of entries than
                // save mode.
                ArrayList content = path.listFiles(new AwesomeFileFilter(context, isLoadFileMode));
                if(content != null) {
                    // A null listing or a Dropbox path error still yields an adapter, with just
                    // the parent entry or nothing.
                    files.addAll(content);
                }
            } catch (DbxPath.InvalidPathException e) {
                e.printStackTrace();
            } catch (DbxException e) {
                e.printStackTrace();
            }
            mAdapter = new FileBrwoserAdapter(context, files, isRoot, isLoadFileMode);
        }
        return mAdapter;
    }

    @Override
    public void onCanceled(FileBrwoserAdapter adapter) {
        super.onCanceled(adapter);
        onReleaseResources(adapter);
    }

    @Override
    protected void onReset() {
        super.onReset();
        Logger.d(TAG, "onReset(type)");
        //Ensure loader is stopped
        onStopLoading();

        // Drops the cached adapter so the next start loads again from scratch.
        if (mAdapter != null) {
            onReleaseResources(mAdapter);
            mAdapter = null;
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        Logger.d(TAG, "onStartLoading - loading playlist data (type=Folders)");

        // Shows the cached listing immediately while any reload below runs.
        if (mAdapter != null) {
            Logger.d(TAG, "onStartLoading() - deliver exiting (type=Folders)");
            deliverResult(mAdapter);
        }

        // Reloads when content was flagged as changed, or when there is nothing cached yet.
        if (takeContentChanged() || mAdapter == null) {
            Logger.d(TAG, "onStartLoading() - force load (type=Folders)");
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
