package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.RedefineStatementImplGen;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RedefineStatementImpl
    extends RedefineStatementImplGen
    implements RedefineStatement
{   public void accept(SchemaObjectVisitor visitor) 
        {   visitor.visitRedefineStatement(this); 
        }

/**
 * Annotations and redefined components share this list in insertion order, which
 * toXMLRepresentation writes out. Every add and remove override updates both the superclass and
 * this list.
 */
private Vector children = new Vector();

    /**
     * Hides inherited method.  Appends to a list of children.
     */
    public void addAnnotation(Annotation annotation)
    {
        super.addAnnotation(annotation);
	children.add(annotation);
    }

    /**
     * Hides inherited method.  Appends to a list of children.
     */
    public void addRedefinedComponent(TopComponent toRedefine)
    {
        super.addRedefinedComponent(toRedefine);
	children.add(toRedefine);
    }

    /**
     * Triggered when adding to schema
     */
    public void applied(MOFAttributeSetting link)
    {
        super.applied(link);
	primApplied(link);
    }

    /**
     * Triggered when adding to schema
     */
    public void applied(MOFAttributeSetting first, 
			int count, MOFAttributeSetting link)
    {
        super.applied(first, count, link);
	// Only the first setting of the range is passed on.
	primApplied(first);
    }

    public SchemaObject[] getChildren()
    {	
        SchemaObject[] childArray = new SchemaObject[children.size()];
        children.copyInto(childArray);
        return childArray;
    }


    /**
     * Return this object's enclosing Schema, if any.  Returns null if
     * this statement is not in a schema.
     */
    public Schema getSchema()
    {	return(fparent != null) ? (Schema)fparent : null;
    }

    /*
     * Compute the weight associated with this schema
     */
    public float getWeight()
    {
        // Returns 3.0 when there is no composed schema or enclosing schema, or when both target
        // namespaces match (two nulls count as matching). Differing namespaces give 4.0.
        Schema outerSchema = getSchema();
        if (fschemaAfterComposition == null || outerSchema == null)
            return 3.0F;

        URI outer = outerSchema.getTargetNamespace();
        URI inner = fschemaAfterComposition.getTargetNamespace();

        return (outer==null&&inner==null) || (inner!=null&&inner.equals(outer)) 
            ? 3.0F
            : 4.0F;
    }

    /**
     * Handles M2 semantic constraints on composite (containment) relationships.
     */ 
    private void primApplied(MOFAttributeSetting link)
    {
        // Returns early for the schema link and otherwise also does nothing.
        if (link.getMetaObject() == 
            FactoryImplGen.RedefineStatement_Schema) return;

    }

    /**
     * Hides inherited method.  Removes from a list of children.
     */
    public void removeAnnotation(Annotation annotation)
    {
        super.removeAnnotation(annotation);
	children.remove(annotation);
    }

    /**
     * Hides inherited method.  Removes from a list of children.
     */
    public void removeRedefinedComponent(TopComponent removed)
    {

    	// The component is dropped from the enclosing schema's explicit top components before the
    	// superclass removal.
    	SchemaImpl s = (SchemaImpl)getSchema();
    	if (s!=null) {
    		s.getCollectionOfExplicitlyDefinedTopComponents().remove(removed, true);
    	}
        super.removeRedefinedComponent(removed);
	children.remove(removed);
    }


        public Node toXMLRepresentation(Document doc) {
		// Virtual statements produce no XML; callers receive null.
		if (isVirtual()) {
			return null;
		}
		else {
			getSchemaXMLNSPrefix();

			Element result = doc.createElement(
						this.getTagNameWithPrefix("redefine"));
			addNamespaceDeclaration(result);
			if (getLocation() != null) {
				result.setAttribute("schemaLocation", getLocation().toString());
			}
			// handle all children
			for (int i = 0; i < children.size(); i++) {
				result.appendChild(((SchemaObject) children.get(i)).
								   toXMLRepresentation(doc));
			}
			return result;

		}
	}

}
