/*
 * Class mapper carrying its discriminator values as one String, with getter and setter.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen;

import com.ibm.ebaf.schemas.Mapping.ClassMapper;

public interface RDBClassMapperGen extends ClassMapper {

	public String getDiscriminatorValues();

	public void setDiscriminatorValues(String newDiscriminatorValues);
}
