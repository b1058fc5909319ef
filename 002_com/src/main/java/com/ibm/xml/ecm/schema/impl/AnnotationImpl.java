/*
 * Manages the appinfo and documentation entries held in the annotation's inherited finfo array,
 * grouped by source URI. Lookups filter finfo by component type and source. The add methods either
 * reuse the last entry for a source or create a new one from the default XMI document, then attach
 * a DOM node to it. toXMLRepresentation writes every entry under an annotation element.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.URIComparator;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.Info;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.appinfo;
import com.ibm.xml.ecm.schema.documentation;
import com.ibm.xml.ecm.schema.gen.impl.AnnotationImplGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.TreeSet;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AnnotationImpl extends AnnotationImplGen implements Annotation
{
    public void accept (SchemaObjectVisitor v)
    {
	v.visitAnnotation (this);
    }

    public appinfo addInAppinfo (Node node, URI source, boolean alwaysNewAppinfo)
    {
	appinfo[] appInfos = getAppinfo(source);
	appinfo anAppinfo;

	// No appinfo exists yet for this source, so a new one is created and added whatever
	// alwaysNewAppinfo says.
	if (appInfos == null || appInfos.length <= 0)
	{
	    anAppinfo = (appinfo)SchemaObjectImpl.getDefaultXMIDocument().newInstance (FactoryImplGen.appinfo_MOFClass);
	    addInfo (anAppinfo);

	}
	else if (alwaysNewAppinfo)
	{
	    anAppinfo = (appinfo)SchemaObjectImpl.getDefaultXMIDocument().newInstance (FactoryImplGen.appinfo_MOFClass);
	    addInfo (anAppinfo);
	}
	else
	{
	    // Reuses the appinfo for this source that comes last in finfo order.
	    anAppinfo = appInfos[appInfos.length-1];
	}

	// The source is set even on a reused entry, whose source already equals it.
	anAppinfo.setSource (source);
	anAppinfo.addNode (node);
	return anAppinfo;
    }

    public documentation addInDocumentation (Node node, URI source, boolean alwaysNewdocumentation)
    {
	documentation[] docInfos = getDocumentation(source);
	documentation aDocumentationInfo;

	// Same choice as in addInAppinfo: create an entry when none exists or when a new one is
	// forced, else append to the last matching documentation.
	if (docInfos == null || docInfos.length <= 0)
	{
	    aDocumentationInfo = (documentation)SchemaObjectImpl.getDefaultXMIDocument().newInstance (FactoryImplGen.documentation_MOFClass);
	    addInfo (aDocumentationInfo);

	}
	else if (alwaysNewdocumentation)
	{
	    aDocumentationInfo = (documentation)SchemaObjectImpl.getDefaultXMIDocument().newInstance (FactoryImplGen.documentation_MOFClass);
	    addInfo (aDocumentationInfo);
	}
	else
	{
	    aDocumentationInfo = docInfos[docInfos.length-1];
	}

	aDocumentationInfo.setSource (source);
	aDocumentationInfo.addNode (node);
	return aDocumentationInfo;
    }

    public appinfo[] getAppinfo (URI source)
    {
	// 124 is the appinfo component type
	Info[] infos = getInfo (source, 124);
	if (infos == null)
	    return null;

	appinfo[] back = new appinfo[infos.length];
	System.arraycopy (infos, 0, back, 0, infos.length);

	return back;
    }

    public URI[] getAppinfoSources ()
    {
	return getSources (124);
    }

    public documentation[] getDocumentation (URI source)
    {
	// 125 is the documentation component type
	Info[] infos = getInfo (source, 125);
	if (infos == null)
	    return null;

	documentation[] back = new documentation[infos.length];
	System.arraycopy (infos, 0, back, 0, infos.length);

	return back;
    }

    public URI[] getDocumentationSources ()
    {
	return getSources (125);
    }

    /**
     * Returns the entries of the given type whose source equals source; a null source matches only
     * entries that have no source. Returns null, not an empty array, when finfo is null or nothing
     * matches.
     */
    Info[] getInfo (URI source, int type)
    {
	if (finfo == null)
	    return null;

	Vector v = new Vector ();
	for (int i = 0; i < finfo.length; i++)
	    if (finfo[i].getSchemaComponentType() == type)
	    {
		URI other = finfo[i].getSource();
		if ((source == null && other == null) ||
		    (source != null && source.equals (other)))
		    v.add (finfo[i]);
	    }

	if (v.size() == 0)
	    return null;
	return (Info[])v.toArray (new Info[v.size()]);
    }

    /**
       Convenience function that indicates which kind of SchemaComponent this is, used 
       instead of an instanceof.
    */
    public int getSchemaComponentType ()
    {
	return 118;
    }

    /**
     * Collects the distinct sources of the given type, sorted and deduplicated by URIComparator.
     * Returns null when finfo is null or no entry has that type.
     */
    URI[] getSources (int type)
    {
	if (finfo == null)
	    return null;

	TreeSet ts = new TreeSet (new URIComparator());
	for (int i = 0; i < finfo.length; i++)
	    if (finfo[i].getSchemaComponentType() == type)
		ts.add (finfo[i].getSource());
		

	if (ts.size() == 0)
	    return null;
	return (URI[])ts.toArray (new URI[ts.size()]);
    }

    public Node toXMLRepresentation (Document doc) 
    {
	Element aDoc = doc.createElement (getTagNameWithPrefix("annotation"));
	addNamespaceDeclaration (aDoc);

	// Children are appended in finfo order; with no entries the element is returned empty.
	if (finfo != null)
	    for (int i = 0; i < finfo.length; i++)
		aDoc.appendChild (finfo[i].toXMLRepresentation (doc));
	else
	    return aDoc;

	return aDoc;
    }
}
