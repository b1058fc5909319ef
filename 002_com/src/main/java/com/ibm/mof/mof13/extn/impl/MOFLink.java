/*
 * getObject follows an XMIReference to its target. serializeAsSetting writes the linked object
 * only from the primary end, nested in full when the link is composite and as a reference
 * otherwise.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.XMIReference;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.XMISerializer;

public class MOFLink
  extends MOFAttributeSetting
{
  public Object getObject()
  {
    // A stored XMIReference is resolved here on each call, and any other object is returned as it
    // is.
    if ( object instanceof  XMIReference) {
      return ((XMIReference)object).getTarget();
    } else {
      return object;
    }
  }

  public void serializeAsSetting( XMISerializer s, Object serializeUserData)
  {
    // A setting that belongs to a different document than the serializer writes nothing.
    if (getXMIDocument() == s.getXMIDocument()) {
      RefObjectExtnImpl obje = (RefObjectExtnImpl) primGetObject();
      if ( obje == null ) {
	super.serializeAsSetting(s,serializeUserData);
      } else {
	LinkHelperImpl lhi = (LinkHelperImpl) ((Helpee)(MOFLink.this.getMetaObject())).getHelper();
	// Ends that are not primary write nothing.
	if (lhi.isPrimary()) {
	  Object svalue = s.serializeAttribute(MOFLink.this.getMetaObject().getName(), serializeUserData);
	  // The attribute element is already written at this point, so a transient target under a
	  // non-transient link leaves that element empty.
	  if (obje.getXMIDocument().isTransient() && !getXMIDocument().isTransient()) {
	    // object is transient, link to is not
	    return;
	  }
	  if ( lhi.isComposite() ) {
	    obje.serializeAsObject(s,svalue);
	  } else {
	    obje.serializeAsXMIReference(s,svalue);
	  }
	}
      }
    }
  }

}
