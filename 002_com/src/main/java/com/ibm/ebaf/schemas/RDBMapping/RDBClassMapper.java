/*
 * Class mapper that links a ContainerManagedEntity to a list of RDBTableMappers, on top of the
 * discriminator values from RDBClassMapperGen.
 */
package com.ibm.ebaf.schemas.RDBMapping;

import com.ibm.ebaf.schemas.EJB.ContainerManagedEntity;
import com.ibm.ebaf.schemas.RDBMapping.gen.RDBClassMapperGen;

public interface RDBClassMapper extends RDBClassMapperGen {
	public void addTableMapper(RDBTableMapper component);
	public ContainerManagedEntity getEJB();
	public RDBTableMapper[] listTableMapper();
	public void removeTableMapper(RDBTableMapper component);
	public void setEJB(ContainerManagedEntity newEJB);
}
