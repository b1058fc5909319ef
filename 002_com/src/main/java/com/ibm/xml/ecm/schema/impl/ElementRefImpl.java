/*
 * Represents a particle that refers to a global element declaration. Its occurs object is created
 * on first use, and this reference registers as a listener on it while the occurs setting is
 * applied, so changes to min or max rerun ParticleValidOccurs_Checker. Block values are kept as
 * BlockElement objects without repeats. overlap compares name and namespace, then substitution
 * group members. toXMLRepresentation writes an element with ref, occurs, id, block and annotation.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.util.DuplicationFinder;
import com.ibm.sketch.util.ElementDeclComparator;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.BlockElement;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.Occurs;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.PropertyNotFoundException;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.Restrictable;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.ElementRefImplGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.Arrays;
import java.util.TreeSet;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ElementRefImpl
  extends ElementRefImplGen
  implements ElementRef, OccursListener {
  /**
   * One helper is shared by every instance; isRestrictionOf delegates its work to it.
   */
  public static final RestrictableHelper restrictionHelper =
    new RestrictableHelper();
  /**
   * Set only by allBlock and never cleared by addBlock, so once it is set the block attribute is
   * written as "#all" whatever the list holds.
   */
  private boolean isAllBlock = false;

  public void accept(SchemaObjectVisitor visitor) {
    visitor.visitElementRef(this);
  }

  /**
   * A value already in the list is ignored; otherwise a new BlockElement is created through the
   * XMI document and added.
   */
  public void addBlock(int block) {
    // check for duplicate
    if (fblock != null) {
      for (int i = 0; i < fblock.length; i++) {
        if (fblock[i].getValue() == block) {
          return;
        }
      }
    }
    BlockElement e =
      (BlockElement) ((IBMXMIDocument) getXMIDocument()).newInstance(
        FactoryImplGen.BlockElement_MOFClass);
    e.setValue(block);
    addBlock(e);
  }

  public void addBlock(String block) {
    // Strings that SchemaTags maps to a negative value are ignored without error.
    int i = SchemaTags.getBlockSubstitution(block);
    if (i >= 0) {
      addBlock(i);
    }
  }

  /**
   * Adds four fixed block values, each skipped if already present, then marks the reference so
   * that its output says #all instead of listing them.
   */
  public void allBlock() {
    addBlock(2);
    addBlock(1);
    addBlock(0);
    addBlock(10);
    isAllBlock = true;
  } // allBlock

  public void applied(MOFAttributeSetting setting) {
    super.applied(setting);
    // listen to changes of the occurs
    if (setting.getMetaObject() == FactoryImplGen.ElementRef_occurs) {
      ((OccursImpl) setting.getObject()).addListener(this);
    }
  }
  
  public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting newLink) {   
  	super.applied(setting, index, newLink);
    // listen to changes of the occurs
    if (setting.getMetaObject() == FactoryImplGen.ElementRef_occurs) {
      ((OccursImpl) setting.getObject()).addListener(this);
    }
    
  }

  /**
   * Only the element-reference view returns this; every other view is null, in line with the isX
   * methods below.
   */
  public LocalElementDecl asElementDecl() {
    return null;
  }

  public ElementRef asElementRef() {
    return this;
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
    super.canceled(setting);
    if (setting.getMetaObject() == FactoryImplGen.ElementRef_occurs) {
      ((OccursImpl) setting.getObject()).removeListener(this);
    }
  }

  public void canceled(MOFAttributeSetting setting, int index) {
    super.canceled(setting, index);
    if (setting.getMetaObject() == FactoryImplGen.ElementRef_occurs) {
      ((OccursImpl) setting.getObject()).removeListener(this);
    }
  }

  /**
   * The clone gets its own new Occurs instance instead of sharing this one, and the bounds are
   * copied as new strings. A format error is printed and the clone is still returned.
   */
  public Object clone(boolean copyIdentity) {
  	ElementRefImpl c = (ElementRefImpl) super.clone(copyIdentity);
  	try {
  		c.setPosition(fposition);
  		c.setOccurs(
		  (Occurs) ((IBMXMIDocument) c.getXMIDocument()).newInstance(
  		  FactoryImplGen.Occurs_MOFClass));
		c.foccurs.setMinOccurs(new String(getMinOccurs()));
		c.foccurs.setMaxOccurs(new String(getMaxOccurs()));
  	} catch (DatatypeFormatException e) {
		e.printStackTrace(System.err);
  	}
  	return c;
  }
  

  protected Reference createReference(String name) {
    return FactoryImpl.instance().createElementRef(name);
  }

  /**
   * Returns null, not an empty array, when no block values have been added.
   */
  public int[] getBlockList() {
    int[] block = null;
    if (fblock != null) {
      block = new int[fblock.length];
      for (int i = 0; i < fblock.length; i++) {
        block[i] = fblock[i].getValue();
      }
    }

    return block;
  }

  /**
   * Appends ParticleValidOccurs_Checker after the inherited checkers. For example, 2 inherited
   * checkers give an array of 3 with it at index 2, and null gives an array of 1.
   */
  public Checker[] getCheckers() {
    Checker[] genCheckers = super.getCheckers();
    int nextPos = 0;
    Checker[] checkers = new Checker[1];
    if (genCheckers != null) {
      checkers = new Checker[genCheckers.length + 1];
      System.arraycopy(genCheckers, 0, checkers, 0, genCheckers.length);
      nextPos = genCheckers.length;
    }
    checkers[nextPos] = new ParticleValidOccurs_Checker(this);
    return checkers;
  } // getCheckers()

  public String getMaxEffectiveTotalRange() {
  	return getMaxOccurs();
  }

  public String getMaxOccurs() {
    return getOccurs().getMaxOccurs();
  }

  /**
   * Integer.parseInt throws NumberFormatException if minOccurs is not a decimal integer.
   */
  public int getMinEffectiveTotalRange() {
  	return Integer.parseInt(getMinOccurs());
  }

  public String getMinOccurs() {
    return getOccurs().getMinOccurs();
  }
  
  public int getMinOccursAsInt() {
  	return Integer.parseInt(getMinOccurs());
  }

  /**
   * Creates the occurs object on first access, so the getters never see a null occurs.
   */
  public Occurs getOccurs() {
    if (foccurs == null) {
      setOccurs(
        (Occurs) ((IBMXMIDocument) getXMIDocument()).newInstance(
          FactoryImplGen.Occurs_MOFClass));
    }
    return foccurs;
  }

  public Group getParentGroup() {
    if (fparent instanceof Group) {
      return (Group) fparent;
    }
    return null;
  }

  /**
   * Value 1 is the one the checker's particle switch treats as an element reference.
   */
  public int getParticleType() {
    return 1;
  }

  public int getSchemaComponentType() {
    return 112;
  }

  /**
   * Replacing itself with itself in the parent group, or setting itself again on a content model,
   * tells the container that this particle changed; a PropertyNotFoundException from the group is
   * ignored.
   */
  protected void informTheContextOfChanges() {
    SchemaObject context = this.fparent;
    if (context != null) {
      if (context instanceof Group) {
        try {
          ((Group) context).replaceParticle(this, this);
        } catch (PropertyNotFoundException e) {
          // ignored
        }
      } else if (context instanceof ContentModel) {
      	((ContentModel)context).setParticle(this);
      }
    }
  } // informTheContextOfChanges

  /**
   * Each init overload calls this after the superclass init and after setting top component type
   * 3, so every initialised reference has an occurs object.
   */
  void init() {
    if (foccurs == null) {
      setOccurs(
        (Occurs) ((IBMXMIDocument) getXMIDocument()).newInstance(
          FactoryImplGen.Occurs_MOFClass));
    }
  } // init()

  protected void init(URI defaultTargetNamespace) {
    super.init(defaultTargetNamespace);
    setTopComponentType(3);
    init();
  }

  protected void init(String targetNamespaceNCName) {
    super.init(targetNamespaceNCName);
    setTopComponentType(3);
    init();
  }

  protected void init(
    String name,
    URI targetNamespace,
    URI defaultTargetNamespace,
    String targetNamespaceNCName,
    Vector schemaObjects) {
    super.init(
      name,
      targetNamespace,
      defaultTargetNamespace,
      targetNamespaceNCName,
      schemaObjects);
    setTopComponentType(3);
    init();
  }

  public boolean isAllBlock() {
    return isAllBlock;
  }

  public boolean isAReferenceToARedefinedTopComponent() {
    return false;
  }

  public boolean isElementDecl() {
    return false;
  }

  public boolean isElementRef() {
    return true;
  }
  /**
   * True only when minOccurs parses to 0.
   */
  public boolean isEmptiable() {
    return getMinEffectiveTotalRange() == 0;
  }

  public boolean isGroup() {
    return false;
  }

  public boolean isModelGroupRef() {
    return false;
  }

  public boolean isRestrictionOf(Restrictable other, Vector errors)
    throws SchemaException {
    return restrictionHelper.isRestrictionOf(this, other, errors);
  } // isRestrictionOf()

  public boolean isWildcard() {
    return false;
  }

  /**
   * Both occurs callbacks run the occurs checker through handleErrorInInteractiveMode.
   */
  public void maxHasBeenSet(String oldMax, Occurs source) {
    handleErrorInInteractiveMode(new ParticleValidOccurs_Checker(this));
  }

  public void minHasBeenSet(String oldMin, Occurs source) {
    handleErrorInInteractiveMode(new ParticleValidOccurs_Checker(this));
  }
  
  /**
   * Wildcards decide the overlap themselves, and groups and model group references never overlap.
   * Otherwise, same NCName with an equal namespace, or both namespaces null, means overlap;
   * failing that, the particles overlap when this head's substitution members and p's members, or
   * p itself, share a matching declaration.
   */
  public boolean overlap(Particle p) throws SchemaException {
    if (p.isWildcard()) {
      return p.asWildcard().overlap(this);
    } else if (p.isGroup() || p.isModelGroupRef()) {
      return false;
    } else {
      String n1 = "";
      URI u1 = null;
      if (p.isElementRef()) {
        ElementRef r = p.asElementRef();
        n1 = r.getNCName();
        u1 = r.getTargetNamespace();
      } else if (p.isElementDecl()) {
        ElementDecl d = p.asElementDecl();
        n1 = d.getNCName();
        u1 = d.getTargetNamespace();
      } else {
        return false;
      }
      // A reference without a name overlaps nothing, which skips the substitution comparison as
      // well.
      if (fNCName == null) {
        return false;
      }
      if (fNCName.equals(n1)) {
        URI u = getTargetNamespace();
        if (u != null && u.equals(u1)) {
          return true;
        }
        else if (u == null && u1 == null) {
          return true;
        }
      }
      GlobalElementDecl r = (GlobalElementDecl) this.resolve(false);
      // Each TreeSet drops entries its comparator finds equal, so any duplicate found in v has to
      // come from one side matching the other. For example, if this head has member A1 and p is a
      // local declaration A1, one duplicate group is found and the result is true.
      TreeSet setHead = new TreeSet(new ElementDeclComparator());
      ElementDecl[] e = r.getSubstitutionGroupMembers();
      if (e != null) {
        setHead.addAll(java.util.Arrays.asList(e));  
      }
      TreeSet setP = new TreeSet(new ElementDeclComparator());
      if (p.isElementRef()) {
        GlobalElementDecl r1 = (GlobalElementDecl) p.asElementRef().resolve(false);
      	ElementDecl[] e1 = r1.getSubstitutionGroupMembers();
      	if (e1 != null) {
		  setP.addAll(java.util.Arrays.asList(e1));      	
		}
      } 
      if (p.isElementDecl()) {
      	setP.add(p.asElementDecl());
      }
      Vector v = new Vector();
      v.addAll(setHead);
      v.addAll(setP);
      
      Object[][] c = DuplicationFinder.getDuplications(v.toArray(), new ElementDeclComparator());
      return c != null && c.length > 0;
      
    }
  }
  
  /**
   * Does nothing while no occurs object exists, unlike getOccurs, which creates one.
   */
  public void setMaxOccurs(String maxOccurs) throws DatatypeFormatException {
    if (foccurs != null) {
      foccurs.setMaxOccurs(maxOccurs);
    }
  }

  public void setMinOccurs(String minOccurs) throws DatatypeFormatException {
    if (foccurs != null) {
      foccurs.setMinOccurs(minOccurs);
    }
  }

  /**
   * minOccurs and maxOccurs are always written, because getOccurs creates the occurs object if it
   * is missing.
   */
  public Node toXMLRepresentation(Document document) {
    Element x =
      document.createElement(getTagNameWithPrefix("element"));
    addNamespaceDeclaration(x);
    if (getQName() != null) {
      x.setAttribute("ref", getQName());
    }
    x.setAttribute("maxOccurs", this.getMaxOccurs());
    x.setAttribute("minOccurs", this.getMinOccurs());

    if (getID() != null) {
      x.setAttribute("id", getID());
    }
    StringBuffer buffer = new StringBuffer();
    int[] block = getBlockList();
    if (block != null) {
    	// When allBlock was used, the attribute is "#all" and the stored list is not written out.
    	if (!isAllBlock) {
			for (int i = 0; i < block.length; i++) {
				if (i != 0) {
					buffer.append(" ");
				}
				buffer.append(GlobalElementDeclImpl.blockType(block[i]));
			}
			x.setAttribute("block", buffer.toString());
    	} else {
    		x.setAttribute("block", "#all");
    	}
    }
    if (fannotation != null) {
      x.appendChild(fannotation.toXMLRepresentation(document));
    }
    return x;
  }
} // ElementRefImpl
