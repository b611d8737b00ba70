/*
 * Holds the shared document and the element that subclasses append children to.
 */
package com.dorsadex.android.custom.awesomegpx;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AwesomeGpxAbs {
	protected Document		mDocument;
	protected Element 		mElement; 
}
