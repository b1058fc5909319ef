package com.ibm.xml.ecm.schema;

import org.w3c.dom.Node;

import com.ibm.xml.ecm.schema.gen.AnnotationGen;

/**
 * An annotation: appinfo and documentation items, grouped by their source URI.
 */
public interface Annotation extends AnnotationGen {
  public appinfo addInAppinfo(Node node, URI source, boolean alwaysNewAppinfo);
  public documentation addInDocumentation(Node node, URI source, boolean alwaysNewDocumentation);
  public appinfo[] getAppinfo(URI source);
  public URI[] getAppinfoSources();
  public documentation[] getDocumentation(URI source);
  public URI[] getDocumentationSources();
}
