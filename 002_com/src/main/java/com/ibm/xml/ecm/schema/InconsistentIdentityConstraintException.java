/*
 * Reports an identity constraint whose XPath does not fit the schema, and builds a text explaining
 * where each of the XPath's location paths fails. getExplanation takes the element declaration
 * that owns the constraint and walks the location paths of the stored XPath. For each path it cuts
 * the steps at the given index and writes one line naming the start element, an optional prefix
 * and the cut path. When the failing step is flagged as an attribute, the line also adds a hint
 * about the '@' character.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.sketch.util.xpath.XPath;

public class InconsistentIdentityConstraintException extends IdentityConstraintException {
  private XpathContainer inconsistentXPath;

  public InconsistentIdentityConstraintException(IdentityConstraint ic, XpathContainer inconsistentXPath) {
    super(ic);
    this.inconsistentXPath = inconsistentXPath;
    setSchemaExceptionType(1);
  }

  /**
   * stepIndexes and isAttributes are parallel arrays indexed like the location paths. An empty
   * string is returned when the container, stepIndexes or the location paths are null, and null
   * entries are skipped.
   */
  protected String getExplanation(String prefix, Integer[] stepIndexes, Boolean[] isAttributes) throws SchemaException {
    StringBuffer buf = new StringBuffer();
    // The cast requires the constraint's parent to be an ElementDecl.
    ElementDecl container = (ElementDecl)getInvalidIdentityConstraint().getParent(); 
    if (container == null)
      return buf.toString();
    XPath.LocationPath[] locs = getInconstistentXPath().getXPath().getLocationPaths();
    if (stepIndexes == null || locs == null)
      return buf.toString();
    for (int i = 0; i < stepIndexes.length; ++i) {
      try {
        if (stepIndexes[i] == null)
          continue;
        // Keeps steps 0 through the failing index; for example, index 2 copies three steps. An
        // index past the path's steps makes arraycopy throw, which the catch below handles.
        XPath.Step[] xpathSteps = new XPath.Step[stepIndexes[i].intValue() + 1];
        System.arraycopy(locs[i].steps, 0, xpathSteps, 0, stepIndexes[i].intValue() + 1);
        XPath.LocationPath invalidLoc = new XPath.LocationPath(xpathSteps);
        // Gives "namespace:name", or only the name when there is no target namespace.
        String startElementName = (container.getTargetNamespace() == null) ? "" : (container.getTargetNamespace().toString() + ":");
        startElementName += container.getNCName();
        String context;
        // A null, empty or whitespace-only prefix adds nothing; otherwise the prefix is wrapped as
        // "(prefix)/".
        if (prefix != null && !prefix.trim().equals("")) {
          context = "(" + prefix + ")/";
        }
        else { 
          context = "";
        }
        buf.append("Invalid XPath starting from " + startElementName + ":" + context + invalidLoc);
        if (isAttributes[i] == null)
          buf.append(". \n");
        else {
          if (isAttributes[i].booleanValue()) {
            XPath.Step[] invalidSteps = invalidLoc.steps;
            if (invalidSteps == null || invalidSteps.length <= 0) {
            }
            else {
              // The hint names the last step of the cut path.
              buf.append(", but there is an attribute " + invalidSteps[invalidSteps.length - 1] + ";");
              buf.append(" check if you omitted the '@' character before " + invalidSteps[invalidSteps.length - 1] + " in the xpath");
            }
          }
          buf.append(". \n");
        }
      }
      catch (IndexOutOfBoundsException e) {
        // An index past the arrays or steps ends the current entry with ". \n" and keeps any text
        // already appended for it.
        buf.append(". \n");    
      }
    }
    return buf.toString();
  }

  public XpathContainer getInconstistentXPath() {
    return inconsistentXPath;
  }

}
