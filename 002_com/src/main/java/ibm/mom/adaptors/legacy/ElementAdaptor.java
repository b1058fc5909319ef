package ibm.mom.adaptors.legacy;

import com.ibm.ivf.ui.browser.interfaces.IDomainModel;
import com.ibm.ivf.ui.browser.interfaces.IElement;
import com.ibm.ivf.ui.browser.interfaces.IIndexedProperty;
import com.ibm.ivf.ui.browser.interfaces.IProperty;
import com.ibm.ivf.ui.browser.interfaces.ISimpleProperty;
import com.ibm.ivf.ui.browser.model.ElementSetProperty;
import com.ibm.ivf.ui.browser.model.SimpleProperty;
import com.ibm.mof.mof13.StructuralFeature;
import com.ibm.mof.mof13.TypedElement;
import com.ibm.mof.mof13.extn.AttributeExtn;
import com.ibm.mof.mof13.extn.ClassifierExtn;
import com.ibm.mof.mof13.extn.IAdaptable;
import com.ibm.mof.mof13.extn.MultiplicityTypeExtn;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl;
import com.ibm.mof.mof13.extn.impl.ClassifierExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFAbstractAdapter;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFEnumerationImpl;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Adaptor that gets and sets the properties information
 * of its target object through the IElement interface
 */

public class ElementAdaptor extends MOFAbstractAdapter implements IElement
{
  // Domain Model
  protected final IDomainModel domainModel;

  // IElement type
  public static Object IELEMENT_TYPE = "IElement(1.2)";

  // Adaptable
  protected RefObjectExtnImpl target;

  // Construct a new adaptor assigned to the specified domain model
  public ElementAdaptor(IDomainModel domain)
  {
    domainModel = domain;
  }

  // Collection change notification
  public void applied(MOFAttributeSetting ms)
  {
    // Stays null when the contained object is not a RefObjectExtn or gives no IElement adaptor, so
    // the name-only event is fired instead.
    IElement relatedElement = null;
    Object containedObject = ms.getObject();

    AttributeExtn attr = (AttributeExtn)ms.getMetaObject();
    String name = attr.getName();

    // Many-valued attributes name the related element that was added, when it has an IElement
    // adaptor. Single-valued attributes fire with the attribute name only.
    if (((MultiplicityTypeExtn)attr.getMultiplicity()).isMany()) // Many
    {
      if (containedObject instanceof RefObjectExtn)
        relatedElement = (IElement)((RefObjectExtn)containedObject).getAdaptor(IELEMENT_TYPE);

      if (relatedElement != null)
        domainModel.fireDomainChanged(this, name, relatedElement);
      else
        domainModel.fireDomainChanged(this, name);
    }
    else // Single
      domainModel.fireDomainChanged(this, name);
  }

  // Not supported
  public void canceled(StructuralFeature struc)
  {
    // These cancellation kinds always throw; only attribute-setting cancellations produce domain
    // events.
    throw new RuntimeException();
  }

  // Not supported
  public void canceled(TypedElementExtn tElement)
  {
    throw new RuntimeException();
  }

  // Collection change notification
  public void canceled(MOFAttributeSetting ms)
  {
    // Mirrors applied(): the same many/single rule decides which event form is fired.
    IElement relatedElement = null;
    Object containedObject = ms.getObject();

    AttributeExtn attr = (AttributeExtn)ms.getMetaObject();
    String name = attr.getName();

    if (((MultiplicityTypeExtn)attr.getMultiplicity()).isMany()) // Many
    {
      if (containedObject instanceof RefObjectExtn)
        relatedElement = (IElement)((RefObjectExtn)containedObject).getAdaptor(IELEMENT_TYPE);

      if(relatedElement != null)
        domainModel.fireDomainChanged(this, name, relatedElement);
      else
        domainModel.fireDomainChanged(this, name);
    }
    else // Single
      domainModel.fireDomainChanged(this, name);
  }

  // Put the element adaptors of the collection values in a vector
  protected IIndexedProperty convertToIndexedProperty(Enumeration collectionEnum)
  {
    // create a list
    Vector list = new Vector();

    IElement el = null;

    // Now go through enumeration adding each property to
    // my set of properties
    while(collectionEnum.hasMoreElements())
    {
      // Values that are not RefObjectExtn are skipped, so the result can be shorter than the
      // enumeration.
      Object obj = collectionEnum.nextElement();

      if (obj instanceof RefObjectExtn)
      {
        el = (IElement)((RefObjectExtn)obj).getAdaptor(IELEMENT_TYPE);

        // Add to list
        list.addElement(el);
      }
    }

    return new ElementSetProperty(list);
  }

  // Return all children of this element ie. objects
  // which are aggregated into it.
  public Vector getChildren()
  {
    // Result is a vector of children elements
    Vector result = new Vector();

    // Go through all attribute settings
    for(Enumeration settings = target.getAttributeSettings(); settings.hasMoreElements();)
    {
      // Get a setting
      MOFAttributeSetting setting = (MOFAttributeSetting)settings.nextElement();

      // Get TypedElement
      TypedElementExtn meta = setting.getMetaObject();

      if (meta instanceof AssociationEndExtnImpl)
      {
        // Get Association end
        AssociationEndExtnImpl end = (AssociationEndExtnImpl)meta;

        // Navigable and composite
        if (end.isNavigable() && end.isComposite())
        {
          // Get contained object
          IAdaptable containedObject = (IAdaptable)setting.getObject();

          // Add his domain adaptor to the vector
          result.addElement(containedObject.getAdaptor(IELEMENT_TYPE));
        }
      }
    }

    return result;
  }

  // Answer with domain model
  public IDomainModel getDomain()
  {
    return domainModel;
  }

  // Get icon
  public ImageIcon getIcon()
  {
    // Without a domain model there is no icon lookup, so the result is null.
    if (domainModel != null)
      return domainModel.getIcon(getType());

    return null;
  }

  // Name of object
  public String getName()
  {
    Object val = target.getValue("name");

    if(val != null)
      return (String)val;

    // Falls back to the target's ID when no "name" value is set.
    return target.getID();
  }

  // Get the property specified by the property name
  public IProperty getProperty(String name)
  {
    // The reserved names "name", "type", "icon" and "children" are answered here first. A model
    // attribute with one of these names is never read through this method.
    if(name.equals("name"))
      return new SimpleProperty(getName());

    if(name.equals("type"))
      return new SimpleProperty(getType());

    if(name.equals("icon"))
      return new SimpleProperty(getIcon());

    if(name.equals("children"))
      return new ElementSetProperty(getChildren());

    Object value = target.getValue(name);

    if(value instanceof Enumeration)
      return convertToIndexedProperty((Enumeration)value);

    // Enum values are exposed as their integer number. setProperty maps that number back with
    // getObjectFromInt.
    if (value instanceof MOFEnumValue )
       return new SimpleProperty(((MOFEnumValue) value).getNumber());

    // Referenced objects are returned as their IElement adaptors, not as raw model objects.
    if (value instanceof RefObjectExtn)
       return new SimpleProperty(((RefObjectExtn)value).getAdaptor(IELEMENT_TYPE));

    return new SimpleProperty(value);
  }

  // Get my target
  protected RefObjectExtnImpl getTarget()
  {
    return target;
  }

  // Get type
  public String getType()
  {
    return ((ClassifierExtn)target.getMetaObject()).getID();
  }

  // Checks property registration
  public boolean hasProperty(String propName)
  {
    return ((MofClassExtnImpl)target.getMetaObject()).getTypedElement(propName) != null;
  }

  // Adaptor type validation
  public boolean isAdaptorForType(Object theType)
  {
    return IELEMENT_TYPE.equals(theType);
  }

  public boolean isDeleted()
  {
    return false;
  }

  // Set property specified by name
  public void setProperty(String name, IProperty prop)
  {
    // Only names registered on the target's metaclass are written as attribute values.
    TypedElement att = ((MofClassExtnImpl)target.getMetaObject()).getTypedElement(name);

    // If there is an attribute associated with this name
    if (att != null)
    {
      if (prop instanceof ISimpleProperty)
      {
        ClassifierExtnImpl type = (ClassifierExtnImpl) att.getType() ;
        if ( att.getType() instanceof MOFEnumerationImpl) //special case for enums - the property holds an integer,
                                                    // need to get the corresponding enum value for that integer!
        {
          // The property carries the enum's integer number, as produced by getProperty.
          int encodingNumber = ((ISimpleProperty)prop).toInt() ;
          MOFEnumValue actualEnumeration = (MOFEnumValue)((MOFEnumerationImpl) type).getObjectFromInt(encodingNumber) ;
          target.setValue(att, actualEnumeration) ;
        }
        else
          target.setValue(att, ((SimpleProperty)prop).toObject());
      }
    }
    else if(name.equals("name"))
      target.setID(((ISimpleProperty)prop).toString());
  }

  //set target
  public void setTarget(IAdaptable target)
  {
    // The target must be a RefObjectExtnImpl; any other adaptable throws ClassCastException here.
    this.target = (RefObjectExtnImpl)target;
  }
}
