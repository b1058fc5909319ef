/*
 * Tests the DOM parser. Every listed schema and example under the toolkit resource directory must
 * parse. A university file with an invalid enumeration value must make parsing or the emptiness
 * check throw a RuntimeException. The other university file must yield an object with the id D111.
 */
package com.ibm.ebaf.testcases;

import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;

import test.framework.Test;
import test.framework.TestSuite;

public class XMIDOMParserTest extends XMIDOMBaseTests {
	// These are the XMI files that were parsed to test.
	private String fileName1;
	private String fileName2;
	private String[] filesToParse;
/*
 * Must override the constructor.
 */
public XMIDOMParserTest(String name) {
	super(name);
}

public static void main(String[] args) {

	// Sets the comparison flags from the command line before the UI runner starts the tests.
	initializeArguments(args);
	startUITestRunner("com.ibm.ebaf.testcases.XMIDOMParserTest");

}
protected void setUp() {

	fileName1 = "com/ibm/ebaf/testcases/university3.xmi";
	fileName2 = "com/ibm/ebaf/testcases/university4.xmi";
	
	this.filesToParse = new String[]  {	"schemas/awt.xmi",
										"schemas/awtMeta.xmi",
										"schemas/company.xmi",
										"schemas/mapping.xmi",
										"schemas/mof.xmi",
										"schemas/vce.xmi",
										"schemas/vcf.xmi",
										"schemas/rdbmapping.xmi",
										"schemas/rdbSchema.xmi",
										"examples/better-ACME2.xmi",
										"examples/better-ACME2a.xmi",
										"examples/appbldr1.xmi"
								};
    	
}
public static Test suite() {
    return new TestSuite(
        XMIDOMParserTest.class);
}
public void testParsingResourceDocs()
{

	for (int index=0; index<filesToParse.length; ++index)
	{

		// Paths are relative to the toolkit resource directory, and a parse failure names the file
		// in its message.
		parseXMIFile(convertToLocalXMI4eBAFPath(filesToParse[index]));

	}	

}
public void testUniversityInvalidEnumValue() {

	boolean thrown = false;
	try 
	{
		// Uses the parse that does not catch exceptions, so a RuntimeException from parsing
		// reaches the catch below instead of becoming a generic failure.
		XMIDocument xmiDoc2 = parseXMIFileNoErrorCatching(fileName1);
		assertXMIDocumentNotEmpty(xmiDoc2);
	}
	catch (RuntimeException me)
	{
		thrown = true;
	}
	if (!thrown)
		assert_("Invalid Enumeration value did not throw an Exception.", false);

}
public void testXMIDocFindMOFObject() {
	XMIDocument xmiDoc1 = parseXMIFile(fileName2);
	// The lookup key carries a # prefix, in the form of a fragment reference.
	Object mofObj1 = ((XMIDocumentImpl)xmiDoc1).getMOFObject("#D111");
	if (mofObj1 == null)
	{
		assert_("Could not find Department \"D111\".", false);
	}
}
}
