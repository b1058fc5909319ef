package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSettingValue;
import com.ibm.xml.ecm.schema.SchemaObject;

/**
 * Attribute setting that marks every view of a schema subject modified, with rebuild, on each
 * commit or cancel.
 */
public class XMLSchemaAttributeSettingValue extends MOFAttributeSettingValue
{
	public static final String copyright = "Licensed Materials - Property of Example Vendor "
		+"(C) Copyright Example Vendor 2000, 2001, 2002 "
		+"   All Rights Reserved. "
		+"US Government Users Restricted Rights - Use, duplication or disclosure "
		+"restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**   To commit this value.
	 * This method marks the views of the subject as modified before committing.
	 */
	public void apply()
	{
		// Views are marked before the value is committed or cancelled.
		setModified(true);
		super.apply();
	}
 	/**   To commit this value.
	 * This method marks the views of the subject as modified before committing.
	 *   @param publishSeq @see MOFAttributeSetting#apply(int, boolean).
	 *   @param reverseOrder @see MOFAttributeSetting#apply(int, boolean).
	 */
	public void apply(int publishSeq, boolean reverseOrder)
	{
		setModified(true);
		super.apply(publishSeq, reverseOrder);
	}
 	/**   To cancel this value.
	 * This method marks the views of the subject as modified before cancelling.
	 */
	public void cancel()
	{
		setModified(true);
		super.cancel();
	}
 	/**   To cancel this value.
	 * This method marks the views of the subject as modified before cancelling.
	 *   @param publishSeq @see MOFAttributeSetting#cancel(int).
	 */
	public void cancel(int publishSeq)
	{
		setModified(true);
		super.cancel(publishSeq);
	}
	public void setModified(int publishSequence, String operationName,
		boolean rebuild)
	{
		// Subjects that are not SchemaObject are left alone. A SchemaObject subject must be a
		// SchemaObjectImpl, or the cast fails.
		if(subject instanceof SchemaObject)
		((SchemaObjectImpl)subject).setViewModified(publishSequence, operationName, rebuild);
		
	}
	public void setModified(boolean rebuild)
	{
		if(subject instanceof SchemaObject)
		((SchemaObjectImpl)subject).setAllViewsModified(rebuild);
	}
}
