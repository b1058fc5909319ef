package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.View;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.ViewImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.View  com.ibm.ebaf.schemas.RDBSchema.View}. <p>
 */
public class ViewImpl extends ViewImplGen implements View
{

}
