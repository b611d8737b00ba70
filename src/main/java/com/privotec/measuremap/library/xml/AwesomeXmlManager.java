/*
 * Converts lists of PolygonInfo objects to and from an XML format whose root is POLYGONS, and also
 * sends KML, KMZ and GPX files to their own loaders. On the write side, createPolygonDocument
 * builds a DOM tree and the saveXml overloads open a stream and serialize that tree with
 * indentation. On the read side, loadPolygons picks a loader by file extension, and
 * loadPolygonsFromXml feeds the stream to an anonymous SAX handler. That handler keeps its working
 * state in static fields: the polygon being built, the point being built, the running point index
 * and the pending label coordinates. Parsing stops early when a polygon or point limit is reached
 * or the root closes, by throwing DataOfInterestFoundException, and the list collected so far is
 * returned.
 */
package com.privotec.measuremap.library.xml;

import android.graphics.Color;

import com.privotec.measuremap.library.custom.AwesomePointsList;
import com.privotec.measuremap.library.main.BaseApp;
import com.privotec.measuremap.library.objects.AwesomeFile;
import com.privotec.measuremap.library.objects.AwesomePoint;
import com.privotec.measuremap.library.objects.PolygonInfo;
import com.privotec.measuremap.library.utils.Logger;
import com.privotec.measuremap.library.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class AwesomeXmlManager {

	/**
	 * Last-resort stroke width on load, used when a LINEWIDTH value will not parse and the
	 * "line-width" preference holds no value.
	 */
	private static final int DEF_LINE_WIDTH = 10;
	/**
	 * Point currently being filled while the parser is inside a POINT element. LAT, LONG, ALT and
	 * the description children write straight into it, and it is added to the polygon when POINT
	 * closes.
	 */
	static AwesomePoint auxPoint;
	/**
	 * Result list of the current XML parse. It is replaced by a new list at the start of each
	 * loadPolygonsFromXml call and is also what that call returns.
	 */
	static LinkedList mPolygons;
	/**
	 * Polygon opened by the most recent POLYGON start tag. Polygon-level elements write into it,
	 * and it is appended to mPolygons when POLYGON closes or when the point limit is hit.
	 */
	static PolygonInfo mCurrentPolygonInfo;
	/**
	 * Running index handed to each point of the current polygon. It is reset to 0 at every POLYGON
	 * start, so points are numbered 0, 1, 2 within their own polygon.
	 */
	static int pointIndex;

	private static final String TAG = "Awesome Xml Manager";
	/**
	 * Tag names shared by the writer and the reader. The reader matches most of them ignoring
	 * case, but the POINT and POLYGON end tags are compared with equals, so only their upper-case
	 * spelling finishes a point or a polygon.
	 */
	private static final String ELEMENT_POLYGONS = "POLYGONS";
	private static final String ELEMENT_POLYGON = "POLYGON";
	private static final String ELEMENT_SHAPE = "SHAPE";
	private static final String ELEMENT_NOSURFACE = "NOSURFACE";
	private static final String ELEMENT_SHOWPINS = "SHOWPINS";
	private static final String ELEMENT_SHOWDISTANCES = "SHOWDISTANCES";
	private static final String ELEMENT_ISHOLE = "ISHOLE";
	private static final String ELEMENT_LINECOLOR = "LINECOLOR";
	private static final String ELEMENT_LINECUSTOMCOLOR = "LINECUSTOMCOLOR";
	private static final String ELEMENT_LINEWIDTH = "LINEWIDTH";
	private static final String ELEMENT_AREACOLOR = "AREACOLOR";
	private static final String ELEMENT_AREACUSTOMCOLOR = "AREACUSTOMCOLOR";
	private static final String ELEMENT_AREATRANSPARENCY = "AREATRANSPARENCY";
    /**
     * Only the polygon label latitude and longitude are read back. The perimeter and area label
     * elements are always written as 0 and have no branch in the reader.
     */
    private static final String ELEMENT_COORDINATEPOLYGONLABELLATITUDE = "COORDINATEPOLYGONLABELLATITUDE";
    private static final String ELEMENT_COORDINATEPERIMETERLABELLATITUDE = "COORDINATEPERIMETERLABELLATITUDE";
    private static final String ELEMENT_COORDINATEAREALABELLATITUDE = "COORDINATEAREALABELLATITUDE";
    private static final String ELEMENT_COORDINATEPOLYGONLABELLONGITUDE = "COORDINATEPOLYGONLABELLONGITUDE";
    private static final String ELEMENT_COORDINATEPERIMETERLABELLONGITUDE = "COORDINATEPERIMETERLABELLONGITUDE";
    private static final String ELEMENT_COORDINATEAREALABELLONGITUDE = "COORDINATEAREALABELLONGITUDE";
	private static final String ELEMENT_POINTS = "POINTS";
	private static final String ELEMENT_POINT = "POINT";
	private static final String ELEMENT_NAME = "NAME";
	private static final String ELEMENT_DESCRIPTION = "DESCRIPTION";
	private static final String ELEMENT_LAT = "LAT";
	private static final String ELEMENT_LONG = "LONG";
	private static final String ELEMENT_ALT = "ALT";
	private static final String ELEMENT_SHOWDESC = "SHOWDESC";
	private static final String ELEMENT_SHOWDESCINREPORT = "SHOWDESCINREPORT";
	private static final String ELEMENT_DESCPOINT = "DESCPOINT";
	private static final String ELEMENT_DESC = "DESC";
	private static final String ELEMENT_DESCLAT = "DESCLAT";
	private static final String ELEMENT_DESCLONG = "DESCLONG";
	private static final String ELEMENT_BLOCKED = "BLOCKED";
    private static final String ELEMENT_SHOWAREAMEASURE = "SHOWAREAMEASURE";
    private static final String ELEMENT_SHOWPERIMETERMEASURE = "SHOWPERIMETERMEASURE";
    private static final String ELEMENT_DATE = "DATE";


	
	public static final String PROPERTY_XML_VERSION = "http://xmlpull.org/v1/doc/properties.html#xmldecl-version";  
	public static final String PROPERTY_XML_STANDALONE = "http://xmlpull.org/v1/doc/properties.html#xmldecl-standalone";
	/**
	 * Pending label position for the polygon being parsed, where NaN means no position. Both are
	 * reset at each POLYGON start, set by the label coordinate elements, and used when the polygon
	 * is finished.
	 */
	static double labelLat=Double.NaN;
	static double labelLon=Double.NaN;
	
	/**
	 * Builds the DOM for a list of polygons: a POLYGONS root holding a DATE element, then one
	 * POLYGON element per entry with its settings and a POINTS list. Returns null if no
	 * DocumentBuilder can be made. A null list yields a root holding only DATE. Each polygon is
	 * wrapped in its own try block, so an exception there prints a stack trace and moves on to the
	 * next polygon, and any children already appended for that polygon stay in the tree.
	 */
	public static Document createPolygonDocument(LinkedList polygons){
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder=null;
		Document doc = null;
		try{
			docBuilder = docFactory.newDocumentBuilder();
		}catch(ParserConfigurationException pce)
		{
			pce.printStackTrace();
		}
		if(docBuilder!=null){
			doc = docBuilder.newDocument();

			// root element
			Element rootElement = doc.createElement(ELEMENT_POLYGONS);
			doc.appendChild(rootElement);
			
			// date element
			Element dateElement = doc.createElement(ELEMENT_DATE);
			rootElement.appendChild(dateElement);
			// The DATE text comes from Utils.getTime at the moment of writing. The reader has no
			// branch for it.
			dateElement.appendChild(doc.createTextNode(Utils.getTime()));
			

			if(polygons!=null){
				// Raw iterator: each element is cast to PolygonInfo, and a failed cast is caught
				// by the per-polygon catch below.
				for(Iterator it = polygons.iterator();it.hasNext();){
				try{
					PolygonInfo pi = (PolygonInfo)it.next();
					// polygon element
					Element polygonElement = doc.createElement(ELEMENT_POLYGON);
					rootElement.appendChild(polygonElement);
					
					// name element
					Element name = doc.createElement(ELEMENT_NAME);
					polygonElement.appendChild(name);
					// The title is escaped here, and the serializer escapes the text node again.
					// The reader therefore calls unescapeXml once after the parser decodes. For
					// example, "A&B" becomes "A&amp;B" here, is written as "A&amp;amp;B", is
					// parsed back as "A&amp;B" and ends up as "A&B".
					name.appendChild(doc.createTextNode(StringEscapeUtils.escapeXml(pi.title)));
					
					// description element
					Element desc = doc.createElement(ELEMENT_DESCRIPTION);
					polygonElement.appendChild(desc);
					desc.appendChild(doc.createTextNode(StringEscapeUtils.escapeXml(pi.description!=null?pi.description:"")));
					
					// ishole element
					Element ishole = doc.createElement(ELEMENT_ISHOLE);
					polygonElement.appendChild(ishole);
					// Booleans are written as 1 or 0. The reader counts only an integer equal to 1
					// as true.
					ishole.appendChild(doc.createTextNode(""+(pi.isHole()?1:0)));
					
					// blocked
					Element blocked = doc.createElement(ELEMENT_BLOCKED);
					polygonElement.appendChild(blocked);
					blocked.appendChild(doc.createTextNode(""+(pi.isLocked?1:0)));
					
					// shape element
					Element shape = doc.createElement(ELEMENT_SHAPE);
					polygonElement.appendChild(shape);
					shape.appendChild(doc.createTextNode(""+pi.getShape()));
					
					// nosurface element
					Element nosurface = doc.createElement(ELEMENT_NOSURFACE);
					polygonElement.appendChild(nosurface);
					nosurface.appendChild(doc.createTextNode(pi.noSurface?"1":"0"));
					
					// showpins element
					Element showpins = doc.createElement(ELEMENT_SHOWPINS);
					polygonElement.appendChild(showpins);
					showpins.appendChild(doc.createTextNode(pi.showPins?"1":"0"));
					
					// showdistances element
					Element showdistances = doc.createElement(ELEMENT_SHOWDISTANCES);
					polygonElement.appendChild(showdistances);
					showdistances.appendChild(doc.createTextNode(pi.showDistances?"1":"0"));
					
					// linecolor element
					Element linecolor = doc.createElement(ELEMENT_LINECOLOR);
					polygonElement.appendChild(linecolor);
					// LINECOLOR is always written as the fixed text 6, and the reader has no
					// branch for it. The stroke color travels only in LINECUSTOMCOLOR.
					linecolor.appendChild(doc.createTextNode("6"));
					
					// linecustomcolor element
					Element linecustomcolor = doc.createElement(ELEMENT_LINECUSTOMCOLOR);
					polygonElement.appendChild(linecustomcolor);
					// Written as hex text with no leading '#'. The reader adds '#' and passes the
					// result to Color.parseColor.
					linecustomcolor.appendChild(doc.createTextNode(""+Utils.getHexFromColor(pi.getStrokeColor())));
					
					// linewidth element
					Element linewidth = doc.createElement(ELEMENT_LINEWIDTH);
					polygonElement.appendChild(linewidth);
					// The cast applies to the width before the division, so this is integer
					// division. The reader multiplies by 5 again. For example, width 12.0 gives
					// (int)12 / 5 = 2, which loads back as 10.
					linewidth.appendChild(doc.createTextNode(""+((int)pi.getStrokeWidth()/5)));
					
					// areacolor element
					Element areacolor = doc.createElement(ELEMENT_AREACOLOR);
					polygonElement.appendChild(areacolor);
					// Fixed text again, ignored on load. The fill color and its alpha travel in
					// AREACUSTOMCOLOR and AREATRANSPARENCY.
					areacolor.appendChild(doc.createTextNode("6"));
					
					// areacustomcolor element
					Element areacustomcolor = doc.createElement(ELEMENT_AREACUSTOMCOLOR);
					polygonElement.appendChild(areacustomcolor);
					areacustomcolor.appendChild(doc.createTextNode(""+Utils.getHexFromColor(pi.getFillColor())));
					
					// areatransparency element
					Element areatransparency = doc.createElement(ELEMENT_AREATRANSPARENCY);
					polygonElement.appendChild(areatransparency);
					// Alpha 0..255 is scaled down to 0..10 and rounded. For example, alpha 200
					// gives 7.84, stored as 8, which loads back as 204 and is stored as 8 again.
					areatransparency.appendChild(doc.createTextNode(""+Math.round(Color.alpha(pi.getFillColor())*10f/255)));

                    // show Area Measure element
                    Element showareameasure = doc.createElement(ELEMENT_SHOWAREAMEASURE);
                    polygonElement.appendChild(showareameasure);
                    showareameasure.appendChild(doc.createTextNode(pi.showAreaMeasure?"1":"0"));

                    // show Perimeter Measure element
                    Element showperimetermeasure = doc.createElement(ELEMENT_SHOWPERIMETERMEASURE);
                    polygonElement.appendChild(showperimetermeasure);
                    showperimetermeasure.appendChild(doc.createTextNode(pi.showPerimeterMeasure?"1":"0"));

                    // label Polygon Lat element
					Element labelPolygonLat = doc.createElement(ELEMENT_COORDINATEPOLYGONLABELLATITUDE);
					polygonElement.appendChild(labelPolygonLat);
					// The position's a goes into the latitude element and its b into the longitude
					// element. The reader stores them in labelLat and labelLon and rebuilds a
					// LatLng from them.
					labelPolygonLat.appendChild(doc.createTextNode(""+pi.getLabelTitlePosition().a));

					// label Polygon Lon element
					Element labelPolygonLon = doc.createElement(ELEMENT_COORDINATEPOLYGONLABELLONGITUDE);
					polygonElement.appendChild(labelPolygonLon);
					labelPolygonLon.appendChild(doc.createTextNode(""+pi.getLabelTitlePosition().b));

					// label Perimeter Lat element
                    Element labelPerimeterLat = doc.createElement(ELEMENT_COORDINATEPERIMETERLABELLATITUDE);
					polygonElement.appendChild(labelPerimeterLat);
					// Perimeter and area label positions are always written as the constant 0.
					labelPerimeterLat.appendChild(doc.createTextNode("0"));

					// label Perimeter Lon element
                    Element labelPerimeterLon = doc.createElement(ELEMENT_COORDINATEPERIMETERLABELLONGITUDE);
					polygonElement.appendChild(labelPerimeterLon);
					labelPerimeterLon.appendChild(doc.createTextNode("0"));

					// label Area Lat element
                    Element labelAreaLat = doc.createElement(ELEMENT_COORDINATEAREALABELLATITUDE);
					polygonElement.appendChild(labelAreaLat);
					labelAreaLat.appendChild(doc.createTextNode("0"));

					// label Area Lon element
                    Element labelAreaLon = doc.createElement(ELEMENT_COORDINATEAREALABELLONGITUDE);
					polygonElement.appendChild(labelAreaLon);
					labelAreaLon.appendChild(doc.createTextNode("0"));

					// Points element
					Element pointsElement = doc.createElement(ELEMENT_POINTS);
					polygonElement.appendChild(pointsElement);
					// A polygon whose points list is null still gets an empty POINTS element, so
					// the structure is the same in both cases.
					if(pi.points!=null)
					for(Iterator itp = pi.points.iterator();itp.hasNext();){
						AwesomePoint ap = (AwesomePoint)itp.next();
						// Point element
						Element pointElement = doc.createElement(ELEMENT_POINT);
						pointsElement.appendChild(pointElement);
						
						// LAT element
						Element lat = doc.createElement(ELEMENT_LAT);
						pointElement.appendChild(lat);
						// Doubles are written with their default string form, which
						// Double.parseDouble reads back in the loader.
						lat.appendChild(doc.createTextNode(""+ap.latitude));
						
						// Long element
						Element lon = doc.createElement(ELEMENT_LONG);
						pointElement.appendChild(lon);
						lon.appendChild(doc.createTextNode(""+ap.longitude));
						
						// Alt element
						Element alt = doc.createElement(ELEMENT_ALT);
						pointElement.appendChild(alt);
						alt.appendChild(doc.createTextNode(""+ap.altitude));
						
						// DESC POINT element
						Element descPointElement = doc.createElement(ELEMENT_DESCPOINT);
						// DESCPOINT only groups the point's description settings. The reader has
						// no branch for DESCPOINT itself and handles each of its children by name.
						pointElement.appendChild(descPointElement);
						
						// show description element
						Element showDesc = doc.createElement(ELEMENT_SHOWDESC);
						descPointElement.appendChild(showDesc);
						showDesc.appendChild(doc.createTextNode(ap.showDescription?"1":"0"));
						
						// show description in report element
						Element showDescInReport = doc.createElement(ELEMENT_SHOWDESCINREPORT);
						descPointElement.appendChild(showDescInReport);
						showDescInReport.appendChild(doc.createTextNode(ap.showInReport?"1":"0"));
						
						// description
						Element descTxt = doc.createElement(ELEMENT_DESC);
						descPointElement.appendChild(descTxt);
						// Escaped here and unescaped by the reader, the same way as the polygon
						// title. A null description is written as an empty element.
						descTxt.appendChild(doc.createTextNode(StringEscapeUtils.escapeXml(ap.getDescription()!=null?ap.getDescription():"")));
						
						// desc lat
						Element descLat = doc.createElement(ELEMENT_DESCLAT);
						descPointElement.appendChild(descLat);
						// Read back into the point's descLat and descLon. Text that will not parse
						// becomes NaN on load.
						descLat.appendChild(doc.createTextNode(""+ap.getDescriptionPosition().a));
						
						// desc lon
						Element descLon = doc.createElement(ELEMENT_DESCLONG);
						descPointElement.appendChild(descLon);
						descLon.appendChild(doc.createTextNode(""+ap.getDescriptionPosition().b));
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				}
			}
		}
		// Null only when the DocumentBuilder could not be created.
		return doc;
	}
	
	/**
	 * Passing -1 for both limits means the whole file is read.
	 */
	public static LinkedList loadPolygons(BaseApp app, AwesomeFile file){
	    return loadPolygons(app, file, -1, -1);
    }
	
	/**
	 * loads all polygons from file
	 */
	public static LinkedList loadPolygons(BaseApp app, AwesomeFile file, int maxPolygons, int maxPoints){
		// The loader is chosen by a case-insensitive extension test. Any other extension leaves
		// list null, so the file is closed and null is returned.
		try{
			if(file!=null){
				LinkedList list = null;
				String filename=file.getName();
                if(StringUtils.endsWithIgnoreCase(filename, ".mmp")){
					list=loadPolygonsFromXml(app, file.getInputStream(), maxPolygons, maxPoints);
				}else if(StringUtils.endsWithIgnoreCase(filename, ".kml")||StringUtils.endsWithIgnoreCase(filename, ".kmz")){
					InputStream in = file.getInputStream();
					if(StringUtils.endsWithIgnoreCase(filename, ".kmz")){
						// A .kmz is a zip archive whose first .kml entry is the document.
						ZipInputStream zip = new ZipInputStream(in);
						// Skips entries until one ends with .kml, ignoring case. For example, with
						// icon.png followed by doc.kml, the icon is skipped and reading starts at
						// doc.kml. If no entry matches, the zip stream is already at its end when
						// it reaches the KML loader.
						for(ZipEntry e = zip.getNextEntry(); e != null && !StringUtils.endsWithIgnoreCase(e.getName(), ".kml"); e = zip.getNextEntry());
						in = zip;
					}
					list=AwesomeKmlLoader.loadPolygonsFromKml(app, in, maxPolygons, maxPoints);
				}else if(StringUtils.endsWithIgnoreCase(filename, ".gpx")){
					list=AwesomeGpxLoader.loadPolygonsFromGpx(app, file.getInputStream(), maxPolygons, maxPoints);
				}
				// The file is closed here after whichever loader ran.
				file.close();
				return list;
			}
		}catch(IOException e){
			e.printStackTrace();
		}
		// Reached when file is null or when opening or reading throws IOException.
		return null;
	}
	
	/**
	 * loads all polygons from xml
	 */
	private static LinkedList loadPolygonsFromXml(BaseApp app, FileInputStream stream){
		// -1 for both limits means no limit.
		return loadPolygonsFromXml(app, stream, -1, -1);
	}
	/**
	 * Parses the MMP XML with SAX and returns mPolygons. The list holds partial results if parsing
	 * fails or is stopped. maxPolygons stops the parse once that many polygons have closed.
	 * maxPoints stops it as soon as the current polygon reaches that many points, and that partly
	 * read polygon is kept as the last entry. For example, with maxPoints 3 and a first polygon of
	 * 5 points, the result is one polygon holding 3 points.
	 */
	private static LinkedList loadPolygonsFromXml(final BaseApp app, FileInputStream stream, final int maxPolygons, final int maxPoints){
		mPolygons = new LinkedList();
		try{
			DefaultHandler handler = new DefaultHandler(){
				// Text of the element most recently opened. It is recreated at every start tag, so
				// for leaf elements it holds exactly their own text.
				private StringBuilder builder;
				
	            @Override
	            public void characters(char[] ch, int start, int length)
	                    throws SAXException {
	            	super.characters(ch, start, length);
	            	// Text can arrive in several callbacks for one element, so the chunks are
	            	// appended rather than assigned.
	            	builder.append(new String(ch, start, length));
	            }
	            @Override
	            public void endElement(String uri, String localName, String name) throws SAXException {
	            	super.endElement(uri, localName, name);
	            	// At a POINT end, the point built since its start tag is added to the current
	            	// polygon. If no POINTS start created a list, one is created here.
	            	if(name.equals(ELEMENT_POINT)){
						if(mCurrentPolygonInfo.points==null){
							mCurrentPolygonInfo.points = new AwesomePointsList();
						}
						mCurrentPolygonInfo.addShallowPoint(auxPoint);
						// The count is the current polygon's own point count, so the limit applies
						// per polygon. In practice only the first polygon can reach it before the
						// parse stops.
						if(maxPoints!=-1&&mCurrentPolygonInfo.getPointsCount()>=maxPoints){
							mPolygons.add(mCurrentPolygonInfo);
							// Same finishing steps as a POLYGON end: the label goes to the stored
							// position, or to null if either coordinate is NaN. BLOCKED and
							// SHOWPINS were stored as plain fields while parsing, and are passed
							// through setLocked and setPinsVisible here.
							if(!Double.isNaN(labelLat)&&!Double.isNaN(labelLon)){
								mCurrentPolygonInfo.setLabelTitle(mCurrentPolygonInfo.title, new LatLng(labelLat, labelLon));
							}else{
								mCurrentPolygonInfo.setLabelTitle(mCurrentPolygonInfo.title, null);
							}
                            mCurrentPolygonInfo.setLocked(mCurrentPolygonInfo.isLocked, true, false);
                            mCurrentPolygonInfo.setPinsVisible(mCurrentPolygonInfo.showPins, true, false);
							Logger.i(TAG,"we hit the max here "+mPolygons.size()+":"+mCurrentPolygonInfo.getPointsCount());
							// Throwing from the handler aborts the SAX parse. The outer catch
							// swallows it, and the finally block closes the stream.
							throw new DataOfInterestFoundException("Fuck Off SAX");
						}
					}else if(name.equals(ELEMENT_POLYGON)){
						// The polygon is added before the limit check, so maxPolygons 2 stops the
						// parse right after the second polygon closes, with both polygons kept.
						mPolygons.add(mCurrentPolygonInfo);
                        if(!Double.isNaN(labelLat)&&!Double.isNaN(labelLon)){
                            mCurrentPolygonInfo.setLabelTitle(mCurrentPolygonInfo.title, new LatLng(labelLat, labelLon));
                        }else{
                            mCurrentPolygonInfo.setLabelTitle(mCurrentPolygonInfo.title, null);
                        }
                        mCurrentPolygonInfo.setLocked(mCurrentPolygonInfo.isLocked, true, false);
                        mCurrentPolygonInfo.setPinsVisible(mCurrentPolygonInfo.showPins, true, false);
						if(maxPolygons!=-1&&mPolygons.size()>=maxPolygons){
							Logger.i(TAG,"we hit the max here "+mPolygons.size()+":"+mCurrentPolygonInfo.getPointsCount());
							throw new DataOfInterestFoundException("Fuck Off SAX");
						}
					}else if(name.equalsIgnoreCase(ELEMENT_POLYGONS)){
						// The root element has closed, so the exception ends parsing the same way
						// a limit does.
						throw new DataOfInterestFoundException("Fuck Off SAX");
					}
	            	// After the structural cases, the element's text is unescaped and stored by
	            	// tag name. Tags with no matching branch, including POINT and POLYGON
	            	// themselves, are ignored.
	            	if(builder!=null){
						String content = StringEscapeUtils.unescapeXml(builder.toString());
						if(name.equalsIgnoreCase(ELEMENT_NAME)){
							mCurrentPolygonInfo.setTitle(content);
						}else if(name.equalsIgnoreCase(ELEMENT_DESCRIPTION)){
							mCurrentPolygonInfo.description = content;
						}else if(name.equalsIgnoreCase(ELEMENT_ISHOLE)){
							try{
								// Text that is not an integer, such as "true", falls back to
								// false. An integer other than 1, such as 2, also gives false.
								mCurrentPolygonInfo.setIsHole(null, Integer.parseInt(content.trim())==1, false);
							}catch(Exception e){
								mCurrentPolygonInfo.setIsHole(null, false, false);
							}
						}else if(name.equalsIgnoreCase(ELEMENT_BLOCKED)){
							try{
								mCurrentPolygonInfo.isLocked = Integer.parseInt(content.trim())==1;
							}catch(Exception e){
								mCurrentPolygonInfo.isLocked = false;
							}
						}else if(name.equalsIgnoreCase(ELEMENT_SHAPE)){
							try{
								mCurrentPolygonInfo.setShape(Integer.parseInt(content.trim()));
							}catch(Exception e){
								mCurrentPolygonInfo.setShape(0);
							}
						}else if(name.equalsIgnoreCase(ELEMENT_NOSURFACE)){
							try{
								mCurrentPolygonInfo.noSurface = Integer.parseInt(content.trim())==1;
							}catch(Exception e){
								mCurrentPolygonInfo.noSurface = false;
							}
						}else if(name.equalsIgnoreCase(ELEMENT_SHOWPINS)){
							try{
								mCurrentPolygonInfo.showPins = Integer.parseInt(content.trim())==1;
							}catch(Exception e){
								mCurrentPolygonInfo.showPins = false;
							}
						}else if(name.equalsIgnoreCase(ELEMENT_SHOWDISTANCES)){
							try{
								mCurrentPolygonInfo.showDistances = Integer.parseInt(content.trim())==1;
							}catch(Exception e){
								mCurrentPolygonInfo.showDistances = false;
							}
						}else if(name.equalsIgnoreCase(ELEMENT_LINECUSTOMCOLOR)){
							try{
								// The '#' prefix makes the stored hex a color string. For example,
								// FF0000 gives opaque red. Text that will not parse falls back to
								// the "line-color" preference, or red if that preference is unset.
								mCurrentPolygonInfo.setStrokeColor(Color.parseColor("#"+content.trim()));
							}catch(Exception e){
								mCurrentPolygonInfo.setStrokeColor(app.privatePrefs.getInt("line-color", Color.RED));
							}
						}else if(name.equalsIgnoreCase(ELEMENT_LINEWIDTH)){
							try{
								// Reverses the division by 5 done when writing. For example, 2
								// gives width 10. Text that will not parse uses the "line-width"
								// preference, or DEF_LINE_WIDTH.
								mCurrentPolygonInfo.setStrokeWidth(Integer.parseInt(content.trim())*5);
							}catch(Exception e){
								mCurrentPolygonInfo.setStrokeWidth(app.privatePrefs.getInt("line-width", DEF_LINE_WIDTH));
							}
						}else if(name.equalsIgnoreCase(ELEMENT_AREACUSTOMCOLOR)){
							try{
								mCurrentPolygonInfo.setFillColor(Color.parseColor("#"+content.trim()));
							}catch(Exception e){
								// Text that will not parse uses the "area-color" preference, or
								// blue if that preference is unset.
								mCurrentPolygonInfo.setFillColor(app.privatePrefs.getInt("area-color", Color.BLUE));
							}
						}else if(name.equalsIgnoreCase(ELEMENT_AREATRANSPARENCY)){
							// Keeps the RGB of the fill color already set and replaces only its
							// alpha, so it depends on AREACUSTOMCOLOR coming first, as the writer
							// arranges. The text scales 0..10 to alpha. For example, 8 gives
							// (int)(8 * 255 / 10) = 204. Text that will not parse leaves the
							// "area-trans" preference value, which defaults to 200.
							int currentColor = mCurrentPolygonInfo.getFillColor();
							int alpha = app.privatePrefs.getInt("area-trans", 200);
							try {
								alpha = (int)(Integer.parseInt(content.trim())*255f/10f);
							}catch(Exception e){e.printStackTrace();}
							mCurrentPolygonInfo.setFillColor(Color.argb(alpha, Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor)));
                        }else if(name.equalsIgnoreCase(ELEMENT_SHOWAREAMEASURE)){
                            try{
                                // Unlike the other flags, text that will not parse turns the area
                                // measure on.
                                mCurrentPolygonInfo.showAreaMeasure = Integer.parseInt(content.trim())==1;
                            }catch(Exception e){
                                e.printStackTrace();
                                mCurrentPolygonInfo.showAreaMeasure=true;
                            }
                        }else if(name.equalsIgnoreCase(ELEMENT_SHOWPERIMETERMEASURE)){
                            try{
                                mCurrentPolygonInfo.showPerimeterMeasure = Integer.parseInt(content.trim())==1;
                            }catch(Exception e){
                                e.printStackTrace();
                                mCurrentPolygonInfo.showPerimeterMeasure=false;
                            }
                        }else if(name.equalsIgnoreCase(ELEMENT_COORDINATEPOLYGONLABELLATITUDE)){
                            try{
                                // Empty text becomes NaN without raising an exception. A NaN in
                                // either coordinate makes the polygon end set a null label
                                // position.
                                labelLat = content.trim().equals("")?Double.NaN:Double.parseDouble(content.trim());
                            }catch(Exception e){
                                e.printStackTrace();
                                labelLat=Double.NaN;
                            }
                        }else if(name.equalsIgnoreCase(ELEMENT_COORDINATEPOLYGONLABELLONGITUDE)){
                            try{
                                labelLon = content.trim().equals("")?Double.NaN:Double.parseDouble(content.trim());
                            }catch(Exception e){
                                e.printStackTrace();
                                labelLon=Double.NaN;
                            }
                        }else if(name.equalsIgnoreCase(ELEMENT_LAT)){
							try{
								// Point fields go into auxPoint, so these tags are only meaningful
								// inside a POINT element. Text that will not parse becomes 0.
								auxPoint.latitude = Double.parseDouble(content.trim());
							}catch(Exception e){
								auxPoint.latitude = 0;
							}
						}else if(name.equalsIgnoreCase(ELEMENT_LONG)){
							try{
								auxPoint.longitude = Double.parseDouble(content.trim());
							}catch(Exception e){
								auxPoint.longitude = 0;
							}
						}else if(name.equalsIgnoreCase(ELEMENT_ALT)){
							try{
								auxPoint.altitude = Double.parseDouble(content.trim());
							}catch(Exception e){
								auxPoint.altitude = 0;
							}
						}else if(name.equalsIgnoreCase(ELEMENT_SHOWDESC)){
							try{
								auxPoint.showDescription = Integer.parseInt(content.trim())==1;
							}catch(Exception e){
								auxPoint.showDescription = false;
							}
						}else if(name.equalsIgnoreCase(ELEMENT_SHOWDESCINREPORT)){
							try{
								auxPoint.showInReport = Integer.parseInt(content.trim())==1;
							}catch(Exception e){
								auxPoint.showInReport = false;
							}
						}else if(name.equalsIgnoreCase(ELEMENT_DESCLAT)){
							// The description anchor falls back to NaN instead of 0 when the text
							// will not parse.
							try{
								auxPoint.descLat = Double.parseDouble(content.trim());
							}catch(Exception e){
								auxPoint.descLat = Double.NaN;
							}
						}else if(name.equalsIgnoreCase(ELEMENT_DESCLONG)){
							try{
								auxPoint.descLon = Double.parseDouble(content.trim());
							}catch(Exception e){
								auxPoint.descLon = Double.NaN;
							}
						}else if(name.equalsIgnoreCase(ELEMENT_DESC)){
							// The point description is kept untrimmed, unlike the numeric fields,
							// which are trimmed before parsing.
							auxPoint.descriptionText = content;
						}
					}
	            }
	            @Override
	            public void error(SAXParseException exception)
	                    throws SAXException {
	            	super.error(exception);
					// Recoverable parse errors are logged, and parsing continues.
					Logger.e(TAG, exception.getLocalizedMessage());
	            }
	            @Override
	            public void fatalError(SAXParseException exception)
	                    throws SAXException {
	            	super.fatalError(exception);
	            	Logger.e(TAG, exception.getLocalizedMessage());
	            }
	            @Override
	            public void ignorableWhitespace(char[] ch, int start, int length)
	            		throws SAXException {
	            	super.ignorableWhitespace(ch, start, length);
	            	Logger.e(TAG, "White Space: "+new String(ch, start, length));
	            }
	            @Override
	            public void notationDecl(String name, String publicId,
	            		String systemId) throws SAXException {
	            	super.notationDecl(name, publicId, systemId);
	            	Logger.e(TAG, "Notation Decl");
	            }
	            @Override
	            public void processingInstruction(String target, String data)
	            		throws SAXException {
	            	super.processingInstruction(target, data);
	            	Logger.e(TAG, "Processing Instruction");
	            }
	            @Override
	            public InputSource resolveEntity(String publicId, String systemId)
	            		throws IOException, SAXException {
	            	// Returning an empty source makes every external entity reference expand to
	            	// nothing instead of being fetched.
	            	Logger.e(TAG, "Resolve Entity");
	            	// external entities are never loaded
	            	return new InputSource(new StringReader(""));
	            }
	            @Override
	            public void skippedEntity(String name) throws SAXException {
	            	super.skippedEntity(name);
	            	Logger.e(TAG, "Skipped Entity");
	            }
	            @Override
	            public void startDocument() throws SAXException {
	            	super.startDocument();
	            }
	            @Override
	            public void startElement(String uri, String localName,
	            		String name, Attributes attributes) throws SAXException {
	            	super.startElement(uri, localName, name, attributes);
	            	// Clearing the buffer at every start tag discards the text of the previous
	            	// element. The end handler then sees only text gathered since the last start
	            	// tag.
	            	builder=new StringBuilder();
	            	
	            	// The root only resets the buffer. Everything else is built beneath it.
	            	if(!name.equalsIgnoreCase(ELEMENT_POLYGONS)){
						if(name.equalsIgnoreCase(ELEMENT_POLYGON)){
							// The constructor receives the number of polygons already finished.
							// This equals the position this polygon takes when it is added to
							// mPolygons, for example 0 for the first and 1 for the second.
							mCurrentPolygonInfo = new PolygonInfo(mPolygons.size());

		            		mCurrentPolygonInfo.polygonOptions=new PolygonOptions();
		            		pointIndex=0;
		            		// A polygon without label coordinates gets no label position.
		            		labelLat=Double.NaN;
		            		labelLon=Double.NaN;
		            	}else if(name.equalsIgnoreCase(ELEMENT_POINTS)){
		            		// A POINTS start replaces any existing points list with an empty one.
		            		mCurrentPolygonInfo.points = new AwesomePointsList();
		            	}else if(name.equalsIgnoreCase(ELEMENT_POINT)){
		            		// Each point is tied to the polygon it belongs to and numbered in
		            		// document order, starting at 0 within that polygon.
		            		auxPoint = new AwesomePoint(mCurrentPolygonInfo);
	            			auxPoint.index=pointIndex++;
		            	}
	            	}
	            }
	            @Override
	            public void unparsedEntityDecl(String name, String publicId,
	            		String systemId, String notationName) throws SAXException {
	            	super.unparsedEntityDecl(name, publicId, systemId,
	            			notationName);
	            	Logger.e(TAG, "Unparsed Entity Decl");
	            }
	            @Override
	            public void warning(SAXParseException exception)
	                    throws SAXException {
	            	super.warning(exception);
	            	Logger.e(TAG, exception.getLocalizedMessage());
	            }

			};
			
			// Parse the input
			SAXParserFactory spf  = SAXParserFactory.newInstance();
			// The parser comes from the platform default factory with its default settings, and
			// the handler receives every event.
			SAXParser sp = spf.newSAXParser();
			sp.parse(stream, handler);
		}catch(DataOfInterestFoundException doie){
		}catch(SAXException saxe){
			saxe.printStackTrace();
		}catch(IOException ioe){
			ioe.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Closed here, as a limit or the root end stops the parse by throwing.
			try{
				stream.close();
			}catch(IOException ioe){
				ioe.printStackTrace();
			}
		}
		// On any caught failure, this is whatever had been collected before the failure.
		return mPolygons;
	}
	
	/**
	 * Opens the file's output stream and delegates to the stream overload. Returns false for a
	 * null file or when opening fails.
	 */
	public static boolean saveXml(AwesomeFile file, LinkedList polygons){
		boolean success=false;
		if(file!=null){
			OutputStream os = null;
			try {
				os = file.getOutputStream();
				success=saveXml(os, polygons);
			}catch(FileNotFoundException e){
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
			}
			
		}
		return success;
	}
	
	/**
	 * The stream is closed in every case; only a successful transform and close return true.
	 */
	public static boolean saveXml(OutputStream os, LinkedList polygons){
		boolean success=false;
		if(os!=null){
			try{
				// Serialization goes through an identity Transformer applied to the DOM from
				// createPolygonDocument.
				Transformer transformer = TransformerFactory.newInstance().newTransformer();  
				DOMSource source = new DOMSource(createPolygonDocument(polygons));  
				StreamResult result = new StreamResult(os);  
				
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				// Sets two-space indentation for transformers that honor this key. The standard
				// INDENT property alone does not fix the amount.
				transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
				transformer.transform(source, result);

				// The close is inside the try, so a failing close also leaves success false. The
				// finally block then closes again only when success is still false.
				os.close();
				success=true;
			}catch(TransformerConfigurationException tfe){
				tfe.printStackTrace();
			}catch(TransformerException tfe){
				tfe.printStackTrace();
			}catch(IOException ioe){
				ioe.printStackTrace();
			}finally{
				if(!success){
					try{
						os.close();
					}catch(IOException ioe){
						ioe.printStackTrace();
					}
				}
			}
		}
		return success;
	}
	
	/**
	 * Opens a new FileOutputStream for the path and lets the stream overload write and close it.
	 * Returns false if the file cannot be opened.
	 */
	public static boolean saveXml(String filename, LinkedList polygons){
		boolean success=false;
		try{
			OutputStream os = new FileOutputStream(filename);
			success=saveXml(os, polygons);
		}catch(FileNotFoundException e){
			e.printStackTrace();
		}
		return success;
	}
}
