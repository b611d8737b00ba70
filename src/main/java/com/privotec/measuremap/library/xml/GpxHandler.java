/*
 * Turns SAX events for a GPX file into PolygonInfo objects, one per trk, stored in the static
 * fields of AwesomeGpxLoader that the loader resets before the parse. startElement opens a polygon
 * for each track, ensures its point list for each segment and builds a point for each trkpt.
 * endElement stores titles, descriptions and elevations and adds finished points and tracks. It
 * also throws DataOfInterestFoundException at a limit or when the gpx root closes.
 */
package com.privotec.measuremap.library.xml;

import com.privotec.measuremap.library.custom.AwesomePointsList;
import com.privotec.measuremap.library.objects.AwesomePoint;
import com.privotec.measuremap.library.objects.PolygonInfo;
import com.privotec.measuremap.library.utils.Logger;
import com.google.android.gms.maps.model.PolygonOptions;

import java.io.IOException;
import java.io.StringReader;

import org.apache.commons.lang3.StringEscapeUtils;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

final class GpxHandler extends DefaultHandler {

    final int maxPolygons;
    final int maxPoints;

    /**
     * Holds the text of the element most recently started. A child's start tag discards the
     * parent's text, so only leaf elements such as name or ele keep their whole text.
     */
    private StringBuilder builder;

    GpxHandler(int maxPolygons, int maxPoints){
        super();
        this.maxPolygons = maxPolygons;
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

        // A closed track is added to the result, and its label, lock and pin settings are set from
        // its own title, isLocked and showPins. With maxPolygons 2, closing the second track
        // leaves two polygons and ends the parse.
        if(name.equals("trk")) {
            AwesomeGpxLoader.mPolygons.add(AwesomeGpxLoader.mCurrentPolygonInfo);
            AwesomeGpxLoader.mCurrentPolygonInfo.setLabelTitle(AwesomeGpxLoader.mCurrentPolygonInfo.title, null);
            AwesomeGpxLoader.mCurrentPolygonInfo.setLocked(AwesomeGpxLoader.mCurrentPolygonInfo.isLocked, true, false);
            AwesomeGpxLoader.mCurrentPolygonInfo.setPinsVisible(AwesomeGpxLoader.mCurrentPolygonInfo.showPins, true, false);
            if (maxPolygons != -1 && AwesomeGpxLoader.mPolygons.size() >= maxPolygons){
                Logger.i("AwesomeGpxLoader", "we hit the max here " + AwesomeGpxLoader.mPolygons.size() + ":" + AwesomeGpxLoader.mCurrentPolygonInfo.getPointsCount());
                throw new DataOfInterestFoundException("Fuck Off SAX");
            }
        } else if(name.equals("trkpt")) {
            AwesomeGpxLoader.mCurrentPolygonInfo.addShallowPoint(AwesomeGpxLoader.mCurrentPoint);

            if (maxPoints != -1 && AwesomeGpxLoader.mCurrentPolygonInfo.getPointsCount() >= maxPoints){
                // The unfinished track is added and set up here because, after the throw, its trk
                // end tag is never handled. For example, maxPoints 3 ends the parse right after
                // the third point closes.
                AwesomeGpxLoader.mPolygons.add(AwesomeGpxLoader.mCurrentPolygonInfo);
                AwesomeGpxLoader.mCurrentPolygonInfo.setLabelTitle(AwesomeGpxLoader.mCurrentPolygonInfo.title, null);
                AwesomeGpxLoader.mCurrentPolygonInfo.setLocked(AwesomeGpxLoader.mCurrentPolygonInfo.isLocked, true, false);
                AwesomeGpxLoader.mCurrentPolygonInfo.setPinsVisible(AwesomeGpxLoader.mCurrentPolygonInfo.showPins, true, false);
                Logger.i("AwesomeGpxLoader", "we hit the max here " + AwesomeGpxLoader.mPolygons.size() + ":" + AwesomeGpxLoader.mCurrentPolygonInfo.getPointsCount());
                throw new DataOfInterestFoundException("Fuck Off SAX");
            }
        } else if (name.equalsIgnoreCase("gpx")){
            // Closing the root also ends the parse by throwing, and the loader treats that as a
            // normal finish.
            throw new DataOfInterestFoundException("Fuck Off SAX");
        }

        if(builder != null){

            // The parser has already resolved entities, so this decodes one level more: text
            // written as &amp;amp; arrives as &amp; and ends as &.
            final String data = StringEscapeUtils.unescapeXml(builder.toString());

            // Any name closed while a track is current sets its title, including a name inside a
            // point, so the last one wins. A name before the first track is dropped.
            if(name.equalsIgnoreCase("name")) {
                if (AwesomeGpxLoader.mCurrentPolygonInfo != null) {
                    AwesomeGpxLoader.mCurrentPolygonInfo.setTitle(data);
                }
            } else if(name.equalsIgnoreCase("desc")){
                if(AwesomeGpxLoader.mCurrentPolygonInfo != null){
                    AwesomeGpxLoader.mCurrentPolygonInfo.description = data;
                }
            } else if(name.equals("ele")){
                try {
                    // Text that is not a number leaves the altitude at 0, the value the point was
                    // created with.
                    AwesomeGpxLoader.mCurrentPoint.altitude = Double.parseDouble(data);
                } catch (Exception ignore) {}
            }
        }
    }

    @Override
    public void error(SAXParseException e) throws SAXException {
        // The inherited error and warning do nothing, so these problems are only logged and the
        // parse goes on.
        super.error(e);
        Logger.e("AwesomeGpxLoader", e.getLocalizedMessage());
    }

    @Override
    public void fatalError(SAXParseException e) throws SAXException {
        // The inherited fatalError rethrows the exception, which ends the parse and reaches the
        // loader as a SAXException.
        super.fatalError(e);
        Logger.e("AwesomeGpxLoader", e.getLocalizedMessage());
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        super.ignorableWhitespace(ch, start, length);
        Logger.e("AwesomeGpxLoader", "White Space: " + new String(ch, start, length));
    }

    @Override
    public void notationDecl(String name, String publicId, String systemId) throws SAXException {
        super.notationDecl(name, publicId, systemId);
        Logger.e("AwesomeGpxLoader", "Notation Decl");
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        super.processingInstruction(target, data);
        Logger.e("AwesomeGpxLoader", "Processing Instruction");
    }

    @Override
    public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
        Logger.e("AwesomeGpxLoader", "Resolve Entity");
        // external entities are never loaded
        return new InputSource(new StringReader(""));
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        super.skippedEntity(name);
        Logger.e("AwesomeGpxLoader", "Skipped Entity");
    }


    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);

        builder = new StringBuilder();

        if(!name.equalsIgnoreCase("gpx")) {

            if (name.equalsIgnoreCase("trk")) {

                // The new polygon is numbered by how many polygons are already in the list, and
                // point indices restart at 0 for each track.
                AwesomeGpxLoader.mCurrentPolygonInfo = new PolygonInfo(AwesomeGpxLoader.mPolygons.size());
                AwesomeGpxLoader.mCurrentPolygonInfo.polygonOptions = new PolygonOptions();
                AwesomeGpxLoader.pointIndex = 0;

            } else if (name.equalsIgnoreCase("trkseg")){

                // The segments of a track, such as those split by a pause, join in one point list.
                if (AwesomeGpxLoader.mCurrentPolygonInfo.points == null) {
                    AwesomeGpxLoader.mCurrentPolygonInfo.points = new AwesomePointsList();
                }

            } else if (name.equalsIgnoreCase("trkpt")){
                // A missing or non-numeric lat or lon makes parseDouble throw, which ends the
                // parse; the loader then returns the tracks already added.
                AwesomeGpxLoader.mCurrentPoint = new AwesomePoint(
                        AwesomeGpxLoader.mCurrentPolygonInfo, Double.parseDouble(attributes.getValue("lat")), Double.parseDouble(attributes.getValue("lon")), 0);
                // Indices keep counting across all segments of a track, so the first point of a
                // second segment follows the last index of the first.
                AwesomeGpxLoader.mCurrentPoint.index = AwesomeGpxLoader.pointIndex++;
            }
        }
    }


    @Override
    public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) throws SAXException {
        super.unparsedEntityDecl(name, publicId, systemId, notationName);
        Logger.e("AwesomeGpxLoader", "Unparsed Entity Decl");
    }

    @Override
    public void warning(SAXParseException e) throws SAXException {
        super.warning(e);
        Logger.e("AwesomeGpxLoader", e.getLocalizedMessage());
    }
}
