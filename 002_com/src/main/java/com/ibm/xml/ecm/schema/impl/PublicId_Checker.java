package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.NotationDecl;
import com.ibm.xml.ecm.schema.SchemaException;

import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.ParseException;
import org.apache.xerces.impl.xpath.regex.RegularExpression;

/**
 * A checker which tests that the value of the publicID property of a NotationDecl is legal.
 * That value has to conform to the Public lateral BNF in the XML 1.0 specification.
 *
 * @see NotationDeclImpl
*/
public class PublicId_Checker extends AbstractChecker{
    
    private SchemaException[] exceptions;
    /**
     * Built lazily by getPublicRegex without synchronization, so concurrent first calls may each
     * build an instance.
     */
    private static RegularExpression publicLitrealRegex = null; 
   
    public static CheckType ID = new CheckType("Public checker");
   
    static {
        CheckType.register(ID);
    }
   
    public PublicId_Checker(){}
   
    public PublicId_Checker(NotationDecl decl){
        super(decl);
    }

    /**
     * Executes the checks. Currently always returns false.
     */
    public boolean check(boolean recalculate){     
        // Always false, and exceptions is never set, so getExceptions returns null.
        return false; //REVISIT: Populate.
    }
   
    /**
     * Returns a String that represents the check/ID.
     */
    public CheckType getCheckType(){
        return ID;
    }

    /**
     * Get the cost associated with current checker.
     */
    public int getCost(){
        return 3;
    }

    public SchemaException[] getExceptions(){
        return exceptions;
    }

    /**
     * 
	 * Public Id is matched against the BNF defined at http://www.w3.org/TR/2000/REC-xml-20001006.
	 * The associated expression is:
	 * (\x20|\xD|\xA|[a-zA-Z0-9]|[-\'()+,./:=?;!*#@$_%])*
     * @return RegularExpression - A regular expression which represte the valid Public lateral String.
     */
    public static RegularExpression getPublicRegex(){
    	if (publicLitrealRegex == null){
	    StringBuffer s = new StringBuffer("(");
            // The group is starred, so an empty string matches too.
            s.append("\\x{20}|\\x{D}|\\x{A}|[a-zA-Z0-9]|[-'\\(\\)\\+\\,\\./:=\\?;!\\*#@\\$_%]");
	    s.append(")*");
	    try{
		publicLitrealRegex = new RegularExpression(s.toString());
	    }catch(ParseException pe){
		//impossible.
		throw new RuntimeException("Implementation Error " + pe);
	    }
	}
	return publicLitrealRegex;
    }

    @Override
    public Class getSubjectClass() {
            return NotationDecl.class;
    }
	
	public static void main(String[] args){
		for (int i = 0; i < args.length; i++){
			Match m = new Match();
			// matches can succeed on part of the input; comparing captured text 0 with the whole
			// argument requires a full match.
			System.out.println(args[i] + " matches " + 
				(getPublicRegex().matches(args[i],m) && m.getCapturedText(0).equals(args[i])));
		}
	}

}
