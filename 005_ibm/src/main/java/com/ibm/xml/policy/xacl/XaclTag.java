package com.ibm.xml.policy.xacl;

import org.w3c.dom.Element;

/**
* Abstract class of XACL elements.
*/
public abstract class XaclTag {
	private DOMHandler m_DOMHandler;
	private Element m_Elem;
	private String m_XPath;

	/**
	 * The constructor is package-private, so only classes in this package can subclass XaclTag.
	 */
	XaclTag () { }

	/**
	* Returns a DOMHandler that associated with this object.
	* @return If this object is not associated with any target document then
	* it returns null;
	*/
	public DOMHandler getDOMHandler () {
		return m_DOMHandler;
	} // getDOMHandler

	/**
	 * The handler stays null until a subclass sets it, which is what getDOMHandler reports as "not
	 * associated".
	 */
	protected void setDOMHandler (DOMHandler dh) {
		m_DOMHandler = dh;
	} // setDOMHandler

	public Element getElement () {
		return m_Elem;
	}

	protected void setElement (Element elem) {
		m_Elem = elem;
	}
}
