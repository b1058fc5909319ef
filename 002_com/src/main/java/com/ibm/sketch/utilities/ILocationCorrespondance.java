package com.ibm.sketch.utilities;

import java.net.MalformedURLException;
import java.net.URL;

import org.w3c.dom.Element;

/**
 * A table of locations to use in place of others: a document named at one URL is read from
 * another.
 */
public interface ILocationCorrespondance {
    public void add(String named, String use) throws MalformedURLException;
    public void add(URL named, URL use);
    public Exception[] add(Element node);
    public void clear();
    public URL getUse(String named) throws MalformedURLException;
    public URL getUse(URL named);
    public void remove(String named);
    public void remove(URL named);
}
