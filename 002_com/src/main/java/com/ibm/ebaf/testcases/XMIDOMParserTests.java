/*
 * Checks that two ACME XMI files parse into documents the comparer finds equal; main reads no
 * arguments, so the static flags keep their defaults.
 */
package com.ibm.ebaf.testcases;

import test.framework.Test;
import test.framework.TestSuite;

public class XMIDOMParserTests extends XMIDOMBaseTests {
	// These are the XMI files that were parsed to test.
	private String fileName1;
	private String fileName2;
/*
 * Must override the constructor.
 */
public XMIDOMParserTests(String name) {
	super(name);
}

public static void main(String[] args) {

	startUITestRunner("com.ibm.ebaf.testcases.XMIDOMParserTests");

}
protected void setUp() {
	fileName1 = "com/ibm/ebaf/testcases/better-ACME2c.xmi";
	fileName2 = "com/ibm/ebaf/testcases/better-ACME2d.xmi";
}
public static Test suite() {
    return new TestSuite(
        XMIDOMParserTests.class);
}
public void testParser() {

		// Unless throwFirstDifference is set, each difference is recorded as its own failure.
		assertXMIDocumentsEqual(parseXMIFile(fileName1), parseXMIFile(fileName2));
}
}
