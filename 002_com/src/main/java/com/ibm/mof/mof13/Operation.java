/*
 * Behavioral feature with a query flag and a raw Collection of MofException objects. Single
 * exceptions can be added, removed or modified, the whole collection can be replaced, and the
 * exceptions can be listed as an array.
 */
package com.ibm.mof.mof13;

import java.util.Collection;

public interface Operation extends BehavioralFeature {

	public boolean isQuery();

	public void setIsQuery(boolean isQuery);

	public void addExceptions(MofException mofException);

	public void removeExceptions(MofException mofException);

	public void modifyExceptions(MofException oldMofException,
			MofException newMofException);

	public Collection getExceptions();

	public void setExceptions(Collection mofExceptions);

	public MofException[] listExceptions();

}
