/*
 * Wraps the element it is given, which KmlStyle creates as PolyStyle; each withColor call appends
 * another color child holding the string unchanged.
 */
package com.dorsadex.android.custom.kml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class KmlPolygonStyle extends IKml {
	public KmlPolygonStyle(Document doc, Element elm) {
		mDocument = doc;
		mElement  = elm;
	}

	public KmlPolygonStyle withColor(String colorStrTxt) {
		Element   elm  = mDocument.createElement("color");
		mElement.appendChild(elm);
		
		Text      text = mDocument.createTextNode(colorStrTxt); 
		elm.appendChild(text);
		
		return this;
	}
}
