/*
 * Placeholder drawable that shows a bitmap while holding a weak link to the BitmapWorkerTask
 * filling its ImageView. ImageWorker uses that link to find, and if needed cancel, the task
 * through the view's drawable.
 */
package com.privotec.measuremap.library.imageutils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable {
    private final WeakReference bitmapWorkerTaskWeakReference;

    public AsyncDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
        super(res, bitmap);
        bitmapWorkerTaskWeakReference = new WeakReference(bitmapWorkerTask);
    }

    public BitmapWorkerTask getBitmapWorkerTask() {
        return (BitmapWorkerTask) bitmapWorkerTaskWeakReference.get();
    }
}
