/*
 * Pairs a SelectMember with an int direction; OrderDirectionGen declares int constants for
 * ascending and descending.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.SelectMember;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface OrderBySpecifactionGen extends RefObjectExtn {
	public SelectMember getMember();

	public void setMember(SelectMember newMember);
	public int getDirection();

	public void setDirection(int newDirection);
}
