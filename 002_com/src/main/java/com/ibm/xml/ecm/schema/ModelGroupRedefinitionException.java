/*
 * Reports an invalid model group redefinition and chooses its message from the number of
 * references the redefining group makes to itself. A count above one gives the "exactly one
 * reference" error. A count of exactly one gives the minOccurs and maxOccurs error. Any other
 * count gives the two-option explanation.
 */
package com.ibm.xml.ecm.schema;

/**
 * This exception is thrown when the model group definition used to 
 * redefine another one is not a valid restriction of that model group definition.
 */

public class ModelGroupRedefinitionException extends RedefinitionException {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private int nbOfReferencesToTheRedefinedComponent = 0;
  private boolean minAndMaxOccursConsistent = true;
  
  public ModelGroupRedefinitionException(ModelGroupDef modelGroup, int nbOfReferencesToTheRedefinedComponent){
    super(modelGroup);
    this.nbOfReferencesToTheRedefinedComponent = nbOfReferencesToTheRedefinedComponent;
    // Set to false only for a count of one, the case whose message concerns the occurrence bounds.
    if(nbOfReferencesToTheRedefinedComponent == 1)
      minAndMaxOccursConsistent = false;
  }

  public String getMessage(){
    // The order of checks matters: 3 hits this branch, 1 hits the next one, and 0 or a negative
    // count falls through to the general message.
    if(nbOfReferencesToTheRedefinedComponent > 1)
      return "REDEFINITION ERROR : " + getTopComponent() + " must include exactly one reference to itself";
    if(nbOfReferencesToTheRedefinedComponent == 1)
      return "REDEFINITION ERROR : the model group reference to " + getTopComponent() + 
          " must have its minOccurs and its maxOccurs equal to \"1\"";
    StringBuffer buf = new StringBuffer();
    buf.append("REDEFINITION ERROR : " + getTopComponent()+ "  must either : \n");
    buf.append("1/ include exactly one reference to itself \n");
    buf.append("or \n");
    buf.append("2/ be a valid restriction of the model group with the same name and target namespace defined in the redefined schema");
   
    return buf.toString();
  }

  /**
   * Returns the count unchanged, including 0 when no self references were reported.
   */
  public int numberOfReferencesToTheRedefinedComponent(){return nbOfReferencesToTheRedefinedComponent;}
  
}
