package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.uri.ValidAbsoluteURI;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.MalformedURIException;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.URIImplGen;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * A URI in this implementation is an XSD datatype for anyURI.
 *
 */
public class URIImpl extends URIImplGen implements URI {
    public static final String copyright =
    "Licensed Materials - Property of Acme Software (C) Copyright Acme Software 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private UriLiteral value;
    /**
     * Context for resolving this -- may have a preparsed base but null context
     * still valid
     */
    private ValidAbsoluteURI context;

    /**
     * The copy is made in this object's XMI document; its context is rebuilt from its string, and
     * if that fails the copy has no context.
     */
    @Override
    public Object clone() {
        URIImpl result = (URIImpl)((IBMXMIDocument)getXMIDocument())
            .newInstance(FactoryImplGen.URI_MOFClass);
        result.setValue(fvalue == null ? null : new String(fvalue));
        try {
            if (context != null) {
                result.context = new ValidAbsoluteURI(context.toString());
            }
        }
        catch (com.ibm.sketch.util.uri.URI.MalformedURIException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Tries in order: absolute URLs with hosts matched ignoring case, then absolute URIs, then
     * trimmed values ignoring case. So " a/b " and "A/B" are equal if neither resolves.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof URI)) {
            return false;
        }
        try {
            URL myurl = getAbsoluteURL();
            URL that = ((URI)obj).getAbsoluteURL();
            return myurl.equals(that) && myurl.getHost().equalsIgnoreCase(that.getHost());
        }
        catch (MalformedURLException e) {
        }
        // now no valid URL presumed....
        try {
            return getAbsoluteURI().equals(((URI)obj).getAbsoluteURI());
        }
        catch (MalformedURIException f) {
            String get = ((URI)obj).getValue();
            // Two null values are equal; one null value is not equal to a non-null one.
            if (fvalue == null) {
                return get == null;
            }
            else if (get == null) {
                return fvalue == null;
            }
            else {
                return fvalue.trim().equalsIgnoreCase(get.trim());
            }
        }
    }
    /**
     * This will answer the valid absolute URI for this URI, resolved against
     * the context.
     *
     * @return  Absolute version of this URI.
     * @exception <code>MalformedURIException</code>
     * if no valid absolute URI can be built from the context and the value.
     */
    public ValidAbsoluteURI getAbsoluteURI() throws MalformedURIException {
        try {
            return new ValidAbsoluteURI(this.context, this.fvalue);
        }
        catch (com.ibm.sketch.util.uri.URI.MalformedURIException e) {
            throw new MalformedURIException(this);
        }
    }
    /**
     * Return a new URL that represents this <code>URI</code>.
     *
     * @return	absolute URL for this URI, using the
     * context for relative URIs.
     * @exception <code>MalformedURLException</code>
     * if an invalid absolute url is given
     */
    public URL getAbsoluteURL() throws MalformedURLException {
        // Resolves the trimmed value against the context, or alone when the context is null, and
        // then rebuilds the URL with a normalized path.
        URL b;
        if (context == null) {
            b = null;
        }
        else {
            b = new URL(context.toString());
        }
        URL theURL;
        if (fvalue != null) {
            theURL = new URL(b, fvalue.trim());
        }
        else {// may have a null context, which means that passing in null is okay
            theURL = new URL(b, fvalue);
        }
        /*
         * Canonicalize the path of file URLs and turn the file sep char into /
         */
        String canonicalPath;
        try {
            if (theURL.getProtocol().equalsIgnoreCase("file")) {
                // The canonical path can differ from the written one; an IOException keeps the raw
                // file part.
                canonicalPath = new File(theURL.getFile()).getCanonicalPath();
            } else {
                canonicalPath = theURL.getFile();
            }
        } catch (IOException io) {
            if (Debug.DEBUG) io.printStackTrace(System.err);
            canonicalPath = theURL.getFile();
        }
        // Turns platform separators into '/', so a path with backslashes comes out with '/'.
        if (File.separatorChar != '/') {
            canonicalPath = canonicalPath.replace(File.separatorChar, '/');
        }
        // getFile does not include the fragment, so it is added back here.
        if (theURL.getRef()!=null) {
            canonicalPath += "#"+theURL.getRef();
        }
        return new URL(theURL.getProtocol(), theURL.getHost(), theURL.getPort(), canonicalPath);
    }
    public ValidAbsoluteURI getContext() {
        return context;
    }
    /**
     * Parses the value without the context, so a relative value answers null.
     */
    public String getFile() {
        try {
            URL url = new URL(fvalue);
            return url.getFile();
        }
        catch (MalformedURLException e) {
            if (Debug.DEBUG) e.printStackTrace(System.err);
            return null;
        }
    }
    @Override
    public int hashCode() {
        if (fvalue == null) {
            return 0;
        }
        try {
            // Hashes only the path, so URLs that differ only in host or port hash alike.
            return getAbsoluteURL().getPath().hashCode();
        }
        catch (MalformedURLException e) {
            return fvalue.trim().toLowerCase(Locale.ROOT).hashCode();
        }
    }
    /**
     *
     * @return null if context is a valid absolute URI, otherwise the <code>
     * com.ibm.sketch.util.uri.URI.MalformedURIException</code> describing why not.
     * @param context java.lang.String
     */
    public static Exception isValidAbsoluteURI(String context) {
        try {
            new ValidAbsoluteURI(context);
        }
        catch (com.ibm.sketch.util.uri.URI.MalformedURIException e) {
            return e;
        }
        return null;
    }
    /**
     *
     * @return true, if is valid relative URI and false otherwise.
     * @param context java.lang.String
     */
    public static boolean isValidRelativeURI(String context) {
        // A string that is a valid absolute URI never counts as relative.
        try { // if valid absolute, not valid relative
            new ValidAbsoluteURI(context);
            return false;
        }
        catch (com.ibm.sketch.util.uri.URI.MalformedURIException e) {}
        try {
            new ValidAbsoluteURI((new ValidAbsoluteURI("scheme:")), context);
            // resolves against a dummy base, so it is a valid relative uri
            return true;
        }
        catch (com.ibm.sketch.util.uri.URI.MalformedURIException f) {
            return false;
        }
    }
    /**
     * True if the string is absolute or resolves against the placeholder base as a relative URI.
     */
    public static boolean isValidURI(String context) {
        try {
            new ValidAbsoluteURI(context);
        }
        catch (com.ibm.sketch.util.uri.URI.MalformedURIException e) {
            try {
                // not absolute; check whether it resolves as a relative uri
                new ValidAbsoluteURI((new ValidAbsoluteURI("scheme:")), context);
            }
            catch (com.ibm.sketch.util.uri.URI.MalformedURIException f) {
                return false;
            }
        }
        return true;
    }
    /**
     * The absolute check prints "null" for a valid argument, because it answers an exception or
     * null.
     */
    public static void main(String args[]) throws Exception {
        for (int i = 0; i < args.length; i++) {
            System.out.println(args[i] + " is a valid URI \t\t : " + URIImpl.isValidURI(args[i]));
            System.out.println(args[i] + " is a valid absolute URI: " + URIImpl.isValidAbsoluteURI(args[i]));
            System.out.println(args[i] + " is a valid relative URI: " + URIImpl.isValidRelativeURI(args[i]));
        }
    }
    /**
     * Set the context for resolving this URI
     *
     * @param aContext the absolute URI to resolve against
     * @see #getAbsoluteURI()
     * @see #getAbsoluteURL()
     */
    public void setContext(ValidAbsoluteURI aContext) {
        context = aContext;
    }
    /**
     * Set the context for resolving this URI to a given URL
     *
     * @param aContext java.net.URL
     * @see #getAbsoluteURL()
     */
    public void setContext(URL aContext) {
        try {
            setContext(new ValidAbsoluteURI(aContext.toString()));
        }
        catch (com.ibm.sketch.util.uri.URI.MalformedURIException errMuri) {
            // The cause is not kept; only its message goes into the unchecked exception.
            throw new RuntimeException("Application fatal error in URI.setContext : " + errMuri.getMessage());
        }
    }

    /**
     * Takes effect only while the value is null; otherwise the call is ignored.
     */
    void setValueCA(String str) throws DatatypeFormatException{
    	if (fvalue == null) {
    		setValue(str);
    	}
    }

    @Override
    public String toString() {
        // Answers the trimmed value; a null value stays null.
        String value = this.getValue();
        return value != null ? value.trim() : null;
    }
}
