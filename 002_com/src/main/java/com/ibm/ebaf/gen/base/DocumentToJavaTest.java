package com.ibm.ebaf.gen.base;

import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs the generator over several schemas in turn.
 */
public class DocumentToJavaTest {
	XMIDocumentImpl myDoc;
	private String genDir = "e:\\genMof";
	private Hashtable classIdTable = new Hashtable();
	private String packageName = "";
	private String interfacePrefix = "";
	private String genOption = "ebaf";
	Vector localClasses = new Vector();
public DocumentToJavaTest()
{
	super();
}
public static void main(String[] args) {
	System.out.println("Begin DocumentToJavaTest ...");
	// A new DocumentToJava per document keeps classIdTable and localClasses from carrying over. A
	// missing file exits the process, so later documents are skipped.
	DocumentToJava loader = new DocumentToJava("D:\\IBMVJAVA\\ide\\project_resources\\XMI4EBAF\\ibm\\mom\\schemas\\javaImplementation.xmi");
	loader.setGenDir("e:\\ejb\\ebaf\\user1\\gen");
	// Passed unchanged to GenCode.setSchemaDocument.
	loader.setSchemaDocument("schemas/javaImplementation.xmi");
	loader.generate();

	loader = new DocumentToJava("D:\\IBMVJAVA\\ide\\project_resources\\XMI4EBAF\\ibm\\mom\\schemas\\mapping.xmi");
	loader.setGenDir("e:\\ejb\\ebaf\\user1\\gen");
	loader.setSchemaDocument("schemas/mapping.xmi");
	loader.generate();

	loader = new DocumentToJava("D:\\IBMVJAVA\\ide\\project_resources\\XMI4EBAF\\ibm\\mom\\schemas\\rdbmapping.xmi");
	loader.setGenDir("e:\\ejb\\ebaf\\user1\\gen");
	loader.setSchemaDocument("schemas/rdbmapping.xmi");
	loader.generate();

	loader = new DocumentToJava("D:\\IBMVJAVA\\ide\\project_resources\\XMI4EBAF\\ibm\\mom\\schemas\\rdbSchema.xmi");
	loader.setGenDir("e:\\ejb\\ebaf\\user1\\gen");
	loader.setSchemaDocument("schemas/rdbSchema.xmi");
	loader.generate();

	loader = new DocumentToJava("D:\\IBMVJAVA\\ide\\project_resources\\XMI4EBAF\\ibm\\mom\\schemas\\vapMapping.xmi");
	loader.setGenDir("e:\\ejb\\ebaf\\user1\\gen");
	loader.setSchemaDocument("schemas/vapMapping.xmi");
	loader.generate();

	loader = new DocumentToJava("e:\\RoseModels\\company.xmi");
	loader.setGenDir("e:\\RoseModels\\genCode");
	loader.setSchemaDocument("company.xmi");
	loader.generate();

	System.out.println(" End DocumentToJavaTest... ");
}
}
