/*
 * Checks that a keyref's fields have types compatible with the fields of the key or unique it
 * resolves to. check resolves the referenced constraint and evaluates both selectors to
 * declarations. For each pair of selected elements it evaluates every field path from them and
 * compares the resulting declarations' types through existDeclsWithCompatibleType and getType. The
 * outcome stays in exceptions until the next check call. An instance built with a field checks
 * only that keyref field; one built without checks all fields and tolerates one mismatch per pair.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.xpath.XPath;
import com.ibm.sketch.util.xpath.XPathEvaluator;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.IncompatibleTypeForFieldInKeyRefAndKeyException;
import com.ibm.xml.ecm.schema.KeyRef;
import com.ibm.xml.ecm.schema.SQCLimitationWarning;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.XpathContainer;

import java.util.Vector;

/**
 * 
 * This checker verifies if fields of keyref and fields of its associated
 * key/unique have compatible types.
 * 
 */
public class KeyRefConsistency_Checker extends AbstractChecker {

	private SchemaException[] exceptions;
	/**
	 * When set, only the keyref field identical to this object (compared with ==) is checked, and
	 * a failure names it together with the matching constraint field.
	 */
	private XpathContainer field;

	public static CheckType ID = new CheckType(" KeyRef Consistency Checker");

	static {
		CheckType.register(ID);
	}

	public KeyRefConsistency_Checker(KeyRef keyRef) {
		this(keyRef, null);
	}

	public KeyRefConsistency_Checker(KeyRef keyRef, XpathContainer field) {
		super(keyRef);
		this.field = field;
	}

	/*
	 * Implementation of overrided methods
	 */

	public boolean check(boolean check_subchildres) {
		// Cleared first so that exceptions from an earlier run do not survive a passing check.
		exceptions = null;
		try {
			KeyRef keyRef = (KeyRef) subject;
			IdentityConstraint identity = keyRef.resolve(false);
			XPath[] keyFieldPaths = identity.getXPathFields();
			XPath[] keyRefFieldPaths = keyRef.getXPathFields();
			if(keyFieldPaths == null) keyFieldPaths = new XPath[0];
			if(keyRefFieldPaths == null) keyRefFieldPaths = new XPath[0];
			
			// Differing or zero field counts are not reported here, so the keyref passes.
			if ((keyFieldPaths.length != keyRefFieldPaths.length) || (keyFieldPaths.length == 0)) return true;
			if (keyRef.listField() == null || keyRef.listField().length < keyRefFieldPaths.length) return true;
			// With a missing selector or parent nothing can be evaluated, so the keyref passes.
			if (keyRef.getSelector()==null || identity.getSelector()==null||identity.getParent()==null || keyRef.getParent()==null) return true;

			keyRef.getSelector().getXPath();
			identity.getSelector().getXPath();

			// evaluate the selectors of the keyref and of the referenced constraint
			SchemaObject[] o_selected = eval((XpathContainerImpl)keyRef.getSelector());
			SchemaObject[] i_identity_selected = eval((XpathContainerImpl)identity.getSelector());
			boolean found = false;
			int index = 0;
			// The label lets the first acceptable pair end both loops. If either selector selects
			// nothing, no pair is tried, found stays false and index stays 0.
			f: for (int i=0; i<o_selected.length; i++) {
				for (int j=0; j<i_identity_selected.length; j++) {

					// count the fields whose types are incompatible for this pair of selected elements
					short count = 0;
					for (index=0; index<keyRefFieldPaths.length; index++) {

						if (this.field!=null) {
							// Skips every field except the one this checker was built for.
							if (this.field != keyRef.listField()[index]) continue;
						}
						SchemaObject[] elm_field = eval((ElementDecl)o_selected[i],keyRefFieldPaths[index]);
						SchemaObject[] attr_field = eval((ElementDecl)i_identity_selected[j],keyFieldPaths[index]);
						if (existDeclsWithCompatibleType(elm_field, attr_field)) continue;
						count++;
						// Example without a field and with two fields: field 0 compatible and
						// field 1 not leaves count at 1, so the pair is accepted. Both
						// incompatible reaches 2, which stops the loop early, and the next pair is
						// tried. With a field, a single mismatch already rejects the pair.
						if (count>1 || count==1 && this.field != null) break;
					}
					if (this.field!=null && count == 0 || this.field==null && count<=1) {
						found = true;
						break f;
					}
				}
			}
			if (!found) {
				// index still holds the position where the last pair stopped and picks the
				// constraint field named in the error. With a field but no constraint fields,
				// false is returned with no exception recorded.
				if (this.field != null && identity.listField() != null && identity.listField().length > 0) {
					exceptions = new SchemaException[1];
					exceptions[0] = new IncompatibleTypeForFieldInKeyRefAndKeyException(keyRef, this.field, identity.listField()[index]);
				} else if (this.field == null) {
					exceptions = new SchemaException[1];
					exceptions[0] = new IncompatibleTypeForFieldInKeyRefAndKeyException(keyRef);
				}
				return false;
			}
		} catch(SQCLimitationWarning e) {
			exceptions = new SchemaException[1];			
			exceptions[0] = e;	 
		} 
		catch (SchemaException e) {
			if(Debug.DEBUG) e.printStackTrace(System.err);
		}
		return true;
	}

	/**
	 * Maps each path to the declaration it ends at, trying an element declaration first and then
	 * an attribute one. Paths with neither are dropped, and null paths give an empty array.
	 */
	private SchemaObject[] eval(XPathEvaluator.Path[] paths) throws SchemaException {
		if (paths == null) return new SchemaObject[0];
		Vector v = new Vector();
		for (int i=0; i<paths.length; i++) {
			ElementDecl elm = paths[i].getTargetNodeAsElementDecl();
			if (elm!=null) v.add(elm);
			else {
				AttributeDecl attr = paths[i].getTargetNodeAsAttributeDecl();
				if (attr!=null) v.add(attr);
			}
		}
		if (v.size()>0) {
			return (SchemaObject[])v.toArray(new SchemaObject[v.size()]);
		} else {
			return new SchemaObject[0];
		}
	}
	/**
	 * Evaluates one field path starting at the given selected element.
	 */
	private SchemaObject[] eval(ElementDecl elm_start, XPath xp) throws SchemaException,SQCLimitationWarning {
		XPathEvaluator.Path[] paths = XPathEvaluator.getPaths(elm_start,xp,null,null);
		return eval(paths);
	}

	private SchemaObject[] eval(XpathContainerImpl selector) throws SchemaException,SQCLimitationWarning {
		selector.getXPath();
		XPathEvaluator.Path[] paths = selector.getPaths(null,null);
		return eval(paths);
	}

	/**
	 * Returns true as soon as any pair of a keyref declaration and a constraint declaration
	 * matches, so an empty array on either side gives false. Types match when equal or when either
	 * derives from the other under the empty set of derivation methods passed here.
	 */
	private boolean existDeclsWithCompatibleType(SchemaObject[] keyRefComponents,
			SchemaObject[] identityComponents) throws SchemaException {
		for (int i=0; i<keyRefComponents.length; i++) {
			for (int j=0; j<identityComponents.length; j++) {
				Type keyRefType = getType(keyRefComponents[i]);
				Type identityType = getType(identityComponents[j]);
				// two complex types are never compatible
				if (identityType!=null && !identityType.isSimpleType() && keyRefType!=null && !keyRefType.isSimpleType())
					continue;
				// an unknown type is accepted
				if (identityType==null || keyRefType==null || identityType
						.equals(keyRefType) || identityType.isDerivedFromGivenSomeDerivationMethods(keyRefType, new int[]{})
						|| keyRefType.isDerivedFromGivenSomeDerivationMethods(identityType, new int[]{})) 
					return true;
			}
		}
		return false;
	}	

	public CheckType getCheckType() {
		return ID;
	}
	public int getCost() {
		// Higher than the 3 returned by the number-of-fields and resolver checkers.
		return 6;
	}
	public SchemaException[] getExceptions() {
		return exceptions;
	}
	public Class getSubjectClass() {
		return KeyRef.class;
	}

	/**
	 * Attributes give their declared type and elements give their effective type. Anything else
	 * gives null, which existDeclsWithCompatibleType accepts as compatible.
	 */
	private Type getType(SchemaObject component) throws SchemaException {
		if (component instanceof AttributeDecl) {
			AttributeDecl attr_component = (AttributeDecl) component;
			return attr_component.getType();
		}
		if (component instanceof ElementDecl) {
			ElementDecl elm_component = (ElementDecl)component;
			return elm_component.getEffectiveType();	
		}
		return null;
	}

	public boolean isNeverActivateInInterativeMode() {
		// True only for the variant built without a field.
		return field == null;
	}
}
