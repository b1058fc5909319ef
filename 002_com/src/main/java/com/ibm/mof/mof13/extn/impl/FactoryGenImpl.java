package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Factory;
import com.ibm.mof.mof13.FactoryRegister;

import java.util.Vector;

/**
 * Maps each com.ibm.mof.mof13 interface to its extn.impl class. Every instance, including subclass
 * instances, passes itself to FactoryRegister.registerFactory when constructed.
 */
public class FactoryGenImpl implements Factory {

    /**
     * Cache of interface Class objects used by create(Class). Each stays null until its check
     * first runs, and is then filled through loadClass.
     */
    static java.lang.Class modelElementClass;

    static java.lang.Class featureClass;

    static java.lang.Class namespaceClass;

    static java.lang.Class generalizableElementClass;

    static java.lang.Class classifierClass;

    static java.lang.Class typedElementClass;

    static java.lang.Class structuralFeatureClass;

    static java.lang.Class attributeClass;

    static java.lang.Class behavioralFeatureClass;

    static java.lang.Class operationClass;

    static java.lang.Class mofClassClass;

    static java.lang.Class packageClass;

    static java.lang.Class constraintClass;

    static java.lang.Class associationClass;

    static java.lang.Class parameterClass;

    static java.lang.Class importClass;

    static java.lang.Class constantClass;

    static java.lang.Class referenceClass;

    static java.lang.Class mofExceptionClass;

    static java.lang.Class dataTypeClass;

    static java.lang.Class associationEndClass;

    static java.lang.Class typeAliasClass;

    static java.lang.Class tagClass;

    static java.lang.Class nameNotFoundClass;

    static java.lang.Class nameNotResolvedClass;

    static java.lang.Class objectNotExternalizableClass;

    static java.lang.Class formatNotSupportedClass;

    static java.lang.Class illformedExternalizedObjectClass;
    
    public FactoryGenImpl() {
        super();
        // Registration happens inside the constructor, so creating a FactoryGenImpl is enough to
        // hand it to FactoryRegister.
        FactoryRegister.registerFactory(this);
    }

    // load the class given a string name of the class		
    static java.lang.Class loadClass(String fullClassName) {
         // Turns the checked ClassNotFoundException into NoClassDefFoundError, which is an Error,
         // so callers need no throws clause. Only the message is carried over, not the exception
         // as cause.
         try {
            return java.lang.Class.forName(fullClassName);
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }
   }

    
    /**
     * Matches by identity (==), not isAssignableFrom, so passing a subinterface or an
     * implementation class yields null. Checks run in order and each one loads its class on first
     * use. A call for the last entry, an unlisted class, or null loads all 28 interface classes
     * before returning. If any class up to the match is missing, the call throws
     * NoClassDefFoundError instead of returning.
     */
    public Object create( java.lang.Class _class ) {
        Object o;
        // The conditional both reads and fills the cache: the first call assigns the loaded Class,
        // and later calls reuse it.
        if ( _class == (modelElementClass != null ? modelElementClass : (modelElementClass = loadClass("com.ibm.mof.mof13.ModelElement")))) {
            o = new com.ibm.mof.mof13.extn.impl.ModelElementExtnImpl();
            return o;
        }
        if ( _class == (featureClass != null ? featureClass : (featureClass = loadClass("com.ibm.mof.mof13.Feature")))) {
            o = new com.ibm.mof.mof13.extn.impl.FeatureExtnImpl();
            return o;
        }
        if ( _class == (namespaceClass != null ? namespaceClass : (namespaceClass = loadClass("com.ibm.mof.mof13.Namespace")))) {
            o = new com.ibm.mof.mof13.extn.impl.NamespaceExtnImpl();
            return o;
        }
        if ( _class == (generalizableElementClass != null ? generalizableElementClass : (generalizableElementClass = loadClass("com.ibm.mof.mof13.GeneralizableElement")))) {
            o = new com.ibm.mof.mof13.extn.impl.GeneralizableElementExtnImpl();
            return o;
        }
        if ( _class == (classifierClass != null ? classifierClass : (classifierClass = loadClass("com.ibm.mof.mof13.Classifier")))) {
            o = new com.ibm.mof.mof13.extn.impl.ClassifierExtnImpl();
            return o;
        }
        if ( _class == (typedElementClass != null ? typedElementClass : (typedElementClass = loadClass("com.ibm.mof.mof13.TypedElement")))) {
            o = new com.ibm.mof.mof13.extn.impl.TypedElementExtnImpl();
            return o;
        }
        if ( _class == (structuralFeatureClass != null ? structuralFeatureClass : (structuralFeatureClass = loadClass("com.ibm.mof.mof13.StructuralFeature")))) {
            o = new com.ibm.mof.mof13.extn.impl.StructuralFeatureExtnImpl();
            return o;
        }
        if ( _class == (attributeClass != null ? attributeClass : (attributeClass = loadClass("com.ibm.mof.mof13.Attribute")))) {
            o = new com.ibm.mof.mof13.extn.impl.AttributeExtnImpl();
            return o;
        }
        if ( _class == (behavioralFeatureClass != null ? behavioralFeatureClass : (behavioralFeatureClass = loadClass("com.ibm.mof.mof13.BehavioralFeature")))) {
            o = new com.ibm.mof.mof13.extn.impl.BehavioralFeatureExtnImpl();
            return o;
        }
        if ( _class == (operationClass != null ? operationClass : (operationClass = loadClass("com.ibm.mof.mof13.Operation")))) {
            o = new com.ibm.mof.mof13.extn.impl.OperationExtnImpl();
            return o;
        }
        if ( _class == (mofClassClass != null ? mofClassClass : (mofClassClass = loadClass("com.ibm.mof.mof13.MofClass")))) {
            o = new com.ibm.mof.mof13.extn.impl.MofClassExtnImpl();
            return o;
        }
        if ( _class == (packageClass != null ? packageClass : (packageClass = loadClass("com.ibm.mof.mof13.Package")))) {
            o = new com.ibm.mof.mof13.extn.impl.PackageExtnImpl();
            return o;
        }
        if ( _class == (constraintClass != null ? constraintClass : (constraintClass = loadClass("com.ibm.mof.mof13.Constraint")))) {
            o = new com.ibm.mof.mof13.extn.impl.ConstraintExtnImpl();
            return o;
        }
        if ( _class == (associationClass != null ? associationClass : (associationClass = loadClass("com.ibm.mof.mof13.Association")))) {
            o = new com.ibm.mof.mof13.extn.impl.AssociationExtnImpl();
            return o;
        }
        if ( _class == (parameterClass != null ? parameterClass : (parameterClass = loadClass("com.ibm.mof.mof13.Parameter")))) {
            o = new com.ibm.mof.mof13.extn.impl.ParameterExtnImpl();
            return o;
        }
        if ( _class == (importClass != null ? importClass : (importClass = loadClass("com.ibm.mof.mof13.Import")))) {
            o = new com.ibm.mof.mof13.extn.impl.ImportExtnImpl();
            return o;
        }
        if ( _class == (constantClass != null ? constantClass : (constantClass = loadClass("com.ibm.mof.mof13.Constant")))) {
            o = new com.ibm.mof.mof13.extn.impl.ConstantExtnImpl();
            return o;
        }
        if ( _class == (referenceClass != null ? referenceClass : (referenceClass = loadClass("com.ibm.mof.mof13.Reference")))) {
            o = new com.ibm.mof.mof13.extn.impl.ReferenceExtnImpl();
            return o;
        }
        if ( _class == (mofExceptionClass != null ? mofExceptionClass : (mofExceptionClass = loadClass("com.ibm.mof.mof13.MofException")))) {
            o = new com.ibm.mof.mof13.extn.impl.MofExceptionExtnImpl();
            return o;
        }
        if ( _class == (dataTypeClass != null ? dataTypeClass : (dataTypeClass = loadClass("com.ibm.mof.mof13.DataType")))) {
            o = new com.ibm.mof.mof13.extn.impl.DataTypeExtnImpl();
            return o;
        }
        if ( _class == (associationEndClass != null ? associationEndClass : (associationEndClass = loadClass("com.ibm.mof.mof13.AssociationEnd")))) {
            o = new com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl();
            return o;
        }
        if ( _class == (typeAliasClass != null ? typeAliasClass : (typeAliasClass = loadClass("com.ibm.mof.mof13.TypeAlias")))) {
            o = new com.ibm.mof.mof13.extn.impl.TypeAliasExtnImpl();
            return o;
        }
        if ( _class == (tagClass != null ? tagClass : (tagClass = loadClass("com.ibm.mof.mof13.Tag")))) {
            o = new com.ibm.mof.mof13.extn.impl.TagExtnImpl();
            return o;
        }
        if ( _class == (nameNotFoundClass != null ? nameNotFoundClass : (nameNotFoundClass = loadClass("com.ibm.mof.mof13.NameNotFound")))) {
            o = new com.ibm.mof.mof13.extn.impl.NameNotFoundExtnImpl();
            return o;
        }
        if ( _class == (nameNotResolvedClass != null ? nameNotResolvedClass : (nameNotResolvedClass = loadClass("com.ibm.mof.mof13.NameNotResolved")))) {
            o = new com.ibm.mof.mof13.extn.impl.NameNotResolvedExtnImpl();
            return o;
        }
        if ( _class == (objectNotExternalizableClass != null ? objectNotExternalizableClass : (objectNotExternalizableClass = loadClass("com.ibm.mof.mof13.ObjectNotExternalizable")))) {
            o = new com.ibm.mof.mof13.extn.impl.ObjectNotExternalizableExtnImpl();
            return o;
        }
        if ( _class == (formatNotSupportedClass != null ? formatNotSupportedClass : (formatNotSupportedClass = loadClass("com.ibm.mof.mof13.FormatNotSupported")))) {
            o = new com.ibm.mof.mof13.extn.impl.FormatNotSupportedExtnImpl();
            return o;
        }
        if ( _class == (illformedExternalizedObjectClass != null ? illformedExternalizedObjectClass : (illformedExternalizedObjectClass = loadClass("com.ibm.mof.mof13.IllformedExternalizedObject")))) {
            o = new com.ibm.mof.mof13.extn.impl.IllformedExternalizedObjectExtnImpl();
            return o;
        }
        // Null means no mapping exists for the requested class.
        return null;
    }
    
    /**
     * Each typed create method builds the same implementation class that create(Class) maps its
     * interface to. Keep the two in step when adding or changing a type.
     */
    public  com.ibm.mof.mof13.Association createAssociation() {
        return new com.ibm.mof.mof13.extn.impl.AssociationExtnImpl();
    }

    public  com.ibm.mof.mof13.AssociationEnd createAssociationEnd() {
        return new com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl();
    }

    public  com.ibm.mof.mof13.Attribute createAttribute() {
        return new com.ibm.mof.mof13.extn.impl.AttributeExtnImpl();
    }

    public  com.ibm.mof.mof13.BehavioralFeature createBehavioralFeature() {
        return new com.ibm.mof.mof13.extn.impl.BehavioralFeatureExtnImpl();
    }

    public  com.ibm.mof.mof13.Classifier createClassifier() {
        return new com.ibm.mof.mof13.extn.impl.ClassifierExtnImpl();
    }

    /**
     * Returns a Vector, which keeps insertion order and allows duplicates.
     * GeneralizableElementGenImpl gets its supertype list from this method.
     */
    public  java.util.Collection createCollection() {
        return new Vector();
    }

    public  com.ibm.mof.mof13.Constant createConstant() {
        return new com.ibm.mof.mof13.extn.impl.ConstantExtnImpl();
    }

    public  com.ibm.mof.mof13.Constraint createConstraint() {
        return new com.ibm.mof.mof13.extn.impl.ConstraintExtnImpl();
    }

    public  com.ibm.mof.mof13.DataType createDataType() {
        return new com.ibm.mof.mof13.extn.impl.DataTypeExtnImpl();
    }

    public  com.ibm.mof.mof13.Feature createFeature() {
        return new com.ibm.mof.mof13.extn.impl.FeatureExtnImpl();
    }

    public  com.ibm.mof.mof13.FormatNotSupported createFormatNotSupported() {
        return new com.ibm.mof.mof13.extn.impl.FormatNotSupportedExtnImpl();
    }

    public  com.ibm.mof.mof13.GeneralizableElement createGeneralizableElement() {
        return new com.ibm.mof.mof13.extn.impl.GeneralizableElementExtnImpl();
    }

    public  com.ibm.mof.mof13.IllformedExternalizedObject createIllformedExternalizedObject() {
        return new com.ibm.mof.mof13.extn.impl.IllformedExternalizedObjectExtnImpl();
    }

    public  com.ibm.mof.mof13.Import createImport() {
        return new com.ibm.mof.mof13.extn.impl.ImportExtnImpl();
    }

    public  com.ibm.mof.mof13.ModelElement createModelElement() {
        return new com.ibm.mof.mof13.extn.impl.ModelElementExtnImpl();
    }

    public  com.ibm.mof.mof13.MofClass createMofClass() {
        return new com.ibm.mof.mof13.extn.impl.MofClassExtnImpl();
    }

    public  com.ibm.mof.mof13.MofException createMofException() {
        return new com.ibm.mof.mof13.extn.impl.MofExceptionExtnImpl();
    }

    public  com.ibm.mof.mof13.NameNotFound createNameNotFound() {
        return new com.ibm.mof.mof13.extn.impl.NameNotFoundExtnImpl();
    }

    public  com.ibm.mof.mof13.NameNotResolved createNameNotResolved() {
        return new com.ibm.mof.mof13.extn.impl.NameNotResolvedExtnImpl();
    }

    public  com.ibm.mof.mof13.Namespace createNamespace() {
        return new com.ibm.mof.mof13.extn.impl.NamespaceExtnImpl();
    }

    public  com.ibm.mof.mof13.ObjectNotExternalizable createObjectNotExternalizable() {
        return new com.ibm.mof.mof13.extn.impl.ObjectNotExternalizableExtnImpl();
    }

    public  com.ibm.mof.mof13.Operation createOperation() {
        return new com.ibm.mof.mof13.extn.impl.OperationExtnImpl();
    }

    public  com.ibm.mof.mof13.Package createPackage() {
        return new com.ibm.mof.mof13.extn.impl.PackageExtnImpl();
    }

    public  com.ibm.mof.mof13.Parameter createParameter() {
        return new com.ibm.mof.mof13.extn.impl.ParameterExtnImpl();
    }

    public  com.ibm.mof.mof13.Reference createReference() {
        return new com.ibm.mof.mof13.extn.impl.ReferenceExtnImpl();
    }

    public  com.ibm.mof.mof13.StructuralFeature createStructuralFeature() {
        return new com.ibm.mof.mof13.extn.impl.StructuralFeatureExtnImpl();
    }

    public  com.ibm.mof.mof13.Tag createTag() {
        return new com.ibm.mof.mof13.extn.impl.TagExtnImpl();
    }

    public  com.ibm.mof.mof13.TypeAlias createTypeAlias() {
        return new com.ibm.mof.mof13.extn.impl.TypeAliasExtnImpl();
    }

    public  com.ibm.mof.mof13.TypedElement createTypedElement() {
        return new com.ibm.mof.mof13.extn.impl.TypedElementExtnImpl();
    }
    
}
