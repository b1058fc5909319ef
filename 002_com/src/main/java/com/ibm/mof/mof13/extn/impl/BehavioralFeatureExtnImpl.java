/*
 * Gives a behavioral feature the namespace operations by forwarding each of them to a private
 * NamespaceExtnImpl. The feature's contents therefore live only in that delegate, and lookups,
 * name checks and qualified-name resolution see only what was added through these methods.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.ModelElement;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.extn.BehavioralFeatureExtn;

import java.util.Collection;
import java.util.Enumeration;

/**
 * BehavioralFeature is an abstract metamodel element that designates any features of a
 * Classifier that define Instances' run-time behavior.
 */
public class BehavioralFeatureExtnImpl extends BehavioralFeatureGenImpl implements BehavioralFeatureExtn {


	/**
	 * Made with the no-argument constructor and given no reference to this feature, so answers
	 * such as getMOFPackage come from the delegate's own state.
	 */
	private NamespaceExtnImpl delegate = new NamespaceExtnImpl();

	/**
	 * Additions and removals change only the delegate's collection, which getContents,
	 * listContents and lookupElement then read.
	 */
	public void		          addContents(ModelElement lContent) { delegate.addContents(lContent); }
	public Collection         findElementsByType(MofClass type, boolean deep) { return delegate.findElementsByType(type, deep); }
	public Collection         getContents() { return delegate.getContents(); }
	public Enumeration        getContentsEnum() { return delegate.getContentsEnum(); }
	public PackageExtnImpl getMOFPackage() { return delegate.getMOFPackage(); }
	public ModelElement[]     listContents() { return delegate.listContents(); }
	public ModelElement       lookupElement(String name) { return delegate.lookupElement(name); }
	public void               modifyContents(ModelElement oldContent, ModelElement newContent) { delegate.modifyContents(oldContent, newContent); }
	public boolean            nameIsValid(String  name) { return delegate.nameIsValid(name); }
	public void               removeContents(ModelElement lContent) { delegate.removeContents(lContent); }
	public ModelElement       resolveQualifiedName(Collection qualifiedName) { return delegate.resolveQualifiedName(qualifiedName); }
	public void               setContents(Collection contents) { delegate.setContents(contents); }

}
