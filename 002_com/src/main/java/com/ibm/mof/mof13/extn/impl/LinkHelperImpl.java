/*
 * Drives one end of an association link and keeps it in step with the helper for the opposite end,
 * which is held in inverse. When a setting is applied or cancelled on an end, askInverseToApply
 * and askInverseToCancel pass the subject and object, swapped, to the opposite helper so that both
 * sides agree. Changes to aggregation or type on one end are pushed to the inverse. The inverse
 * then recomputes which end is primary or adopts the type as its domain.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.AssociationEnd;
import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.XMIReference;
import com.ibm.mof.mof13.extn.AggregationKindExtn;
import com.ibm.mof.mof13.extn.AssociationEndExtn;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.XMIDocument;

public class LinkHelperImpl
extends StructuralFeatureHelperImpl
{
  /**
   * True when this end owns the link. recalculatePrimary sets it from the aggregation and
   * navigability of both ends.
   */
  protected boolean isPrimary = false;
  /**
   * Helper of the opposite end. It is null until setInverse runs, and each read of this field in
   * this class is guarded by a null check.
   */
  protected LinkHelperImpl inverse;

  public LinkHelperImpl(TypedElementExtn feature)
  {
    super(feature);
  }
  /**
   * Recomputes primary on this end and then on the opposite end, because an aggregation change on
   * one end can flip the result on both.
   */
  public void appliedAggregation(int before)
  {
    recalculatePrimary();
    if(inverse != null)
    {
      inverse.appliedInverseAggregation();
    }
  }
  public void appliedInverseAggregation()
  {
    recalculatePrimary();
  }
  /**
   * Takes the opposite end's type as this end's domain only if no domain is set yet, so an earlier
   * domain is kept.
   */
  public void appliedInverseType(Classifier mofclass)
  {
    if(domain == null)
    {
      setDomain((MofClassExtn)mofclass);
    }
  }

  /**
   * This end's type is the domain as seen from the other end, which is why it is handed to the
   * inverse.
   */
  public void appliedType(Classifier mofclass)
  {
    if(inverse != null)
    {
      inverse.appliedInverseType(mofclass);
    }
  }
  /**
   * The setting goes straight to primApply, whatever the index and replace arguments are.
   */
  public void apply(MOFAttributeSetting mofattributesetting, int index, boolean replace)
  {
    primApply(mofattributesetting);
  }

  public void applyInverse(XMIDocument document, Object subject, Object object)
  {
    System.out.println("LinkHelperImpl: Subclass should be called");
  }
  /**
   * Looks up the helper of the setting's own feature, which need not be this helper, and then that
   * helper's inverse. The opposite end is asked to link only if it is navigable and the setting
   * holds an object. It links the setting's object, now acting as subject, back to the setting's
   * subject.
   */
  public void askInverseToApply(MOFAttributeSetting mofattributesetting)
  {
    Helpee feature = (Helpee)mofattributesetting.getMetaObject();
    LinkHelperImpl helperimpl = ((LinkHelperImpl)feature.getHelper()).getInverse();
    if(helperimpl != null)
    {
      if(helperimpl.isNavigable() && mofattributesetting.getObject() != null)
      {
        helperimpl.applyInverse(mofattributesetting.getXMIDocument(),mofattributesetting.primGetObject(), mofattributesetting.getSubject());
      }
    }
  }

  /**
   * Uses the same lookup as askInverseToApply but makes no navigability check here. cancelInverse
   * checks navigability of its own end before removing anything.
   */
  public void askInverseToCancel(MOFAttributeSetting mofattributesetting)
  {
    Helpee feature = (Helpee)mofattributesetting.getMetaObject();
    LinkHelperImpl helperimpl = ((LinkHelperImpl)feature.getHelper()).getInverse();

    if(helperimpl != null)
    {
      if(mofattributesetting.getObject() != null)
      {
        helperimpl.cancelInverse(mofattributesetting.primGetObject(), mofattributesetting.getSubject());
      }
    }
  }
  /**
   * Removes this end's setting from subject only when this end is navigable, which mirrors the
   * check made before applying.
   */
  public void cancelInverse(Object subject, Object object)
  {
    if(((AssociationEndExtn)structuralFeature).isNavigable())
    {
      primRemoveAttributeSetting((RefObjectExtnImpl)subject, structuralFeature);
    }
  }
  public Class defaultAttributeSettingClass()
  {
    return MOFLink.class;
  }
protected TypedElementExtn getAttributeOrAssociationEnd() {
return structuralFeature;
}
public LinkHelperImpl getInverse() {
  return inverse;
}
public TypedElementExtn getInverseAttribiteOrAssociationEnd() {
LinkHelperImpl inverse = getInverse();
  return inverse == null ? null : inverse.getAttributeOrAssociationEnd();
}
/**
 * Returns a URL only while the stored value is still an XMIReference. A missing setting or any
 * other value gives null.
 */
public String getLinkURL(RefObjectExtnImpl ro)
{
  MOFAttributeSetting mofattributesetting = primGetAttributeSetting(ro, structuralFeature);
  if(mofattributesetting == null)
  {
    return null;
  }
  Object obj = mofattributesetting.primGetObject();
  if(obj instanceof XMIReference)
  {
    return ((XMIReference)obj).getURL();
  }
  else
  {
    return null;
  }
}
/**
 * SHARED and COMPOSITE both count as aggregation, and only NONE does not. isComposite below is
 * true only for COMPOSITE.
 */
public boolean isAggregation()
{
  return ((AssociationEndExtnImpl)structuralFeature).getAggregationInt() != MOFAggregationValues.NONE;
}
public boolean isComposite()
{
  return ((AssociationEndExtnImpl)structuralFeature).getAggregationInt() == MOFAggregationValues.COMPOSITE;
}
public boolean isMany()
{
  return ((AssociationEndExtnImpl)structuralFeature).isMany();
}
public boolean isNavigable()
{
  return ((AssociationEndExtnImpl)structuralFeature).isNavigable();
}
public boolean isPrimary() {
  return isPrimary;
}
/**
 * For an aggregation end the superclass builds the copy. Otherwise a fresh setting for this end is
 * made in the prototype's document and given the prototype's getObject() value, with no subject
 * set here.
 */
public MOFAttributeSetting newSettingFromPrototype(MOFAttributeSetting mofattributesetting) {
  if(((AggregationKindExtn)((AssociationEnd)structuralFeature).getAggregation()).isAggregation())
  {
    return super.newSettingFromPrototype(mofattributesetting);
  }
  else
  {
    MOFAttributeSetting mofattributesetting1 = ((IBMXMIDocument)mofattributesetting.getXMIDocument()).newAttributeSetting(structuralFeature);
    mofattributesetting1.setObject((mofattributesetting.getObject()));
    return mofattributesetting1;
  }
}
  public boolean primApply(MOFAttributeSetting mofattributesetting) {
  System.out.println("LinkHelperImpl: Subclass should be called");
  return true;
}
  /**
   * The document must be an IBMXMIDocument. subject becomes the subject and object the object of a
   * new setting for this end.
   */
  public boolean primApply(XMIDocument document, Object subject, Object object)
  {
    IBMXMIDocument ibmdocument = (IBMXMIDocument)document;
    MOFAttributeSetting mofattributesetting = ibmdocument.newAttributeSetting((AssociationEndExtnImpl)structuralFeature);
    mofattributesetting.setSubject((RefObjectExtnImpl)subject);
    mofattributesetting.setObject(object);
    // Routes through the one-argument primApply, so any override of that method does the actual
    // linking.
    return primApply(mofattributesetting);
  }

/**
 * The first match wins, in this order: this end composite, then opposite end composite, then this
 * end aggregated, then opposite end aggregated, then navigability. For example, a NONE end whose
 * opposite is SHARED is not primary, while the SHARED end is primary. If neither end aggregates, a
 * navigable end is primary.
 */
public void recalculatePrimary() {
  if(isComposite())
  {
    setIsPrimary(true);
  }
  else
  if(inverse != null && inverse.isComposite())
  {
    setIsPrimary(false);
  }
  else
  if(isAggregation())
  {
    setIsPrimary(true);
  }
  else
  if(inverse != null && inverse.isAggregation())
  {
    setIsPrimary(false);
  }
  else
  if(isNavigable())
  {
    setIsPrimary(true);
  }
  else
  {
    setIsPrimary(false);
  }
}
/**
* set the attribute to it's default
*/
public void setDefaultValueIn(RefObjectExtnImpl rmobject)
{
  Object defaultValue = ((AssociationEndExtnImpl)structuralFeature).getDefaultValue();
  // MOFConstants.nil marks that there is no default, so nothing is applied. An aggregation end
  // adds a setting through apply. Any other end builds a setting in nullDocument and replaces the
  // current value with it.
  if(defaultValue != MOFConstants.nil)
  {
    if(isAggregation())
    {
      MOFAttributeSetting mofattributesetting = newDefaultSettingFor(defaultValue);
      rmobject.apply(mofattributesetting);
    }
    else
    {
      MOFAttributeSetting mofattributesetting1 = nullDocument.newAttributeSetting(structuralFeature);
      mofattributesetting1.setObject(defaultValue);
      rmobject.replace(mofattributesetting1);
    }
  }
}
/**
 * inverse must not be null. The domain is taken from the opposite end's type when that type is a
 * MofClassExtn. Primary is then recomputed for this end only, and the opposite helper's flag is
 * not touched here.
 */
public void setInverse(LinkHelperImpl inverse) {
  this.inverse = inverse;

  if (inverse.getType() instanceof MofClassExtn)
    setDomain((MofClassExtn)inverse.getType()) ;

  recalculatePrimary();
}
public void setIsPrimary(boolean isPrimary) {
  this.isPrimary = isPrimary;
}
}
