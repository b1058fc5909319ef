/*
 * Implements the rules for facets of type 8: it parses the facet value into a positive Integer,
 * compares two such facets, checks the facet against a type 9 facet, and tests a literal's total
 * digit count against the limit. getValue supplies the Integer used for comparison and validation.
 * It takes the stored object when there is one and otherwise parses the facet's strings through
 * convertToAppropriatedObject. Parse, state, cast and null failures are caught and printed only
 * when Debug.DEBUG is set, and the methods then report no conflict or false.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FacetConstraintException;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;

/**
 * Strategy for the 'precision' facet. The datum given in the facet must be
 * an Integer and a positive integer.
 */
public class PrecisionFacetStrategy extends FacetStrategy {
	SchemaException[] compatibleWithOtherFacet(Type type, Facet facet,
            Facet otherFacet, boolean reversed){

        // Facets of any other type get null from here, so no conflict is reported for them.
        if (facet.getFacetType() != 8){
            return null;
        }
        // The superclass checks run first, and anything they report is returned without the type 9
        // comparison.
        SchemaException[] ex = super.compatibleWithOtherFacet(type, facet, otherFacet, reversed);
        if (ex != null) return ex;
        
        Integer value;
        try {
            value = (Integer) facet.getValueAsObject();
            switch (otherFacet.getFacetType()){
                case 9:
                    {
                        Comparable tmp = (Comparable) otherFacet.getValueAsObject();
                        // For example, precision 5 against a type 9 value of 7 gives a compareTo
                        // result below zero, so one FacetConstraintException is returned with the
                        // reversed flag flipped. If the other value is not an Integer, compareTo
                        // throws ClassCastException, which is caught below.
                        if (value != null &&
                            tmp != null &&
                            ((Comparable)value).compareTo(tmp) < 0) {
                            return new SchemaException[] {
                                new FacetConstraintException(
                                 type, facet, otherFacet, 
                                 !reversed, "less than")};
                        }
                        break;
                    }   
                default:;
            } 
        }
        catch(DatatypeFormatException e){
            if (Debug.DEBUG) e.printStackTrace(System.err);
        }
        catch(InvalidStateException e){
            if (Debug.DEBUG) e.printStackTrace(System.err);            
        }
        catch(ClassCastException cce){
            if (Debug.DEBUG) cce.printStackTrace(System.err);            
        }
        // This line is reached both when no conflict is found and after any caught failure.
        return null;
    }

	Object convertToAppropriatedObject(String[] values)
		throws DatatypeFormatException {
		try {
			// Only the first string is read, and trimming lets " 3 " parse to 3.
			Integer retInt = new Integer(values[0].trim());
			// Zero and negative numbers are rejected the same way a non-numeric string is. Both
			// throw with the positiveInteger datatype and facet type 8.
			if (retInt.intValue() <= 0) {
				throw new DatatypeFormatException(
					BuiltInDatatypeFactory.getInstance().getBuiltInDatatype(
						"positiveInteger"),
					values[0],
					8);
			}
			return retInt;

		} catch (NumberFormatException nfe) {
			if (Debug.DEBUG)
				nfe.printStackTrace(System.err);

			throw new DatatypeFormatException(
				BuiltInDatatypeFactory.getInstance().getBuiltInDatatype(
					"positiveInteger"),
				values[0],
				8);
		}

	}
	
	 protected Integer getValue(Facet facet)
	                 throws ClassCastException,
	                        DatatypeFormatException,
	                        InvalidStateException {	                                  
	        Integer value = null;

	        if (facet instanceof FacetImpl) {        
	            value = (Integer) ((FacetImpl) facet).getValueAsObject();
	        }
	        
	        // A FacetImpl with no stored object, or any other Facet implementation, falls back to
	        // parsing its string values.
	        if (value == null) {
	            value = (Integer) convertToAppropriatedObject(facet.getValuesAsString());
	        }  
	        
	        return value;        
	    }
	    
	    boolean inOrder(Facet smaller, Facet bigger) {        
	        try {
	            // A null facet yields false rather than an exception. Equal values count as in
	            // order, so 4 and 4 return true.
	            return smaller != null && bigger != null &&
	                  getValue(smaller).compareTo(getValue(bigger)) <= 0;
	        }
	        catch(InvalidStateException ise){
	            if (Debug.DEBUG) ise.printStackTrace();            
	        }
	        catch(DatatypeFormatException dfe){
	            if (Debug.DEBUG) dfe.printStackTrace();
	        }
	        catch(ClassCastException cce){
	            if (Debug.DEBUG) cce.printStackTrace();            
	        }
	        catch(NullPointerException npe){
	            if (Debug.DEBUG) npe.printStackTrace();
	        }
	        // This line is reached only after one of the caught exceptions.
	        return false;
	    }
	
		boolean isEqual(Facet facet, Facet other){
			try { 
				return facet != null && other != null &&
					getValue(facet).compareTo(getValue(other)) == 0;		
			}
			catch(InvalidStateException ise){
			    if (Debug.DEBUG) ise.printStackTrace();            
			}
			catch(DatatypeFormatException dfe){
			    if (Debug.DEBUG) dfe.printStackTrace();
			}
			catch(ClassCastException cce){
				if (Debug.DEBUG) cce.printStackTrace();            
			}
			catch(NullPointerException npe){
				if (Debug.DEBUG) npe.printStackTrace();
			}
			return false;
		}
			
	    /**
	     * @return true if the number of digits of <i>value</i> is at most the
	     * value of the specified <i>facet</i>
	     */
	    boolean validate(Facet facet, String value)
	    {
	      try {
			  // A literal whose total digit count is 4 fails against precision 3, because 4 <= 3
			  // is false.
			  return facet != null && value!= null &&
				  new DecimalLiteral(value).getTotalDigit() <= 
			  		getValue(facet).intValue();
		  }
		  catch(InvalidStateException ise){
			  if (Debug.DEBUG) ise.printStackTrace();            
		  }
		  catch(DatatypeFormatException dfe){
			  if (Debug.DEBUG) dfe.printStackTrace();
		  }
		  catch(ClassCastException cce){
			  if (Debug.DEBUG) cce.printStackTrace();            
		  }
		  catch(NullPointerException npe){
			  if (Debug.DEBUG) npe.printStackTrace();
		  }
		  return false;
	  	  
	    }

}
