/*
 * Turns SAX events for a KML file into PolygonInfo objects, one per Placemark, stored in the
 * static fields of AwesomeKmlLoader that the loader resets before the parse. startElement opens a
 * polygon at each placemark and clears its point list at the first coordinates element. endElement
 * reads each leaf's text into the title, description, shape, colors, stroke width or points, and
 * adds each finished placemark. It throws DataOfInterestFoundException at a limit or when Document
 * closes. Color and width text that fails to parse falls back to app settings, and bad shape text
 * gives shape 0. Which style a color belongs to is judged from prevElement, the last element
 * closed.
 */
package com.privotec.measuremap.library.xml;

import android.graphics.Color;

import com.privotec.measuremap.library.custom.AwesomePointsList;
import com.privotec.measuremap.library.main.BaseApp;
import com.privotec.measuremap.library.objects.AwesomePoint;
import com.privotec.measuremap.library.objects.PolygonInfo;
import com.privotec.measuremap.library.utils.Logger;
import com.privotec.measuremap.library.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.SphericalUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.apache.commons.lang3.StringEscapeUtils;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

final class KmlHandler extends DefaultHandler {

    final int maxPolygons;
    final int maxPoints;
    final BaseApp app;
    private StringBuilder builder;
    /**
     * Name of the element whose end tag was handled last, updated at the end of every endElement
     * call that does not throw. Its starting value, Document, matches no style name before any
     * element has closed.
     */
    private String prevElement = "Document";

    KmlHandler(int maxPolygons, BaseApp app, int maxPoints){
        super();
        this.maxPolygons = maxPolygons;
        this.app = app;
        this.maxPoints = maxPoints;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        builder.append(new String(ch, start, length));
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);

        // A closed placemark is added, and its label, lock and pin settings are set from its own
        // title, isLocked and showPins. With maxPolygons 1, the parse ends after the first
        // placemark closes.
        if(name.equals("Placemark")) {
            AwesomeKmlLoader.mPolygons.add(AwesomeKmlLoader.mCurrentPolygonInfo);
            AwesomeKmlLoader.mCurrentPolygonInfo.setLabelTitle(AwesomeKmlLoader.mCurrentPolygonInfo.title, null);
            AwesomeKmlLoader.mCurrentPolygonInfo.setLocked(AwesomeKmlLoader.mCurrentPolygonInfo.isLocked, true, false);
            AwesomeKmlLoader.mCurrentPolygonInfo.setPinsVisible(AwesomeKmlLoader.mCurrentPolygonInfo.showPins, true, false);
            if (maxPolygons != -1 && AwesomeKmlLoader.mPolygons.size() >= maxPolygons){
                Logger.i("AwesomeKmlLoader", "we hit the max here " + AwesomeKmlLoader.mPolygons.size() + ":" + AwesomeKmlLoader.mCurrentPolygonInfo.getPointsCount());
                throw new DataOfInterestFoundException("Fuck Off SAX");
            }
            // Styles and names met outside a placemark belong to no placemark.
            AwesomeKmlLoader.mCurrentPolygonInfo = null;
        } else if (name.equalsIgnoreCase("Document")){
              // Closing Document ends the parse, so nothing after it in the file is read.
              throw new DataOfInterestFoundException("Fuck Off SAX");
        }

        if(builder != null){

            // SAX has already resolved entities, so unescapeXml decodes one level more: &amp;lt;
            // in the file ends as <.
            final String data = StringEscapeUtils.unescapeXml(builder.toString());

            // Outside a placemark the current polygon is null, so the document's own name and
            // description are dropped.
            if(name.equalsIgnoreCase("name")) {
                if (AwesomeKmlLoader.mCurrentPolygonInfo != null) {
                    AwesomeKmlLoader.mCurrentPolygonInfo.setTitle(data);
                }
            } else if(name.equalsIgnoreCase("description")){
                if(AwesomeKmlLoader.mCurrentPolygonInfo != null){
                    AwesomeKmlLoader.mCurrentPolygonInfo.description = data;
                }
            } else if(name.equalsIgnoreCase("shape")){

                try{
                    final int shape = Integer.parseInt(data.trim());
                    // The text is trimmed first, so ' 1 ' gives shape 1, which the coordinates
                    // branch reads as a circle; anything that is not an integer gives shape 0. The
                    // shape must close before the coordinates for the circle branch to apply.
                    AwesomeKmlLoader.mCurrentPolygonInfo.setShape(shape);
                } catch(Exception e){
                    AwesomeKmlLoader.mCurrentPolygonInfo.setShape(0);
                }

            } else if(name.equalsIgnoreCase("color") && AwesomeKmlLoader.mCurrentPolygonInfo != null){

                // Here prevElement is the element closed just before this color ended. For a
                // PolyStyle that directly follows a LineStyle it is LineStyle, so that color
                // becomes the fill. A LineStyle's own color, whose previous closed element lies
                // before the LineStyle, becomes the stroke, like every other color.
                if(prevElement.equals("LineStyle")){

                    try{
                        // KML writes AABBGGRR, so red and blue are swapped after parsing.
                        AwesomeKmlLoader.mCurrentPolygonInfo.setFillColor(Utils.swapRedBlue(Color.parseColor("#" + data.trim())));
                    } catch(Exception e){
                        e.printStackTrace();
                        // A color that Color.parseColor rejects falls back to the area-color
                        // setting, with blue as the default passed to getInt.
                        AwesomeKmlLoader.mCurrentPolygonInfo.setFillColor(app.privatePrefs.getInt("area-color", Color.BLUE));
                    }

                } else {

                    try{
                        AwesomeKmlLoader.mCurrentPolygonInfo.setStrokeColor(Utils.swapRedBlue(Color.parseColor("#" + data.trim())));
                    } catch(Exception e){
                        e.printStackTrace();
                        // Likewise, the stroke falls back to line-color, with red as the default.
                        AwesomeKmlLoader.mCurrentPolygonInfo.setStrokeColor(app.privatePrefs.getInt("line-color", Color.RED));
                    }
                }

            } else if(name.equalsIgnoreCase("width") && AwesomeKmlLoader.mCurrentPolygonInfo != null){

                try{
                    // For example, a width of 2 becomes a stroke width of 10, and 1.5 becomes 8.
                    AwesomeKmlLoader.mCurrentPolygonInfo.setStrokeWidth(Math.round(Float.parseFloat(data.trim()) * 5) /* Line width is multiplied on 5 in kml */);
                } catch(Exception e){
                    e.printStackTrace();
                    // A width that is not a number falls back to the line-width setting, with
                    // DEF_LINE_WIDTH (10) as the default passed.
                    AwesomeKmlLoader.mCurrentPolygonInfo.setStrokeWidth(app.privatePrefs.getInt("line-width", AwesomeKmlLoader.DEF_LINE_WIDTH));
                }

            } else if(name.equals("coordinates") && AwesomeKmlLoader.mCurrentPolygonInfo.getPointsCount() == 0){

                if(AwesomeKmlLoader.mCurrentPolygonInfo.points == null){
                    AwesomeKmlLoader.mCurrentPolygonInfo.points = new AwesomePointsList();
                }


                // For example, '1.5 , 2.5,3' and '4,5' on the next line collapse to '1.5,2.5,3
                // 4,5' and split into the tuples '1.5,2.5,3' and '4,5'.
                if(data != null){

                    // Tuples lon,lat[,alt] are separated by any whitespace, on one line or on
                    // several; spaces beside a comma stay inside the tuple.
                    final String[] lines = data.trim().replaceAll("\\s*,\\s*", ",").split("\\s+");

                    if(lines != null){

                        // circle shape: rebuilt from its center and first outline point
                        if(AwesomeKmlLoader.mCurrentPolygonInfo.getShape() == 1){

                            // Circle tuples become LatLng values, with latitude from the second
                            // field and longitude from the first; altitude is ignored.
                            final ArrayList<LatLng> pp = new ArrayList();

                            for(final String line : lines){
                                final String[] coords = line.split(",");

                                try{
                                    // Tuples with fewer than two fields are skipped.
                                    if(coords.length > 1){
                                        pp.add(new LatLng(Double.parseDouble(coords[1]), Double.parseDouble(coords[0])));
                                    }
                                } catch(Exception e){
                                    e.printStackTrace();
                                }
                            }

                            // Needs at least 181 outline points; point 180 is the one across from
                            // point 0.
                            if(pp.size() > 180){
                                final LatLng p1 = pp.get(0);
                                final LatLng p2 = pp.get(180);

                                // Points 0 and 180 lie across the outline from each other, so
                                // their distance is taken as the diameter.
                                final double distance = SphericalUtil.computeDistanceBetween(p1,p2);

                                // computeOffsetOrigin finds the spot from which moving north
                                // (heading 0) for half the diameter reaches point 0, so the center
                                // sits due south of point 0. If points 0 and 180 are 200 m apart,
                                // the center is 100 m south of point 0.
                                LatLng circleCenter = SphericalUtil.computeOffsetOrigin(p1, distance / 2, 0);

                                // A circle is kept as two points, the center and then point 0 on
                                // the outline, both with index 0. maxPoints is not applied here,
                                // and fewer than 181 tuples leave the polygon empty.
                                AwesomePoint cp = new AwesomePoint(AwesomeKmlLoader.mCurrentPolygonInfo, circleCenter);
                                cp.index = 0;
                                AwesomeKmlLoader.mCurrentPolygonInfo.addShallowPoint(cp);

                                cp = new AwesomePoint(AwesomeKmlLoader.mCurrentPolygonInfo, p1);
                                cp.index = 0;
                                AwesomeKmlLoader.mCurrentPolygonInfo.addShallowPoint(cp);

                            }

                        } else {

                            for(final String line : lines){
                                final String[] coords = line.split(",");

                                try{
                                    if(coords.length > 1){
                                        // The file lists lon,lat,alt, while the point takes
                                        // lat,lon,alt; a missing altitude is 0.
                                        AwesomePoint cp = new AwesomePoint(AwesomeKmlLoader.mCurrentPolygonInfo, Double.parseDouble(coords[1]), Double.parseDouble(coords[0]), coords.length > 2 ? Double.parseDouble(coords[2]) : 0);
                                        // pointIndex restarts at each placemark, so indices run 0,
                                        // 1, 2 in file order; a tuple that fails to parse throws
                                        // before this line and takes no index.
                                        cp.index = AwesomeKmlLoader.pointIndex++;
                                        AwesomeKmlLoader.mCurrentPolygonInfo.addShallowPoint(cp);
                                    }
                                } catch(Exception e){
                                    e.printStackTrace();
                                }

                                // Checked after each tuple, so the limit is met as soon as the
                                // placemark holds that many points.
                                if (maxPoints != -1 && AwesomeKmlLoader.mCurrentPolygonInfo.getPointsCount() >= maxPoints){
                                    // With maxPoints 2 and three tuples, the check passes after
                                    // the second tuple. The placemark is added here because its
                                    // end tag will not be handled, and the third tuple is never
                                    // read.
                                    AwesomeKmlLoader.mPolygons.add(AwesomeKmlLoader.mCurrentPolygonInfo);
                                    AwesomeKmlLoader.mCurrentPolygonInfo.setLabelTitle(AwesomeKmlLoader.mCurrentPolygonInfo.title, null);
                                    AwesomeKmlLoader.mCurrentPolygonInfo.setLocked(AwesomeKmlLoader.mCurrentPolygonInfo.isLocked, true, false);
                                    AwesomeKmlLoader.mCurrentPolygonInfo.setPinsVisible(AwesomeKmlLoader.mCurrentPolygonInfo.showPins, true, false);
                                    Logger.i("AwesomeKmlLoader", "we hit the max here " + AwesomeKmlLoader.mPolygons.size() + ":" + AwesomeKmlLoader.mCurrentPolygonInfo.getPointsCount());
                                    throw new DataOfInterestFoundException("Fuck Off SAX");
                                }
                            }
                        }
                    }
                }
            }
        }

        // Recorded after all other handling, so during the next endElement it names the element
        // closed before that one.
        prevElement = name;
    }

    @Override
    public void error(SAXParseException e) throws SAXException {
        // The inherited error and warning do nothing, so these problems are only logged and the
        // parse continues.
        super.error(e);
        Logger.e("AwesomeKmlLoader", e.getLocalizedMessage());
    }

    @Override
    public void fatalError(SAXParseException e) throws SAXException {
        // The inherited fatalError rethrows, ending the parse; the loader prints the exception and
        // returns the placemarks added so far.
        super.fatalError(e);
        Logger.e("AwesomeKmlLoader", e.getLocalizedMessage());
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        super.ignorableWhitespace(ch, start, length);
        Logger.e("AwesomeKmlLoader", "White Space: " + new String(ch, start, length));
    }

    @Override
    public void notationDecl(String name, String publicId, String systemId) throws SAXException {
        super.notationDecl(name, publicId, systemId);
        Logger.e("AwesomeKmlLoader", "Notation Decl");
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        super.processingInstruction(target, data);
        Logger.e("AwesomeKmlLoader", "Processing Instruction");
    }

    @Override
    public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
        Logger.e("AwesomeKmlLoader", "Resolve Entity");
        // external entities are never loaded
        return new InputSource(new StringReader(""));
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        super.skippedEntity(name);
        Logger.e("AwesomeKmlLoader", "Skipped Entity");
    }


    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);

        // Each start tag replaces the builder, so a parent's text is discarded once a child
        // starts, and only leaf elements reach endElement with their full text.
        builder = new StringBuilder();

        if(!name.equalsIgnoreCase("Document")) {

            if (name.equalsIgnoreCase("Placemark")) {

                // Placemarks are numbered by how many are already in the list, and point indices
                // restart at 0.
                AwesomeKmlLoader.mCurrentPolygonInfo = new PolygonInfo(AwesomeKmlLoader.mPolygons.size());
                AwesomeKmlLoader.mCurrentPolygonInfo.polygonOptions = new PolygonOptions();
                AwesomeKmlLoader.pointIndex = 0;

            } else if (name.equalsIgnoreCase("coordinates")){

                // Only the placemark's first coordinates element that gives points (the outer
                // boundary) is kept; inner boundaries and further parts are skipped at their end.
                if (AwesomeKmlLoader.mCurrentPolygonInfo.getPointsCount() == 0) {
                    AwesomeKmlLoader.mCurrentPolygonInfo.points = new AwesomePointsList();
                }

            }
        }
    }


    @Override
    public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) throws SAXException {
        super.unparsedEntityDecl(name, publicId, systemId, notationName);
        Logger.e("AwesomeKmlLoader", "Unparsed Entity Decl");
    }

    @Override
    public void warning(SAXParseException e) throws SAXException {
        super.warning(e);
        Logger.e("AwesomeKmlLoader", e.getLocalizedMessage());
    }
}
