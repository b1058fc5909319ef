package com.ibm.xml.ecm.schema;

/**
 * This class indicates that an uniqueness or key reference constraint is not known
 * to the schema, and thus the constraint cannot be processed.
 *
 */

public class IdentityConstraintNotFoundException 
	extends IdentityConstraintException
{
	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

    /**
     * Creates an <code>IdentityConstraintNotFoundException</code>.  
     *
     */
	public IdentityConstraintNotFoundException(KeyRef invalidIdConst)
	{
		super(invalidIdConst);
	}

    /**
     * Returns the key reference constraint specifying an identity constraint
     * that is not known to the schema.
     *
     * @return The key reference constraint specifying an identity constraint
     * that is not known to the schema.
     */
    public KeyRef getKeyRef()
	{
		// The cast cannot fail because the only constructor accepts a KeyRef.
		return (KeyRef)getInvalidIdentityConstraint();
	}

	public String getMessage()
	{
		String message;

		URI targetNS = null;
		KeyRef keyRef = getKeyRef();
		// An unknown prefix leaves targetNS null, so the message names the constraint without a
		// namespace instead of failing.
		try  {
			targetNS = keyRef.getReferTargetNamespace();
		} catch (UnknownPrefixException e) {}

		// With no referenced name there is nothing to report as missing, so the message asks for a
		// name instead.
		if (keyRef.getReferNCName() != null)  {

			if (targetNS != null)
				message = "Identity constraint (Key or Unique) " +
					targetNS + ":" + keyRef.getReferNCName() + " "+"is not found.";
			else
				message = "Identity constraint (Key or Unique) " +
					keyRef.getReferNCName()+" "+"is not found.";
		}
		else  {
			message = keyRef + " must specify the name of the referenced Identity constraint.";
		}
		return message;
	}

}
