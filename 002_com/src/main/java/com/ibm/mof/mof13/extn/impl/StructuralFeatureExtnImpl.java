package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.MultiplicityType;
import com.ibm.mof.mof13.ScopeKind;
import com.ibm.mof.mof13.extn.StructuralFeatureExtn;
import com.ibm.xmi.xmi11temp.XMIDocument;

/** <p>An extension to the MOF 1.3 StructuralFeature class.</p> */
public class StructuralFeatureExtnImpl
    extends com.ibm.mof.mof13.extn.impl.StructuralFeatureGenImpl
    implements StructuralFeatureExtn, Helpee
{
  /**
   * Set once by setContainer; after that only the same container is accepted.
   */
  protected MofClassExtnImpl domain;
  /**
   * Created on first use by getHelper.
   */
  protected StructuralFeatureHelperImpl helper;
  protected Classifier type;
  protected MOFAttributeSetting defaultValue;
  /**
   * Defaults to public; getVisibilityInt and the isPublic, isPrivate and isProtected tests read
   * this field.
   */
  protected int visibility = MOFConstants.VK_public.toInt();
  protected ScopeKind scope = null;

  public StructuralFeatureExtnImpl()
  {
    super();
  }

  public StructuralFeatureExtnImpl(XMIDocument xmiDoc, MofClass _metaClass, String classId)
  {
    super(xmiDoc,_metaClass,classId);
  }

  /** <p>Processes attribute settings added to a link.</p> */
  public void applied(MOFAttributeSetting attrSet)
  {
    // Superclass handling runs first; the metaobject is then matched by identity against these
    // constants, and any other feature is left alone here.
    super.applied(attrSet);
    if (attrSet.getMetaObject() == MOFConstants.mofModelElementContainerRole)
      setContainer((MofClassExtnImpl)attrSet.getObject());
    else
    if (attrSet.getMetaObject() == MOFConstants.mofTypedElementTypeRole)
      type = (Classifier)attrSet.getObject();
    else
    if (attrSet.getMetaObject() == MOFConstants.mofAttributeDefaultValueAttr)
      defaultValue = attrSet;
    else
    if (attrSet.getMetaObject() == MOFConstants.mofFeatureVisibilityAttr)
      visibility = ((MOFEnumValue)attrSet.getObject()).getNumber();
    else
    if (attrSet.getMetaObject() == MOFConstants.mofStructuralFeatureMultiplicityAttr)
    {
      primSetMultiplicity((MultiplicityType)attrSet.getObject());
      // A helper made (by setContainer) before the multiplicity arrived is remade in the right kind.
      if (helper != null && (helper instanceof ManyAttributeHelper) != isMany())
      {
        MofClass helperDomain = helper.domain;
        helper = null;
        getHelper().domain = helperDomain;
      }
    }
  }

  /** <p>Modifies the value of this attribute or reference by applying the inverse of
      the given attribute setting to the feature in the container.</p> */
  public void cancel(MOFAttributeSetting attrSet, int position)
  {
    getHelper().cancel(attrSet, position);
  }

  /** <p>Answers the default value of this AtributeExtnImpl.</p> */
  public Object getDefaultValue()
  {
    // Returns the MOFConstants.nil marker, not null, when no default-value setting has been
    // applied.
    return defaultValue == null
              ? MOFConstants.nil
              : defaultValue.getObject();
  }

  /** <p>Answers a helper object for applying attributes and link settings and cancelling them</p> */
  public StructuralFeatureHelperImpl getHelper()
  {
    // The helper kind is set at first use from the multiplicity at that moment; applied() remakes
    // it when a multiplicity setting changes the kind.
    if (helper == null)
      if (isMany())
        helper = new ManyAttributeHelper(this);
      else
        helper = new SingleAttributeHelper(this);

    return helper;
  }

  public MofClassExtnImpl getMOFDomain()
  {
    return domain;
  }

  /** <p>Answers the Type of this MOF StructuralFeatureExtnImpl.</p> */
  public Classifier getType()
  {
    // Answers the type recorded by applied(), not StructuralFeatureGenImpl's _type field.
    return type;
  }

  /** <p>Answers the visibility of this triplet.</p> */
  public int getVisibilityInt()
  {
    return visibility;
  }

  /** <p>Answers if this StructuralFeature is derived.</p> */
  public boolean isDerived()
  {
    return false;
  }

  /** <p>Answers if this <code>StructuralFeature</code> is many-valued,
       according to its multiplicity. */
  public boolean isMany()
  {
    // The multiplicity must be a non-null MultiplicityTypeExtnImpl, or this throws
    // ClassCastException or NullPointerException.
    return ((MultiplicityTypeExtnImpl)getMultiplicity()).isMany();
  }

  /**<p>Answers <code>true</code> if this <code>StructuralFeature</code> is <code>private</code>;
        <code>false</code> otherwise.</p> */
  public boolean isPrivate()
  {
    return visibility == MOFConstants.VK_private.toInt();
  }

  /**<p>Answers <code>true</code> if this <code>StructuralFeature</code> is <code>protected</code>;
        <code>false</code> otherwise.</p> */
  public boolean isProtected()
  {
    return visibility == MOFConstants.VK_protected.toInt();
  }

  /**<p>Answers <code>true</code> if this <code>StructuralFeature</code> is <code>public</code>;
       <code>false</code> otherwise.</p> */
  public boolean isPublic()
  {
    return visibility == MOFConstants.VK_public.toInt();
  }

  /**<p>Answers <code>true</code> if this <code>StructuralFeature</code> is single-valued,
       according to its multiplicity.
       </p> */
  public boolean isSingle()
  {
    return ((MultiplicityTypeExtnImpl)getMultiplicity()).isSingle();
  }

  /** <p>Sets the Multiplicity.</p> */
  public void primSetMultiplicity(MultiplicityType value)
  {
    // Writes the field directly, unlike setMultiplicity; applied() uses this when a multiplicity
    // setting arrives.
    _multiplicity = value;
  }

  /** <p>Answers the Scope of this StructuralFeature.</p> */
  public ScopeKind scope()
  {
    return scope;
  }

  /** <p>Sets the container of this feature.</p>
   *  @param container  The container, never <code>null</code>.
   */
  public void setContainer(MofClassExtnImpl container)
  {
    // Containers are compared by identity: the same one again does nothing, and a different one
    // throws RuntimeException.
    if (domain == null)
    {
      domain = container;
      // This may create the helper from the multiplicity known now; applied() remakes it if a
      // multiplicity setting arrives later.
      getHelper().setDomain(container);
    }
    else
    if (domain != container)
      throw new RuntimeException();
  }

  /** <p>Defines the default value (if any) of this StructuralFeatureExtnImpl.</p> */
  public void setDefaultValue(Object value)
  {
    // Goes through setValue under the default-value attribute, the same metaobject that applied()
    // watches for.
    setValue(MOFConstants.mofAttributeDefaultValueAttr, value);
  }

  /** <p>Sets the Multiplicity.</p> */
  public void setMultiplicity(MultiplicityType value)
  {
    // Goes through setValue under the multiplicity attribute, the same metaobject that applied()
    // watches for.
    setValue(MOFConstants.mofStructuralFeatureMultiplicityAttr, value);
  }

  /** <p>Sets the Type.</p> */
  public void setType(Classifier value)
  {
    // Goes through setValue under the type role, the same metaobject that applied() watches for.
    setValue(MOFConstants.mofTypedElementTypeRole, value);
  }

  /** <p>Sets the visibility.</p> */
  public void setVisibilityInt(int value)
  {
    // The value goes through MOFTypedObjectSupport under the visibility attribute, and
    // applied() then records it in the visibility field.
    MOFTypedObjectSupport.setEnumValue(this, MOFConstants.mofFeatureVisibilityAttr, value);
  }

  /** <p>Answers a string description of this object for debugging purposes.</p> */
  public String toString()
  {
    // A null name prints as empty parentheses, for example "...StructuralFeatureExtnImpl()".
    return getClass().getName()
                     + "("
                     + (getName() == null ? "" : getName())
                     + ")";
  }
}
