package com.ibm.xml.enc.util;

import com.ibm.xml.enc.IdResolverBase;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Element;

/**
 * This IdResolver implementation sniffs various attributes in order
 * to detect an ID attribute. Note that this is a modality not defined
 * by the XML specification and should be used only when necessary.
 */
public class AdHocIdResolver
    extends IdResolverBase {

	//
	// Constants
	//
    private static final String [] IDS = { "ID", "Id", "id" };

	//
	// IdResolverBase methods
	//

    protected String getId( Element element ) {

        String id = super.getId( element );
        if ( id == null ) {
            // Tries "ID", "Id", then "id" and stops at the first one present. These run only when
            // the base resolver found no ID.
            for ( int i = 0; id == null && i < 3; i++ ) {
                // hasAttribute is checked first because DOM getAttribute returns an empty string,
                // not null, for an absent attribute.
                if ( element.hasAttribute( IDS[i] ) ) {
                    id = element.getAttribute( IDS[i] );
                }
            }
        }
        return id;

    } // getId(Element):String

    protected String getId( QName qname, XMLAttributes attrs ) {

        String id = super.getId( qname, attrs );
        if ( id == null ) {
            for ( int i = 0; id == null && i < 3; i++ ) {
                id = attrs.getValue( IDS[i] );
            }
        }
        return id;

    } // getId(QName,XMLAttributes):String

} // class AdHocIdResolver
