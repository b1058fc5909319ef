package com.ibm.sketch.parser;

import org.xml.sax.Locator;

/**
 * <code>ElementItemHeader</code> is used to represent the element information
 * in DOMTree. The tag name, local name, line and column are used to compare
 * objects.
 */
public class ElementItemHeader implements Comparable {

	public static final String copyright =
		"Licensed Materials - Property of Acme "+
		"(C) Copyright Acme Corp. 2000, 2001, 2002"+
		"    All Rights Reserved."+
		" US Government Users Restricted Rights"+
		" - Use, duplication or disclosure restricted by"+
		" GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * The qualiifed name
	 */
	private String tagName;
	/**
	 * The local name.
	 */
	private String NCName;

	/**
	 * The column
	 */
	private int column;

	/**
	 * The line
	 */
	private int line;

	
	/**
	 * Constructs the <code>ElementItemHeader</code>
	 * @param tagName  The tag name
	 * @param NCName The local name.
	 * @param line The line number
	 * @param column The column number.
	 */
	public ElementItemHeader(String tagName,
		String NCName,
		int line,
		int column) {
		this.tagName = tagName;
		// A null local name is stored as "", so the comparison string never holds null for it.
		this.NCName = NCName == null ? "" : NCName;

		this.column = column;
		this.line = line;
	}

	/**
	 * Constructs the <code>ElementItemHeader</code>
	 * @param tagName  The tag name
	 * @param NCName The local name
	 * @param locator The locator for this element
	 */
	public ElementItemHeader(String tagName, String NCName, Locator locator) {
		this.tagName = tagName;
		this.NCName = NCName == null ? "" : NCName;
		// Line and column are read once here, so later moves of the locator do not change this
		// header.
		column = locator.getColumnNumber();
		line = locator.getLineNumber();
	}

	/**
	 * Compares an object to this object.
	 * @param objectToBeCompared The object to be compared. It must be of class
	 * <code>ElementItemHeader</code>.
	 * @return a negative number if this object is less than objectToBeCompared,
	 *            0 if they are equal,
	 *            a positive number otherwise.
	 */
	public int compareTo(Object objectToBeCompared) {
		ElementItemHeader elementItemHeaderToBeCompared =
			(ElementItemHeader) objectToBeCompared;
		// Compares the text "tagName:NCName:line:column", so numbers sort as text: "a:a:10:1"
		// comes before "a:a:9:1". Any other class throws ClassCastException.
		return toString(this).compareTo(
			toString(elementItemHeaderToBeCompared));
	}

	/**
	 * Check if two objects are equal. We just want to know if the
	 * object is of instanceof ElementItemHeader and if the two objects' 
	 * tag name, local name, line and column are equal.
	 * Note: we should override hashCode() when equals() is overriden.
	 * See the comment for method equals() defined in Object.
	 * @param object Another object to be compared
	 * @return true if this object equals to the other.
	 */
	public boolean equals(Object object) {
		// Equal exactly when the four-part strings match. This keeps equals consistent with
		// compareTo and hashCode.
		if (!(object instanceof ElementItemHeader)) {
			return false;
		}

		return 0 == compareTo((ElementItemHeader) object);
	}

	/**
	 *@return the column
	 */
	public int getColumnNumber(){
		return column;
	}
	/**
	 * @return the line
	 */
	public int getLineNumber(){
		return line;
	}

	/**
	 * @return the local name
	 */
	public String getNCName(){
		return NCName;
	}
	/**
	 * @return the tag name
	 */
	public String getTagName(){
		return tagName;
	}
	/**
	 * Returns a hash code for this <code>ElementItemHeader</code>
	 * @return  a hash code for this <code>ElementItemHeader</code>.
	 */
	public int hashCode() {
		// Hashes the same text compareTo compares, so equal headers share a hash code.
		return new String(
			tagName + ":" + NCName + ":" + line + ":" + column)
			.hashCode();
	}

	/**
	 * Returns a string representation for an <code>ElementItemHeader</code>.
	 * @param elementItemHeader The <code>ElementItemHeader</code> to be converted
	 * @return A string representation
	 */
	private static String toString(ElementItemHeader elementItemHeader) {
		return elementItemHeader.tagName
			+ ":"
			+ elementItemHeader.NCName
			+ ":"
			+ elementItemHeader.line
			+ ":"
			+ elementItemHeader.column;
	}
}
