/*
 * Runs one export on a background thread: doInBackground reads the settings and totals from its
 * ExportWorker, copies the polygon list, and calls the worker's create method for each enabled
 * format, keeping each Uri that comes back non-null. onPreExecute and onPostExecute run on the
 * main thread around it, reporting the start, handing the Uri list to shareFiles and then
 * reporting the finish. ExportWorker.export must set the worker's fields before the task runs,
 * since the task reads them without checks.
 */
package com.privotec.measuremap.library.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.privotec.measuremap.library.objects.PolygonInfo;

import java.util.ArrayList;
import java.util.LinkedList;

class ExportAsyncTask extends AsyncTask<Bitmap, Void, ArrayList> {
    final ExportWorker exporter;

    ExportAsyncTask(ExportWorker exporter) {
        this.exporter = exporter;
    }

    @Override
    protected ArrayList doInBackground(Bitmap... bitmaps) {
        Logger.i("ExportWorker", "Exporting...");
        Bitmap map = null;
        if (bitmaps != null && bitmaps.length > 0) {
            map = bitmaps[0];

        }

        // The totals are stored on the worker before any file is written, because createPdf and
        // createKml read these fields for their headers.
        exporter.totalAreaString = exporter.app.getTotalAreaString();
        exporter.totalPerimeterString = exporter.app.getTotalPerimterString();
        String mFilename = exporter.mFilename;
        // A copy of the app's polygon list, taken under its lock, so edits made on the main thread
        // during the export cannot change the list while the files are written.
        LinkedList<PolygonInfo> mPolygons = null;
        synchronized (exporter.app.mLocker) {
            if (exporter.app.mPolygons != null)
                mPolygons = new LinkedList<PolygonInfo>(exporter.app.mPolygons);
        }
        // Files are made in a fixed order: PNG, PDF, MMP, CSV, GPX, KML. A disabled or failed
        // format adds nothing, so the list holds only successes and can be empty.
        ArrayList fileList = new ArrayList();
        if (exporter.createPng) {
            Uri result = exporter.createPng(mFilename, map);
            if (result != null) {
                fileList.add(result);
            }
        }
        if (exporter.createPdf) {
            Uri result = exporter.createPdf(mFilename, map, mPolygons);
            if (result != null) {
                fileList.add(result);
            }
        }
        if (exporter.createMmp) {
            Uri result = exporter.createMmp(mFilename, mPolygons);
            if (result != null) {
                fileList.add(result);
            }
        }
        if (exporter.createCsv) {
            Uri result = exporter.createCsv(mFilename, mPolygons);
            if (result != null) {
                fileList.add(result);
            }
        }
        if (exporter.createGpx) {
            Uri result = exporter.createGpx1dot1(mFilename, mPolygons);
            if (result != null) {
                fileList.add(result);
            }
        }
        if (exporter.createKml) {
            Uri result = exporter.createKml(mFilename, mPolygons);
            if (result != null) {
                fileList.add(result);
            }
        }
        return fileList;
    }

    @Override
    protected void onPostExecute(ArrayList uris) {
        super.onPostExecute(uris);
        // Sharing starts before onExportFinished, so the listener hears of completion after the
        // chooser has been launched.
        exporter.shareFiles(uris);
        if (exporter.onExportListener != null) {
            exporter.onExportListener.onExportFinished();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Logger.i("ExportWorker", "onPreExecute - Exporting...");
        if (exporter.onExportListener != null) {
            exporter.onExportListener.onExportStarted();
        }
    }
}
