/*
 * Appends coordinate tuples as text nodes to one coordinates element, longitude first, one tuple
 * per line.
 */
package com.dorsadex.android.custom.kml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class KmlCoordinates extends IKml {
	public KmlCoordinates(Document doc, Element elm) {
		mDocument = doc;
		mElement  = elm;
	}

	public KmlCoordinates addCoordinate(double latitude, double longitude) {
		// Altitude here is the int literal 1, so latitude 48.1 and longitude 11.5 give
		// "11.5,48.1,1" plus a newline, where a double would print "1.0".
		Text startCoordinate = mDocument.createTextNode(longitude + "," + latitude + "," +  1  + "\n");
		mElement.appendChild(startCoordinate);
		
		return this;		
	}

	public KmlCoordinates addCoordinate(double latitude, double longitude, double altitude) {
		Text startCoordinate = mDocument.createTextNode(longitude + "," + latitude + "," +  altitude  + "\n");
		mElement.appendChild(startCoordinate);
		
		return this;		
	}
}
