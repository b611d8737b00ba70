/*
 * Reads GPX tracks from a file stream into a list of PolygonInfo objects through a SAX parse
 * driven by GpxHandler. The handler works on the package-private static fields below while the
 * parse runs, so the loader resets the list and the current polygon before each parse. The handler
 * ends the parse by throwing DataOfInterestFoundException when a limit is reached or the gpx root
 * closes. Any other failure is printed, and whatever was gathered up to that point is returned.
 */
package com.privotec.measuremap.library.xml;

import com.privotec.measuremap.library.main.BaseApp;
import com.privotec.measuremap.library.objects.AwesomePoint;
import com.privotec.measuremap.library.objects.PolygonInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class AwesomeGpxLoader {


    private static final String ELEMENT_GPX = "gpx";

    private static final String ELEMENT_TRK = "trk";
    private static final String ELEMENT_TRKSEG = "trkseg";
    private static final String ELEMENT_TRKPT = "trkpt";

    private static final String ELEMENT_NAME = "name";
    private static final String ELEMENT_DESC = "desc";
    private static final String ELEMENT_ELE = "ele";

    private static final int DEF_LINE_WIDTH = 10;
    private static final String TAG = "AwesomeGpxLoader";
    static LinkedList mPolygons;
    static PolygonInfo mCurrentPolygonInfo;
    static int pointIndex = 0;
    static AwesomePoint mCurrentPoint;

    public static LinkedList loadPolygonsFromGpx(BaseApp app, FileInputStream stream){
        return AwesomeGpxLoader.loadPolygonsFromGpx(app, stream, -1, -1);
    }

    /**
     * A limit of -1 means no limit. For example, maxPolygons 2 stops the parse once a second track
     * has closed.
     */
    public static LinkedList loadPolygonsFromGpx(BaseApp app, FileInputStream stream, int maxPolygons, int maxPoints){

        mPolygons = new LinkedList();
        mCurrentPolygonInfo = null;

        try{
            GpxHandler handler = new GpxHandler(maxPolygons, maxPoints);

            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();

            // The handler stops the parse early by throwing, so the stream is closed in finally.
            parser.parse(stream, handler);
        } catch (DataOfInterestFoundException e) {

            // thrown by the handler to stop parsing early

        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return mPolygons;
    }
}
