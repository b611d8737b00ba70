package com.privotec.measuremap.library.imageutils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.privotec.measuremap.library.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * The actual AsyncTask that will asynchronously download the image.
 */
class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
    public String data;
    private final WeakReference imageViewRef;
    final ImageWorker imageWorker;

    public BitmapWorkerTask(ImageWorker imageWorker, ImageView imageView) {
        this.imageWorker = imageWorker;
        imageViewRef = new WeakReference(imageView);
    }

    /**
     * Returns the view only if it still points at this task, so a recycled view never gets a stale
     * image.
     */
    private ImageView getAttachedImageView() {
        ImageView imageView = (ImageView) imageViewRef.get();

        if (this == imageWorker.getBitmapWorkerTask(imageView)) {
            return imageView;
        }

        return null;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // data is only set once the task runs; before that, cancelPotentialWork cancels it for any
        // request.
        data = params[0];
        Logger.i("ImageWorker", "doInBackground - downloading " + data);
        Bitmap bitmap = null;

        // Only download if this task has not been cancelled and the network settings allow it
        if (!isCancelled() && imageWorker.isDownloadAllowed()) {
            bitmap = imageWorker.processBitmap(data);
        }

        return bitmap;
    }

    /**
     * Once the image is processed, associates it to the imageView
     */
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        // A null bitmap leaves the loading placeholder in place.
        if (bitmap != null) {
            final ImageView imageView = getAttachedImageView();
            if (imageView != null) {
                imageWorker.setImageDrawable(imageView, new BitmapDrawable(imageWorker.mResources, bitmap));
            }
        }
    }
}
