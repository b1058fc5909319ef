/*
 * Adds no state for DATE values of its own: each of the four applied and canceled callbacks only
 * forwards its unchanged arguments to the date-time superclass, so every attribute setting is
 * handled there and nothing is recorded at this level.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.gen.DATEGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.SQLDateTimeImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class DATEImplGen extends SQLDateTimeImpl implements DATEGen {

	protected DATEImplGen() {
		super();
	}

	public void applied(MOFAttributeSetting theMOFAttributeSetting) {
		super.applied(theMOFAttributeSetting);
	}
	
	public void applied(MOFAttributeSetting theMOFAttributeSetting, int theIndex, MOFAttributeSetting theSettingPosition) {
		super.applied(theMOFAttributeSetting, theIndex, theSettingPosition);
	}

	public void canceled(MOFAttributeSetting theMOFAttributeSetting) {
		super.canceled(theMOFAttributeSetting);  
	}

	public void canceled(MOFAttributeSetting theMOFAttributeSetting, int theIndex) {
		super.canceled(theMOFAttributeSetting, theIndex);
	}

}
