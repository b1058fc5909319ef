package com.ibm.ebaf.schemas.Java.gen.impl;

import com.ibm.ebaf.schemas.Java.JavaClass;
import com.ibm.ebaf.schemas.Java.gen.JavaParameterGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.ParameterExtnImpl;

/**
*@generated
*/

public abstract class JavaParameterImplGen extends ParameterExtnImpl implements JavaParameterGen {

	protected boolean ffinal = false;

	protected int farrayDimensions = 0;

	protected JavaClass fjavaType;


protected JavaParameterImplGen() {
	super();
}

public void applied( MOFAttributeSetting ms ) {
	super.applied( ms );
	if( ms.getMetaObject() == FactoryImplGen.JavaParameter_final ){
		ffinal = ((Boolean)ms.getObject()).booleanValue();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaParameter_arrayDimensions ){
		farrayDimensions = ((Integer)ms.getObject()).intValue();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaParameter_javaType ){
		fjavaType = (JavaClass)ms.getObject();
	}
}

public void applied( MOFAttributeSetting ms, int pos, MOFAttributeSetting oldms ) {
	super.applied( ms, pos, oldms );
	if( ms.getMetaObject() == FactoryImplGen.JavaParameter_final ){
		ffinal = ((Boolean)ms.getObject()).booleanValue();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaParameter_arrayDimensions ){
		farrayDimensions = ((Integer)ms.getObject()).intValue();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaParameter_javaType ){
		fjavaType = (JavaClass)ms.getObject();
	}
}

public void canceled( MOFAttributeSetting ms ) {
	super.canceled( ms );
	if( ms.getMetaObject() == FactoryImplGen.JavaParameter_final ){
		ffinal = false;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaParameter_arrayDimensions ){
		farrayDimensions = 0;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaParameter_javaType ){
		fjavaType = null;
	}
}

public void canceled( MOFAttributeSetting ms, int pos ) {
	super.canceled( ms, pos );
	if( ms.getMetaObject() == FactoryImplGen.JavaParameter_final ){
		ffinal = false;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaParameter_arrayDimensions ){
		farrayDimensions = 0;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaParameter_javaType ){
		fjavaType = null;
	}
}

public int getArrayDimensions() {
	return farrayDimensions;
}

public JavaClass getJavaType() {
	return fjavaType;
}

public boolean isFinal() {
	return ffinal;
}

public void setArrayDimensions( int _arrayDimensions ) {
	setValue( FactoryImplGen.JavaParameter_arrayDimensions, new Integer(_arrayDimensions) );
}

public void setFinal( boolean _final ) {
	setValue( FactoryImplGen.JavaParameter_final, new Boolean(_final) );
}

public void setJavaType( JavaClass jc ) {
	setValue( FactoryImplGen.JavaParameter_javaType, jc );
}
}
