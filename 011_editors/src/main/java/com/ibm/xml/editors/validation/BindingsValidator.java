/*
 * Takes all validation behaviour from DDEValidator, adding only a public no-argument constructor.
 */
package com.ibm.xml.editors.validation;

import com.ibm.xwt.dde.validation.DDEValidator;

public class BindingsValidator extends DDEValidator {

	public BindingsValidator() {
		super();
	}

}
