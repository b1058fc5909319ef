/*
 * Declares an empty content model that adds no features of its own. Each applied and canceled
 * override only forwards to ContentModelImpl, so every attribute setting is handled there and no
 * state is cached in this class.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.EmptyContentModelGen;
import com.ibm.xml.ecm.schema.impl.ContentModelImpl;

// default implementation class
public abstract class EmptyContentModelImplGen
extends ContentModelImpl
implements EmptyContentModelGen {
 
 // default constructor
protected EmptyContentModelImplGen() {
	super();
}
 
public void applied(MOFAttributeSetting setting)
{
	super.applied(setting);
}
public void canceled(MOFAttributeSetting setting)
{
	super.canceled(setting);
}
public void applied(MOFAttributeSetting setting,int index,MOFAttributeSetting refSetting )
{
	super.applied(setting,index,refSetting);
}
public void canceled(MOFAttributeSetting setting,int index)
{
	super.canceled(setting,index);
}
}
