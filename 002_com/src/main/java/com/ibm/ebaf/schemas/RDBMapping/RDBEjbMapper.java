/*
 * Public EJB mapper type; through RDBEjbMapperGen it is an RDBClassMapper.
 */
package com.ibm.ebaf.schemas.RDBMapping;

import com.ibm.ebaf.schemas.RDBMapping.gen.RDBEjbMapperGen;

public interface RDBEjbMapper extends RDBEjbMapperGen {
}
