package com.ibm.sketch.util.urlRedirection;

import com.ibm.sketch.utilities.ILocationCorrespondance;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds a map of URLs
 */
public class LocationCorrespondance implements ILocationCorrespondance {

    public static final String copyright = "Licensed Materials - "
            + "Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";


    /**
     * Maps named URL to substitute URL. Keys match by URL.equals, which can resolve host names. As
     * a Hashtable it rejects null keys and values.
     */
    private Hashtable correspondance = new Hashtable();

    private static String locationCorNS =
        "http://w3.research.ibm.com/SKETCH/ns/locationCorrespondance";

    /**
     * Defines pairs of URLs
     *
     * @param named the URLs to substitute
     * @param use the URLs to use instead of named
     * @exception MalformedURLException if parameting have an invalid syntax
     */

    public void add(String named, String use) throws MalformedURLException {
	// Both strings are parsed before anything is stored, so a malformed use leaves the table
	// unchanged.
	add(new URL(named), new URL(use));
    }

    /**
     * Defines pairs of URLs
     *
     * @param named the URLs to substitute
     * @param use the URLs to use instead of named
     */

    public void add(URL named, URL use) {
        // A second pair for the same named URL replaces the first. Protocols of the two URLs are
        // not compared here.
        correspondance.put(named, use);
    }
    
    /**
     * Defines pairs of URL from an XML
     *
     * @param node the locationCorrespondance element to read
     * @return the exceptions that were thrown
     */

    public Exception[] add(Element node) {
        Exception[] exceptions = null;
        Vector  exceptionList = new Vector();
        // Returns null, not an empty array, when the element has the wrong namespace or tag name.
        if (!locationCorNS.equals(node.getNamespaceURI()) ||
            !"locationCorrespondance".equals(node.getLocalName()))
            return null;
        // Matches descendants at any depth, in document order.
        NodeList list = node.getElementsByTagNameNS(locationCorNS,
                                                    "schemaLocation");
        for(int i=0; i<list.getLength(); i++) {
            try {
                Element sl = (Element)list.item(i);
                // A pair that fails is recorded and the loop continues, so one bad entry does not
                // stop the rest.
                add(sl.getAttribute("named"),
                    sl.getAttribute("use"));
            }
            catch(Exception e) {
                exceptionList.add(e);
            }
        }
        // Null is also returned when every pair was added; callers must test for null, not for
        // length zero.
        if (exceptionList.size() > 0) {
            exceptions = new Exception[exceptionList.size()];
            exceptionList.copyInto(exceptions);
        }
        return exceptions;
    }

    /**
     * Clear the table of URLs
     */

    public void clear() {
        correspondance.clear();
    }

    /**
     * gets the URL to use
     *
     * @param named the URL for which to get the substitution
     * return the substitutuin for named
     * @exception MalformedURLException if named have an invalid syntax
     */

    public URL getUse(String named) throws MalformedURLException {
        return getUse(new URL(named));
    }

    /**
     * gets the URL to use
     *
     * @param named the URL for which to get the substitution
     * return the substitutuin for named
     */

    public URL getUse(URL named) {
        URL use = (URL)correspondance.get(named);
        // Lookup is one level only: a substitute is not looked up again. No entry means the named
        // URL itself is returned.
        return (use == null?named:use);
    }

    /**
     * remove a mapping
     *
     * @param named the URL for which no longer do the substitution
     */

    public void remove(String named) {
        try {
            remove(new URL(named));
        }
        catch(MalformedURLException e) {
            // A malformed string removes nothing and is otherwise ignored; the trace shows only
            // when DEBUG is set.
            if (Debug.DEBUG)
                e.printStackTrace(System.err);
        }
    }

    /**
     * remove a mapping
     *
     * @param named the URL for which no longer do the substitution
     */

    public void remove(URL named) {
        correspondance.remove(named);
    }

}
