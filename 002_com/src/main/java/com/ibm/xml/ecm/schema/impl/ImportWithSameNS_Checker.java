package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.ImportWithSameNSException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.URI;

/**
 * This should be attached to every MOF object of type ImportStatement. If its subject has the same
 * targetNamespace with the target namespace if its importer, an ImportWithSameNSException is
 * reported.
 * <BR>
 */
public class ImportWithSameNS_Checker extends AbstractChecker{


  public static final String copyright =
    "Licensed Materials - Property of Acme (C) Copyright Acme Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

  /**
   * Null after a passing check. It holds a single exception after a failing one.
   */
  private SchemaException[] exceptions;

  /**
   * Registered in the static initializer when the class loads.
   */
  public static CheckType ID = new CheckType("Import with same target Namespace checker");

  static{ CheckType.register(ID); }

  /**
   * The default constructor
   */
  public ImportWithSameNS_Checker(){
  }

  /**
   * Constructs a checker for the given import statement.
   */
  public ImportWithSameNS_Checker(ImportStatement importStatement){
    super(importStatement);
  }


  /**
   * Note that this check is not local in that this needs the target namespace
   * of its importer.
   */
  public boolean check(boolean checkExceptionOccurred){
    // Cleared first so errors from an earlier failing run are not reported after a passing one.
    exceptions = null;
    ImportStatement subject = (ImportStatement)super.subject;
    Schema importer = subject.getSchema();
    // An import with no enclosing schema has nothing to compare against, so it passes.
    if(importer == null) return true;

    URI importeeTN = subject.getExplicitTargetNamespace();
    URI importerTN = importer.getTargetNamespace();

    // Two null namespaces count as equal, so a no-namespace import inside a no-namespace schema is
    // rejected.
    if(
      (importeeTN == null && importerTN == null) ||
      (importeeTN != null && importeeTN.equals(importerTN))
    ){
      exceptions =
        new SchemaException[]{
          new ImportWithSameNSException(subject)
        };
      return false;
    }
    return true;
  }


  public CheckType getCheckType(){ return ID; }


  public int getCost(){
    return 1;
  }


  public SchemaException[] getExceptions(){ return exceptions; }

  public Class getSubjectClass(){
    return ImportStatement.class;
  }

}
