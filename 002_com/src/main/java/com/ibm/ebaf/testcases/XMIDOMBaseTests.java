/*
 * Shared helpers for tests that parse XMI files into XMIDocument objects, write them back out and
 * compare them. A test parses with parseXMIFile, may write a document with serializeXMIDocument,
 * and checks the result with assertXMIDocumentsEqual, which adds each difference the comparer
 * finds as a separate failure on the TestResult captured in run. The static flags
 * throwFirstDifference and orderIsImportant are shared by all instances and are set from
 * command-line arguments by initializeArguments before the UI runner starts. Resource paths are
 * resolved against a directory built on first use from the working directory.
 */
package com.ibm.ebaf.testcases;

import com.ibm.mom.differences.MOFAbstractComparer;
import com.ibm.mom.differences.MOFDifference;
import com.ibm.mom.differences.MOFXMIDocumentComparer;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIDOMParser;
import com.ibm.xmi.xmi11temp.impl.XMIDOMSerializerImpl;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Enumeration;

import test.framework.AssertionFailedError;
import test.framework.TestCase;
import test.framework.TestResult;
import test.ui.TestRunner;

public abstract class XMIDOMBaseTests extends TestCase {

	// This is the local directory, where the XMI4eBAF Resource is on the 
	// local machine.
	// A file separator is needed at the end
	protected String localXMI4eBAFResourcePath;
	/**
	 * Set by run and cleared in tearDown, so the comparison helpers can add several failures to
	 * the running result without ending the test.
	 */
	protected TestResult testResult;
	protected static boolean throwFirstDifference = false;
	/**
	 * The two-argument assertXMIDocumentsEqual passes both static flags to the comparer;
	 * initializeArguments sets them with -t and -o.
	 */
	protected static boolean orderIsImportant = true;
public XMIDOMBaseTests(String name) {
	super(name);
}
protected void assertXMIDocumentNotEmpty(XMIDocument document) {
	// Reaches the MOF object collection through the implementation classes, so a document that is
	// not an XMIDocumentImpl with an XMIDocumentRoot root throws ClassCastException.
	if ((((XMIDocumentRoot)((XMIDocumentImpl)document).getDocumentRoot()).getMOFObjects()).isEmpty())
	{
		super.assert_("A Document is empty!!!",false);
	}
}
protected void assertXMIDocumentsEqual(XMIDocument xmiDocument1, XMIDocument xmiDocument2)
	throws AssertionFailedError {

	// The flags are read at call time, so options given to main decide how strict every default
	// comparison is.
	assertXMIDocumentsEqual(xmiDocument1, xmiDocument2, throwFirstDifference, orderIsImportant);
	
}
protected void assertXMIDocumentsEqual(XMIDocument xmiDocument1, XMIDocument xmiDocument2, boolean throwFirst)
	throws AssertionFailedError {

	MOFAbstractComparer comparer = null;
	try {
		comparer = MOFXMIDocumentComparer.compare(xmiDocument1,xmiDocument2, throwFirst);
		Enumeration e = comparer.getAllDifferences().elements();
		while (e.hasMoreElements())
		{
			MOFDifference md = (MOFDifference)e.nextElement();
			// Each difference is added as its own failure, so the test keeps running and every
			// difference is reported; testResult is set only in run, so this path needs run to
			// have been called.
			getTestResult().addFailure(this,assertionFailureFor(md));
		}
	} 
	catch (MOFDifference tempm) {
		// A MOFDifference thrown out of compare ends the test at once as an assertion failure.
		throw assertionFailureFor(tempm);
	}
	finally {
		if (comparer != null)
		{
			// The comparer is released on every path once compare has returned, including when a
			// failure is thrown.
			comparer.discard();
		}
	}

}
protected void assertXMIDocumentsEqual(XMIDocument xmiDocument1, XMIDocument xmiDocument2, boolean throwFirst, boolean orderImportant)
	throws AssertionFailedError {

	MOFAbstractComparer comparer = null;
	try {
		// Same flow as the three-argument form, with the order flag also passed to the comparer.
		comparer = MOFXMIDocumentComparer.compare(xmiDocument1,xmiDocument2, throwFirst, orderImportant);
		Enumeration e = comparer.getAllDifferences().elements();
		while (e.hasMoreElements())
		{
			MOFDifference md = (MOFDifference)e.nextElement();
			getTestResult().addFailure(this,assertionFailureFor(md));
		}
	} 
	catch (MOFDifference tempm) {
		throw assertionFailureFor(tempm);
	}
	finally {
		if (comparer != null)
		{
			comparer.discard();
		}
	}

}
/**
 * Builds an assertion failure from a MOFDifference.
 */
protected AssertionFailedError assertionFailureFor(MOFDifference m) {
	return new AssertionFailedError(m.getMessage());	
}
public String convertToLocalXMI4eBAFPath(String resourcePath) {

	// The base path already ends with a separator, so resourcePath should be relative:
	// "schemas/mof.xmi" gives the base directory followed by schemas/mof.xmi.
	StringBuffer convertedName =  new StringBuffer(String.valueOf(getLocalXMI4eBAFResourcePath()));
	convertedName.append(resourcePath);

	return convertedName.toString();
}
protected void deleteFile(String checkFileName)
{
	File newFileCheck;
	String toBeDeleteFileName;

	// Drops a leading slash so the name resolves against the working directory; an empty name
	// makes charAt throw StringIndexOutOfBoundsException.
	if (checkFileName.charAt(0) == '/')
	{
		toBeDeleteFileName =  checkFileName.substring(1);
	}
	else
	{
		toBeDeleteFileName = checkFileName;	
	}

	newFileCheck = new File(toBeDeleteFileName);
	if (newFileCheck != null)
	{
		// The boolean from delete is ignored, so a file that was never written causes no failure.
		newFileCheck.delete();
	}

}
public String getLocalXMI4eBAFResourcePath() {

	if (localXMI4eBAFResourcePath == null)
	{
		initializeLocalXMI4eBAFResourcePath();
	}
	return localXMI4eBAFResourcePath;
}
public TestResult getTestResult() {
	return testResult;
}
/**
 * Reads options into the static flags. A value can follow its option as the next argument (-t
 * true) or be joined to it (-ttrue); Boolean's string constructor makes any value other than a
 * case-insensitive "true" false. An unknown option or an option without a value prints usage and
 * exits with status 1.
 */
public static void initializeArguments(String[] args)  {

	boolean invalidParameter = false;
	String validUsage = "Usage: ATest [-t<throws_first_difference>] [-o<order_is_important>]";
	String paramName = "";
	String newArg;

	if (args.length < 1)	{
		System.out.println(validUsage);
	}
	else {
		for (int i=0; (i < args.length) && !invalidParameter; i++)
		{
			newArg = args[i].trim();
			if (newArg.startsWith("-"))
			{
				// Need to check the Length
				if (newArg.length() < 2)
				{
					invalidParameter = true;
					System.out.println("Invalid option Specified :" + newArg);
					break;
				}
				else if (newArg.length() == 2)
				{
					// THe option must be followed by a value
					paramName = newArg;
					// If its the last param, show error
					if (i == (args.length - 1))
					{
						// A two-character option that is the last argument, or that is followed by
						// another option, has no value.
						invalidParameter = true;
						System.out.println("Option value missing for parameter  :" + newArg);
						break;
					}
					// If the next option is another option, show error
                    else if (args[i+1].startsWith("-"))
                    {
                        invalidParameter = true;
                        System.out.println("Option value missing for parameter  :" + newArg);
                        break;
                	}
					// The value follows in the next argument
					continue;
				}
				else
				{
					// Get the param name and remove from newArg. 
					paramName = newArg.substring(0,2);
					// Joined form: for -tfalse, paramName becomes -t and newArg becomes false.
					newArg = newArg.substring(2);
					newArg = newArg.trim();
				}
			}

			// For the separate form this runs on the next pass, where paramName still holds the
			// option and newArg is the value; a bare value with no pending option leaves paramName
			// empty and is reported as invalid.
			if (paramName.compareTo("-t") == 0)
			{
				throwFirstDifference = (new Boolean(newArg)).booleanValue();
			}
			else if (paramName.compareTo("-o") == 0)
			{
				orderIsImportant = (new Boolean(newArg)).booleanValue();
			}
			else
			{
				invalidParameter = true;
				System.out.println("Invalid option Specified :" + args[i].trim());
				break;
			}
			// Cleared so the next argument has to start a new option.
			paramName = "";
			newArg = "";
		}
	}
	if (invalidParameter)
	{
		System.out.println(validUsage);
		System.exit(1);
	}

}
private void initializeLocalXMI4eBAFResourcePath() {

	StringBuffer path = new StringBuffer();
	// Builds <user.dir>/project_resources/MOFToolkit/ with the platform separator, including the
	// trailing one that convertToLocalXMI4eBAFPath relies on.
	String fileSeparator = System.getProperty("file.separator");
	// The resources lie under the directory the tests are started from (the install directory).
	path.append(System.getProperty("user.dir"));
	path.append(fileSeparator);
	path.append("project_resources");
	path.append(fileSeparator);
	path.append("MOFToolkit");
	path.append(fileSeparator);

	localXMI4eBAFResourcePath = path.toString();

}
protected XMIDocument parseXMIFile(String xmiFileName)
{
	XMIDocument xmiDocument = null;
	try {
		xmiDocument = parseXMIFileNoErrorCatching(xmiFileName);
	}
	catch (Exception e) {
		// Any exception from parsing becomes a test failure whose message names the file.
		assert_("File: " + xmiFileName + " Failure: " + e.toString(),false);
	}
	return xmiDocument;

}
protected XMIDocument parseXMIFileNoErrorCatching(String xmiFileName)
{
	XMIDOMParser parser = new XMIDOMParser();
	parser.setDebug();

	XMIDocumentImpl newXmiDocument = new XMIDocumentImpl();
	// The parser fills this document, and this document is what the method returns.
	parser.setDocument(newXmiDocument);
	try {
	parser.parseResource(xmiFileName);

	// Reported as a failure rather than an error.
	} catch (FileNotFoundException fnfe) {
		assert_(fnfe.toString(),false);
	}
	return newXmiDocument;
	
}
public void run(TestResult result) {
	// Stored before the framework runs setUp, the test and tearDown, so the helpers can add
	// failures during the test.
	setTestResult(result);
	super.run(result);
}
public void serializeXMIDocument(XMIDocument xmiDocument, String newFileName)
{
	String newSerializedFileName;

	// Removes a leading slash in the same way as deleteFile, so names such as /com/... are written
	// relative to the working directory.
	if (newFileName.charAt(0) == '/')
	{
		newSerializedFileName =  newFileName.substring(1);
	}
	else
	{
		newSerializedFileName = newFileName;
	}
	XMIDOMSerializerImpl serializer = new XMIDOMSerializerImpl();
	serializer.setDocument(xmiDocument);
	serializer.serialize(newSerializedFileName);
}
public void setTestResult(TestResult newTestResult) {
	testResult = newTestResult;
}
public static void startUITestRunner(String testClass) {
	String[] arg = { testClass };
	TestRunner.main(arg);
}
protected void tearDown() {
	// Cleared after each test so the instance stops holding the result.
	setTestResult(null);
	super.tearDown();
}
}
