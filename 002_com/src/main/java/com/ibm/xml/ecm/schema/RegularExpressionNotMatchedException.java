/*
 * Reports a string that fails to match a pattern's regular expression, using Xerces regex objects.
 * The expression's source text is kept so the message can quote it.
 */
package com.ibm.xml.ecm.schema;

import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.RegularExpression;

public class RegularExpressionNotMatchedException extends
		DatatypeFormatException {
	private RegularExpression regex;
	private Match match;
	private String regexAsString;

	public RegularExpressionNotMatchedException(RegularExpression regex,
			String regexAsString, Match match, String invalidString) {
		super(null, invalidString);
		this.regex = regex;
		this.match = match;
		this.regexAsString = regexAsString;
	}

	public RegularExpressionNotMatchedException(RegularExpression regex,
			String regexAsString, Match match, String invalidString,
			int fragmentLength) {
		super(null, invalidString, fragmentLength);
		this.regex = regex;
		this.match = match;
		this.regexAsString = regexAsString;
	}

	/**
	 * For invalid string "ab" and expression "[0-9]+", the text is the quoted "ab", then
	 * printContext() output, then " does not match the regular expression" with "[0-9]+" quoted
	 * and a final period.
	 */
	public String getMessage() {
		return "\"" + this.getInvalidString() + "\"" + printContext()
				+ " does not match the regular expression \"" + regexAsString
				+ "\".";
	}
}
