/*
 * Handles pattern facets, whose values are regular expressions. convertToAppropriatedObject parses
 * each pattern on its own and then joins them with "|" into one Xerces RegularExpression. getValue
 * reuses the object already held by a FacetImpl, or rebuilds it from the facet's strings. validate
 * matches a trimmed value against that expression. isEqual compares the pattern lists as sets, and
 * inOrder accepts every pair.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidRegularExpressionException;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.RegularExpressionNotMatchedException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.Type;

import java.util.Arrays;
import java.util.TreeSet;

import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.ParseException;
import org.apache.xerces.impl.xpath.regex.RegularExpression;

/**
 * This strategy object handles a pattern or more generally strings depicting
 * a regular expression.
 */
public class PatternStringFacetStrategy extends FacetStrategy
{
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	PatternStringFacetStrategy()
	{
		super();
	}
	SchemaException[] compatibleWithOtherFacet(final Type newType,final  Facet newValue,final  Facet oldValue,final  boolean lazy)
	{
		SchemaException tmpCompatible[] = null;
		// Facets whose type is not 5 are not checked here; returning null means no incompatibility
		// is reported.
		if(newValue.getFacetType()!=5)
		{
			return null;
		}
		// Any incompatibility found by the superclass is returned as is, before the simple-type
		// tests run.
		tmpCompatible = super.compatibleWithOtherFacet(newType,newValue,oldValue,lazy);
		if (tmpCompatible != null)
		{
			return tmpCompatible;
		}
		if (!newType.isSimpleType())
		{
			return null;
		}
		SimpleType smplType = (SimpleType) newType;
		try
		{
			if (smplType.getVariety() != 0)
			{
				return null;
			}
			if (((RegularExpression)newValue.getValueAsObject()) == null)
			{
				return null;
			}
		}
		catch( DatatypeFormatException dataFormatErr)
		{
			// Lookup failures are printed only in debug mode; the method then falls through and
			// returns null.
			if(Debug.DEBUG) dataFormatErr.printStackTrace(System.err);
		}
		catch( InvalidStateException ISE)
		{
			if(Debug.DEBUG) ISE.printStackTrace(System.err);
		}
		catch (ReferenceResolutionException rsrlExcp)
		{
			if(Debug.DEBUG) rsrlExcp.printStackTrace(System.err);		
		}
		catch( ClassCastException CCE)
		{
			if(Debug.DEBUG) CCE.printStackTrace(System.err);
		}
		catch ( NullPointerException NPE)
		{
			if(Debug.DEBUG) NPE.printStackTrace(System.err);
		}
		return null;
	}
	Object convertToAppropriatedObject(String[] facetValue) throws DatatypeFormatException
	{
		StringBuffer tmpBuf = new StringBuffer();
		// Each pattern is parsed alone so that an error names the pattern at fault. For example,
		// {"a", "b+"} builds "a|b+". An empty array builds an empty expression.
		for (int i = 0; i < facetValue.length; i++)
		{
			try
			{
				// parsed only to reject an invalid single pattern
				new RegularExpression(facetValue[i], "X"); //$NON-NLS-1$
				if (i > 0)
					tmpBuf.append("|"+facetValue[i]); //$NON-NLS-1$
				else
					tmpBuf.append(facetValue[i]);
			}
			catch (ParseException pe)
			{
				throw new InvalidRegularExpressionException(facetValue[i], pe);
			}
		}
		try
		{
			// Every piece has already parsed, so a failure here becomes a RuntimeException rather
			// than a datatype error.
			return new RegularExpression(tmpBuf.toString(), "X"); //$NON-NLS-1$
		}
		catch (ParseException pe)
		{
			throw new RuntimeException("Implementation Error : " + pe.getMessage()); //$NON-NLS-1$
		}
	}
	protected RegularExpression getValue(Facet facet) throws ClassCastException, DatatypeFormatException, InvalidStateException
	{
		RegularExpression tmpRet = null;
		// A FacetImpl may already hold the compiled expression; any other facet, or a null cached
		// value, is compiled again from its strings on each call.
		if (facet instanceof FacetImpl)
		{
			tmpRet = (RegularExpression) ((FacetImpl) facet).getValueAsObject();
		}
		if (tmpRet == null)
		{
			tmpRet = (RegularExpression) convertToAppropriatedObject(facet.getValuesAsString());
		}
		return tmpRet;
	}
	/**
	 * Patterns have no order between versions, so any older/newer pair is accepted.
	 */
	boolean inOrder(Facet olderVersion,Facet newerVersion){return true;}
	boolean isEqual(Facet lhs,Facet rhs)
	{
		String[] lhsString, rhsString;
		lhsString = lhs.getValuesAsString();
		rhsString = rhs.getValuesAsString();
		// Two null lists count as equal; a null list on only one side makes the facets unequal.
		if (lhsString == null)
			return (rhsString == null);
		if (rhsString == null)
			return (lhsString == null);

		// Sorted sets ignore order and duplicates, so {"a", "b"} equals {"b", "a", "a"}.
		TreeSet lhsStringTable = new TreeSet();
		TreeSet rhsStringTable = new TreeSet();
		lhsStringTable.addAll(Arrays.asList(lhsString));
		rhsStringTable.addAll(Arrays.asList(rhsString));
		return lhsStringTable.equals(rhsStringTable);

	}

	/**
	 * Standalone demonstration: it compiles sample patterns and prints whether a name-like pattern
	 * fully matches a sample string.
	 */
	public static void main(String[] args) throws Exception
	{
		String tabExprReg[] = { "(\\d{3}-)?\\d{3}-\\d{4}","222-333444-96636", "999-999-555589", "122-55d-5ddh", "2333-555-4444", "333-444-5555" };
		new RegularExpression(tabExprReg[0]);

		RegularExpression rExp = new RegularExpression("[\\i-[:]][\\c-[:]]*");
		Match m = new Match();
		String x = ":::::21lkj:coucou";
		System.out.println (rExp.matches (":::::21lkj:coucou", m) && m.getCapturedText(0).equals(x));
	}
	/**
	 * Joins the facet's patterns with "|" in the same way as convertToAppropriatedObject, but
	 * without parsing them. Returns null when the facet has no values.
	 */
	private String patternAsString( Facet currentFacet)
	{
		String[] tmpStrTab = currentFacet.getValuesAsString();
		StringBuffer strBuffReg = new StringBuffer();

		if (tmpStrTab == null)
			return null;

		for (int i = 0; i < tmpStrTab.length; i++)
		{
			if (i > 0)
				strBuffReg.append("|");
			strBuffReg.append(tmpStrTab[i]);
		}

		return strBuffReg.toString();
	}
	boolean validate(Facet facetPattern,String valueToBeTested)
	{
		// Passing null means a failed match returns false without recording exception details.
		return this.validate(facetPattern,valueToBeTested, null);
	}
	boolean validate(Facet facetPattern,String valueToBeTested,DatatypeFormatException[] wrongParam)
	{
		try
		{
			Match m = new Match();
			RegularExpression regEx = this.getValue(facetPattern);
			// Besides matches() succeeding, captured group 0 must equal the whole trimmed value.
			// For example, pattern "a+" against " aa " trims to "aa", captures "aa", and succeeds.
			if ((regEx.matches(valueToBeTested.trim(), m)) && (m.getCapturedText(0).equals(valueToBeTested.trim())))
			{
				return true;
			}
			else
			{
				if ((wrongParam != null)&&(wrongParam.length>0))
				{
					// Only slot 0 of the caller's array is filled, and it names the facet's first
					// pattern string.
					wrongParam[0] = new RegularExpressionNotMatchedException(regEx, facetPattern.getValuesAsString()[0], m, valueToBeTested.trim());
				}
				return false;
			}
		}
		catch (DatatypeFormatException dts)
		{
			// Conversion, cast or state errors are printed only in debug mode, and the value is
			// then treated as not matching.
			if(Debug.DEBUG) dts.printStackTrace();
		}
		catch (java.lang.ClassCastException cce)
		{
			if(Debug.DEBUG) cce.printStackTrace();
		}
		catch (com.ibm.xml.ecm.schema.InvalidStateException ick) {
			if(Debug.DEBUG) ick.printStackTrace();
		}

		return false;
	}


}
