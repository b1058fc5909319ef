/*
 * Holds the attribute part of a schema component (local attribute declarations, attribute
 * references, attribute group references and an optional explicit wildcard) and computes derived
 * views of it on top of the generated base class. Edits arrive as MOF settings. apply sends
 * listeners an early add or set event and then delegates. applied delegates first and then runs
 * validity checkers and sends added or wasSet events through primApplied. canceled sends removed
 * events after the base has undone the change. The effective-declaration and complete-wildcard
 * methods recurse through resolved attribute groups, carrying a Stack to detect cycles, and rewrap
 * lookup failures as MissingSubComponentException with a path that starts at this object.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.util.AttributeComparator;
import com.ibm.sketch.util.AttributeDeclComparator;
import com.ibm.sketch.util.DuplicationFinder;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.CircularDefinitionException;
import com.ibm.xml.ecm.schema.Info;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.MissingSubComponentException;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.TopComponentNotFoundException;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.Wildcard;
import com.ibm.xml.ecm.schema.WildcardIntersectionNotExpressibleException;
import com.ibm.xml.ecm.schema.gen.impl.AttributesSpecImplGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AttributesSpecImpl extends AttributesSpecImplGen implements AttributesSpec {
	/**
	 * Listeners registered through addAttributesListener, called in registration order by the
	 * notify methods. Vector.addElement does not check for duplicates, so a listener added twice
	 * is called twice, and removeAttributesListener drops only its first occurrence.
	 */
	private Vector listeners = new Vector();

	/** <pre>
	 * Implementation of SchemaObject.
	 * </pre> */
	public void accept(SchemaObjectVisitor visitor) {
		// Double dispatch: the visitor receives this object through its AttributesSpec-specific
		// callback.
		visitor.visitAttributesSpec(this);
	}

	/** <pre>
	 * Add a listener to changes to attributes.
	 * </pre> */
	public void addAttributesListener(AttributesListener listener) {
		listeners.addElement(listener);
	}

	/** <pre>
	 * Implementation of MOFObject.
	 * </pre> */
	public void applied(MOFAttributeSetting setting) {
		// Base-class handling runs before primApplied, so the checks and added events follow
		// whatever the base does with the setting.
		super.applied(setting);
		primApplied(setting);
	}


	/** <pre>
	 * Implementation of MOFObject.
	 * </pre> */
	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting oldSetting) {
		super.applied(setting, index, oldSetting);
		primApplied(setting);
	}

	/** <pre>
	 * Implementation of MOFObject.
	 * </pre> */
	public void apply(MOFAttributeSetting setting) {
	
		// Each branch is chosen by identity comparison with a generated meta-object constant. It
		// fires the early listener event for that kind of member, then hands the setting to the
		// base. A listener that throws stops the setting from reaching the base. Settings of any
		// other kind go straight to the base at the end.
		if (setting.getMetaObject() == FactoryImplGen.AttributesSpec_attributeDecl) {
			notifyAdd((LocalAttributeDecl)setting.getObject(), this);
			super.apply(setting);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.AttributesSpec_attributeRef) {
			notifyAdd((AttributeRef)setting.getObject(), this);
			super.apply(setting);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.AttributesSpec_attrGroupRef) {
			notifyAdd((AttributeGroupRef)setting.getObject(), this);
			super.apply(setting);
			return;
		}
	
		if (setting.getMetaObject() == FactoryImplGen.AttributesSpec_explicitWildcard) {
			notifySet((AttributeWildcard)setting.getObject(), this);
			super.apply(setting);
			return;
		}

		super.apply(setting);
	}

	/** <pre>
	 * Implementation of MOFObject.
	 * </pre> */
	public void canceled(MOFAttributeSetting setting) {
		// The base undoes the setting first, then listeners get a removed event matching the
		// member's kind. Settings of other kinds, the explicit wildcard included, produce no event
		// here.
		super.canceled(setting);
	
		if (setting.getMetaObject() == FactoryImplGen.AttributesSpec_attributeDecl) {
			notifyRemoved((LocalAttributeDecl)setting.getObject(), this);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.AttributesSpec_attributeRef) {
			notifyRemoved((AttributeRef)setting.getObject(), this);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.AttributesSpec_attrGroupRef) {
			notifyRemoved((AttributeGroupRef)setting.getObject(), this);
			return;
		}
	}

	/** <pre>
	 * Implementation of MOFObject.
	 * </pre> */
	public void canceled(MOFAttributeSetting setting, int index) {
		// Same dispatch as the single-argument variant; the index is passed only to the base.
		super.canceled(setting, index);
	
		if (setting.getMetaObject() == FactoryImplGen.AttributesSpec_attributeDecl) {
			notifyRemoved((LocalAttributeDecl)setting.getObject(), this);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.AttributesSpec_attributeRef) {
			notifyRemoved((AttributeRef)setting.getObject(), this);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.AttributesSpec_attrGroupRef) {
			notifyRemoved((AttributeGroupRef)setting.getObject(), this);
			return;
		}
	}

	/** <pre>
	 * Help method
	 * </pre> */
	protected static SchemaComponent[] contains(Vector array, SchemaComponent sc) {
		// Collects every element of array that equals sc, using Vector.indexOf with a moving start
		// index, so matching relies on equals. Example: for [a, b, a] with sc equal to a, indexOf
		// finds 0, resumes at 1 and finds 2; 2 is the last index, so the loop breaks and [a, a] is
		// returned. Returns null rather than an empty array when nothing matches.
		Vector result = new Vector();

		for (int i = 0; (i = array.indexOf(sc, i)) != -1;) {
			result.addElement(array.elementAt(i));
			// Early exit once the match is the last element, since nothing lies beyond it to
			// search.
			if (i == array.size() - 1) break;
			i++;
		}
		if (result.size() > 0) {
			SchemaComponent[] sca = new SchemaComponent[result.size()];
			result.copyInto(sca);
			return sca;
		} else return null;
	}

	/** <pre>
	 * Calculate all the attributes this list contains --- implementation of AttributesSpec.
	 * 
	 * This includes the attributes of a nested group which are copied here,
	 * as though they were appearing here explicitly.
	 * </pre> */
	public AttributeDecl[] getAllEffectiveAttributeDecls(boolean prohibitedIncluded) throws CircularDefinitionException, MissingSubComponentException {
		// Starts the recursion with an empty stack of specs being expanded.
		return getAllEffectiveAttributeDecls(prohibitedIncluded, new Stack());
	}

	/** <pre>
	 * Calculate all the attributes this list contains --- implementation of AttributesSpec.
	 * 
	 * This includes the attributes of a nested group which are copied here,
	 * as though they were appearing here explicitly.
	 * </pre> */
	public AttributeDecl[] getAllEffectiveAttributeDecls(boolean prohibitedIncluded, Stack checkedAttrGroupDef) throws CircularDefinitionException, MissingSubComponentException {
		// Holds the reference being processed so the catch blocks can name it in the error path.
		// It stays null while the own local declarations are scanned.
		Reference componentInError = null; // aid for potential error conditions
		try {
			Vector result = new Vector();

			// Origin info is recorded only when this spec lies under a top component and
			// ComponentNormalizer has origin tracking enabled.
			TopComponent optionalTopComp = getTopComponentAncestor();

			// Add own attribute declarations
			LocalAttributeDecl[] ara = listAttributeDecl();
			if (ara != null) {
				for (int i = 0; i < ara.length; ++ i) {
					// Declarations with use 3 are kept only when prohibitedIncluded is true;
					// declarations with any other use are always kept.
					if (prohibitedIncluded) {
						result.add(ara[i]);
					} else {
						if (ara[i].getUse() != 3) {
							result.add(ara[i]);
						}
					}

					// Side effect of this getter: a declaration without an annotation gets a new
					// one from the default XMI document. Origin info naming the top ancestor is
					// then added unless DECM app info is already present on that annotation.
					if (optionalTopComp != null && ComponentNormalizer.addInfoAboutSchemaObjectOrigin()) {
						Annotation ann = ara[i].getAnnotation();
						if (ann == null) {
							Annotation newAnnotation = (Annotation) SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Annotation_MOFClass);
							ara[i].setAnnotation(newAnnotation);
							ann = newAnnotation;
						}
						Info decmInfo = ComponentNormalizer.getDECMAppInfo(ann);
						if (decmInfo == null) {
							SchemaComponentImpl.addOriginInfo(ara[i], optionalTopComp);
						}
					}
				}
			}

			// Add referenced attribute declarations
			AttributeRef[] ara0 = listAttributeRef();
			if (ara0 != null) {
				AttributeDecl ad;
				for (int i = 0; i < ara0.length; ++ i) {
					// Recorded before resolution so that a failure in getEffectiveAttributeDecl is
					// reported against this reference.
					componentInError = ara0[i];
					if (optionalTopComp != null && ComponentNormalizer.addInfoAboutSchemaObjectOrigin()) {
						Annotation ann = ara0[i].getAnnotation();
						if (ann == null) {
							Annotation newAnnotation = (Annotation) SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Annotation_MOFClass);
							ara0[i].setAnnotation(newAnnotation);
							ann = newAnnotation;
						}
						Info decmInfo = ComponentNormalizer.getDECMAppInfo(ann);
						if (decmInfo == null) {
							SchemaComponentImpl.addOriginInfo(ara0[i], optionalTopComp);
						}
					}
					// The reference is replaced by the declaration it resolves to, and the use
					// filter is applied to that resolved declaration rather than to the reference
					// itself.
					ad = (ara0[i]).getEffectiveAttributeDecl();
					if (prohibitedIncluded) {
						result.add(ad);
					} else {
						if (ad.getUse() != 3) {
							result.add(ad);
						}
					}
				}
			}

			// Add all attributes originating from nested attribute groups, inline
			AttributeGroupRef[] ara1 = listAttrGroupRef();
			if (ara1 != null) {
				for (int i = 0; i < ara1.length; ++ i) {
					componentInError = ara1[i];
					// Resolution failures here end up in the catch blocks below and are rewrapped.
					AttributeGroupDef def = (AttributeGroupDef) ara1[i].resolve(false);
					// Check for circular inclusion
					Enumeration e = checkedAttrGroupDef.elements();
					// Cycle check: if this spec is already on the stack it is being expanded a
					// second time in one call chain. The CircularDefinitionException then names
					// the group that was just resolved.
					while (e.hasMoreElements()) {
						Object o = e.nextElement();
						if (o == this) throw new CircularDefinitionException(def);
					}
					// Push before recursing and pop afterwards, so the stack reflects the chain of
					// specs currently being expanded.
					checkedAttrGroupDef.push(this);
					// Nested groups are flattened: their effective declarations are appended
					// inline after this spec's own declarations and references, with the same
					// prohibitedIncluded filter passed down.
					AttributeDecl[] adra = ((AttributeGroupDefImpl) def).getAllEffectiveAttributeDecls(prohibitedIncluded, checkedAttrGroupDef);
					checkedAttrGroupDef.pop();
					if (adra != null) {
						for (int j = 0; j < adra.length; ++ j) {
							// Record the origin of the nested attribute
							if (optionalTopComp != null && ComponentNormalizer.addInfoAboutSchemaObjectOrigin()) {
								SchemaComponent adraSC = null;
								// Only results that are schema components carry annotations and
								// get origin info.
								if (adra[j] instanceof SchemaComponent) {
									adraSC = (SchemaComponent) adra[j];
									Annotation ann = adraSC.getAnnotation();
									if (ann == null) {
										Annotation newAnnotation = (Annotation) SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Annotation_MOFClass);
										adraSC.setAnnotation(newAnnotation);
										ann = newAnnotation;
									}
									Info decmInfo = ComponentNormalizer.getDECMAppInfo(ann);
									if (decmInfo == null) {
										SchemaComponentImpl.addOriginInfo(adraSC, optionalTopComp);
									} else {
										// Remove all original nodes
										Node[] sourceInfoAboutAttr = decmInfo.getNodes();
										Node[] remaining;

										while ((remaining = decmInfo.getNodes()) != null && remaining.length > 0) {
											decmInfo.remove(remaining[0]);
										}

										// Lay down decl information
										SchemaComponentImpl.addOriginInfo(adraSC, optionalTopComp);

										// Put back in original nodes
										for (int k = 0; sourceInfoAboutAttr != null && k < sourceInfoAboutAttr.length; k++) {
											decmInfo.addNode(sourceInfoAboutAttr[k]);
										}
									}
								}
							}
							result.add(adra[j]);
						}
					}
				}
			}

			// Returns null rather than an empty array when nothing was collected; isRestriction
			// checks for null.
			if (result.size() > 0) {
				AttributeDecl[] adra = new AttributeDecl[result.size()];
				result.copyInto(adra);
				return adra;
			} else return null;
		} catch (MissingSubComponentException e) {
			// A nested failure already carries a path, and this spec is prepended so the path
			// reads from the outermost spec inward. Example: a path [g, r] becomes [this, g, r].
			SchemaObject[] soList = e.getPath();
			SchemaObject[] newPath = new SchemaObject[soList.length + 1];
			newPath[0] = this;
			System.arraycopy(soList, 0, newPath, 1, soList.length);
			throw new MissingSubComponentException(whereErrorOccurs(), newPath, e.getReference(), e.getException());
		} catch (TopComponentNotFoundException e) { // potential result from getEffectiveAttributeDecl(), through resolve()
			// Lookup failures raised at this level become MissingSubComponentException with the
			// two-element path [this, failing reference].
			throw new MissingSubComponentException(whereErrorOccurs(), new SchemaObject[] {
				this, (SchemaObject) componentInError
			}, e.getReference(), e);
		} catch (ReferenceResolutionException e) { // Most likely getEffectiveAttributeDecl() or resolve() was invoked
			throw new MissingSubComponentException(whereErrorOccurs(), new SchemaObject[] {
				this, (SchemaObject) componentInError
			}, componentInError, e);
		}
	}

	/** <pre>
	 * Retieve an attribute declaration --- implementation of AttributesSpec.
	 * </pre> */
	public LocalAttributeDecl getAttributeDecl(String ncname) {
		// Linear search of the own local declarations by NCName only. Referenced and group
		// declarations are not searched, and null is returned when nothing matches.
		if (fattributeDecl == null) return null;
		for (int i = 0; i < fattributeDecl.length; ++ i) {
			if (fattributeDecl[i].getNCName().equals(ncname)) return fattributeDecl[i];
		}
		return null;
	}

	/** <pre>
	 * Retieve an attribute group ref --- implementation of AttributesSpec.
	 * </pre> */
	public AttributeGroupRef getAttributeGroupRef(URI targetNamespace, String ncname) {
		if (fattrGroupRef == null) return null;
		for (int i = 0; i < fattrGroupRef.length; ++ i) {
			// Matches on NCName and namespace. Namespaces match when they are the same object,
			// which covers both being null, or when equals holds, so a null targetNamespace finds
			// only refs whose namespace is null. ncname must not be null, since equals is called
			// on it.
			if (ncname.equals(fattrGroupRef[i].getNCName()) && (fattrGroupRef[i].getTargetNamespace() == targetNamespace || (targetNamespace != null && targetNamespace.equals(fattrGroupRef[i].getTargetNamespace())))) return fattrGroupRef[i];
		}
		return null;
	}

	/** <pre>
	 * Retieve an attribute ref --- implementation of AttributesSpec.
	 * </pre> */
	public AttributeRef getAttributeRef(URI targetNamespace, String ncname) {
		if (fattributeRef == null) return null;
		for (int i = 0; i < fattributeRef.length; ++ i) {
			// Same matching rule as getAttributeGroupRef, applied to attribute references.
			if (ncname.equals(fattributeRef[i].getNCName()) && (fattributeRef[i].getTargetNamespace() == targetNamespace || (targetNamespace != null && targetNamespace.equals(fattributeRef[i].getTargetNamespace())))) return fattributeRef[i];
		}
		return null;
	}

	/** <pre>
	 * Implementation of Constrainable.
	 * </pre> */
	public Checker[] getCheckers() {
		// The duplication checker needs the effective declarations. If computing them hits a
		// cycle, only the circularity checker is returned, so the cycle is still reported.
		try {
			return new Checker[] {
				new CircularDefinitionInAnAttributesSpec_Checker(this),
				new FastDuplication_Checker(this, getEffectiveAttributeDecls(), new AttributeDeclComparator())};
		} catch (CircularDefinitionException e) {
			return new Checker[] {
				new CircularDefinitionInAnAttributesSpec_Checker(this)};
		}
	}

	/** <pre>
	 * Get the explicit + effective wildcard --- implementation of AttributesSpec.
	 * </pre> */
	public AttributeWildcard getCompleteAttributeWildcard() throws CircularDefinitionException, MissingSubComponentException, WildcardIntersectionNotExpressibleException {
		// Starts with an empty stack of visited group definitions.
		return getCompleteAttributeWildcard(new Stack());
	}

	/** <pre>
	 * Get the explicit + effective wildcard --- implementation of AttributesSpec.
	 * </pre> */
	public AttributeWildcard getCompleteAttributeWildcard(Stack checkedComp) throws CircularDefinitionException, MissingSubComponentException, WildcardIntersectionNotExpressibleException {
		// Compute the effective wildcard of the attribute group refs
		Vector result = new Vector();
		// Wildcards collected from the referenced attribute groups, each already combined with the
		// wildcards of its own nested groups.
		AttributeWildcard[] ara = getEffectiveAttributeWildcardOfContainedAttributeGroupRefs(checkedComp);
		// With no group wildcards, the explicit wildcard (possibly null) is returned as is, and no
		// new object is created.
		if (ara == null || ara.length == 0) // No effective wildcard
		 return getExplicitWildcard();

		// A fresh wildcard is created in this spec's XMI document to hold the combined result. It
		// takes the top ancestor's namespace when there is one.
		AttributeWildcardImpl aw = (AttributeWildcardImpl) ((XMIDocumentImpl) getXMIDocument()).newInstance(FactoryImplGen.AttributeWildcard_MOFClass);

		TopComponent tc = getTopComponentAncestor();
		if (tc != null) {
			aw.setTargetNamespace(tc.getTargetNamespace());
		}
		
		// Compute the process content as effective process content is never null
		// if there is a process content in this complex type, set that as effective
		// else set the process content as the one found in a contained attribute group ref
		if (getExplicitWildcard() == null) {
			// Without an explicit wildcard, the first group wildcard whose process contents is not
			// -1 supplies the value. If every one is -1, the value is left unset.
			for (int i = 0; i < ara.length; ++ i) {
				if (ara[i].getProcessContents() != -1) {
					aw.setProcessContents(ara[i].getProcessContents());
					break;
				}
			}
		} else {
			// Attribute group: [<contained attribute group> | ATTR-DECL]*, 
			//                  explicit ANY, [<contained attribute group>]*.
			AttributeWildcard aw1 = getExplicitWildcard();
			// The explicit wildcard contributes its annotation and process contents, then is
			// appended as the last operand of the intersection. Example: two group wildcards plus
			// the explicit one give a three-element array.
			if(aw1.getAnnotation() != null) {
				aw.setAnnotation(aw1.getAnnotation());
			}
			if (aw1.getProcessContents() != -1) {
				aw.setProcessContents(aw1.getProcessContents());
			}
			AttributeWildcard[] ara1 = new AttributeWildcard[ara.length + 1];
			System.arraycopy(ara, 0, ara1, 0, ara.length);
			ara1[ara.length] = getExplicitWildcard();
			ara = ara1;
		}

		// Compute the wildcard type
		Vector result1 = new Vector();
		// getIntersection returns the type code and fills result1 with the namespaces of the
		// intersection. A result of -1 means the intersection cannot be expressed; this is thrown
		// as WildcardIntersectionNotExpressibleException carrying all operands.
		int type = WildcardImpl.getIntersection(ara, result1);
		if (type == -1) throw new WildcardIntersectionNotExpressibleException(ara);
		else aw.setType(type);

		// Compute the namespaces
		for (int i = 0; i < result1.size(); ++ i) {
			aw.addNamespace((URI) result1.get(i));
		}
		return aw;
	}

	/** <pre>
	 * Get the non-prohibited attribute declarations of this list, including
	 * those of referenced attributes and contained attribute groups.
	 * </pre> */
	public AttributeDecl[] getEffectiveAttributeDecls() throws CircularDefinitionException {
		// Unlike getAllEffectiveAttributeDecls, this variant always drops use 3 and adds no origin
		// info. Unresolved references do not throw: they are skipped, with a stack trace printed
		// only when Debug.DEBUG is set.
		Vector result = new Vector();
		AttributeDecl ad = null;

		// Add own attribute declarations
		LocalAttributeDecl[] ara = listAttributeDecl();
		if (ara != null) {
			for (int i = 0; i < ara.length; ++ i) {
				// A declaration with use 3 is skipped here.
				if (ara[i].getUse() == 3) continue;
				ad = ara[i];
				result.add(ad);
			}
		}

		// Add referenced attribute declarations
		AttributeRef[] ara0 = listAttributeRef();
		if (ara0 != null) {
			for (int i = 0; i < ara0.length; ++ i) {
				try {
					ad = (ara0[i]).getEffectiveAttributeDecl();
					// The use filter applies to the resolved declaration.
					if (ad.getUse() == 3) continue;
					result.add(ad);
				} catch (ReferenceResolutionException e) {
					if (Debug.DEBUG) {
						e.printStackTrace(System.err);
					}
				}
			}
		}

		// Add all attributes defined in refed attr groups
		AttributeGroupRef[] ara1 = listAttrGroupRef();
		AttributeDecl[] adra = null;
		if (ara1 != null) {
			for (int i = 0; i < ara1.length; ++ i) {
				try {
					AttributeGroupDef agd = (AttributeGroupDef) ara1[i].resolve(false);
					// A group whose spec is this very object would include itself, so it is
					// reported through handleError as a CircularDefinitionException and
					// contributes nothing. A null resolution also contributes nothing. Other
					// groups are expanded with a fresh stack, excluding use 3.
					if ((agd != null) && (agd.getAttributesSpec() != this)) {
						adra = ((AttributeGroupDefImpl) ara1[i].resolve(false)).getAllEffectiveAttributeDecls(false, new Stack());
						if (adra != null) {
							result.addAll(Arrays.asList(adra));
						}
					} else if (agd != null) {
						handleError(new SchemaException[] {
							new CircularDefinitionException(agd)});
					}
				} catch (ReferenceResolutionException e) {
					if (Debug.DEBUG) {
						e.printStackTrace(System.err);
					}
				}
			}
		}

		if (result.size() > 0) {
			AttributeDecl[] adra1 = new AttributeDecl[result.size()];
			result.copyInto(adra1);
			return adra1;
		} else return null;
	}

	/** <pre>
	 * Get the effective wildcard declarations of all the attribute group
	 * refs contained.
	 * </pre> */
	public AttributeWildcard[] getEffectiveAttributeWildcardOfContainedAttributeGroupRefs() throws CircularDefinitionException, MissingSubComponentException, WildcardIntersectionNotExpressibleException {
		return getEffectiveAttributeWildcardOfContainedAttributeGroupRefs(new Stack());
	}

	/** <pre>
	 * Get the effective wildcard declarations of all the attribute group
	 * refs contained.
	 * </pre> */
	public AttributeWildcard[] getEffectiveAttributeWildcardOfContainedAttributeGroupRefs(Stack checkedComp) throws CircularDefinitionException, MissingSubComponentException, WildcardIntersectionNotExpressibleException {
		// Names the group ref being resolved, for the error path built in the catch blocks.
		Reference componentInError = null; // aid for potential error conditions
		try {
			Vector result = new Vector();
			AttributeGroupRef[] ara1 = listAttrGroupRef();
			if (ara1 != null) {
				for (int i = 0; i < ara1.length; ++ i) {
					componentInError = ara1[i];
					AttributeGroupDef agd = (AttributeGroupDef) ara1[i].resolve(false);
					// The stack holds the group definitions currently being expanded, so meeting
					// one again means a cycle. It is reported with the first stacked component and
					// the whole stack.
					if (checkedComp.contains(agd)) throw new CircularDefinitionException((SchemaObject) checkedComp.get(0), checkedComp);
					AttributeWildcard aw;
					checkedComp.push(agd);
					// Recursion goes through the group's own spec, which combines its explicit
					// wildcard with those of its nested groups. Groups with no wildcard add
					// nothing.
					aw = ((AttributesSpecImpl) agd.getAttributesSpec()).getCompleteAttributeWildcard(checkedComp);
					checkedComp.pop();
					if (aw != null) result.add(aw);
				}
			}
			if (result.size() > 0) {
				AttributeWildcard[] ara = new AttributeWildcard[result.size()];
				result.copyInto(ara);
				return ara;
			} else return null;
		} catch (MissingSubComponentException e) {
			// Same path rewrapping as in getAllEffectiveAttributeDecls: this spec goes in front of
			// the nested path.
			SchemaObject[] soList = e.getPath();
			SchemaObject[] newPath = new SchemaObject[soList.length + 1];
			newPath[0] = this;
			System.arraycopy(soList, 0, newPath, 1, soList.length);
			throw new MissingSubComponentException(whereErrorOccurs(), newPath, e.getReference(), e.getException());
		} catch (TopComponentNotFoundException e) { // potential result from resolve()
			throw new MissingSubComponentException(whereErrorOccurs(), new SchemaObject[] {
				this, (SchemaObject) componentInError
			}, e.getReference(), e);
		} catch (ReferenceResolutionException e) { // Most likely resolve() was invoked
			throw new MissingSubComponentException(whereErrorOccurs(), new SchemaObject[] {
				this, (SchemaObject) componentInError
			}, componentInError, e);
		}
	}

	/** <pre>
	 * Get the effective wildcard --- implementation of AttributesSpec.
	 * </pre> */
	public AttributeWildcard getEffectiveWildcard() throws CircularDefinitionException, MissingSubComponentException, WildcardIntersectionNotExpressibleException {
		// The effective wildcard here is the complete one: the group wildcards intersected with
		// the explicit wildcard.
		return getCompleteAttributeWildcard();
	}

	/** <pre>
	 * Implementation of SchemaComponent.
	 * </pre> */
	public int getSchemaComponentType() {
		return 117;
	}

	/** <pre>
	 * Implementation of MOFObject.
	 * </pre> */
	public State getState(boolean group) {
		return super.getState(group);
	}

	/** <pre>
	 * Help method
	 * </pre> */
	protected void handleError(SchemaException[] list) {
		// Errors go to the invalid-state handler together with the parent, or with this spec when
		// there is no parent. Null or empty lists are ignored.
		if (list != null && list.length > 0) getInvalidStateHandler().action(whereErrorOccurs(), list);
	}

	/** <pre>
	 * Help method
	 * </pre> */
	protected void handleError(Vector list) {
		// Converts a Vector of exceptions to an array. Every element must be a SchemaException, or
		// copyInto throws ArrayStoreException.
		if (list != null && list.size() > 0) {
			SchemaException[] exceptions = new SchemaException[list.size()];
			list.copyInto(exceptions);
			handleError(exceptions);
		}
	}

	/** <pre>
	 * Implementation of SchemaObject.
	 * </pre> */
	public boolean isEmpty() {
		// The annotation is not considered, so a spec holding only an annotation counts as empty.
		// Null and zero-length arrays are treated alike.
		return (fattributeDecl == null || fattributeDecl.length == 0) && (fattrGroupRef == null || fattrGroupRef.length == 0) && fexplicitWildcard == null && (fattributeRef == null || fattributeRef.length == 0);
	}

	/** <pre>
	 * Return true when this list of attributes is derived from argument --- specialization --- 
	 * implementation of AttributesSpec.
	 * </pre> */
	public boolean isRestriction(AttributesSpec as) throws CircularDefinitionException, WildcardIntersectionNotExpressibleException, MissingSubComponentException {
		// Checks that this spec restricts as. Each declaration here, use 3 included, must either
		// restrict every base declaration equal to it under AttributeDeclComparator, or have a
		// namespace the base's effective wildcard accepts. Finally, this spec's own wildcard must
		// be absent or a subset of the base's.
		Wildcard w = as.getEffectiveWildcard();
		AttributeDecl[] ada = getAllEffectiveAttributeDecls(true);
		AttributeDecl[] ada0 = as.getAllEffectiveAttributeDecls(true);
		if (ada != null) {
			AttributeDeclComparator c = new AttributeDeclComparator();
			if (ada0 == null) ada0 = new AttributeDecl[0];
			// Sorting lets DuplicationFinder find all equal base declarations by searching an
			// ordered array.
			Arrays.sort(ada0, c);
			for (int i = 0; i < ada.length; ++ i) {
				Object[] oara = DuplicationFinder.getObjectsEqualToInAnOrderedArray(ada0, ada[i], c);
				if (oara != null) {
					for (int j = 0; j < oara.length; ++ j) {
						try {
							// A reference that cannot be resolved during the comparison does not
							// fail the check; that pair is skipped.
							if (!isRestrictionOf(ada[i], (AttributeDecl) oara[j])) return false;
						} catch (ReferenceResolutionException e) {
							if (Debug.DEBUG) {
								e.printStackTrace(System.err);
							}
						}
					}
				} else { // May be allowed by wildcard
					// With no counterpart in the base, the declaration passes only if the base has
					// a wildcard that validates its namespace.
					if (w == null || !w.validate(ada[i].getTargetNamespace())) return false;
				}
			}
		} else {
			// A spec without declarations restricts only a base that also has none.
			if (ada0 != null && ada0.length > 0) return false;
		}
		// Check wildcard
		Wildcard w0 = getEffectiveWildcard();
		// If this spec has a wildcard, the base must have one that contains it.
		return w0 == null || ((w != null) && w0.isSubsetOf(w));
	}

	/** <pre>
	 * Return true if and only if --- 4.3.2 of Structures
	 * </pre> */
	public static boolean isRestrictionOf(AttributeDecl restriction, AttributeDecl base) throws ReferenceResolutionException {
		// Passes a one-slot scratch array for the failing clause number, then discards it.
		return isRestrictionOf(restriction, base, new short[1]);
	}

	/** <pre>
	 * Return true if and only if --- 4.3.2 of Structures
	 * </pre> */
	public static boolean isRestrictionOf(AttributeDecl restriction, AttributeDecl base, short[] set) throws ReferenceResolutionException {
		// 1
		if (restriction.getUse() == 3) return true;
		// Clause 1, on use: a restriction with use 3 has already passed just above. Otherwise,
		// base use 4 requires restriction use 4 and base use 3 requires restriction use 3, and a
		// failure writes 1 to set[0]. Example: base use 4 with restriction use 1 returns false
		// with set[0] = 1.
		if (((base.getUse() == 4) && (restriction.getUse() != 4))) {
			if (set != null && set.length > 0) set[0] = (short) 1;
			return false;
		}
		if ((base.getUse() == 3) && (restriction.getUse() != 3)) {
			if (set != null && set.length > 0) set[0] = (short) 1;
			return false;
		}

		// 2
		if ((base.getFixed() != null) && (restriction.getFixed() == null || !base.getFixed().equals(restriction.getFixed()))) {
			// Clause 2: a fixed value in the base must reappear, equal, in the restriction.
			// Example: base fixed "a" with restriction fixed "b", or with none, records 2.
			if (set != null && set.length > 0) set[0] = (short) 2;
			return false;
		}

		// 3
		Type t;
		// Clause 3: a restriction without a type passes only if the base has no type or has
		// anySimpleType. Otherwise its type must equal the base type or derive from it. A failure
		// records 3.
		if ((t = restriction.getType()) == null) {
			if (base.getType() != null && !base.getType().equals(FactoryImpl.instance().getBuiltInDatatype("anySimpleType"))) {
				if (set != null && set.length > 0) set[0] = (short) 3;
				return false;
			}
			return true;
		}

		if (!t.equals(base.getType()) && !t.isDerivedFrom(base.getType())) {
			if (set != null && set.length > 0) set[0] = (short) 3;
			return false;
		}

		return true;
	}

	/** <pre>
	 * Notify all attribute listeners.
	 * </pre> */
	protected void notifyAdd(AttributeGroupRef agr, AttributesSpec owner) {
		// Each notify method calls the listeners in registration order. apply sends add and set
		// events before the base sees the change; primApplied sends added and wasSet afterwards,
		// and canceled sends removed. An exception from a listener stops the remaining listeners.
		for (int i = 0; i < listeners.size(); ++ i) {
			((AttributesListener) listeners.elementAt(i)).add(agr, owner);
		}
	}

	/** <pre>
	 * Notify all attribute listeners.
	 * </pre> */
	protected void notifyAdd(AttributeRef ar, AttributesSpec owner) {
		for (int i = 0; i < listeners.size(); ++ i) {
			((AttributesListener) listeners.elementAt(i)).add(ar, owner);
		}
	}

	/** <pre>
	 * Notify all attribute listeners.
	 * </pre> */
	protected void notifyAdd(LocalAttributeDecl ad, AttributesSpec owner) {
		for (int i = 0; i < listeners.size(); ++ i) {
			((AttributesListener) listeners.elementAt(i)).add(ad, owner);
		}
	}

	/** <pre>
	 * Notify all attribute listeners.
	 * </pre> */
	protected void notifyAdded(AttributeGroupRef agr, AttributesSpec owner) {
		for (int i = 0; i < listeners.size(); ++ i) {
			((AttributesListener) listeners.elementAt(i)).added(agr, owner);
		}
	}

	/** <pre>
	 * Notify all attribute listeners.
	 * </pre> */
	protected void notifyAdded(AttributeRef ar, AttributesSpec owner) {
		for (int i = 0; i < listeners.size(); ++ i) {
			((AttributesListener) listeners.elementAt(i)).added(ar, owner);
		}
	}

	/** <pre>
	 * Notify all attribute listeners.
	 * </pre> */
	protected void notifyAdded(LocalAttributeDecl ad, AttributesSpec owner) {
		for (int i = 0; i < listeners.size(); ++ i) {
			((AttributesListener) listeners.elementAt(i)).added(ad, owner);
		}
	}

	/** <pre>
	 * Notify all attribute listeners.
	 * </pre> */
	protected void notifyRemove(AttributeGroupRef agr, AttributesSpec owner) {
		for (int i = 0; i < listeners.size(); ++ i) {
			((AttributesListener) listeners.elementAt(i)).remove(agr, owner);
		}
	}

	/** <pre>
	 * Notify all attribute listeners.
	 * </pre> */
	protected void notifyRemove(AttributeRef ar, AttributesSpec owner) {
		for (int i = 0; i < listeners.size(); ++ i) {
			((AttributesListener) listeners.elementAt(i)).remove(ar, owner);
		}
	}

	/** <pre>
	 * Notify all attribute listeners.
	 * </pre> */
	protected void notifyRemove(LocalAttributeDecl ad, AttributesSpec owner) {
		for (int i = 0; i < listeners.size(); ++ i) {
			((AttributesListener) listeners.elementAt(i)).remove(ad, owner);
		}
	}

	/** <pre>
	 * Notify all attribute listeners.
	 * </pre> */
	protected void notifyRemoved(AttributeGroupRef agr, AttributesSpec owner) {
		for (int i = 0; i < listeners.size(); ++ i) {
			((AttributesListener) listeners.elementAt(i)).removed(agr, owner);
		}
	}

	/** <pre>
	 * Notify all attribute listeners.
	 * </pre> */
	protected void notifyRemoved(AttributeRef ar, AttributesSpec owner) {
		for (int i = 0; i < listeners.size(); ++ i) {
			((AttributesListener) listeners.elementAt(i)).removed(ar, owner);
		}
	}

	/** <pre>
	 * Notify all attribute listeners.
	 * </pre> */
	protected void notifyRemoved(LocalAttributeDecl ad, AttributesSpec owner) {
		for (int i = 0; i < listeners.size(); ++ i) {
			((AttributesListener) listeners.elementAt(i)).removed(ad, owner);
		}
	}

	/** <pre>
	 * Notify all attribute listeners.
	 * </pre> */
	protected void notifySet(AttributeWildcard wc, AttributesSpec owner) {
		for (int i = 0; i < listeners.size(); ++ i) {
			((AttributesListener) listeners.elementAt(i)).set(wc, owner);
		}
	}

	/** <pre>
	 * Notify all attribute listeners.
	 * </pre> */
	protected void notifyWasSet(AttributeWildcard wc, AttributesSpec owner) {
		for (int i = 0; i < listeners.size(); ++ i) {
			((AttributesListener) listeners.elementAt(i)).wasSet(wc, owner);
		}
	}

	/** <pre>
	 * Help method
	 * </pre> */
	private void primApplied(MOFAttributeSetting setting) {
		// Runs interactive-mode checks on the member just applied, then sends the added event.
		// Cycle and resolution exceptions from the checks are caught and printed only when
		// Debug.DEBUG is set, so the added event is sent whether or not the checks completed.
		if (setting.getMetaObject() == FactoryImplGen.AttributesSpec_attributeDecl) {
			try {
				// The new declaration is compared by AttributeComparator against the current
				// effective declarations. The ID-related checker then runs with the top ancestor.
				handleErrorInInteractiveMode(new FastAlreadyDefinedComponent_Checker(this, setting.getObject(), getEffectiveAttributeDecls(), new AttributeComparator()));
				handleErrorInInteractiveMode(new MultipleAttributesDerivedFromID_Checker(getTopComponentAncestor(), (AttributeDecl) setting.getObject(), getEffectiveAttributeDecls()));
			} catch (CircularDefinitionException e) {
				if (Debug.DEBUG) {
					e.printStackTrace(System.err);
				}
			}
			notifyAdded((LocalAttributeDecl) setting.getObject(), this);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.AttributesSpec_attributeRef) {
			try {
				handleErrorInInteractiveMode(new FastAlreadyDefinedComponent_Checker(this, setting.getObject(), getEffectiveAttributeDecls(), new AttributeComparator()));
				AttributeDecl ad = null;
				// A null reference skips resolution, and the ID checker runs only for a resolved
				// declaration.
				ad = ((AttributeRef) setting.getObject() == null) ? null : ((AttributeRef) setting.getObject()).getEffectiveAttributeDecl();
				if (ad != null) handleErrorInInteractiveMode(new MultipleAttributesDerivedFromID_Checker(getTopComponentAncestor(), ad, getEffectiveAttributeDecls()));
			} catch (CircularDefinitionException e) {
				if (Debug.DEBUG) {
					e.printStackTrace(System.err);
				}
			} catch (ReferenceResolutionException e) {
				if (Debug.DEBUG) {
					e.printStackTrace(System.err);
				}
			}
			notifyAdded((AttributeRef) setting.getObject(), this);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.AttributesSpec_attrGroupRef) {
			try {
				AttributeGroupRef ref = (AttributeGroupRef) setting.getObject();
				// Each declaration of the referenced group is checked against this spec's current
				// effective declarations, but only when the circularity check returns true.
				if (handleErrorInInteractiveMode(new CircularDefinitionInAnAttributesSpec_Checker(this))) { //  not circular so far
					// add this check so as to avoid to unnecessary go further in case we would end
					// up with a circular def.
					AttributeDecl ads_to_add_array[] = ((AttributesSpecImpl) ((AttributeGroupDef) ref.resolve(false)).getAttributesSpec()).getEffectiveAttributeDecls();
					AttributeDecl already_in_our_list[] = getEffectiveAttributeDecls();
					if (ads_to_add_array != null) { // iterate on the array of ads
						for (int i = 0; i < ads_to_add_array.length; i++) {
							handleErrorInInteractiveMode(new FastAlreadyDefinedComponent_Checker(this, ads_to_add_array[i], already_in_our_list, new AttributeComparator()));
						}
					}
				}

				// The ID checks run whatever the circularity result; a cycle found while expanding
				// the group lands in the catch below.
				AttributeDecl[] atts = ((AttributesSpecImpl) ((AttributeGroupDef) ref.resolve(false)).getAttributesSpec()).getEffectiveAttributeDecls();
				if (atts != null) {
					for (int i = 0; i < atts.length; ++ i) {
						handleErrorInInteractiveMode(new MultipleAttributesDerivedFromID_Checker(getTopComponentAncestor(), atts[i], getEffectiveAttributeDecls()));
					}
				}
			} catch (CircularDefinitionException e) {
				if (Debug.DEBUG) {
					e.printStackTrace(System.err);
				}
			} catch (ReferenceResolutionException e) {
				if (Debug.DEBUG) {
					e.printStackTrace(System.err);
				}
			}
			notifyAdded((AttributeGroupRef) setting.getObject(), this);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.AttributesSpec_explicitWildcard) {
			// Only the after-event is sent for the explicit wildcard, and no checks run.
			notifyWasSet((AttributeWildcard) setting.getObject(), this);
			return;
		}
	}

	/** <pre>
	 * Remove the listener to attributes.
	 * </pre> */
	public void removeAttributesListener(AttributesListener listener) {
		listeners.removeElement(listener);
	}

	/** <pre>
	 * To override.
	 * </pre> */
	public void setAnnotation(com.ibm.xml.ecm.schema.Annotation newValue) {
	}

	/** <pre>
	 * Get the DOM representation for this schema object.
	 * </pre> */
	public org.w3c.dom.Node toXMLRepresentation(org.w3c.dom.Document factory) {
		// Builds a document fragment whose children are, in order: the annotation, local
		// declarations, attribute group refs, attribute refs and the explicit wildcard.
		org.w3c.dom.Node node = factory.createDocumentFragment();
		if (fannotation != null) node.appendChild(fannotation.toXMLRepresentation(factory));
		if (fattributeDecl != null) {
			for (int i = 0; i < fattributeDecl.length; ++ i) {
				node.appendChild(fattributeDecl[i].toXMLRepresentation(factory));
			}
		}
		if (fattrGroupRef != null) {
			for (int i = 0; i < fattrGroupRef.length; ++ i) {
				node.appendChild(fattrGroupRef[i].toXMLRepresentation(factory));
			}
		}
		if (fattributeRef != null) {
			for (int i = 0; i < fattributeRef.length; ++ i) {
				node.appendChild(fattributeRef[i].toXMLRepresentation(factory));
			}
		}
		if (fexplicitWildcard != null) {
			node.appendChild(fexplicitWildcard.toXMLRepresentation(factory));
		}
		return node;
	}

	/** <pre>
	 * Get a string representation in XML for this schema object.
	 * </pre> */
	public String toXMLString() {
		try {
			// Each top-level child of the fragment is cast to Element and serialized on its own,
			// indented and without an XML declaration, followed by a newline. On IOException the
			// stack trace is printed and null is returned.
			DocumentFragment df = (DocumentFragment) toXMLRepresentation(new org.apache.xerces.dom.DocumentImpl());
			OutputFormat format = new OutputFormat(df.getOwnerDocument());
			format.setIndenting(true);
			format.setOmitXMLDeclaration(true);
			Node n = df.getFirstChild();
			StringBuffer sb = new StringBuffer();
			while (n != null) {
				Element element = (Element) n;
				StringWriter sw = new StringWriter();
				XMLSerializer xmls = new XMLSerializer(sw, format);
				xmls.serialize(element);
				sb.append(sw.toString() + "\n");
				sw.close();
				n = n.getNextSibling();
			}
			return sb.toString();
		} catch (IOException ex) {
			ex.printStackTrace(System.err);
		}
		return null;
	}

	/** <pre>
	 * Help method
	 * </pre> */
	private SchemaObject whereErrorOccurs() {
		// Errors are attributed to the parent component when there is one, so reports point at the
		// owner rather than this spec.
		return fparent == null ? (SchemaObject) this : fparent;
	}
}
