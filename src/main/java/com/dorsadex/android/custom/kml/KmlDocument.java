/*
 * Wraps a KML Document element and appends Placemark, description and name children to it in call
 * order, sharing one DOM document with every wrapper it returns.
 */
package com.dorsadex.android.custom.kml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class KmlDocument extends IKml {
	public KmlDocument(Document doc, Element elm) {
		mDocument 	= doc;
		mElement   	= elm;
	}

	/**
	 * Each call adds a separate Placemark; the returned wrapper is the only handle for filling it.
	 */
	public KmlPlacemark createAndAddPlacemark() {
		Element placemark = mDocument.createElement("Placemark");
		mElement.appendChild(placemark);
		
		return new KmlPlacemark(mDocument, placemark);
	}
	
	public KmlDocument withDescription(String descrStrTxt) {
		Element   elm = mDocument.createElement("description");
		mElement.appendChild(elm);
		
		Text text = mDocument.createTextNode(descrStrTxt); 
		elm.appendChild(text);
		
		return this;
	}
	
	public KmlDocument withName(String nameStrTxt) {
		Element   elm  = mDocument.createElement("name");
		mElement.appendChild(elm);
		
		Text      text = mDocument.createTextNode(nameStrTxt); 
		elm.appendChild(text);
		
		return this;
	}
}
