package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.AggregationKind;
import com.ibm.mof.mof13.ModelElement;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.extn.AssociationEndExtn;
import com.ibm.mof.mof13.extn.AttributeExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.impl.XMIConstants;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;

/** Constants used by the Extension implementations of MOF13 model interfaces.
 */
public class MOFConstants {

  /** Sentinel value, distinct from null. */
  public static final Object nil = new Object();

  /**
   * mofNS names the MOF document and is the key it is stored under. It is read when
   * initializeNamespaces first runs, so a change after that does not move the document.
   */
  public static String mofNS = "/schemas/MOF.xmi";
  public static String implNS = "MofImplementation";

  /** ensure that proper initialization is done, but not
      again once done*/
  public static boolean initializedNamespaces = false;

  //////////////////////////////////////////////////////
  ///////////////////   XMIDOCUMENT   //////////////////
  ////////////////////////////////////////////////////

  /** the document object for the MOF namespace. */
  public static XMIDocumentImpl mofDocument;

  ////////////////////////////////////////////////////
  /////////   IMPORTANT JAVA IMPL OBJECTS   ////////
  //////////////////////////////////////////////////

  /** The Java implementation of mofString DataType. */
  public static DataTypeExtnImpl mofString;
  /** The Java implementation of mofInteger DataType. */
  public static DataTypeExtnImpl mofInteger;
  /** The Java implementation of mofBoolean DataType. */
  public static DataTypeExtnImpl mofBoolean;
  /** The Java implementation of mofFloat DataType. */
  public static DataTypeExtnImpl mofFloat;
  /** The Java implementation of mofMultiplicity DataType. */
  public static DataTypeExtnImpl mofMultiplicity;
  /** The Java immplementation of mofAggregationValues EnumerationClass. */
  public static ClassifierExtnImpl mofAggregationValues;
  /** The Java immplementation of mofVisibilityKind EnumerationClass. */
  public static ClassifierExtnImpl mofVisibilityKind;
  /** The Java implementation of mofObject Class. */
  public static MofClassExtnImpl mofObject;
  /** The Java implementation of mofOperation Class. */
  public static MofClassExtnImpl mofOperation;
  /** The Java implementation of mofNamespace Class. */
  public static MofClassExtnImpl mofNamespace;
  /** The Java implementation of mofGeneralizableElement Class. */
  public static MofClassExtnImpl mofGeneralizableElement;
  /** The Java implementation of mofPackage Class. */
  public static MofClassExtnImpl mofPackage;
  /** The Java implementation of mofClassifier Class. */
  public static MofClassExtnImpl mofClassifier;
  /** The Java implementation of mofClass Class. */
  public static MofClassExtnImpl mofClass;
  /** The Java implementation of mofDataType Class. */
  public static MofClassExtnImpl mofDataType;
  /** The Java implementation of mofEnumeration Class. */
  public static MofClassExtnImpl mofEnumeration;
  /** The Java immplementation of mofEnumValue Class. */
  public static MofClassExtnImpl mofEnumValue;
  /** The Java immplementation of mofAttributeClass Class. */
  public static MofClassExtnImpl mofAttributeClass;
  /** The Java immplementation of mofAttribute Class. */
  public static MofClassExtnImpl mofAttribute;
  /** The Java immplementation of mofAssociationEnd Class. */
  public static MofClassExtnImpl mofAssociationEnd;
  /** The Java immplementation of mofAssociation Class. */
  public static MofClassExtnImpl mofAssociation;
  /** The Java implementation of mofModelElement Class. */
  public static MofClassExtnImpl mofModelElement;
  /** The Java implementation of mofStructuralFeature Class. */
  public static MofClassExtnImpl mofStructuralFeature;
  /** The Java implementation of mofFeature Class. */
  public static MofClassExtnImpl mofFeature;
  /** The Java implementation of mofBehavioralFeature Class. */
  public static MofClassExtnImpl mofBehavioralFeature;
  /** The Java implementation of mofTypedElement Class. */
  public static MofClassExtnImpl mofTypedElement;
  /** The Java implementation of mofParameter Class. */
  public static MofClassExtnImpl mofParameter;
  /** The Java implementation of mofIPackagePackageNameAttr Attribute. */
  public static AttributeExtn mofIPackagePackageNameAttr;
  /** The Java implementation of mofIPackagePrefixAttr Attribute. */
  public static AttributeExtn mofIPackagePrefixAttr;
  /** The Java implementation of mofIPackagePostfixAttr Attribute. */
  public static AttributeExtn mofIPackagePostfixAttr;
  /** The Java implementation of mofPackagePackageNameAttr Attribute. */
  public static AttributeExtn mofPackagePackageNameAttr;
  /** The Java implementation of mofPackagePrefixAttr Attribute. */
  public static AttributeExtn mofPackagePrefixAttr;
  /** The Java implementation of mofPackagePostfixAttr Attribute. */
  public static AttributeExtn mofPackagePostfixAttr;
  /** The Java implementation of mofAttributeDefaultValueAttr Attribute. */
  public static AttributeExtn mofAttributeDefaultValueAttr;
  /** The Java implementation of mofAssociationEndDefaultValueAttr Attribute. */
  public static AttributeExtn mofAssociationEndDefaultValueAttr;
  /** The Java implementation of mofEnumValueNumberAttr Attribute. */
  public static AttributeExtn mofEnumValueNumberAttr;
  /** The Java implementation of mofEnumValueNameAttr Attribute. */
  public static AttributeExtn mofEnumValueNameAttr;
  /** The Java implementation of mofAssociationEndIsNavigableAttr Attribute. */
  public static AttributeExtn mofAssociationEndIsNavigableAttr;
  /** The Java implementation of mofAssociationEndAggregationAttr attr. */
  public static AttributeExtn mofAssociationEndAggregationAttr;
  /** The Java implementation of mofStructuralFeatureMultiplicityAttr Attr. */
  public static AttributeExtn mofStructuralFeatureMultiplicityAttr;
  /** The Java implementation of mofAssociationEndMultiplicityAttr Attribute. */
  public static AttributeExtn mofAssociationEndMultiplicityAttr;
  /** The Java implementation of mofElementNameAttr Attribute. */
  public static AttributeExtn mofElementNameAttr;
  /** The Java implementation of mofIsAbstractAttr Attribute. */
  public static AttributeExtn mofIsAbstractAttr;
  /** The Java implementation of mofGeneralizableElementVisibilityAttr Attribute. */
  public static AttributeExtn mofGeneralizableElementVisibilityAttr;
  /** The Java implementation of mofFeatureVisibilityAttr Attribute. */
  public static AttributeExtn mofFeatureVisibilityAttr;
  /** The Java implementation of mofPrototypeRole AssociationEnd. */
  public static AssociationEndExtn mofPrototypeRole;
  /** The Java implementation of mofAssociationEndsRole AssociationEnd. */
  public static AssociationEndExtn mofAssociationEndsRole;
  /** The Java implementation of mofEnumerationRole AssociationEnd. */
  public static AssociationEndExtn mofEnumerationRole;
  /** The Java implementation of mofEnumValuesRole AssociationEnd. */
  public static AssociationEndExtn mofEnumValuesRole;
  /** The Java implementation of mofTypedElementTypeRole AssociationEnd. */
  public static AssociationEndExtn mofTypedElementTypeRole;
  /** The Java implementation of mofNamespaceContentsRole AssociationEnd. */
  public static AssociationEndExtn mofNamespaceContentsRole;
  /** The Java implementation of mofModelElementContainerRole AssociationEnd. */
  public static AssociationEndExtn mofModelElementContainerRole;
  /** The Java implementation of mofSuperclassRole AssociationEnd. */
  public static AssociationEndExtn mofSuperclassRole;
  /** The Java implementation of mofSubclassesRole AssociationEnd. */
  public static AssociationEndExtn mofSubclassesRole;
  /** The Java implementation of mofNamespaceContentsToModelElementContainer Association. */
  public static ModelElement mofNamespaceContentsToModelElementContainer;
  /** The Java implementation of mofClassToPrototype Association. */
  public static ModelElement mofClassToPrototype;
  /** The Java implementation of mofAssociationToAssociationEnds Association. */
  public static ModelElement mofAssociationToAssociationEnds;
  /** The Java implementation of mofTypedElementToType Association. */
  public static ModelElement mofTypedElementToType;
  /** The Java implementation of mofSuperclassToSubclasses Association. */
  public static ModelElement mofSuperclassToSubclasses;
  /** The Java implementation of mofEnumerationToValues Association. */
  public static ModelElement mofEnumerationToValues;
  /** The Java instance of public VisibilityKind. */
  public static VisibilityKind VK_public = new VisibilityKindPublic_visExtnImpl();
  /** The Java instance of protected VisibilityKind. */
  public static VisibilityKind VK_protected = new VisibilityKindProtected_visExtnImpl();
/** The Java instance of private VisibilityKind. */
  public static VisibilityKind VK_private = new VisibilityKindPrivate_visExtnImpl();
  /** The Java instance of none AggregationKind. */
  public static AggregationKind AK_none = new AggregationKindNoneExtnImpl();
  /** The Java instance of shared aggregation. */
  public static AggregationKind AK_shared = new AggregationKindSharedExtnImpl();
  /** The Java instance of composite aggregation. */
  public static AggregationKind AK_composite = new AggregationKindCompositeExtnImpl();
   /**
     * Initialize the each static MOF object.
     */
    private static void basicInitialize() {
   
        // Every MOF object below is built against this document, so it must exist first. mofNS is
        // also the key it is stored under in createMOFNamespace.
        mofDocument = new  XMIDocumentImpl( mofNS);

        // Unlike the other attributes, name is built with only a multiplicity and gets its
        // document, ID and name set by hand. Its type and owner are set later, once String and
        // ModelElement exist.
        mofElementNameAttr = new AttributeExtnImpl(MultiplicityTypeExtnImpl.single);
        mofElementNameAttr.setID("name");
        mofElementNameAttr.setXMIDocument(mofDocument);

        mofElementNameAttr.setName("name");

        /////////////////////////////////////////////////////////////////
        ////////////////   INITIALIZE MOF's BOOTSTRAP   ///////////////
        /////////////////////////////////////////////////////////////

        mofSuperclassRole = new AssociationEndExtnImpl(mofDocument,
            "superclass", MultiplicityTypeExtnImpl.many);

        // Two separate attributes share the name multiplicity: this one belongs to AssociationEnd
        // and the next to StructuralFeature. Their types and defaults are set separately below.
        mofAssociationEndMultiplicityAttr =
          new AttributeExtnImpl(mofDocument,
            "multiplicity",
            MultiplicityTypeExtnImpl.single);

        mofStructuralFeatureMultiplicityAttr =
          new AttributeExtnImpl(mofDocument,
            "multiplicity",
            MultiplicityTypeExtnImpl.single);

        mofSuperclassRole.setMultiplicity(MultiplicityTypeExtnImpl.many);
 
        mofAssociationEndMultiplicityAttr.setMultiplicity(MultiplicityTypeExtnImpl.single);

        mofAssociationEndDefaultValueAttr = new AttributeExtnImpl(mofDocument,
            "defaultValue", MultiplicityTypeExtnImpl.single);
        ((Helpee) mofAssociationEndDefaultValueAttr).getHelper().setJavaClass(MOFAttributeDefaultValue.class);

        mofAttributeDefaultValueAttr = new AttributeExtnImpl(mofDocument,
                        "defaultValue", MultiplicityTypeExtnImpl.single);
        ((Helpee) mofAttributeDefaultValueAttr).getHelper().setJavaClass(MOFAttributeDefaultValue.class);


        mofAssociationEndMultiplicityAttr.setDefaultValue(MultiplicityTypeExtnImpl.many);
        mofStructuralFeatureMultiplicityAttr.setDefaultValue(MultiplicityTypeExtnImpl.single);

        // Object is built with no superclass. Every other MOF class built in this method descends
        // from it.
        mofObject = new MofClassExtnImpl(mofDocument, null, "Object");

        mofObject.setJavaClass(RefObjectExtnImpl.class);

        // Needs both the defaultValue attribute built above and Object. The superclass role
        // defaults to Object.
        mofSuperclassRole.refSetValue(mofAssociationEndDefaultValueAttr, mofObject);

        mofModelElement = new MofClassExtnImpl(mofDocument, mofObject, "ModelElement");

        mofNamespace = new MofClassExtnImpl(mofDocument, mofModelElement, "Namespace");
        mofNamespace.setJavaClass(NamespaceExtnImpl.class);

        mofClassifier = new MofClassExtnImpl(mofDocument, mofNamespace, "Classifier");
        mofClass = new MofClassExtnImpl(mofDocument, mofClassifier, "Class");
        mofClass.setJavaClass(MofClassExtnImpl.class);

        // Object, ModelElement, Namespace and Classifier were built before Class existed, so their
        // meta object can only be set now. Class is its own meta object, which closes the
        // bootstrap loop.
        mofObject.setMetaObject(mofClass);
        mofModelElement.setMetaObject(mofClass);
        mofNamespace.setMetaObject(mofClass);
        mofClassifier.setMetaObject(mofClass);
        mofClass.setMetaObject(mofClass);

        mofTypedElement = new MofClassExtnImpl(mofDocument, mofModelElement,
                        "TypedElement");
        mofFeature = new MofClassExtnImpl(mofDocument, mofModelElement,
                        "Feature");

        mofBehavioralFeature = new MofClassExtnImpl(mofDocument, mofFeature, "BehavioralFeature");
        mofOperation = new MofClassExtnImpl(mofDocument, mofBehavioralFeature, "Operation");

        mofParameter = new MofClassExtnImpl(mofDocument, mofTypedElement,
                        "Parameter");
        mofGeneralizableElement = new MofClassExtnImpl(mofDocument, mofNamespace,
                        "GeneralizableElement");
        mofPackage = new MofClassExtnImpl(mofDocument, mofGeneralizableElement,
             "Package");
        mofPackage.setJavaClass(PackageExtnImpl.class);

        mofDataType = new MofClassExtnImpl(mofDocument, mofClassifier,
                "DataType");
        mofDataType.setJavaClass(DataTypeExtnImpl.class);

        mofString = new MOFStringDataTypeImpl(mofDocument, "String");
        mofInteger = new MOFIntegerDataTypeImpl(mofDocument, "Integer");
        mofBoolean = new MOFBooleanDataTypeImpl(mofDocument, "Boolean");
        mofFloat = new MOFFloatDataTypeImpl(mofDocument, "Float");

        mofEnumeration = new MofClassExtnImpl(mofDocument, mofClass,
            "Enumeration");
        mofEnumeration.setJavaClass(MOFEnumerationImpl.class);

        mofEnumValue = new MofClassExtnImpl(mofDocument, mofModelElement,
            "EnumValue");
        mofEnumValue.setJavaClass(MOFEnumValue.class);


        mofMultiplicity = new MOFMultiplicityDataTypeImpl(mofDocument, "Multiplicity");

        mofAttributeClass = new MofClassExtnImpl(mofDocument, mofClass, "AttributeClass");

        mofStructuralFeature = new MofClassExtnImpl(mofDocument, mofFeature,
                        "StructuralFeature");
        mofStructuralFeature.setJavaClass(StructuralFeatureExtnImpl.class);

        mofAttribute = new MofClassExtnImpl(mofDocument, mofStructuralFeature,
                        "Attribute");
        mofAttribute.setJavaClass(AttributeExtnImpl.class);

        // Attribute takes AttributeClass as its meta object rather than Class. The attributes made
        // at the top of this method had no Attribute to point at until now, so they are given it
        // here.
        mofAttribute.setMetaObject(mofAttributeClass);
        mofAssociationEndMultiplicityAttr.setMetaObject(mofAttribute);
        mofStructuralFeatureMultiplicityAttr.setMetaObject(mofAttribute);
        mofAssociationEndDefaultValueAttr.setMetaObject(mofAttribute);
        mofAttributeDefaultValueAttr.setMetaObject(mofAttribute);
        mofElementNameAttr.setMetaObject(mofAttribute);

        mofAssociationEnd = new MofClassExtnImpl(mofDocument,
                        mofTypedElement, "AssociationEnd");
        mofAssociationEnd.setJavaClass(AssociationEndExtnImpl.class);
        // The superclass role was built before AssociationEnd existed, so its meta object is set
        // here.
        mofSuperclassRole.setMetaObject(mofAssociationEnd);

        mofAssociation = new MofClassExtnImpl(mofDocument, mofClassifier,
                        "Association");
        mofAssociation.setJavaClass(AssociationExtnImpl.class);

        mofTypedElementTypeRole = new AssociationEndExtnImpl(mofDocument,
            "type", MultiplicityTypeExtnImpl.single);

        // do all the type'ing
        mofTypedElementTypeRole.setType(mofClassifier);
        // These types are assigned only after Classifier, Class, Multiplicity, Object and String
        // have all been built.
        mofSuperclassRole.setType(mofClass);
        mofAssociationEndMultiplicityAttr.setType(mofMultiplicity);
        mofAssociationEndDefaultValueAttr.setType(mofObject);
        mofAttributeDefaultValueAttr.setType(mofObject);
        mofElementNameAttr.setType(mofString);

        mofNamespaceContentsRole = new AssociationEndExtnImpl(mofDocument,
            "ownedElements", mofModelElement, MultiplicityTypeExtnImpl.many);

        mofModelElementContainerRole = new AssociationEndExtnImpl(mofDocument,
            "container", mofNamespace, MultiplicityTypeExtnImpl.single);

        mofAssociationEndsRole = new AssociationEndExtnImpl(mofDocument,
            "associationEnds", mofAssociationEnd);

        mofNamespaceContentsToModelElementContainer =
          new AssociationExtnImpl(mofDocument,
            "NamespaceContentsToModelElementContainer",
            mofNamespaceContentsRole, mofModelElementContainerRole);

          // some more attribute memberships
        mofAssociationEnd.addContents(mofAssociationEndMultiplicityAttr);
        mofAssociationEnd.addContents(mofAssociationEndDefaultValueAttr);
        mofAttribute.addContents(mofAttributeDefaultValueAttr);
        mofModelElement.addContents(mofElementNameAttr);

        /////////////////////////////////////////////////////////////////
        ////////////////   BUILD MOF NAMESPACE IN XMI FORM   /////////
        /////////////////////////////////////////////////////////////

        mofEnumValueNumberAttr = new AttributeExtnImpl(mofDocument,
            "number",mofEnumValue, mofInteger);

        mofEnumValueNameAttr = new AttributeExtnImpl(mofDocument,
            "name", mofEnumValue, mofString);

        mofAggregationValues = new MOFEnumerationImpl(mofDocument, mofObject,
            "AggregationValues");

        // Aggregation values are numbered from 1: NONE is 1, SHARED is 2 and COMPOSITE is 3.
        MOFAggregationValues.NONEvalue =
          new MOFEnumValue(mofDocument, mofEnumValue,"NONE", MOFAggregationValues.NONE);
        MOFAggregationValues.SHAREDvalue =
          new MOFEnumValue(mofDocument, mofEnumValue,"SHARED", MOFAggregationValues.SHARED);
        MOFAggregationValues.COMPOSITEvalue =
          new MOFEnumValue(mofDocument, mofEnumValue, "COMPOSITE", MOFAggregationValues.COMPOSITE);

        mofAssociationEndIsNavigableAttr =
          new AttributeExtnImpl(mofDocument,
            "isNavigable", mofAssociationEnd, mofBoolean);

        mofAssociationEndAggregationAttr =
          new AttributeExtnImpl(mofDocument,
            "aggregation", mofAssociationEnd, mofAggregationValues);

        // Needs the aggregation attribute just built. This marks ownedElements as the composite
        // end of its association.
        mofNamespaceContentsRole.refSetValue(mofAssociationEndAggregationAttr,
            MOFAggregationValues.COMPOSITEvalue);


        mofPrototypeRole = new AssociationEndExtnImpl( mofDocument, 
                                                   "prototype",
                                                   mofObject);

        // prototypeOf is not navigable. The prototype end is made composite below.
        AssociationEndExtnImpl otherEnd = new AssociationEndExtnImpl(mofDocument, "prototypeOf", mofClass);
        otherEnd.setIsNavigable(false);


         mofPrototypeRole.refSetValue(mofAssociationEndAggregationAttr,MOFAggregationValues.COMPOSITEvalue);

        mofClassToPrototype = new AssociationExtnImpl(mofDocument,
            "ClassToPrototype", mofPrototypeRole, otherEnd);

        AssociationEndExtnImpl otherEnd2 = new AssociationEndExtnImpl( mofDocument,
                                                        "association",
                                                        mofAssociation,
                                                        MultiplicityTypeExtnImpl.single);

        mofAssociationEndsRole.refSetValue(mofAssociationEndAggregationAttr,
            MOFAggregationValues.COMPOSITEvalue);

        mofAssociationToAssociationEnds = new AssociationExtnImpl(mofDocument,
            "AssociationToAssociationEnds",mofAssociationEndsRole, otherEnd2);

        AssociationEndExtnImpl otherEnd3 =
          new AssociationEndExtnImpl(mofDocument, "typeOf", mofTypedElement);
        // typeOf is not navigable in TypedElementToType.
        otherEnd3.setIsNavigable(false);


        mofTypedElementToType = new AssociationExtnImpl(mofDocument,
            "TypedElementToType", otherEnd3, mofTypedElementTypeRole);

        mofIsAbstractAttr =
          new AttributeExtnImpl(mofDocument,"isAbstract", mofClass, mofBoolean);
        mofIsAbstractAttr.setDefaultValue(new Boolean(false));

        mofPackagePackageNameAttr = new AttributeExtnImpl(mofDocument, "mofPackageName", mofPackage, mofString);
        mofPackagePrefixAttr = new AttributeExtnImpl(mofDocument, "mofPrefix", mofPackage, mofString);

        mofPackagePostfixAttr = new AttributeExtnImpl(mofDocument, "mofPostfix", mofPackage, mofString);



        mofStructuralFeatureMultiplicityAttr.setType(mofMultiplicity);


        // Adds the StructuralFeature multiplicity attribute through the ownedElements role, not
        // through addContents as with the attributes above.
        mofStructuralFeature.refSetValue(mofNamespaceContentsRole,mofStructuralFeatureMultiplicityAttr);

        // Replaces the single default set for this attribute near the top of the method, so after
        // bootstrap its default is many. The association end multiplicity attribute also defaults
        // to many.
        mofStructuralFeatureMultiplicityAttr.setDefaultValue(MultiplicityTypeExtnImpl.many);


        mofSubclassesRole = new AssociationEndExtnImpl(mofDocument,
            "subclasses", mofClass);

        mofSuperclassToSubclasses = new AssociationExtnImpl(mofDocument,
            "SuperclassToSubclasses", mofSuperclassRole, mofSubclassesRole);

        mofEnumValuesRole = new AssociationEndExtnImpl(mofDocument,
            "enumValues", mofEnumValue);

        mofEnumerationRole = new AssociationEndExtnImpl(mofDocument,
            "enumeration", mofEnumeration, MultiplicityTypeExtnImpl.single);

        mofEnumValuesRole.refSetValue(mofAssociationEndAggregationAttr,
            MOFAggregationValues.COMPOSITEvalue);

        mofEnumerationToValues = new AssociationExtnImpl(mofDocument,
            "EnumerationToValues",mofEnumerationRole, mofEnumValuesRole);

        // The values can only be attached once the enumValues role exists. They are attached in
        // the order NONE, SHARED, COMPOSITE.
        mofAggregationValues.refSetValue(mofEnumValuesRole,
            MOFAggregationValues.NONEvalue);
        mofAggregationValues.refSetValue(mofEnumValuesRole,
            MOFAggregationValues.SHAREDvalue);
        mofAggregationValues.refSetValue(mofEnumValuesRole,
            MOFAggregationValues.COMPOSITEvalue);


        mofVisibilityKind = new MOFEnumerationImpl(mofDocument,
          mofObject, "VisibilityKind");

        // The enum numbers come from the VisibilityKind instances, so these enum values and
        // VK_public, VK_private and VK_protected stay in step. The values are attached in the
        // order PUBLIC, PRIVATE, PROTECTED.
        MOFEnumValue PUBLIC_enum = new MOFEnumValue(mofDocument,
            mofEnumValue, "PUBLIC", VK_public.toInt());

        mofVisibilityKind.refSetValue(mofEnumValuesRole,PUBLIC_enum);

        mofVisibilityKind.refSetValue(mofEnumValuesRole,
            new MOFEnumValue(mofDocument, mofEnumValue,
                "PRIVATE", VK_private.toInt()));
        mofVisibilityKind.refSetValue(mofEnumValuesRole,
            new MOFEnumValue(mofDocument, mofEnumValue,
                "PROTECTED", VK_protected.toInt()));

        mofGeneralizableElementVisibilityAttr =
          new AttributeExtnImpl(mofDocument,
            "visibility", mofClassifier, mofVisibilityKind);
        // The same PUBLIC_enum instance serves as the default of both visibility attributes.
        mofGeneralizableElementVisibilityAttr.setDefaultValue(PUBLIC_enum);

        mofFeatureVisibilityAttr = new AttributeExtnImpl(mofDocument,
            "visibility", mofFeature, mofVisibilityKind);
        mofFeatureVisibilityAttr.setDefaultValue(PUBLIC_enum);

        // Links TypedElement as a superclass of StructuralFeature through the superclass role.
        // StructuralFeature was built with Feature as its superclass.
        mofStructuralFeature.refSetValue(mofSuperclassRole,mofTypedElement);

        // These interface package attributes are read by createMOFNamespace, so they must be set
        // before it runs.
        mofIPackagePackageNameAttr = new AttributeExtnImpl(mofDocument, "mofIPackageName", mofPackage, mofString);
        mofIPackagePrefixAttr = new AttributeExtnImpl(mofDocument, "mofIPrefix", mofPackage, mofString);
        mofIPackagePostfixAttr = new AttributeExtnImpl(mofDocument, "mofIPostfix", mofPackage, mofString);

  }

    /**
     * Initialize MOF namespace objects for bootstrap record
     */
    private static void createMOFNamespace() {

        /////////////////////////////////////////////////////////////////
        //////////////   BUILD MOF NAMESPACE IN XMI FORM   ///////////
        ///////////////////////////////////////////////////////////

        PackageExtnImpl mofRootPackage = new PackageExtnImpl( mofDocument, "MOF");

        // Package name and postfix line up with the classes loaded in basicInitialize. For
        // example, Namespace with postfix ExtnImpl in this package names
        // com.ibm.mof.mof13.extn.impl.NamespaceExtnImpl.
        mofRootPackage.refSetValue(mofPackagePackageNameAttr, "com.ibm.mof.mof13.extn.impl");
        mofRootPackage.refSetValue(mofPackagePrefixAttr, "");
        mofRootPackage.refSetValue(mofPackagePostfixAttr, "ExtnImpl");

        mofRootPackage.refSetValue(mofIPackagePackageNameAttr, "com.ibm.mof.mof13.extn");
        // No interface prefix is set for this package, unlike the Ref package below.
        mofRootPackage.refSetValue(mofIPackagePostfixAttr, "Extn");

        mofDocument.createDocumentRoot();

        mofDocument.addStandardImports();

         //Insert Package to the document
        mofDocument.addToContents(mofRootPackage);

        // Puts the document under mofNS, the same key it was built with. This happens before the
        // Ref package and the class contents are added, so a lookup by that key from here on finds
        // a document that is still being filled.
        XMIDocumentImpl.putDocument(mofNS, mofDocument);

        RefObjectExtnImpl refPackage = new PackageExtnImpl(mofDocument, "Ref");

        // These values line up with the class loaded for Object in basicInitialize. Package
        // com.ibm.mof.mof13.ref.extn.impl, prefix Ref, name Object and postfix ExtnImpl give
        // com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl.
        refPackage.refSetValue(mofPackagePackageNameAttr, "com.ibm.mof.mof13.ref.extn.impl");
        refPackage.refSetValue(mofPackagePrefixAttr, "Ref");
        refPackage.refSetValue(mofPackagePostfixAttr, "ExtnImpl");

        refPackage.refSetValue(mofIPackagePackageNameAttr, "com.ibm.mof.mof13.ref.extn");
        refPackage.refSetValue(mofIPackagePrefixAttr, "Ref");
        refPackage.refSetValue(mofIPackagePostfixAttr, "Extn");

        mofDocument.addToContents(refPackage);


        // add everything defined above to the MOF package of the /schemas/MOF.xmi document
        mofRootPackage.addContents(mofModelElement);
        mofRootPackage.addContents(mofNamespace);
        mofRootPackage.addContents(mofGeneralizableElement);
        mofRootPackage.addContents(mofClassifier);
        mofRootPackage.addContents(mofClass);
        mofRootPackage.addContents(mofTypedElement);
        mofRootPackage.addContents(mofFeature);
        mofRootPackage.addContents(mofBehavioralFeature);
        mofRootPackage.addContents(mofOperation);
        mofRootPackage.addContents(mofParameter);
        mofRootPackage.addContents(mofPackage);
        mofRootPackage.addContents(mofDataType);
        mofRootPackage.addContents(mofString);
        mofRootPackage.addContents(mofInteger);
        mofRootPackage.addContents(mofBoolean);
        mofRootPackage.addContents(mofFloat);
        mofRootPackage.addContents(mofEnumeration);
        mofRootPackage.addContents(mofEnumValue);
        mofRootPackage.addContents(mofMultiplicity);
        mofRootPackage.addContents(mofStructuralFeature);
        mofRootPackage.addContents(mofAttributeClass);
        mofRootPackage.addContents(mofAttribute);
        mofRootPackage.addContents(mofAssociation);
        mofRootPackage.addContents(mofAssociationEnd);
        mofRootPackage.addContents(mofNamespaceContentsToModelElementContainer);
        mofRootPackage.addContents(mofClassToPrototype);
        mofRootPackage.addContents(mofAssociationToAssociationEnds);
        mofRootPackage.addContents(mofTypedElementToType);
        mofRootPackage.addContents(mofSuperclassToSubclasses);
        mofRootPackage.addContents(mofEnumerationToValues);
        mofRootPackage.addContents(mofAggregationValues);
        mofRootPackage.addContents(mofVisibilityKind);

            ////// register the built-in objects with the document ///////////////

       mofDocument.registerMOFObject(mofNamespace);
       mofDocument.registerMOFObject(mofPackage);
       // Object is registered here but is not added to the MOF package contents above.
       mofDocument.registerMOFObject(mofObject);
       mofDocument.registerMOFObject(mofClassifier);
       mofDocument.registerMOFObject(mofClass);
       mofDocument.registerMOFObject(mofOperation);
       mofDocument.registerMOFObject(mofParameter);
       mofDocument.registerMOFObject(mofDataType);
       mofDocument.registerMOFObject(mofString);
       mofDocument.registerMOFObject(mofInteger);
       mofDocument.registerMOFObject(mofBoolean);
       mofDocument.registerMOFObject(mofFloat);
       mofDocument.registerMOFObject(mofEnumeration);
       mofDocument.registerMOFObject(mofEnumValue);
       mofDocument.registerMOFObject(mofFeature);
       mofDocument.registerMOFObject(mofStructuralFeature);
       mofDocument.registerMOFObject(mofAttribute);
       mofDocument.registerMOFObject(mofAttributeClass);
       mofDocument.registerMOFObject(mofAssociation);
       mofDocument.registerMOFObject(mofAssociationEnd);
       // The superclass role is the only association end registered with the document.
       mofDocument.registerMOFObject(mofSuperclassRole);

    }

  /**
   * Initialize all the namespaces.
   */
    public static void initializeNamespaces() {
        if (!initializedNamespaces) {
            // The flag is set before any building starts, so a call that reaches this method again
            // while bootstrap is still running returns at once instead of starting a second
            // bootstrap. If a step below throws, the flag stays set and later calls do not retry.
            initializedNamespaces = true;

            // Must run before createMOFNamespace, which reads every field set here, including the
            // package name, prefix and postfix attributes.
            basicInitialize();

            /* initialize the XMI namespaces before building the MOF namespace */
            XMIConstants.initializeNamespaces();

                createMOFNamespace();
        }
    }

}
