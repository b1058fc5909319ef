/*
 * Declares how RDB mapping objects come into being: one no-argument create method per element
 * kind, plus three ways to get a Document: create for a file name, load from a file name, or wrap
 * an existing IBMXMIDocument. A get and set pair also holds a current IBMXMIDocument on the
 * factory.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen;

import com.ibm.ebaf.schemas.RDBMapping.Document;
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

import java.io.FileNotFoundException;

public interface FactoryGen {

	/**
	 * createDocument declares no checked exception, while loadDocument declares
	 * FileNotFoundException, so only loading forces callers to handle a missing file.
	 */
	public Document createDocument(String absoluteFileName);
	public Document createDocumentProxyFor(IBMXMIDocument document);
	public ForwardFlattenedFKComposer createForwardFlattenedFKComposer();
	public PrimaryTableStrategy createPrimaryTableStrategy();
	public RDBAttributeMapper createRDBAttributeMapper();
	public RDBClassMapper createRDBClassMapper();
	public RDBEjbMapper createRDBEjbMapper();
	public RDBRoleMapper createRDBRoleMapper();
	public RDBTableMapper createRDBTableMapper();
	public SecondaryTableStrategy createSecondaryTableStrategy();
	public TableHierarchyStrategy createTableHierarchyStrategy();
	public TableStrategy createTableStrategy();
	public VapComposer createVapComposer();
	public VapConverter createVapConverter();
	public IBMXMIDocument getCurrentDocument();
	public Document loadDocument(String absoluteFileName) throws FileNotFoundException;
	public void setCurrentDocument(IBMXMIDocument document);
}
