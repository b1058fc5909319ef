package com.ibm.ebaf.schemas.Java.gen.impl;

import com.ibm.ebaf.schemas.Java.gen.MethodCategoryGen;
import com.ibm.ebaf.schemas.Java.impl.CategoryImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

/**
*@generated
*/

public abstract class MethodCategoryImplGen extends CategoryImpl implements MethodCategoryGen {


protected MethodCategoryImplGen() {
	super();
}

public void applied( MOFAttributeSetting ms ) {
	super.applied( ms );
}

public void applied( MOFAttributeSetting ms, int pos, MOFAttributeSetting oldms ) {
	super.applied( ms, pos, oldms );
}

public void canceled( MOFAttributeSetting ms ) {
	super.canceled( ms );
}

public void canceled( MOFAttributeSetting ms, int pos ) {
	super.canceled( ms, pos );
}
}
