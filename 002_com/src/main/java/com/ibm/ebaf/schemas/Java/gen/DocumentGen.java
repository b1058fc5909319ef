/*
 * Declares a document holding Java model objects, with add, list and remove operations for each
 * element kind and a save that may throw IOException. JavaElement has its own add, list and
 * remove, and each other kind has separate typed methods. The interface itself does not say how
 * the typed collections relate to the JavaElement collection. The XMI document behind it is
 * reached through getXMIDocument.
 */
package com.ibm.ebaf.schemas.Java.gen;

import com.ibm.ebaf.schemas.Java.Block;
import com.ibm.ebaf.schemas.Java.Category;
import com.ibm.ebaf.schemas.Java.Comment;
import com.ibm.ebaf.schemas.Java.Field;
import com.ibm.ebaf.schemas.Java.Initializer;
import com.ibm.ebaf.schemas.Java.JavaClass;
import com.ibm.ebaf.schemas.Java.JavaElement;
import com.ibm.ebaf.schemas.Java.JavaParameter;
import com.ibm.ebaf.schemas.Java.Method;
import com.ibm.ebaf.schemas.Java.MethodCategory;
import com.ibm.ebaf.schemas.Java.NestedClass;
import com.ibm.ebaf.schemas.Java.Statement;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;

import java.io.IOException;

public interface DocumentGen{

		//Class, extent handling
	public void save() throws IOException;

		
	
		//RefObject collection
	public void addJavaElement(JavaElement newValue);
	public JavaElement [] listJavaElement();
	public void removeJavaElement(JavaElement newValue);
	/**
	 * Typed adders, one for each model element kind, each taking the element to add.
	 */
	public void addBlock(Block newValue);
	public void addMethodCategory(MethodCategory newValue);
	public void addField(Field newValue);
	public void addMethod(Method newValue);
	public void addCategory(Category newValue);
	public void addInitializer(Initializer newValue);
	public void addStatement(Statement newValue);
	public void addNestedClass(NestedClass newValue);
	public void addJavaParameter(JavaParameter newValue);
	public void addJavaClass(JavaClass newValue);
	public void addComment(Comment newValue);
	/**
	 * Typed listers return arrays of one element kind each.
	 */
	public Block [] listBlock();
	public Category [] listCategory();
	public Comment [] listComment();
	public Field [] listField();
	public Initializer [] listInitializer();
	public JavaClass [] listJavaClass();
	public JavaParameter [] listJavaParameter();
	public Method [] listMethod();
	public MethodCategory [] listMethodCategory();
	public NestedClass [] listNestedClass();
	public Statement [] listStatement();
	/**
	 * Typed removers take the element to remove, even though the parameter is named toAdd.
	 */
	public void removeBlock(Block toAdd);
	public void removeCategory(Category toAdd);
	public void removeComment(Comment toAdd);
	public void removeField(Field toAdd);
	public void removeInitializer(Initializer toAdd);
	public void removeJavaClass(JavaClass toAdd);
	public void removeJavaParameter(JavaParameter toAdd);
	public void removeMethod(Method toAdd);
	public void removeMethodCategory(MethodCategory toAdd);
	public void removeNestedClass(NestedClass toAdd);
	public void removeStatement(Statement toAdd);

	/**
	 * Returns the XMI document associated with this document.
	 */
	public IBMXMIDocument getXMIDocument();
}
