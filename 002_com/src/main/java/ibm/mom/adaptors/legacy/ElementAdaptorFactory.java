package ibm.mom.adaptors.legacy;

import com.ibm.ivf.ui.browser.interfaces.IDomainModel;
import com.ibm.mof.mof13.extn.IAbstractAdaptor;
import com.ibm.mof.mof13.extn.IAdaptable;
import com.ibm.mof.mof13.extn.IAdaptorFactory;

/***** ElementAdaptorFactory
 *
 * Creates the ElementAdaptors through which the properties
 * name and value of an element are obtained using the
 * IElement interface
 *
 ******/

public class ElementAdaptorFactory implements IAdaptorFactory
{
  // Domain Model
  protected final IDomainModel domainModel;

  // Construct a new adaptor factory assigned to the specified domain model
  public ElementAdaptorFactory(IDomainModel domain)
  {
    domainModel = domain;
  }

  // Create an ElementAdaptor and attach it to the given adaptable
  public IAbstractAdaptor adapt(IAdaptable toBeAdapted)
  {
    // Each call makes a new adaptor bound to this factory's domain model.
    ElementAdaptor newAdaptor = new ElementAdaptor(domainModel);

    // Attach the new adaptor to the target
    toBeAdapted.addAdaptor(newAdaptor);

    // Set the target of the adaptor
    newAdaptor.setTarget(toBeAdapted);

    return newAdaptor;
  }

  // Adapter factory validation
  public boolean isFactoryForType(Object type)
  {
    // Accepts only the key that ElementAdaptor.isAdaptorForType accepts.
    return ElementAdaptor.IELEMENT_TYPE.equals(type);
  }
}
