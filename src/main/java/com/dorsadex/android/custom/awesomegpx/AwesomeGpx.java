/*
 * Builds a GPX 1.1 document in memory with the W3C DOM and writes it out as indented XML. The
 * constructor creates a document whose root gpx element carries the version and creator
 * attributes. setMetaData and createAndSetTrk append children to that root, and the returned track
 * wrapper shares the same document, so its segments and points land in the same tree. Either build
 * overload writes the whole tree as it stands at the time of the call, so all content must be
 * added before building.
 */
package com.dorsadex.android.custom.awesomegpx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AwesomeGpx {
	/**
	 * Written into the root creator attribute by init, so it must be assigned before init runs.
	 */
	private String   		 creator; 
	private Document 		 mDocument;
	/**
	 * Root gpx element; metadata and trk children are appended to it in call order.
	 */
	private Element 		 mElement;
	
	public AwesomeGpx(String creatorApp) {
		creator = creatorApp;
		init();
	}
	
	public static AwesomeGpx createGpx(String creatorApp) {
		 return new AwesomeGpx(creatorApp);
	}
	
	private void init() {
		DocumentBuilderFactory docBuilderFact = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = null;
		try {
			docBuilder = docBuilderFact.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		
		// If no builder could be made, mDocument stays null and build returns false without
		// writing anything.
		if (docBuilder != null) {
			mDocument = docBuilder.newDocument();
			mElement  = mDocument.createElementNS("http://www.topografix.com/GPX/1/1", "gpx");
		    mElement.setAttribute("version",  "1.1");
		    mElement.setAttribute("creator",  creator);	    
		    mDocument.appendChild(mElement);
		 }
	}
	
	public boolean build(File file) {
		boolean status = false;
		FileOutputStream fos = null;
		
		try {
			fos = new FileOutputStream(file);
			status = build(fos);			
			// build closes the stream only when it succeeds
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return status;
	}
	
	public boolean build(OutputStream out) {
		boolean status = false;
		Transformer transformer = null;
		DOMSource   source      = null;
		StreamResult result		= null;
		
		if (out != null && mDocument != null) {
			try {
				transformer = TransformerFactory.newInstance().newTransformer();
				source      = new DOMSource(mDocument);
				result 		= new StreamResult(out);
				
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				// Sets two-space indentation on transformers that read this Apache property key.
				transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
				
				transformer.transform(source, result);
				// Closed here only after a successful transform; on any caught exception the
				// stream is left open and false is returned.
				out.close();
				
				status = true;
				
			} catch (TransformerConfigurationException e) {
				e.printStackTrace();
			} catch (TransformerException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
		
		return status; 
	}
	
	/**
	 * Each call appends a new, empty trk under the root and wraps it with the shared document, so
	 * several tracks can be built.
	 */
	public AwesomeGpxTrk createAndSetTrk() {
		Element trk   = mDocument.createElement("trk");
		mElement.appendChild(trk);
		
		return new AwesomeGpxTrk(mDocument, trk);
	}
	
	/**
	 * Each call appends another metadata element; time holds the current time in ISO 8601 UTC.
	 */
	public AwesomeGpx setMetaData(String name) {
		Element metadata = mDocument.createElement("metadata");
		mElement.appendChild(metadata);   
		
		// name
		Element tmp = mDocument.createElement("name");
		metadata.appendChild(tmp);
		tmp.appendChild(mDocument.createTextNode(name));
		
		// time
		tmp = mDocument.createElement("time");
		metadata.appendChild(tmp);
		// Locale.US keeps the digits ASCII, and the UTC zone makes the literal Z suffix correct.
		SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		iso.setTimeZone(TimeZone.getTimeZone("UTC"));
		tmp.appendChild(mDocument.createTextNode(iso.format(Calendar.getInstance().getTime())));
		
		return this;
	}
}
