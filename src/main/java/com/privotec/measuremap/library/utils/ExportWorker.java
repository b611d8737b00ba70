/*
 * Writes the app's polygons to export files in several formats and offers them for sharing. export
 * stores the name, the format flags and two timestamps on this object. It then either starts the
 * ExportAsyncTask directly or, when PNG or PDF is wanted, leaves the start to onSnapshotReady,
 * which passes in the map bitmap. The task calls the package-level create methods on a background
 * thread; each creates the folder app.appDir/export/<name>, writes <name>-<timestamp>.<ext> inside
 * it, and returns the file's Uri or null. shareFiles then sends all collected Uris in one intent.
 */
package com.privotec.measuremap.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import au.com.bytecode.opencsv.CSVWriter;

import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.main.BaseApp;
import com.privotec.measuremap.library.objects.AwesomeFile;
import com.privotec.measuremap.library.objects.AwesomePoint;
import com.privotec.measuremap.library.objects.PolygonInfo;
import com.privotec.measuremap.library.xml.AwesomeXmlManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.itextpdf.text.Anchor;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chapter;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.CMYKColor;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.dorsadex.android.custom.awesomegpx.AwesomeGpx;
import com.dorsadex.android.custom.awesomegpx.AwesomeGpxTrkSeg;
import com.dorsadex.android.custom.kml.Kml;
import com.dorsadex.android.custom.kml.KmlCoordinates;
import com.dorsadex.android.custom.kml.KmlDocument;
import com.dorsadex.android.custom.kml.KmlLineStyle;
import com.dorsadex.android.custom.kml.KmlLinearRing;
import com.dorsadex.android.custom.kml.KmlPlacemark;
import com.dorsadex.android.custom.kml.KmlPolygonStyle;
import com.dorsadex.android.custom.kml.KmlPolygon;
import com.dorsadex.android.custom.kml.KmlStyle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements the map snapshot callback so it can receive the bitmap that PNG and PDF exports need;
 * the package-level fields below carry settings from export to ExportAsyncTask.
 */
public class ExportWorker implements GoogleMap.SnapshotReadyCallback {
    private static final String TAG = "ExportWorker";
    /**
     * Folder name and file-name stem for every format; after export runs it is never null or
     * empty, because export substitutes the no_name string.
     */
    String mFilename;
    BaseApp app;
    boolean createMmp;
    /**
     * Readable time from Date.toString, shown in the PDF byline and the KML description.
     */
    private String mTime;
    /**
     * Twelve-digit yyyyMMddHHmm stamp appended to every file name, so exports under one name in
     * different minutes sit side by side in one folder, while two in the same minute reuse the
     * same file names.
     */
    private String longTime;
    /**
     * Format switches read by ExportAsyncTask; they keep the values from the last export call.
     */
    boolean createPdf;
    boolean createKml;
    boolean createPng;
    boolean createGpx;
    boolean createCsv;
    /**
     * Filled by ExportAsyncTask from the app before any file is written, then read by createPdf
     * and createKml.
     */
    String totalAreaString;
    String totalPerimeterString;
    private Context mContext;

    private ExportAsyncTask worker;
    /**
     * May be null, since every callback goes through a null check. onGeneratingFile is reached
     * from the create methods, so it fires on the task's background thread.
     */
    OnExportListener onExportListener;

    /**
     * The context's application object must be a BaseApp, or the cast throws ClassCastException;
     * mContext is kept for string lookups and for starting the share chooser.
     */
    public ExportWorker(Context mContext) {
        this.app = (BaseApp) mContext.getApplicationContext();
        this.mContext = mContext;
        worker = new ExportAsyncTask(this);
    }

    //PDF

    private static Font catFont = new Font(Font.FontFamily.COURIER, 18, Font.BOLD);

    /**
     * Adds one single-space paragraph per count, each giving one blank line; zero or a negative
     * count adds nothing.
     */
    private static void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }

    /**
     * Writes one block per polygon: a label row for polygon, area and perimeter, a row of its
     * values and a one-cell empty row; when it has points, a column header and one row per point
     * follow, then an empty row. A null list writes nothing and returns null. Any exception is
     * logged, the writer is closed if it was opened, and null is returned.
     */
    final Uri createCsv(String fileName, LinkedList<PolygonInfo> polygons) {

        File appDir = new File(app.appDir + "/export/" + fileName);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String filename = fileName + "-" + longTime + ".csv";
        File f = new File(appDir, filename);
        dispatchGeneratingFile(f.getName());
        CSVWriter csvWrite = null;
        try {
            if (polygons != null) {
                // Fields use the default comma and quote character, no escape character, and plain
                // \n line ends.
                csvWrite = new CSVWriter(new FileWriter(f), CSVWriter.DEFAULT_SEPARATOR, CSVWriter.DEFAULT_QUOTE_CHARACTER, CSVWriter.NO_ESCAPE_CHARACTER, "\n");
                List<String[]> data = new ArrayList<>();
                for (PolygonInfo poly : polygons) {

                    String title = getString(R.string.polygon);
                    String area = getString(R.string.area);
                    String perimeter = getString(R.string.perimeter);
                    data.add(new String[]{title, area, perimeter});

                    // Area and perimeter go through the app's formatting methods, so this row
                    // follows the app's units, unlike the per-point distances below, which are
                    // always metres.
                    data.add(new String[]{poly.title, app.getAreaString(poly.area), app.getIntermediateDistanceString((float) poly.getPerimeter())});
                    data.add(new String[]{""});

                    if (poly.points != null) {
                        String number = getString(R.string.number);
                        String latitude = getString(R.string.latitude);
                        String longitude = getString(R.string.longitude);
                        String altitude = getString(R.string.altitude);
                        String distanceToNext = getString(R.string.distance_to_next);
                        String units = getString(R.string.units);
                        String angle = getString(R.string.angle);
                        String description = getString(R.string.description);
                        data.add(new String[]{number, latitude, longitude, altitude, distanceToNext, units, angle, description});
                        int i = 0;
                        for (AwesomePoint point : poly.points) {
                            // The distance column is the great-circle distance in metres from this
                            // point to point.next, computed by SphericalUtil, which is why the
                            // units cell is the fixed "m". A null description becomes an empty
                            // cell. Point numbers start at 0.
                            data.add(new String[]{"" + i++, "" + point.latitude, "" + point.longitude, "" + point.altitude, "" + SphericalUtil.computeDistanceBetween(point.getPosition(), point.next.getPosition()), "m", "" + point.getAngle(), (point.descriptionText == null ? "" : point.descriptionText)});
                        }
                    }

                    data.add(new String[]{""});

                }
                // All rows are buffered in memory and written in one call; the Uri is returned
                // only after close succeeds.
                csvWrite.writeAll(data);
                csvWrite.close();
                return Uri.fromFile(f);

            }
        } catch (Exception ex) {
            Logger.e(TAG, "CSV export failed", ex);
            try {
                if (csvWrite != null) csvWrite.close();
            } catch (IOException e) {
            }
            return null;
        }

        return null;
    }

    private Uri createGpx1dot0(String filename, LinkedList<PolygonInfo> polygons) {
        File appDir = new File(app.appDir + "/export/" + filename);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        String fileName = filename + "-" + longTime + ".gpx";
        File f = new File(appDir, fileName);
        dispatchGeneratingFile(f.getName());
        return null;
    }

    /**
     * A null or empty polygon list still produces a GPX file with metadata and no tracks. Any
     * exception is logged and yields null.
     */
    final Uri createGpx1dot1(String filename, LinkedList<PolygonInfo> polygons) {
        // Folder creation sits inside the try, so a failure there is also logged and gives null.
        File appDir = new File(app.appDir + "/export/" + filename);
        try {
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

            String fileName = filename + "-" + longTime + ".gpx";
            File f = new File(appDir, fileName);
            dispatchGeneratingFile(f.getName());
            // The GPX creator field is built from app.appName plus a fixed suffix, and the
            // metadata name is the file name.
            AwesomeGpx gpx = AwesomeGpx.createGpx(app.appName + " - http://www.developer.example/");
            gpx.setMetaData(f.getName());
            if (polygons != null && polygons.size() > 0) {
                for (PolygonInfo poly : polygons) {
                    // Each polygon becomes its own track with one segment. A null title or
                    // description is written as an empty string, and the shape code travels with
                    // the track.
                    AwesomeGpxTrkSeg seg = gpx.createAndSetTrk().setName(poly.title != null ? poly.title : "").setDescription(poly.description != null ? poly.description : "").setShape(poly.getShape()).createAndSetTrkSeg();
                    if (poly.points != null) {
                        // shape 1 is a circle, exported as its outline points
                        if (poly.getShape() == PolygonInfo.SHAPE_CIRCLE && poly.points.size() >= 2) {
                            ArrayList<LatLng> circlePoints = Utils.getCirclePoints(poly.getCircleCenter(), poly.getRadius());
                            for (LatLng point : circlePoints) {
                                seg.addCoordinate(point.latitude, point.longitude);
                            }
                        } else {
                            for (AwesomePoint point : poly.points) {
                                seg.addCoordinate(point.latitude, point.longitude, point.altitude);
                            }
                        }
                    }

                }
            }
            // Success is judged by whether the file exists after build, not by any return value.
            gpx.build(f);
            if (f.exists()) {
                return Uri.fromFile(f);
            }
        } catch (Exception e) {
            Logger.e(TAG, "GPX export failed", e);
        }
        return null;
    }

    /**
     * Writes one KML document whose description gives total area, total perimeter and mTime, plus
     * one placemark per polygon with line and fill styles and an outer ring clamped to the ground.
     * A null or empty list still produces a document without placemarks. Any exception prints its
     * stack trace and yields null.
     */
    final Uri createKml(String filename, LinkedList<PolygonInfo> polygons) {

        File appDir = new File(app.appDir + "/export/" + filename);

        try {

            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            String fileName = filename + "-" + longTime + ".kml";
            File f = new File(appDir, fileName);
            dispatchGeneratingFile(f.getName());

            Kml kml = Kml.createKml();

            KmlDocument document = kml.createAndSetDocument();
            String description = getString(R.string.area) + ": " + totalAreaString + ";\n" + getString(R.string.perimeter) + ": " + totalPerimeterString + ";\n" + getString(R.string.date) + ": " + mTime;
            document.withName(f.getName()).withDescription(description);
            if (polygons != null && polygons.size() > 0) {
                for (PolygonInfo poly : polygons) {
                    KmlPlacemark placemark = document.createAndAddPlacemark();
                    placemark.withName(poly.title).withDescription(app.getAreaString(poly.area) + "; " + app.getIntermediateDistanceString((float) poly.getPerimeter())).withShape(poly.getShape());

                    KmlStyle style = placemark.createAndAddStyle();
                    KmlLineStyle lineStyle = style.createAndSetLineStyle();
                    // The cast binds before the division, so a stroke width of 12.7 becomes 12,
                    // then 12 / 5 = 2 in integer arithmetic; any width under 5 gives 0. KML orders
                    // colour channels as alpha, blue, green, red, which is why red and blue are
                    // swapped before hex formatting.
                    lineStyle.withWidth((int) poly.getStrokeWidth() / 5).withColor(Utils.getHexFromColorWithAlpha(Utils.swapRedBlue(poly.getStrokeColor())));

                    KmlPolygonStyle polyStyle = style.createAndSetPolyStyle();
                    polyStyle.withColor(Utils.getHexFromColorWithAlpha(Utils.swapRedBlue(poly.getFillColor())));

                    KmlPolygon polygon = placemark.createAndSetPolygon();
                    polygon.withAltitudeMode("clampToGround");
                    KmlLinearRing linearRing = polygon.createAndSetOuterBoundaryIs().createAndSetLinearRing();
                    KmlCoordinates coordinates = linearRing.createAndSetCoordinates();
                    // A polygon with null points still gets a placemark, but its ring has no
                    // coordinates.
                    if (poly.points != null) {
                        // shape 1 is a circle, exported as its outline points
                        if (poly.getShape() == PolygonInfo.SHAPE_CIRCLE && poly.points.size() >= 2) {
                            ArrayList<LatLng> circlePoints = Utils.getCirclePoints(poly.getCircleCenter(), poly.getRadius());
                            for (LatLng point : circlePoints) {
                                coordinates.addCoordinate(point.latitude, point.longitude);
                            }
                        } else {
                            for (AwesomePoint point : poly.points) {
                                // Unlike GPX, the KML ring drops altitude, because coordinates are
                                // added with latitude and longitude only.
                                coordinates.addCoordinate(point.latitude, point.longitude);
                            }
                        }
                    }
                }
            }

            // The build result is only logged; as with GPX, the Uri depends on the file existing
            // afterwards.
            boolean success = kml.build(f);
            Logger.i(TAG, "the kml is created = " + success);
            if (f.exists()) {

                return Uri.fromFile(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Saves the polygons in the app's own XML format through AwesomeXmlManager and returns a Uri
     * only when the file exists after saving.
     */
    final Uri createMmp(String filename, LinkedList<PolygonInfo> polygons) {
        File appDir = new File(app.appDir + "/export/" + filename);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = filename + "-" + longTime + ".mmp";
        File f = new File(appDir, fileName);
        dispatchGeneratingFile(f.getName());
        AwesomeXmlManager.saveXml(new AwesomeFile(f), polygons);
        if (f.exists()) {
            return Uri.fromFile(f);
        }
        return null;
    }

    /**
     * Builds a report. First comes a centred title page with the app name, export name, byline and
     * totals. If a bitmap was given, a page with the map image follows. Then comes one numbered
     * chapter per polygon with its area, perimeter and a six-column point table. The document is
     * closed in finally on every path, and exceptions are logged and give null.
     */
    final Uri createPdf(final String filename, Bitmap bitmap, LinkedList<PolygonInfo> mPolygons) {
        Document document = new Document();

        try {
            File appDir = new File(app.appDir + "/export/" + filename);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

            String fileName = filename + "-" + longTime + ".pdf";
            File f = new File(appDir, fileName);
            dispatchGeneratingFile(f.getName());
            // The writer must be attached before open so that everything added below is written to
            // the file.
            PdfWriter.getInstance(document, new FileOutputStream(f));
            document.open();
            String appName = app.appName + " " + mContext.getString(R.string.report);
            String generatedBy = getString(R.string.generated_by) + " " + app.appName + " " + getString(R.string.on) + " " + mTime;
            document.addTitle(appName);
            document.addHeader(filename, generatedBy);
            Paragraph preface = new Paragraph();
            addEmptyLine(preface, 1);
            Paragraph paragraphAppName = new Paragraph(appName, new Font(Font.FontFamily.HELVETICA, 24, Font.NORMAL, new BaseColor(0, 153, 204)));
            paragraphAppName.setAlignment(Element.ALIGN_CENTER);
            preface.add(paragraphAppName);
            Paragraph paragraphName = new Paragraph(filename, new Font(Font.FontFamily.COURIER, 20, Font.NORMAL, new BaseColor(0, 153, 204)));
            paragraphName.setAlignment(Element.ALIGN_CENTER);
            preface.add(paragraphName);
            Paragraph paragraphAuthor = new Paragraph(generatedBy, new Font(Font.FontFamily.COURIER, 15, Font.NORMAL, CMYKColor.DARK_GRAY));
            paragraphAuthor.setAlignment(Element.ALIGN_CENTER);
            preface.add(paragraphAuthor);
            addEmptyLine(preface, 2);
            document.add(preface);
            String title = getString(R.string.total_area) + ": " + totalAreaString + "\n" + getString(R.string.total_perimter) + ": " + totalPerimeterString;
            Paragraph paragraphComment = new Paragraph(title);
            Font commentFont = new Font(Font.FontFamily.COURIER, 18, Font.NORMAL, CMYKColor.BLACK);
            paragraphComment.setAlignment(Element.ALIGN_LEFT);
            paragraphComment.setFont(commentFont);
            document.add(paragraphComment);
            // Starts a fresh page after the totals, so the map image, or the first chapter when
            // there is no image, begins on its own page.
            document.newPage();

            if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                Image image = Image.getInstance(byteArray);
                image.setAlignment(5);
                float pageWidth = document.getPageSize().getWidth();
                float bitmapWidth = bitmap.getWidth();
                // Scales the image to the page width: with a page 595 wide and a 1190-pixel
                // bitmap, the ratio is 0.5, so scalePercent receives 50.
                float scalePercent = pageWidth / bitmapWidth;
                image.scalePercent(scalePercent * 100);
                document.add(image);
                document.newPage();
            }

            int i = 1;
            // Chapter numbers start at 1 and rise by one per polygon; the anchor is named after
            // the polygon's title.
            for (PolygonInfo poly : mPolygons) {
                Anchor anchor = new Anchor(poly.title, catFont);
                anchor.setName(poly.title);
                Chapter catPart = new Chapter(new Paragraph(anchor), i++);
                catPart.add(new Paragraph(mContext.getString(R.string.area) + ": " + app.getAreaString(poly.area)));
                catPart.add(new Paragraph(mContext.getString(R.string.perimeter) + ": " + app.getIntermediateDistanceString((float) poly.getPerimeter())));
                catPart.add(new Paragraph(" "));
                catPart.add(new Paragraph(" "));

                if (poly.points != null) {
                    // Six columns match the six header cells and the six cells added per point;
                    // setHeaderRows(1) repeats the header row when the table breaks across pages.
                    PdfPTable table = new PdfPTable(6);
                    PdfPCell pointCell = new PdfPCell(new Phrase(getString(R.string.point)));
                    pointCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(pointCell);

                    PdfPCell latitudeCell = new PdfPCell(new Phrase(getString(R.string.latitude)));
                    latitudeCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(latitudeCell);
                    PdfPCell longitudeCell = new PdfPCell(new Phrase(getString(R.string.longitude)));
                    longitudeCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(longitudeCell);
                    PdfPCell altitudeCell = new PdfPCell(new Phrase(getString(R.string.altitude)));
                    altitudeCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(altitudeCell);
                    PdfPCell distanceCell = new PdfPCell(new Phrase(getString(R.string.distance_to_next)));
                    distanceCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(distanceCell);
                    PdfPCell angleCell = new PdfPCell(new Phrase(getString(R.string.angle)));
                    angleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(angleCell);
                    table.setHeaderRows(1);

                    int j = 0;
                    for (AwesomePoint point : poly.points) {
                        // Rows are labelled from "n. 0", counting the same way as the CSV.
                        table.addCell("n. " + j++);
                        table.addCell(point.latitude + "");
                        table.addCell(point.longitude + "");
                        table.addCell(point.altitude + "");
                        // Distance in metres to point.next, computed as in the CSV.
                        table.addCell(SphericalUtil.computeDistanceBetween(point.getPosition(), point.next.getPosition()) + "");
                        table.addCell(point.getAngle() + "");
                    }
                    catPart.add(table);
                }

                document.add(catPart);
            }

            // The Uri is computed here, but finally still runs before the caller receives it, so
            // document.close has finished the file by then.
            return Uri.fromFile(f);
        } catch (DocumentException de) {
            Logger.e("PDFCreator", "DocumentException:" + de);
            de.printStackTrace();
        } catch (IOException ioe) {
            Logger.e("PDFCreator", "ioException:" + ioe);
            ioe.printStackTrace();
        } catch (Exception e) {
            Logger.e("PDFCreator", "Exception:" + e.getStackTrace());
            e.printStackTrace();
        } finally {
            document.close();
        }
        return null;
    }

    /**
     * Encodes the bitmap as PNG and writes the bytes to the file; a null bitmap or any exception
     * gives null, and a null bitmap also skips the onGeneratingFile callback.
     */
    final Uri createPng(String filename, Bitmap bitmap) {
        if (bitmap != null) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The image is compressed before the folder and file are created, so nothing is
                // created on disk if encoding throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                File appDir = new File(app.appDir + "/export/" + filename);
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                String fileName = filename + "-" + longTime + ".png";
                File f = new File(appDir, fileName);
                dispatchGeneratingFile(f.getName());
                FileOutputStream fo = new FileOutputStream(f);
                try {
                    fo.write(stream.toByteArray());
                } finally {
                    // The stream is closed even when write fails; the exception then reaches the
                    // outer catch and the method returns null.
                    fo.close();
                }
                return Uri.fromFile(f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reports a file name to the listener. The create methods run inside
     * ExportAsyncTask.doInBackground, so this callback fires on the background thread, not the
     * main thread.
     */
    private void dispatchGeneratingFile(String generatingFile) {
        if (onExportListener != null) {
            onExportListener.onGeneratingFile(generatingFile);
        }
    }

    private String getString(int nameResId) {
        return mContext.getString(nameResId);
    }

    /**
     * Sends all Uris in one ACTION_SEND_MULTIPLE intent with a wildcard type, so the chooser lists
     * apps that accept several streams; the list is passed as it is, even when empty.
     */
    final void shareFiles(ArrayList fileList) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileList);
        sharingIntent.setType("*/*");
        mContext.startActivity(Intent.createChooser(sharingIntent, "Share files to.."));
    }

    private static String addQuotes(String string) {
        return "\"" + string + "\"";
    }

    /**
     * Enables all six formats, so this path always waits for a map snapshot first.
     */
    public void export(String filename, OnExportListener onExportListener) {
        export(filename, true, true, true, true, true, true, onExportListener);
    }

    /**
     * Stores every setting on this object before starting work, because ExportAsyncTask reads them
     * from here. A null or empty name falls back to the no_name string, so the files land in
     * export/<no_name>/.
     */
    public void export(String filename, boolean createMmp, boolean createKml, boolean createPng, boolean createCsv, boolean createPdf, boolean createGpx, OnExportListener onExportListener) {
        String name;
        if (filename == null || filename.equals("")) {
            name = getString(R.string.no_name);
        } else {
            name = filename;
        }
        this.onExportListener = onExportListener;
        this.createMmp = createMmp;
        this.createPdf = createPdf;
        this.createKml = createKml;
        this.createPng = createPng;
        this.createGpx = createGpx;
        this.createCsv = createCsv;

        // Both stamps come from the same instant. longTime holds twelve digits in year, month,
        // day, hour, minute order and names the files, while mTime is the readable form used in
        // report text.
        Date date = Calendar.getInstance(app.currentLocale).getTime();
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        this.longTime = dateFormat.format(date);
        this.mTime = date.toString();
        this.mFilename = name;

        // PNG and PDF need a map snapshot before exporting
        if (this.createPng || this.createPdf) {
            // The task is not started on this path; it runs only when onSnapshotReady delivers the
            // bitmap.
            this.app.mMap.a(this);
        } else {
            // Without PNG or PDF no bitmap is needed, so the task starts with no arguments and its
            // map stays null. SERIAL_EXECUTOR runs it one at a time with other tasks on that
            // executor.
            worker.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        // Starts the export task with the snapshot as its only parameter; this is the only place a
        // bitmap reaches the task.
        worker.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, bitmap);
    }

    /**
     * onExportStarted and onExportFinished run on the main thread through the task's pre and post
     * hooks, while onGeneratingFile runs on the background thread before each file is written.
     */
    public interface OnExportListener {
        void onExportStarted();

        void onExportFinished();

        void onGeneratingFile(String file);
    }

}
