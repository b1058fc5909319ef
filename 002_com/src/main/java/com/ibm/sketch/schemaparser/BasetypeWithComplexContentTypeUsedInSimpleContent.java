/*
 * Exception reported when a complex type uses simpleContent but its base type's content type does
 * not fit. It keeps the base type, that content type and the derivation method so the message can
 * name them.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SyntaxErrorException;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.DerivationCategory;
import com.ibm.xml.ecm.schema.TypeRef;

public class BasetypeWithComplexContentTypeUsedInSimpleContent extends SyntaxErrorException
{
    public static final String copyright = "Licensed Materials - Property of IBM " +
                                           "(C) Copyright IBM Corp. 2000, 2001, 2002  " +
                                           "  All Rights Reserved. " +
                                           "US Government Users Restricted Rights - " +
                                           "Use, duplication or disclosure restricted by " +
                                           "GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Named in the message; it must be non-null because getMessage calls getQName on it.
     */
    private TypeRef		basetype;
    private ContentType		contentType;
    private int			derivationType;


    public BasetypeWithComplexContentTypeUsedInSimpleContent(String loc, TypeRef base, ContentType content, int derivation)
    {
	super( loc );
	basetype = base;
	contentType = content;
	derivationType = derivation;
    }


    public TypeRef getBasetype()
    { return basetype; }


    /**
     * Chooses the wording from the derivation method: DerivationCategory.RESTRICTION selects the
     * restriction text, and any other value selects the extension text. Both embed the content
     * type's string form and the base type's qualified name.
     */
    public String getMessage()
    {
	StringBuffer comment = new StringBuffer();

	// 0 means derivation by restriction
	if (derivationType == DerivationCategory.RESTRICTION)
	{
	    comment.append( "When <simpleContent> is used and the type is derived by restriction, the content type of the basetype must be a simple type or a mixed content with an emptiable particle. ");
	    comment.append( contentType + " is the " + " content type of the basetype, " + basetype.getQName() + ". It does not correspond to a simple type or a mixed content with an emptiable particle." );
	}

	else
	{
	    comment.append( "When <simpleContent> is used and the type is derived by extension, the content type of the basetype must be a simple type. " );
	    comment .append(contentType + " is the " + " content type of the basetype, " + basetype.getQName() + ". It does not correspond to a simple type." );
	}

	return comment.toString();
    }
}
