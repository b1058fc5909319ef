/* Stand-in for the DDE XML editor framework (com.ibm.xwt.dde), which no registry serves: only the members the customizations use. */
package com.ibm.xwt.dde.customization;

/** A validation result: its text and severity (0 warning, 1 error). */
public class ValidationMessage {
	public static final int WARNING = 0;
	public static final int ERROR = 1;

	private final String message;
	private final int severity;

	public ValidationMessage(String message, int severity) {
		this.message = message;
		this.severity = severity;
	}

	public String getMessage() {
		return message;
	}

	public int getSeverity() {
		return severity;
	}

	@Override
	public String toString() {
		return (severity == ERROR ? "error: " : "warning: ") + message;
	}
}
