/*
 * Supplies the extension implementation classes for the MOF 1.3 interfaces in two ways: through
 * create(Class), which picks a class by the requested interface, and through one typed createX
 * method per interface, plus createCollection, which hands out a Vector. Each call builds a new
 * object, and nothing is cached or shared between calls. Building a FactoryGenImpl registers it
 * with FactoryRegister, and GeneralizableElementGenImpl takes its supertypes collection from
 * FactoryRegister.getFactory(), so a factory has to be registered before such elements are
 * created. create() and the typed methods pair each interface with the same class, so a new type
 * needs an entry in both.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Factory;
import com.ibm.mof.mof13.FactoryRegister;

import java.util.Vector;

public class FactoryGenImpl implements Factory {

    public FactoryGenImpl() {
        super();
        // Registration happens in the constructor, so just instantiating this class has that side
        // effect; the class declares no fields, so the object is already complete when it is
        // passed to FactoryRegister.
        FactoryRegister.registerFactory(this);
    }

    
    /**
     * Matches by identity (==), not isAssignableFrom, so passing a subinterface or an
     * implementation class yields null.
     */
    public Object create( java.lang.Class _class ) {
        // Each branch compares the argument with one interface's Class object and returns at once.
        // Matches are exact, so at most one branch can hit and their order does not matter. A null
        // argument matches none and falls through.
        Object o;
        if ( _class == com.ibm.mof.mof13.ModelElement.class) {
            o = new com.ibm.mof.mof13.extn.impl.ModelElementExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.Feature.class) {
            o = new com.ibm.mof.mof13.extn.impl.FeatureExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.Namespace.class) {
            o = new com.ibm.mof.mof13.extn.impl.NamespaceExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.GeneralizableElement.class) {
            o = new com.ibm.mof.mof13.extn.impl.GeneralizableElementExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.Classifier.class) {
            o = new com.ibm.mof.mof13.extn.impl.ClassifierExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.TypedElement.class) {
            o = new com.ibm.mof.mof13.extn.impl.TypedElementExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.StructuralFeature.class) {
            o = new com.ibm.mof.mof13.extn.impl.StructuralFeatureExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.Attribute.class) {
            o = new com.ibm.mof.mof13.extn.impl.AttributeExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.BehavioralFeature.class) {
            o = new com.ibm.mof.mof13.extn.impl.BehavioralFeatureExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.Operation.class) {
            o = new com.ibm.mof.mof13.extn.impl.OperationExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.MofClass.class) {
            o = new com.ibm.mof.mof13.extn.impl.MofClassExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.Package.class) {
            o = new com.ibm.mof.mof13.extn.impl.PackageExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.Constraint.class) {
            o = new com.ibm.mof.mof13.extn.impl.ConstraintExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.Association.class) {
            o = new com.ibm.mof.mof13.extn.impl.AssociationExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.Parameter.class) {
            o = new com.ibm.mof.mof13.extn.impl.ParameterExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.Import.class) {
            o = new com.ibm.mof.mof13.extn.impl.ImportExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.Constant.class) {
            o = new com.ibm.mof.mof13.extn.impl.ConstantExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.Reference.class) {
            o = new com.ibm.mof.mof13.extn.impl.ReferenceExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.MofException.class) {
            o = new com.ibm.mof.mof13.extn.impl.MofExceptionExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.DataType.class) {
            o = new com.ibm.mof.mof13.extn.impl.DataTypeExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.AssociationEnd.class) {
            o = new com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.TypeAlias.class) {
            o = new com.ibm.mof.mof13.extn.impl.TypeAliasExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.Tag.class) {
            o = new com.ibm.mof.mof13.extn.impl.TagExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.NameNotFound.class) {
            o = new com.ibm.mof.mof13.extn.impl.NameNotFoundExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.NameNotResolved.class) {
            o = new com.ibm.mof.mof13.extn.impl.NameNotResolvedExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.ObjectNotExternalizable.class) {
            o = new com.ibm.mof.mof13.extn.impl.ObjectNotExternalizableExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.FormatNotSupported.class) {
            o = new com.ibm.mof.mof13.extn.impl.FormatNotSupportedExtnImpl();
            return o;
        }
        if ( _class == com.ibm.mof.mof13.IllformedExternalizedObject.class) {
            o = new com.ibm.mof.mof13.extn.impl.IllformedExternalizedObjectExtnImpl();
            return o;
        }
        // Reached for any class without a branch, including java.util.Collection.class, so
        // createCollection() is the only way to get a collection from this factory and callers of
        // create() must check for null.
        return null;
    }
    
    /**
     * Builds the same class that create(Association.class) builds, but without the identity
     * checks, so the typed methods never return null.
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
     * A Vector keeps insertion order and allows duplicates and null elements. When this is the
     * factory that FactoryRegister.getFactory() returns, GeneralizableElementGenImpl stores its
     * supertypes in it, so listSupertypes() returns them in the order they were added.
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

    /**
     * A fresh FeatureExtnImpl starts with its integer visibility at the VK_public code, while
     * FeatureGenImpl's _visibility and _scope stay null until set, so on a new object
     * getVisibility() gives null but isPublic() gives true.
     */
    public  com.ibm.mof.mof13.Feature createFeature() {
        return new com.ibm.mof.mof13.extn.impl.FeatureExtnImpl();
    }

    /**
     * FormatNotSupportedExtnImpl derives only from FormatNotSupportedGenImpl, which has no fields,
     * so the result carries no model-element state.
     */
    public  com.ibm.mof.mof13.FormatNotSupported createFormatNotSupported() {
        return new com.ibm.mof.mof13.extn.impl.FormatNotSupportedExtnImpl();
    }

    /**
     * Building this object runs GeneralizableElementGenImpl's _supertypes initializer, which calls
     * FactoryRegister.getFactory().createCollection(), so a factory must be available there first;
     * this no-arg path leaves the pair fields first and second null.
     */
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

    /**
     * Like every typed method here, it returns a new object each time, so two calls never give the
     * same instance.
     */
    public  com.ibm.mof.mof13.TypedElement createTypedElement() {
        return new com.ibm.mof.mof13.extn.impl.TypedElementExtnImpl();
    }
    
}
