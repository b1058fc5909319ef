/*
 * Detects when an identity constraint's name is defined more than once across a schema and every
 * schema reachable from it. check walks the schema graph depth first with an IdentityCollector,
 * which gathers each visited schema's identity constraints, taking only one schema per save-as
 * location. It then asks each gathered collection for the entries identical to the constraint
 * being checked. During parsing, the schema used for reference resolution replaces the subject,
 * and the constraint is swapped for its counterpart in that schema. Any match other than the
 * constraint itself produces one ComponentDefinedMoreThanOnceException and a false result.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.graph.DefaultGraphVisitor;
import com.ibm.sketch.graph.DefaultTraverseEdgeCondition;
import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.GraphVisitor;
import com.ibm.sketch.graph.Vertex;
import com.ibm.sketch.schemaparser.SchemaForParserImpl;
import com.ibm.sketch.util.CollectionWithDuplications;
import com.ibm.sketch.util.LocationComparator;
import com.ibm.xml.ecm.schema.ComponentDefinedMoreThanOnceException;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.IdentityConstraintGen;

import java.util.TreeSet;
import java.util.Vector;

public class VeryFastAlreadyDefinedIdentityConstraint_Checker extends VeryFastAlreadyDefinedComponent_Checker{
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public VeryFastAlreadyDefinedIdentityConstraint_Checker(Schema aSchema, IdentityConstraint anIdentityConstraint){
		super(aSchema, anIdentityConstraint, null);
	}

	/**
	 * Returns true when the constraint has no name or no other identical constraint is found.
	 * Otherwise it returns false, and exceptions then holds a single exception. isEntireRange is
	 * not read.
	 */
	public boolean check(boolean isEntireRange){
		     // Cleared before the early return below, so an unnamed constraint never leaves an
		     // exception from an earlier run.
		     exceptions = null;
		     IdentityConstraintGen lTmp = (IdentityConstraint)aComponent;
		     String lName = lTmp.getNCName();
		     if (lName == null) return true;

                     // condition for following an edge
                     DefaultTraverseEdgeCondition condition = new DefaultTraverseEdgeCondition()
                     {
                        // A false result stops the traversal at that edge, so schemas reachable
                        // only through edges of weight 5.0 are never visited and never compared.
                        public boolean traverse(Vertex vertex, EdgeEnd edgeEnd, GraphVisitor visitor)
                        {
                            // edges of weight 5 are not followed
                            if(edgeEnd.getWeight() ==5.0f)
                            {
                                return false;
                            }
                            return true;
                        }
                     };
                     Schema lSchema = (Schema) subject;
                     if (lSchema instanceof SchemaForParserImpl) {
                       // With no resolution schema, the subject itself is traversed.
                       lSchema = ((SchemaForParserImpl)lSchema).getSchemaUsedForReferenceResolution();
                       if (lSchema == null)
                         lSchema = (Schema) subject;
                       else {
                         // The later filter compares by reference, so the constraint has to be the
                         // very object stored in the resolution schema, or it would match itself
                         // and be reported. If it cannot be found there, the schemas are treated
                         // as inconsistent.
                         lTmp = (IdentityConstraint)((SchemaForParserImpl)lSchema).getIdentityConstraints().getFirstElementIdenticalTo(lTmp);
                         if (lTmp == null)
                           throw new RuntimeException("Fatal Application Error in VeryFastAlreadyDefinedIdentityConstraint_Checker");
                       }
                     }
                     IdentityCollector lVisitor = new IdentityCollector();
                     DepthFirstTraversal lTv= new DepthFirstTraversal(condition);
                     lTv.traverse(new SchemaVertex(lSchema), lVisitor);
                     // Stored in the inherited collections field, so it stays available after
                     // check returns.
                     collections           = lVisitor.getCollectionsOfIdentityConstraints();
		     Vector lVect         = new Vector();
		     if (collections != null) {
		         for (int i=0; i < collections.length; i++) {
                                Object[] lList = collections[i].getElementsIdenticalTo(lTmp);
		                // warning -- What about when the elementIdenticalTo is an instance of one of many implementations of the component interface
		                if (lList!=null){
				  for (int j=0; j < lList.length; j++){
				    // Reference comparison: only the constraint object itself is dropped, while
				    // other objects that are identical to it are kept.
				    if (lList[j]!=lTmp) //filter out myself
					  lVect.add(lList[j]);
				  }
		                }
		         }
		     } 
		     if (lVect.size() > 0){
		       // Example: if entries a and b match, the vector becomes [lTmp, a, b], with the
		       // checked constraint first.
		       lVect.add(0, lTmp);//put the identityConstraint en position zero
		       //completea with all the identity constraints that are identical
		       exceptions = new SchemaException[1];
		       exceptions[0] =  new ComponentDefinedMoreThanOnceException(((SchemaObject)subject), lVect.toArray());		       
			return false;				
		     }
		     return true;   
	}

	public Class getSubjectClass(){
		return Schema.class;
	}

	/**
	 * Visitor that accumulates one identity-constraint collection per visited schema. Each vertex
	 * must be a SchemaVertex wrapping a SchemaImpl, or the casts fail.
	 */
	static public class IdentityCollector extends DefaultGraphVisitor {
	    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		 private Vector collectionOfCollectionsOfIds = new Vector();
		 /**
		  * Ordered by LocationComparator. add returns false for a location that the comparator
		  * finds equal to a stored one, and that is how repeat visits are skipped.
		  */
		 private TreeSet locations  = new TreeSet(new LocationComparator());
		/**
		* @see com.ibm.sketch.graph.DefaultGraphVisitor#visitVertex(com.ibm.sketch.graph.Vertex)
		*/
		public void visitVertex(Vertex aVertex){
			SchemaImpl lSchema = (SchemaImpl)((SchemaVertex)aVertex).getObject();
			URI       lSaveAsLocation = lSchema.getSaveAsLocation();
			// Short-circuit: schemas with no save-as location are always collected and never enter
			// the set.
			if((lSaveAsLocation == null) || (locations.add(lSaveAsLocation))){
				collectionOfCollectionsOfIds.add(lSchema.getIdentityConstraints());
			}         
		}

		 /**
		 * Returns the collected identity constraint collections.
		 * @return CollectionWithDuplications[]
		 */
		 public CollectionWithDuplications[] getCollectionsOfIdentityConstraints() {
			 // Returns the collections in visit order. The array is empty, not null, when nothing
			 // was collected.
			 return  (CollectionWithDuplications[]) collectionOfCollectionsOfIds.toArray(new CollectionWithDuplications[collectionOfCollectionsOfIds.size()]);
		 }

	}
}
