/*
 * Wraps a Polygon element and appends outerBoundaryIs and altitudeMode children in call order.
 */
package com.dorsadex.android.custom.kml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class KmlPolygon extends IKml {
	public KmlPolygon(Document doc, Element elm) {
		mDocument = doc;
		mElement  = elm;
	}
		
	/**
	 * Returns the wrapper through which the boundary ring is built.
	 */
	public KmlOuterBoundaryIs createAndSetOuterBoundaryIs() {
		Element elmOuterBoundaryIs = mDocument.createElement("outerBoundaryIs");
		mElement.appendChild(elmOuterBoundaryIs);
		
		return new KmlOuterBoundaryIs(mDocument, elmOuterBoundaryIs);
	}

	/**
	 * The string is written as given, with no check against a set of modes.
	 */
	public KmlPolygon withAltitudeMode(String altitude) {
		Element   elm  = mDocument.createElement("altitudeMode");
		mElement.appendChild(elm);
		
		Text      text = mDocument.createTextNode(altitude); 
		elm.appendChild(text);
		
		return this;
	}	
}
