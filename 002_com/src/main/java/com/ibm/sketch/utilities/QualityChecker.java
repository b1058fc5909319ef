package com.ibm.sketch.utilities;

import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;

import java.net.URL;
import java.util.Vector;

/**
 * This class is the external front-end to the quality analysis tool
 */
public class QualityChecker {
    /**
     * Unused by the code shown; it only carries a notice string.
     */
    public static final String copyright =
        "Licensed Materials - Property of Example Vendor " +
        "(C) Copyright Example Vendor Inc. 2000, 2001, 2002  " +
        "  All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * One Lint per instance, so the settings below and the location correspondence carry over
     * between findErrors calls.
     */
    private Lint lint = new Lint();

    /**
     * This method findErrors in schema that is located at url.
     * Other properties are defaulted.
     *
     */
    public IError[] findErrors(URL url) {
        // Defaults: stop after 10 errors, locale "USEnglish", level "beginner", then no filters
        // and false for the namespace flag through the overloads below.
        return findErrors(
            url,
            10,
            "USEnglish",
            "beginner");
    }

    /**
     * This method generates errors using defaults for the filters and the namespace flag
     *
     * @param url the address to load
     * @param errorLimit the number of errors after which the search will be stopped
     * @param locale the locale used for generating messages
     * @param level the level of messages that are displayed
     *
     * @return an array of errors that were found in the schemas
     */
    public IError[] findErrors(
        URL url,
        int errorLimit,
        String locale,
        String level) {
        // A null filters vector is passed on to mean no filters.
        return findErrors(
            url,
            errorLimit,
            locale,
            level,
            null);
    }

    /**
     * This method generates errors using the default for the namespace flag
     *
     * @param url the address to load
     * @param errorLimit the number of errors after which the search will be stopped
     * @param locale the locale used for generating messages
     * @param level the level of messages that are displayed
     * @param filters a vector of IFilters which should be applied to errors generated
     *
     * @return an array of errors that were found in the schemas
     */
    public IError[] findErrors(
        URL url,
        int errorLimit,
        String locale,
        String level,
        Vector filters) {
        // The namespace flag defaults to false.
        return findErrors(
            url,
            errorLimit,
            locale,
            level,
            filters, false);
    }

    /**
     * This method generates errors by delegating to Lint
     *
     * @param url the address to load
     * @param errorLimit the number of errors after which the search will be stopped
     * @param locale the locale used for generating messages
     * @param level the level of messages that are displayed
     * @param filters a vector of IFilters which should be applied to errors generated
     * @param isDefaultXsdNamespace flag passed on to Lint
     *
     * @return an array of errors that were found in the schemas
     */
    public IError[] findErrors(
        URL url,
        int errorLimit,
        String locale,
        String level,
        Vector filters,
        boolean isDefaultXsdNamespace) {
        // Every overload ends here; Lint does all the work.
        return lint.findErrors(url,
            errorLimit,
            locale,
            level,
            filters, isDefaultXsdNamespace);
    }

    /**
     * This method returns the Location Correspondance mapping that was produced
     * by findErrors
     *
     * @return the ILocationCorrespondance object held by Lint
     */
    public ILocationCorrespondance getLocationCorrespondance()
    {
        // Reflects whatever the shared Lint holds, so it follows the most recent findErrors call.
        return lint.getLocationCorrespondance();
    }

    /**
     * Sets whether or not this tool should attempt to load namespace
     * embedded schemas.
     */
    public void setEmbedddedSchemas(boolean embedded)
    {
        lint.setEmbedddedSchemas(embedded);
    }


    /**
     * Sets whether or not this tool should load WSDL schema as well.
     */
    public void setWSDL(boolean wsdl)
    {
        lint.setWSDL(wsdl);
    }

    /**
     * Sets whether or not this tool should load XForm schema as well.
     */
    public void setXFORM(boolean xform)
    {
        lint.setXFORM(xform);
    }

    /**
     * This method sets the location of the schema to be used for loading the
     * namespace.
     *
     * @param namespace the namespace to set
     * @param loc the location of the schema
     */
    public void setSchemaLocation(String namespace, URL loc)
    {
        // The namespace string is wrapped in a factory URI because Lint keys locations by URI.
        URI uri = FactoryImpl.instance().createURI();
        uri.setValue(namespace);
        // Takes effect on later findErrors calls through the shared Lint.
        lint.setSchemaLocation(uri, loc);
    }

    public boolean getWSDL()
    {
        return lint.getWSDL();
    }

    public boolean getXForm()
    {
        return lint.getXForm();
    }
}
