/*
 * Wraps a LinearRing element; each createAndSetCoordinates call appends a new coordinates child
 * and returns its wrapper for adding points.
 */
package com.dorsadex.android.custom.kml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class KmlLinearRing extends IKml {
	public KmlLinearRing(Document doc, Element elm) {
		mDocument = doc;
		mElement  = elm;
	}

	public KmlCoordinates createAndSetCoordinates() {
		Element elmCoordinates = mDocument.createElement("coordinates");
		mElement.appendChild(elmCoordinates);
		
		return new KmlCoordinates(mDocument, elmCoordinates);
	}
}
