package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SyntaxErrorException;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ComplexTypeRef;

/**
 * @sample (test cases)
 * <simpleContent>
 *   <extension base="catalogType" />
 *                                              ^
 * </simpleContent>
 */
public class ValueOfBaseAttributeOfSimpleContent_ExtensionIsComplexTypeException
extends SyntaxErrorException {
    //
    // Class Constants
    //
    public static final String copyright =
"Licensed Materials - Property of Example Vendor "
+"(C) Copyright Example Vendor Corp. 2000, 2001, 2002 "
+"   All Rights Reserved. US Government Users "
+"Restricted Rights - Use, duplication or disclosure "
+"restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    //
    // Instance Variables
    //
    
    /** ComplexTypeRef that refers to the complex type definition. */
    private ComplexTypeRef basetypeRef;
    /** Type being derived. */
    private ComplexType type;

    //
    // Constructor
    //
    
    /** This constructor installs only the status parameters.
     * @param type Type being derived.
     * @param basetypeRef ComplexTypeRef that refers to the complex type definition.
     */
    public
    ValueOfBaseAttributeOfSimpleContent_ExtensionIsComplexTypeException
                                             ( ComplexType type,
                                               ComplexTypeRef basetypeRef) {
        // The element name "extension" is passed to the syntax error.
        super( "extension");
        this.type = type;
        this.basetypeRef = basetypeRef;
    }

    //
    // Methods
    //
    
    public ComplexTypeRef getBasetype() {
        return basetypeRef;
    }

    public
    String getMessage(){
        // The base reference must not be null, because its full name is part of the message. The
        // derived type is not included in the message.
        StringBuffer sb = new StringBuffer();
        sb.append( "The value of \"base\" attribute of the element <extension> "
                   +"child of element <simpleContent> must refer to a simple "
                   +"type definition. ");
        sb.append( ( ( getBasetype().getFullName() + " refers to a complex type "
                        + "definition. ")));
        return sb.toString();
    }

    public ComplexType getType() {
        return type;
    }
}
