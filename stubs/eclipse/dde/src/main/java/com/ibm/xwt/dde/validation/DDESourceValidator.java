/* Stand-in for the DDE XML editor framework (com.ibm.xwt.dde), which no registry serves: only the members the customizations use. */
package com.ibm.xwt.dde.validation;

/** Base of the framework's source (as-you-type) validator; subclasses name the validator they run as. */
public class DDESourceValidator {
	public DDESourceValidator() {
	}

	public String getValidatorID() {
		return getClass().getName();
	}
}
