/*
 * A SAXException subtype that the GPX and KML handlers throw to end a parse early.
 */
package com.privotec.measuremap.library.xml;

import org.xml.sax.SAXException;

public class DataOfInterestFoundException extends SAXException {
    private static final long serialVersionUID = 1L;

    public DataOfInterestFoundException(String msg){
       super(msg);
    }
}
