/*
 * Role mapper type declaring a getter for its AssociationEndExtn but no setter.
 */
package com.ibm.ebaf.schemas.RDBMapping;

import com.ibm.ebaf.schemas.RDBMapping.gen.RDBRoleMapperGen;
import com.ibm.mof.mof13.extn.AssociationEndExtn;

public interface RDBRoleMapper extends RDBRoleMapperGen {
	public AssociationEndExtn getAssociationEnd();
}
