/*
 * Loads remote images into ImageViews off the UI thread and keeps each one as a file in the app's
 * images folder. loadImage first lets cancelPotentialWork cancel any task for a different URL. It
 * then puts an AsyncDrawable, holding the loading bitmap and a new BitmapWorkerTask, into the
 * view. The task checks isDownloadAllowed, then calls processBitmap, which downloads through
 * downloadUrlToStream into a .part file named from the URL's MD5, renames it on success and
 * decodes the file. setImageDrawable fades the result in, and setLoadingBitmap or
 * setDefaultLoadingBitmap must be called before loadImage for the placeholder to show an image.
 */
package com.privotec.measuremap.library.imageutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ImageView;

import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.main.BaseApp;
import com.privotec.measuremap.library.utils.Constants;
import com.privotec.measuremap.library.utils.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageWorker {
    private static final String TAG = "ImageWorker";
    /**
     * Length of the fade-in in milliseconds, passed to TransitionDrawable.startTransition.
     */
    private static final int FADE_IN_TIME = 500;

    private static final int IO_BUFFER_SIZE = 8 * 1024;

    /**
     * Shown inside each AsyncDrawable while its task runs; it stays null until setLoadingBitmap is
     * called.
     */
    private Bitmap mLoadingBitmap;

    public Resources mResources;

    private SharedPreferences privatePrefs;
    private Context mContext;
    private BaseApp app;
    /**
     * Download a bitmap from a URL and write the content to an output stream.
     *
     * @param urlString The URL to fetch
     * @return true if successful, false otherwise
     */
    private boolean downloadUrlToStream(String urlString, OutputStream outputStream) {
        disableConnectionReuseIfNecessary();

        Logger.d(TAG, "download image - " + urlString);

        // A null or empty URL fails at once, so processBitmap keeps any file saved earlier.
        if (urlString == null || urlString.equals("")) {
            return false;
        }

        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;

        try {
            final URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream(), IO_BUFFER_SIZE);
            out = new BufferedOutputStream(outputStream, IO_BUFFER_SIZE);

            int b;
            // Copies one byte at a time, but both streams buffer IO_BUFFER_SIZE (8 KiB), so most
            // reads and writes are served from memory.
            while ((b = in.read()) != -1) {
                out.write(b);
            }

            Logger.d(TAG, "download image - complete");
            return true;
        } catch (final IOException e) {
            Logger.e(TAG, "Error in downloadBitmap - " + e);
        } finally {
            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (out != null) {
                    // Closing the buffered wrapper flushes it and also closes the caller's
                    // outputStream underneath.
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            }catch (Exception e) {
                Logger.e(TAG, "Error closing streams");
            }
        }
        // Reached only after an IOException; any bytes already written stay in the caller's
        // stream.
        return false;
    }

    //Bitmap utils--------------------------------------------------------------------------------->

    private static final String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes 255 and
            // prints "ff". A value below 16, such as 10, prints "a" and gets a leading '0' to make
            // "0a", so each byte gives exactly two characters.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Turns a URL into a file name: the 32 hex characters of its 16-byte MD5 digest. If MD5 is
     * unavailable, it falls back to the decimal String.hashCode, which may begin with a minus
     * sign.
     */
    public static final String hashKeyForDisk(String imageUrl) {
        String cacheKey;
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(imageUrl.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(imageUrl.hashCode());
        }
        return cacheKey;
    }

    public ImageWorker (Context context) {
        // The cast throws ClassCastException unless the application object is a BaseApp; its
        // appNameEng names the images folder.
        app = (BaseApp) context.getApplicationContext();
        mContext = context;
        mResources = context.getResources();

        // The preferences are read again on every isDownloadAllowed call, so a change to the
        // Wi-Fi-only setting applies to the next download.
        privatePrefs = context.getSharedPreferences(Constants.PrivatePrefs.PREFS_NAME_SETTINGS, Context.MODE_PRIVATE);
    }

    public static void disableConnectionReuseIfNecessary() {
        // HTTP keep-alive is switched off process-wide only on API levels below Froyo (8).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    /**
     * Decided anew for each download. With the Wi-Fi-only preference set (default false), only a
     * Wi-Fi network that is connected or connecting allows it. Otherwise any active, fully
     * connected network does.
     */
    final boolean isDownloadAllowed() {
        boolean result = false;

        NetworkInfo networkInfo = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wiFiOnly = privatePrefs.getBoolean(Constants.PrivatePrefs.KEY_SETTING_IMAGES_WIFI_ONLY, false);

        if (wiFiOnly) {
            result = networkInfo.isConnected() || networkInfo.isConnectedOrConnecting();
        } else {
            ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }
    //<---------------------------------------------------------------------------------Bitmap Utils

    /**
     * Called when the processing is complete and the final drawable should be
     * set on the ImageView.
     *
     * @param imageView
     * @param drawable
     */
    final void setImageDrawable(ImageView imageView, Drawable drawable) {
        // Layer 0 is transparent and layer 1 is the image, so startTransition fades the image in.
        // Setting it also replaces the AsyncDrawable, which detaches the view from its task.
        final TransitionDrawable td =
                new TransitionDrawable(new Drawable[] {
                        new ColorDrawable(Color.TRANSPARENT),
                        drawable
                });

        imageView.setImageDrawable(td);
        td.startTransition(FADE_IN_TIME);
    }

    public void clearImages() {
        // Deletes the whole images folder, including the folder itself; processBitmap creates it
        // again on the next download.
        File path = new File(Constants.Dirs.getImagesDir(app.appNameEng));
        deleteFolder(path);
    }


    /**
     * Deletes depth first, so each folder is emptied before its own delete. Results of File.delete
     * are ignored. For a plain file, listFiles returns null and only the final delete runs.
     */
    public static void deleteFolder (File folder) {
        File[] files = folder.listFiles();
        if(files!=null) {
            for(File f: files) {
                if(f.isDirectory()) {
                    deleteFolder(f);
                } else {
                    f.delete();
                }
            }
        }
        folder.delete();
    }

    public void loadImage(String data, ImageView imageView) {
        if (imageView == null) {
            return;
        }

        // When the same URL is already loading for this view, nothing is restarted and the current
        // placeholder stays.
        if (cancelPotentialWork(data, imageView)) {
            final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
            final AsyncDrawable asyncDrawable = new AsyncDrawable(mResources, mLoadingBitmap, task);
            // The placeholder must be in the view before the task starts, because the task
            // confirms through getBitmapWorkerTask that it is still the view's current task.
            imageView.setImageDrawable(asyncDrawable);
            // The thread pool lets several images load at once instead of one after another on
            // AsyncTask's default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
        }
    }

    private boolean cancelPotentialWork(String data, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            final String bitmapData = bitmapWorkerTask.data;
            // Task data is set only when doInBackground starts, so a queued task for the same URL
            // is also cancelled and replaced. Example: a view loading URL A gets a call for B, so
            // A's task is cancelled; a second call for A while A is running returns false.
            if (bitmapData == null || !bitmapData.equals(data)) {
                bitmapWorkerTask.cancel(true);
            } else {
                // The same work is already in progress
                return false;
            }
        }
        // No task associated with the ImageView, or an existing task was cancelled
        return true;
    }

    /**
     * Returns null when the view shows anything other than an AsyncDrawable, or when the weakly
     * held task has been collected.
     */
    static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }

        return null;
    }

    /**
     * Downloads the image into the images folder and decodes it from there.
     * Whatever is returned from here is displayed in the UI thread in the
     * associated ImageView. If null is returned, the ImageView won't be touched.
     *
     * @param imagePath The URL of the image that is being loaded.
     * @return The loaded bitmap
     */
    protected Bitmap processBitmap(String imagePath) {
        File outputDir = new File(Constants.Dirs.getImagesDir(app.appNameEng));
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        Logger.i(TAG, "processBitmap - process for " + imagePath);

        // Both names come from hashKeyForDisk, so the same URL always reuses one file. The .part
        // file keeps a half-written download away from the file that is read back.
        File outputFile = new File(outputDir, hashKeyForDisk(imagePath));
        File partFile = new File(outputDir, hashKeyForDisk(imagePath) + ".part");
        FileDescriptor fd = null;
        FileOutputStream fileOutputStream = null;
        FileInputStream fileInputStream = null;

        try {
            fileOutputStream = new FileOutputStream(partFile);
            // Only a complete download replaces the file, so a failed one keeps the image saved
            // before; with none, null is returned.
            if (downloadUrlToStream(imagePath, fileOutputStream)) {
                partFile.renameTo(outputFile);
            }
            fileInputStream = new FileInputStream(outputFile);
            // The input stream stays open past the finally block because decoding from this
            // descriptor happens below; it is closed only afterwards.
            fd = fileInputStream.getFD();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        Bitmap bitmap = null;

        if (fd != null) {
            bitmap = ImageResizer.decodeSampledBitmapFromDescriptor(fd, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }

        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException e) {}
        }

        return bitmap;
    }

    /**
     * Uses the default static map image as the loading bitmap.
     */
    public void setDefaultLoadingBitmap() {
        // Decodes the resource on every call; the resulting bitmap is then shared by every later
        // placeholder.
        setLoadingBitmap(ImageResizer.decodeSampledBitmapFromResource(mResources, R.drawable.img_staticmap_defalut, Integer.MAX_VALUE, Integer.MAX_VALUE));
    }

    /**
     * Set the {@link android.graphics.Bitmap} that should be used to display while an  worker
     * is processing.
     *
     * @param bitmap
     */
    public void setLoadingBitmap(Bitmap bitmap) {
        mLoadingBitmap = bitmap;
    }
}
