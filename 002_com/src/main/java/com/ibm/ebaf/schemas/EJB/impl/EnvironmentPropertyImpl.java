package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.EnvironmentProperty;
import com.ibm.ebaf.schemas.EJB.gen.impl.EnvironmentPropertyImplGen;

/**
 * A bean environment property.
 */
public class EnvironmentPropertyImpl extends EnvironmentPropertyImplGen implements EnvironmentProperty 
{
}
