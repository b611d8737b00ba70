/*
 * Wraps an outerBoundaryIs element; createAndSetLinearRing appends a LinearRing child and returns
 * its wrapper, continuing the polygon chain down to coordinates.
 */
package com.dorsadex.android.custom.kml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class KmlOuterBoundaryIs extends IKml {
	public KmlOuterBoundaryIs(Document doc, Element elm) {
		mDocument = doc;
		mElement  = elm;
	}

	public KmlLinearRing createAndSetLinearRing() {
		Element elmLinearRing = mDocument.createElement("LinearRing");
		mElement.appendChild(elmLinearRing);
		
		return new KmlLinearRing(mDocument, elmLinearRing);
	}
}
