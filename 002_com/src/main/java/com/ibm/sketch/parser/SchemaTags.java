package com.ibm.sketch.parser;

/**
 * Two-way mapping between XML Schema keywords and their integer codes. Each int-to-string switch
 * must stay in step with its string-to-int counterpart, or a value will not survive a round trip.
 */
public class SchemaTags {

    public final static String copyright = 
        "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2000, 2001, 2002" +
	"    All Rights Reserved. US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Acme Corp.";

    /**
     * Codes 0, 3 and 4 map to use values. Any other code returns null, including -1 from the
     * string form.
     */
    static public String getAttributeUse(int value) {
        switch (value) {
            case 0:
                return "optional";
                
            case 3:
                return "prohibited";
                
            case 4:
                return "required";
                
            default:
                return null;
        }
    }

    /**
     * Code 10 is substitution, and the other codes match getFinal and getFinalForSimpleType, so
     * codes mean the same thing across these methods. Unknown codes return null.
     */
    static public String getBlockSubstitution(int value) {
        switch (value) {
            case 1:
                return "extension";
                
            case 2:
                return "list";
                
            case 0:
                return "restriction";
                
            case 10:
                return "substitution";

            case 4:
                return "union";
                
            default:
                return null;
        }
    }

    /**
     * Only substitution, extension and restriction are accepted here. List (2) and union (4) fall
     * through to getFinal and return null.
     */
    static public String getBlockSubstitutionForComplexType(int value) {
        switch (value) {
            case 10:
                return "substitution";
    
    	    default :
                return getFinal(value);
        }
    }

    /**
     * Inverse of getFacetType. Code 0 is never a facet, so getFacetName(0) returns null.
     */
    static public String getFacetName(int value) {
        switch (value) {
            case 1:
                return TAG_MAXINCLUSIVE;
                
            case 2:
                return TAG_MININCLUSIVE;
                
            case 4:
                return TAG_MINEXCLUSIVE;
               
            case 3:
                return TAG_MAXEXCLUSIVE;
            
            case 5:
                return TAG_PATTERN;
                
            case 6:
                return TAG_ENUMERATION;
                
            case 10:
                return TAG_MAXLENGTH;
                
            case 11:
                return TAG_MINLENGTH;
                
            case 7:
                return TAG_LENGTH;
                
            case 8:
                return TAG_PRECISION;
                
            case 9:
                return TAG_SCALE;
                
            case 12:
                return TAG_WHITESPACE;
                
            default:
                return null;
        }
    }

    /**
     * Shares codes 0 and 1 with getBlockSubstitution.
     */
    static public String getFinal(int value) {
        switch (value) {
            case 1:
                return "extension";
                
            case 0:
                return "restriction";
                
            default:
                return null;
        }
    }

    /**
     * Codes 0, 2 and 4 are the same as in getBlockSubstitution. Extension (1) is not accepted
     * here.
     */
    static public String getFinalForSimpleType(int value) {
        switch (value) {
            case 2:
                return "list";
                
            case 0:
                return "restriction";
                
            case 4:
                return "union";
                
            default:
                return null;
        }
    }

    /**
     * Codes 1 to 7 are top-level components and 100 to 126 are nested ones. The ranges must not
     * overlap, because the top-level lookup wins.
     */
    static public final String getSchemaComponentType(int compId) {
        // Top-level components (simple and complex types, elements, attributes,
        // attribute groups, model groups and notations) are resolved first.
        String typeName = getTopComponentTagName(compId);
        if (typeName != null) {
            return typeName;
        }
        switch (compId) {
            case 100 :
                return "datatypeSpec";

            case 101 :
                return "complexTypeSpec";

            case 102 :
                return "emptyContentModel";

            case 103 :
                return "unconstrainedContentModel";

            case 104 :
                return "contentModelWithElement";

            // Codes 105 and 106 both give "group", and 107 and 123 both give "any", so these names
            // cannot be mapped back to a single code.
            case 105 :
                return "group";

            case 106 :
                return "group";

            case 107 :
                return "any";

            case 108 :
                return "elementDecl";

            case 109 :
                return "facet";

            case 110 :
                return "datatypeRef";

            case 111 :
                return "complexTypeRef";

            case 112 :
                return "elementRef";

            case 113 :
                return "modelGroupRef";

            case 114 :
                return "attributeGroupRef";

            case 115 :
                return "attributeDecl";

            case 116 :
                return "anyAttribute";

            case 117 :
                return "attributesSpec";

            case 118 :
		return "annotation";

            case 119 :
		return "attributeRef";
		
            case 120 :
		return "unique";
		
            case 121 :
		return "key";
		
            case 122 :
		return "keyref";
		
            case 123 :
		return "any";

            case 124 :
                return "appinfo";

            case 125 :
                return "documentation";
                
            case 126 :
                return "xpathContainer";
                
    	    default :
                return null;
        }
    }

    /**
     * The attribute group and model group names equal their reference counterparts, so the tag
     * alone does not tell a definition from a reference.
     */
    static public final String getTopComponentTagName(int compId) {
        switch (compId) {
        case 1:
            return TAG_DATATYPE;

        case 2:
            return TAG_COMPLEXTYPE;

        case 3:
            return TAG_ELEMENT;

        case 4:
            return TAG_ATTRIBUTEGROUPDEF;

        case 5:
            return TAG_MODELGROUP;

        case 6:
            return TAG_ATTRIBUTEDECL;

        case 7:
            return TAG_NOTATIONDECL;

        default:
            return null;
        }
    }

    

    /**
     * Only this lookup ignores case; the other string lookups compare exactly. Unknown strings
     * return -1, and a null argument throws NullPointerException.
     */
    public static int getAttributeUse(String attributeUseValueString){
	if (attributeUseValueString.equalsIgnoreCase("required"))
	    return 4;
	else if (attributeUseValueString.equalsIgnoreCase("prohibited"))
	    return 3;
	else if (attributeUseValueString.equalsIgnoreCase("optional"))
	    return 0;
	else 
	    return -1;

    }

    /**
     * Exact, case-sensitive match. Returns -1 for unknown values and throws NullPointerException
     * on null.
     */
    public static int getBlockSubstitution(String blockValueString){
	if (blockValueString.equals("substitution"))
	    return 10;
	else if (blockValueString.equals("restriction"))
	    return 0;
	else if (blockValueString.equals("extension"))
	    return 1;
	else if (blockValueString.equals("list"))
	    return 2;
	else if (blockValueString.equals("union"))
	    return 4;
	else 
	    return -1;

    }

    /**
     * Mirrors the int version, so "list" and "union" give -1 here.
     */
    public static int getBlockSubstitutionForComplexType(String blockValueString){
        if (blockValueString.equals("substitution"))
	    return 10;
	else return getFinal(blockValueString);
    }

    /**
     * Comparing from the constant side means a null tag name returns 0 instead of throwing. Here 0
     * means "not a facet", unlike the -1 used by the other lookups.
     */
    public static int getFacetType(String facetZemTagName){
	    if (SchemaTags.TAG_MAXEXCLUSIVE.equals(facetZemTagName))
		return 3;
	    else if (SchemaTags.TAG_MAXINCLUSIVE.equals(facetZemTagName))
		return 1;
	    else if (SchemaTags.TAG_MININCLUSIVE.equals(facetZemTagName))
		return 2; 
	    else if (SchemaTags.TAG_MINEXCLUSIVE.equals(facetZemTagName))
		return 4;
	    else if (SchemaTags.TAG_ENUMERATION.equals(facetZemTagName))
		return 6;
	    else if (SchemaTags.TAG_PRECISION.equals(facetZemTagName))
		return 8;
	    else if (SchemaTags.TAG_SCALE.equals(facetZemTagName))
		return 9;
	    else if (SchemaTags.TAG_LENGTH.equals(facetZemTagName))
		return 7;
	    else if (SchemaTags.TAG_MAXLENGTH.equals(facetZemTagName))
		return 10; 
	    else if (SchemaTags.TAG_MINLENGTH.equals(facetZemTagName))
		return 11;
	    else if (SchemaTags.TAG_PATTERN.equals(facetZemTagName))
		return 5;
	    else if (SchemaTags.TAG_WHITESPACE.equals(facetZemTagName))
		return 12;
	    else return 0;
    }

    /**
     * Returns -1 for anything but the two exact strings; null throws NullPointerException.
     */
    public static int getFinal(String value) {
        if (value.equals("restriction"))
    	    return 0;
        else if (value.equals("extension"))
  	    return 1;
  	else 
  	    return -1;
    }

    /**
     * Exact match. "extension" is not accepted and gives -1, like any unknown value.
     */
    public static int getFinalForSimpleType(String fromValueString){
	if (fromValueString.equals("list"))
	    return 2;
	else if (fromValueString.equals("union"))
	    return 4;
	else if (fromValueString.equals("restriction"))
	    return 0;
        else 
	    return -1;

    }

    final static public String TAG_LENGTH = "length";
    //constant for length from the SimpleType
    final static public String TAG_MAXLENGTH = "maxLength";
    //constant for maxlength from the SimpleType def
    final static public String TAG_MINLENGTH = "minLength";
    //constant for minlength from the SimpleType def
    final static public String TAG_ENUMERATION = "enumeration";
    //constant for enumerations from the SimpleType def
    final static public String TAG_MININCLUSIVE = "minInclusive";
    //constant for mininclusive from the SimpleType def
    final static public String TAG_MINEXCLUSIVE = "minExclusive";
    //constant for minexclusive from the SimpleType def
    final static public String TAG_MAXINCLUSIVE = "maxInclusive";
    //constant for maxinclusive from the SimpleType def
    final static public String TAG_MAXEXCLUSIVE = "maxExclusive";
    //constant for maxexclusive from the SimpleType def
    final static public String TAG_PATTERN = "pattern";
    //constant for pattern from the SimpleType def
    final static public String TAG_PRECISION = "totalDigits";
    //constant for precision (totaldigits) from the SimpleType def
    final static public String TAG_REDEFINE = "redefine";
    /**
     * These constant names differ from their XML names: precision is totalDigits and scale is
     * fractionDigits.
     */
    final static public String TAG_SCALE = "fractionDigits";
    final static public String TAG_DURATION = "duration";
    final static public String TAG_WHITESPACE = "whiteSpace";
    final static public String TAG_SCHEMA = "schema";
    final static public String TAG_DATATYPE = "simpleType";
    final static public String TAG_BASETYPE = "basetype";
    final static public String TAG_COMPLEXTYPE = "complexType";
    final static public String TAG_ELEMENT = "element";
    final static public String TAG_ATTRIBUTEDECL = "attribute";
    final static public String TAG_ATTRIBUTEGROUPDEF = "attributeGroup";
    final static public String TAG_ATTRIBUTEGROUPREF = "attributeGroup";
    final static public String TAG_ATTRIBUTEREF = "attribute";
    final static public String TAG_MODELGROUP = "group";
    final static public String TAG_MODELGROUPREF = "group";
    final static public String TAG_ALLGROUP = "all";
    final static public String TAG_SEQUENCEGROUP = "sequence";
    final static public String TAG_CHOICEGROUP = "choice";
    final static public String TAG_ATTRIBUTEWILDCARD = "anyAttribute";
    final static public String TAG_WILDCARD = "any";
    final static public String TAG_UNIQUE = "unique";
    final static public String TAG_KEY = "key";
    final static public String TAG_KEYREF = "keyref";
    final static public String TAG_ANNOTATION="annotation";
    final static public String TAG_DOCUMENTATION="documentation";
    final static public String TAG_APPINFO="appinfo";
    final static public String TAG_NOTATIONDECL="notation";
    final static public String TAG_SIMPLECONTENT="simpleContent";
    /**
     * "restriction", "extension", "union" and "list" are shared by several constants, so the
     * parent element is needed to tell them apart.
     */
    final static public String TAG_SIMPLECONTENT_RESTRICTION="restriction";
    final static public String TAG_SIMPLECONTENT_EXTENSION="extension";
    final static public String TAG_COMPLEXCONTENT="complexContent";
    final static public String TAG_COMPLEXCONTENT_RESTRICTION="restriction";
    final static public String TAG_COMPLEXCONTENT_EXTENSION="extension";
    final static public String TAG_SIMPLETYPE_RESTRICTION="restriction";
    final static public String TAG_SIMPLETYPE_UNION="union";
    final static public String TAG_SIMPLETYPE_LIST="list";
    final static public String TAG_SELECTOR="selector";
    final static public String TAG_FIELD="field";
    final static public String TAG_INFO="info";
}
