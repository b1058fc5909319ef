/*
 * Represents a reference to a named model group, used as a particle inside content models. Its
 * occurrence bounds live in an Occurs object created on first need. The model-layer apply and
 * cancel callbacks register and unregister this reference as that object's listener, and every min
 * or max change triggers an occurs-validity check in interactive mode. Effective total ranges are
 * computed by resolving the reference to its definition and passing the definition group's
 * compositor and particles, together with this reference's occurs, to GroupImpl.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.Occurs;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.PropertyNotFoundException;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Restrictable;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.ModelGroupRefImplGen;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ModelGroupRefImpl extends ModelGroupRefImplGen implements ModelGroupRef, OccursListener {

  /**
   * A single helper shared by all instances; isRestrictionOf delegates to it.
   */
  public static final RestrictableHelper restrictionHelper =
			                             new RestrictableHelper();

/*------- public method implementation -------*/

  public void accept(SchemaObjectVisitor v) {
    v.visitModelGroupRef(this);
  }

	public void applied(MOFAttributeSetting as) { 
		super.applied(as);
    // Only an occurs value gains this listener, so later min and max edits reach minHasBeenSet and
    // maxHasBeenSet.
    if (as.getMetaObject() == FactoryImplGen.ModelGroupRef_occurs) {
      ((OccursImpl)as.getObject()).addListener(this);
      return;
    }
	}

	public void applied(
		MOFAttributeSetting as,
		int position,
		MOFAttributeSetting otherAs)
	{
		super.applied(as, position, otherAs);
    if (as.getMetaObject() == FactoryImplGen.ModelGroupRef_occurs) {
      ((OccursImpl)as.getObject()).addListener(this);
      return; 
    }
	}

  public LocalElementDecl asElementDecl() {
    return null;
  }

  public ElementRef asElementRef() {
    return null;
  }

  public Group asGroup() {
    return null;
  }

  public ModelGroupRef asModelGroupRef() {
    return this;
  }

  public ParticleWildcard asWildcard() {
    return null;
  }

	public void canceled(MOFAttributeSetting as) {
		super.canceled(as);
    // Mirrors applied: the outgoing occurs object stops notifying this reference.
    if (as.getMetaObject() == FactoryImplGen.ModelGroupRef_occurs) {
      ((OccursImpl)as.getObject()).removeListener(this);
      return; 
    }
	}

	public void canceled(MOFAttributeSetting as, int position)
	{
		super.canceled(as, position);
    if (as.getMetaObject() == FactoryImplGen.ModelGroupRef_occurs) {
      ((OccursImpl)as.getObject()).removeListener(this);
      return; 
    }
	}

  /**
   * Gives the clone a new Occurs in the clone's own document and copies the position and both
   * bound strings into it. Editing one copy's bounds therefore leaves the other unchanged. If
   * copying raises a DatatypeFormatException, it is printed and the partly set clone is still
   * returned.
   */
  public Object clone(boolean isShallow) {
    ModelGroupRefImpl mr = (ModelGroupRefImpl) super.clone(isShallow);

		try {
			mr.setPosition(fposition);
			mr.setOccurs((Occurs) ((IBMXMIDocument)mr.getXMIDocument())
			                      .newInstance(FactoryImplGen.Occurs_MOFClass));
			mr.foccurs.setMinOccurs(new String(this.getMinOccurs()));
			mr.foccurs.setMaxOccurs(new String(this.getMaxOccurs()));
		} catch(DatatypeFormatException e) { e.printStackTrace(System.err); };
    return mr;
  }

	protected Reference createReference(String metaObjectName)
	{
		return FactoryImpl.instance().createModelGroupRef(metaObjectName);
	}

  /**
   * Appends a particle occurs checker to the inherited checkers; with no inherited checkers, the
   * result holds only that one.
   */
  public Checker[] getCheckers() {
    Checker[] cs = super.getCheckers();
    int length = 0;
    Checker[] newCS = new Checker[1];

    if (cs != null) {
      length = cs.length;
      newCS = new Checker[length + 1];
      System.arraycopy(cs, 0, newCS, 0, length);
    }
    newCS[length] = new ParticleValidOccurs_Checker(this);
    return newCS;
  }

  /**
   * Resolves the reference to its definition and combines that definition group's compositor and
   * particles with this reference's occurs. Throws when the reference cannot be resolved.
   */
  public String getMaxEffectiveTotalRange()
                                     throws ReferenceResolutionException {
    ModelGroupDef mgd = (ModelGroupDef) resolve(false);
    Group g = mgd.getGroup();
    int parentCompositor = g.getCompositor();

		return 
			GroupImpl.getMaxEffectiveTotalRange(
			  parentCompositor,getOccurs(), g.listParticle()
			);
  }

  public String getMaxOccurs() {
		return getOccurs().getMaxOccurs();
  }

  public int getMinEffectiveTotalRange()
                                     throws ReferenceResolutionException {
    ModelGroupDef mgd = (ModelGroupDef) resolve(false);
    Group g = mgd.getGroup();
    int parentCompositor = g.getCompositor();

  	return
  		GroupImpl.getMinEffectiveTotalRange(
  		  parentCompositor,getOccurs(), g.listParticle()
  		);
  }

  public String getMinOccurs() {
		return getOccurs().getMinOccurs();
  }

  /**
   * Integer.parseInt throws NumberFormatException for any minOccurs that is not a decimal integer.
   */
  public int getMinOccursAsInt() {
    return Integer.parseInt(getMinOccurs());
  }

  /**
   * Creating the occurs object on first access means the bound getters never see a null occurs.
   */
  public Occurs getOccurs()
	{
		if (foccurs == null) {
			setOccurs((Occurs) ((IBMXMIDocument) getXMIDocument())
				                    .newInstance(FactoryImplGen.Occurs_MOFClass)
								  );
	  }
  	return foccurs;
  }

  public Group getParentGroup() {
    // Returns null when the parent is a content model or anything other than a group.
    if (fparent instanceof Group)
      return (Group) fparent;
    else
    	return null;
  }

  public int getParticleType() {
    return 3;
  }

  public int getSchemaComponentType() {
    return 113;
  }

	/**
	 * Pushes a change to the parent. A group replaces this particle with itself, a content model
	 * sets it again as its particle, and a PropertyNotFoundException from the group is ignored.
	 */
	protected void informTheContextOfChanges() {
		SchemaObject o = fparent;
		
		if(o != null)
		{				
			if(o instanceof Group)
			try
			{
				((Group)o).replaceParticle(this, this);
			}catch(PropertyNotFoundException e) {}			
			else if(o instanceof ContentModel)
				((ContentModel)o).setParticle(this);
		}
	}

	/**
	 * Shared final step of every init variant: makes sure an occurs object exists.
	 */
	void init()
	{
		if (foccurs == null)
			setOccurs((Occurs) ((IBMXMIDocument) getXMIDocument())
				                  .newInstance(FactoryImplGen.Occurs_MOFClass));
	}

	protected void init(
		URI schemaLocation
		)
	{
		super.init(schemaLocation);
		// Sets the same type value that ModelGroupDefImpl.getComponentType returns, so the
		// reference resolves against group definitions.
		setTopComponentType(5);
		init();
	}

	protected void init(
	  String NCName
	)
	{
		super.init(NCName);
		setTopComponentType(5);
		init();
	}

	protected void init(
		String NCName
		, URI schemaLocation
		, URI redefine
		, String id
		, Vector others
		)
	{
		super.init(NCName, schemaLocation, redefine, id, others);
		setTopComponentType(5);
		init();
	}

  public boolean isElementDecl() {
    return false;
  }

  public boolean isElementRef() {
    return false;
  }
  /**
   * Depends on resolution, so an unresolvable reference throws instead of answering.
   */
  public boolean isEmptiable() throws ReferenceResolutionException {
    return (getMinEffectiveTotalRange() == 0);
  }

  public boolean isGroup() {
    return false;
  }

  public boolean isModelGroupRef() {
    return true;
  }

  public boolean isRestrictionOf(Restrictable base, Vector ignore)
                                               throws SchemaException {
		return restrictionHelper.isRestrictionOf(this, base, ignore);
  }

  public boolean isWildcard() {
    return false;
  }

  public void maxHasBeenSet(String max, Occurs o) {
		// The checker reads the bounds from this reference itself rather than from the arguments.
		Checker c = new ParticleValidOccurs_Checker(this);
	
		handleErrorInInteractiveMode(c);
  }

  public void minHasBeenSet(String min, Occurs o) {
		Checker c = new ParticleValidOccurs_Checker(this);
	
		handleErrorInInteractiveMode(c);
  }

  public boolean overlap(Particle p) { return false; }

  public void setMaxOccurs(String maxOccurs)
                                     throws DatatypeFormatException {
    // Writes through the field directly, so getOccurs or init must already have created the occurs
    // object.
    foccurs.setMaxOccurs(maxOccurs);
  }

  public void setMinOccurs(String minOccurs)
                                     throws DatatypeFormatException {
	  foccurs.setMinOccurs(minOccurs);
	}

  /**
   * Omits ref when no qualified name is available, but always writes both bounds; the getters
   * create a default occurs object if none exists yet.
   */
  public Node toXMLRepresentation(Document doc) {
    Element e = doc.createElement(
                                  getTagNameWithPrefix("group")
                                                  );
	  addNamespaceDeclaration(e);

    String qName = null;
	  if ((qName = getQName()) != null)
      e.setAttribute("ref", qName);

	  e.setAttribute("maxOccurs", getMaxOccurs());
    e.setAttribute("minOccurs", getMinOccurs());

	  if (getID() != null)
		  e.setAttribute("id", getID());
    if (fannotation != null)
	 	  e.appendChild(fannotation.toXMLRepresentation(doc));
    return e;
  }
} // ModelGroupRef
