/*
 * Detects when a top-level component of a given type and name is defined more than once across a
 * schema and the schemas reachable from it. A redefined component passes at once. During parsing,
 * the checker switches to the schema used for reference resolution and looks up the component's
 * counterpart there, trying up to three lookups. TopComponentCollector then walks the schema graph
 * depth first and gathers each schema's explicitly defined top components. It skips schemas
 * already seen under the same location and target namespace, and schemas from a different parse of
 * an already-seen location. A match counts as a duplicate if it sits in the same schema, or if
 * neither component is redefined. The result is one ComponentDefinedMoreThanOnceException with the
 * checked component first.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.graph.DefaultGraphVisitor;
import com.ibm.sketch.graph.DefaultTraverseEdgeCondition;
import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.GraphVisitor;
import com.ibm.sketch.graph.Vertex;
import com.ibm.sketch.schemaparser.SchemaForParserImpl;
import com.ibm.sketch.schemaparser.composition.GraphBuilder;
import com.ibm.sketch.util.CollectionWithDuplications;
import com.ibm.xml.ecm.schema.ComponentDefinedMoreThanOnceException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;

import java.net.MalformedURLException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.TreeSet;
import java.util.Vector;

public class VeryFastAlreadyDefinedTopComponent_Checker extends VeryFastAlreadyDefinedComponent_Checker{
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public VeryFastAlreadyDefinedTopComponent_Checker(Schema aSchema, TopComponent aTopComponent){
		super(aSchema, aTopComponent, null);
	}

	/**
	 * Returns true when no clashing definition exists. Otherwise it returns false with exceptions
	 * holding one exception. isEntireRange is not read.
	 */
	public boolean check(boolean isEntireRange){
                     // condition for following an edge
                     DefaultTraverseEdgeCondition condition = new DefaultTraverseEdgeCondition()
                     {
                        // A false result stops the traversal at that edge, so schemas reachable
                        // only through edges of weight 5.0 are not collected.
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
                     TopComponentImpl lTmp = (TopComponentImpl)aComponent;
                     // A redefined component passes with no traversal and no lookup.
                     if (lTmp.isRedefined()) {
                       return true;
                     } 
                     if (lSchema instanceof SchemaForParserImpl) {
                       lSchema = ((SchemaForParserImpl)lSchema).getSchemaUsedForReferenceResolution();
                       if (lSchema == null)
                         lSchema = (Schema) subject;
                       else {
                         // Looks up the counterpart by component type and NCName with a fresh
                         // Stack. The two trailing flags start false, and the fallbacks below set
                         // one of them at a time.
                         lTmp = (TopComponentImpl)((SchemaForParserImpl)lSchema).getTopComponent(
                                                                                new Stack(),
                                                                                lTmp.getComponentType(),
                                                                                lTmp.getNCName(),
                                                                                false,
                                                                                false);
                         if (lTmp == null) {
                           // Perhaps aComponent is part of a redefined component
                           lTmp = (TopComponentImpl)aComponent;
                           // Second attempt: the last flag is set to true.
                           lTmp = (TopComponentImpl)((SchemaForParserImpl)lSchema).getTopComponent(
                                                                                new Stack(),
                                                                                lTmp.getComponentType(),
                                                                                lTmp.getNCName(),
                                                                                false,
                                                                                true);	
                         }                                                                       
                         if (lTmp == null) {
                           // Perhaps aComponent is redefining a component
                           lTmp = (TopComponentImpl)aComponent;
                           // Third attempt: the first of the two flags is set to true.
                           lTmp = (TopComponentImpl)((SchemaForParserImpl)lSchema).getTopComponent(
                                                                                new Stack(),
                                                                                lTmp.getComponentType(),
                                                                                lTmp.getNCName(),
                                                                                true,
                                                                                false);
                         } 
                         // Once all three lookups fail, an unnamed component passes. A named one
                         // means the schemas disagree, and a RuntimeException is thrown.
                         if (lTmp == null) {
                            if (((TopComponentImpl)aComponent).getNCName() != null)
                              throw new RuntimeException("Fatal Application Error in VeryFastAlreadyDefinedTopComponent_Checker");
                            else
                              return true;
                         }
                       }
                     }
                     
                     TopComponentCollector lVisitor = new TopComponentCollector();
                     DepthFirstTraversal lTv= new DepthFirstTraversal(condition);
                     lTv.traverse(new SchemaVertex(lSchema), lVisitor);
                     // Kept in the inherited collections field after check returns.
                     collections           = lVisitor.getCollectionsOfTopComponents();
                     // exceptions is reset only here, so the earlier returns leave its previous
                     // value untouched.
                     exceptions = null;
		     Vector lVect         = new Vector();
		     if (collections != null) {
		         for (int i=0; i < collections.length; i++) {
                                Object[] lList = collections[i].getElementsIdenticalTo(lTmp);
                                if (lList!=null){
		                  for (int j=0; j < lList.length; j++){
                                      // Reference comparison against the resolved counterpart, so
                                      // only that object is excluded as "myself".
                                      if (lList[j]!=lTmp){ //filter out myself
                                          TopComponentImpl lTc = (TopComponentImpl) lList[j];
                                          //Si les 2 composants apparaissent dans le meme schema, alors error
                                          if (lTc.getSchema() == lTmp.getSchema()) {
                                            lVect.add(lList[j]);
                                          }
                                          else {
                                            //Si aucun des 2 composants n'apparait dans
                                            //un schema redefinissant ou redefini, alors error
                                            if ( (!lTc.isRedefined()) && (!lTmp.isRedefined()) ) {
                                              lVect.add(lList[j]);
                                            }
                                          }
                                      }
                                    }
                                }
		         }
		     } 
		     if (lVect.size() > 0) {
		       // The checked component goes first, followed by every clashing definition.
		       lVect.add(0, lTmp);//put the top component en position zero
		       //completea with all the top components that are identical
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
	 * Key for the visited set: a pair of save-as location and target namespace. It defines no
	 * equality of its own, so ordering and sameness come only from LocationNSComparator.
	 */
	static private class LocationNS {
	   URI tns = null;
	   URI location = null;
	   private LocationNS(URI aLocation, URI aTns) {
	     location = aLocation;
	     tns = aTns;
	   }
	}
	/**
	 * Visitor that accumulates each accepted schema's explicitly defined top components. Each
	 * vertex must be a SchemaVertex wrapping a SchemaImpl.
	 */
	static public class TopComponentCollector extends DefaultGraphVisitor {
	    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		 private Vector collectionOfCollectionsOfTopComponents = new Vector();
		 /**
		  * add returns false when the comparator finds an equal key, which is how a repeated
		  * location and namespace pair is skipped.
		  */
		 private TreeSet locations  = new TreeSet(new LocationNSComparator());
                 /**
                  * Maps each save-as location to the doc parse ID of the first SchemaForParserImpl
                  * seen there.
                  */
                 private Map location_parseID = new HashMap();
		/**
		* @see com.ibm.sketch.graph.DefaultGraphVisitor#visitVertex(com.ibm.sketch.graph.Vertex)
		*/
		public void visitVertex(Vertex aVertex){
			SchemaImpl lSchema = (SchemaImpl)((SchemaVertex)aVertex).getObject();
			URI       lSaveAsLocation = lSchema.getSaveAsLocation();
			// Merged schemas are always collected, other schemas once per
			// location and target namespace
			if( lSchema.isMergedSchema() 
			        | ((lSaveAsLocation == null) || (locations.add(new LocationNS(lSaveAsLocation,lSchema.getTargetNamespace()))))){
                            // The parse check applies to any accepted schema that has a location,
                            // merged ones included. Example: location X is first seen in parse p1,
                            // so p1 is registered and the schema is collected. A later schema at X
                            // from parse p2 is then dropped, while one from p1 is collected.
                            if (lSaveAsLocation != null) {
                              // If multiple parse of a same document occur, we forget current schema
                              // if not already visited
                              if (lSchema instanceof SchemaForParserImpl) {
                                SchemaForParserImpl lSchemaParse = (SchemaForParserImpl)lSchema;
                                Object lParse = location_parseID.get(lSaveAsLocation);
                                if (lParse != null) {
                                  // Schema of same location that has already been visited
                                  //is it  the same parse ?
                                  if (lSchemaParse.getDocParseID().equals(lParse)){
                                  //continue
                                  }
                                  else
                                    //forget the schema
                                    return;
                                } 
                                else //register current docParseID to SaveAsLocation 
                                  location_parseID.put(lSaveAsLocation, lSchemaParse.getDocParseID());
                              }
                            }			        
				// One collection per accepted schema, in visit order.
				collectionOfCollectionsOfTopComponents.add(lSchema.getCollectionOfExplicitlyDefinedTopComponents());
			}			
		}

		 /**
		 * Returns the collected top component collections.
		 * @return CollectionWithDuplications[]
		 */
		 public CollectionWithDuplications[] getCollectionsOfTopComponents() {
			 // Returns an empty array, not null, when nothing was collected.
			 return  (CollectionWithDuplications[]) collectionOfCollectionsOfTopComponents.toArray(new CollectionWithDuplications[collectionOfCollectionsOfTopComponents.size()]);
		 }

	}
        /**
         * Orders LocationNS keys by comparing their string forms. Equal strings mean the same
         * absolute location and the same target namespace.
         */
        static class LocationNSComparator implements Comparator {
        	public LocationNSComparator(){}
        	public int compare(Object aObj1, Object aObj2){
        		String st1 = toString((LocationNS)aObj1);
        		String st2 = toString((LocationNS)aObj2);
    				return st1.compareTo(st2);        		
        	}
        	/**
        	 * Two-argument form: true exactly when compare returns 0.
        	 */
        	public boolean equals(Object aUrl1, Object aUrl2){
                          return ( compare (aUrl1, aUrl2) == 0);
        	}
                /**
                 * Builds the key from "0" or "1: " plus the reversed absolute location URI, then
                 * ":0" or ":1:" plus the namespace. The flags keep a null part apart from any real
                 * value. Reversing the URI makes comparison start from its last character.
                 * Example: absolute URI "a/b.xsd" with namespace "urn:x" gives "1:
                 * dsx.b/a:1:urn:x".
                 */
                protected static String toString(LocationNS aLoc) {
                  try {
                    StringBuffer sb = new StringBuffer();
                    if (aLoc.location == null) 
                      sb.append("0");
                    else
                    	sb.append("1: " + (new StringBuffer(GraphBuilder.getAbsoluteURI(aLoc.location,true).toString())).reverse().toString());
                    if (aLoc.tns == null)
                      sb.append(":0");
                    else
                      sb.append(":1:" + aLoc.tns);
                    return sb.toString();
                  } catch (MalformedURLException me) {
                    // A malformed location turns into an IllegalArgumentException out of compare,
                    // and so out of TreeSet.add in visitVertex.
                    throw new IllegalArgumentException();
                  }
                }
                
        };
}
