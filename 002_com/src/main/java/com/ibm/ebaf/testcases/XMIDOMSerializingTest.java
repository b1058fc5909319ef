/*
 * Round-trip tests for the DOM serializer. Each test parses a source file, checks that it is not
 * empty, writes it to an output file and parses that output again, then compares the documents.
 * Two tests write a second time to the same file and compare the first and second reparse, which
 * checks that output is stable once data has been through one write. Output names begin with a
 * slash, which serializeXMIDocument and deleteFile strip, so the files land under the working
 * directory and are removed after each test.
 */
package com.ibm.ebaf.testcases;

import com.ibm.xmi.xmi11temp.XMIDocument;

import test.framework.Test;
import test.framework.TestSuite;

public class XMIDOMSerializingTest extends XMIDOMBaseTests {
	// These are the XMI files that were parsed to test.
	private String fileName1;
	private String fileName2;
	private String fileName3;
	private String fileName4;
	// These are the temporary files that will be produced during testing.
	private String serializedFileName1;
	private String serializedFileName2;
	private String serializedFileName3;
	private String serializedFileName4;
/*
 * Must override the constructor.
 */
public XMIDOMSerializingTest(String name){
	super(name);
}
public static void main(String[] args) {

		initializeArguments(args);
		startUITestRunner("com.ibm.ebaf.testcases.XMIDOMSerializingTest");

}
protected void setUp() {

	fileName1 = "/com/ibm/ebaf/testcases/better-ACME2c.xmi";
	serializedFileName1 = "/com/ibm/ebaf/testcases/xmi_serialize1.out";
	fileName2 = "/com/ibm/ebaf/testcases/companyTest.xmi";
	serializedFileName2 = "/com/ibm/ebaf/testcases/xmi_serialize2.out";
	fileName3 = "/com/ibm/ebaf/testcases/university4.xmi";
	serializedFileName3 = "/com/ibm/ebaf/testcases/xmi_serialize3.out";
	fileName4 = "/com/ibm/ebaf/testcases/better-ACME2e.xmi";
	serializedFileName4 = "/com/ibm/ebaf/testcases/xmi_serialize4.out";

}
public static Test suite() {
    return new TestSuite(
        XMIDOMSerializingTest.class);
}
protected void tearDown() {
	// All four outputs are deleted after every test, whichever test ran; names that were never
	// written are simply skipped by delete.
	super.tearDown();
	deleteFile(serializedFileName1);
	deleteFile(serializedFileName2);
	deleteFile(serializedFileName3);
	deleteFile(serializedFileName4);
}
public void testDoubleSerializeForMetadata() {
	
	XMIDocument xmiDoc1 = parseXMIFile(fileName2);
	assertXMIDocumentNotEmpty(xmiDoc1);
	serializeXMIDocument(xmiDoc1, serializedFileName2);	
	XMIDocument xmiDoc2 = parseXMIFile(serializedFileName2);	
	// Overwrites the same output with the reparsed document, so the next parse reads the second
	// write.
	serializeXMIDocument(xmiDoc2, serializedFileName2);
	XMIDocument xmiDoc3 = parseXMIFile(serializedFileName2);
	// Compares the first and second reparse instead of the source, so a difference introduced by
	// the first write alone is not counted.
	assertXMIDocumentsEqual(xmiDoc2, xmiDoc3);	
}
public void testSerializeForExistingFile() {
	XMIDocument xmiDoc1 = parseXMIFile(fileName1);
	assertXMIDocumentNotEmpty(xmiDoc1);
	serializeXMIDocument(xmiDoc1, serializedFileName1);	
	XMIDocument xmiDoc2 = parseXMIFile(serializedFileName1);
	// Compares against the parse of the source file, so any loss in one write and read shows up.
	assertXMIDocumentsEqual(xmiDoc1, xmiDoc2);	
}
public void testSerializeForExistingMetadata() {

	XMIDocument xmiDoc1 = parseXMIFile(fileName2);
	assertXMIDocumentNotEmpty(xmiDoc1);
	serializeXMIDocument(xmiDoc1, serializedFileName2);	
	XMIDocument xmiDoc2 = parseXMIFile(serializedFileName2);
	assertXMIDocumentsEqual(xmiDoc1, xmiDoc2);	
}
public void testSerializeForSharedAggregationFile() {

	XMIDocument xmiDoc1 = parseXMIFile(fileName4);
	assertXMIDocumentNotEmpty(xmiDoc1);
	serializeXMIDocument(xmiDoc1, serializedFileName4);
	XMIDocument xmiDoc2 = parseXMIFile(serializedFileName4);
	assertXMIDocumentsEqual(xmiDoc1, xmiDoc2);	

}
public void testUniversity2() {

	XMIDocument xmiDocOriginal = parseXMIFile(fileName3);
	assertXMIDocumentNotEmpty(xmiDocOriginal);
	serializeXMIDocument(xmiDocOriginal, serializedFileName3);
	XMIDocument xmiDocSerialized = parseXMIFile(serializedFileName3);
	// Same double write as testDoubleSerializeForMetadata, applied to the university file.
	serializeXMIDocument(xmiDocSerialized, serializedFileName3);
	XMIDocument xmiDocSerialized2 = parseXMIFile(serializedFileName3);
	assertXMIDocumentsEqual(xmiDocSerialized, xmiDocSerialized2);	

}
}
