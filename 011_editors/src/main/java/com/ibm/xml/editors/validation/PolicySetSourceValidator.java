/*
 * Source validator that inherits everything from DDESourceValidator except the identifier it
 * reports.
 */
package com.ibm.xml.editors.validation;

import com.ibm.xwt.dde.validation.DDESourceValidator;

public class PolicySetSourceValidator extends DDESourceValidator {

	/* (non-Javadoc)
	 * @see com.ibm.xwt.dde.validation.DDESourceValidator#getValidatorID()
	 */
	@Override
	public String getValidatorID() {
		// A constant, so every instance reports the same identifier.
		return "com.ibm.xml.editors.core.bindings";
	}

}
