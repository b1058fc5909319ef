package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.xml.ecm.schema.Info;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.SchemaComponentImplGen;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Represents a schema component from the perspective of the schema language.
 * A schema component can have nested schema components if the schema component corresponds to
 * an increment in the property set of another component.
 */
public abstract class SchemaComponentImpl
	extends SchemaComponentImplGen
	implements SchemaComponent {

	/**
	 * Set only through makeCloning and read through isCloning.
	 */
	private boolean cloning;
	/**
	 * Starts true. Only makeDocumentLoaded can clear it, and documentLoaded sets it back to true.
	 */
	private boolean isDocumentLoaded = true;

	/**
	 * Records where comp came from as a path entry in the appinfo of its annotation. Does nothing
	 * when top is null or origin info is turned off. Creates the annotation and the appinfo if
	 * they are missing, so this call can add both to comp.
	 */
	protected static void addOriginInfo(SchemaComponent comp,
			TopComponent top) {
		if (top == null 
				|| !ComponentNormalizer.addInfoAboutSchemaObjectOrigin()) {
			return;
		}
		com.ibm.xml.ecm.schema.Annotation annotation = comp.getAnnotation();
		if (annotation == null) {
			annotation = (com.ibm.xml.ecm.schema.Annotation)
					SchemaObjectImpl.getDefaultXMIDocument().newInstance(
					FactoryImplGen.Annotation_MOFClass);
			comp.setAnnotation(annotation);
		}
		com.ibm.xml.ecm.schema.appinfo appInfo =
				ComponentNormalizer.getDECMAppInfo(annotation);
		if (appInfo == null) {
			appInfo = ComponentNormalizer
					.createDECMAppInfo(FactoryImpl.instance());
			annotation.addInfo(appInfo);
		}
		// A new, empty Xerces document is made on every call and passed to addPathElement.
		org.apache.xerces.dom.DocumentImpl libxerces2Dom = new org.apache.xerces.dom.DocumentImpl();
		ComponentNormalizer.addPathElement(appInfo, top,
				libxerces2Dom);
	}	

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
	}
	
	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
	}

	/**
	 * Returns the top component ancestor of this component.
	 */
	abstract public TopComponent getTopComponentAncestor();

	protected void documentLoaded() {
		isDocumentLoaded = true;
	}

	/**
	 * Returns the schema parent if any.
	 */
	abstract public Schema getSchema();

	/**
	 * Returns the schema component type for this schema component.
	 */
	abstract public int getSchemaComponentType();
	
	public String getSchemaComponentTypeAsString() {
		return SchemaTags.getSchemaComponentType(getSchemaComponentType());
	}
	/**
	 * Returns the state of this schema component; always true here.
	 */
	boolean getState(java.util.Vector error) {
		return true;
	}

	/**
	 * Returns true if this element has info in it's annotation
	 * @param namespace URI identifies the source of the info.
	 * @param what kind of info to look for.
	 * @return <code>true</code> if this element has such info
	 */
	boolean hasAnnotation(URI namespace, int what) {
		com.ibm.xml.ecm.schema.Annotation annotation = getAnnotation();
		// Only an AnnotationImpl is searched. Any other kind of annotation counts as having no
		// such info.
		if (annotation != null && annotation instanceof AnnotationImpl) {
			Info[] info =
				((AnnotationImpl) annotation).getInfo(namespace, what);
			return (
				info != null && info.length > 0);
		} else {
			return false;
		}
	}

	/**
	 * Test if this object is an ancestor of a SchemaObject.
	 * @return <code>true</code> if child is a descendant of this object
	 */
	public boolean isAncestor(SchemaObject child) {
		// child must not be null. The walk goes up one parent per recursive call and stops at the
		// first null parent. child itself is not counted as its own ancestor.
		SchemaObject parent = child.getParent();
		if (parent == this) {
			return true;
		} else if (parent == null) {
			return false;
		} else {
			return isAncestor(parent);
		}
	}

	protected boolean isCloning() {
		return cloning;
	}

	protected boolean isDocumentLoaded() {
		return isDocumentLoaded;
	}
	
	public void makeCloning(boolean isCloning) {
		this.cloning = isCloning;
	}

	void makeDocumentLoaded(boolean isLoaded) {
		this.isDocumentLoaded = isLoaded;
	}
	
	public Node toXMLRepresentation() {
		return null;
	}
	
	public Node toXMLRepresentation(Document doc) {
		return null;
	}
	
	public String unparse() {
		return toXMLString();
	}
	
	static final String TAB = "  ";
}
