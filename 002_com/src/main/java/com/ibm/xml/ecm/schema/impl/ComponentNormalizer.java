/*
 * Turns top-level XML Schema components into standalone copies whose content is spelled out
 * inline. Named types of elements and attributes are replaced by normalized anonymous specs, and
 * complex types get their effective attributes, wildcard and content copied. Each overload for a
 * top-level component builds a fresh component from the Factory, names it, places it in a
 * destination schema chosen by updateDestinationSchema, then fills in content. Content groups pass
 * through expandAndNormalize: ExpandModelGroupVisitor replaces each model group reference with a
 * clone of the referenced group, and removePointLessGroup drops and flattens redundant groups.
 * When the static origin flag is on, expanded particles are tagged with appinfo step elements
 * naming the definition they came from.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.viewandvisitor.ReferenceVisitor;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitorImpl;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.GlobalAttributeDecl;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.Info;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.LocalComponent;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.NotationDecl;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.appinfo;
import com.ibm.xml.ecm.schema.gen.ModelGroupDefGen;
import com.ibm.xml.ecm.schema.gen.SchemaGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ComponentNormalizer {
	public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor Corp. 2000, 2001, 2002 "+
		"   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public static final String DECMNS_AS_STRING = "http://w3.research.ibm.com/SKETCH/ecm";
	public static final URI DECMNS = (URI) SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.URI_MOFClass);
	public static final String DEFAULT_PREFIX_DECM = "ec";
	
	/**
	 * Switch set by setStopAtBuiltInComponents and read through stopAtBuiltInComponents(); because
	 * it is static, a change affects every user of this class.
	 */
	private static boolean stopAtBuiltInComponents = false;
	
	static {
		// Runs after the DECMNS instance above is created, since static initialisers run in source
		// order. So every appinfo from createDECMAppInfo, and every comparison in getDECMAppInfo,
		// sees this namespace value.
		DECMNS.setValue(DECMNS_AS_STRING);
	}
	
	private static boolean addInfoAboutSchemaObjectOrigin = false; // can be set with method
	                                                               //   ComponentNormalizer.setAddInfoAboutSchemaObjectOrigin
	public static boolean addInfoAboutSchemaObjectOrigin() {
		return ComponentNormalizer.addInfoAboutSchemaObjectOrigin ;
	}

/**
 * Appends one step element to the appinfo, holding type, name and location children that describe
 * so; doc serves only to create the nodes. The first matching instanceof branch decides the
 * description, so the order of the checks matters for objects that match several types. Example: a
 * Schema with no target namespace and no save location yields type "schema", an empty name and an
 * empty location.
 */
static void addPathElement(appinfo appinfo, SchemaObject so, Document doc) {

	if (! addInfoAboutSchemaObjectOrigin()) return ;



	String saxcType = null;
	String saxcQueryName = null;

	if (so instanceof TopComponent) {
		TopComponent comp= (TopComponent)so;
		saxcType = comp.getSchemaComponentTypeAsString();
		saxcQueryName = comp.getFullName();
	} else if (so instanceof Schema) {
		Schema schema = (Schema)so;
		saxcType = "schema";
		URI tns = schema.getTargetNamespace();
		saxcQueryName = (tns == null) ? "": tns.toString();
	} else if (so instanceof SchemaComponent) {
		SchemaComponent comp= (SchemaComponent)so;
		saxcType = comp.getSchemaComponentTypeAsString();
		saxcQueryName = so.toString();
	} else {
		saxcType = "schemaObject";
		saxcQueryName = so.toString();
	}

	String saxcQueryLocation = null;

	// The location is the save-as URI of the owning schema, taken only when that schema is a
	// SchemaImpl; otherwise it becomes empty below.
	Schema schema = so.getSchema();
	if ((schema != null) && (schema instanceof SchemaImpl)) {
		URI uri = ((SchemaImpl)schema).getSaveAsLocation();
		if (uri != null) {
			saxcQueryLocation = uri.toString();
		} 
	}
	
	// Null parts become empty strings, so all three children are always written with a text value.
	if (saxcQueryLocation == null) { saxcQueryLocation = "" ; }
	if (saxcType == null) { saxcType = "" ; }
	if (saxcQueryName == null) { saxcQueryName = "" ; }

	// Each call adds a new step after any earlier ones in the same appinfo, so repeated annotation
	// builds a sequence of steps.
	Node ligature = doc.createElementNS(DECMNS_AS_STRING,DEFAULT_PREFIX_DECM + ":" + "step");
	appinfo.addNode(ligature);
	
	Node docType = doc.createElementNS(DECMNS_AS_STRING,DEFAULT_PREFIX_DECM + ":" +"type");
	docType.appendChild(doc.createTextNode(saxcType));
	ligature.appendChild(docType);

	Node docName = doc.createElementNS(DECMNS_AS_STRING,DEFAULT_PREFIX_DECM + ":" +"name");
	docName.appendChild(doc.createTextNode(saxcQueryName));
	ligature.appendChild(docName); 

	Node docLoc = doc.createElementNS(DECMNS_AS_STRING,DEFAULT_PREFIX_DECM + ":" +"location");
	docLoc.appendChild(doc.createTextNode(saxcQueryLocation));
	ligature.appendChild(docLoc);

}
	/**
	 * Builds an appinfo whose source is DECMNS and which declares the ec prefix for it, matching
	 * what getDECMAppInfo searches for.
	 */
	public static appinfo createDECMAppInfo(Factory factory) {
		appinfo appinfo = factory.createAppinfo();
		appinfo.setSource(DECMNS);
		appinfo.addNamespaceDeclaration(DEFAULT_PREFIX_DECM, DECMNS);
		return appinfo;
	}

	/**
	 * Works on g itself unless clone is true, in which case only the returned copy is changed.
	 */
	public static Group expandAllModelGroups(Group g, boolean clone) {
	if (clone) g = (Group)g.clone();
	g.accept(new ComponentNormalizer.ExpandModelGroupVisitor());
	return g;
}

	/**
	 * Clones at most once up front, then expands and prunes that group in place. Expansion runs
	 * first so that groups brought in from definitions are also flattened.
	 */
	public static Group expandAndNormalize(Group g, boolean clone) throws SchemaException {
	
	if (clone) {
		g = (Group) g.clone();
		}

		Group expandedAndNormalizedGroup =
			expandAllModelGroups(g,false);

		expandedAndNormalizedGroup = 
			removePointLessGroup(expandedAndNormalizedGroup,false);

	return expandedAndNormalizedGroup;
}

	/**
	 * Returns the first appinfo whose source equals DECMNS, or null when there is none or when
	 * listInfo returns null.
	 */
	static appinfo getDECMAppInfo(Annotation annotation) {

	Info[] infos = annotation.listInfo();
	
	if (infos == null) return null;

	for (int i=0; i<infos.length; i++) {

		// 124 is the component type of an appinfo
		if (infos[i].getSchemaComponentType() == 124) {
			URI source = infos[i].getSource();
			if (DECMNS.equals(source)) return (appinfo)infos[i];
		}

	}

	return null;
}

	/**
	 * Names the new group newName, or the original name when newName is null. It adds the group to
	 * the destination schema when one results, then fills it with each effective attribute
	 * declaration converted to a local one. With no effective declarations the group is returned
	 * empty.
	 */
	public static AttributeGroupDef normalize(AttributeGroupDef comp, Schema schema, String newName) throws SchemaException {
	// return a TopComponent
	Factory factory = FactoryImpl.instance();
	AttributeGroupDef agd = factory.createAttributeGroupDef();
	if (newName != null) {
		agd.setNCName(newName);
	}
	else if ((comp).getNCName() != null) {
		agd.setNCName(comp.getNCName());
		}

SchemaGen theSchema = updateDestinationSchema(comp,schema,factory);

	if (theSchema != null) theSchema.addTopComponent(agd);

	AttributeDecl[] ads = comp.getAllEffectiveAttributeDecls(false);
	if (ads == null) return agd;
	for (int i=0; i<ads.length; i++) {
		agd.addAttributeDecl(LocalAttributeDeclImpl.createLocalAttributeDecl(ads[i]));
	}

	return agd;
}

	/**
	 * Copies comp's effective content into an already created target. A content model is cloned
	 * and its top group expanded and pruned; simple content gets derivation type, base type and
	 * facets. Attributes and the wildcard are added last.
	 */
	private static void normalize(ComplexType comp, ComplexType theNormalizedComplexType) throws SchemaException {

	FactoryImpl.instance();
	AttributeDecl[] ads = comp.getEffectiveAttributes();
	LocalComponent lc = comp.getEffectiveAttributeWildcard();

	ContentType ct = comp.getEffectiveContentType();
	if (ct != null) {
		if (ct.isContentModel()) {
			// Only the clone is expanded and pruned in place and attached to the target.
			ContentModel cm = (ContentModel)ct.asContentModel().clone();
			Particle p = cm.getParticle();
			if ((p != null) && (p.isGroup())) {
				expandAndNormalize(p.asGroup(),false);
			}
			theNormalizedComplexType.setExplicitContentModel(cm);
		} else if (ct.isSimpleType()) {
			theNormalizedComplexType.setDerivationType(1);
			if (ct.asSimpleType().getBasetype() != null) {
				theNormalizedComplexType.setBasetype((TypeRef)ct.asSimpleType().getBasetype());
			}
			Facet[] facets = ct.asSimpleType().getAllFacets();
			if (facets != null) {
				for (int i=0; i<facets.length; i++) {
					// setFacet takes only the type and value text, so the facet it created is
					// fetched back by type to copy the fixed flag and annotation. If that lookup
					// returns null, the copy is skipped.
					theNormalizedComplexType.setFacet(facets[i].getFacetType(),facets[i].getValuesAsString());
					Facet theFacetJustCreated =
						theNormalizedComplexType.getFacetDefinedHere(facets[i].getFacetType());
					if (theFacetJustCreated != null) {
						theFacetJustCreated.setFixed(facets[i].isFixed());
						if (facets[i].getAnnotation() != null) {
							theFacetJustCreated.setAnnotation(facets[i].getAnnotation());
						}
					}	
				}
			}
		}
	}

	if (ads != null) {
		for (int i=0; i<ads.length; i++) {
			// Attributes backed by global declarations stay references, via a clone of the wrapped
			// attribute ref. All others become cloned local declarations.
			if (ads[i] instanceof AttributeRefImpl.GlobalAttributeDeclWrapper) {
				theNormalizedComplexType.add(
					(AttributeRef) (((AttributeRefImpl.GlobalAttributeDeclWrapper) ads[i]).getAttributeRef().clone()));
			} else {
				theNormalizedComplexType.add(
					(LocalAttributeDecl) ((LocalAttributeDeclImpl.createLocalAttributeDecl(
						ads[i])).clone()));
			}
		}
	}

	if (lc != null) {
		theNormalizedComplexType.setAttributeWildcard(
			(AttributeWildcard)lc.clone());
	}

}
	/**
	 * Copies the header (name, abstract flag, block and final values) and registers the definition
	 * before the private normalize fills in the content.
	 */
	public static ComplexTypeDef normalize(ComplexTypeDef comp, Schema schema, String newName) throws SchemaException {

	Factory factory = FactoryImpl.instance();
	ComplexTypeDef ctd = factory.createComplexTypeDef();
	if (newName != null) {
		ctd.setNCName(newName);
	}
	else 
		if ((comp).getNCName() != null) {
			ctd.setNCName(comp.getNCName());
		}

	ctd.setAbstract(comp.isAbstract());

	int[] blockList = (comp).getBlockList();
	if (blockList != null) {
		for (int i=0; i<blockList.length; i++) {
			ctd.addBlock(blockList[i]);
		}
	}

	int[] finalList = (comp).getFinalList();
	if (finalList != null) {
		for (int i=0; i<finalList.length; i++) {
			ctd.addFinal(finalList[i]);
		}
	}

	SchemaGen theSchema = updateDestinationSchema(comp,schema,factory);

	if (theSchema != null) theSchema.addTopComponent(ctd);

	normalize(comp, ctd);
	
	return ctd;
}

	/**
	 * Anonymous variant with no name or schema placement; only the effective content is copied
	 * into a new spec.
	 */
	public static ComplexTypeSpec normalize(ComplexTypeSpec comp) throws SchemaException {

	Factory factory = FactoryImpl.instance();
	ComplexTypeSpec cts = factory.createComplexTypeSpec();
	normalize(comp, cts);
	return cts;
}

	/**
	 * Copies the name, abstract flag and final values, places the definition, then sets its spec
	 * to the flattened form from DatatypeSpecImpl.
	 */
	public static DatatypeDef normalize(DatatypeDef comp, Schema schema, String newName) throws SchemaException {

		// return a TopComponent
	
		Factory factory = FactoryImpl.instance();
		DatatypeDef dspec = factory.createDatatypeDef();
		if (newName != null) {
			dspec.setNCName(newName);
		}
		else if ((comp).getNCName() != null) dspec.setNCName(comp.getNCName());
	
		dspec.setAbstract(comp.isAbstract());
	
		int[] finalList = (comp).getFinalList();
		if (finalList != null) {
			for (int i=0; i<finalList.length; i++) {
				dspec.addFinal(finalList[i]);
			}
		}

	  SchemaGen theSchema = updateDestinationSchema(comp,schema,factory);

	  if (theSchema != null) theSchema.addTopComponent(dspec);

		dspec.setDatatypeSpec(DatatypeSpecImpl.getNormalizedFlattenedType(comp));
	
	return dspec;
}

	public static DatatypeSpec normalize(DatatypeSpec comp) throws SchemaException {

	DatatypeSpec d = DatatypeSpecImpl.getNormalizedFlattenedType(comp);
	
	return d;
}

	/**
	 * The simple type is inlined: an anonymous DatatypeSpec is normalized, and a named DatatypeDef
	 * is replaced by the normalized form of its own spec. Other types are set unchanged, and a
	 * null type leaves the type unset.
	 */
	public static GlobalAttributeDecl normalize(GlobalAttributeDecl comp, Schema schema, String newName) throws SchemaException {

	Factory factory = FactoryImpl.instance();
	GlobalAttributeDecl gad = factory.createGlobalAttributeDecl();
	if (newName != null) {
		gad.setNCName(newName);
	}
	else if ((comp).getNCName() != null) {
			gad.setNCName(comp.getNCName());
	}

  SchemaGen theSchema = updateDestinationSchema(comp,schema,factory);

  if (theSchema != null) theSchema.addTopComponent(gad);

	SimpleType st = comp.getType();
	
	if (st != null) {
		if (st.isAnonymous()) {
			if (st instanceof DatatypeSpec) {
					st = normalize((DatatypeSpec)st);
			}
		} else if (st != null && st instanceof DatatypeDef) {
			st = normalize(((DatatypeDef)st).getDatatypeSpec());
		}
	}

	if (st != null) gad.setType(st);

	return gad;
}

	/**
	 * Copies the header and a clone of the substitution affiliation, then sets an inlined
	 * effective type. Example: an element typed by a named ComplexTypeDef gets a fresh
	 * ComplexTypeSpec, built by the anonymous overload from that definition's spec, instead of the
	 * named definition.
	 */
	public static GlobalElementDecl normalize(GlobalElementDecl comp, Schema schema, String newName) throws SchemaException {

	Factory factory = FactoryImpl.instance();
	GlobalElementDecl ged = factory.createGlobalElementDecl();
	if (newName != null) {
		ged.setNCName(newName);
	}
	else if ((comp).getNCName() != null) {
			ged.setNCName(comp.getNCName());
	}

	ged.setAbstract(comp.isAbstract());

	int[] blockList = comp.getBlockList();
	if (blockList != null) {
		for (int i=0; i<blockList.length; i++) {
			ged.addBlock(blockList[i]);
		}
	}

	int[] finalList = comp.getFinalList();
	if (finalList != null) {
		for (int i=0; i<finalList.length; i++) {
			ged.addFinal(finalList[i]);
		}
	}

	LocalComponent sa = comp.getSubstitutionAffiliation();
	if (sa != null) {
		ged.setSubstitutionAffiliation((ElementRef)sa.clone());
	}
	
  SchemaGen theSchema = updateDestinationSchema(comp,schema,factory);

  if (theSchema != null) theSchema.addTopComponent(ged);

	Type t = comp.getEffectiveType();
	
	if (t != null) {
		if (t.isAnonymous()) {
			if (t instanceof ComplexTypeSpec) {
				t = normalize((ComplexTypeSpec)t);
			} else if (t instanceof DatatypeSpec) {
				t = normalize((DatatypeSpec)t);
			}
		} else if (t != null) {
			if (t instanceof DatatypeDef) {
				t = normalize(((DatatypeDef)t).getDatatypeSpec());
			} else if (t instanceof ComplexTypeDef) {
				t = normalize(((ComplexTypeDef)t).getComplexTypeSpec());
			}
		}
	}

	if (t != null) ged.setExplicitType(t);

	return ged;
}

	public static ModelGroupDef normalize(ModelGroupDef comp, Schema schema, String newName) throws SchemaException {

	Factory factory = FactoryImpl.instance();
	ModelGroupDef groupDef = factory.createModelGroupDef();
	if (newName != null) {
		groupDef.setNCName(newName);
	}
	else if ((comp).getNCName() != null) {
			groupDef.setNCName(comp.getNCName());
	}

  SchemaGen theSchema = updateDestinationSchema(comp,schema,factory);

  if (theSchema != null) theSchema.addTopComponent(groupDef);

	// expandAndNormalize is asked to clone, so expansion and pruning work on a copy rather than
	// comp's own group.
	Group g = (comp).getGroup();
	if (g != null) {
		groupDef.setGroup(expandAndNormalize(g,true));
	}

	return groupDef;
}

	/**
	 * Copies the name, a clone of the system URI and the public identifier, then places the
	 * declaration.
	 */
	public static NotationDecl normalize(NotationDecl comp, Schema schema, String newName) throws SchemaException {
		// return a TopComponent
		
Factory factory = FactoryImpl.instance();
NotationDecl nd = factory.createNotationDecl();
if (newName != null) nd.setNCName(newName);
else if ((comp).getNCName() != null) nd.setNCName(comp.getNCName());

		URI system = (comp).getSystem();
		if (system != null) nd.setSystem((URI)system.clone());
		
		String puplic = (comp).getPublic();
		if (puplic != null) nd.setPublic((new String(puplic)));
		
  SchemaGen theSchema = updateDestinationSchema(comp,schema,factory);

  if (theSchema != null) theSchema.addTopComponent(nd);

		return nd;
}

	/**
	 * The first matching check wins. A component of any other kind is returned as the same object,
	 * not normalized and not added to any schema.
	 */
	public static TopComponent normalize(TopComponent comp, Schema schema, String newName) throws SchemaException {
		// return a TopComponent
		
		if (comp instanceof AttributeGroupDef) return normalize((AttributeGroupDef)comp,schema,newName);
		if (comp instanceof GlobalAttributeDecl) return normalize((GlobalAttributeDecl)comp,schema,newName);
		if (comp instanceof GlobalElementDecl) return normalize((GlobalElementDecl)comp,schema,newName);
		if (comp instanceof ModelGroupDef) return normalize((ModelGroupDef)comp,schema,newName);
		if (comp instanceof ComplexTypeDef) return normalize((ComplexTypeDef)comp,schema,newName);
		if (comp instanceof DatatypeDef) return normalize((DatatypeDef)comp,schema,newName);
		if (comp instanceof NotationDecl) return normalize((NotationDecl)comp,schema,newName);
		
		return comp;
	}

	/**
	 * Prunes and flattens g in place. A group with maxOccurs "0" just loses all its particles.
	 * Otherwise it removes children with maxOccurs "0", and empty child groups whose compositor is
	 * not 1 or whose minOccurs is 0. It then lifts the particles of qualifying child groups into g
	 * and recurses into the other child groups. Example: sequence(a, sequence(b, c), d) becomes
	 * sequence(a, b, c, d).
	 */
	private static boolean removePointLessGroup(Group g) throws SchemaException {

	if (g.getMaxOccurs().trim().equals("0") && (g.listParticle() != null) && (g.listParticle().length > 0)) {
		while((g.listParticle() != null) && (g.listParticle().length > 0))
			g.removeParticle(g.listParticle()[0]);
		return true;
	}

	Particle[] listOfParticles = g.listParticle();

	boolean result = false;

	// Removals are collected during the scan and applied only after it finishes.
	Vector pVector = new Vector();

	if (listOfParticles != null) {

		for (int i=0; i <listOfParticles.length; i++) {
			if (listOfParticles[i].getMaxOccurs().trim().equals("0")) pVector.add(listOfParticles[i]);
			else if ((listOfParticles[i].isGroup()) && (listOfParticles[i].asGroup().isEmpty())
				&& ((listOfParticles[i].asGroup().getCompositor() != 1)
				|| (listOfParticles[i].asGroup().getMinOccursAsInt() == 0))) {
				pVector.add(listOfParticles[i]);
			}
		}

	for (int i=0; i<pVector.size(); i++) {
		g.removeParticle((Particle)pVector.get(i));
		}

	}

// copy the particle list because the group is modified while iterating

listOfParticles = g.listParticle();

if (listOfParticles != null) {
Particle toBeRemoved[] =  new Particle[listOfParticles.length];
System.arraycopy(listOfParticles, 0, toBeRemoved, 0, listOfParticles.length);
for (int i=0; i< toBeRemoved.length; i++) {

		if (toBeRemoved[i].isGroup()) {

				// A child group is lifted only when its min and max occurrences are both "1" and
				// it either shares g's compositor or holds one particle.
				if((toBeRemoved[i].getMaxOccurs().trim().equals("1"))
				&& (toBeRemoved[i].getMinOccurs().trim().equals("1"))
				&& ((g.getCompositor() == (toBeRemoved[i].asGroup()).getCompositor()) ||
					( RestrictableHelper.hasOnlyOneMember((toBeRemoved[i].asGroup()).listParticle()))) ) {

					// the second or passage is necessary for some degenerate case like the case when compositors are
					// for example in (choice,sequence) case and the sequence includes a single particle

				// get the namespace definitions that must be moved into the child
				NamespaceDeclaration[] namespaceDecls = toBeRemoved[i].listNamespaceDecl();
				
				Particle[] particlesToBeMoved = (toBeRemoved[i].asGroup()).listParticle();

				// An empty child group moves nothing and sets no result, so it stays in g.
				if ((particlesToBeMoved != null) && (particlesToBeMoved.length > 0)) {

					// Lifted particles may themselves be flattenable, so this flag triggers
					// another full pass at the end.
					result = true;

					particlesToBeMoved = new Particle[((toBeRemoved[i].asGroup()).listParticle()).length];
					System.arraycopy(((toBeRemoved[i].asGroup()).listParticle()), 0, particlesToBeMoved, 0, ((toBeRemoved[i].asGroup()).listParticle()).length);

					// a shallow copy is enough because the children are moved anyway in another part of the tree
					
					for (int index=0; index<particlesToBeMoved.length; index++) {


						// Each namespace declaration of the lifted group is copied onto every
						// moved particle as a new declaration, with prefix and target namespace
						// set only when non-null.
						if (namespaceDecls != null) {
							for (int j=0; j<namespaceDecls.length;j++) {
								NamespaceDeclaration nsDecl = FactoryImpl.instance().createNamespaceDeclaration();
 								if (namespaceDecls[j].getPrefix() != null)
 									nsDecl.setPrefix(namespaceDecls[j].getPrefix());
								if (namespaceDecls[j].getTargetNamespace() != null)
									nsDecl.setTargetNamespace(namespaceDecls[j].getTargetNamespace());
								particlesToBeMoved[index].addNamespaceDecl(nsDecl);
							}
						}

						((toBeRemoved[i].asGroup())).removeParticle(particlesToBeMoved[index]);
						// The first moved particle takes the child's slot; later ones go before
						// the next snapshot sibling, or are appended when the child was last,
						// which keeps their order. That sibling is still in g because later
						// entries have not been processed yet. Example: lifting (b, c) out of x in
						// (a, x, d) puts b where x was and inserts c before d.
						if (index == 0) g.replaceParticle(toBeRemoved[i],particlesToBeMoved[index]);
						else { if ((i+1) < toBeRemoved.length) 
							g.insertBefore(particlesToBeMoved[index],toBeRemoved[i+1]);
							else g.addParticle(particlesToBeMoved[index]);
						}
					}
				}
				
			} else {
					// Its return value is ignored here because the nested call repeats its own
					// passes.
					removePointLessGroup(toBeRemoved[i].asGroup());
			}
		}
	}
}

	// The nested call repeats in the same way, so passes stop once one lifts nothing.
	while (result) {
		result = removePointLessGroup(g);
	}

	return false;
}

	/**
	 * Optionally clones g, prunes and flattens it in place, and returns the group that was
	 * processed.
	 */
	public static Group removePointLessGroup(Group g, boolean clone) throws SchemaException {
	if (clone) g = (Group)g.clone();
	removePointLessGroup(g);
	return g;
}

	public static void setAddInfoAboutSchemaObjectOrigin(boolean addInfoAboutSchemaObjectOrigin) {
		ComponentNormalizer.addInfoAboutSchemaObjectOrigin = addInfoAboutSchemaObjectOrigin;
	}

	public static void setStopAtBuiltInComponents(boolean stopAtBuiltInComponents) {
		ComponentNormalizer.stopAtBuiltInComponents = stopAtBuiltInComponents;
	}

	public static boolean stopAtBuiltInComponents() { return stopAtBuiltInComponents ; }


/**
 * Chooses the schema a normalized component goes into and copies comp's imports there. When comp
 * has no schema, the given schema is returned as is (possibly null) and no imports are copied.
 * When no schema is given, a soft clone of comp's own schema is used.
 */
private static Schema updateDestinationSchema(TopComponent comp, Schema schema, Factory factory) throws SchemaException {

	Schema theSchema = schema;

	if (comp.getSchema() != null) {
	
		if (schema != null) {

			// The target namespaces must match, with both null counting as equal. Example: a
			// destination with namespace N rejects a component whose schema has no namespace or a
			// different one.
			if (((schema.getTargetNamespace() == null) && (comp.getSchema().getTargetNamespace() != null))
			|| (((schema.getTargetNamespace() != null) && !(schema.getTargetNamespace().equals(comp.getSchema().getTargetNamespace()))))) {
				throw new java.lang.IllegalArgumentException(schema + " must have the same namespace as" + comp);
			}

			theSchema = schema;

		} else {
			theSchema = comp.getSchema();
			if (theSchema != null) theSchema = ((SchemaImpl)theSchema).softClone();
		}
		ImportStatement[] imports = comp.getSchema().listImportStatement();

		if (imports != null) {
			for (int i=0; i<imports.length; i++) {
				// Each import is rebuilt from only its location and explicit target namespace, and
				// is added on every call.
				ImportStatement is = factory.createImportStatement();
				is.setLocation(imports[i].getLocation());
				is.setExplicitTargetNamespace(imports[i].getExplicitTargetNamespace());
				theSchema.addImportStatement(is);
			}
		}
	}

	return theSchema;

}


	/**
	 * Tags element declarations, element references and wildcards inside a group with a step
	 * naming source, the definition they were expanded from.
	 */
	static class GroupAnnotatingVisitor extends SchemaObjectVisitorImpl {

	private TopComponent source;

	GroupAnnotatingVisitor(TopComponent source) {
			super();
			this.source = source;
	}

	/**
	 * Sends each particle back to this visitor, so leaf particles reach the annotate overloads.
	 */
	public void visitGroup(Group g) {
	Particle[] plist = g.listParticle();
	if (plist != null) {
		for (int i=0; i<plist.length; i++) {
			plist[i].accept(this);
		}
	}
}

public void visitLocalElementDecl(LocalElementDecl comp) { annotate(comp); }

public void visitElementRef(ElementRef comp) { annotate(comp); }

public void visitParticleWildcard(ParticleWildcard comp) { annotate(comp); }

/**
 * Ensures the component has an annotation holding a DECMNS appinfo, creating either as needed,
 * then adds a step for source. An existing appinfo gains one more step rather than being replaced.
 */
public void annotate(SchemaComponent c) {
Annotation annotation = c.getAnnotation();
if (annotation == null) {
	annotation = FactoryImpl.instance().createAnnotation();
	annotation.addInfo(ComponentNormalizer.createDECMAppInfo(FactoryImpl.instance()));
	c.setAnnotation(annotation);
}

appinfo appinfo = ComponentNormalizer.getDECMAppInfo(annotation);
if (appinfo == null) {
	appinfo = ComponentNormalizer.createDECMAppInfo(FactoryImpl.instance());
	annotation.addInfo(appinfo);
}

ComponentNormalizer.addPathElement(appinfo,source,new org.apache.xerces.dom.DocumentImpl());
}
}
	/**
	 * Only model group references are expanded; the empty visits leave attribute, type and element
	 * references unresolved.
	 */
	private static class ExpandModelGroupVisitor extends ReferenceVisitor {

		public ExpandModelGroupVisitor() {
			super();
	}

	public void visitAttributeRef(AttributeRef a) {
	}
	
	public void visitAttributeGroupRef(AttributeGroupRef a) {
	}
	
	public void visitDatatypeRef(DatatypeRef d) {	
	}
	
	public void visitComplexTypeRef(ComplexTypeRef ct) {
	}

	public void visitTypeRef(TypeRef t) {
	}

	public void visitElementRef(ElementRef e) {
	}

	/**
	 * Replaces the reference with a clone of the definition's group that carries the reference's
	 * own min and max occurrences, then expands the clone with a fresh visitor. Annotation runs
	 * after that inner expansion, so particles from nested references get the inner definition's
	 * step before the outer one. If resolve throws SchemaException, nothing is replaced.
	 */
	public void visitModelGroupRef(ModelGroupRef g) {
	try {
		ModelGroupDefGen target = (ModelGroupDef) g.resolve(false);
		Group newGroup = (Group) (target.getGroup()).clone();
		newGroup.setMaxOccurs(g.getMaxOccurs());
		newGroup.setMinOccurs(g.getMinOccurs());
		SchemaObject parent = g.getParent();
		if (parent instanceof Group)
			((Group)parent).replaceParticle(g, newGroup);
		else if (parent instanceof ContentModel)
			((ContentModel)parent).setParticle(newGroup);
		newGroup.accept(new ExpandModelGroupVisitor());

		if (ComponentNormalizer.addInfoAboutSchemaObjectOrigin()) {
			newGroup.accept(new GroupAnnotatingVisitor(target));
		}
	} catch (SchemaException e) {
	}
}
	
}

}
