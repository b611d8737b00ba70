/*
 * Wraps a Style element and appends LineStyle and PolyStyle children, returning wrappers that
 * share the document so their settings nest under this style.
 */
package com.dorsadex.android.custom.kml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class KmlStyle extends IKml {
	public KmlStyle(Document doc, Element elm) {
		mDocument = doc;
		mElement  = elm;
	}
	
	public KmlLineStyle createAndSetLineStyle() {
		Element lineStyle = mDocument.createElement("LineStyle");
		mElement.appendChild(lineStyle);
		
		return new KmlLineStyle(mDocument, lineStyle);
	}
	
	public KmlPolygonStyle createAndSetPolyStyle() {
		Element polyStyle = mDocument.createElement("PolyStyle");
		mElement.appendChild(polyStyle);
		
		return new KmlPolygonStyle(mDocument, polyStyle);
	}	
}
