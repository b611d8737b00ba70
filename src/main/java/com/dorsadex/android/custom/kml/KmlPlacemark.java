/*
 * Wraps one Placemark element and appends style, polygon, name, description and shape children in
 * the order the methods are called. The returned Style and Polygon wrappers share the same
 * document, so their content lands under this placemark.
 */
package com.dorsadex.android.custom.kml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class KmlPlacemark extends IKml {
	public KmlPlacemark(Document doc, Element elm) {
		mDocument 	= doc;
		mElement   	= elm;
	}

	public KmlStyle createAndAddStyle() {
		Element style = mDocument.createElement("Style");
		mElement.appendChild(style);
		
		return new KmlStyle(mDocument, style);
	}
	
	/**
	 * The polygon path continues through outerBoundaryIs, LinearRing and coordinates, each reached
	 * by its own create method.
	 */
	public KmlPolygon createAndSetPolygon() {
		Element polygon = mDocument.createElement("Polygon");
		mElement.appendChild(polygon);
		
		return new KmlPolygon(mDocument, polygon);
	}
	
	public KmlPlacemark withDescription(String descrStrTxt) {
		Element   elm = mDocument.createElement("description");
		mElement.appendChild(elm);
		
		Text text = mDocument.createTextNode(descrStrTxt); 
		elm.appendChild(text);
		
		return this;
	}
	
	public KmlPlacemark withName(String nameStrTxt) {
		Element   elm  = mDocument.createElement("name");
		mElement.appendChild(elm);
		
		Text      text = mDocument.createTextNode(nameStrTxt); 
		elm.appendChild(text);
		
		return this;
	}

	/**
	 * Written as decimal text, for example 2 becomes "2".
	 */
	public KmlPlacemark withShape(int shapeIntTxt) {
		Element   elm  = mDocument.createElement("shape");
		mElement.appendChild(elm);
		
		Text      text = mDocument.createTextNode("" + shapeIntTxt); 
		elm.appendChild(text);
			
		return this;
	}
}
