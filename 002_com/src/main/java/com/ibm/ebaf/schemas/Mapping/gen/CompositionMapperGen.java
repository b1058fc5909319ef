/*
 * Core mapper contract built on RefObjectExtn. A mapper keeps lists of input and output
 * RefObjectExtn objects, each with add, remove and list operations. It also keeps a list of
 * composing CompositionMapper children, one composes mapper reached through getComposes, and a
 * Converter that is set and read as its mapping helper.
 */
package com.ibm.ebaf.schemas.Mapping.gen;

import com.ibm.ebaf.schemas.Mapping.CompositionMapper;
import com.ibm.ebaf.schemas.Mapping.Converter;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface CompositionMapperGen extends RefObjectExtn {
	public void addIscomposedby(CompositionMapper a);
	public void addOutputs(RefObjectExtn p);
	public void addInputs(RefObjectExtn q);

	public void setMappingHelper(Converter e);
	
	public Converter getMappingHelper();
	
	public void removeIscomposedby(CompositionMapper b);
	public void removeOutputs(RefObjectExtn t);
	public void removeInputs(RefObjectExtn u);

	public RefObjectExtn[] listInputs();

	public CompositionMapper getComposes();
	public CompositionMapper[] listIscomposedby();
	public RefObjectExtn[] listOutputs();

}
