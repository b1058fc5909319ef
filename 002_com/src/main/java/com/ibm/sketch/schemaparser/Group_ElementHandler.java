/*
 * Builds a sequence or choice model group from a schema element and fills it from the element's
 * children. mainStartElement either takes the group preset through setGroupWhereToAddInfo or
 * creates a new one, then sets its compositor, occurrence bounds and ID and registers it as the
 * local component. For each child in the schema namespace, getTopElementElementHandler picks the
 * child handler from tagName_DocHandler. For a named local element or a nested sequence or choice,
 * it first adds an empty particle to this group and hands that particle to the child handler to
 * fill. beforeChangingCurrentTopElementElementHandler attaches a child's annotation or particle,
 * and mainEndElement clears the preset group.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.AttributeRequiredException;
import com.ibm.sketch.parser.AttrsMutuallyExclusiveException;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.CompositorCategory;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.CircularDefinitionInAGroup_Checker;
import com.ibm.xml.ecm.schema.impl.ElementDeclarationConsistent_Checker;
import com.ibm.xml.ecm.schema.impl.UnambiguousContentModel_Checker;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class Group_ElementHandler extends LocalComponent_ElementHandler {
  public static final String copyright =
      "Licensed Materials - Property of Examplesoft " + "(C) Copyright Examplesoft Inc. 2000, " + "2001, 2002   "
          + " All Rights Reserved. " + "US Government Users "
          + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
          + "Contract with Examplesoft Inc.";

  /**
   * CompositorCategory value fixed at construction; initElementHandlers passes SEQUENCE or CHOICE,
   * and mainStartElement writes it onto every group this handler builds.
   */
  protected int compositor;
  /**
   * Both keys stand for the same "element" tag, split by whether it carries ref or name, so these
   * entries are never looked up by local name.
   */
  private static final String ELEMENTDECL = "elementDecl";
  private static final String ELEMENTREF = "elementRef";



  Group_ElementHandler(int compositor) {
    super();
    this.compositor = compositor;
  }



  protected void beforeChangingCurrentTopElementElementHandler(
      SchemaComponent_ElementHandler topInfo) throws SAXException {
    CheckerManagerImpl.getInstance();
    if (Debug.DEBUG)
      System.out.println("inside " + this + ".beforeChangingCurrentTopElementElementHandler : "
          + topInfo);

    // Set by mainStartElement, so that call must come before any child is attached.
    Group particles = (Group) getLocalComponent();

    // Top info handler
    if (topInfo instanceof Annotation_ElementHandler) {
      Annotation ann = (Annotation) topInfo.getSchemaComponent();

      // Only the first non-null annotation is kept; later ones are ignored.
      if ((particles.getAnnotation() == null) && (ann != null))
        particles.setAnnotation(ann);

    } else {
      Particle part = (Particle) topInfo.getSchemaComponent();
      if (part != null) {
        // A nested group or element declaration is removed and added
        // again; any other particle is simply added.
        if (part.isGroup() || part.isElementDecl()) {

          // These particles were already added as empty objects in getTopElementElementHandler, so
          // removing before adding leaves one entry for the filled particle instead of a second
          // one.
          particles.removeParticle(part);
          particles.addParticle(part);

        } else {

          // Other particles, such as element references, are first added to the group at this
          // point.
          particles.addParticle(part);

          if (part instanceof Reference) {
            Util.checkReference((Reference) part);
          }
        }
      }
    }
    if (Debug.DEBUG)
      System.out.println("outside " + this + ".beforeChangingCurrentTopElementElementHandler : "
          + topInfo);

  }

  protected SchemaComponent_ElementHandler getTopElementElementHandler(String namespaceURI,
      String localName, String qName, Attributes handlers) {
    // Each checker state is read before it is switched off, so the finally block can restore
    // exactly that state even when an error is rethrown.
    CheckerManagerImpl checkerManager = CheckerManagerImpl.getInstance();
    // Disable the element declaration, content model and circular definition
    // checkers during the call and restore their previous state afterwards.
    boolean preCheckingDuplicateParticleResult = checkerManager
        .isCheckTypeEnable(ElementDeclarationConsistent_Checker.ID);
    boolean preCheckingContModResult = checkerManager
        .isCheckTypeEnable(UnambiguousContentModel_Checker.ID);
    boolean preCheckingCircularDefResult = checkerManager
        .isCheckTypeEnable(CircularDefinitionInAGroup_Checker.ID);
    checkerManager.enableCheckType(UnambiguousContentModel_Checker.ID, false);
    checkerManager.enableCheckType(ElementDeclarationConsistent_Checker.ID, false);
    checkerManager.enableCheckType(CircularDefinitionInAGroup_Checker.ID, false);
    SchemaComponent_ElementHandler handler = null;
    try {
      // Children outside the schema namespace skip every branch, and the method returns null.
      if (com.ibm.sketch.parser.Util.isSchemaNS(namespaceURI)) {

        if (localName.equals("element")) {

          String refAttr = handlers.getValue("ref");
          String nameAttr = handlers.getValue("name");

          // With ref alone, the reference handler builds the particle itself, and it is added
          // later in beforeChangingCurrentTopElementElementHandler.
          if (refAttr != null && nameAttr == null) {
            handler = (SchemaComponent_ElementHandler) tagName_DocHandler.get(ELEMENTREF);
            return handler;
          } else if (refAttr == null && nameAttr != null) {

            LocalElementDecl_ElementHandler localElementDeclHandler = (LocalElementDecl_ElementHandler) tagName_DocHandler
                .get(ELEMENTDECL);
            LocalElementDecl elementDecl = factory.createLocalElementDecl();
            CheckerManagerImpl manager = CheckerManagerImpl.getInstance();
            // The checker cost limit is -1 only while the empty declaration is added, and the
            // finally block restores the old value even if addParticle throws.
            int bak = manager.getMaxCost();
            manager.setMaxCost(-1);
            try {
              ((Group) getLocalComponent()).addParticle(elementDecl);
            } finally {
              manager.setMaxCost(bak);
            }
            // The child handler fills this declaration instead of creating its own, which keeps
            // the object already placed in the group.
            localElementDeclHandler.setLocalElementDeclWhereToAddInfo(elementDecl);

            return localElementDeclHandler;

          } else if (refAttr == null) {

            // Then ref or name must be set !
            AttributeRequiredException missingAttr = new AttributeRequiredException(qName,
                new String[] {"ref", "name"});
            // The error is reported and the method carries on with handler still null, so this
            // child gets no handler.
            errHandler.error(new SketchSAXParseException(null, this.locator, missingAttr, getPath(),
                getPreviousCurrentNode()));
          } else {

            // ref and name cannot be set together.
            AttributesImpl exclusiveAttrs = new AttributesImpl();
            exclusiveAttrs.addAttribute("", "name", "name", "CDATA", "");
            exclusiveAttrs.addAttribute("", "ref", "ref", "CDATA", "");
            AttrsMutuallyExclusiveException exclusiveAttrsError = new AttrsMutuallyExclusiveException(
                qName, exclusiveAttrs);
            // Same as the missing-attribute case: the error is reported and a null handler is
            // returned.
            errHandler.error(new SketchSAXParseException(null, this.locator, exclusiveAttrsError,
                getPath(), getPreviousCurrentNode()));
          }


        } else {

          // Handles every other schema child, such as annotation, sequence, choice, group or any,
          // looked up by its local name.
          handler = (SchemaComponent_ElementHandler) tagName_DocHandler.get(localName);

          // For a nested handler of this class, an empty group is added to this one under the same
          // cost limit as a local element, then given to that handler to fill.
          if (handler instanceof Group_ElementHandler) {

            Group group = factory.createGroup();
            int max = checkerManager.getMaxCost();
            checkerManager.setMaxCost(-1);
            try {
              ((Group) getLocalComponent()).addParticle(group);
            } finally {
              checkerManager.setMaxCost(max);
            }
            ((Group_ElementHandler) handler).setGroupWhereToAddInfo(group);
          }

          return handler;
        }
      }
    } catch (Exception e) {
      // Any exception, including a checked SAXException raised by errHandler, passes on unchanged
      // although the method declares none.
      throw rethrow(e);
    } finally {
      checkerManager.enableCheckType(CircularDefinitionInAGroup_Checker.ID,
          preCheckingCircularDefResult);
      checkerManager.enableCheckType(UnambiguousContentModel_Checker.ID, preCheckingContModResult);
      checkerManager.enableCheckType(ElementDeclarationConsistent_Checker.ID,
          preCheckingDuplicateParticleResult);
    }
    // Reached only for non-schema children or after an attribute error, so the value is always
    // null here.
    return handler;
  }

  /**
   * The child handlers are created once per instance; later starts only reconfigure them through
   * configureAll. Nested sequence and choice handlers are separate instances with their own maps.
   */
  protected void initElementHandlers() {
    if (tagName_DocHandler.size() <= 0) {

      Annotation_ElementHandler annotationHandler = new Annotation_ElementHandler();
      configureAndStore("annotation", annotationHandler);

      ElementRef_ElementHandler elementDeclRefHandler = new ElementRef_ElementHandler();
      configureAndStore(ELEMENTREF, elementDeclRefHandler);

      LocalElementDecl_ElementHandler elementDeclHandler = new LocalElementDecl_ElementHandler();
      configureAndStore(ELEMENTDECL, elementDeclHandler);

      SchemaComponent_ElementHandler seqTagHandler = new Group_ElementHandler(CompositorCategory.SEQUENCE);
      configureAndStore("sequence", seqTagHandler);

      SchemaComponent_ElementHandler choTagHandler = new Group_ElementHandler(CompositorCategory.CHOICE);
      configureAndStore("choice", choTagHandler);

      SchemaComponent_ElementHandler modelGroupRefTagHandler = new ModelGroupRef_ElementHandler();
      configureAndStore("group", modelGroupRefTagHandler);

      ParticleWildcard_ElementHandler anyHandler = new ParticleWildcard_ElementHandler();
      configureAndStore("any", anyHandler);

    } else {
      this.configureAll();
    }
  }


  protected void mainEndElement(String namespaceURI, String localName, String qName)
      throws SAXException {
    super.mainEndElement(namespaceURI, localName, qName);
    // Clears the preset group so that the next start creates a new group unless a parent supplies
    // one again.
    this.groupWhereToAddInfo = null;
  }


  protected void mainStartElement(String namespaceURI, String localName, String qName,
      Attributes handlers) throws SAXException {
    // Child handlers must exist before any child element is routed in getTopElementElementHandler.
    initElementHandlers();
    Group particles;
    if (this.groupWhereToAddInfo == null) {
      particles = factory.createGroup();
    } else {
      particles = this.groupWhereToAddInfo;
    }

    // setLocalComponent also attaches any namespace declarations gathered before this element.
    this.setLocalComponent(particles);

    CheckerManagerImpl.getInstance();

    particles.setCompositor(compositor);

    // Set ID.
    String idAttr = handlers.getValue("id");

    // Set occurs.
    String maxOccursAttr = handlers.getValue("maxOccurs");
    String minOccursAttr = handlers.getValue("minOccurs");

    // Both values go through as read and may be null when the attributes are absent.
    Util.setOccurs(this, particles, minOccursAttr, maxOccursAttr);

    if (idAttr != null) {
      particles.setID(idAttr);
    }
  }

  /**
   * Group supplied by the parent handler for this element; when it is null, mainStartElement
   * creates a new one.
   */
  private Group groupWhereToAddInfo;

  public void setGroupWhereToAddInfo(Group group) {
    this.groupWhereToAddInfo = group;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original exception object is thrown as it is; the
    // RuntimeException return type only lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
