package com.ibm.ebaf.schemas.Java.gen.impl;

import com.ibm.ebaf.schemas.Java.gen.JavaElementGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
*@generated
*/

public abstract class JavaElementImplGen extends RefObjectExtnImpl implements JavaElementGen {


protected JavaElementImplGen() {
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
