/*
 * Base for schema composition statements that also act as edge ends in a graph of schemas. The
 * vertex is the schema produced by composition, or a shared placeholder when there is none, and
 * each subclass fixes the edge weight and the explicit target namespace. Lookups of top components
 * and of the referenced schema go to the composed schema when present. Otherwise they ask the
 * OpenCloseManagerImpl singleton by namespace and location.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.Vertex;
import com.ibm.sketch.parser.ParseException;
import com.ibm.sketch.schemaparser.SchemaForParserImpl;
import com.ibm.xml.ecm.schema.CompositionStatement;
import com.ibm.xml.ecm.schema.NoLocationAssociatedWithNamespaceException;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.CompositionStatementImplGen;

import java.io.IOException;
import java.util.Stack;

public abstract class CompositionStatementImpl 
	extends CompositionStatementImplGen
	implements CompositionStatement, EdgeEnd
{
  public static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * One placeholder shared by every statement that has no composed schema, so getVertex never
   * returns null.
   */
  public static final SchemaForParserImpl NULLVERTEX = (SchemaForParserImpl)((FactoryImpl)FactoryImpl.instance()).createSchemaForParser();
  
  
  private boolean virtual;
  public boolean isVirtual() {
	  return virtual;
  }
  public void makeVirtual(boolean b) {
	  virtual = b;
  }
  
  
  public Vertex getVertex() {
		Schema sch = this.getSchemaAfterComposition();
  		return sch != null ? (SchemaImpl) sch : NULLVERTEX;
  	}
  
  public URI getEffectiveTargetNamespace() {
     	return getExplicitTargetNamespace();
  	}

  
  /**
   * Starts as FALSE. getObject and setObject expose it as the object attached to the edge, and
   * edgeBetweenStronglyConnectedComponents reports its value.
   */
  private Boolean stronglyConnectedWithComposingSchema = Boolean.FALSE;
  
  public boolean edgeBetweenStronglyConnectedComponents() {
    return stronglyConnectedWithComposingSchema.booleanValue();
  }
  
  public Checker[] getCheckers() {
      return new Checker[] {
      	new MissingSchemaLocation_Checker(this)
      };
    }
  /* edge weights per kind of composition statement */
  public static final float SIMPLE_INCLUSION = 1.0f;
  public static final float COMPLEX_INCLUSION = 2.0f;
  public static final float SIMPLE_REDEFINITION = 3.0f;
  public static final float COMPLEX_REDEFINITION = 4.0f;
  public static final float IMPORT = 5.0f;
  /**
   * Subclasses return one of the weights above, and setWeight ignores its argument, so the weight
   * cannot be changed from outside.
   */
  public abstract float getWeight();
  
  public final void setWeight(float w) {; }
  public Object getObject() {
        return stronglyConnectedWithComposingSchema;
    }
  public void setObject(Object o) {
        // Any object other than a Boolean makes this cast throw ClassCastException.
        stronglyConnectedWithComposingSchema = (Boolean) o;
    }
  
  public abstract URI getExplicitTargetNamespace();
  
  public Schema getReferencedSchema()
  {
	try {
		Schema[] mySchemas;
		// Without a composed schema, the schema is looked up by effective namespace, narrowed to
		// the statement's location when one is set, and the first match is returned. A null or
		// empty result, or a namespace with no known location, gives null.
		if (fschemaAfterComposition == null) {
			Schema sch = null;
				if (flocation != null) {
					mySchemas = OpenCloseManagerImpl.getInstance().getSchemas( getEffectiveTargetNamespace(), new URI[] { flocation },false );
				} else {
					mySchemas = OpenCloseManagerImpl.getInstance().getSchemas(getEffectiveTargetNamespace(),false);
				}
			return (mySchemas != null && mySchemas.length != 0) ? mySchemas[0] : null;
	  	} else {
			return fschemaAfterComposition;
		}
	} catch (NoLocationAssociatedWithNamespaceException ex) {
		if (Debug.DEBUG) { ex.printStackTrace(System.err); }
		return null;
	}
  }

  public TopComponent getTopComponent(int topComponentType, String ncname,
      boolean exactTypeMatch)
      {
    // The public overloads start with an empty component stack and pass hasBeenDirective as false;
    // this one defaults the namespace to the effective target namespace.
    return this.getTopComponent( new Stack(), getEffectiveTargetNamespace(), topComponentType, ncname, exactTypeMatch, false );
  }
  public TopComponent getTopComponent(URI namespace, int topComponentType,
      String ncname, boolean exactTypeMatch){
    return this.getTopComponent( new Stack(), namespace, topComponentType, ncname, exactTypeMatch, false);
  }
  

  public TopComponent getTopComponent(Stack components,
      int topComponentType, String ncname, boolean maintainIdMap,
      boolean hasBeenDirective) {
    return this.getTopComponent( components, getEffectiveTargetNamespace(), topComponentType,
        ncname, maintainIdMap, hasBeenDirective); }
  /**
   * Looks up the named top component in the schema after composition
   * when its target namespace matches the given one.
   */
  protected TopComponent getTopComponent(Stack components,
      URI uri, int topComponentType, String ncname,
      boolean maintainIdMap, boolean hasBeenDirective) {
      try {
    	if ( fschemaAfterComposition != null) {
    		URI fschemaURI = fschemaAfterComposition.getTargetNamespace();
    		// The lookup only proceeds when the requested namespace equals the composed schema's
    		// namespace, with two null namespaces counting as equal; otherwise null is returned.
    		if ((uri == null && fschemaURI ==  null) || (uri != null && uri.equals(fschemaURI))) {
    			return ((SchemaImpl)fschemaAfterComposition).getTopComponent(components, topComponentType, ncname,
    				maintainIdMap, hasBeenDirective);
    		}
    	}
    	else {
		// if composition didn't work, try to find ncname in the schema whose location is the flocation
			URI loc = getLocation();
			// Without a location the fallback is skipped and the method returns null.
			if (loc != null) {
				if ((uri == null && getEffectiveTargetNamespace() ==  null)
					|| (uri != null && uri.equals(getEffectiveTargetNamespace()))) {
					return ((OpenCloseManagerImpl)OpenCloseManagerImpl.getInstance()).getTopComponent(components,
						uri, loc, topComponentType,ncname, maintainIdMap, hasBeenDirective,
						false);
				}
			}
    	}
    } catch (ReferenceResolutionException e) {
    	// Resolution, read and parse failures all end in a null result, printed only when
    	// Debug.DEBUG is set.
    	if (Debug.DEBUG) {e.printStackTrace(System.err); }
    } catch(IOException ex) {
    	if (Debug.DEBUG) {ex.printStackTrace(System.err); }
    } catch(ParseException ex) { 
    	if (Debug.DEBUG) {ex.printStackTrace(System.err); }
    }
    return null;
  }
  
  public String toString() {
  	  return toXMLString();
  }
  
  
}
