package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.CollectionWithDuplications;
import com.ibm.sketch.viewandvisitor.IdentityConstraintFinder;
import com.ibm.xml.ecm.schema.IdentityConstraint;

import java.util.Arrays;

/**
 * This class is a bundle of methods common to Key, Unique and KeyRef
 */
public class IdConstraintHelper {
  
  
  public static final String copyright =
    "Licensed Materials - Property of Acme (C) Copyright Acme Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
  
  /**
   * This method should be called when the idConst is added to its parent.
   */
  static void addedToItsParent(SchemaObjectImpl idConst) {
    // getSchema() is null while the constraint is not attached to a schema. Nothing is registered
    // or checked then.
    SchemaImpl owner = (SchemaImpl) idConst.getSchema();
    
    if (owner == null) return;
    
    // add the identity constraint itself
    IdentityConstraintFinder finder = new IdentityConstraintFinder();
    // The finder visitor collects the constraints reachable from idConst. If it yields null or an
    // empty array, the method does nothing.
    idConst.accept(finder);
    IdentityConstraint[] identityConstraints =
      finder.getIdentityConstraint();
    if (identityConstraints ==  null || identityConstraints.length == 0) return;
    
    // static checking
    CollectionWithDuplications constraints = owner.getIdentityConstraints();
    
    // Constraints are added before they are checked. A failed check passes its errors to
    // owner.handleError but leaves the constraint in the collection.
    if (constraints != null) constraints.addAll(Arrays.asList(identityConstraints));
    
    // dynamic checking
    if (owner instanceof SchemaImpl) {
      CheckerManagerImpl checkerManager = CheckerManagerImpl.getInstance();
      Checker checker;
      // Each constraint gets its own checker, so every failing constraint reports its own errors.
      for (int i = 0; i < identityConstraints.length; i++) {
        // The checker is assigned inside the condition so its exceptions can be passed on when
        // check returns false.
        if (!checkerManager.check(
          checker = new VeryFastAlreadyDefinedIdentityConstraint_Checker(
          owner, identityConstraints[i]), true
          ))
          owner.handleError(checker.getExceptions());
      }
      
    }
    
  }
  
  /**
   * This method should be called when the idConst is removed from its parent.
   */
  static void removedFromItsParent(SchemaObjectImpl idConst) {
    SchemaImpl owner = (SchemaImpl) idConst.getSchema();
    
    if (owner == null) return;
    
    // remove the identity constraint itself
    IdentityConstraintFinder finder = new IdentityConstraintFinder();
    idConst.accept(finder);
    IdentityConstraint[] identityConstraints =
      finder.getIdentityConstraint();
    if (identityConstraints ==  null || identityConstraints.length == 0) return;
    
    
    CollectionWithDuplications constraints = owner.getIdentityConstraints();
    if (constraints != null) {
      // Uses the same finder as addedToItsParent, so removal covers exactly the constraints that
      // were added.
      for (int i = 0; i < identityConstraints.length; i++) {
        constraints.remove(identityConstraints[i], true);
      }
    }
    
    
  }

}
