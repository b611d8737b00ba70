/*
 * Wraps one trk element and appends segment and descriptive children to it, sharing the document
 * of the owning GPX.
 */
package com.dorsadex.android.custom.awesomegpx;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AwesomeGpxTrk extends AwesomeGpxAbs {
	public AwesomeGpxTrk(Document doc, Element elm) {
		mElement  = elm;
		mDocument = doc;
	}

	/**
	 * Each call appends another trkseg, so points go into the segment whose wrapper they are added
	 * through.
	 */
	public AwesomeGpxTrkSeg createAndSetTrkSeg() {
		Element trkseg = mDocument.createElement("trkseg");
		mElement.appendChild(trkseg);
		
		return  new AwesomeGpxTrkSeg(mDocument, trkseg);
	}
	
	public AwesomeGpxTrk setDescription(String desc) {
		Element elm = mDocument.createElement("desc");
		mElement.appendChild(elm);
		
		elm.appendChild(mDocument.createTextNode(desc));
		return this;
	}
	
	public AwesomeGpxTrk setName(String name) {
		Element elm = mDocument.createElement("name");
		mElement.appendChild(elm);
		
		elm.appendChild(mDocument.createTextNode(name));
		return this;
	}
	
	/**
	 * The integer is written as decimal text, for example 3 becomes "3".
	 */
	public AwesomeGpxTrk setShape(int shape) {	// #TODO necessary? 
		Element elm = mDocument.createElement("shape");
		mElement.appendChild(elm);
		
		elm.appendChild(mDocument.createTextNode("" + shape));
		return this;
	}
}
