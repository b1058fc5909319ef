/*
 * Concrete tag type that adds the TagExtn interface to TagGenImpl.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.TagExtn;

public class TagExtnImpl extends TagGenImpl implements TagExtn
{
	public TagExtnImpl()
	{
		super();
	}

}
