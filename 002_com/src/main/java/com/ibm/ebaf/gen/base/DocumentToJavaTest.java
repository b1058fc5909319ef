/*
 * Runs the generator on six schema documents read from one directory, writing all output to one
 * target directory. Each document gets a fresh DocumentToJava with its own class table, and a
 * schema document name that the generated code uses to load it.
 */
package com.ibm.ebaf.gen.base;

import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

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
/**
 * Arguments: the directory holding the schema documents, and the directory the code goes to.
 */
public static void main(String[] args) {
	// Expects two arguments, the schema directory and then the output directory; with fewer, the
	// array access throws.
	String schemaDir = args[0] + File.separator;
	String genDir = args[1];
	System.out.println("Begin DocumentToJavaTest ...");
	// A missing document ends the JVM inside the constructor, so any later documents are not
	// generated.
	DocumentToJava loader = new DocumentToJava(schemaDir + "javaImplementation.xmi");
	loader.setGenDir(genDir);
	loader.setSchemaDocument("schemas/javaImplementation.xmi");
	loader.generate();

	loader = new DocumentToJava(schemaDir + "mapping.xmi");
	loader.setGenDir(genDir);
	loader.setSchemaDocument("schemas/mapping.xmi");
	loader.generate();

	loader = new DocumentToJava(schemaDir + "rdbmapping.xmi");
	loader.setGenDir(genDir);
	loader.setSchemaDocument("schemas/rdbmapping.xmi");
	loader.generate();

	loader = new DocumentToJava(schemaDir + "rdbSchema.xmi");
	loader.setGenDir(genDir);
	loader.setSchemaDocument("schemas/rdbSchema.xmi");
	loader.generate();

	loader = new DocumentToJava(schemaDir + "vapMapping.xmi");
	loader.setGenDir(genDir);
	loader.setSchemaDocument("schemas/vapMapping.xmi");
	loader.generate();

	loader = new DocumentToJava(schemaDir + "company.xmi");
	loader.setGenDir(genDir);
	// Unlike the other five, this name has no "schemas/" directory prefix.
	loader.setSchemaDocument("company.xmi");
	loader.generate();

	System.out.println(" End DocumentToJavaTest... ");
}
}
