package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.xpath.XPath;
import com.ibm.sketch.util.xpath.XPathEvaluator;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.FieldEvaluateToAnElementWithComplexTypeException;
import com.ibm.xml.ecm.schema.FieldEvaluateToEmptyNodeSetException;
import com.ibm.xml.ecm.schema.FieldEvaluateToNodeSetWithNodesMayAppearAtSameTimeException;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.XpathContainer;

import java.util.Vector;

/**
 * A field consistency checker has two objects: an IdentityConstraint object 
 * and an XpathContainer object. The IdentityConstraint object is the subject 
 * of this checker. The XpathContainer object is a field of the constraint.
 *
 * The checker checks the consistency of the IdentityConstraint object
 * and the XpathContainer object.
 */
public class FieldConsistency_Checker extends AbstractChecker {


    //////////////////////////////////////////////////////////////////////////////////////
    //
    //  Member Variables
    //
    //////////////////////////////////////////////////////////////////////////////////////

    // All the exceptions happens in the check.
    private SchemaException[] exceptions;

    // field is the XpathContainer object to be checked.
    private XpathContainer field;

    /**
     * Registered once when the class is initialised; getCheckType() always returns this shared
     * instance.
     */
    public static CheckType ID = new CheckType(" FieldConsistency Checker");


    static { CheckType.register(ID); }


    //////////////////////////////////////////////////////////////////////////////////////
    //
    //  Constructor
    //
    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * Create a checker without subject and field.
     */
    public FieldConsistency_Checker() {}


    /**
     * Create a new checker to check the consistency of the identity constraint and its field.
     */
    public FieldConsistency_Checker(IdentityConstraint identityConstraint, XpathContainer field) {
        super(identityConstraint);
        this.field = field;
    }


    //////////////////////////////////////////////////////////////////////////////////////
    //
    //  Interface: AbstractChecker
    //
    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * @params constructVirtualDocument Not used by this checker.
     *
     * @return true the field is consistent with the identity constraint<br>
     *         false the field is inconsistent with the identity constraint.
     */
    public boolean check(boolean constructVirtualDocument) {
        // Reset first so that early returns, and a swallowed SchemaException, leave no exceptions
        // from an earlier run.
        exceptions = null;
        try {
            // The subject must be an IdentityConstraint. A ClassCastException is not caught below,
            // because only SchemaException is.
            IdentityConstraint identityConstraint = (IdentityConstraint) subject;

            // Without a selector there is nothing to check
            if (identityConstraint.getSelector() == null) {
                return true;
            }

            XPath selector = identityConstraint.getSelector().getXPath();

            // Each identity constraint must be added to an element declaration
            if (identityConstraint.getParent() == null) return true;

            // Descendant steps are only checked when unrestricted warning detection is on
            if (selector != null  &&  selector.hasADescendantStep()) {
                // A selector with a descendant step is checked only when the CheckerManagerImpl
                // option allows it; otherwise the check passes.
                if (! CheckerManagerImpl.getInstance().unrestrictedWarningDetectionForDescendantAxis()) {
                    return true;
                }
            }

            // The selector container must be an XpathContainerImpl for this cast.
            XPathEvaluator.Path[] selectorPaths = ((XpathContainerImpl) identityConstraint.getSelector())
                        .getPaths(null, null);

            // Nothing selected or no field to verify
            if (selectorPaths == null  || selectorPaths.length == 0 ||  field == null) {
                return true;
            }

            Vector exceptionVector = new Vector();
            // There is one slot per location path of the field. XPathEvaluator.getPaths fills
            // these arrays, and they are shared across all selector contexts and then handed to
            // the empty-node-set exception.
            int size = field.getXPath().getLocationPaths().length;
            Integer[] positionOfNodeWithName = new Integer[size];
            Boolean[] fieldCheck = new Boolean[size];
            // This stays true only if no selector context yields a single field path.
            boolean fieldIsEmptyDefault = true;

            // Check if the field is a node set or a complex typed element.
            // The context of the field is each element selected by the selector.
            for (int j=0; j < selectorPaths.length; j++) {

                // Only element declarations can be the context of the field
                ElementDecl selectorElement = selectorPaths[j].getTargetNodeAsElementDecl();
                // Combined with the field path's own flag, this tells the complex-type exception
                // whether the problem always occurs in instances.
                boolean selectorIsAlwaysInInstances = selectorPaths[j].isAlwaysInInstances();

                if (selectorElement == null) {
                    continue;
                }

                XPathEvaluator.Path[] fieldPaths = XPathEvaluator.getPaths(
                    selectorElement,
                    field.getXPath() ,              // The field is the field of this identity-constraint rule
                    positionOfNodeWithName,
                    fieldCheck
                );

                // A null result means the field selects nothing in this context; other contexts
                // may still select something.
                if (fieldPaths == null) continue;

                for (int k=0; k < fieldPaths.length ; k++) {

                    // We find an available path.
                    fieldIsEmptyDefault = false;

                    ElementDecl fieldElement = fieldPaths[k].getTargetNodeAsElementDecl();

                    // Not an element declaration, no type to check
                    if (fieldElement != null) {
                        Type type = fieldElement.getEffectiveType();
                        // A null type is skipped; only a known non-simple type is reported.
                        if (type != null  &&  ! type.isSimpleType()) {
                            exceptionVector.add(
                                new FieldEvaluateToAnElementWithComplexTypeException(
                                    selectorPaths[j],
                                    identityConstraint,
                                    field,
                                    fieldElement,
                                    selectorIsAlwaysInInstances  &&  fieldPaths[k].isAlwaysInInstances()
                                )
                            );
                        }
                    }

                    // Check if any two paths may appear at the same time in the field.
                    for (int l=k+1; l < fieldPaths.length; l++) {
                        // Each unordered pair is tested once. For example, 3 field paths give the
                        // pairs (0,1), (0,2) and (1,2).
                        if (fieldPaths[l].mayAppearAtSameTimeAs(fieldPaths[k])) {
                            exceptionVector.add(
                                new FieldEvaluateToNodeSetWithNodesMayAppearAtSameTimeException(
                                    selectorPaths[j],
                                    identityConstraint,
                                    field,
                                    fieldPaths[k],
                                    fieldPaths[l]
                                )
                            );
                        }
                    }
                }
            }

            // If the field is an empty node set in every context, this is an error.
            if (fieldIsEmptyDefault) {
                // This is reported once for the constraint, not once per selector context.
                exceptionVector.add(
                    new FieldEvaluateToEmptyNodeSetException(
                        identityConstraint, field, positionOfNodeWithName, fieldCheck
                    )
                );
            }

            if (exceptionVector.size() > 0) {
                exceptions = new SchemaException[exceptionVector.size()];
                exceptions = (SchemaException[]) exceptionVector.toArray(exceptions);
                return false;
            }
            return true;
        }
        catch (SchemaException exc) {
            // A SchemaException during evaluation makes the check pass, with exceptions still
            // null.
            if (Debug.DEBUG) exc.printStackTrace(System.err);
        }
        return true;
    }


    public CheckType getCheckType() {
        return ID;
    }


    public int getCost() {
        return 5;
    }


    public SchemaException[] getExceptions() {
        return exceptions;
    }


    public Class getSubjectClass() {
        return IdentityConstraint.class;
    }


}
