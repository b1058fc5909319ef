package com.ibm.xml.ecm.schema;

import com.ibm.sketch.util.xpath.XPath;

/**
 * This class represents exceptions resulting from invalid format in element, attribute
 * declaration specified in a field within key and keyRef constraints. A field matches each node
 * specified by the selector Xpath. The node is either an element or an attribute declaration.
 * 
 * Constraints:
 * "There is no element or attribute declaration matching the selector Xpath for which 
 * each field evaluates to an element or an attribute declaration whose type is compatible
 * with the type of an element or an  attribute declaration evaluated by corresponding
 * field in the referenced Key. Here type compatibility means that either both
 * types should be equal or one should be a valid restriction of the
 * other."
 */

public class IncompatibleTypeForFieldInKeyRefAndKeyException 
	extends InconsistentIdentityConstraintException
{
	/**
	 * Field of the referenced Key paired with the keyRef field; null after the one-argument
	 * constructor.
	 */
	private XpathContainer invalidFieldInKey;
	/**
	 * Local codes used only to pick wording in getMessage; UNKNOWN keeps the generic wording.
	 */
	private static final short ATTRIBUTE = 1;
	private static final short ELEMENT = 2;
	private static final short UNKNOWN = -1;

	/**
	 * Constructor 
	 *
	 * @param keyRef  The key reference constraint.
	 */
	public IncompatibleTypeForFieldInKeyRefAndKeyException(KeyRef keyRef)
	{
		// Passing no XPath makes getMessage fall back to the generic rule text.
		super(keyRef, null);
	}

    /**
     * Constructor  
     *
     * @param keyRef  The key reference constraint.
     * @param xpathContainer  Container of the field with invalid format.
     * @param invalidFieldInKey  Corresponding field in the referenced Key.
     */
	public IncompatibleTypeForFieldInKeyRefAndKeyException(KeyRef keyRef, XpathContainer xpathContainer, XpathContainer invalidFieldInKey)
	{
		super(keyRef, xpathContainer);
		this.invalidFieldInKey = invalidFieldInKey;
	}

    /**
     * Returns a message describing this exception.
     *
     * @return The message describing this exception.
     */
 	public String getMessage()
	{
        // Once an XPath is given, invalidFieldInKey must be non-null, because getTypeOfLastStep
        // dereferences it.
        if (getInconstistentXPath() == null)
		{
            return "There is no element or attribute declaration matching the selector Xpath for which "+
                "each field in the keyRef evaluates to an element or an attribute declaration whose type is compatible "+
                "with the type of an element or an  attribute declaration evaluated by the corresponding "+
				"field in the referenced Key. " 
				+"Here type compatibility means that either both "+
                "types should be equal or one should be a valid restriction of the "+
                "other.";
		}

		String lastStepType="element or attribute declaration";
		String invalidFieldType="an element or an attribute declaration";
		// ELEMENT or ATTRIBUTE narrows the wording; UNKNOWN keeps "element or attribute
		// declaration".
		short typeCode = getTypeOfLastStep(getInconstistentXPath());
		switch (typeCode)
		{
			case ATTRIBUTE : lastStepType = "attribute"; break;
			case ELEMENT : lastStepType = "element"; break;
		}

		short fieldTypeCode = getTypeOfLastStep(invalidFieldInKey);
		switch (fieldTypeCode)
		{
			case ATTRIBUTE : invalidFieldType = "an attribute"; break;
			case ELEMENT : invalidFieldType = "an element"; break;
		}
			
		return "There is no "+lastStepType+" matching the selector Xpath for which "+
			getInconstistentXPath() +" defined in the keyRef evaluates to an element or an attribute declaration whose type is compatible with"+
			" the type of "+invalidFieldType+" evaluated by the corresponding field in the referenced Key, "+invalidFieldInKey+" ."+
			" Here type compatibility means that either both types should be equal or one should be a valid restriction of the other.";
	}

	private static short getTypeOfLastStep(XpathContainer container)
	{
		try {
			XPath xpath = container.getXPath();
			if (xpath != null &&
				xpath.getLocationPaths() != null &&
				xpath.getLocationPaths().length == 1)
			{
				XPath.Step[] steps = xpath.getLocationPaths()[0].steps;
				if (steps != null && steps.length > 0)
				{
					// axis type 2 is the attribute axis
					return (steps[steps.length-1].axis.type == 2 ? ATTRIBUTE : ELEMENT);
				}
			}
		}
		catch (XPathSchemaException e) {}

		return UNKNOWN;
	}

}
