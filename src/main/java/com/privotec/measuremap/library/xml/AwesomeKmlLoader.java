/*
 * Reads KML placemarks from a stream into a list of PolygonInfo objects through a SAX parse driven
 * by KmlHandler. Before each parse the loader resets the static list and current polygon that the
 * handler writes to; the handler itself resets pointIndex at each placemark. The app is passed on
 * so the handler can fall back to values from app.privatePrefs when a color or width does not
 * parse. The parse ends with DataOfInterestFoundException at a limit or when Document closes.
 * Other failures are printed, and the placemarks collected so far are returned.
 */
package com.privotec.measuremap.library.xml;

import com.privotec.measuremap.library.main.BaseApp;
import com.privotec.measuremap.library.objects.PolygonInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class AwesomeKmlLoader {


    private static final String ELEMENT_PLACEMARK = "Placemark";
    private static final String ELEMENT_DOCUMENT = "Document";
    private static final String ELEMENT_LINE_STYLE = "LineStyle";
    private static final String ELEMENT_POLY_STYLE = "PolyStyle";
    private static final String ELEMENT_DESCRIPTION = "description";

    private static final String ELEMENT_SHAPE = "shape";
    private static final String ELEMENT_COLOR = "color";
    private static final String ELEMENT_WIDTH = "width";
    private static final String ELEMENT_NAME = "name";
    private static final String ELEMENT_COORDINATES = "coordinates";

    static final int DEF_LINE_WIDTH = 10;
    private static final String TAG = "AwesomeKmlLoader";
    static LinkedList mPolygons;
    static PolygonInfo mCurrentPolygonInfo;
    static int pointIndex = 0;

    public static LinkedList loadPolygonsFromKml(BaseApp app, FileInputStream stream){
        return AwesomeKmlLoader.loadPolygonsFromKml(app, stream, -1, -1);
    }

    /**
     * A value of -1 for either limit disables it, and the FileInputStream overload passes -1 for
     * both.
     */
    public static LinkedList loadPolygonsFromKml(BaseApp app, InputStream stream, int maxPolygons, int maxPoints){

        mPolygons = new LinkedList();
        mCurrentPolygonInfo = null;

        try{

            KmlHandler handler = new KmlHandler(maxPolygons, app, maxPoints);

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
