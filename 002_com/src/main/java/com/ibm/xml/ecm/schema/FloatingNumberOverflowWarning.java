package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.impl.BuiltInDatatypeFactory;

/**
 * This is a warning that occurs when a string parsed as the builtin datatype float or double
 * is beyond the range of that datatype. The value is mapped to INF or -INF.
 */
public class FloatingNumberOverflowWarning extends DatatypeFormatException {
  
	private boolean isDouble;

	public FloatingNumberOverflowWarning(String invalidString, boolean isDouble) {
		// The reported datatype follows isDouble: the built-in double when true, float otherwise.
		super(isDouble ? BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("double") : BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("float"), invalidString);
		this.isDouble = isDouble;
		// 1 marks this exception as a warning
		setSchemaExceptionType(1);
	}
    public FloatingNumberOverflowWarning(String invalidString, boolean isDouble, int nthWord)
    {
    	super(isDouble ? BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("double") : BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("float"), invalidString, nthWord);
		this.isDouble = isDouble;
		setSchemaExceptionType(1);

    }
    public String getMessage() {
	    
		// Float.MAX_VALUE is widened to double, so the message prints 3.4028234663852886E38 for
		// float and 1.7976931348623157E308 for double.
		double max = isDouble ? Double.MAX_VALUE : Float.MAX_VALUE;
		// The sign comes from the first non-blank character. The invalid string must have at least
		// one, or substring throws StringIndexOutOfBoundsException.
		boolean positive = !(getInvalidString().trim().substring(0,1).equals("-"));
		String s = positive ? "\""  + getInvalidString() + "\""+ printContext() + " is greater than " + max+"." :
								"\""  + getInvalidString() + "\""+ printContext() + " is less than -" + max+".";
		s += " It will be mapped to "+ (positive ? "" : "-")+"INF.";
		return s;
	}
}
