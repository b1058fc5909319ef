/*
 * Reports a reference that cannot be resolved because following it leads around a cycle. The
 * references on the cycle, when supplied, are listed in the message.
 */
package com.ibm.xml.ecm.schema;

public class ReferenceLoopException extends TopComponentNotFoundException {
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+ "(C) Copyright Example Co. 2000, 2001, 2002 "
			+ "   All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Example Co.";
	private Reference[] path;
	
	public ReferenceLoopException (Reference reference, Reference[] path) {
		super(reference, null);
		this.path = path;
	}

	/**
	 * With reference R and path {A, B}, the text is "R is not found due to an infinite loop :\n
	 * A\nB\n"; a null path gives only the first line, without a newline.
	 */
	public String getMessage() {
		Reference reference = this.getReference();
		if (path == null) {
			return reference + " is not found due to an infinite loop :";
		} else {				
			StringBuffer buffer = new StringBuffer();
			buffer.append(reference
					+ " is not found due to an infinite loop :\n ");
			for (int i = 0; i < path.length; i++) {
				buffer.append(path[i] + "\n");
			}
			return buffer.toString();
		}
	}

	public Reference[] getPath() {
		return path;
	}
}
