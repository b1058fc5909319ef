package com.ibm.xmi.xmi11temp.impl;

import com.ibm.mof.mof13.extn.AssociationEndExtn;
import com.ibm.mof.mof13.extn.AttributeExtn;
import com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl;
import com.ibm.mof.mof13.extn.impl.AssociationExtnImpl;
import com.ibm.mof.mof13.extn.impl.AttributeExtnImpl;
import com.ibm.mof.mof13.extn.impl.Helpee;
import com.ibm.mof.mof13.extn.impl.MOFAggregationValues;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.mof.mof13.extn.impl.MultiplicityTypeExtnImpl;
import com.ibm.mof.mof13.extn.impl.NamespaceExtnImpl;
import com.ibm.mof.mof13.extn.impl.PackageExtnImpl;

/**
 * The model of the XMI namespace itself (the XMI root class, DocumentImport and their association
 * ends), built once into one shared document.
 */
public class XMIConstants
{
/**
 * A unique sentinel object; only comparing by identity with it is meaningful.
 */
public final static Object nil = new Object();

// Namespaces
public static String xmiNS = "/schemas/xmi.dtd"; //$NON-NLS-1$
/**
 * Set before building starts, so a call to initializeNamespaces made while building returns at
 * once instead of building a second time.
 */
public static boolean initializedNamespaces = false;

// Contents of namespace

/** the XMI document we are constructing */
public static XMIDocumentImpl xmiDocument;

/** mof class to hold the XMI root element, named XMI */
public static MofClassExtnImpl xmiXMI;

/** mof class to hold an XMI document import, named DocumentImport */
public static MofClassExtnImpl xmiDocumentImport;

/** attribute of DocumentImport class: importAlias */
public static AttributeExtn xmiImportAliasAttr;

/** association end named imports, of type DocumentImport */
public static AssociationEndExtn xmiDocumentImportsRole;

/** association end named importingDocument, of type XMI */
public static AssociationEndExtn xmiImportingDocumentRole;

/** association end named import, of type XMI */
public static AssociationEndExtn xmiDocumentImportRole;

/** association end named importedDocument, of type DocumentImport */
public static AssociationEndExtn xmiImportedDocumentRole;

/** association end to hold contents of an object */
public static AssociationEndExtn xmiDocumentContents;

/**
 * Order matters: every element is created in xmiDocument, so it comes first, and the XMI and
 * DocumentImport classes must exist before the attribute and ends that name them as types.
 */
private static void basicInitialize()
  {
    xmiDocument = new XMIDocumentImpl(xmiNS);

    xmiXMI =
      new XMIDocumentRootClass(xmiDocument, MOFConstants.mofObject, "XMI"); //$NON-NLS-1$
    xmiXMI
      .setJavaClass(
        XMIDocumentRoot.class);

    xmiDocumentImport = new MofClassExtnImpl(
      xmiDocument,
      MOFConstants.mofObject,
      "DocumentImport"); //$NON-NLS-1$
    xmiDocumentImport
      .setJavaClass(
        XMIDocumentImport.class);

    xmiImportAliasAttr =
      new AttributeExtnImpl(
        xmiDocument,
        "importAlias", //$NON-NLS-1$
        xmiDocumentImport,
        MOFConstants.mofString);

    // The Java class of the imports end is set through its helper, not on the end itself.
    xmiDocumentImportsRole =
      new AssociationEndExtnImpl(xmiDocument, "imports", xmiDocumentImport); //$NON-NLS-1$
    ((Helpee)xmiDocumentImportsRole).getHelper().setJavaClass(
      XMIDocumentImportsLink.class);

    xmiImportingDocumentRole =
      new AssociationEndExtnImpl(
        xmiDocument,
        "importingDocument", //$NON-NLS-1$
        xmiXMI,
        MultiplicityTypeExtnImpl.single);
    // Pairs imports (DocumentImport) with importingDocument (a single XMI); the association is
    // built only for its effect on the model and is not kept.
    new AssociationExtnImpl(
      xmiDocument,
      null,
      xmiDocumentImportsRole,
      xmiImportingDocumentRole);

    xmiDocumentImportRole =
      new AssociationEndExtnImpl(
        xmiDocument,
        "import", //$NON-NLS-1$
        xmiXMI,
        MultiplicityTypeExtnImpl.single);
    // navigability is only in one direction, not both
    xmiDocumentImportRole.setIsNavigable(false);

    xmiImportedDocumentRole =
      new AssociationEndExtnImpl(
        xmiDocument,
        "importedDocument", //$NON-NLS-1$
        xmiDocumentImport,
        MultiplicityTypeExtnImpl.single);
    // Pairs the non-navigable import end on XMI with importedDocument, so the link is followed
    // from the XMI side only.
    new AssociationExtnImpl(
      xmiDocument,
      null,
      xmiDocumentImportRole,
      xmiImportedDocumentRole);

    // to hold contents of an object
    xmiDocumentContents =
      new AssociationEndExtnImpl(
        xmiDocument,
        "Content", //$NON-NLS-1$
        MOFConstants.mofObject);
    // Composite aggregation: the object owns its contents.
    xmiDocumentContents.refSetValue(
      MOFConstants.mofAssociationEndAggregationAttr,
      MOFAggregationValues.COMPOSITEvalue);

    // end to hold inverse of contents
    AssociationEndExtnImpl xmiDocumentContentsInverse =
      new AssociationEndExtnImpl(xmiDocument, "contentsInverse", xmiXMI); //$NON-NLS-1$
    // The inverse end is not navigable, so contents cannot be followed back to the XMI root.
    xmiDocumentContentsInverse.refSetValue(
      MOFConstants.mofAssociationEndIsNavigableAttr,
      new Boolean(false));

    new AssociationExtnImpl(
      xmiDocument,
      null,
      xmiDocumentContents,
      xmiDocumentContentsInverse);

  }

/**
 * Must run after basicInitialize, because it registers xmiXMI and uses xmiDocument; putDocument
 * makes the document found under xmiNS.
 */
private static void createXMINamespace()
  {
    xmiDocument.createDocumentRoot();
    
    NamespaceExtnImpl xmiNamespace = new PackageExtnImpl(xmiDocument, null);
    xmiDocument.addToContents(xmiNamespace);
    XMIDocumentImpl.putDocument(xmiNS, xmiDocument);
    
    xmiNamespace.addContents(xmiXMI);
    xmiDocument.registerMOFObject(xmiXMI);
  }

public static void initializeNamespaces()
  {
    if (!initializedNamespaces)
    {
      initializedNamespaces = true;
      basicInitialize();
      createXMINamespace();
    }
  }
}
