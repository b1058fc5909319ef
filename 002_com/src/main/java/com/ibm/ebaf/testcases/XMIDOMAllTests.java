/*
 * Collects the parser, serializer and maintenance suites into one root suite. Its main passes the
 * command-line arguments to the base class before it starts the UI runner.
 */
package com.ibm.ebaf.testcases;

import test.framework.Test;
import test.framework.TestSuite;

/**
 * The root of all tests.
 */
public class XMIDOMAllTests extends XMIDOMBaseTests 
{
	public XMIDOMAllTests(String name) {
		super(name);
	}
	public static void main(String args[]) {
		XMIDOMBaseTests.initializeArguments(args);
		startUITestRunner("com.ibm.ebaf.testcases.XMIDOMAllTests");
	}
	public static Test suite() {
		TestSuite suite= new TestSuite();
		suite.addTest(XMIDOMParserTest.suite());
		suite.addTest(XMIDOMSerializingTest.suite());
		suite.addTest(DriverOneMaintenanceTests.suite());
		return suite;
	}
}
