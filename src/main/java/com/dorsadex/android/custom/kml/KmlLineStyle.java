/*
 * Wraps a LineStyle element and appends color and width children; each call adds another child
 * rather than replacing an earlier one.
 */
package com.dorsadex.android.custom.kml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class KmlLineStyle extends IKml {
	public KmlLineStyle(Document doc, Element elm) {
		mDocument = doc;
		mElement  = elm;
	}
	
	public KmlLineStyle withColor(String colorStrTxt) {
		Element   elm  = mDocument.createElement("color");
		mElement.appendChild(elm);
		
		// The color string is written unchanged, with no format check.
		Text      text = mDocument.createTextNode(colorStrTxt); 
		elm.appendChild(text);
		
		return this;
	}

	public KmlLineStyle withWidth(int widthIntTxt) {
		Element   elm  = mDocument.createElement("width");
		mElement.appendChild(elm);
		
		// Width becomes decimal text, for example 4 becomes "4".
		Text      text = mDocument.createTextNode("" + widthIntTxt); 
		elm.appendChild(text);
			
		return this;
	}
}
