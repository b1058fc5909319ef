/*
 * Models a named simple datatype definition and hands nearly all datatype behaviour to a
 * DatatypeSpecImpl that it creates lazily in getSpec. The class itself manages the final list
 * through FinalElement objects in ffinal, together with an isAllFinal flag. It also creates
 * references to itself in another schema's document and writes its XML form, adding the name and
 * id attributes. The type-test methods return constants that identify the object as a simple type
 * that is not anonymous, not a reference, not built in and not a content model.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AnonymousTypeNotAcceptedAsBasetypeException;
import com.ibm.xml.ecm.schema.BasetypeRequiredException;
import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FinalElement;
import com.ibm.xml.ecm.schema.InvalidValueForFinalException;
import com.ibm.xml.ecm.schema.MultipleInheritanceForbiddenException;
import com.ibm.xml.ecm.schema.PrimitiveDatatype;
import com.ibm.xml.ecm.schema.PropertyMissingException;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.gen.impl.DatatypeDefImplGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.Arrays;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DatatypeDefImpl extends DatatypeDefImplGen implements DatatypeDef {
    
    public static final String copyright = "Licensed Materials - Property of Example Vendor " +
        "(C) Copyright Example Vendor 2000, 2001, 2002 " +
        "   All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Set only by allFinal and cleared by removeFinal when a matching entry is removed; values
     * added one at a time through addFinal never set it.
     */
    private boolean isAllFinal = false;
    
    public void accept(SchemaObjectVisitor visitor) {
        visitor.visitDatatypeDef(this);
    }    
    
    /**
     * Ignores a value that is already present, so ffinal holds each final value at most once; new
     * entries are created in this object's XMI document.
     */
    public void addFinal(int type) {
        if (ffinal != null) {
            for (int i = 0; i< ffinal.length; i++) {
                if (ffinal[i].getValue() == type)
                    return;
            }
        }
        
        FinalElement finalElement = 
            (FinalElement) ((IBMXMIDocument) getXMIDocument()).newInstance(FactoryImplGen.FinalElement_MOFClass);
        finalElement.setValue(type);
        addFinal(finalElement);
    }
    
    
    public void addFinal(String type) {
    	
    	// A negative mapping means the string is not a recognised final value; it is reported to
    	// the invalid-state handler instead of being thrown.
    	int finalStringAsInt = SchemaTags.getFinalForSimpleType(type);
    	
    	if (finalStringAsInt >= 0) {
			this.addFinal(finalStringAsInt);
		} else {
	    	getInvalidStateHandler().action(this, new SchemaException[] {new InvalidValueForFinalException(type)});
		}
    }
    
    public void addUsedtype(DatatypeRef type) throws MultipleInheritanceForbiddenException {
        getSpec().addUsedtype(type);
    }
    
    public void addUsedtype(DatatypeSpec type) throws MultipleInheritanceForbiddenException, AnonymousTypeNotAcceptedAsBasetypeException {
        getSpec().addUsedtype(type);
    }
        
    /**
     * Adds final values 2, 1 and 0 one by one; addFinal skips those already present, so repeated
     * calls add no duplicates.
     */
    public void allFinal() {
        addFinal(2);
        addFinal(1);
        addFinal(0);
        isAllFinal = true;
    }
    
    public int[] allowedFacets() throws ReferenceResolutionException {
        return getSpec().allowedFacets();
    }
    
    public ContentModel asContentModel() {
        return null;
    }
    
    public SimpleType asSimpleType() {
        return this;
    }
    
    public Type asType() {
        return this;
    }
    
    public TypeRef asTypeRef() {
        return null;
    }
    
    public Object convert(String lexicalForm) throws DatatypeFormatException, ReferenceResolutionException, PropertyMissingException {
        return getSpec().convert(lexicalForm);
    }
    
    public Facet[] getAllFacets() throws SchemaException {
        return getSpec().getAllFacets();
    }
    
    public Facet[] getAllFundamentalFacets() {
        // TBD
        return null;
    }
    
    public Annotation getAnnotation() {
        return getSpec().getAnnotation();
    }
    
    public TypeInfo getBasetype() {
        return getSpec().getBasetype();
    }
    
    public BuiltInDatatypeDef getBuiltInDatatypeDef()
            throws ReferenceResolutionException, PropertyMissingException {
        return getSpec().getBuiltInDatatypeDef();
    }
    
    /**
     * Extends the inherited checkers with a TypeRedefinition_Checker for this definition, so the
     * returned array always has at least that one entry.
     */
    public Checker[] getCheckers() {
        Checker[] checkers = super.getCheckers();
        
        Vector vector = new Vector();
        if (checkers != null) {
            vector.addAll(Arrays.asList(checkers));
        }
        
        vector.add(new TypeRedefinition_Checker(this));
        
        if (vector.size() > 0) {
            checkers = new Checker[vector.size()];
            vector.copyInto(checkers);
            return checkers;
        }
        
        return null;
    }
    
    public int getComponentType() {
        return 1;
    }
    
    public int getContentType() {
        return 2;
    }
    
    public DatatypeSpec getDatatypeSpec() {
    	return getSpec();
    }
    
    public int getDerivationType() {
        return getSpec().getDerivationType();
    }
    
    public Facet getFacet(int type) throws SchemaException {
        return getSpec().getFacet(type);
    }
    
    public Facet getFacetDefinedHere(int type) {
        return getSpec().getFacetDefinedHere(type);
    }
    
    public Facet[] getFacets() {
        return getSpec().getFacets();
    }
    
    /**
     * Package-private so that other classes in this package can reach the spec's facet strategy
     * without exposing getSpec.
     */
    FacetStrategy getFacetStrategy(int type) {
        return getSpec().getFacetStrategy(type);
    }
    
    /**
     * Values set on this definition take precedence; only when none are set is the owning schema's
     * final list used, and null is returned if there is no schema either.
     */
    public int[] getFinalList() {
        int[] intArray = null;
        
        if (ffinal != null && ffinal.length > 0) {
            intArray = new int[ffinal.length];
            for (int i = 0; i< ffinal.length; i++) {
                intArray[i] = ffinal[i].getValue();			}
        } else if (getSchema() != null) {
            intArray = getSchema().getFinalList();
        }
        
        return intArray;
    }
    
    public PrimitiveDatatype getPrimitiveDatatype()
            throws ReferenceResolutionException, PropertyMissingException {
        return getSpec().getPrimitiveDatatype();
    }
    
    /**
     * Returns a one-element array only when the base type is a reference to a redefined top-level
     * component; in every other case, including no base type, it returns null.
     */
    public Reference[] getReferencesToRedefinedComponent() {
        TypeInfo typeInfo = getBasetype();
        if (typeInfo != null) {
            if (typeInfo.isAReference() && 
                    ((com.ibm.xml.ecm.schema.impl.ReferenceImpl) typeInfo.asTypeRef()).isAReferenceToARedefinedTopComponent()) {
                return new Reference[] { typeInfo.asTypeRef()};
            }
        }
        
        return null;
    }
    
    public SchemaObject[] getSchemaObjectChildrenForVSD() {
        return getSpec().getSchemaObjectChildrenForVSD();
    }
    
    /**
     * Lazily creates the spec in this object's XMI document on first use, so every delegating
     * method works on a fresh definition; the cast assumes any spec already set is a
     * DatatypeSpecImpl.
     */
    private DatatypeSpecImpl getSpec() {
        if (fdatatypeSpec == null) {
            DatatypeSpecImpl spec = (DatatypeSpecImpl) ((IBMXMIDocument) getXMIDocument()).newInstance(FactoryImplGen.DatatypeSpec_MOFClass);
            setDatatypeSpec(spec);
        }
        
        return (DatatypeSpecImpl) fdatatypeSpec;
    }
    
    public State getState(boolean create) {
        return super.getState(create);
    }
    
    public int getVariety() throws ReferenceResolutionException {
        return getSpec().getVariety();
    }
    
    public boolean isAllFinal() {
        return isAllFinal;
    }
    
    public boolean isAnonymous() {
        return false;
    }
    
    public boolean isAReference() {
        return false;
    }
    
    public boolean isBuiltInDataType() {
        return false;
    }
    
    public boolean isComplexType() {
        return getSpec().isComplexType();
    }
    
    public boolean isContentModel() {
        return false;
    }
    
    public boolean isDerivedFrom(Type type) throws ReferenceResolutionException {
        return getSpec().isDerivedFrom(type);
    }
    
    public boolean isDerivedFrom(TypeRef type) throws ReferenceResolutionException {
        return getSpec().isDerivedFrom(type);
    }
    
    /**
     * A type counts as derived from itself, so equality is tested before delegating to the spec.
     */
    public boolean isDerivedFromGivenSomeDerivationMethods(Type baseTypeDefinition, int[] derivationMethods) throws ReferenceResolutionException {
        if (equals(baseTypeDefinition)) {
    		return true;		
		} else {
		    return getSpec().isDerivedFromGivenSomeDerivationMethods(baseTypeDefinition, derivationMethods);
		}   
    }
    
    public boolean isDerivedFromGivenSomeDerivationMethods(TypeRef baseTypeDefinition, int[] derivationMethods) throws ReferenceResolutionException {
        // The reference is resolved with resolve(false) and compared to this object; a null
        // reference skips the test and goes straight to the spec.
        if (baseTypeDefinition != null && equals(baseTypeDefinition.resolve(false))) {
    		return true;		
		} else {
		    return getSpec().isDerivedFromGivenSomeDerivationMethods(baseTypeDefinition, derivationMethods);
		}   
    }
    
    public boolean isDirectlyDerivedFrom(Type type, int derivationMethod) throws ReferenceResolutionException {
        return getSpec().isDirectlyDerivedFrom(type, derivationMethod);
    }
    
    public boolean isDirectlyDerivedFrom(TypeRef type, int derivationMethod) throws ReferenceResolutionException {
        return getSpec().isDirectlyDerivedFrom(type, derivationMethod);
    }
    
    public boolean isElementOnlyContentModel() {
        return false;
    }
    
    public boolean isEmptyContentModel() {
        return false;
    }
    
    public boolean isMixedContentModel() {
        return false;
    }
    
    public boolean isPrimitiveType() {
        return false;
    }
    
    public boolean isSimpleType() {
        return true;
    }
    
    public boolean isUR_Type() {
        return false;
    }
    
    public boolean isValidExtensionOf(Type superType) throws ReferenceResolutionException {
        return getSpec().isValidExtensionOf(superType);
    }
    
    public boolean isValidRestrictionOf(Type superType) throws SchemaException {
        return getSpec().isValidRestrictionOf(superType);
    }
    
    public TypeInfo[] listUsedtype() {
        return getSpec().listUsedtype();
    }
    
    /**
     * Switches the shared factory's current document to the target schema's document, or to the
     * default document when no target is given, so the new reference is created there. The
     * original document is restored afterwards.
     */
    public Reference makeReference(int referenceType, Schema targetSchema, String arg, Vector redefinedComponentSequence) {
        
        DatatypeRef ref = null;
        FactoryImpl factory = (FactoryImpl) FactoryImpl.instance();
        IBMXMIDocument currentXMIDoc = factory.getCurrentDocument();
        
        if (targetSchema != null) {
            factory.setCurrentDocument((IBMXMIDocument) targetSchema.getXMIDocument());
        } else {
            factory.setCurrentDocument(SchemaObjectImpl.getDefaultXMIDocument());
        }
				
        // A reference is created only when this definition's schema has a target namespace or the
        // reference stays within the same schema; otherwise the method returns null.
        if (((SchemaImpl) getSchema()).getTargetNamespace() != null || targetSchema == getSchema()) {
            ref = factory.createDatatypeRef(getNCName(),
	                                 ((SchemaImpl) getSchema()).getTargetNamespaceOrDefaultTargetNamespace(),
	                                 arg,
	                                 redefinedComponentSequence);

            // Registers the new reference with this definition.
            addReference(ref);
        }
		
        factory.setCurrentDocument(currentXMIDoc);
        
        return ref;
    }
    
    public Object next(Object simplevalue) throws SchemaException {
        return getSpec().next(simplevalue);
    }
    
    public String next(String lit) throws SchemaException {
        return getSpec().next(lit);
    }
    
    public Object previous(Object simplevalue) throws SchemaException {
        return getSpec().previous(simplevalue);
    }
    
    public String previous(String lit) throws SchemaException {
        return getSpec().previous(lit);
    }
    
    public void removeFacet(Facet facet) {
        getSpec().removeFacet(facet);
    }
    
    /**
     * Removes every entry with the given value; isAllFinal is cleared only if at least one entry
     * matched.
     */
    public void removeFinal(int type) {
        if (ffinal != null) {
            for (int i = 0; i< ffinal.length; i++) {
                if (ffinal[i].getValue() == type) {
                	removeFinal(ffinal[i]);
        			isAllFinal = false;
    			}
            }
        }
    }
    
    public void removeUsedtype(DatatypeRef b) throws BasetypeRequiredException {
        getSpec().removeUsedtype(b);
    }
    
    public void removeUsedtype(DatatypeSpec b) throws BasetypeRequiredException {
        getSpec().removeUsedtype(b);
    }
    
    public boolean replaceUsedtype(TypeInfo basetypeToBeReplaced, DatatypeRef basetypeReplacement) {
        return getSpec().replaceUsedtype(basetypeToBeReplaced, basetypeReplacement);
    }
    
    public boolean replaceUsedtype(TypeInfo basetypeToBeReplaced, DatatypeSpec basetypeReplacement) throws AnonymousTypeNotAcceptedAsBasetypeException {
        return getSpec().replaceUsedtype(basetypeToBeReplaced, basetypeReplacement);
    }
    
    public Type resolveToType() throws ReferenceResolutionException {
        return this;
    }
    
    public void setAnnotation(Annotation annotation) {
        getSpec().setAnnotation(annotation);
    }
    
    public void setDerivationType(int type) {
        getSpec().setDerivationType(type);
    }
    
    public void setFacet(int type, String[] vals) {
        getSpec().setFacet(type, vals);
    }
    
    /**
     * Wraps the single value in a one-element array and uses the array form.
     */
    public void setFacet(int type, String val) {
        setFacet(type, new String[] {
                    val
                });
    }
    
    public void setNCName(String NCName) {
        super.setNCName(NCName);
    }
    
    /**
     * The spec builds the element; this method then adds the namespace declaration, the name from
     * fNCName and the id attribute when an id is set.
     */
    public Node toXMLRepresentation(Document doc) {
        Element element = (Element) getSpec().toXMLRepresentation(doc);
        addNamespaceDeclaration(element);
        element.setAttribute("name", fNCName);
        if (getID() != null) {
            element.setAttribute("id", getID());
        }
        
        return element;
    }
    
    public boolean validate(String content, Vector errors) throws SchemaException {
        return getSpec().validate(content, errors);
    }
    
    public boolean validate(String content, Vector errors, Vector warnings) throws SchemaException {
        return getSpec().validate(content, errors, warnings);
    }
}
