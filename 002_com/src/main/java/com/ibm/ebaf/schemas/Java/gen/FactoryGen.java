/*
 * Declares a factory that creates each kind of Java model element and creates, loads or wraps
 * documents. The element creators take no arguments. createDocument takes a desired location,
 * loadDocument takes an existing location and may throw FileNotFoundException, and
 * createDocumentProxyFor builds a Document over a given XMI document. A current XMI document is
 * set and read through setCurrentDocument and getCurrentDocument.
 */
package com.ibm.ebaf.schemas.Java.gen;

import com.ibm.ebaf.schemas.Java.Block;
import com.ibm.ebaf.schemas.Java.Category;
import com.ibm.ebaf.schemas.Java.Comment;
import com.ibm.ebaf.schemas.Java.Document;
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

import java.io.FileNotFoundException;

public interface FactoryGen	{
	//Model element creation
	public Block createBlock();
	public Category createCategory();
	public Comment createComment();
	public Field createField();
	public Initializer createInitializer();
	public JavaClass createJavaClass();
	public JavaElement createJavaElement();
	public JavaParameter createJavaParameter();
	public Method createMethod();
	public MethodCategory createMethodCategory();
	public NestedClass createNestedClass();
	public Statement createStatement();
	//Document creation
	public Document createDocument(String aDesiredLocation);
	/**
	 * Declares FileNotFoundException, so callers must handle a location that cannot be opened.
	 */
	public Document loadDocument(String aDocumentLocation) throws FileNotFoundException;
	public Document createDocumentProxyFor(IBMXMIDocument doc);
	public void setCurrentDocument(IBMXMIDocument doc);
	public IBMXMIDocument getCurrentDocument();
}
