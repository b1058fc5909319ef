/*
 * Keeps a datatype definition's abstract flag, its datatype spec, and two lists of final and block
 * elements in fields that, in this class, only the applied and canceled callbacks write. Setters
 * and the add and remove methods pass values to setValue or removeValue, keyed by FactoryImplGen
 * meta-objects. Each callback lets the superclass handle the setting first, then matches those
 * meta-objects by identity and returns on the first hit. The two lists follow the same pattern:
 * plain applied appends, indexed applied inserts at a position, plain canceled removes by the
 * setting's object and indexed canceled removes by position.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.BlockElement;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.FinalElement;
import com.ibm.xml.ecm.schema.gen.DatatypeDefGen;
import com.ibm.xml.ecm.schema.impl.TopComponentImpl;

public abstract class DatatypeDefImplGen
	extends
		TopComponentImpl
	implements
		DatatypeDefGen
	{
      public static final String copyright =
        "Licensed Materials - Property of Acme Systems "+
        "(C) Copyright Acme Systems 2000, 2001, 2002   "+
        " All Rights Reserved. "+
        "US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted "+
        "by GSA ADP Schedule Contract with Acme Systems.";

           protected boolean fabstract = false;
           protected DatatypeSpec fdatatypeSpec;
           /**
            * Both arrays start empty rather than null, so listFinal and listBlock return
            * zero-length arrays before any element is applied.
            */
           protected FinalElement[] ffinal = new FinalElement[0];
           protected BlockElement[] fblock = new BlockElement[0];


	protected DatatypeDefImplGen() {
		super();
		}

	public boolean isAbstract() {
		return fabstract;
		}

	public void setAbstract(boolean value) {
		// The boolean is boxed for setValue; applied unboxes it, and fabstract keeps its old value
		// until then.
		setValue(FactoryImplGen.DatatypeDef_abstract, new Boolean(value));
		}

	public DatatypeSpec getDatatypeSpec() {
		return fdatatypeSpec;
		}

	public void setDatatypeSpec(DatatypeSpec value) {
		setValue(FactoryImplGen.DatatypeDef_datatypeSpec, value);
		}

	public FinalElement[] listFinal() {
		// Returns the field array itself; listBlock returns fblock the same way.
		return ffinal;
		}

	public void addFinal(FinalElement value) {
		setValue(FactoryImplGen.DatatypeDef_final, value);
		}

	public void removeFinal(FinalElement value) {
		// Removal is by value; the matching cancel branch removes by the setting's object.
		removeValue(FactoryImplGen.DatatypeDef_final, value);
		}

	public BlockElement[] listBlock() {
		return fblock;
		}

	public void addBlock(BlockElement value) {
		setValue(FactoryImplGen.DatatypeDef_block, value);
		}

	public void removeBlock(BlockElement value) {
		removeValue(FactoryImplGen.DatatypeDef_block, value);
		}

	/**
	 * A setting whose meta-object matches none of the four leaves these fields unchanged; if it is
	 * handled at all, super handles it.
	 */
	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_abstract) {
                      fabstract = ((Boolean)setting.getObject()).booleanValue();
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_datatypeSpec) {
                      fdatatypeSpec = (DatatypeSpec)setting.getObject();
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_final) {
                      // appendToArray's result replaces ffinal; the cast relies on it being built
                      // with FinalElement.class.
                      ffinal = (FinalElement[])MOFTypedObjectSupport.appendToArray(ffinal, setting.getObject(), FinalElement.class) ;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_block) {
                      // Follows the same append pattern as ffinal: applying block elements X and
                      // then Y gives a listBlock() of [X, Y].
                      fblock = (BlockElement[])MOFTypedObjectSupport.appendToArray(fblock, setting.getObject(), BlockElement.class) ;
			return;
			}
		}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_abstract) {
                      // Resets to false, the initial value, so isAbstract cannot tell a canceled
                      // flag from one never set.
                      fabstract = false;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_datatypeSpec) {
                       fdatatypeSpec = null;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_final) {
                      ffinal = (FinalElement[])MOFTypedObjectSupport.removeFromArray(ffinal, setting.getObject(), FinalElement.class) ;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_block) {
                      fblock = (BlockElement[])MOFTypedObjectSupport.removeFromArray(fblock, setting.getObject(), BlockElement.class) ;
			return;
			}
		}

	public void applied(MOFAttributeSetting setting, int at, MOFAttributeSetting oldSetting) {
		super.applied(setting, at, oldSetting);
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_abstract) {
                      fabstract = ((Boolean)setting.getObject()).booleanValue();
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_datatypeSpec) {
                      fdatatypeSpec = (DatatypeSpec)setting.getObject();
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_final) {
                      // Inserts at index at and passes, as a boolean, whether oldSetting is
                      // non-null; only the two list branches use at or oldSetting.
                      ffinal = (FinalElement[])MOFTypedObjectSupport.insertToArrayAt(ffinal, setting.getObject(), at, oldSetting!=null, FinalElement.class) ;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_block) {
                      fblock = (BlockElement[])MOFTypedObjectSupport.insertToArrayAt(fblock, setting.getObject(), at, oldSetting!=null, BlockElement.class) ;
			return;
			}
		}

	public void canceled(MOFAttributeSetting setting, int at) {
		super.canceled(setting, at);
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_abstract) {
                      fabstract = false;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_datatypeSpec) {
                       fdatatypeSpec = null;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_final) {
                      // Removes by index at rather than by value, unlike canceled(setting).
                      ffinal = (FinalElement[])MOFTypedObjectSupport.removeFromArray(ffinal, at, FinalElement.class) ;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.DatatypeDef_block) {
                      fblock = (BlockElement[])MOFTypedObjectSupport.removeFromArray(fblock, at, BlockElement.class) ;
			return;
			}
		}

}
