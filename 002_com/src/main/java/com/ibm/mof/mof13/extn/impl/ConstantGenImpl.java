package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Constant;
import com.ibm.mof.mof13.ref.RefObject;

/**
 * <p>
 * Constant represents the constants defined in the meta model
 * <em>MOF</em>.
 *
 * The super types for {@code Constant} are:
 * <ul>
 * <li>{@link TypedElementExtnImpl com.ibm.mof.mof13.extn.impl.TypedElementExtnImpl}</li>
 * </ul>
 * The behavior for {@code Constant} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link Constant com.ibm.mof.mof13.Constant}
 * </ul>
 *
 */
public class ConstantGenImpl extends TypedElementExtnImpl implements Constant {
	// basic attributes for Constant

	/**
	 * Attribute including the value of a Constant.
	 *
	 * @see com.ibm.mof.mof13.Constant#setValue
	 * @see com.ibm.mof.mof13.Constant#getValue
	 */
	protected String _value;

	/**
	 * Constructs an instance of Constant.
	 */
	public ConstantGenImpl() {

	}

	/**
	 * Constructs an instance of Constant.
	 */
	public ConstantGenImpl(
		RefObject metaObject,
		String name,
		String annotation,
		String qualifiedName,
		String value) {

		// this() runs first; the setters then store each argument as given.
		this();

		// set basic attributes
		setMetaObject(metaObject);
		setName(name);
		setAnnotation(annotation);
		setQualifiedName(qualifiedName);
		// The value is stored unchecked; null is allowed.
		setValue(value);

	}

	/**
	 * Getter for Value.
	 * @return The String value
	 */
	public String getValue() {
		return _value;
	}

	/**
	 * Set Value.
	 * @param value The String
	 */
	public void setValue(String value) {
		_value = value;
	}
}
