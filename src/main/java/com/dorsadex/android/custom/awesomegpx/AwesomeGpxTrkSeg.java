/*
 * Wraps one trkseg element and appends track points to it, each with an elevation child.
 */
package com.dorsadex.android.custom.awesomegpx;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AwesomeGpxTrkSeg extends AwesomeGpxAbs {
	public AwesomeGpxTrkSeg(Document doc, Element elm) {
		mElement  = elm;
		mDocument = doc;
	}
	
	public AwesomeGpxTrkSeg addCoordinate(double latitude, double longitude) {
		// Defaults the elevation to 1, which is written as "1.0" because the parameter is a
		// double.
		return addCoordinate(latitude, longitude, 1);
	}
	
	/**
	 * For example addCoordinate(48.1, 11.5, 2) appends trkpt lat="48.1" lon="11.5" containing ele
	 * "2.0".
	 */
	public AwesomeGpxTrkSeg addCoordinate(double latitude, double longitude, double altitude) {
		Element trkpt = mDocument.createElement("trkpt");
		
		trkpt.setAttribute("lat", "" + latitude);
		trkpt.setAttribute("lon", "" + longitude);
		
		// set altitude
		Element elevation = mDocument.createElement("ele");
		trkpt.appendChild(elevation);
		
		elevation.appendChild(mDocument.createTextNode(altitude + ""));
		
		// insert trkpt
		mElement.appendChild(trkpt);
		
		return this;
	}
}
