/*
 * Represents a keyref schema component that dispatches to visitors, supplies its checkers, and
 * resolves the key or unique it refers to from its prefix and refer name. resolve turns the prefix
 * into a namespace through getReferTargetNamespace. It keeps the found constraint in
 * freferencedIdentityConstraint and reuses it while the name and namespace still match. setPrefix
 * and setReferNCName cancel the stored reference setting whenever a constraint is held.
 * toXMLRepresentation writes the reference back as the refer attribute.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.IdentityConstraintNotFoundException;
import com.ibm.xml.ecm.schema.KeyRef;
import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.UnknownPrefixException;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.KeyRefImplGen;

import java.util.Arrays;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is an implementation of {@link KeyRef}.
 * <p>
 * This class implements a behavior described on
 * XML Schema Part 1 Structures.
 *
 */

public class KeyRefImpl extends KeyRefImplGen implements KeyRef {

	public void accept(SchemaObjectVisitor schemaObjectVisitor) {
		schemaObjectVisitor.visitKeyRef(this);
	}

	public void applied(MOFAttributeSetting attributeSetting) {
		super.applied(attributeSetting);
		primApplied(attributeSetting);
	}
	
	public void applied(MOFAttributeSetting attributeSetting, int index, MOFAttributeSetting oldValue) {
		super.applied(attributeSetting, index, oldValue);
	    primApplied(attributeSetting);
	}

	public Checker[] getCheckers() {
		// Inherited checkers come first, followed by the field-count check and the
		// type-consistency check over all fields.
		Checker[] sup_checkers = super.getCheckers();
		Vector checkers = new Vector();
		if (sup_checkers!=null) {
			checkers.addAll(Arrays.asList(sup_checkers));
		}
		checkers.add(new KeyRefNumberOfFields_Checker(this));
		checkers.add(new KeyRefConsistency_Checker(this));
		if (checkers.size()>0) {
			Checker[] result = new Checker[checkers.size()];
			checkers.copyInto(result);
			return result;
		}
		return null;
	}

	/**
	 * A null prefix gives null, and a declared prefix gives that declaration's namespace, with the
	 * schema's default target namespace mapped to null. If the prefix is undeclared, a blank one
	 * gives null and "xml" in any case gives a new URI for the standard XML namespace. Any other
	 * undeclared prefix throws UnknownPrefixException naming the prefix and the refer name.
	 */
	public com.ibm.xml.ecm.schema.URI getReferTargetNamespace()
	  throws UnknownPrefixException {
		URI result = null;
		if (getPrefix()!=null) {
			NamespaceDeclaration namespaceDeclaration = getNamespaceDeclaration(getPrefix());

			// if the namespace is not defined and the prefix is not ""
			// the prefix not found
			if (namespaceDeclaration == null) {
				if (getPrefix().trim().equals(""))
					return null;
				if (getPrefix().trim().toLowerCase().equals("xml")) {
					com.ibm.xml.ecm.schema.URI uri = FactoryImpl.instance().createURI();
					uri.setValue("http://www.w3.org/XML/1998/namespace");
					return uri;
				}
			}
			else if(namespaceDeclaration!=null) {
				com.ibm.xml.ecm.schema.URI   uri = namespaceDeclaration.getTargetNamespace();
				if ((uri!=null) && uri.equals(SchemaImpl.defaultTargetNamespace))
					uri = null;
				return uri;
			}			

			// Namespace not found ... the XML document is incorrect
			throw new UnknownPrefixException(getPrefix(), getReferNCName());
		}

		// The default namespace of the current using key
		return null;
		
	}
	public int getSchemaComponentType() {
		return 122;
	}
	public int getType() {
		return 2;
	}
	/**
	 * Builds a schema holding one global element with a keyref that has a selector, two attribute
	 * fields, a prefix and a refer name, then prints the schema as XML.
	 */
	public static void main(String[] args) {
		
		com.ibm.xml.ecm.schema.Factory f = FactoryImpl.instance();
		com.ibm.xml.ecm.schema.Schema s = f.createSchema("", "http://demo.example/DEMO", "version 1.0");
		
		com.ibm.xml.ecm.schema.GlobalElementDecl gElm = f.createGlobalElementDecl();
		gElm.setNCName("coucou");
		
		s.addTopComponent(gElm);
	
		com.ibm.xml.ecm.schema.KeyRef elm = f.createKeyRef();
		elm.setNCName("NCName=coucou");
		gElm.addIdentityConstraint(elm);
		
		elm.setSelector(".//field");
		elm.addField("@coucou");
		elm.addField("@coucou2");
		elm.setPrefix("prefix=coucou");
		elm.setReferNCName("referNCName=coucou");
		
		System.out.println(s.toXMLString());
	}

	private void primApplied(MOFAttributeSetting attributeSetting) {
	}
	/**
	 * Without force, the cached constraint is returned only if its name equals the refer name and
	 * its namespace equals the refer namespace, with both null counting as equal. For example,
	 * after the refer name changes from "a" to "b" the cache misses and the open/close manager is
	 * asked again. Its answer is stored and then returned.
	 */
	public IdentityConstraint resolve(boolean force) throws UnknownPrefixException, IdentityConstraintNotFoundException {
		// reuse the cached constraint while it still matches the referred name and namespace
		if (freferencedIdentityConstraint != null && !force) {
			// Evaluated before the match, so an unknown prefix throws here even when a constraint
			// is cached.
			URI referTargetNamespace = getReferTargetNamespace();
			if (freferencedIdentityConstraint != null &&
				freferencedIdentityConstraint.getNCName() != null &&
				freferencedIdentityConstraint.getNCName().equals(getReferNCName()) &&
				(referTargetNamespace == null && freferencedIdentityConstraint.getTargetNamespace() == null ||
				 referTargetNamespace != null && referTargetNamespace.equals(freferencedIdentityConstraint.getTargetNamespace()))) {
				return freferencedIdentityConstraint;
			}
		}
		setReferencedIdentityConstraint(((OpenCloseManagerImpl)(FactoryImpl.instance().getOpenCloseManager())).getReferencedIdentityConstraint(this, force));
		return freferencedIdentityConstraint;
	}
	/**
	 * This method overwrite the method on the generated class.
	 * @param value java.lang.String
	 */
	public void setPrefix(String value) {
		super.setPrefix(value);
		if (freferencedIdentityConstraint != null) {
			// The held constraint was found for the old prefix, so its setting is cancelled.
			MOFAttributeSetting attributeSetting = getAttributeSetting(FactoryImplGen.KeyRef_referencedIdentityConstraint);
			if (attributeSetting != null)
				attributeSetting.cancel();
		}
	}
	
	/**
	 * This method overwrite the method on the generated class.
	 * @param value java.lang.String
	 */
	public void setReferNCName(java.lang.String value) {
		super.setReferNCName(value);
		if (freferencedIdentityConstraint != null) {
			// As in setPrefix, a new refer name makes the held constraint out of date.
			MOFAttributeSetting attributeSetting = getAttributeSetting(FactoryImplGen.KeyRef_referencedIdentityConstraint);
			if (attributeSetting != null)
				attributeSetting.cancel();
		}
	}

	public Node toXMLRepresentation(Document document) {
		Element n = (Element) super.toXMLRepresentation(document);

		// set the refer attribute:
		n.setAttribute(
			"refer",
			new NameWithPrefix (getPrefix(), getReferNCName()).toString());
		
		return n;
	}
}
