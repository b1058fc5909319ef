/*
 * Translates between the integer codes of the schema model and the tag or keyword strings of XML
 * Schema documents, in both directions. The int overloads turn DerivationCategory, FacetCategory,
 * TopComponentCategory and SchemaComponentCategory codes, and the literal attribute use codes,
 * into text, and they return null when a code has no word. The String overloads go the other way
 * and return -1 on no match, or FacetCategory.UNKNOWN for facets. Each int method has a String
 * counterpart written as its inverse over the same set of values. The TAG_ constants at the end
 * give the spellings both directions share, and every member is static, so there is no state.
 */
package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.DerivationCategory;
import com.ibm.xml.ecm.schema.FacetCategory;
import com.ibm.xml.ecm.schema.SchemaComponentCategory;
import com.ibm.xml.ecm.schema.TopComponentCategory;

public class SchemaTags {

    public final static String copyright = 
        "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2000, 2001, 2002" +
	"    All Rights Reserved. US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Acme Corp.";

    /**
     * Maps the use codes 0, 3 and 4 to "optional", "prohibited" and "required", and any other code
     * gives null. getAttributeUse(String) returns the same three literals, so a change here must
     * be mirrored there.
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
     * Covers five block values: the four DerivationCategory codes and the literal 10 for
     * "substitution". Any other code gives null.
     */
    static public String getBlockSubstitution(int value) {
        switch (value) {
            case DerivationCategory.EXTENSION:
                return "extension";
                
            case DerivationCategory.LIST:
                return "list";
                
            case DerivationCategory.RESTRICTION:
                return "restriction";
                
            case 10:
                return "substitution";

            case DerivationCategory.UNION:
                return "union";
                
            default:
                return null;
        }
    }

    /**
     * Only code 10 is handled here, and every other code goes to getFinal. So LIST and UNION,
     * which getBlockSubstitution would name, come back null, while EXTENSION gives getFinal's
     * "extension".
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
     * Returns the facet element name through the TAG_ constants. For example, PRECISION gives
     * "totalDigits" and SCALE gives "fractionDigits", not names matching the category. Codes with
     * no case give null.
     */
    static public String getFacetName(int value) {
        switch (value) {
            case FacetCategory.MAXINCLUSIVE:
                return TAG_MAXINCLUSIVE;
                
            case FacetCategory.MININCLUSIVE:
                return TAG_MININCLUSIVE;
                
            case FacetCategory.MINEXCLUSIVE:
                return TAG_MINEXCLUSIVE;
               
            case FacetCategory.MAXEXCLUSIVE:
                return TAG_MAXEXCLUSIVE;
            
            case FacetCategory.PATTERN:
                return TAG_PATTERN;
                
            case FacetCategory.ENUMERATION:
                return TAG_ENUMERATION;
                
            case FacetCategory.MAXLENGTH:
                return TAG_MAXLENGTH;
                
            case FacetCategory.MINLENGTH:
                return TAG_MINLENGTH;
                
            case FacetCategory.LENGTH:
                return TAG_LENGTH;
                
            case FacetCategory.PRECISION:
                return TAG_PRECISION;
                
            case FacetCategory.SCALE:
                return TAG_SCALE;
                
            case FacetCategory.WHITESPACE:
                return TAG_WHITESPACE;
                
            default:
                return null;
        }
    }

    /**
     * Only EXTENSION and RESTRICTION have a word here, and LIST, UNION and every other code give
     * null. getBlockSubstitutionForComplexType(int) relies on this as its fallback.
     */
    static public String getFinal(int value) {
        switch (value) {
            case DerivationCategory.EXTENSION:
                return "extension";
                
            case DerivationCategory.RESTRICTION:
                return "restriction";
                
            default:
                return null;
        }
    }

    /**
     * The simple type variant accepts LIST, UNION and RESTRICTION, so EXTENSION gives null here
     * although getFinal names it.
     */
    static public String getFinalForSimpleType(int value) {
        switch (value) {
            case DerivationCategory.LIST:
                return "list";
                
            case DerivationCategory.RESTRICTION:
                return "restriction";
                
            case DerivationCategory.UNION:
                return "union";
                
            default:
                return null;
        }
    }

    /**
     * Names any schema component, top-level or nested, and returns null when neither table knows
     * the code.
     */
    static public final String getSchemaComponentType(int compId) {
        // Top-level components (simple and complex types, elements, attributes,
        // attribute groups, model groups and notations) are resolved first.
        String typeName = getTopComponentTagName(compId);
        // A non-null result means the top-level table matched, and it wins over any case below
        // that has the same value.
        if (typeName != null) {
            return typeName;
        }
        switch (compId) {
            case SchemaComponentCategory.DATATYPESPEC :
                return "datatypeSpec";

            case SchemaComponentCategory.COMPLEXTYPESPEC :
                return "complexTypeSpec";

            case SchemaComponentCategory.EMPTYCONTENTMODEL :
                return "emptyContentModel";

            case SchemaComponentCategory.UNCONSTRAINEDCONTENTMODEL :
                return "unconstrainedContentModel";

            case SchemaComponentCategory.CONTENTMODELWITHELEMENT :
                return "contentModelWithElement";

            // ALLGROUP and RICHGROUP both give "group", and PARTICLEWILDCARD and WILDCARD both
            // give "any". A returned name therefore cannot be mapped back to a single category.
            case SchemaComponentCategory.ALLGROUP :
                return "group";

            case SchemaComponentCategory.RICHGROUP :
                return "group";

            case SchemaComponentCategory.PARTICLEWILDCARD :
                return "any";

            case SchemaComponentCategory.LOCALELEMENTDECL :
                return "elementDecl";

            case SchemaComponentCategory.FACET :
                return "facet";

            case SchemaComponentCategory.DATATYPEREF :
                return "datatypeRef";

            case SchemaComponentCategory.COMPLEXTYPEREF :
                return "complexTypeRef";

            case SchemaComponentCategory.ELEMENTREF :
                return "elementRef";

            case SchemaComponentCategory.MODELGROUPREF :
                return "modelGroupRef";

            case SchemaComponentCategory.ATTRIBUTEGROUPREF :
                return "attributeGroupRef";

            case SchemaComponentCategory.LOCALATTRIBUTEDECL :
                return "attributeDecl";

            case SchemaComponentCategory.ATTRIBUTEWILDCARD :
                return "anyAttribute";

            case SchemaComponentCategory.ATTRIBUTESSPEC :
                return "attributesSpec";

            case SchemaComponentCategory.ANNOTATION :
		return "annotation";

            case SchemaComponentCategory.ATTRIBUTEREF :
		return "attributeRef";
		
            case SchemaComponentCategory.UNIQUE :
		return "unique";
		
            case SchemaComponentCategory.KEY :
		return "key";
		
            case SchemaComponentCategory.KEYREF :
		return "keyref";
		
            case SchemaComponentCategory.WILDCARD :
		return "any";

            case SchemaComponentCategory.APPINFO :
                return "appinfo";

            case SchemaComponentCategory.DOCUMENTATION :
                return "documentation";
                
            case SchemaComponentCategory.XPATHCONTAINER :
                return "xpathContainer";
                
    	    default :
                return null;
        }
    }

    /**
     * Maps the seven top-level categories to tag constants; for example, DATATYPEDEF gives
     * TAG_DATATYPE, whose text is "simpleType". The attribute group, model group and global
     * attribute results share their strings with the matching ref constants, so a tag alone does
     * not tell a definition from a reference.
     */
    static public final String getTopComponentTagName(int compId) {
        switch (compId) {
        case TopComponentCategory.DATATYPEDEF:
            return TAG_DATATYPE;

        case TopComponentCategory.COMPLEXTYPEDEF:
            return TAG_COMPLEXTYPE;

        case TopComponentCategory.ELEMENTDECL:
            return TAG_ELEMENT;

        case TopComponentCategory.ATTRIBUTEGROUPDEF:
            return TAG_ATTRIBUTEGROUPDEF;

        case TopComponentCategory.MODELGROUPDEF:
            return TAG_MODELGROUP;

        case TopComponentCategory.GLOBALATTRIBUTEDECL:
            return TAG_ATTRIBUTEDECL;

        case TopComponentCategory.NOTATIONDECL:
            return TAG_NOTATIONDECL;

        default:
            return null;
        }
    }

    

    /**
     * Inverse of getAttributeUse(int). Matching ignores case, unlike the other string lookups
     * here, so "Required" gives 4. Unknown text gives -1, and a null argument throws
     * NullPointerException because equalsIgnoreCase is called on it.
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
     * Inverse of getBlockSubstitution(int). Matching is exact and case-sensitive, and anything
     * else gives -1. A null argument throws NullPointerException.
     */
    public static int getBlockSubstitution(String blockValueString){
	if (blockValueString.equals("substitution"))
	    return 10;
	else if (blockValueString.equals("restriction"))
	    return DerivationCategory.RESTRICTION;
	else if (blockValueString.equals("extension"))
	    return DerivationCategory.EXTENSION;
	else if (blockValueString.equals("list"))
	    return DerivationCategory.LIST;
	else if (blockValueString.equals("union"))
	    return DerivationCategory.UNION;
	else 
	    return -1;

    }

    /**
     * "substitution" gives 10, and everything else goes to getFinal(String). So "list" and "union"
     * give -1 here, although getBlockSubstitution(String) accepts them.
     */
    public static int getBlockSubstitutionForComplexType(String blockValueString){
        if (blockValueString.equals("substitution"))
	    return 10;
	else return getFinal(blockValueString);
    }

    /**
     * Each test calls equals on the constant, so a null or unknown name falls through to
     * FacetCategory.UNKNOWN instead of throwing. For example, "fractionDigits" returns
     * FacetCategory.SCALE.
     */
    public static int getFacetType(String facetZemTagName){
	    if (SchemaTags.TAG_MAXEXCLUSIVE.equals(facetZemTagName))
		return FacetCategory.MAXEXCLUSIVE;
	    else if (SchemaTags.TAG_MAXINCLUSIVE.equals(facetZemTagName))
		return FacetCategory.MAXINCLUSIVE;
	    else if (SchemaTags.TAG_MININCLUSIVE.equals(facetZemTagName))
		return FacetCategory.MININCLUSIVE; 
	    else if (SchemaTags.TAG_MINEXCLUSIVE.equals(facetZemTagName))
		return FacetCategory.MINEXCLUSIVE;
	    else if (SchemaTags.TAG_ENUMERATION.equals(facetZemTagName))
		return FacetCategory.ENUMERATION;
	    else if (SchemaTags.TAG_PRECISION.equals(facetZemTagName))
		return FacetCategory.PRECISION;
	    else if (SchemaTags.TAG_SCALE.equals(facetZemTagName))
		return FacetCategory.SCALE;
	    else if (SchemaTags.TAG_LENGTH.equals(facetZemTagName))
		return FacetCategory.LENGTH;
	    else if (SchemaTags.TAG_MAXLENGTH.equals(facetZemTagName))
		return FacetCategory.MAXLENGTH; 
	    else if (SchemaTags.TAG_MINLENGTH.equals(facetZemTagName))
		return FacetCategory.MINLENGTH;
	    else if (SchemaTags.TAG_PATTERN.equals(facetZemTagName))
		return FacetCategory.PATTERN;
	    else if (SchemaTags.TAG_WHITESPACE.equals(facetZemTagName))
		return FacetCategory.WHITESPACE;
	    else return FacetCategory.UNKNOWN;
    }

    /**
     * Accepts only "restriction" and "extension", case-sensitively, so "Restriction" or "list"
     * gives -1. A null argument throws NullPointerException.
     */
    public static int getFinal(String value) {
        if (value.equals("restriction"))
    	    return DerivationCategory.RESTRICTION;
        else if (value.equals("extension"))
  	    return DerivationCategory.EXTENSION;
  	else 
  	    return -1;
    }

    /**
     * Accepts "list", "union" and "restriction", and "extension" gives -1 here although
     * getFinal(String) accepts it.
     */
    public static int getFinalForSimpleType(String fromValueString){
	if (fromValueString.equals("list"))
	    return DerivationCategory.LIST;
	else if (fromValueString.equals("union"))
	    return DerivationCategory.UNION;
	else if (fromValueString.equals("restriction"))
	    return DerivationCategory.RESTRICTION;
        else 
	    return -1;

    }

    /**
     * Twelve of the constants from here to TAG_WHITESPACE are the facet names that getFacetName
     * and getFacetType translate, so adding a facet means updating both methods as well.
     */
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
     * Like TAG_PRECISION, this uses the XML spelling ("fractionDigits"), so facet tags must be
     * compared through these constants, not built from the category names.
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
    /**
     * Several constants share one string. These are the attribute group definition and reference,
     * the attribute declaration and reference, the model group definition and reference, and the
     * restriction and extension tags of simple content, complex content and simple types. Only the
     * enclosing element can tell them apart.
     */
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
