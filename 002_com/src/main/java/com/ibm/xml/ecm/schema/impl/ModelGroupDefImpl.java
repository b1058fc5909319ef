/*
 * Represents a named model group definition: a top-level group whose content is a single group of
 * particles. The content group is created on first access, and the class serializes the definition
 * to a DOM group element. The model layer's attribute-setting callbacks run the superclass first
 * on apply and last on cancel, so the group-specific handling sees the new value in place.
 * References to this definition are found by walking the content group's particles recursively,
 * skipping any group whose maxOccurs is "0". The redefinition checker uses that list.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.ModelGroupDefImplGen;

import java.util.Arrays;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ModelGroupDefImpl extends ModelGroupDefImplGen 
															 implements ModelGroupDef {

	public static final String copyright =
	"Licensed Materials - Property of Sample Vendor "
		+ "(C) Copyright Sample Vendor Inc. 2000, 2001, 2002    "
		+ "All Rights Reserved. US Government Users Restricted Rights "
		+ "- Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with Sample Vendor Inc.";

	/*------- public method implementation -------*/

	public void accept(SchemaObjectVisitor v)
	{
		v.visitModelGroupDef(this);
	}
	
	/**
	 * Appends to v every model group reference nested in group that refers back to this
	 * definition, descending depth first into nested groups. A null group adds nothing, and so
	 * does one whose trimmed maxOccurs is "0", because its content never occurs. Example: a
	 * sequence holding one reference to this definition plus a choice with maxOccurs "0" that
	 * holds another yields one entry.
	 */
	private void addReferencesToRedefinedComponent(Vector v, Group group) {
		Particle[] ps;
		int i;

		// If maxOccurs=0, this is off as far as processing goes!
		if (group != null && !group.getMaxOccurs().trim().equals("0")) {
			ps = group.listParticle();
			if (ps != null) {
				for(i = 0; i < ps.length; i++) {
					if (ps[i].isModelGroupRef()) {
					  if (ReferenceImpl.isAReferenceTo(this, ps[i].asModelGroupRef()))
							v.add(ps[i].asModelGroupRef());
					} else
						if (ps[i].isGroup() && !ps[i].getMaxOccurs().trim().equals("0")) 
							addReferencesToRedefinedComponent(
								v,
								ps[i].asGroup());
				}
			}
		}
	}

	public void applied(MOFAttributeSetting as) { 
		super.applied(as);
		primApplied(as);
	}

	public void applied(
		MOFAttributeSetting as,
		int position,
		MOFAttributeSetting otherAs)
	{
		super.applied(as, position, otherAs);
		primApplied(as);
	}

	public void canceled(MOFAttributeSetting as) {
		primCanceled(as);
		super.canceled(as);
	}

	public void canceled(MOFAttributeSetting as, int position)
	{
		primCanceled(as);
		super.canceled(as, position);
	}

	/**
	 * Returns the inherited checkers followed by a circular-definition checker on the content
	 * group and a redefinition checker on this definition. Because both are always added, the
	 * result is never null.
	 */
	public Checker[] getCheckers() {
		Checker[] cs = super.getCheckers();
		Vector v = new Vector();

		if (cs != null)
			v.addAll(Arrays.asList(cs));
		v.add(new CircularDefinitionInAGroup_Checker(getGroup()));
		v.add(new ModelGroupRedefinition_Checker(this));
		if (v.size() > 0) {
			Checker[] ws = new Checker[v.size()];
			v.copyInto(ws);
			return ws;
		} else
			return null;
	}

	/*------	implentation of SchemaObject interfaces		------*/

	public int getComponentType() {
		return 5;
	}

	/**
	 * Creates the content group on first access in this definition's own XMI document, with
	 * compositor 0. Callers such as getCheckers and getReferencesToRedefinedComponent therefore
	 * never receive null.
	 */
	public Group getGroup()
	{
		if(fgroup == null)
		{
			fgroup = (Group) ((IBMXMIDocument)getXMIDocument()).newInstance(FactoryImplGen.Group_MOFClass);
			fgroup.setCompositor(0);
		}
		return fgroup;
	}

	public Reference[] getReferencesToRedefinedComponent()
	{
		Vector v = new Vector();

		addReferencesToRedefinedComponent(v, getGroup());
		// Returns null rather than an empty array when no reference back to this definition
		// exists; the redefinition checker treats null as a count of zero.
		if (v.size() > 0) {
			Reference[] rs = new Reference[v.size()];
			v.copyInto(rs);
			return rs;
		} else
			return null;
	}

	public State getState(boolean recursive) {
		return super.getState(recursive);
	}

	public static void main(String args[]) throws Exception {
	}

	/**
	 * Creates a model group reference to this definition and records it with addReference. The
	 * reference is built in targetSchema's document, or in the default document when targetSchema
	 * is null. When this definition's schema has no target namespace and targetSchema is a
	 * different schema, nothing is created and null is returned.
	 */
	public Reference makeReference(
		int referenceStyleId,
		Schema targetSchema,
		String referenceName,
		Vector occursProperties) {
		Object occurs = null;
		FactoryImpl factory = (FactoryImpl) FactoryImpl.instance();
		// The factory's current document is shared state, so it is saved here and restored after
		// the reference is built, whichever branch runs.
		IBMXMIDocument oldDocument = factory.getCurrentDocument();

		if (targetSchema != null)
			factory.setCurrentDocument(
				(IBMXMIDocument) targetSchema.getXMIDocument());
		else
			factory.setCurrentDocument(SchemaObjectImpl.getDefaultXMIDocument());

		ModelGroupRef r = null;

		if (((SchemaImpl) getSchema()).getTargetNamespace() == null
			&& targetSchema != getSchema())
			r = null;
		else {
			r =
				factory.createModelGroupRef(
					getNCName(),
					((SchemaImpl) getSchema())
						.getTargetNamespaceOrDefaultTargetNamespace(),
					referenceName,
					occursProperties);
			addReference(r);
		}
		factory.setCurrentDocument(oldDocument);

		return r;
	}

	/**
	 * When the content group is set, tells the id-constraint helper that the group now has a
	 * parent and runs a circular-definition check on it in interactive mode.
	 */
	private void primApplied(MOFAttributeSetting as) {
		Checker c = null;

		if (as.getMetaObject() == FactoryImplGen.ModelGroupDef_group)
		{
				Group g = (Group)as.getObject();
				IdConstraintHelper.addedToItsParent((SchemaObjectImpl)as.getObject());
				c = new CircularDefinitionInAGroup_Checker(g);
				handleErrorInInteractiveMode(c);
		}		
	}

	private void primCanceled(MOFAttributeSetting as) {
	}

	public void setGroup(Group newValue)
	{
		// The current group is reported as leaving this parent before the superclass replaces it.
		if (fgroup != null)
		  IdConstraintHelper.removedFromItsParent((SchemaObjectImpl)fgroup);
		super.setGroup(newValue);
	}

	public void setNCName(String ncName)
	{
		super.setNCName(ncName);
	}

	/**
	 * Writes a group element with name and id when they are present, then appends the annotation
	 * and the content group as children. The fields are read directly, so a content group never
	 * created through getGroup is left out.
	 */
	public Node toXMLRepresentation(
		Document domDocument) {
		Element node;

		node = domDocument.createElement(getTagNameWithPrefix("group"));
		addNamespaceDeclaration(node);
		if (fNCName != null)
			node.setAttribute("name", fNCName);
		if (getID() != null)
			node.setAttribute("id", getID());
		if (fannotation != null)
			node.appendChild(fannotation.toXMLRepresentation(domDocument));
		if (fgroup != null)
			node.appendChild(fgroup.toXMLRepresentation(domDocument));
		return node;
	}
} // ModelGroupDefImpl
