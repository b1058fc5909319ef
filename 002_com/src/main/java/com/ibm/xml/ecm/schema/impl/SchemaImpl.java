/*
 * Models one XML Schema document: its namespace declarations, block and final defaults,
 * include/redefine/import statements and global top components, and serializes it back to a DOM
 * element. Each add or remove override updates the generated per-kind arrays through the
 * superclass and also keeps the document-order list childrenOfSchemaElt, which toXMLRepresentation
 * walks. Top components are also indexed in the topComponents collection, keyed under the target
 * namespace. primApplied and primCanceled rebuild that index when the target namespace setting
 * changes and add or drop redefined components when a redefine statement is set or cancelled.
 * Lookups search this schema's own components first, then recurse through include and redefine
 * statements, with a stack that stops include cycles.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.graph.DefaultTraverseEdgeCondition;
import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.GraphVisitor;
import com.ibm.sketch.graph.Vertex;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.util.CollectionWithDuplications;
import com.ibm.sketch.util.LocationComparator;
import com.ibm.sketch.util.TopComponentComparator;
import com.ibm.sketch.util.TopComponentIdentifier;
import com.ibm.sketch.util.URIComparator;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.BlockElement;
import com.ibm.xml.ecm.schema.CompositionStatement;
import com.ibm.xml.ecm.schema.DependencyException;
import com.ibm.xml.ecm.schema.FinalElement;
import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.IncludeStatement;
import com.ibm.xml.ecm.schema.Info;
import com.ibm.xml.ecm.schema.InvalidValueForBlockException;
import com.ibm.xml.ecm.schema.InvalidValueForFinalException;
import com.ibm.xml.ecm.schema.MalformedURIException;
import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.PropertyNotFoundException;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.NamespaceDeclarationGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.SchemaImplGen;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Stack;
import java.util.TreeSet;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Acts as a graph vertex whose edge ends are its composition statements, so DepthFirstTraversal
 * can walk included, redefined and imported schemas starting from here.
 */
public class SchemaImpl extends SchemaImplGen
		implements
		Schema,
		Vertex {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Placeholder namespace held in ftargetNamespace until a real target namespace is set;
	 * getTargetNamespace reports it as null.
	 */
	private static final String defaultTNS = "http://sketch.example/App/DefaultTargetNamespace";

	private static long instanceCreatedCount = 0L;

	/**
	 * Incremented only inside the DEBUG_MEMORY block of the constructor, so it counts nothing when
	 * that flag is off.
	 */
	private static long instancesCreatedCount = 0L;

	private static boolean DEBUG = false;

	/**
	 * Set by primApplied and cleared by primCanceled when the targetNamespace attribute is set or
	 * cancelled; while false, getTargetNamespace returns null even though ftargetNamespace holds
	 * the placeholder.
	 */
	private boolean targetNamespaceSet = false;

	private OpenCloseManagerImpl openCloseManager = (OpenCloseManagerImpl) FactoryImpl.instance().getOpenCloseManager();

	/**
	 * Built lazily by getCheckers and then reused for the life of the schema.
	 */
	private Checker[] checkers;

	/**
	 * Annotations, composition statements and top components in the order they will be written
	 * out, mirrored alongside the generated arrays; getChildrenOfSchemaElt hands out this live
	 * Vector.
	 */
	private Vector childrenOfSchemaElt = new Vector();
	/**
	 * Set by allBlock and allFinal; they make toXMLRepresentation write "#all" instead of listing
	 * each value.
	 */
	private boolean isAllBlock = false;
	private boolean isAllFinal = false;

	private URI saveAsLocation;
	/**
	 * Creation time of the instance; hashCode derives from it.
	 */
	private Date timestamp;

	/**
	 * Allows several components with the same identifier, so duplicate definitions stay visible to
	 * the duplication checker instead of being overwritten; the comparator matches a
	 * TopComponentImpl against a TopComponentIdentifier.
	 */
	private CollectionWithDuplications topComponents = new CollectionWithDuplications(new TopComponentImplAndTopComponentIdentifierComparator());

	private String encoding;

	/**
	 * Second collection scanned for duplicates by getCheckers; it is returned live by
	 * getIdentityConstraints.
	 */
	private CollectionWithDuplications IdConstraints = new CollectionWithDuplications(new IdContraintAndIdConstraintIdentifierComparator());

	//this.topComponents is the list of all the topcomponents explicitly (and globally) defined in the schema.
	//this is more precise than a traversal of the schema graph,
	//which returns all the topcomponents reachable in the graph (own, included and redefined ones)

	public static final URIImpl defaultTargetNamespace = (URIImpl) FactoryImpl.factoryForSchemaStatics().createURI();

	/**
	 * XML Schema namespace, shared by all instances and returned by getXmlSchemaRef.
	 */
	public static final URIImpl schemaNS = (URIImpl) FactoryImpl.factoryForSchemaStatics().createURI();

	/**
	 * Sentinel prefix compared by reference (==) in addNamespaceDeclaration and
	 * getExplicitPrefixes, so only declarations holding this exact String object are hidden from
	 * output and prefix lists.
	 */
	public static final String defaultPrefixForTNS = "122::???--*56%^#^^@##@657090--#$1llbgfviufjbmndfgvab-1ole2313276--85ijshhgbvFDGGVVC:::";

	static {
		// The shared URIs are created empty through the factory and given their values here, once
		// per class load.
		defaultTargetNamespace.setValue(defaultTNS);
		schemaNS.setValue("http://www.w3.org/2001/XMLSchema");
	}

	/**
	 * Set by merge on the schema that is folded into another one.
	 */
	protected boolean isMergedSchema = false;

	/**
	 * Starting from the placeholder namespace keeps ftargetNamespace non-null, which
	 * getTargetNamespaceOrDefaultTargetNamespace and setTargetNamespace depend on.
	 */
	public SchemaImpl() {
		timestamp = Calendar.getInstance().getTime();
		ftargetNamespace = defaultTargetNamespace;

		// Memory diagnostics only; nothing here changes the schema's state.
		if (SchemaObjectImpl.DEBUG_MEMORY) {
			System.out.println("Number of Schemas created since the beginning\t\t\t = " + ++instancesCreatedCount);
			System.out.println("Number od Schema Objects created since the beginning\t = " + SchemaObjectImpl.nbOfObjectsCreatedSinceTheBeginning);

			for (Enumeration e = OpenCloseManagerImpl.getInstance().getAllSchemas(); e.hasMoreElements();) {
				System.out.print(e.nextElement() + "    ");
			}
			System.out.println();

			int numberOfObjectsInMemory = 0;
			for (Enumeration e = SchemaObjectImpl.numberOfSchemaObjectImplsInMemoryPerClass.elements(); e.hasMoreElements();) {
				numberOfObjectsInMemory += ((Integer) e.nextElement()).intValue();
			}

			System.out.println("Number of Schemas in memory \t= " + SchemaObjectImpl.numberOfSchemaObjectImplsInMemoryPerClass.get(this.getClass().toString()));
			System.out.println("Number of Objects in memory \t= " + numberOfObjectsInMemory);
			// Integer percentage of objects no longer in memory; for example 40 objects in memory
			// out of 200 created gives 100 - 4000 / 200 = 80.
			System.out.println("% of object destroyed \t\t= " + (100 - (numberOfObjectsInMemory * 100) / SchemaObjectImpl.nbOfObjectsCreatedSinceTheBeginning));

		}
	}

	boolean isMergedSchema() {
		return this.isMergedSchema;
	}

	/**
	 * We put an IncludeStatement for location to make merge easier in the
	 * topComponent tree navigator and for conversion into XSD.<br>
	 * This mechanism avoid a special treatment for the merged schema in all
	 * algorithms (like <b>getTopComponent(Stack, int, String, boolean
	 * (componentType, componentName,includeIncluding) and
	 * traverse(SchemaVertex))<br>
	 *
	 * @param target
	 *            where to merge
	 * @param toMerge
	 *            what to merge
	 */
	public static void merge(Schema target, Schema toMerge) {
		// The include gets no location; it points straight at toMerge, so traversal and lookup
		// reach the merged schema through the ordinary include path, and the target's
		// addIncludeStatement override also files it in the child list.
		IncludeStatement includeSt = FactoryImpl.instance().createIncludeStatement();
		((IncludeStatementImpl) includeSt).setSchemaAfterComposition(toMerge);

		((IncludeStatementImpl) includeSt).setIsMergedLink(true);
		((SchemaImpl) toMerge).isMergedSchema = true;
		target.addIncludeStatement(includeSt);
	}

	/** implements the Visitor pattern. */
	public void accept(SchemaObjectVisitor visitor) {
		visitor.visitSchema(this);
	}

	/**
	 * Appending to the child list makes the annotation serialize at the current end of the schema
	 * element.
	 */
	public void addAnnotation(Annotation annotation) {
		super.addAnnotation(annotation);
		childrenOfSchemaElt.add(annotation);
	}

	/**
	 * A value already present is ignored, so calling addBlock(1) twice stores a single element;
	 * new elements are created through this schema's XMI document before being passed to the
	 * generated addBlock.
	 */
	public void addBlock(int value) {
		// test if already add
		if (fblock != null) {
			for (int i = 0; i < fblock.length; i++) {
				if (fblock[i].getValue() == value) {
					return;
				}
			}
		}

		BlockElement be = (BlockElement) ((IBMXMIDocument) getXMIDocument()).newInstance(FactoryImplGen.BlockElement_MOFClass);

		be.setValue(value);
		addBlock(be);
	}

	/**
	 * SchemaTags maps the keyword to an int; a negative result means the keyword is not
	 * recognised, so nothing is added and the invalid-state handler receives an
	 * InvalidValueForBlockException.
	 */
	public void addBlock(String value) {
		int tmp = SchemaTags.getBlockSubstitution(value);
		if (tmp >= 0) {
			addBlock(tmp);
		}
		else {
			getInvalidStateHandler().action(this, new SchemaException[] { new InvalidValueForBlockException(value) });
		}
	}

	/**
	 * Same duplicate guard as addBlock(int), applied to final values.
	 */
	public void addFinal(int value) {
		// test if already add
		if (ffinal != null) {
			for (int i = 0; i < ffinal.length; i++) {
				if (ffinal[i].getValue() == value) {
					return;
				}
			}
		}

		FinalElement fe = (FinalElement) ((IBMXMIDocument) getXMIDocument()).newInstance(FactoryImplGen.FinalElement_MOFClass);

		fe.setValue(value);
		addFinal(fe);
	}

	/**
	 * An unrecognised keyword adds nothing and reports InvalidValueForFinalException to the
	 * invalid-state handler.
	 */
	public void addFinal(String value) {
		int tmp = SchemaTags.getFinal(value);

		if (tmp >= 0) {
			addFinal(tmp);
		}
		else {
			getInvalidStateHandler().action(this, new SchemaException[] { new InvalidValueForFinalException(value) });
		}
	}

	/**
	 * The shared NULLVERTEX schema must stay empty, so statements added to it are dropped
	 * silently.
	 */
	public void addImportStatement(ImportStatement importStatement) {
		if (this == CompositionStatementImpl.NULLVERTEX) {
			return;
		}

		super.addImportStatement(importStatement);
		childrenOfSchemaElt.add(importStatement);
	}

	/**
	 * Skips the add when some include already has an equal location; includes without a location,
	 * such as those made by merge, never count as a match.
	 */
	public void addIncludeLocation(URI location) {
		if (fincludeStatement != null) {
			for (int i = 0; i < fincludeStatement.length; i++) {
				if ((fincludeStatement[i].getLocation() != null) && fincludeStatement[i].getLocation().equals(location)) { return; }
			}
		}

		IncludeStatement is = (IncludeStatement) ((IBMXMIDocument) getXMIDocument()).newInstance(FactoryImplGen.IncludeStatement_MOFClass);

		is.setLocation(location);
		addIncludeStatement(is);
	}

	/**
	 * Despite the parameter name this adds an include statement; it receives the same NULLVERTEX
	 * guard as the other composition adders.
	 */
	public void addIncludeStatement(IncludeStatement importStatement) {
		if (this == CompositionStatementImpl.NULLVERTEX) {
			return;
		}

		super.addIncludeStatement(importStatement);
		childrenOfSchemaElt.add(importStatement);
	}

	/**
	 * Adds the namespace declarations to a DOM element.
	 * o. o. declarations of the default target namespace are skipped. o. o. if
	 * the prefix is the empty string, set an "xmlns" attribute o. o. otherwise
	 * set an "xmlns:<prefix>" attribute
	 */
	public void addNamespaceDeclaration(Element elt) {
		// A schema without namespace declarations adds no attributes.
		if (fnamespaceDecl == null) { return; }

		for (int i = 0; i < fnamespaceDecl.length; i++) {
			String p = fnamespaceDecl[i].getPrefix();

			// Both tests compare by reference, so only the sentinel prefix object and the shared
			// placeholder URI are skipped, not equal copies of them.
			if ((p == defaultPrefixForTNS) || (fnamespaceDecl[i].getTargetNamespace() == defaultTargetNamespace)) {
				continue;
			}

			URI v = fnamespaceDecl[i].getTargetNamespace();

			// The empty prefix becomes the default namespace attribute; for example prefix "xsd"
			// bound to schemaNS produces an xmlns:xsd attribute, and declarations with a null
			// namespace produce nothing.
			if (p.equals("")) {
				if (v != null) {
					elt.setAttribute("xmlns", v.toString());
				}
			}
			else {
				if (v != null) {
					elt.setAttribute("xmlns:" + p, v.toString());
				}
			}
		}
	}

	/**
	 * Duplicate locations are ignored, as in addIncludeLocation, but this loop calls
	 * getLocation().equals directly and so expects every redefine to have a location.
	 */
	public void addRedefineLocation(URI location) {
		if (fredefineStatement != null) {
			for (int i = 0; i < fredefineStatement.length; i++) {
				if (fredefineStatement[i].getLocation().equals(location)) { return; }
			}
		}

		RedefineStatement rs = FactoryImpl.instance().createRedefineStatement();

		rs.setLocation(location);
		addRedefineStatement(rs);
	}

	/**
	 * The NULLVERTEX schema ignores redefine statements too; adding one also files it in the child
	 * list.
	 */
	public void addRedefineStatement(RedefineStatement redefineStatement) {
		if (this == CompositionStatementImpl.NULLVERTEX) {
			return;
		}

		super.addRedefineStatement(redefineStatement);
		childrenOfSchemaElt.add(redefineStatement);
	}

	/**
	 * The new component goes to the end of both the generated array and the child list.
	 */
	public void addTopComponent(TopComponent topComponent) {
		super.addTopComponent(topComponent);

		childrenOfSchemaElt.add(topComponent);

		if (DEBUG || Debug.DEBUG) {
			System.out.println("number of TopComponents = " + ftopComponent.length);
			System.out.println(" newly added TopComponent =" + topComponent);
		}
	}

	/**
	 * Inserts at the same index in both the generated array and the child list.
	 */
	protected void addTopComponent(TopComponent root, int index) {
		addValueAt(FactoryImplGen.Schema_topComponent, root, index);
		childrenOfSchemaElt.add(index, root);
	}

	/**
	 * A negative childrenIndex appends to the child list; insertBefore passes -1 when the anchor
	 * is not in that list.
	 */
	protected void addTopComponent(TopComponent root, int index, int childrenIndex) {
		addValueAt(FactoryImplGen.Schema_topComponent, root, index);
		if (childrenIndex < 0) {
			childrenIndex = childrenOfSchemaElt.size();
		}
		childrenOfSchemaElt.add(childrenIndex, root);
	}

	/**
	 * Adds each block value through addBlock, so values already present are not duplicated, then
	 * marks the schema so output uses "#all".
	 */
	public void allBlock() {
		addBlock(2);
		addBlock(1);
		addBlock(0);
		addBlock(10);
		isAllBlock = true;
	}

	/**
	 * Same as allBlock, for the three final values.
	 */
	public void allFinal() {
		addFinal(2);
		addFinal(1);
		addFinal(0);
		isAllFinal = true;
	}

	/**
	 * Called when an attribute setting is applied; the superclass updates its state first, then
	 * primApplied reacts to target-namespace and redefine changes.
	 */
	public void applied(MOFAttributeSetting mas) {
		super.applied(mas);
		primApplied(mas);
	}

	public void applied(MOFAttributeSetting mas, int pos, MOFAttributeSetting oldmas) {
		super.applied(mas, pos, oldmas);
		primApplied(mas);
	}

	/**
	 * Called when a setting is cancelled; primCanceled undoes what primApplied did for the same
	 * settings.
	 */
	public void canceled(MOFAttributeSetting mas) {
		super.canceled(mas);
		primCanceled(mas);
	}

	public void canceled(MOFAttributeSetting mas, int pos) {
		super.canceled(mas, pos);
		primCanceled(mas);
	}

	/** deletes the first import statement for the namespace ns (null for no namespace) */
	public void deleteImportLocation(URI ns) {

		// Only the first matching import is removed; ns == null matches an import with no explicit
		// namespace, and the removeImportStatement override also drops it from the child list.
		if (fimportStatement == null) { return; }

		Vector v = new Vector();

		for (int i = 0; i < fimportStatement.length; i++) {
			if (((ns == null) && (fimportStatement[i].getExplicitTargetNamespace() == null)) || ((ns != null) && ns.equals(fimportStatement[i].getExplicitTargetNamespace()))) {
				removeImportStatement(fimportStatement[i]);
				return;
			}
		}
	}

	/**
	 * Identity equality; since equal objects are the same instance, the timestamp-based hashCode
	 * stays consistent with it.
	 */
	public boolean equals(Object obj) {
		return this == obj;
	}

	/** null if none. */
	public int[] getBlockList() {
		// Returns the stored block values in insertion order as a fresh int array.
		int[] res = null;

		if (fblock != null) {
			res = new int[fblock.length];
			for (int i = 0; i < fblock.length; i++) {
				res[i] = fblock[i].getValue();
			}
		}

		return res;
	}

	/**
	 * One checker looks for duplicate top components, the other for duplicate identity
	 * constraints; both are bound to the live collections, so later additions are seen when they
	 * run.
	 */
	public Checker[] getCheckers() {
		if (checkers == null) {
			checkers = new Checker[2];
			checkers[0] = new VeryFastDuplication_Checker(this, topComponents);

			checkers[1] = new VeryFastDuplication_Checker(this, IdConstraints);
		}

		return checkers;
	}

	/** implements the Composite. */
	public SchemaObject[] getChildren() {
		// Returns a snapshot array; changing it does not affect the schema.
		return (SchemaObject[]) childrenOfSchemaElt.toArray(new SchemaObject[childrenOfSchemaElt.size()]);
	}

	/**
	 * Mutating this Vector changes serialization order without touching the generated arrays.
	 */
	public Vector getChildrenOfSchemaElt() {
		return childrenOfSchemaElt;
	}

	public CollectionWithDuplications getCollectionOfExplicitlyDefinedTopComponents() {
		return topComponents;
	}

	/**
	 * Never null: includes come first, then redefines, then imports; for example 2 includes, 1
	 * redefine and 3 imports give length 6, with the redefine at index 2 and the imports at 3 to
	 * 5.
	 */
	public CompositionStatement[] getCompositionStatement() {
		int icl = 0;
		int icp = 0;
		int rdl = 0;

		if (fincludeStatement != null) {
			icl = fincludeStatement.length;
		}

		if (fimportStatement != null) {
			icp = fimportStatement.length;
		}

		if (fredefineStatement != null) {
			rdl = fredefineStatement.length;
		}

		CompositionStatement[] res = new CompositionStatement[icl + icp + rdl];

		if (icl > 0) {
			System.arraycopy(fincludeStatement, 0, res, 0, fincludeStatement.length);
		}

		if (rdl > 0) {
			System.arraycopy(fredefineStatement, 0, res, icl, fredefineStatement.length);
		}

		if (icp > 0) {
			System.arraycopy(fimportStatement, 0, res, icl + rdl, fimportStatement.length);
		}

		return res;
	}

	/** null if none */
	public static CompositionStatement[] getCompositionStatement(Schema s, URI location, URI ns, float weight) {
		Vector v = new Vector();
		// weights 1 and 2: include, 3 and 4: redefine, 5: import
		if (((weight == 1.0F) || (weight == 2.0F))) {
			IncludeStatement[] isl = s.listIncludeStatement();
			if (isl != null) {
				for (int i = 0; i < isl.length; i++) {
					URI ul = isl[i].getLocation();
					if ((ul != null) && ul.equals(location)) {
						v.add(isl[i]);
					}
				}
			}
		}
		else {
			if (((weight == 3.0F) || (weight == 4.0F))) {
				RedefineStatement[] rsl = s.listRedefineStatement();
				if (rsl != null) {
					for (int i = 0; i < rsl.length; i++) {
						URI ul = rsl[i].getLocation();
						if ((ul != null) && ul.equals(location)) {
							v.add(rsl[i]);
						}
					}
				}
			}
			else {
				if ((weight == 5.0F)) {
					ImportStatement[] isl = s.listImportStatement();

					if (isl != null) {
						for (int i = 0; i < isl.length; i++) {
							URI ul = isl[i].getLocation();
							if ((ul != null) && ul.equals(location)) {
								URI eTns = isl[i].getExplicitTargetNamespace();

								if (((eTns == null) && (ns == null)) || ((eTns != null) && eTns.equals(ns))) {
									v.add(isl[i]);
								}
							}
						}
					}
				}
			}
		}
		if (v.size() > 0) {
			CompositionStatement[] res = new CompositionStatement[v.size()];
			v.copyInto(res);
			return res;
		}
		else {
			return null;
		}
	}

	/** the include and redefine statements, which share the target namespace of this schema */
	public CompositionStatement[] getCompositionStatementWithSchemaTNS() {
		int icl = 0;
		int rdl = 0;

		if (fincludeStatement != null) {
			icl = fincludeStatement.length;
		}

		if (fredefineStatement != null) {
			rdl = fredefineStatement.length;
		}

		Vector v = null;
		CompositionStatement[] res = new CompositionStatement[icl + rdl];

		if (icl > 0) {
			System.arraycopy(fincludeStatement, 0, res, 0, fincludeStatement.length);
		}

		if (rdl > 0) {
			System.arraycopy(fredefineStatement, 0, res, icl, fredefineStatement.length);
		}

		return res;
	}

	/**
	 * Edges follow the same include, redefine, import order as getCompositionStatement;
	 * listAllTopComponent drops import edges by their weight 5.0.
	 */
	public EdgeEnd[] getEdgeEnds() {
		int icl = 0;
		int icp = 0;
		int rdl = 0;

		if (fincludeStatement != null) {
			icl = fincludeStatement.length;
		}

		if (fimportStatement != null) {
			icp = fimportStatement.length;
		}

		if (fredefineStatement != null) {
			rdl = fredefineStatement.length;
		}

		EdgeEnd[] res = new EdgeEnd[icl + icp + rdl];

		if (icl > 0) {
			System.arraycopy(fincludeStatement, 0, res, 0, fincludeStatement.length);
		}

		if (rdl > 0) {
			System.arraycopy(fredefineStatement, 0, res, icl, fredefineStatement.length);
		}

		if (icp > 0) {
			System.arraycopy(fimportStatement, 0, res, icl + rdl, fimportStatement.length);
		}

		return res;
	}

	public String getEncoding() {
		return encoding;
	}

	/**
	 * get the topComponent from the list of the topComponents explicitly
	 * defined in this schema
	 *
	 * @param redefinedOnly
	 *            if true, only a redefined topComponent is returned, otherwise
	 *            only a not redefined one
	 */
	protected TopComponent getExplicitlyDefinedTopComponent(int type, String name, boolean redefinedOnly) {
		if (name == null) { return null; }

		TopComponentImpl tci = null;

		if ((type == 1) || (type == 2)) {
			// An equivalence class for types 1 and 2 can hold components of either type, so each
			// candidate's exact type is checked and the first match is taken.
			Object[] al = topComponents.getElementsIdenticalTo(new TopComponentIdentifier(getTargetNamespace(), type, name));

			if (al != null) {
				//only the component of the searched type is returned
				for (int i = 0; i < al.length; i++) {
					TopComponentImpl candidate = (TopComponentImpl) al[i];
					if (type == candidate.getComponentType()) {
						tci = candidate;
						break;
					}
				}
			}
		}
		else {
			// Only the first identical element is examined, so a later one with the opposite
			// redefined status is never returned.
			tci = (TopComponentImpl) topComponents.getFirstElementIdenticalTo(new TopComponentIdentifier(getTargetNamespace(), type, name));
		}

		if (tci != null) {
			if (redefinedOnly) {
				if (tci.isRedefined()) { return tci; }
			}
			else {
				if (!tci.isRedefined()) { return tci; }
			}
		}
		else {
			return null;
		}

		return null;
	}

	/** null if none/default */
	public URI getExplicitNamespace(String p) {
		NamespaceDeclaration[] nsl = fnamespaceDecl;

		if (nsl == null) { return null; }

		for (int i = 0; i < nsl.length; i++) {
			if (nsl[i].getPrefix().equals(p)) {
				if (!nsl[i].getTargetNamespace().equals(defaultTargetNamespace)) { return nsl[i].getTargetNamespace(); }
				else { // it is the default target namespace
					return null;
				}
			}
		}

		return null;
	}

	/** (interface) returns all the prefixes attached to nsName (namespace) */
	public String[] getExplicitPrefixes(URI nsName) {
		NamespaceDeclaration[] nsl = fnamespaceDecl;

		if (nsl == null) { return null; }

		String[] res = null;
		Vector v = new Vector();

		for (int i = 0; i < nsl.length; i++) {
			if (nsl[i].getTargetNamespace().equals(nsName)) {
				String p = nsl[i].getPrefix();
				if (p != defaultPrefixForTNS) {
					v.add(p);
				}
			}
		}

		if (v.size() > 0) {
			res = new String[v.size()];
			v.copyInto(res);
		}

		return res;
	}

	/**
	 * Returns the stored final values in insertion order, or null when there are none.
	 */
	public int[] getFinalList() {
		int[] res = null;

		if (ffinal != null) {
			res = new int[ffinal.length];
			for (int i = 0; i < ffinal.length; i++) {
				res[i] = ffinal[i].getValue();
			}
		}

		return res;
	}

	public CollectionWithDuplications getIdentityConstraints() {
		return IdConstraints;
	}

	/**
	 * First import whose explicit namespace equals ns; ns == null selects an import with no
	 * explicit namespace, which hasAnImportStatementWithoutNS relies on.
	 */
	protected ImportStatement getImportStatement(URI ns) {

		if (fimportStatement != null) {

			for (int i = 0; i < fimportStatement.length; i++) {
				if (((ns == null) && (fimportStatement[i].getExplicitTargetNamespace() == null)) || ((ns != null) && ns.equals(fimportStatement[i].getExplicitTargetNamespace()))) { return fimportStatement[i]; }
			}
			return null;
		}
		return null;

	}

	/**
	 * get the topComponent from the included/redefined schemas
	 * (recursively)
	 */
	protected TopComponent getIncludedOrRedefinedTopComponent(Stack stackTopComponent, int type, String name, boolean redefinedOnly) {
		TopComponent ttc = null;
		CompositionStatement[] cl = getCompositionStatementWithSchemaTNS();

		if (cl != null) {
			for (int i = 0; i < cl.length; i++) {
				ttc = ((CompositionStatementImpl) cl[i]).getTopComponent(stackTopComponent, type, name, true, redefinedOnly);
				if (ttc != null) { return ttc; }
			}
		}

		return ttc;
	}

	/** returns the include with location = location otherwise, null */
	public IncludeStatement getIncludeStatement(URI location) {
		if (fincludeStatement == null) { return null; }

		Vector v = new Vector();

		for (int i = 0; i < fincludeStatement.length; i++) {
			if (location.equals(fincludeStatement[i].getLocation())) { return fincludeStatement[i]; }
		}

		return null;
	}

	public Object getObject() {
		return this;
	}

	/** returns the redefine with location = location otherwise, null */
	public RedefineStatement getRedefineStatement(URI location) {
		if (fredefineStatement == null) { return null; }

		Vector v = new Vector();

		for (int i = 0; i < fredefineStatement.length; i++) {
			if (location.equals(fredefineStatement[i].getLocation())) { return fredefineStatement[i]; }
		}

		return null;
	}

	public URI getSaveAsLocation() {
		return saveAsLocation;
	}

	public Schema getSchema() {
		return this;
	}

	/**
	 * Without an explicit tag prefix, this falls back to the first declaration bound to the XML
	 * Schema namespace and assumes one exists.
	 */
	public String getSchemaXMLNSPrefix() {
		if (ftagNamePrefix != null) {
			return ftagNamePrefix;
		}
		return getNamespaceDeclaration(getXmlSchemaRef())[0].getPrefix();
	}

	/** returns null for the default target namespace */
	public URI getTargetNamespace() {
		if (isTargetNamespaceSet()) { return super.getTargetNamespace(); }
		return null;
	}

	/**
	 * returns the namespace. If it is not set (or null)..the defaultTargetNS
	 * This method should ONLY be used as when checking identifier
	 * equivalence..., (edge of the topComponent..)
	 */
	URI getTargetNamespaceOrDefaultTargetNamespace() {
		// listLocation uses this to treat the placeholder namespace as this schema's own.
		return ftargetNamespace;//we know that this is always set
	}

	/**
	 * return the TopComponent which has this name (and type) includes the
	 * definitions present in the included schemas set
	 */
	public TopComponent getTopComponent(int type, String name) {
		return getTopComponent(type, name, true);
	}

	public TopComponent getTopComponent(int type, String name, boolean includeIncluding) {
		return getTopComponent(new Stack(), type, name, includeIncluding, false);
	}

	/**
	 * return the TopComponent which has this name (and type)
	 *
	 * @param includeIncluding
	 *            : if true, it automatically search into the included schemas
	 *            (recursively in) in case the TC is not found in this.
	 */
	TopComponent getTopComponent(int type, String name, boolean includeIncluding, boolean redefinedOnly) {
		return getTopComponent(new Stack(), type, name, includeIncluding, redefinedOnly);
	}

	/**
	 * Push and pop bracket the recursion, so the stack holds only the current include chain. For
	 * example, if A includes B and B includes A, the search of A pushes A, B pushes B, and the
	 * nested visit to A finds it on the stack and returns null.
	 */
	public TopComponent getTopComponent(Stack stackTopComponent, int type, String name, boolean includeIncluding, boolean redefinedOnly) {

		// the stack guards against cycles of includes/redefines
		if (stackTopComponent.contains(this)) { return null; }
		TopComponent tc = getExplicitlyDefinedTopComponent(type, name, redefinedOnly);

		if (tc != null) { return tc; }

		if (includeIncluding) {
			stackTopComponent.push(this);
			tc = getIncludedOrRedefinedTopComponent(stackTopComponent, type, name, redefinedOnly);
			stackTopComponent.pop();
		}

		return tc;
	}

	public URI getXmlSchemaRef() {
		return schemaNS;
	}

	/** true if some annotation has some info of the requested type */
	boolean hasAnnotation(URI packageName, int type) {
		Annotation[] al = listAnnotation();

		if (al != null) {
			for (int i = 0; i < al.length; i++) {
				if (al[i] instanceof AnnotationImpl) {
					Info[] il = ((AnnotationImpl) al[i]).getInfo(packageName, type);
					if ((il != null) && (il.length > 0)) { return true; }
				}
			}
			return false;
		}
		else {
			return false;
		}
	}

	/**
	 * Two schemas created in the same millisecond share a hash code, which equals tolerates
	 * because it uses identity.
	 */
	public int hashCode() {
		return this.timestamp.hashCode();
	}

	/**
	 * Inserts a new top component before an existing top component.
	 *
	 * @param toAdd
	 *            a top component to add.
	 * @param anchor
	 *            an existing top component.
	 * @throws PropertyNotFoundException
	 *             if <code>anchor</code> is not a top component of this
	 *             schema.
	 */
	public void insertBefore(TopComponent toAdd, TopComponent anchor) throws PropertyNotFoundException {
		// A null anchor appends toAdd; otherwise the anchor's positions in the generated array and
		// in the child list are found separately, because annotations and statements in the child
		// list shift its indexes.
		if (anchor != null) {
			/* finds the index of anchor in ftopComponents. */
			int index = -1;

			if (ftopComponent != null) {
				for (int i = 0; i < ftopComponent.length; ++ i) {
					if (anchor == ftopComponent[i]) {
						index = i;
						break;
					}
				}
			}

			// The anchor must be one of this schema's own top components; otherwise nothing is
			// inserted.
			if (index == -1) {
				throw new PropertyNotFoundException("top component", anchor, this);
			}

			/* finds the index of anchor in childrenOfSchemaElt. */
			int cindex = -1;
			for (int i = 0; i < childrenOfSchemaElt.size(); ++ i) {
				if (anchor == childrenOfSchemaElt.get(i)) {
					cindex = i;
					break;
				}
			}
			// If the anchor is absent from the child list, cindex stays -1 and the new component
			// is appended there.
			addTopComponent(toAdd, index, cindex);
		}
		else {
			addTopComponent(toAdd);
		}

		if (DEBUG || Debug.DEBUG) {
			System.out.println("number of TopComponents = " + ftopComponent.length);
			System.out.println(" newly added TopComponent =" + toAdd);
		}
	}

	public boolean isAllBlock() {
		return isAllBlock;
	}

	public boolean isAllFinal() {
		return isAllFinal;
	}

	public boolean isLocalAttributeDeclQualified() {
		return flocalAttributeDeclQualified;
	}

	public boolean isLocalElementDeclQualified() {
		return flocalElementDeclQualified;
	}

	protected boolean isTargetNamespaceSet() {
		return targetNamespaceSet;
	}

	/** returns all the global TopComponent reachable in this schema */
	public TopComponent[] listAllTopComponent(boolean all) {
		TreeSet ts;

		DefaultTraverseEdgeCondition checker;
		if (all) {
			checker = new DefaultTraverseEdgeCondition();
		}
		else {
			// do not follow import edges
			checker = new DefaultTraverseEdgeCondition() {
				public boolean traverse(Vertex vertex, EdgeEnd edge, GraphVisitor callback) {
					if (edge.getWeight() == 5.0F) { return false; }
					return true;
				}
			};
		}

		VeryFastAlreadyDefinedTopComponent_Checker.TopComponentCollector collector = new VeryFastAlreadyDefinedTopComponent_Checker.TopComponentCollector();
		(new DepthFirstTraversal(checker)).traverse(new SchemaVertex(this), collector);

		CollectionWithDuplications[] TCCollection = collector.getCollectionsOfTopComponents();

		if (TCCollection == null) { return null; }

		// Each collector collection is deduplicated first, then merged into a TreeSet, which also
		// drops entries that TopComponentComparator ranks as equal; the result is sorted, or null
		// when empty.
		ts = new TreeSet(new TopComponentComparator());

		for (int i = 0; i < TCCollection.length; i++) {
			Object[] res = TCCollection[i].getElementsWithoutDuplications();
			if (res != null) {
				for (int k = 0; k < res.length; k++) {
					ts.add(res[k]);
				}
			}
		}

		if (ts.size() > 0) { return (TopComponent[]) ts.toArray(new TopComponent[ts.size()]); }
		else { return null; }
	}

	/**
	 * returns the declared namespaces; the defaultTargetNamespace is returned
	 * as null
	 */
	public URI[] listExplicitNamespace() {
		URI[] res = null;

		NamespaceDeclaration[] nsl = listNamespaceDecl();

		if (nsl == null) { return null; }

		TreeSet ts = new TreeSet(new URIComparator());

		for (int i = 0; i < nsl.length; i++) {
			if (!defaultTargetNamespace.equals(nsl[i].getTargetNamespace())) {
				ts.add(nsl[i].getTargetNamespace());
			}
			else {
				ts.add(null);
			}
		}
		if (ts.size() > 0) { return (URI[]) ts.toArray(new URI[ts.size()]); }

		return res;
	}

	/**
	 * Prefixes come back in natural String order; prefixes bound to the placeholder namespace are
	 * left out.
	 */
	public String[] listExplicitPrefix() {
		NamespaceDeclaration[] nsl = fnamespaceDecl;

		if (nsl == null) {
			return null;
		}

		TreeSet ts = new TreeSet();

		for (int i = 0; i < nsl.length; i++) {
			if (!nsl[i].getTargetNamespace().equals(defaultTargetNamespace)) {
				ts.add(nsl[i].getPrefix());
			}
		}

		if (ts.size() > 0) {
			return (String[]) ts.toArray(new String[ts.size()]);
		}
		else {
			return null;
		}
	}

	/**
	 * lists the namespaces of the import statements
	 */
	public URI[] listImportedNamespaces() {
		TreeSet ts = new TreeSet(new URIComparator());

		for (int i = 0; (fimportStatement != null) && (i < fimportStatement.length); i++) {
			ts.add(fimportStatement[i].getExplicitTargetNamespace());
		}

		if (ts.size() > 0) { return (URI[]) ts.toArray(new URI[ts.size()]); }

		return null;
	}

	/**
	 * A foreign namespace lists import locations; this schema's own namespace lists include and
	 * redefine locations. For example, with no target namespace set, listLocation(null) matches
	 * getTargetNamespace() and takes the include branch, but with target namespace X it takes the
	 * import branch and returns the locations of imports without a namespace.
	 */
	public URI[] listLocation(URI namespace) {
		URI[] res = null;

		TreeSet ts = new TreeSet(new LocationComparator());

		if ((namespace != getTargetNamespace()) && ((namespace == null) || !namespace.equals(getTargetNamespaceOrDefaultTargetNamespace()))) {
			if (fimportStatement != null) {
				for (int i = 0; i < fimportStatement.length; i++) {
					URI ui = fimportStatement[i].getLocation();
					if ((ui != null) && (((namespace != null) && namespace.equals(fimportStatement[i].getExplicitTargetNamespace())) || ((namespace == null) && (fimportStatement[i].getExplicitTargetNamespace() == null)))) {
						ts.add(ui);
					}
				}
			}
		}
		else {
			//1. include
			if (fincludeStatement != null) {
				for (int i = 0; i < fincludeStatement.length; i++) {
					if (fincludeStatement[i].getLocation() != null) {
						ts.add(fincludeStatement[i].getLocation());
					}
				}
			}

			//2. redefine
			if (fredefineStatement != null) {
				for (int i = 0; i < fredefineStatement.length; i++) {
					if (fredefineStatement[i].getLocation() != null) {
						ts.add(fredefineStatement[i].getLocation());
					}
				}
			}
		}

		if (ts.size() > 0) {
			return (URI[]) ts.toArray(new URI[ts.size()]);
		}

		return res;
	}

	/** null if nothing; keeps only the components of the requested type */
	public TopComponent[] listTopComponent(int type, boolean includeRedefine) {
		TopComponent[] tcl = listTopComponent(includeRedefine);

		if (tcl == null) { return tcl; }

		Vector v = new Vector();

		for (int i = 0; i < tcl.length; i++) {
			if (tcl[i].getComponentType() == type) {
				v.add(tcl[i]);
			}
		}

		if (v.size() > 0) {
			return (TopComponent[]) v.toArray(new TopComponent[v.size()]);
		}

		return null;
	}

	/** unique and complete list of all the owned topComponents */
	public TopComponent[] listTopComponent(boolean includeRedefine) {
		if (!includeRedefine) { return listTopComponent(); }//not this.topComponents, because topComponents also includes redefine

		Vector v = new Vector();
		if (fredefineStatement != null) {
			for (int i = 0; i < fredefineStatement.length; i++) {
				TopComponent[] rcl = fredefineStatement[i].listRedefinedComponent();

				if (rcl != null) {
					for (int j = 0; j < rcl.length; j++) {
						v.add(rcl[j]);
					}
				}
			}
		}

		if (ftopComponent != null) {
			v.addAll(Arrays.asList(ftopComponent));
		}

		if (v.size() > 0) {
			TopComponent[] res = new TopComponent[v.size()];
			v.copyInto(res);
			return res;
		}
		else {
			return null;
		}
	}

	/**
	 * A changed target namespace must be checked and the index rebuilt, and a newly set redefine
	 * statement must be wired in; all other settings are ignored.
	 */
	private void primApplied(MOFAttributeSetting mas) {
		if (mas.getMetaObject() == FactoryImplGen.Schema_targetNamespace) {
			targetNamespaceSet = true;

			Exception e = null;

			if (ftargetNamespace != null) {
				if (ftargetNamespace.getValue() != null) {
					// isValidAbsoluteURI returns the problem as an Exception, or null when the
					// value is a valid absolute URI.
					if ((e = URIImpl.isValidAbsoluteURI(ftargetNamespace.getValue())) != null) {
						SchemaException e_ = null;
						// A value that is not a URI at all is an error; a valid URI without a
						// scheme becomes a type-1 warning unless the checker manager suppresses
						// that warning.
						if (!URIImpl.isValidURI(ftargetNamespace.getValue())) {
							e_ = new MalformedURIException(ftargetNamespace.getValue(), false);
						}
						else {
							if (!CheckerManagerImpl.getInstance().noWarning(CheckerManagerImpl.NO_WARNING_URI_OMITS_SCHEME)) {
								e_ = new MalformedURIException(ftargetNamespace.getValue(), true, e);
								e_.setSchemaExceptionType(1);
							}
						}

						if (e_ != null) {
							getInvalidStateHandler().action(this, new SchemaException[] { e_ });
						}
					}
				}
			}

			// re-index the top components under the new target namespace
			CollectionWithDuplications.EquivalenceClass[] TCs = this.topComponents.getAllEquivalenceClasses();

			// Index keys include the namespace, so each equivalence class is taken out, the index
			// is cleared and the class is re-added, which files it under the new namespace.
			if (TCs != null && TCs.length > 0) {
				topComponents.clear();
				for (int i = 0; i < TCs.length; i++) {
					topComponents.addEquivalenceClass(TCs[i]);
				}
			}

			return;
		}

		if (mas.getMetaObject() == FactoryImplGen.Schema_redefineStatement) {
			RedefineStatement rs = (RedefineStatement) (mas.getObject());

			// Each redefined component is added to the index and checked at once against existing
			// definitions; failures go to handleError while the remaining components are still
			// processed.
			rs.setParent(this);

			TopComponent[] rcl = rs.listRedefinedComponent();

			if (rcl != null) {
				for (int i = 0; i < rcl.length; i++) {
					topComponents.add(rcl[i]);
					Checker check = new VeryFastAlreadyDefinedTopComponent_Checker(this, rcl[i]);
					if (!checkerManager.check(check, true)) {
						handleError(check.getExceptions());
					}
				}
			}

			return;
		}
	}

	/**
	 * Clearing the flag makes lookups use the null namespace again, so the index is rebuilt the
	 * same way as in primApplied.
	 */
	private void primCanceled(MOFAttributeSetting mas) {
		if (mas.getMetaObject() == FactoryImplGen.Schema_targetNamespace) {
			targetNamespaceSet = false;

			CollectionWithDuplications.EquivalenceClass[] TCs = this.topComponents.getAllEquivalenceClasses();

			if (TCs != null && TCs.length > 0) {
				topComponents.clear();
				for (int i = 0; i < TCs.length; i++) {
					topComponents.addEquivalenceClass(TCs[i]);
				}
			}

			return;
		}
		if (mas.getMetaObject() == FactoryImplGen.Schema_redefineStatement) {
			RedefineStatement rs = (RedefineStatement) (mas.getObject());

			TopComponent[] rcl = rs.listRedefinedComponent();

			if (rcl != null) {
				for (int i = 0; i < rcl.length; i++) {
					// Redefined components leave the index when their redefine statement is
					// cancelled.
					topComponents.remove(rcl[i], true);
				}
			}

			return;
		}
	}

	public void removeAnnotation(Annotation x) {
		super.removeAnnotation(x);
		childrenOfSchemaElt.remove(x);
	}

	public void removeImportStatement(ImportStatement importStatement) {
		super.removeImportStatement(importStatement);
		childrenOfSchemaElt.remove(importStatement);
	}

	/**
	 * Matches are collected first and removed afterwards, because each removal changes
	 * fincludeStatement; every include with an equal location goes, and location must be non-null.
	 */
	public void removeIncludeLocation(URI location) {
		if (fincludeStatement != null) {
			Vector v = new Vector();
			for (int i = 0; i < fincludeStatement.length; i++) {
				if (location.equals(fincludeStatement[i].getLocation())) {
					v.add(fincludeStatement[i]);
				}
			}
			if (v.size() > 0) {
				for (int i = 0; i < v.size(); i++) {
					removeIncludeStatement((IncludeStatement) v.get(i));
				}
			}
		}
	}

	public void removeIncludeStatement(IncludeStatement importStatement) {
		super.removeIncludeStatement(importStatement);
		childrenOfSchemaElt.remove(importStatement);
	}

	/**
	 * Declarations earlier in the array are already removed when a later one that still has
	 * references throws DependencyException.
	 */
	public void removeNamespace(URI targetNamespace) throws DependencyException {
		NamespaceDeclaration[] ndl = getExplicitNamespaceDeclaration(targetNamespace);
		if (ndl == null) { return; }

		// Removing the XML Schema namespace or the current target namespace is refused with a
		// DependencyException naming this schema.
		if (targetNamespace.equals(getXmlSchemaRef())) {
			//the XML Schema namespace can't be removed
			throw new DependencyException(targetNamespace, new Schema[] { this });
		}

		if (targetNamespace.equals(getTargetNamespace())) {
			//the target namespace can't be removed
			throw new DependencyException(targetNamespace, new Schema[] { this });
		}

		for (int i = 0; i < ndl.length; i++) {
			if (ndl[i].hasMoreReferences()) {
				throw new DependencyException(targetNamespace, ndl[i].listReference());
			}
			removeNamespaceDecl(ndl[i]);
		}
	}

	public void removeRedefineLocation(URI location) {
		if (fredefineStatement != null) {
			Vector v = new Vector();
			for (int i = 0; i < fredefineStatement.length; i++) {
				if (location.equals(fredefineStatement[i].getLocation())) {
					v.add(fredefineStatement[i]);
				}
			}
			if (v.size() > 0) {
				for (int i = 0; i < v.size(); i++) {
					removeRedefineStatement((RedefineStatement) v.get(i));
				}
			}
		}
	}

	/**
	 * The redefined components leave the index before the statement itself is removed from the
	 * generated array and the child list.
	 */
	public void removeRedefineStatement(RedefineStatement redefineStatement) {
		TopComponent[] rcl = redefineStatement.listRedefinedComponent();

		if (rcl != null) {
			for (int i = 0; i < rcl.length; i++) {
				topComponents.remove(rcl[i], true);
			}
		}

		super.removeRedefineStatement(redefineStatement);

		childrenOfSchemaElt.remove(redefineStatement);
	}

	/**
	 * The component leaves the index, the generated array and the child list.
	 */
	public void removeTopComponent(TopComponent topComponent) {
		topComponents.remove(topComponent, true);
		super.removeTopComponent(topComponent);

		if (childrenOfSchemaElt != null) {
			childrenOfSchemaElt.remove(topComponent);
		}
	}

	/** return false if replacement can't be done */
	public boolean replacePrefix(String oldp, String newp) {
		// While no target namespace is set, newp may not take the prefix held by the placeholder
		// namespace declaration.
		if (!isTargetNamespaceSet()) {
			NamespaceDeclaration[] vND = getNamespaceDeclaration(defaultTargetNamespace);
			if ((vND != null) && newp.equals(vND[0].getPrefix())) {
				return false;
			}
		}

		//avoid prefix conflict
		NamespaceDeclarationGen ndOld = getNamespaceDeclaration(oldp);
		NamespaceDeclaration ndNew = getNamespaceDeclaration(newp);

		// Renames only when oldp is declared and newp is free; for example replacePrefix("a", "b")
		// returns false when "b" is already declared.
		if ((ndOld != null) && (ndNew == null)) {
			//set the new prefix
			ndOld.setPrefix(newp);
			return true;
		}
		return false;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * Unlike addIncludeLocation, this does not check for an existing import with the same
	 * namespace or location; the location is optional.
	 */
	public ImportStatement setImportLocation(URI ns, URI location) throws PropertyNotFoundException {
		ImportStatement is = (ImportStatement) ((IBMXMIDocument) getXMIDocument()).newInstance(FactoryImplGen.ImportStatement_MOFClass);

		is.setExplicitTargetNamespace(ns);
		if (location != null) {
			is.setLocation(location);
		}
		addImportStatement(is);
		return is;
	}

	public void setSaveAsLocation(URI saveAsLocation) {
		this.saveAsLocation = saveAsLocation;
	}

	/**
	 * Uses the empty prefix, so the new namespace becomes the default namespace when that prefix
	 * is free.
	 */
	public void setTargetNamespace(URI targetNamespace) {
		setTargetNamespace("", targetNamespace);
	}

	/**
	 * Sets the target namespace with the given prefix.<br>
	 * If the namespace is already declared, the references of the declaration
	 * of the default target namespace are moved to it and that declaration is
	 * removed.<br>
	 * Otherwise the declaration of the default target namespace is reused, or
	 * a new declaration is added.<br>
	 * If prefix is null, defaultPrefixForTNS is used.
	 */
	public void setTargetNamespace(String prefix, URI targetNamespace) {
		// ndd is the declaration of the current ftargetNamespace and is assumed to exist; the
		// branches below work only when that declaration still holds the placeholder namespace.
		NamespaceDeclaration[] ndn = getNamespaceDeclaration(targetNamespace);
		NamespaceDeclaration[] ndd = getNamespaceDeclaration(ftargetNamespace);

		if (prefix == null) {
			prefix = defaultPrefixForTNS;
		}

		if (ndn != null) {
			if (ndd[0].getTargetNamespace().equals(defaultTargetNamespace)) {
				Reference[] refl = ndd[0].listReference();
				if (refl != null) {
					for (int i = 0; i < refl.length; i++) {
						((ReferenceImpl) refl[i]).setNamespaceDecl(ndn[0]);
					}
				}
				removeNamespaceDecl(ndd[0]);
			}
		}
		else { //add the NSD
			// Reuses the placeholder declaration, renaming it to a free prefix; if the requested
			// prefix was "" and the only holder of "" is that same placeholder declaration, "" is
			// kept, because the declaration being rebound already owns it.
			if (ndd[0].getTargetNamespace().equals(defaultTargetNamespace)) {
				String p = prefix;
				//find a new prefix
				prefix = findAvailablePrefixFor(prefix);

				// the empty prefix may be kept if it is held by the default target namespace
				if (p.equals("") && !prefix.equals(p)) {
					NamespaceDeclaration nd = getNamespaceDeclaration(p);
					URI uri;

					uri = nd.getTargetNamespace();

					if ((uri != null) && uri.equals(defaultTargetNamespace)) {
						prefix = p;
					}
				}

				ndd[0].setPrefix(prefix);
				ndd[0].setTargetNamespace(targetNamespace);
			}
			else {
				// When the current target namespace is already real, a separate declaration is
				// added and the old one stays.
				addNamespaceDeclaration(prefix, targetNamespace);
			}
		}

		// The generated setter stores the new value after the declarations have been adjusted.
		super.setTargetNamespace(targetNamespace);
	}

	/**
	 * (interface) change the prefix of the tuple <xmlSchemaPrefix,
	 * XML_SCHEMA_NS>, because it is possible to conflict with an existing
	 * tuple.
	 */
	public void setXmlSchemaPrefix(String prefix) {
		NamespaceDeclaration[] ndd = null;

		//save it for an eventual switch with another tuple
		String oldSchemaPrefix = prefix;

		if (((ndd = getNamespaceDeclaration(schemaNS)) != null)) {
			prefix = findAvailablePrefixFor(prefix);
			if (!prefix.equals(oldSchemaPrefix)) {
				NamespaceDeclaration nd = getNamespaceDeclaration(oldSchemaPrefix);
				if (nd != null) {
					if (schemaNS.equals(nd.getTargetNamespace())) {
						prefix = oldSchemaPrefix;
					}
					else {
						if (defaultTargetNamespace == nd.getTargetNamespace()) {
							nd.setPrefix(prefix);
							prefix = oldSchemaPrefix;
						}
					}
				}
			}

			ndd[0].setPrefix(prefix);
		}
		else {
			// With no existing declaration, a new URI carrying the XML Schema namespace value is
			// created in this schema's XMI document and declared under the requested prefix as
			// given.
			URIImpl uri = (URIImpl) ((IBMXMIDocument) getXMIDocument()).newInstance(FactoryImplGen.URI_MOFClass);
			uri.setValue(schemaNS.getValue());
			addNamespaceDeclaration(prefix, uri);
		}

		setTagNamePrefix(prefix);
	}

	/**
	 * returns a new instance of SchemaImpl with all the properties of this
	 * instance (but the references and the children)
	 */
	public Schema softClone() {
		SchemaImpl sii = (SchemaImpl) SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Schema_MOFClass);

		//Clone all the simple properties
		sii.ftagNamePrefix = ftagNamePrefix;
		sii.fversion = this.fversion;
		sii.flocalAttributeDeclQualified = flocalAttributeDeclQualified;
		sii.flocalElementDeclQualified = flocalElementDeclQualified;
		sii.ftargetNamespace = ftargetNamespace;

		if (fblock != null) {
			for (int i = 0; i < fblock.length; i++) {
				sii.addBlock(fblock[i].getValue());
			}
		}

		if (ffinal != null) {
			for (int i = 0; i < ffinal.length; i++) {
				sii.addFinal(ffinal[i].getValue());
			}
		}

		sii.targetNamespaceSet = targetNamespaceSet;
		sii.isAllBlock = isAllBlock;
		sii.isAllFinal = isAllFinal;

		NamespaceDeclaration[] nndl = this.listNamespaceDecl();

		if (nndl != null) {
			for (int i = 0; i < nndl.length; i++) {
				sii.addNamespaceDecl((NamespaceDeclarationImpl) ((NamespaceDeclarationImpl) nndl[i]).clone());
			}
		}

		return sii;
	}

	/**
	 * Shows the target namespace only when one is explicitly set.
	 */
	public String toString() {
		return "<schema" + ((getTargetNamespace() != null) ? " targetNamespace=\"" + getTargetNamespace() + "\"" : "") + " >";
	}

	/** implements the toXMLFragment pattern. */
	public Node toXMLRepresentation(Document doc) {
		getSchemaXMLNSPrefix();

		String name = getTagNameWithPrefix("schema");
		getTagNameWithPrefix("import");
		getTagNameWithPrefix("include");

		Element elem = doc.createElement(name);

		URI targetNS = getTargetNamespace();
		if (targetNS != null) {
			elem.setAttribute("targetNamespace", targetNS.toString());
		}

		addNamespaceDeclaration(elem);

		if (flocalAttributeDeclQualified) {
			elem.setAttribute("attributeFormDefault", "qualified");
		}
		else {
			elem.setAttribute("attributeFormDefault", "unqualified");
		}

		if (flocalElementDeclQualified) {
			elem.setAttribute("elementFormDefault", "qualified");
		}
		else {
			elem.setAttribute("elementFormDefault", "unqualified");
		}

		StringBuffer sb = new StringBuffer();

		int[] fl = this.getFinalList();

		if (fl != null) {
			if (!isAllFinal) {
				for (int i = 0; i < fl.length; i++) {
					if (i != 0) {
						sb.append(" ");
					}

					sb.append(ComplexTypeSpecImpl.derivationType(fl[i]));
				}
				elem.setAttribute("finalDefault", sb.toString());
			}
			else {
				elem.setAttribute("finalDefault", "#all");
			}
		}

		int[] bl = this.getBlockList();

		sb = new StringBuffer();

		if (bl != null) {
			if (!isAllBlock) {
				for (int i = 0; i < bl.length; i++) {
					if (i != 0) {
						sb.append(" ");
					}
					sb.append(GlobalElementDeclImpl.blockType(bl[i]));
				}
				elem.setAttribute("blockDefault", sb.toString());
			}
			else {
				elem.setAttribute("blockDefault", "#all");
			}
		}

		Node n = null;
		// Children are written in childrenOfSchemaElt order; a child that yields null adds
		// nothing.
		for (int n_score = 0; (n_score < childrenOfSchemaElt.size()); ++ n_score) {
			n = toXMLRepresentation(doc, childrenOfSchemaElt.get(n_score));
			if (n != null) {
				elem.appendChild(n);
			}
		}

		return elem;
	}

	/**
	 * Builds an import element, adding the namespace and schemaLocation attributes only when they
	 * are non-null.
	 */
	private Node toXMLRepresentation(Document doc, ImportStatement is) {
		String name = getTagNameWithPrefix("import");

		getXmlSchemaRef();

		Element elem = doc.createElement(name);
		URI ns = is.getExplicitTargetNamespace();

		if (ns != null) {
			elem.setAttribute("namespace", ns.toString());
		}

		URI location = is.getLocation();
		if (location != null) {
			elem.setAttribute("schemaLocation", location.toString());
		}

		return elem;
	}

	/** implements XMLConvert pattern. */
	private Node toXMLRepresentation(Document doc, IncludeStatement i) {
		if (i instanceof IncludeStatementImpl) {
			if (((IncludeStatementImpl) i).isVirtual()) { return null; }
		}

		getSchemaXMLNSPrefix();

		String name = getTagNameWithPrefix("include");

		Element elem = doc.createElement(name);

		URI location = i.getLocation();
		if (location != null) {
			elem.setAttribute("schemaLocation", location.toString());
		}

		return elem;
	}

	/**
	 * Any SchemaObject renders itself; anything else yields null, which the caller skips.
	 */
	private Node toXMLRepresentation(Document doc, Object o) {
		if (o instanceof SchemaObject) {
			return ((SchemaObject) o).toXMLRepresentation(doc);
		}

		return null;
	}

	/**
	 * returns the string representation of the schema.
	 */
	public String unparse() {
		return toXMLString();
	}

	/**
	 * True when some import has no explicit namespace, found through getImportStatement(null).
	 */
	public boolean hasAnImportStatementWithoutNS() {
		return getImportStatement(null) != null;
	}

}
