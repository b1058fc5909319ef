/*
 * Defines named check categories, each identified by an ID string, and keeps one class-wide
 * registry that maps each ID to its instance. The constants are created when the class loads, and
 * the static block registers nine of them. Checker classes add their own types by calling register
 * from their static initializers. Lookup by ID and the listing of all types read the same shared
 * Hashtable, so they see only types that were registered and not removed since. A second
 * registration with an ID already present raises IDAlreadyUsedException, which carries the
 * rejected type.
 */
package com.ibm.xml.ecm.schema.impl;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A check type. 
 * 
 */

public final class CheckType {

    public static final String copyright = 
    "Licensed Materials - Property of Example Vendor "+
    "(C) Copyright Example Vendor 2000, 2001, 2002    " +
    "All Rights Reserved. US Government Users Restricted Rights " +
    "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Vendor.";


    /**
     * NCName checker.
     */
    public static CheckType NCNAME_CHECKER = new CheckType("NCName Checker");

    /**
     * Duplication checker.
     */
    public static CheckType DUPLICATION_CHECKER = new CheckType("Duplication Checker");

    /**
     * Simple type checker.
     */
    public static CheckType SIMPLETYPE_CHECKER = new CheckType("Datatype Checker");

    /**
     * Type used in a type derived from ID checker.
     */
    public static CheckType TYPE_DERIVED_FROM_ID_CHECKER = new CheckType("Type is Derived from ID Checker");

    /**
     * Already defined component checker.
     */
    public static CheckType ALREADYDEFINECOMPONENT_CHECKER = new CheckType("Already defined component Checker");

    /**
     * Simple type with a basetype checker.
     */
    public static CheckType SIMPLETYPE_BASETYPE_CHECKER = new CheckType("Simple type basetype Checker");

    /**
     * Facet checker.
     */
    public static CheckType FACET_CHECKER = new CheckType("Facet Checker");

    /**
     * Simple Type facet checker.
     */
    public static CheckType SIMPLETYPE_FACET_CHECKER = new CheckType("Simple type facet checker");

    /**
     * Simple Type can be derived with the specified derivation method.
     */
    public static CheckType SIMPLETYPEDERIVATION_CHECKER = new CheckType("Simple type derivation checker");

    /**
     * Facets required checker.
     */
    public static CheckType FACETSREQUIRED_CHECKER = new CheckType("Facets required checker");

    /**
     * ComplexType attribute incompatible checker.
     */
    public static CheckType ATTRIBUTES_INCOMPATIBLE_CHECKER = new CheckType("Attributes incompatible Checker");

    /**
     * Unchecked, so callers of register need not declare it. If it is thrown from a static
     * initializer it surfaces as ExceptionInInitializerError, and because no message is passed to
     * the superclass, getMessage returns null.
     */
    public static class IDAlreadyUsedException extends RuntimeException
    {
    	public IDAlreadyUsedException(CheckType chType)
    	{
    		this.chType=chType;
    	}

        public static final String copyright = 
        "Licensed Materials - Property of Example Vendor "+
        "(C) Copyright Example Vendor 2000, 2001, 2002    " +
        "All Rights Reserved. US Government Users Restricted Rights " +
        "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";


    	public CheckType getCheckType() {
    		return chType;
    	}
    	private CheckType chType;
    }

    /**
     * Keys are ID strings and values are the CheckType instances stored under them.
     */
    private static Hashtable registryOfCheckTypes = new Hashtable();

    private String ID;

    public static CheckType[] getAllCheckTypes() {
        CheckType[] chTypes = null;
        // Returns null rather than an empty array when nothing is registered. The array follows
        // the Hashtable's enumeration order, not the order of registration.
        if (registryOfCheckTypes.size() > 0) {
            chTypes = new CheckType[registryOfCheckTypes.size()];
            Enumeration values = registryOfCheckTypes.elements();
            for (int i = 0; values.hasMoreElements() ; i++) {
                chTypes[i] = (CheckType) values.nextElement();
            }
        }
        return chTypes;        
    }

    /**
     * The key is matched against the registered ID strings with equals, so any key that is not an
     * equal String returns null.
     */
    public static CheckType getCheckType(Object key) {
        return (CheckType) registryOfCheckTypes.get(key);
    }

    public String getID() {
        return ID;
    }

    /**
     * A null ID makes this throw NullPointerException.
     */
    public int hashCode() {
        return ID.hashCode();
    }

    /**
     * Stores the type under its ID, so getCheckType(ID) finds it. A later register with the same ID
     * throws IDAlreadyUsedException. Only types passed here can be returned by getAllCheckTypes or
     * getCheckType.
     */
    public static void register(CheckType checkType) throws IDAlreadyUsedException {

    	// The test is by ID, not by instance, so registering the same object twice also throws. A
    	// null ID makes Hashtable throw NullPointerException.
    	if (registryOfCheckTypes.containsKey(checkType.getID()))
    		throw new IDAlreadyUsedException(checkType);

        registryOfCheckTypes.put(checkType.getID(), checkType);
    }

    public String toString() {
        return ID;

    }

    /**
     * Removal is by ID, so it drops whatever instance is stored under that ID, even a different
     * one. An ID that is not present is ignored.
     */
    public static void unRegister(CheckType checkType) {
        registryOfCheckTypes.remove(checkType.getID());
    }

    public CheckType(String ID) {
        this.ID = ID;
    }

    static {
        // Static initializers run in text order, so the fields above are already set here.
        // TYPE_DERIVED_FROM_ID_CHECKER and ATTRIBUTES_INCOMPATIBLE_CHECKER are declared above but
        // are not registered in this block.
        register(NCNAME_CHECKER);
        register(DUPLICATION_CHECKER);
        register(SIMPLETYPE_CHECKER);
        register(ALREADYDEFINECOMPONENT_CHECKER);
        register(SIMPLETYPE_BASETYPE_CHECKER);
        register(FACET_CHECKER);
        register(SIMPLETYPE_FACET_CHECKER);
        register(SIMPLETYPEDERIVATION_CHECKER);
        register(FACETSREQUIRED_CHECKER);
    }
    /**
     * Declared after the static block, so it is still null while that block runs, and this file
     * does not register it.
     */
    public static CheckType MULTIPLE_ATTRIBUTES_DERIVED_FROM_ID_CHECKER = 
        new CheckType("Multiple Attributes derived from ID Checker");
}
