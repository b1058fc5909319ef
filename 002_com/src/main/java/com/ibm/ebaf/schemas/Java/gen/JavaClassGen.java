/*
 * Declares a Java class model that extends a MOF class, with an int kind and public, abstract and
 * final flags. Class imports, implemented types and extended types are multi-valued JavaClass
 * links, each with add, list and remove. Package imports are multi-valued in the same way over
 * PackageExtn. The method link is single-valued, and the nesting link can only be read here.
 */
package com.ibm.ebaf.schemas.Java.gen;

import com.ibm.ebaf.schemas.Java.JavaClass;
import com.ibm.ebaf.schemas.Java.Method;
import com.ibm.ebaf.schemas.Java.NestedClass;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.PackageExtn;

public interface JavaClassGen extends MofClassExtn{
	//attributes
	public void setKind(int newValue);
	public int getKind();
	public void setIsPublic(boolean newValue);
	public boolean isPublic();
	public void setIsAbstract(boolean newValue);
	public boolean isAbstract();
	public void setIsFinal(boolean newValue);
	public boolean isFinal();


	//links 
	public void addClassImport(JavaClass newValue);
	public JavaClass[] listClassImport();
	public void removeClassImport(JavaClass newValue);
	public void addImplements(JavaClass newValue);
	public JavaClass[] listImplements();
	public void removeImplements(JavaClass newValue);
	public void addExtends(JavaClass newValue);
	public JavaClass[] listExtends();
	public void setMethod(Method newValue);
	public Method getMethod();
	public void addPackageImports(PackageExtn newValue);
	public PackageExtn[] listPackageImports();
	public void removePackageImports(PackageExtn newValue);
	public NestedClass getNests();
	public void removeExtends(JavaClass newValue);

}
