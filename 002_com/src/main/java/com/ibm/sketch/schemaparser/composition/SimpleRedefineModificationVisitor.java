/*
 * Prepares the schemas reached by a traversal for a redefinition by the redefining schema given to
 * the constructor. The constructor collects every component listed by that schema's redefine
 * statements. visitVertex then unlinks references to those components in each visited schema and,
 * while no namespace change has been seen, adds a virtual include of the redefining schema's
 * save-as location. visitEdge sets the shared stop flag as soon as an edge joins schemas with
 * different target namespaces.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.DefaultGraphVisitor;
import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.Vertex;
import com.ibm.sketch.viewandvisitor.UnlinkReferencesVisitor;
import com.ibm.xml.ecm.schema.CompositionStatement;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.IncludeStatementImpl;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

import java.util.Arrays;
import java.util.Vector;

class SimpleRedefineModificationVisitor extends DefaultGraphVisitor {
    public static final String copyright =
        "Licensed Materials - Property of Sample Vendor "
            + "(C) Copyright Sample Vendor Co. 2000, 2001, 2002 "
            + "   All Rights Reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Sample Vendor Co.";

    protected SchemaImpl redefiningSchema;
    /**
     * Set by visitEdge and never cleared; vertices visited after it is set still get references
     * unlinked but receive no virtual include.
     */
    private boolean stopAddingVirtualInclude = false;
    /**
     * Stays null when the redefining schema has no redefine statements or they list no components,
     * and then visitVertex skips the unlinking step.
     */
    private TopComponent[] redefinedVersionsOfRedefinedTopComponents = null;

    public SimpleRedefineModificationVisitor(SchemaImpl redefiningSchema) {
        this.redefiningSchema = redefiningSchema;
        RedefineStatement[] tab =
            this.redefiningSchema.listRedefineStatement();
        if (tab != null) {
            Vector topComponents = new Vector();
            for (int i = 0; i < tab.length; i++) {
                TopComponent[] tmpReTops = tab[i].listRedefinedComponent();
                if (tmpReTops != null) {
                    // Components of all redefine statements are merged into one array, so a single
                    // unlink visitor handles them in one pass per schema.
                    topComponents.addAll(Arrays.asList(tmpReTops));
                }
            }
            if (topComponents.size() > 0) {
                this.redefinedVersionsOfRedefinedTopComponents =
                    new TopComponent[topComponents.size()];
                topComponents.copyInto(
                    this.redefinedVersionsOfRedefinedTopComponents);
            }
        }
    }

    public void visitEdge(Vertex vertex, EdgeEnd edge) {

        URI tns1 = ((Schema) vertex.getObject()).getTargetNamespace();
        URI tns2 = ((Schema) edge.getVertex().getObject()).getTargetNamespace();
        // Any mismatch counts as a namespace change: null against non-null, or a non-null
        // namespace not equal to the end schema's; two null namespaces count as the same.
        if ((tns1 == null && tns2 != null)
            || (tns1 != null && !tns1.equals(tns2))) {
            stopAddingVirtualInclude = true;
        }
    }

    public void visitVertex(Vertex vertex) {
        Schema schema = (Schema) vertex.getObject();
        if (redefinedVersionsOfRedefinedTopComponents != null) {
            UnlinkReferencesVisitor visitor =
                new UnlinkReferencesVisitor(
                    redefinedVersionsOfRedefinedTopComponents);
            visitor.visitSchema(schema);
        }

        if (!stopAddingVirtualInclude) {
            // The redefining schema itself is never given an include of its own location.
            if (schema != redefiningSchema) {
                URI saveAsLocation = redefiningSchema.getSaveAsLocation();
                /**
                  * Check if the schema do not contain a composition statement
                  * for saveAsLocation.
                  */
                CompositionStatement[] tabC =
                    SchemaImpl.getCompositionStatement(
                        schema,
                        saveAsLocation,
                        redefiningSchema.getTargetNamespace(),
                        5.0F);
                // An include is added only if the schema has no include or redefine of that
                // location and no weight-5 composition statement for it with the redefining
                // schema's namespace, so visiting the same schema again adds no duplicate.
                if ( 
                     (schema.getIncludeStatement(saveAsLocation) == null) &&
                     (schema.getRedefineStatement(saveAsLocation) == null) &&
                     ((tabC == null) || (tabC.length == 0)) ) {
                    IncludeStatementImpl include = 
                        (IncludeStatementImpl)
                        FactoryImpl.instance().createIncludeStatement();
                    include.setLocation(redefiningSchema.getSaveAsLocation());
                    include.makeVirtual(true);
                    schema.addIncludeStatement(include);
                }
            }
        }
    }

}
