/* Stand-in for the DDE XML editor framework (com.ibm.xwt.dde), which no registry serves: only the members the customizations use. */
package com.ibm.xwt.dde.validation;

/** Base of the framework's build validator, which a plug-in registers by subclassing. */
public class DDEValidator {
	public DDEValidator() {
	}
}
