/*
 * Adds a mixed flag to a content model. setMixed boxes the boolean for setValue, and the applied
 * callbacks unbox it into fmixed after the superclass has handled the setting.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.ContentModelWithElementsGen;
import com.ibm.xml.ecm.schema.impl.ContentModelImpl;

public abstract class ContentModelWithElementsImplGen
	extends
		ContentModelImpl
	implements
		ContentModelWithElementsGen
	{
           protected boolean fmixed = false;


	protected ContentModelWithElementsImplGen() {
		super();
		}

	public boolean isMixed() {
		return fmixed;
		}

	public void setMixed(boolean value) {
		// The value is boxed because the setting carries an Object; applied casts it back with
		// (Boolean) and calls booleanValue().
		setValue(FactoryImplGen.ContentModelWithElements_mixed, new Boolean(value));
		}

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.ContentModelWithElements_mixed) {
                      fmixed = ((Boolean)setting.getObject()).booleanValue();
			return;
			}
		}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.ContentModelWithElements_mixed) {
                      // Cancel resets to false, the default, so isMixed returns false both when
                      // never set and after cancellation.
                      fmixed = false;
			return;
			}
		}

	public void applied(MOFAttributeSetting setting, int at, MOFAttributeSetting oldSetting) {
		super.applied(setting, at, oldSetting);
		if (setting.getMetaObject() == FactoryImplGen.ContentModelWithElements_mixed) {
                      fmixed = ((Boolean)setting.getObject()).booleanValue();
			return;
			}
		}

	public void canceled(MOFAttributeSetting setting, int at) {
		super.canceled(setting, at);
		if (setting.getMetaObject() == FactoryImplGen.ContentModelWithElements_mixed) {
                      fmixed = false;
			return;
			}
		}
}
