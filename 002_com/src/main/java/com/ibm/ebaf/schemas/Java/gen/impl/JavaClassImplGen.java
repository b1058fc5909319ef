package com.ibm.ebaf.schemas.Java.gen.impl;

import com.ibm.ebaf.schemas.Java.JavaClass;
import com.ibm.ebaf.schemas.Java.Method;
import com.ibm.ebaf.schemas.Java.NestedClass;
import com.ibm.ebaf.schemas.Java.gen.JavaClassGen;
import com.ibm.mof.mof13.extn.PackageExtn;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;

/**
*@generated
*/

public abstract class JavaClassImplGen extends MofClassExtnImpl implements JavaClassGen {

	protected int fkind = 1;

	protected boolean fisPublic = false;

	protected boolean fisAbstract = false;

	protected boolean fisFinal = false;

	protected JavaClass[] fextends = new JavaClass[0];

	protected JavaClass[] fimplements = new JavaClass[0];

	protected NestedClass fnests;

	protected Method fmethod;

	protected JavaClass[] fclassImport = new JavaClass[0];

	protected PackageExtn[] fpackageImports = new PackageExtn[0];


protected JavaClassImplGen() {
	super();
}

public void addClassImport( JavaClass jc ) {
	setValue( FactoryImplGen.JavaClass_classImport, jc );
}

public void addExtends( JavaClass jc ) {
	setValue( FactoryImplGen.JavaClass_extends, jc );
}

public void addImplements( JavaClass jc ) {
	setValue( FactoryImplGen.JavaClass_implements, jc );
}

public void addPackageImports( PackageExtn extn ) {
	setValue( FactoryImplGen.JavaClass_packageImports, extn );
}

public void applied( MOFAttributeSetting ms ) {
	super.applied( ms );
	if( ms.getMetaObject() == FactoryImplGen.JavaClass_kind ){
		fkind = ((MOFEnumValue)ms.getObject()).getNumber();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_isPublic ){
		fisPublic = ((Boolean)ms.getObject()).booleanValue();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_isAbstract ){
		fisAbstract = ((Boolean)ms.getObject()).booleanValue();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_isFinal ){
		fisFinal = ((Boolean)ms.getObject()).booleanValue();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_extends ){
		fextends = (JavaClass[])MOFTypedObjectSupport.appendToArray( fextends, ms.getObject(), JavaClass.class );
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_implements ){
		fimplements = (JavaClass[])MOFTypedObjectSupport.appendToArray( fimplements, ms.getObject(), JavaClass.class );
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_nests ){
		fnests = (NestedClass)ms.getObject();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_method ){
		fmethod = (Method)ms.getObject();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_classImport ){
		fclassImport = (JavaClass[])MOFTypedObjectSupport.appendToArray( fclassImport, ms.getObject(), JavaClass.class );
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_packageImports ){
		fpackageImports = (PackageExtn[])MOFTypedObjectSupport.appendToArray( fpackageImports, ms.getObject(), PackageExtn.class );
	}
}

public void applied( MOFAttributeSetting ms, int pos, MOFAttributeSetting oldms ) {
	super.applied( ms, pos, oldms );
	if( ms.getMetaObject() == FactoryImplGen.JavaClass_kind ){
		fkind = ((MOFEnumValue)ms.getObject()).getNumber();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_isPublic ){
		fisPublic = ((Boolean)ms.getObject()).booleanValue();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_isAbstract ){
		fisAbstract = ((Boolean)ms.getObject()).booleanValue();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_isFinal ){
		fisFinal = ((Boolean)ms.getObject()).booleanValue();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_extends ){
		fextends = (JavaClass[])MOFTypedObjectSupport.insertToArrayAt( fextends, ms.getObject(), pos, (oldms != null), JavaClass.class );
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_implements ){
		fimplements = (JavaClass[])MOFTypedObjectSupport.insertToArrayAt( fimplements, ms.getObject(), pos, (oldms != null), JavaClass.class );
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_nests ){
		fnests = (NestedClass)ms.getObject();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_method ){
		fmethod = (Method)ms.getObject();
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_classImport ){
		fclassImport = (JavaClass[])MOFTypedObjectSupport.insertToArrayAt( fclassImport, ms.getObject(), pos, (oldms != null), JavaClass.class );
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_packageImports ){
		fpackageImports = (PackageExtn[])MOFTypedObjectSupport.insertToArrayAt( fpackageImports, ms.getObject(), pos, (oldms != null), PackageExtn.class );
	}
}

public void canceled( MOFAttributeSetting ms ) {
	super.canceled( ms );
	if( ms.getMetaObject() == FactoryImplGen.JavaClass_kind ){
		fkind = 1;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_isPublic ){
		fisPublic = false;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_isAbstract ){
		fisAbstract = false;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_isFinal ){
		fisFinal = false;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_extends ){
		fextends = (JavaClass[])MOFTypedObjectSupport.removeFromArray( fextends, ms.getObject(), JavaClass.class );
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_implements ){
		fimplements = (JavaClass[])MOFTypedObjectSupport.removeFromArray( fimplements, ms.getObject(), JavaClass.class );
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_nests ){
		fnests = null;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_method ){
		fmethod = null;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_classImport ){
		fclassImport = (JavaClass[])MOFTypedObjectSupport.removeFromArray( fclassImport, ms.getObject(), JavaClass.class );
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_packageImports ){
		fpackageImports = (PackageExtn[])MOFTypedObjectSupport.removeFromArray( fpackageImports, ms.getObject(), PackageExtn.class );
	}
}

public void canceled( MOFAttributeSetting ms, int pos ) {
	super.canceled( ms, pos );
	if( ms.getMetaObject() == FactoryImplGen.JavaClass_kind ){
		fkind = 1;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_isPublic ){
		fisPublic = false;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_isAbstract ){
		fisAbstract = false;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_isFinal ){
		fisFinal = false;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_extends ){
		fextends = (JavaClass[])MOFTypedObjectSupport.removeFromArray( fextends, pos, JavaClass.class );
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_implements ){
		fimplements = (JavaClass[])MOFTypedObjectSupport.removeFromArray( fimplements, pos, JavaClass.class );
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_nests ){
		fnests = null;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_method ){
		fmethod = null;
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_classImport ){
		fclassImport = (JavaClass[])MOFTypedObjectSupport.removeFromArray( fclassImport, pos, JavaClass.class );
	}
	else if( ms.getMetaObject() == FactoryImplGen.JavaClass_packageImports ){
		fpackageImports = (PackageExtn[])MOFTypedObjectSupport.removeFromArray( fpackageImports, pos, PackageExtn.class );
	}
}

public int getKind() {
	return fkind;
}

public Method getMethod() {
	return fmethod;
}

public NestedClass getNests() {
	return fnests;
}

public boolean isAbstract() {
	return fisAbstract;
}

public boolean isFinal() {
	return fisFinal;
}

public boolean isPublic() {
	return fisPublic;
}

public JavaClass[] listClassImport() {
	return fclassImport;
}

public JavaClass[] listExtends() {
	return fextends;
}

public JavaClass[] listImplements() {
	return fimplements;
}

public PackageExtn[] listPackageImports() {
	return fpackageImports;
}

public void removeClassImport( JavaClass jc ) {
	removeValue( FactoryImplGen.JavaClass_classImport, jc );
}

public void removeExtends( JavaClass jc ) {
	removeValue( FactoryImplGen.JavaClass_extends, jc );
}

public void removeImplements( JavaClass jc ) {
	removeValue( FactoryImplGen.JavaClass_implements, jc );
}

public void removePackageImports( PackageExtn extn ) {
	removeValue( FactoryImplGen.JavaClass_packageImports, extn );
}

public void setIsAbstract( boolean _isAbstract ) {
	setValue( FactoryImplGen.JavaClass_isAbstract, new Boolean(_isAbstract) );
}

public void setIsFinal( boolean _isFinal ) {
	setValue( FactoryImplGen.JavaClass_isFinal, new Boolean(_isFinal) );
}

public void setIsPublic( boolean _isPublic ) {
	setValue( FactoryImplGen.JavaClass_isPublic, new Boolean(_isPublic) );
}

public void setKind( int val ) {
	MOFTypedObjectSupport.setEnumValue( this, FactoryImplGen.JavaClass_kind, val );
}

public void setMethod( Method method ) {
	setValue( FactoryImplGen.JavaClass_method, method );
}
}
