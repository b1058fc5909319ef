/*
 * Declares a named group: a settable name, a Table namespace with no setter, and an ordered list
 * of Member objects. Members can be added, inserted with an index and tolerant flag, or removed by
 * instance or by index.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Member;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface NamedGroupGen extends RefObjectExtn {
	public String getName();

	public void setName(String newName);

	public Table getNameSpace();
	public Member[] listMembers();

	public void addMembers(Member newInstance);

	public void addMembers(Member newInstance, int oldInstanceSetIndex,
		boolean tolerant);

	public void removeMembers(Member oldInstance);

	public void removeMembers(int index);
}
