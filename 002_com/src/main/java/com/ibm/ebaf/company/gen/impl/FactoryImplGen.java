package com.ibm.ebaf.company.gen.impl;

import com.ibm.ebaf.company.Company;
import com.ibm.ebaf.company.Department;
import com.ibm.ebaf.company.Document;
import com.ibm.ebaf.company.Employee;
import com.ibm.ebaf.company.gen.FactoryGen;
import com.ibm.ebaf.company.impl.DocumentImpl;
import com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl;
import com.ibm.mof.mof13.extn.impl.AttributeExtnImpl;
import com.ibm.mof.mof13.extn.impl.FactoryExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIDOMParser;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;

import java.io.FileNotFoundException;

/**
 * Factory for generated classes.
 */
public class FactoryImplGen extends FactoryExtnImpl implements FactoryGen {
  /**
   * Construct a new, empty Document with the specified string URL, and
   * select it as the current document for creating new Objects.
   */
  public Document createDocument(String url) {

    // Replaces the current document, so later create calls build objects in this new document.
    fCurrentDocument = new XMIDocumentImpl();
      fCurrentDocument.setDocumentURL(url);
      fCurrentDocument.setFactory(this);
    // The hook runs before the root and the imports exist, so it sees only the URL and the
    // factory.
    addAdaptorFactories(fCurrentDocument);
    fCurrentDocument.createDocumentRoot();
    fCurrentDocument.addStandardImports();
    addDocumentImports();
    return new DocumentImpl(fCurrentDocument);
  }

  /**
   * Wrap an existing XMI Document with a Document proxy,
   * make it the current document for creating new Objects.
   */
  public Document createDocumentProxyFor(IBMXMIDocument doc) {
    // The cast throws ClassCastException for any IBMXMIDocument that is not an XMIDocumentImpl.
    fCurrentDocument = (XMIDocumentImpl)doc;
    addDocumentImports();
    return new DocumentImpl(fCurrentDocument);
  }

  /**
   * Load a document from a specified URL.
   */
  public Document loadDocument(String url) throws FileNotFoundException {
    // Unlike createDocument, this does not call addDocumentImports. The content comes from parsing
    // url into the fresh document.
    XMIDOMParser parser = new XMIDOMParser();

    fCurrentDocument = new XMIDocumentImpl();
      fCurrentDocument.setDocumentURL(url);
      fCurrentDocument.setFactory(this);
    

    // Adaptor factories are added before parsing, so they are present while the parsed objects are
    // built.
    addAdaptorFactories(fCurrentDocument);

    parser.setDocument(fCurrentDocument);
    parser.parseResource(url);

return new DocumentImpl(fCurrentDocument);
    }

  /**
   * Defines how the document imports required by this extent
   * are added to created and loaded documents
   */
  public void addDocumentImports() {
    // Add imports for schemas that this generated class depends upon
    fCurrentDocument.addImport("mof", MOFConstants.mofNS);
    
    // Create import for the current schema
    String nsURI = FactoryImplGen.fSchemaNS;
    // lastIndexOf returns 0 for "/company.xmi", so fileName is "company.xmi".
    String fileName = nsURI.substring(nsURI.lastIndexOf("/")+1);
    // "company.xmi" gives the prefix "company". A name with no "." makes lastIndexOf return -1,
    // and substring then throws StringIndexOutOfBoundsException.
    String shortNS = fileName.substring(0,fileName.lastIndexOf("."));
    fCurrentDocument.addImport(shortNS, nsURI);
  }

  /**
   * Returns the currently selected document
   */
  public IBMXMIDocument getCurrentDocument() {
    return fCurrentDocument;
  }

  /**
   * Select an existing document as the current document for creating new Objects.
   */
  public void setCurrentDocument(IBMXMIDocument doc) {
    // The cast has the same requirement as in createDocumentProxyFor. The imports are re-added on
    // every selection.
    fCurrentDocument = (XMIDocumentImpl) doc;
    addDocumentImports();
  }

  /**
   * Hook for subclasses to add adaptor factories to the document.
   */
  protected void addAdaptorFactories(IBMXMIDocument doc) {
  }

  /**
   * Creates an instance of a Company.
   */
  public Company createCompany() {
    // Requires a current document. Before createDocument, loadDocument, createDocumentProxyFor or
    // setCurrentDocument, fCurrentDocument is null and this throws NullPointerException.
    return (Company)fCurrentDocument.newInstance(Company_MOFClass);
  }
  /**
   * Creates an instance of a Department.
   */
  public Department createDepartment() {
    return (Department)fCurrentDocument.newInstance(Department_MOFClass);
  }
  /**
   * Creates an instance of a Employee.
   */
  public Employee createEmployee() {
    return (Employee)fCurrentDocument.newInstance(Employee_MOFClass);
  }


  protected FactoryImplGen() {
    super();
    initializeStatics();
  }

  private XMIDocumentImpl fCurrentDocument = null;

  /**
  * Location of the schema document.
  */
  public final static String fSchemaNS = "/company.xmi";

  /**
  * XMI Document containing the schema
  */
  public static IBMXMIDocument xmiSchemaDocument = null ;

  /**
   * Lazily loads the schema if static initialization left it null. This method is not
   * synchronized.
   */
  static public IBMXMIDocument getXMISchemaDocument() {
    if (xmiSchemaDocument == null)
      xmiSchemaDocument = (IBMXMIDocument) XMIDocumentImpl.getDocument(fSchemaNS) ;
    return xmiSchemaDocument ;
  }

  private static boolean hasInitialized = false ;

  static {
    try {
      initializeStatics();
    } catch (RuntimeException e) {
      // Already printed; the first constructor call loads again and reports a failure
    }
    hasInitialized = false ;
  }

  // Elements
  public static MofClassExtnImpl Company_MOFClass;
  public static AttributeExtnImpl Company_name;

  public static AssociationEndExtnImpl Company_department;

  public static AssociationEndExtnImpl Company_employeeOfTheMonth;

  public static MofClassExtnImpl Person_MOFClass;
  public static AttributeExtnImpl Person_name;
  public static AttributeExtnImpl Person_comments;
  public static MofClassExtnImpl Employee_MOFClass;
  public static AttributeExtnImpl Employee_title;
  public static AttributeExtnImpl Employee_manager;
  public static AttributeExtnImpl Employee_location;
  public static AttributeExtnImpl Employee_phone;
  public static AttributeExtnImpl Employee_email;
  public static AttributeExtnImpl Employee_employmentType;
  public static AssociationEndExtnImpl Employee_department;

  public static AssociationEndExtnImpl Employee_Company;

  public static MofClassExtnImpl Department_MOFClass;
  public static AttributeExtnImpl Department_number;

  public static AssociationEndExtnImpl Department_company;

  public static AssociationEndExtnImpl Department_employee;

  /**
   * Synchronized with the flag, so only the first call while the flag is false loads the schema.
   * The flag is set before the load, so a failed load is not retried while it stays true.
   */
  private static synchronized void initializeStatics() {
    if (hasInitialized)
      return ;
    else
    hasInitialized = true;

    try {
      xmiSchemaDocument = (IBMXMIDocument) XMIDocumentImpl.getDocument(fSchemaNS) ;

      // Initialization of static pointers
      Company_MOFClass = xmiSchemaDocument.getMOFClass("Company");
      // Each cast assumes the kind of the schema element. A ClassCastException lands in the catch
      // below, and every field after it stays null.
      Company_name = (AttributeExtnImpl) Company_MOFClass.getTypedElement("name");
      Company_department = (AssociationEndExtnImpl) Company_MOFClass.getTypedElement("department");
      Company_employeeOfTheMonth = (AssociationEndExtnImpl)Company_MOFClass.getTypedElement("employeeOfTheMonth");

      Person_MOFClass = xmiSchemaDocument.getMOFClass("Person");
      Person_name = (AttributeExtnImpl) Person_MOFClass.getTypedElement("name");
      Person_comments = (AttributeExtnImpl) Person_MOFClass.getTypedElement("comments");

      Employee_MOFClass = xmiSchemaDocument.getMOFClass("Employee");
      Employee_title = (AttributeExtnImpl) Employee_MOFClass.getTypedElement("title");
      Employee_manager = (AttributeExtnImpl) Employee_MOFClass.getTypedElement("manager");
      Employee_location = (AttributeExtnImpl) Employee_MOFClass.getTypedElement("location");
      Employee_phone = (AttributeExtnImpl) Employee_MOFClass.getTypedElement("phone");
      Employee_email = (AttributeExtnImpl) Employee_MOFClass.getTypedElement("email");
      Employee_employmentType = (AttributeExtnImpl) Employee_MOFClass.getTypedElement("employmentType");
      Employee_department = (AssociationEndExtnImpl) Employee_MOFClass.getTypedElement("department");
      // The lookup uses the name as written, with a capital C, unlike "company" for Department at
      // 450.
      Employee_Company = (AssociationEndExtnImpl)Employee_MOFClass.getTypedElement("Company");

      Department_MOFClass = xmiSchemaDocument.getMOFClass("Department");
      Department_number = (AttributeExtnImpl) Department_MOFClass.getTypedElement("number");
      Department_company = (AssociationEndExtnImpl)Department_MOFClass.getTypedElement("company");
      Department_employee = (AssociationEndExtnImpl)Department_MOFClass.getTypedElement("employee");

    } catch (Exception e) {
      // Failures are printed and rethrown, so the factory is not used with null element fields.
      // The flag is cleared so a later construction loads again.
      System.out.println("Exception initializing schema: " + e);
      hasInitialized = false;
      throw new RuntimeException("Exception initializing schema: " + e, e);
    }    
  }
}
