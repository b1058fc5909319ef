/*
 * Parses multiplicity strings such as "1", "*" or "0..n{ordered}" into the bounds inherited from
 * MultiplicityTypeGenImpl, with UNBOUNDED marking an open bound. equals and toString work on the
 * printed bounds, and isMany and isSingle classify the upper bound.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.MultiplicityType;
import com.ibm.mof.mof13.extn.MultiplicityTypeExtn;

public class MultiplicityTypeExtnImpl extends MultiplicityTypeGenImpl implements MultiplicityTypeExtn {

	/**
	 * Marker for an open bound; lowerString and upperString print it as "*".
	 */
	public static int UNBOUNDED = -99;

	/**
	 * Both are parsed when the class loads: single prints as 1..1 and many as 0..*.
	 */
	public static MultiplicityType single = new MultiplicityTypeExtnImpl("1");
	public static MultiplicityType many = new MultiplicityTypeExtnImpl("*");

	protected static final String ORDERED= "{ordered}";

public MultiplicityTypeExtnImpl() {
	super();
}
public MultiplicityTypeExtnImpl(String s) {
	initializeFromString(s);
}
public boolean equals(Object obj) {
	if (obj instanceof MultiplicityTypeExtnImpl) {
		MultiplicityTypeExtnImpl multiplicityType = (MultiplicityTypeExtnImpl) obj;
		// Only the bounds are compared; the ordered and unique flags play no part.
		return ((upperString()).equals(multiplicityType.upperString()) &&
				lowerString().equals(multiplicityType.lowerString()));
	} 
	else
		return false;
}
public void initializeFromString(String s) {
	// The first character is the lower bound, and the last character before any {ordered} suffix
	// is the upper; for "1..n{ordered}" the upper starts at index 13-9-1=3, giving "n". An empty
	// string throws here.
	String lower = s.substring(0,1);
	String upper;
	if (!s.endsWith(ORDERED)) {
		upper = s.substring(s.length()-1,s.length());
	} else {
		upper = s.substring(s.length() - ORDERED.length()-1, s.length()- ORDERED.length());
		_isOrdered = true;
	}
	// A lower bound of * or n becomes 0, never UNBOUNDED; any other character must be a digit or
	// parseInt throws.
	if (lower.equals("*") || lower.equals("n"))
		_lower = 0;
	else
		_lower = Integer.parseInt(lower);
	if (upper.equals("*") || upper.equals("n"))
		_upper = UNBOUNDED;
	else
		_upper = Integer.parseInt(upper);
}
public boolean isMany() {
	// An upper bound of 0 or 1 counts as single.
	return (_upper == UNBOUNDED || _upper > 1);
}
public void isOrdered(boolean aBoolean) {
	_isOrdered = aBoolean;
}
public boolean isSingle() {
	return !isMany();
}
public String lowerString() {
	return _lower == UNBOUNDED ? "*" :
			String.valueOf(_lower);
}
public String toString() {
	String answer = lowerString() + ".." + upperString();
	if (isOrdered())
		answer += ORDERED;
	return answer;
}
public String upperString() {
	return _upper == UNBOUNDED ? "*" :
		   String.valueOf(_upper);
}
}
