/*
 * Reports, always at warning severity, a check the tool does not perform. Each constructor sets
 * WARNING after the parent has stored the message or wrapped exception.
 */
package com.ibm.xml.ecm.schema;

/**
 * Specifies some of the limitations of the Schema quality checker
 */
public class SQCLimitationWarning extends SchemaException {

	/**
	 * Ready-made text for an identity constraint whose xpath uses the descendant axis.
	 */
	public static String XPATH_DESCENDANT_STEP_NOT_SUPPORT = "This version of Schema Quality checker does not check "
		+ "that an identity constraint, "
		+ "which specifies an xpath with a descendant axis ('//'), is consistent with the type of the "
		+ "element where it appears."
		+ "NOTE: This check is not required by XML Schema Specification ."
		;

	public SQCLimitationWarning () {
		super();
		setSchemaExceptionType (SchemaException.WARNING);
	}
	
	public SQCLimitationWarning (String msg) {
		super(msg);
		setSchemaExceptionType (SchemaException.WARNING);
	}

	public SQCLimitationWarning(Exception ex) {
		super(ex);
		setSchemaExceptionType(SchemaException.WARNING);
	}

}
