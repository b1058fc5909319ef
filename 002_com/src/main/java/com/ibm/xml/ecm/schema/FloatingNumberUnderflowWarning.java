package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.impl.BuiltInDatatypeFactory;

/**
 * Represents a warning due to the limitation of precision of a floating number datatype.
 *
 */
public class FloatingNumberUnderflowWarning
	extends DatatypeFormatException
{
	/**
	 * Chooses both the datatype handed to the superclass and the minimum quoted by getMessage.
	 */
	private boolean isDouble;

	/**
	 * Creates a <code>FloatingNumberUnderflowWarning</code>
	 *
	 * @param invalidString   The erroneous string input.
	 * @param isDouble        Boolean value whether the source datatype
	 *                        is <code>double</code>. If not, then the source datatype
	 *                        is <code>float</code>
	 */
	public FloatingNumberUnderflowWarning(String invalidString, boolean isDouble)
	{
		super((isDouble ? 
				BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("double") :
				BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("float")), invalidString);

		this.isDouble = isDouble;
		// Same type code as ImportWithoutPrefixException sets.
		setSchemaExceptionType(1);
	}

	/**
	 * Creates a <code>FloatingNumberUnderflowWarning</code>
	 *
	 * @param invalidString   The erroneous string input.
	 * @param isDouble        Boolean value whether the source datatype
	 *                        is <code>double</code>. If not, then the source datatype
	 *                        is <code>float</code>
	 * @param context         The context of occurrence.
	 */
	public FloatingNumberUnderflowWarning(String invalidString, boolean isDouble, int context)
	{
		super((isDouble ? 
				BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("double") :
				BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("float")), invalidString, context);

		this.isDouble = isDouble;
		setSchemaExceptionType(1);
	}

	public String getMessage()
	{
		// Float.MIN_VALUE is widened to double, so float messages quote 1.401298464324817E-45 and
		// double messages quote 4.9E-324.
		double minVal = ( isDouble ? Double.MIN_VALUE : Float.MIN_VALUE );
		// The sign is read from the first character after trimming, so the input needs at least
		// one non-blank character; an empty or all-blank string makes substring throw.
		boolean isNegative = getInvalidString().trim().substring(0, 1).equals("-");
		// For a double "-1e-400" this reads "1e-400" ... is smaller than 4.9E-324, notes the value
		// is negative, and ends "mapped to -0". Positive input is quoted untrimmed and ends
		// "mapped to 0".
		String message = "\""+ 
			( isNegative ? getInvalidString().trim().substring(1)+"\"" : getInvalidString()+"\"") +
			printContext() +
			( isNegative ? " is smaller than "+minVal+". Because the given value, "+"\""+getInvalidString()+"\" is negative," : " is less than "+minVal+",") +
			" it will be mapped to "+
			( isNegative ? "-" : "")+"0";

		return message;
	}

}
