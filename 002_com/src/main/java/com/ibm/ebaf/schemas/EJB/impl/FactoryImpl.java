/*
 * Holds one FactoryImpl for the whole program and creates it lazily on first request. The private
 * constructor means instance() is the only way to get one.
 */
package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.Factory;
import com.ibm.ebaf.schemas.EJB.gen.impl.FactoryImplGen;

/**
 * Singleton class
 */
public class FactoryImpl extends FactoryImplGen implements Factory
{
    private FactoryImpl()
    {
        super();
    }

    /**
     * Creation of a Factory
     */
    public static Factory instance()
    {
        // The first call creates the factory, and every later call returns that same object.
        if (fFactory == null) fFactory = new FactoryImpl();
        return fFactory;
    }

    /** Singleton factory */
    private static Factory fFactory = null;
}
