package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.PropertyMissingException;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Restrictable;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.TypeSpec;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.SchemaGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.LocalElementDeclImplGen;

import java.util.Vector;

/**
 * A local element declaration. It listens to its own TypeSpec. It also keeps mustReturnTypeSpec
 * and targetNamespace as plain fields next to the MOF attributes.
 */
public class LocalElementDeclImpl extends LocalElementDeclImplGen implements LocalElementDecl, TypeSpecListener {
  /**
   * True only after an anonymous type was set. The getters then hand back the TypeSpec itself
   * instead of going through its base type reference.
   */
  private boolean mustReturnTypeSpec = false;
  private NCName_Checker NCName_checker;
  /**
   * When qualified, this takes precedence over the schema's namespace. With no schema it also
   * decides isQualified.
   */
  private URI targetNamespace;

  public void accept(SchemaObjectVisitor visitor) {
    visitor.visitLocalElementDecl(this);
  }
  public void add(TypeInfo t, TypeSpec ts) {
    //do nothing
  }
  public void added(TypeInfo t, TypeSpec ts) {
    //do nothing
  }
  public void applied(MOFAttributeSetting setting) {
    // The superclass applies the setting first, so the checks in primApplied see the new value.
    super.applied(setting); // generated code.
    primApplied(setting);
  }
  public void applied(MOFAttributeSetting setting, int arg1, MOFAttributeSetting setting2) {
    super.applied(setting, arg1, setting2); // generated code.
    primApplied(setting);
  }
  public LocalElementDecl asElementDecl() {
    return this;
  }
  public ElementRef asElementRef() {
    return null;
  }
  public Group asGroup() {
    return null;
  }
  public ModelGroupRef asModelGroupRef() {
    return null;
  }
  public ParticleWildcard asWildcard() {
    return null;
  }
  public void canceled(MOFAttributeSetting setting) {
    primCanceled(setting);
    super.canceled(setting); // generated code.
  }
  public void canceled(MOFAttributeSetting setting, int arg1) {
    primCanceled(setting);
    super.canceled(setting, arg1); // generated code.
  }
  /**
   * Adds the format exception to the output vector when the name is not a valid NCName.
   */
  protected boolean checkNCName(String nameString, Vector exceptionsOutput) {
    // An invalid NCName is collected in the output vector rather than rethrown, so callers can
    // gather every error in one pass.
    try {
      BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("NCName").convert(nameString);
      return true;
    }
    catch (DatatypeFormatException x) {
      exceptionsOutput.addElement(x);
      return false;
    }

  }
  public Object clone(boolean shallow) {
    LocalElementDeclImpl aClone = (LocalElementDeclImpl) super.clone(shallow);
    // These two fields are not MOF attributes, so they are copied here by hand. Without the flag,
    // a clone of an anonymous-typed element would resolve through the base type instead.
    aClone.mustReturnTypeSpec = mustReturnTypeSpec; // not modeled by MOF
    aClone.targetNamespace = targetNamespace;
    return aClone;
  }
  public void derivationTypeHasBeenSet(int derivationType, TypeSpec ts) {
    //do Nothing
  }
  public int[] getBlockList() {
    return new int[0];
  }
  public Checker[] getCheckers() {
    // One checker is reused and rebound to the current name on each call. Returning null means
    // there is no name to check.
    if (NCName_checker == null) {
      NCName_checker = new NCName_Checker(this);
    }
    if (fNCName_CA != null) {
      NCName_checker.setStringToValidate(fNCName_CA);
      return new Checker[] { NCName_checker };
    }
    else {
      return null;
    }
  }
  /**
   * Returns the explicit type, or else the effective type of the substitution group head.
   * If neither is present, null is returned.
   * @exception ReferenceResolutionException if the reference is dangling
   */
  public Type getEffectiveType() throws ReferenceResolutionException {
    // An explicit type wins over the substitution group. The head's own getEffectiveType may in
    // turn walk up a chain of heads.
    Type explicitType = getExplicitType();
    if (explicitType != null) {
      return explicitType;
    }
    else if (fsubstitutionAffiliation != null) {
      // The cast assumes the affiliation always resolves to a global element declaration.
      GlobalElementDecl groupHead = (GlobalElementDecl) fsubstitutionAffiliation.resolve(false);
      return groupHead.getEffectiveType();
    }
    else { // fsubstitutionAffiliation == null
      return null;
    }
  }
  public Type getExplicitType() throws ReferenceResolutionException {
    // An anonymous type is returned as the TypeSpec. A TypeSpec identical to its base type is
    // resolved to that base type, or null if it has none. Any other TypeSpec is returned as is.
    if (mustReturnTypeSpec) {
      return ftypeSpec; // TypeSpec is a Type
    }
    else if (ftypeSpec != null && ((TypeSpecImpl) ftypeSpec).isIdenticalToItsBasetype()) {
      TypeInfo basetypeTF = ftypeSpec.getBasetype();
      if (basetypeTF != null) {
        return basetypeTF.resolveToType();
      }
      else {
        return null;
      }
    }
    return ftypeSpec;
  }
  /**
   * Returns null if the reference is anonymous or anonymous types are
   * being returned or there is no explicit type present.
   */
  public TypeRef getExplicitTypeRef() {
    // This mirrors getExplicitType: only a TypeSpec identical to its base type yields a reference.
    if (mustReturnTypeSpec) {
      return null;
    }
    else if (ftypeSpec != null && ((TypeSpecImpl) ftypeSpec).isIdenticalToItsBasetype()) {
      return ftypeSpec.getBasetype().asTypeRef();
    }
    return null;
  }
  public int[] getFinalList() {
    return null;
  }
  public String getNCName() {
    return fNCName_CA;
  }
  /**
   * returns null if not under a Group.
   */
  public Group getParentGroup() {
    if (fparent instanceof Group) {
      return (Group) fparent;
    }
    return null;
  }
  public int getParticleType() {
    return 2;
  }
  public int getSchemaComponentType() {
    return 108;
  }
  /**
   * Usually a TypeSpec (i.e. either Type or TypeRef).
   */
  public SchemaObject[] getSchemaObjectChildrenForVSD() {
    // An anonymous type is shown as a single child. Otherwise the TypeSpec's own children take its
    // place.
    if (mustReturnTypeSpec && ftypeSpec != null) {
      return new SchemaObject[] { ftypeSpec };
    }
    else if (ftypeSpec != null) {
      return ((TypeSpecImpl) ftypeSpec).getSchemaObjectChildrenForVSD();
    }
    else {
      return null;
    }
  }
  public State getState(boolean flush) {
    StateImpl aState = (StateImpl) super.getState(flush);
    // A missing name is reported on the state, but only when the superclass returned one.
    if (fNCName_CA == null && aState != null) {
      aState.addException(new PropertyMissingException(PropertyMissingException.NAME, this));
    }
    return aState;
  }
  /**
   * Returns the target namespace if this element is qualified, else null.
   */
  public URI getTargetNamespace() {
    // An unqualified element always gets null, even if targetNamespace is set.
    if (isQualified()) {
      if (targetNamespace != null) {
        return targetNamespace;
      }
      else {
        Schema schema = getSchema();
        if (schema != null) {
          return schema.getTargetNamespace();
        }
      }
    }
    // unqualified
    return null;
  }
  /**
   * Always returns false. Local elements cannot be abstract.
   */
  public boolean isAbstract() {
    return false;
  }
  /**
   * Returns true if the form attribute has been explicitly set.
   */
  public boolean isFormAttributeSpecified() {
    return getAttributeSetting(FactoryImplGen.LocalElementDecl_formQualified) != null;
  }
  /**
   * Either the form attribute was set to qualified or it was inherited from
   * the schema element. If the value is not set on LocalElementDeclImpl
   * and there is no associated schema, then true is returned only if a
   * target namespace is set.
   */
  public boolean isQualified() {
    // Precedence: form qualified gives true, and a form set to anything else gives false. An unset
    // form falls back to the schema's default, and with no schema it is qualified only when
    // targetNamespace is set.
    if (isFormQualified()) { // from MOF
      return true;
    }
    else {
      if (!isFormAttributeSpecified()) {
        SchemaGen aSchema = (SchemaGen) getSchema();
        if (aSchema != null) {
          return aSchema.isLocalElementDeclQualified();
        }
        else {
          return (targetNamespace != null);
        }
      }
      else { // form attribute specified and unqualified is the effective value
        return false;
      }
    }
  }
  public static final RestrictableHelper restrictionHelper = new RestrictableHelper();
  public boolean isRestrictionOf(Restrictable base, Vector exceptionsOutput) throws SchemaException {
    return restrictionHelper.isRestrictionOf(this, base, exceptionsOutput);
  }
  /**
   * Note: This is not a MOF property.
   * @return true if TypeSpec must be that returned by getTypeSpec(); else false
   */
  public boolean mustReturnTypeSpec() {
    return mustReturnTypeSpec;
  }
  /**
   * Returns true if this element and the other particle can match the same element.
   */
  public boolean overlap(Particle other) throws SchemaException {
    // A wildcard is tested against this element's namespace, which is null when unqualified.
    // Groups never overlap. Element refs decide with the roles swapped.
    boolean isOverlap = false;
    if (other.isWildcard()) {
      isOverlap = other.asWildcard().validate(getTargetNamespace());
    }
    else if (other.isGroup() || other.isModelGroupRef()) {
      isOverlap = false;
    }
    else if (other.isElementRef()) {
      isOverlap = other.asElementRef().overlap(this);
    }
    else if (other.isElementDecl()) {
      ElementDecl article = other.asElementDecl();
      String articleNCName = article.getNCName();
      URI articleTargetNamespace = article.getTargetNamespace();
      // A missing name never overlaps. It is already reported by getState.
      if (fNCName_CA == null) { // this is an exception anyway.
        isOverlap = false;
      }
      else if (!fNCName_CA.equals(articleNCName)) {
        isOverlap = false;
      }
      else { // NCName are equal
        URI thisTargetNamespace = getTargetNamespace();
        // Equal names overlap when both namespaces are equal or both are null. For example, two
        // unqualified "a" elements overlap, but a qualified "a" and an unqualified "a" do not.
        if (thisTargetNamespace != null && thisTargetNamespace.equals(articleTargetNamespace)) {
          isOverlap = true;
        }
        else if (thisTargetNamespace == null && articleTargetNamespace == null) {
          isOverlap = true;
        }
        else {
          isOverlap = false;
        }
      }
    }
    return isOverlap;
  }
  private void primApplied(MOFAttributeSetting setting) {
    // Each branch returns, so one setting triggers only the checks for the attribute that changed.
    if (setting.getMetaObject() == FactoryImplGen.LocalElementDecl_NCName_CA) {
      Checker checker = null;
      // Perform the checks...
      if (!checkerManager.check(checker = new NCName_Checker(this, fNCName_CA), true)) {
        // handle any errors using the new method.
        handleError(checker.getExceptions());
      }
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.LocalElementDecl_typeSpec) {
      // Receive for any modifications to this typeSpec.
      ((TypeSpecImpl) setting.getObject()).addListener(this);
      // Promulgate event to this typeSpecs idconstraints
      IdConstraintHelper.addedToItsParent((SchemaObjectImpl) setting.getObject());
      handleErrorInInteractiveMode(
        new ElementDecl_ElementDefaultValid_Checker(this));
        handleErrorInInteractiveMode(new EquivalenceClass_Checker(this));
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.LocalElementDecl_identityConstraint) {
      IdConstraintHelper.addedToItsParent((SchemaObjectImpl) setting.getObject());
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.LocalElementDecl_value) {
      // Check default value valid against type, but only if value is set.
      handleErrorInInteractiveMode(new ElementDecl_ElementDefaultValid_Checker(this));
      
      // Default value present is compatible with minOccurs=0
      handleErrorInInteractiveMode(new DefaultAndMinOccursValuesIncompatible_Checker(this, getTypeSpec() == null ? null : getTypeSpec().asType(), "value", fvalue, "minOccurs", getMinOccurs()));
        return;
    }
    if (setting.getMetaObject() == FactoryImplGen.LocalElementDecl_substitutionAffiliation) {
      // A new substitution group changes the effective type, so the default value is rechecked
      // too.
      handleErrorInInteractiveMode(new EquivalenceClass_Checker(this));
      handleErrorInInteractiveMode(new ElementDecl_ElementDefaultValid_Checker(this));
      return;
    }
  }
  private void primCanceled(MOFAttributeSetting setting) {
  }
  public void removeIdentityConstraint(IdentityConstraint idConstraint) {
    // The helper is told before the constraint is detached from this element.
    IdConstraintHelper.removedFromItsParent((SchemaObjectImpl) idConstraint);
    super.removeIdentityConstraint(idConstraint);
  }
  public void setDerivationType(int derivationType, TypeSpec ts) {
    //do Nothing
  }
  public void setExplicitType(Type explicitType) {
    // An anonymous type is stored as the TypeSpec and flagged. A named type becomes a reference
    // made in the schema of the top component ancestor, and the TypeRef overload clears the flag.
    if (explicitType.isAnonymous()) {
      setTypeSpec((TypeSpec) explicitType);
      mustReturnTypeSpec = true;
    }
    else {
      setExplicitType((TypeRef) ((TopComponent) explicitType).makeReference(-1,
        getTopComponentAncestor().getSchema(), "a", null));
    }
  }
  /**
   * Assume that reference is not anonymous and not null.
   */
  public void setExplicitType(TypeRef explicitType) {
    // With no TypeSpec, a new one wraps the reference and is parented before being set. Otherwise
    // the existing used types are replaced, so the reference is the only one left.
    if (ftypeSpec == null) {
      TypeSpec newTypeSpec = (TypeSpec) ((IBMXMIDocument) getXMIDocument()).newInstance(FactoryImplGen.ComplexTypeSpec_MOFClass); 
      newTypeSpec.setParent(this); // not final
      newTypeSpec.setDerivationType(1000);
      newTypeSpec.addUsedtypeRef(explicitType);
      setTypeSpec(newTypeSpec);
      // do not handle error here
    }
    else {
      ((TypeSpecImpl) ftypeSpec).removeAllUsedtypes();
      ftypeSpec.addUsedtypeRef(explicitType);
      // usedtypes could be added as well
    }
    // Cleared so the getters resolve through the base type again.
    mustReturnTypeSpec = false;
  }
  /**
   * Different from setAttributeValue() in that it implies
   * an attribute has been explicitly set.
   * @see com.ibm.mof.mof13.extn.impl.MOFObjectImpl#setAttributeValue(AttributeHelper, Object)
   */
  public void setNCName(String newNCName) {
    setNCName_CA(newNCName);
  }
  /**
   * @param newTargetNamespace
   */
  void setTargetNamespace(URI newTargetNamespace) {
    targetNamespace = newTargetNamespace;
  }
  public void setTypeSpec(TypeSpec newTypeSpec) {
    // Identity constraints of the old TypeSpec are detached before it is replaced.
    if (ftypeSpec != null) {
      IdConstraintHelper.removedFromItsParent((SchemaObjectImpl) ftypeSpec);
    }
    super.setTypeSpec(newTypeSpec);
  }
  public org.w3c.dom.Node toXMLRepresentation(org.w3c.dom.Document document) {
    org.w3c.dom.Element element = document.createElement(getTagNameWithPrefix("element"));
    addNamespaceDeclaration(element);
    if (fNCName_CA != null) {
      element.setAttribute("name", fNCName_CA);
    }
    element.setAttribute("maxOccurs", getMaxOccurs());
    element.setAttribute("minOccurs", getMinOccurs());
    
    if (getID() != null) {
      element.setAttribute("id", getID());
    }
    if (fvalue != null) {
      // A constraint of 1 is written as default. Every other value, including not set, is written
      // as fixed.
      if (fvalueConstraint == 1) {
        element.setAttribute("default", fvalue);
      }
      else { // either vc_fixed or vc_notSet
        element.setAttribute("fixed", fvalue);
      }
    }
    
    // Written only when a value was set, so an unset nillable is left out rather than written as
    // false.
    if (getValue(FactoryImplGen.LocalElementDecl_nillable) != null) {
      element.setAttribute("nillable", fnillable ? "true" : "false");
    }
    if (fsubstitutionAffiliation != null) {
      element.setAttribute("substitutionGroup", fsubstitutionAffiliation.getQName());
    }
    if (fannotation != null) {
      element.appendChild(fannotation.toXMLRepresentation(document));
    }
    
    if (ftypeSpec != null) {
      Reference basetypeRef = ftypeSpec.getBasetype() == null ? null : ftypeSpec.getBasetype().asTypeRef();
      // A named type becomes a type attribute plus the reference's namespace declaration. An
      // anonymous type is nested as a child element.
      if (!mustReturnTypeSpec) {
        if (basetypeRef != null) { // Assuming for now that both are not present
          element.setAttribute("type", basetypeRef.getQName());
          ((SchemaObjectImpl) basetypeRef).addNamespaceDeclaration(element);
        }
      }
      else { // Assuming for now that both are not present
        element.appendChild(ftypeSpec.toXMLRepresentation(document));
      }
    }
    
    if (fidentityConstraint != null) {
      for (int i = 0; i < fidentityConstraint.length; i++) {
        element.appendChild(fidentityConstraint[i].toXMLRepresentation(document));
      }
    }
    return element;
  }
}
