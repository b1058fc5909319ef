/*
 * Declares the operations of an RDB mapping document: for each of twelve element kinds there is an
 * add, a list returning a typed array, and a remove. It also exposes the underlying IBMXMIDocument
 * and a save that writes the document out, which may fail with IOException.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen;

import com.ibm.ebaf.schemas.RDBMapping.ForwardFlattenedFKComposer;
import com.ibm.ebaf.schemas.RDBMapping.PrimaryTableStrategy;
import com.ibm.ebaf.schemas.RDBMapping.RDBAttributeMapper;
import com.ibm.ebaf.schemas.RDBMapping.RDBClassMapper;
import com.ibm.ebaf.schemas.RDBMapping.RDBEjbMapper;
import com.ibm.ebaf.schemas.RDBMapping.RDBRoleMapper;
import com.ibm.ebaf.schemas.RDBMapping.RDBTableMapper;
import com.ibm.ebaf.schemas.RDBMapping.SecondaryTableStrategy;
import com.ibm.ebaf.schemas.RDBMapping.TableHierarchyStrategy;
import com.ibm.ebaf.schemas.RDBMapping.TableStrategy;
import com.ibm.ebaf.schemas.RDBMapping.VapComposer;
import com.ibm.ebaf.schemas.RDBMapping.VapConverter;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;

import java.io.IOException;

public interface DocumentGen {

    /**
     * Parameters share their type's name, so inside an implementation the simple name means the
     * variable, and the type's static members need a qualified name.
     */
    public void addForwardFlattenedFKComposer(ForwardFlattenedFKComposer ForwardFlattenedFKComposer);
    public void addPrimaryTableStrategy(PrimaryTableStrategy PrimaryTableStrategy);
    public void addRDBAttributeMapper(RDBAttributeMapper RDBAttributeMapper);
    public void addRDBClassMapper(RDBClassMapper RDBClassMapper);
    /**
     * Kinds overlap by inheritance: an RDBEjbMapper is also an RDBClassMapper and an RDBRoleMapper
     * an RDBAttributeMapper, so either matching add method accepts such an object.
     */
    public void addRDBEjbMapper(RDBEjbMapper RDBEjbMapper);
    public void addRDBRoleMapper(RDBRoleMapper RDBRoleMapper);
    public void addRDBTableMapper(RDBTableMapper RDBTableMapper);
    public void addSecondaryTableStrategy(SecondaryTableStrategy SecondaryTableStrategy);
    public void addTableHierarchyStrategy(TableHierarchyStrategy TableHierarchyStrategy);
    public void addTableStrategy(TableStrategy TableStrategy);
    public void addVapComposer(VapComposer VapComposer);
    public void addVapConverter(VapConverter VapConverter);

	/**
	 * Gives the XMI document behind this mapping document, the same kind of object
	 * FactoryGen.createDocumentProxyFor wraps.
	 */
	public IBMXMIDocument getXMIDocument();

    /**
     * Each list method returns an array typed to its kind, so callers need no casts.
     */
    public ForwardFlattenedFKComposer[] listForwardFlattenedFKComposer();
    public PrimaryTableStrategy[] listPrimaryTableStrategy();
    public RDBAttributeMapper[] listRDBAttributeMapper();
    public RDBClassMapper[] listRDBClassMapper();
    public RDBEjbMapper[] listRDBEjbMapper();
    public RDBRoleMapper[] listRDBRoleMapper();
    public RDBTableMapper[] listRDBTableMapper();
    public SecondaryTableStrategy[] listSecondaryTableStrategy();
    public TableHierarchyStrategy[] listTableHierarchyStrategy();
    public TableStrategy[] listTableStrategy();
    public VapComposer[] listVapComposer();
    public VapConverter[] listVapConverter();
    	
    public void removeForwardFlattenedFKComposer(ForwardFlattenedFKComposer ForwardFlattenedFKComposer);
    public void removePrimaryTableStrategy(PrimaryTableStrategy PrimaryTableStrategy);
    public void removeRDBAttributeMapper(RDBAttributeMapper RDBAttributeMapper);
    public void removeRDBClassMapper(RDBClassMapper RDBClassMapper);
    public void removeRDBEjbMapper(RDBEjbMapper RDBEjbMapper);
    public void removeRDBRoleMapper(RDBRoleMapper RDBRoleMapper);
    public void removeRDBTableMapper(RDBTableMapper RDBTableMapper);
    public void removeSecondaryTableStrategy(SecondaryTableStrategy SecondaryTableStrategy);
    public void removeTableHierarchyStrategy(TableHierarchyStrategy TableHierarchyStrategy);
    public void removeTableStrategy(TableStrategy TableStrategy);
    public void removeVapComposer(VapComposer VapComposer);
    public void removeVapConverter(VapConverter VapConverter);

	/**
	 * Failure to write surfaces as the checked IOException, which every caller must handle or
	 * declare.
	 */
	public void save() throws IOException;
}
