/*
 * Concrete type alias type that adds TypeAliasExtn to TypeAliasGenImpl.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.TypeAliasExtn;

public class TypeAliasExtnImpl extends TypeAliasGenImpl implements TypeAliasExtn
{
	public TypeAliasExtnImpl()
	{
		super();
	}

}
