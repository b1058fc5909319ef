/*
 * Models an anonymous XML Schema complex type: a base type (at most one reference kept by
 * setBasetype, or an inline spec), a derivation code, an explicit content model, facets and an
 * explicit attributes spec. From these and the base type chain it derives the effective content
 * type, attributes and attribute wildcard. Each derivation first checks for a cyclic type
 * hierarchy, then sets the checker manager's max cost to -1 and restores it in a finally block.
 * The computed content type is cached, and the group and attributes listener callbacks invalidate
 * that cache. Model change notifications run interactive checkers, and toXMLRepresentation writes
 * the spec as a DOM complexType element.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.util.AttributeDeclComparator;
import com.ibm.sketch.util.DuplicationFinder;
import com.ibm.sketch.viewandvisitor.ReferenceResolverVisitor;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xml.ecm.schema.AnonymousTypeNotAcceptedAsBasetypeException;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.BasetypeRequiredException;
import com.ibm.xml.ecm.schema.CircularDefinitionException;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.ContentModelWithElements;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.CyclicTypeHierarchyException;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.EmptyContentModel;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.MissingSubComponentException;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.MultipleInheritanceForbiddenException;
import com.ibm.xml.ecm.schema.NotImplementedYetException;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.Wildcard;
import com.ibm.xml.ecm.schema.WildcardIntersectionNotExpressibleException;
import com.ibm.xml.ecm.schema.WildcardUnionNotExpressibleException;
import com.ibm.xml.ecm.schema.gen.impl.ComplexTypeSpecImplGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.Arrays;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ComplexTypeSpecImpl extends ComplexTypeSpecImplGen implements ComplexTypeSpec, GroupListener, AttributesListener{
	/**
	 * Dirty flags, one per derived result; the added/removed/wasSet listener callbacks set them
	 * back to true whenever a group, attribute or wildcard they depend on changes.
	 */
	private boolean mustRecomputeCandidateContentType = true;
	private boolean mustRecomputeCandidateAttributes = true;
	private boolean mustRecomputeCandidateAttributeWildcard =true;
	
	/**
	 * Cached derived results; candidateContentType is returned as is while
	 * mustRecomputeCandidateContentType is false.
	 */
	private ContentType candidateContentType;
	private AttributeWildcard candidateAttributeWildcard;
	private AttributeDecl[] candidateAttributes;
	
	/**
	 * fexplicitContentType_CA starts at -1, which differs from every code that
	 * setExplicitContentType handles, so the first call of any kind takes the "changed" branches.
	 */
	public ComplexTypeSpecImpl() {
		super();
		ftype=1;
		fexplicitContentType_CA = -1;
	}
	 
	public void accept(SchemaObjectVisitor v) {
		v.visitComplexTypeSpec(this);
	}
	
	/**
	 * The two-argument add/remove callbacks required by the listener interfaces do nothing here;
	 * cache invalidation happens in the added/removed callbacks instead.
	 */
	public void add(AttributeGroupRef a, AttributesSpec i) {
		
	}
		public void add(LocalAttributeDecl a, AttributesSpec i) {
		
	}
		public void add(AttributeRef a, AttributesSpec i) {
		
	}
		/**
		 * The group ref is stored first, through getSpec, which creates the attributes spec if
		 * needed. Only then is the ref resolved so its attributes can be checked against the base
		 * type's attributes for more than one ID-derived attribute. Resolution or schema errors
		 * are printed only when Debug.DEBUG is on, so the ref stays added even when the check
		 * cannot run.
		 */
		public void add(AttributeGroupRef a) {
		getSpec().addAttrGroupRef(a);
		try {
			AttributeGroupDef agd = (AttributeGroupDef) a.resolve(false);
			AttributesSpec as = agd.getAttributesSpec();
			
			// The cast assumes the resolved group's spec is an AttributesSpecImpl.
			AttributeDecl[] attrGroupAttDecl = ((AttributesSpecImpl)as).getEffectiveAttributeDecls();
			AttributeDecl[] localAttDecl = getBasetypeEffectiveAttributes();
			handleErrorInInteractiveMode(new MultipleAttributesDerivedFromID_Checker(getTopComponentAncestor(), attrGroupAttDecl, localAttDecl)); 
			
		} catch (ReferenceResolutionException e) {
			if (Debug.DEBUG) {
				e.printStackTrace(System.err);	
			}
		} catch (SchemaException e) {
			if(Debug.DEBUG) {
				e.printStackTrace(System.err);	
			}
		}
	}
	public void add(Particle p, Group gr) {
		
	}
	/**
	 * A null ref is still passed to the spec; the ID check is skipped when there is no ref or when
	 * it has no effective declaration.
	 */
	public void add(AttributeRef a) {
		getSpec().addAttributeRef(a);
		AttributeDecl las = null;
		try {
			las = a == null ? null : a.getEffectiveAttributeDecl();
			if (las != null) {
				handleErrorInInteractiveMode(new MultipleAttributesDerivedFromID_Checker(getTopComponentAncestor(), las, getBasetypeEffectiveAttributes())); 
			}
		} catch (ReferenceResolutionException e) {
			if (Debug.DEBUG) {
				e.printStackTrace(System.err);	
			}
		} catch (SchemaException e) {
			if(Debug.DEBUG) {
				e.printStackTrace(System.err);	
			}
		}
	}
	
	/**
	 * Same pattern as the other add methods: store first, then run the ID-derivation check against
	 * the base type's effective attributes, and swallow failures unless debugging.
	 */
	public void add(LocalAttributeDecl a) {		
		getSpec().addAttributeDecl(a);
		try {
			if (a != null) {
				handleErrorInInteractiveMode(new MultipleAttributesDerivedFromID_Checker(getTopComponentAncestor(), a, getBasetypeEffectiveAttributes())); 
			}
		} catch (ReferenceResolutionException e) {
			if (Debug.DEBUG) {
				e.printStackTrace(System.err);	
			}
		} catch (SchemaException e) {
			if(Debug.DEBUG) {
				e.printStackTrace(System.err);	
			}
		}
	}
	
	/**
	 * A group ref can bring its own wildcard, so both the attribute and the wildcard results are
	 * invalidated, while a single attribute only invalidates the attributes.
	 */
	public void added(AttributeGroupRef a, AttributesSpec i) {
		mustRecomputeCandidateAttributes = true;  
		mustRecomputeCandidateAttributeWildcard = true;
	}
	 public void added(LocalAttributeDecl a, AttributesSpec i) {
		 mustRecomputeCandidateAttributes = true;	
	}
	public void added(AttributeRef a, AttributesSpec i) {
		mustRecomputeCandidateAttributes = true;
	}
	/**
	 * Any particle change in a watched group invalidates the cached effective content type.
	 */
	public void added(Particle p, Group group){
		mustRecomputeCandidateContentType = true;
	}
	
	
	
	
	/**
	 * Adds derivation code 2 (list) to a set of blocked derivation methods. For example null gives
	 * {2}, {0} gives {0,2}, and {0,2} is returned unchanged as the same array.
	 */
	private int[] addListDerivationMethod(final int[] sortedDerivation) {
		//the given array is either null or already sorted
		if (sortedDerivation == null) {
			return new int[]{2};
		} else if (Arrays.binarySearch(sortedDerivation,2) >=0) {
			// The binary search above is only meaningful because the caller sorts the array first.
			return sortedDerivation;
		} else {
			// The new array is one slot longer; 2 goes into the last slot after the copied values.
			final int[] returnValue = new int[sortedDerivation.length + 1];
			System.arraycopy(sortedDerivation,0,returnValue,0,sortedDerivation.length);
			returnValue[sortedDerivation.length] = 2;
			return returnValue;
		}
		
	}
	
	/**
	 * Extension (1) always allows attributes. Restriction (0) allows them only with no base type
	 * or with a complex base type. Every other code, for example 2 or the initial -1, gives false.
	 */
	public boolean allowAttributes() throws ReferenceResolutionException {
		if (fderivationType ==1)  
			return true;
		else if (fderivationType==0) {
			if (getBasetype() == null) 
				return true;
			else {
				if  (getBasetype().resolveToType().isComplexType())
					return true;			
				return false;
			}
		}
		
		return false;
	}
	public boolean allowContentModel(ContentModel i) throws SchemaException {
		throw new NotImplementedYetException();
	}
	
	/**
	 * Returns null with no base type. A simple base type answers directly. A complex base type
	 * answers only when its effective content type has code 2, in which case that content type is
	 * treated as a SimpleType.
	 */
	public int[] allowedFacets() throws SchemaException {
		if (getBasetype() == null) return null;
		Type t = getBasetype().resolveToType();
		if (t.isSimpleType()) {
			return ((SimpleType)t).allowedFacets();		
		} else {
			ContentType ct = ((ComplexType)t).getEffectiveContentType();
			// A complex base type with any other content type code falls through to the null at
			// the end.
			if ((ct.getContentType()) == 2)
				return ((SimpleType)ct).allowedFacets();			
		}
		return null;
	}
	
	/**
	 * The superclass records the new value before primApplied runs, so the checkers that
	 * primApplied triggers see the updated model.
	 */
	public void applied(MOFAttributeSetting s) {
		super.applied(s);
		primApplied(s);
	}
	
	public void applied(
		MOFAttributeSetting s,
		int index,
		MOFAttributeSetting in) {
		super.applied(s, index, in);
		primApplied(s);
	}
	
	/**
	 * The order is the reverse of applied: listener removal in primCanceled runs before the
	 * superclass handles the cancellation.
	 */
	public void canceled(MOFAttributeSetting s) {
		primCanceled(s);
		super.canceled(s);
	}
	
	public void canceled(MOFAttributeSetting s, int index) {
		primCanceled(s);
		super.canceled(s, index);
	}
	
	private boolean checkRefinement(Vector notRefinedElts) {
		return true;
	}
	
	private boolean checkRefinementElementConsistency(ElementRef er, Vector namesOfDeclOfCurrentPath) {
		return true;
	}
	
	private boolean checkRefinementElementConsistency(LocalElementDecl led, Vector namesOfDeclOfCurrentPath) {
		return true;
	}
	
	private boolean checkRefinementElementConsistency(Group gr, Vector namesOfDeclOfCurrentPath) {
		return true;
	}
	
	private boolean checkRefinementElementConsistency(ModelGroupRef a, Vector namesOfDeclOfCurrentPath) {
		return true;
	}
	
	private boolean checkRefinementElementConsistency(Particle particle, Vector namesOfDeclOfCurrentPath) {
		return true;
	}
	
	 /**
	  * Resolves the references of the source model with a ReferenceResolverVisitor, then clones
	  * it. It sets target namespaces on the clone's particle from the source's schema, and wraps a
	  * lone non-group particle of an element-only or mixed model in a new group. Example: an
	  * element-only model whose particle is a single element e comes back as a model whose
	  * particle is a group holding e. A null model gives null.
	  */
	 static ContentModel copy(ContentModel c) { 
			if (c == null) return null;
			
			// Resolution runs on the source before cloning, so the clone starts from resolved
			// references.
			ReferenceResolverVisitor visitor = new ReferenceResolverVisitor();
			visitor.visitContentModel(c);
	
			//		copy the content model
			ContentModel ret = (ContentModel) (((ContentModelImpl)c).clone());
			
			// A clone that is the same object as its source would let the normalisation below
			// change the caller's model, so it is rejected.
			if (ret == c) throw new RuntimeException(" Implementation error");
		
			//	 normalise the added particle
			Group gr =null;
		
		
			// The particle of the clone, not of the source, is normalised and wrapped.
			Particle p = ret.getParticle();
			if (Debug.DEBUG) {
				System.out.println("in copyAndNormalizeExplicitContentModel()");
				System.out.println("ret==contentModel : "+(ret==c)); 
				System.out.println("ret.getParticle()==contentModel.getParticle() "+(ret.getParticle()==c.getParticle())); 
				System.out.println("ret.getParticle() = "+ret.getParticle());
				System.out.println("contentModel.getParticle()  = "+c.getParticle());		  		
			}
			// The namespace step is skipped when there is no particle or when the source model has
			// no schema.
			if (p == null) {
		//		nothing to normalise
		} else {
			Schema schema = c.getSchema();
				if (schema!=null)	setTargetNamespace(p,schema);
			}
			
			//wrap a lone particle of an element only or mixed content model into a group
			if (ret.isElementOnlyContentModel() && p!=null && !p.isGroup() && !p.isModelGroupRef()){
				// An element-only wrapper is a new group with default occurrence and compositor.
				gr = (Group)((XMIDocumentImpl)ret.getXMIDocument()).newInstance(FactoryImplGen.Group_MOFClass);	
				ret.setParticle(gr);
				gr.addParticle(p);
	
			} else if (ret.isMixedContentModel() && p!=null && !p.isGroup() && !p.isModelGroupRef()) {
				// A mixed wrapper group gets minOccurs 0, maxOccurs unbounded and compositor 1. A
				// DatatypeFormatException from these setters is turned into a RuntimeException.
				try {		
					gr = (Group)((XMIDocumentImpl)ret.getXMIDocument()).newInstance(FactoryImplGen.Group_MOFClass);
				gr.setMaxOccurs(OccursImpl.UNBOUNDED);
				gr.setMinOccurs("0");
				gr.setCompositor(1);
				
				} catch (DatatypeFormatException e) {
					e.printStackTrace();
					throw new RuntimeException("Unexcepted error : "+e.getMessage());
				}
				
				
				ret.setParticle(gr);
				gr.addParticle(p);		
			}
			return ret;
	  }
	
	/**
	 * Clones a single particle and, when the source belongs to a schema, applies that schema's
	 * target namespace rules to the clone.
	 */
	private static Particle copy(Particle particle) {
		Particle ret = (Particle)particle.clone();
		Schema schema = particle.getSchema();
		if (schema!=null) ComplexTypeSpecImpl.setTargetNamespace(ret,schema);
		return ret;
	}
	 /**
	  * Works on a copy so that normalisation and annotation never change the stored fcontentModel.
	  * Returns null when no explicit content model exists.
	  */
	 private ContentModel copyAndNormalizeExplicitContentModel() {
		if (fcontentModel == null) return null;
		ContentModel ret = copy(fcontentModel);
			
		SchemaObject p1 = ret.getParticle();
	
		//annotate the group created
		if (ComponentNormalizer.addInfoAboutSchemaObjectOrigin()) {
			// Annotation happens only when ComponentNormalizer asks for origin info and both a
			// root particle and an enclosing top component exist.
			TopComponent tc = this.getTopComponentAncestor();
			if (p1 != null && tc != null) p1.accept(new ComponentNormalizer.GroupAnnotatingVisitor(tc));		
		}
		return ret;
	}
	/**
	 * Maps the derivation codes held in fderivationType to their schema keywords; any other code,
	 * including -1, gives null.
	 */
	public static String derivationType(int c) {
		switch (c) {
			case 0 : return "restriction";
			case 1 : return "extension";
			case 2 : return "list";
			default: return null;
		}
	}
	
	public LocalAttributeDecl getAttributeDecl(String a) {
		return getSpec().getAttributeDecl(a);
	}
	public AttributeGroupRef getAttributeGroupRef(URI tnsURI,String ncname) {
		return getSpec().getAttributeGroupRef(tnsURI, ncname);
	}
	public AttributeRef getAttributeRef(URI a, String b) {
		return getSpec().getAttributeRef(a,b);
	}
	/**
	 * Only the first used type reference counts as the base type; an inline DatatypeSpec held in
	 * fusedtypeSpec is reached through getDatatypeSpecToRestrict instead.
	 */
	public TypeInfo getBasetype(){
		if (fusedtypeRef != null && fusedtypeRef.length >0 ) return fusedtypeRef[0];
		return null;
	}
	/*
	 * This method returns the effective attributes of the basetype if the basetype is a complexType.
	 * If the basetype is a simpleType then null is returned, since a simple type cannot specify attributes.
	 * If the basetype is the enclosing type itself or derived from it, the unchecked computation is used
	 * so that the cyclic check is not run again and again.
	 */
	public AttributeDecl[] getBasetypeEffectiveAttributes()throws SchemaException {
		// With no base type there is nothing to inherit and null is returned before any resolution
		// is tried.
		if (getBasetype() == null) return null;
		Type t = getBasetype().resolveToType();
		TopComponent tc = getTopComponentAncestor();
		if(t.isSimpleType()) return null;
			// case of redefinition 
		else if (t.equals(tc) || ( tc instanceof Type &&  t.isDerivedFrom((Type)tc))) {
			// Both branches end in a ComplexTypeSpecImpl so that the unchecked computation can be
			// called; any other complex type representation raises a RuntimeException.
			if (t instanceof ComplexTypeSpecImpl)
				return ((ComplexTypeSpecImpl)t).getEffectiveAttributesWithoutErrorChecking();
			else if (t instanceof ComplexTypeDef)
				return ((ComplexTypeSpecImpl)((ComplexTypeDef)t).getComplexTypeSpec()).getEffectiveAttributesWithoutErrorChecking();
			else throw new RuntimeException("Fatal Application Error in getBasetypeEffectiveAttributes()");
		} else //standard case
			return ((ComplexType)t).getEffectiveAttributes();
		
	}
	/**
	 * Same structure as getBasetypeEffectiveAttributes, applied to the wildcard. The checked path
	 * used in the standard case can throw InvalidStateException when the base type's state is not
	 * valid.
	 */
	public AttributeWildcard getBasetypeEffectiveAttributeWildcard() throws SchemaException{
		if (getBasetype() == null) return null;
		Type t = getBasetype().resolveToType();
		TopComponent tc = getTopComponentAncestor();
		if(t.isSimpleType()) return null;
			// case of redefinition 
		else if (t.equals(tc) || ( tc instanceof Type &&  t.isDerivedFrom((Type)tc))) {
			if (t instanceof ComplexTypeSpecImpl)
				return ((ComplexTypeSpecImpl)t).getEffectiveAttributeWildcardWithoutChecking();
			else if (t instanceof ComplexTypeDef)
				return ((ComplexTypeSpecImpl)((ComplexTypeDef)t).getComplexTypeSpec()).getEffectiveAttributeWildcardWithoutChecking();
			else throw new RuntimeException("Fatal Application Error in getBasetypeEffectiveAttributeWildcard()");
		} else //standard case
			return ((ComplexType)t).getEffectiveAttributeWildcard();
	}
	/**
	 * Unlike the attribute variants, a simple base type is not dropped: the simple type itself is
	 * returned as the base content type.
	 */
	public ContentType getBasetypeEffectiveContentType() throws SchemaException{
		if (getBasetype() == null) return null;
		Type t = getBasetype().resolveToType();
		TopComponent tc = getTopComponentAncestor();
		ContentType r = null ;
		// A simple base type acts as its own content type, which lets getFacet and the facet
		// checkers read inherited facets from it.
		if(t.isSimpleType()) r= (SimpleType)t;
			// case of redefinition 
		else if (t.equals(tc) || ( tc instanceof Type &&  t.isDerivedFrom((Type)tc))) {
			if (t instanceof ComplexTypeSpecImpl)
				r = ((ComplexTypeSpecImpl)t).getEffectiveContentTypeWithoutErrorChecking();
			else if (t instanceof ComplexTypeDef)
				r = ((ComplexTypeSpecImpl)((ComplexTypeDef)t).getComplexTypeSpec()).getEffectiveContentTypeWithoutErrorChecking();
			else throw new RuntimeException("Fatal Application Error in getBasetypeEffectiveContentType()");
		} else //standard case
			r =  ((ComplexType)t).getEffectiveContentType();
	  	
	  	return	r;						
	}
	public int[] getBlockList() {	
			return null;
	}
	
	/**
	 * Starts from the superclass checkers, then adds the type-level checkers. The facet
	 * compatibility checker is added only when local facets exist and the base content type can be
	 * computed; a SchemaException there drops that checker silently. A new array is returned.
	 */
	public Checker[] getCheckers() {		
		Checker[] ret_CA = super.getCheckers();
		
		Vector ret = new Vector();
		if (ret_CA!= null) ret.addAll(Arrays.asList(ret_CA));
		
		ret.add(new ComplexTypeDerivationMethod_Checker(this));
		ret.add(new ContentTypeCompatibleWithBasetype_Checker(this)); 
		ret.add(new AttributeWildcardCompatibleWithBasetype_Checker(this));
		ret.add(new AttributesCompatibleWithBasetype_Checker(this));
		ret.add(new FacetRequired_Checker(this));
		ret.add(new NotationValueMatchesANotationDecl_Checker(this));
		
		// getBasetypeEffectiveContentType may throw, which is why only this checker is inside the
		// try.
		try {
			if (ffacet !=null && ffacet.length > 0)
				ret.add(new FacetCompatibleWithAlreadyDefinedFacet_Checker(this, ffacet, getBasetypeEffectiveContentType()));
		}catch(SchemaException e) {
			if (Debug.DEBUG) {
				e.printStackTrace(System.err);
			}
		}
		Checker[] ret_CA2 = new Checker[ret.size()];
		ret.copyInto(ret_CA2);
		return ret_CA2;
	}
	/*
	 * This method is called when computing the effective attributes. It returns the effective wildcard
	 * of the explicit attributes spec.
	 */
	public AttributeWildcard getCompleteAttributeWildcard() throws CircularDefinitionException, MissingSubComponentException, WildcardIntersectionNotExpressibleException {
		// Creates an empty attributes spec on demand so that getEffectiveWildcard always has a
		// spec to work on.
		if (fexplicitAttributesSpec == null) {		
			setExplicitAttributesSpec((AttributesSpec) ((XMIDocumentImpl) getXMIDocument()).newInstance(FactoryImplGen.AttributesSpec_MOFClass));
		}	
		return fexplicitAttributesSpec.getEffectiveWildcard();
	}
	
	/**
	 * Returns the first inline used type spec, cast to DatatypeSpec, or null when there is none.
	 */
	public DatatypeSpec getDatatypeSpecToRestrict() {
		if (fusedtypeSpec != null && fusedtypeSpec.length >0 ) return (DatatypeSpec) fusedtypeSpec[0];
		return null;
	}
	
	/**
	 * Checked entry point: the unchecked computation runs only when getState reports a valid
	 * state; otherwise an InvalidStateException carrying that state is thrown.
	 */
	public AttributeDecl[] getEffectiveAttributes() throws SchemaException {
		State s = getState();
		if (!s.isValid()) {
			throw new InvalidStateException(this, s);
		} else {
			return getEffectiveAttributesWithoutErrorChecking();	
		}
	}
	/* Returns the effective attributes of this complex type. If the type hierarchy of this type
	 * is cyclic, null is returned so that the computation does not loop.
	 */
	
	public AttributeDecl[] getEffectiveAttributesWithoutErrorChecking()throws CircularDefinitionException, MissingSubComponentException {
		// A cyclic hierarchy gives null at once, which stops the recursion into base types below
		// from looping. The named type is checked when one exists, since that is where the
		// hierarchy is declared.
		if (ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy((this.getNamedType()==null ? this :this.getNamedType()))!=null) return null;
		// The previous max cost is saved and restored in finally, so callers see it unchanged even
		// when an exception escapes.
		CheckerManagerImpl instance = CheckerManagerImpl.getInstance();
		
		int maxCost=instance.getMaxCost();
		
		try{
			instance.setMaxCost(-1);
			
		
			Vector ret = new Vector();
		//		 step 1. add the declarations from attributes
			if (fexplicitAttributesSpec == null) {		
				setExplicitAttributesSpec((AttributesSpec) ((XMIDocumentImpl) getXMIDocument()).newInstance(FactoryImplGen.AttributesSpec_MOFClass));
			}	
		
			// Local declarations go in first, so in the merge below they take precedence over base
			// declarations that compare equal.
			AttributeDecl[] addsFromAttributes = fexplicitAttributesSpec.getAllEffectiveAttributeDecls(true);
			if (addsFromAttributes!= null) {
				for (int i = 0; i < addsFromAttributes.length; i++) {
					ret.add(addsFromAttributes[i]);
				}
			}
			//		step 2. add the declarations from basetypes
			try{
				
				if (getBasetype() != null) {
					
					Type t = getBasetype().resolveToType();
					if (t.isComplexType()) {
						/* 
						 * We have to add attributes declaration if there are no equivalent attribute declaration previously in the vector.
						 * So first we copy the candidate attributes declarations in an array, sort it and then we reuse the DuplicationFinder.getObjectsEqualToInAnOrderedArray.
						 */
						Object[] ret_Array = ret.toArray();
						
						// Recurses into the base type's own unchecked computation. The cast
						// assumes a complex base type is a ComplexTypeDef whose spec is a
						// ComplexTypeSpecImpl.
						AttributeDecl[] baseAttDecls = ((ComplexTypeSpecImpl)(((ComplexTypeDef) t).getComplexTypeSpec())).getEffectiveAttributesWithoutErrorChecking();
						
						if (baseAttDecls!= null) {
							AttributeDecl attDecl;
								Object[] existingObjects;
								AttributeDeclComparator comparer = new AttributeDeclComparator();
								// Only a snapshot of the local declarations is sorted, and that
								// sorted snapshot is what DuplicationFinder searches. Base
								// declarations added to ret later are not in the snapshot.
								Arrays.sort(ret_Array, comparer);
							for (int i = 0; i < baseAttDecls.length; i++) {
								
								attDecl = baseAttDecls[i];
							 	// Example: local {a} and base {a, b} give [a (local), b (base)],
							 	// because the base a finds an equal entry in the snapshot and is
							 	// skipped.
							 	existingObjects = DuplicationFinder.getObjectsEqualToInAnOrderedArray (ret_Array, attDecl, comparer);
								 if( existingObjects == null) {
										ret.add(attDecl);
									}
							}
						}
					}
				}
			} catch (ReferenceResolutionException e) {
				if (Debug.DEBUG) e.printStackTrace(System.err);
			
			}
		
			// An empty result is returned as null, not as an empty array.
			AttributeDecl[] ret_CA = null;
			if (ret.size() > 0) {
				ret_CA = new AttributeDecl[ret.size()];
				ret.copyInto(ret_CA);
			
			}
			
			return ret_CA;
			
			
		
		
		}finally{
			instance.setMaxCost(maxCost);
		}
	}
	
	/**
	 * Checked wrapper over getEffectiveAttributeWildcardWithoutChecking; an invalid state raises
	 * InvalidStateException.
	 */
	public AttributeWildcard getEffectiveAttributeWildcard() throws SchemaException {
		State s = getState();
		if (!s.isValid())	throw new InvalidStateException(this, s);
	
		else 
			return getEffectiveAttributeWildcardWithoutChecking();
	}
	
	/**
	 * For restriction (0) the result is only the explicit spec's effective wildcard. For any other
	 * derivation code it is the union of the explicit wildcard and the base type's wildcard, and
	 * when one of the two is null the other is returned. A cyclic hierarchy gives null.
	 */
	public AttributeWildcard getEffectiveAttributeWildcardWithoutChecking() throws CircularDefinitionException, MissingSubComponentException,
			WildcardIntersectionNotExpressibleException, WildcardUnionNotExpressibleException {
		if (ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy((this.getNamedType()==null ? this :this.getNamedType()))!=null) return null;
		CheckerManagerImpl instance = CheckerManagerImpl.getInstance();
		int maxCost=instance.getMaxCost();
		try{
			instance.setMaxCost(-1);
			
		// The return inside the try still runs the finally that restores the max cost.
		if(getDerivationType() == 0) 
			return  getCompleteAttributeWildcard(); // simple and correct
		
		AttributeWildcard baseAW = null;
		if (getBasetype() != null) {
			
			try {
				Type t = getBasetype().resolveToType();
				// t may be a type of the derivation in construction
				if (t.isComplexType())
					baseAW = ((ComplexTypeSpecImpl)((ComplexTypeDef)t).getComplexTypeSpec()).getEffectiveAttributeWildcardWithoutChecking();
				
			} catch (ReferenceResolutionException e) {
				if (Debug.DEBUG)
					e.printStackTrace(System.err);
			} 
			
		}
		
			// This may create an empty explicit attributes spec as a side effect.
			AttributeWildcard thisAW = getCompleteAttributeWildcard();
			
			if (baseAW == null)
				return thisAW;
			if (thisAW == null)
				return baseAW;
			
			// The union wildcard is a new object. It takes annotation and processContents from the
			// local wildcard (-1 means processContents is unset), and its target namespace comes
			// from the enclosing top component.
			AttributeWildcardImpl aw = (AttributeWildcardImpl) (((XMIDocumentImpl) getXMIDocument()).newInstance(FactoryImplGen.AttributeWildcard_MOFClass));
			if (thisAW.getAnnotation() != null)
				aw.setAnnotation(thisAW.getAnnotation());
			if (thisAW.getProcessContents() != -1)
				aw.setProcessContents(thisAW.getProcessContents());
			TopComponent tc = getTopComponentAncestor();
			if (tc != null)
				aw.setTargetNamespace(tc.getTargetNamespace());
			Vector ns = new Vector();
			// getUnion writes the namespaces into ns and returns the wildcard type, or -1 when the
			// union cannot be expressed, which raises WildcardUnionNotExpressibleException.
			int ret = WildcardImpl.getUnion(new Wildcard[] { thisAW, baseAW }, ns);
			if (ret == -1)
				throw new WildcardUnionNotExpressibleException(new Wildcard[] { thisAW, baseAW });
			aw.setType(ret);
			for (int i = 0; i < ns.size(); i++)
				aw.addNamespace((URI) ns.get(i));
			return aw;
			}finally{
				instance.setMaxCost(maxCost);
			}
			
	}
	
	public ContentType getEffectiveContentType() throws SchemaException {
		State s = getState();
		if (!s.isValid()) 
		{
			throw new InvalidStateException(this, s);
		}else{
			return getEffectiveContentTypeWithoutErrorChecking();	
		}
	}
	
	/**
	 * Derives the content type when the base is complex. For restriction, an inline datatype spec
	 * or a simple base content becomes text-only content carrying the local facets. Otherwise a
	 * simple base content is inherited as is, and explicit content type 2 gives the UR type. In
	 * the remaining cases, restriction uses the explicit model alone and extension appends it to
	 * the base model.
	 */
	private ContentType getEffectiveContentType(ComplexType basetype) throws ReferenceResolutionException {
		ContentType basetypeContentType = ((ComplexTypeSpecImpl)((ComplexTypeDefImpl) basetype).getComplexTypeSpec()).getEffectiveContentTypeWithoutErrorChecking();
		// The inline spec to restrict wins over the base content type; asSimpleType gives null for
		// element or empty content, which skips this branch.
		if (getDerivationType() == 0) {	
		SimpleType st = getDatatypeSpecToRestrict();
		if(st == null ) st = basetypeContentType.asSimpleType();
		if( st != null) 
			return mergeTextOnlyContentType(st);		
		}
		// A base with simple content passes its content on unchanged when no restriction branch
		// above applied.
		if (basetypeContentType !=null) {
			if (basetypeContentType.isSimpleType())
				return basetypeContentType;			
		}
		// Explicit content type 2 with a complex base and no simple content to restrict gives the
		// UR type.
		if (fexplicitContentType_CA == 2) {
			return new UR_Type();
		}
		
	//	 take a normalized copy of the explicit content model
			ContentModel copyOfExplicitContentModel = copyAndNormalizeExplicitContentModel(); 
			// Without an explicit model an empty content model stands in, so the merge below
			// always receives a model.
			ContentModel contentModel;
			if (copyOfExplicitContentModel != null) contentModel = copyOfExplicitContentModel;
			else {		
			contentModel =(EmptyContentModel) ((XMIDocumentImpl) getXMIDocument()).newInstance(FactoryImplGen.EmptyContentModel_MOFClass);
			}
			
			// Restriction replaces the base content, so only the local model matters; any other
			// non-extension code also returns the local model.
			if (getDerivationType() == 0) 
				return contentModel;
			else if(getDerivationType() == 1) {
				if (basetypeContentType!= null) {
					return mergeContentModelByExtension(basetypeContentType.asContentModel(),contentModel);
				} 
			return contentModel;
		} else {
				return contentModel;	
		}
			
	}  
	
	/**
	 * Simple base type: for restriction an inline spec to restrict replaces the base when present.
	 * In both cases the local facets are layered on top through mergeTextOnlyContentType.
	 */
	private ContentType getEffectiveContentType(SimpleType basetype) {
		SimpleType st = basetype; //used as is unless the derivation is a restriction
		if(fderivationType == 0) {
			st = getDatatypeSpecToRestrict();
			if(st == null ) st = basetype;
		}
		return mergeTextOnlyContentType(st);
	}
	
	/**
	 * Cached computation of the effective content type. While mustRecomputeCandidateContentType is
	 * false the previous result is returned without any work. A cyclic hierarchy gives null and
	 * leaves the cache dirty.
	 */
	public ContentType getEffectiveContentTypeWithoutErrorChecking() throws ReferenceResolutionException {
			// Nothing resets this flag to false except a successful computation below, and the
			// listener callbacks set it back to true.
			if (!mustRecomputeCandidateContentType) return candidateContentType;
			
		CheckerManagerImpl instance = CheckerManagerImpl.getInstance();
		OpenCloseManagerImpl open = (OpenCloseManagerImpl)(FactoryImpl.instance().getOpenCloseManager());
		
		int maxCost=instance.getMaxCost();
		
		try{
			instance.setMaxCost(-1);
			
			
			// The cached value is cleared and the flag is kept true, so the next call checks for
			// the cycle again.
			if (ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy((this.getNamedType()==null ? this :this.getNamedType()))!=null) {
				candidateContentType = null;
				mustRecomputeCandidateContentType = true;
				return null;
			}
			
				
			
			FactoryImpl.instance();
			
			if (getBasetype() != null) {
				Type basetypeType = getBasetype().resolveToType();
				if (basetypeType.isSimpleType()) candidateContentType = getEffectiveContentType((SimpleType)basetypeType);
				else candidateContentType = getEffectiveContentType((ComplexType)basetypeType);
				// The result is kept as valid only while reference resolution is enabled;
				// otherwise the flag stays true and every call recomputes.
				mustRecomputeCandidateContentType = !open.isReferenceResolutionEnabled();
				return candidateContentType;
			} else {
				// With no base type the effective content is the normalised copy of the explicit
				// model, or a new empty content model created in the default XMI document.
				final ContentModel copyOfExplicitContentModel = copyAndNormalizeExplicitContentModel(); 
				if (copyOfExplicitContentModel == null) {
					candidateContentType = (ContentModel) SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.EmptyContentModel_MOFClass);
					mustRecomputeCandidateContentType = !open.isReferenceResolutionEnabled();
					return candidateContentType;
				}
				else {
					candidateContentType = copyOfExplicitContentModel;
					mustRecomputeCandidateContentType = !open.isReferenceResolutionEnabled();
					return candidateContentType;
				}
		}
		}finally{
			instance.setMaxCost(maxCost);
		}
	}
	
	public AttributeWildcard getExplicitAttributeWildcard() {
		return getSpec().getExplicitWildcard();			
	}
	
	public ContentModel getExplicitContentModel(){
	
		return fcontentModel;
	}
	/**
	 * Returns -1 until a content type has been set, through setExplicitContentType,
	 * setExplicitContentModel or setFacet.
	 */
	public int getExplicitContentType() {
		return fexplicitContentType_CA;
	}
	/**
	 * A facet defined here wins; otherwise the facet is looked up on the base content type when
	 * that content is simple, and null is returned when it is not.
	 */
	public Facet getFacet(int facetType) throws SchemaException {
		Facet f = getFacetDefinedHere(facetType);
		if (f != null)
			return f;
		ContentType ct = getBasetypeEffectiveContentType();
		if (ct != null && ct.isSimpleType())
			return ct.asSimpleType().getFacet(facetType);
		return null;
	}

	/**
	 * Scans from the end, so when two local facets share a type the one stored last is returned.
	 */
	public Facet getFacetDefinedHere(int facetType) {
		if (ffacet == null)
			return null;
		else {
			// Example: facets [length, pattern, length] with facetType length return the facet at
			// index 2.
			for (int i = ffacet.length - 1; i >= 0; i--) {
				if (ffacet[i].getFacetType() == facetType)
					return ffacet[i];
			}
			return null;
		}
	}
			public int[] getFinalList(){
		return null;
	}
	    /**
	     * Gives the final list of a named, non-UR type. The casts assume named simple types are
	     * DatatypeDef and named complex types are ComplexTypeDef.
	     */
	    public static int[] getFinalList(Type t) throws ReferenceResolutionException {
    	int[] ret = null;
    	if (t != null && !t.isAnonymous()) {
			if (t.isSimpleType() && !t.isUR_Type()) {
				ret = ((DatatypeDef) t).getFinalList();
			} else if (t.isComplexType() && !t.isUR_Type()) {
				ret = ((ComplexTypeDef) t).getFinalList();
			}
    	}
    	// null, anonymous and UR types, and types without a final list, all give an empty array,
    	// so callers can sort and search the result without a null check.
    	return ret == null ? new int[0] : ret;
    }
	/**
	 * Resolves the reference before reading the final list; a null reference gives an empty array.
	 */
	public static int[] getFinalList(TypeRef t) throws ReferenceResolutionException {
		if (t != null) return getFinalList((Type)t.resolve(false));
		return new int[0];
	}
	public String getNCName() {
		return null;
	}	
	public int getSchemaComponentType(){
		return 101;
	}
	/**
	 * Creates and attaches an empty attributes spec the first time one is needed, so every
	 * accessor that goes through here works on a non-null spec.
	 */
	private AttributesSpec getSpec() {
		if (fexplicitAttributesSpec == null) {
			AttributesSpec spec = (AttributesSpec) ((IBMXMIDocument) getXMIDocument()).newInstance(FactoryImplGen.AttributesSpec_MOFClass);
			CheckerManagerImpl instance = CheckerManagerImpl.getInstance();
			int maxCost = instance.getMaxCost();
			// The max cost is lowered only while the new spec is attached and restored in finally.
			instance.setMaxCost(-1);
			try {
				setExplicitAttributesSpec(spec);
			} finally {
				instance.setMaxCost(maxCost);
			}
		}
		return fexplicitAttributesSpec;
	}	
	/**
	 * A cyclic hierarchy produces a state holding only the cycle exception, without consulting the
	 * superclass; otherwise the superclass state is returned.
	 */
	public State getState(boolean deep) {
		
		StateImpl state = new StateImpl(this);
		CyclicTypeHierarchyException ctfe = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy((this.getNamedType()==null ? this :this.getNamedType()));
		if (ctfe == null)
			return super.getState(deep);
		state.addException(ctfe);
		return state;				
	}
	
	public URI getTargetNamespace()  {
		return null;
	}
	
	public boolean isAbstract() {
		return false;
	}

	public boolean isAnonymous() {
		return true;
	}

	public boolean isComplexType() {
		return true;
	}
	/**
	 * The cycle check comes first so that the upward walk below cannot loop. Passing the own
	 * derivation code to isDirectlyDerivedFrom means any derivation method counts as a match.
	 */
	public boolean isDerivedFrom(Type t) throws ReferenceResolutionException{
		CyclicTypeHierarchyException ex = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy(this.getNamedType()==null?this:this.getNamedType());
		if (ex!=null)
                        throw ex;
		// With no direct match the search continues up the chain through the resolved base type.
		if (isDirectlyDerivedFrom(t,getDerivationType())) return true;
		TypeInfo basetype = getBasetype();
		if (basetype == null) return false;
		return (basetype.resolveToType().isDerivedFrom(t));
	}
	
	public boolean isDerivedFrom(TypeRef t) throws ReferenceResolutionException{
		CyclicTypeHierarchyException ex = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy(this.getNamedType()==null?this:this.getNamedType());
		if (ex!=null)
                        throw ex;
		if (isDirectlyDerivedFrom(t,getDerivationType())) return true;
		TypeInfo basetype = getBasetype();
		if (basetype == null) return false;
		return (basetype.resolveToType().isDerivedFrom(t));
	}
	/**
	 * derivationMethods is the set of blocked derivation codes, and it is sorted in place. The
	 * walk fails when the own derivation code is blocked or listed as final on the base. It
	 * succeeds on a direct match or when t is this type, and stops at a missing or UR base.
	 * Example: own code 0, blocked {1}, base final list {0} gives false at the final check.
	 */
	public boolean isDerivedFromGivenSomeDerivationMethods(final  Type t,  int[] derivationMethods)  throws ReferenceResolutionException{
		if (derivationMethods == null) derivationMethods = new int[0];
		Arrays.sort(derivationMethods);		
		//check if the current derivation Method is a derivation method we sould not go through.
		if (Arrays.binarySearch(derivationMethods, getDerivationType())>=0) return false;
		
		//check the Final property on the current type
		TypeInfo basetypeInfo = getBasetype();
		// The final list is read from the base reference or from the inline base type, whichever
		// form the base has.
		if (basetypeInfo != null) {
			int[] fl;
			if (basetypeInfo.isAReference()) {
				fl = getFinalList(basetypeInfo.asTypeRef());
			} else {
				fl = getFinalList(basetypeInfo.asType());
			}	
			Arrays.sort(fl);
			if (Arrays.binarySearch(fl, getDerivationType()) >=0) return false;
		}
	
		//recursion on isDirectlyDerivedFrom
		if (isDirectlyDerivedFrom(t,getDerivationType()) ) return true;
		
		// Identity match: a type counts as derived from itself.
		if (this.equals(t)) return true;
		
		//nothing match ... look if the loop can go on
		Type basetype;
		// When the walk moves on to a simple base, list derivation (2) is added to the blocked
		// set, so no list step is accepted from there upward.
		if (basetypeInfo == null || (basetype =  basetypeInfo.resolveToType()).isUR_Type()) 
			return false;
		
		//return the correct result
		if (basetype.isSimpleType())
			return basetype.isDerivedFromGivenSomeDerivationMethods(t,addListDerivationMethod(derivationMethods));
		return basetype.isDerivedFromGivenSomeDerivationMethods(t,derivationMethods );
		
	}
	/**
	 * Same walk as the Type overload, comparing against a type reference.
	 */
	public boolean isDerivedFromGivenSomeDerivationMethods(final TypeRef t,  int[] derivationMethods)  throws ReferenceResolutionException{
		
		if (derivationMethods == null) derivationMethods = new int[0];
		Arrays.sort(derivationMethods);		
		//check if the current derivation Method is a derivation method we sould not go through.
		if (Arrays.binarySearch(derivationMethods, getDerivationType())>=0) return false;
		
		//check the Final property on the current type
		TypeInfo basetypeInfo = getBasetype();
		if (basetypeInfo != null) {
			int[] fl;
			if (basetypeInfo.isAReference()) {
				fl = getFinalList(basetypeInfo.asTypeRef());
			} else {
				fl = getFinalList(basetypeInfo.asType());
			}	
			Arrays.sort(fl);
			if (Arrays.binarySearch(fl, getDerivationType()) >=0) return false;
		}
	
		//recursion on isDirectlyDerivedFrom
		if (isDirectlyDerivedFrom(t,getDerivationType()) ) return true;
		
		//nothing match ... look if the loop can go on
		Type basetype;
		if (basetypeInfo == null || (basetype =  basetypeInfo.resolveToType()).isUR_Type()) 
			return false;
		
		//return the correct result
		if (basetype.isSimpleType())
			return basetype.isDerivedFromGivenSomeDerivationMethods(t, addListDerivationMethod(derivationMethods));
		return basetype.isDerivedFromGivenSomeDerivationMethods(t,derivationMethods );
	}
	/**
	 * Without a base type, or with the UR type as base, the answer is true only when t is null or
	 * the UR type and the derivation code matches. A reference base matches a named top component
	 * by component type, NCName and target namespace, with null matching only null. An inline base
	 * matches by equals.
	 */
	public boolean isDirectlyDerivedFrom(Type t, int derived) throws ReferenceResolutionException {
		TypeInfo basetypeInfo = getBasetype();
		try {
			// A resolution failure here is printed only when debugging, and the comparisons below
			// still run.
			if (basetypeInfo == null || basetypeInfo.resolveToType().isUR_Type() ) {
				if (t == null || t.isUR_Type()) {
					return getDerivationType() == derived;
				} else 
					return false;
			} 
		} catch (ReferenceResolutionException e) {
			if (Debug.DEBUG){
				e.printStackTrace();
			}
		}
		// From here the base exists and is not the UR type, so a null target cannot match.
		if (t == null) return false;
		
		if (basetypeInfo.isAReference()) {
			if (t.isAnonymous())
				return false;
			Reference ref = basetypeInfo.asTypeRef();
			if (t instanceof TopComponent) {
				TopComponent typeAsTopComponent = (TopComponent) t;
				if (typeAsTopComponent.getNCName() == null)
					return false;
				// Component type and NCName must both agree before the namespaces are compared.
				if (ref.getTopComponentType() != typeAsTopComponent.getComponentType() || !typeAsTopComponent.getNCName().equals(ref.getNCName()))
					return false;
				// A reference without a target namespace matches only a type that also has none.
				if (ref.getTargetNamespace() == null) {
					return (typeAsTopComponent.getTargetNamespace() == null && getDerivationType() == derived);
				} else
					return (ref.getTargetNamespace().equals(typeAsTopComponent.getTargetNamespace()) && getDerivationType() == derived);
			}
			else {
				return false;
			}
		} else {
			// An inline base type is compared with equals, together with the derivation code.
			Type typeBaseType = basetypeInfo.asType();
			return typeBaseType.equals(t) && getDerivationType() == derived;			
		}
	}
	/**
	 * Reference variant: with no base, a null or UR target matches when the code agrees. A
	 * reference base is compared with equals, and an inline base never matches a reference.
	 */
	public boolean isDirectlyDerivedFrom(TypeRef trt, int derived) throws ReferenceResolutionException {
		
		TypeInfo basetypeInfo = getBasetype();
		if (basetypeInfo == null ) {
			if (trt == null || ((Type) trt.resolve(false)).isUR_Type()) {
				return getDerivationType() == derived;
			} else 
				return false;
		} 
		else if (basetypeInfo.isAReference()) {
			// Both conditions must hold; a matching reference with another derivation code gives
			// false.
			return getDerivationType() == derived && basetypeInfo.asTypeRef().equals(trt);
		} else
			return false;
	}
	/**
	 * True only when nothing is added to the base: no non-empty attributes spec, no local facets
	 * and no content model of any kind.
	 */
	public boolean isIdenticalToItsBasetype() {
		if (fexplicitAttributesSpec != null && !fexplicitAttributesSpec.isEmpty()) return false;
		if (ffacet != null && ffacet.length != 0) return false;
		if (fcontentModel != null) return false;
		return true;
	}

	public boolean isSimpleType() {
		return false;
	}

	public boolean isUR_Type() {
		return false;
	}

	public boolean isValidExtensionOf(Type t) throws ReferenceResolutionException {
		throw new NotImplementedYetException();
	}
	public boolean isValidRestrictionOf(Type t) throws ReferenceResolutionException {
		throw new NotImplementedYetException();
	}
	/**
	 * These listing accessors go through getSpec, so calling them attaches an empty attributes
	 * spec when none exists yet.
	 */
	public AttributeGroupRef[] listExplicitAttributeGroupRef() {
		return getSpec().listAttrGroupRef();
	}
	public AttributeRef[] listExplicitAttributeRef() {
		return getSpec().listAttributeRef();
	}
	public LocalAttributeDecl[] listExplicitLocalAttributeDecl(){ 
		return getSpec().listAttributeDecl();
		}

	/**
	 * Appends an explicit content model to a base model by extension. An empty side yields the
	 * other side. When both have particles, the result is the explicit model whose particle
	 * becomes a new group: a copy of the base particle, then the explicit particle. The explicit
	 * model passed in is changed, so callers hand in a copy.
	 */
	static ContentModel mergeContentModelByExtension(final ContentModel basetypeContentModel, final ContentModel theExplicitCM){
		
		if (Debug.DEBUG){
			System.out.println("in mergeContentModelByExtension ");
			System.out.println("\t\t\t\t\t\t\t   basetypeContentModel = "+basetypeContentModel+"   particle= "+basetypeContentModel.getParticle());
			System.out.println("\t\t\t\t\t\t\t   copyOfExplicitContentModel = "+theExplicitCM+"   particle= "+theExplicitCM.getParticle()); 	
		}
			
		// A null base is treated like an empty base content model.
		if (basetypeContentModel== null || basetypeContentModel.isEmptyContentModel())	 return theExplicitCM;
		//basetype not emptyContentModel		
		
		if ( theExplicitCM.isEmptyContentModel()) return basetypeContentModel;
	
		Group particle;
		// If the explicit model has no particle, the else branch builds a new model from the base
		// particle instead.
		if (theExplicitCM.getParticle() != null) {
		
			Particle p1=null; 
			// With no base particle, the explicit particle is kept as it is.
			if (basetypeContentModel.getParticle() != null) {
				
		//		combine: a group holding a copy of the basetype particle followed by the explicit particle
				particle = (Group) (SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Group_MOFClass));
				particle.addParticle(copy(basetypeContentModel.getParticle()));
				Particle explicitParticle = theExplicitCM.getParticle();
				// detach the explicit particle before moving it into the new group
				theExplicitCM.setParticle((Group)SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Group_MOFClass));
				// The explicit particle was detached just above by giving its old model an empty
				// group, so now only the new group holds it.
				particle.addParticle(explicitParticle);
				p1 = particle;
			}
			else  p1 = theExplicitCM.getParticle();
			
			theExplicitCM.setParticle(p1);
			
			return theExplicitCM;
		} else {
			// The new model takes the mixed flag from the explicit model and a copy of the base
			// particle, and keeps the base model unchanged.
			ContentModelWithElements ret = (ContentModelWithElements) SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.ContentModelWithElements_MOFClass);
			if (theExplicitCM.isMixedContentModel())
			ret.setMixed(true);
			else ret.setMixed(false);
			Particle p1 = basetypeContentModel.getParticle();
			if (p1 != null) ret.setParticle(copy(p1));
			return ret;
		}
	}	
	/**
	 * Wraps a simple type in a new DatatypeSpec that carries this type's facets; the UR type is
	 * returned unwrapped.
	 */
	private SimpleType mergeTextOnlyContentType(SimpleType st) {
		
		// The UR type gets no wrapper and no local facets.
		if (st.isUR_Type()) return st;
		DatatypeSpec ds = (DatatypeSpec) (((XMIDocumentImpl) getXMIDocument()).newInstance(FactoryImplGen.DatatypeSpec_MOFClass));
		// A silent invalid-state handler is installed while the spec is built, so intermediate
		// states raise no errors; it is removed before the spec is returned.
		ds.setInvalidStateHandler(new SilentInvalidStateHandlerImpl());
		try {			
			// An anonymous simple type is cloned into the new spec, while a named one is used
			// through a reference made in this schema.
			if (st.isAnonymous()) {						
				ds.addUsedtype((DatatypeSpec)((DatatypeSpecImpl)st).clone());
			} else {
				ds.addUsedtype((DatatypeRef)((DatatypeDef) st).makeReference(this.getSchema(),"pr"));
			}
			
			// Each local facet is copied by type and string values, then its fixed flag,
			// annotation and, when requested, its origin are copied onto the facet that the new
			// spec created.
			if (ffacet != null && ffacet.length > 0) {
			for (int i = 0; i < ffacet.length; i++) {
				ds.setFacet(ffacet[i].getFacetType(),ffacet[i].getValuesAsString());
				Facet f = ds.getFacetDefinedHere(ffacet[i].getFacetType());
				if (f != null) {
					
			f.setFixed(ffacet[i].isFixed());
				if (ffacet[i].getAnnotation() != null)
					f.setAnnotation(ffacet[i].getAnnotation());
					
				if (ComponentNormalizer.addInfoAboutSchemaObjectOrigin()) {
					TopComponent tc2 =ffacet[i].getTopComponentAncestor();
					if (tc2 != null) SchemaComponentImpl.addOriginInfo(f,tc2);
					}
				}
					
			}}
			else if (ds instanceof DatatypeSpecImpl) { // without facets the spec only wraps its basetype
				((DatatypeSpecImpl)ds).setIsAWrapper(true);		
			}
		} catch (MultipleInheritanceForbiddenException e) {
			throw new RuntimeException("Implementation Error :" + e);
		} catch (AnonymousTypeNotAcceptedAsBasetypeException e) {
			throw new RuntimeException("Implementation Error :" + e);
		}		
		// This line is reached only on success; both caught exceptions leave as RuntimeException.
		ds.setInvalidStateHandler(null);	
		return ds;		
	}
	
	/**
	 * @param s
	 */
	private void primApplied(MOFAttributeSetting s) {
		// Dispatches on the attribute that changed. A new attributes spec is listened to and
		// rechecked. A base type or derivation change reruns the derivation checker, and only if
		// that passes, the content checker (when there is content to check) and the attribute
		// checkers. A facet or content model change reruns the content and facet checks.
		// SchemaExceptions are printed only in debug mode.
		try{
			// This object registers as listener so that attribute changes in the new spec reach
			// the added/removed callbacks.
			if (s.getMetaObject() == FactoryImplGen.ComplexTypeSpec_explicitAttributesSpec) {
				((AttributesSpecImpl)s.getObject()).addAttributesListener(this);
				handleErrorInInteractiveMode(new AttributeWildcardCompatibleWithBasetype_Checker(this));
				handleErrorInInteractiveMode(new AttributesCompatibleWithBasetype_Checker(this)); 
				return;
			} 
			else if (s.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeSpec 
				|| s.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeRef
				|| s.getMetaObject() == FactoryImplGen.TypeSpec_derivationType) {
				if (getBasetype() != null){
					// The follow-up checks run only when handleErrorInInteractiveMode returns true
					// for the derivation method checker.
					if (handleErrorInInteractiveMode(new ComplexTypeDerivationMethod_Checker(this))) {
						// The content checker runs only if there is local content to compare: a
						// content model, facets, or an inline spec to restrict.
						if (fcontentModel != null 
								|| (ffacet != null && ffacet.length >0)
								|| getDatatypeSpecToRestrict() != null)
								handleErrorInInteractiveMode(new ContentTypeCompatibleWithBasetype_Checker(this)); 												
						if (fexplicitAttributesSpec != null) {	
							handleErrorInInteractiveMode(new AttributeWildcardCompatibleWithBasetype_Checker(this)); 
							handleErrorInInteractiveMode(new AttributesCompatibleWithBasetype_Checker(this));					
						}  
						
					}
				}
				return;
			}
			else if (s.getMetaObject() == FactoryImplGen.ComplexTypeSpec_facet
				|| s.getMetaObject() == FactoryImplGen.ComplexTypeSpec_contentModel	){
				// Facets and content model both define the content, so the content type check runs
				// for either change.
				handleErrorInInteractiveMode(new ContentTypeCompatibleWithBasetype_Checker(this));			
				if (s.getMetaObject() == FactoryImplGen.ComplexTypeSpec_facet ) {			
						handleErrorInInteractiveMode(new FacetCompatibleWithAlreadyDefinedFacet_Checker(this, (Facet)s.getObject(), getBasetypeEffectiveContentType()));
						handleErrorInInteractiveMode(new FacetRequired_Checker(this));
						handleErrorInInteractiveMode(new NotationValueMatchesANotationDecl_Checker(this));
				}		
				if (s.getMetaObject() == FactoryImplGen.ComplexTypeSpec_contentModel ) {
					//adding the contentModel into the parent component. This is needed for idReferernce and idConstraint
					IdConstraintHelper.addedToItsParent((SchemaObjectImpl)s.getObject());
				}
				return;
			}
		
		}catch(SchemaException e){
			if(Debug.DEBUG) {
				e.printStackTrace();	
			}
		}
	}


	
	/**
	 * @param s
	 */
	private void primCanceled(MOFAttributeSetting s) {
			// Undoes the listener registration made in primApplied for the attributes spec; other
			// cancellations need no work here.
			if (s.getMetaObject() == FactoryImplGen.ComplexTypeSpec_explicitAttributesSpec) {
				((AttributesSpecImpl)s.getObject()).removeAttributesListener(this);
				return;
			}
	}	
	
	public void remove(AttributeGroupRef a, AttributesSpec i) {	
	}
	public void remove(LocalAttributeDecl a, AttributesSpec i) {
	}
	public void remove(AttributeRef a, AttributesSpec i) {
	}
	public void remove(Particle p, Group group) {
	}
	/**
	 * Removal goes through getSpec, so it also works on a spec created on demand.
	 */
	public void remove(AttributeGroupRef a) {
			getSpec().removeAttrGroupRef(a);
	}
	public void remove(AttributeRef a) {
		getSpec().removeAttributeRef(a);
	}
	public void remove(LocalAttributeDecl a) {
		getSpec().removeAttributeDecl(a);
 }
	/**
	 * Mirrors added: a group ref can carry a wildcard, so both attribute results are invalidated.
	 */
	public void removed(AttributeGroupRef a, AttributesSpec i) {
		mustRecomputeCandidateAttributes = true;
		mustRecomputeCandidateAttributeWildcard = true;
	}
	public void removed(LocalAttributeDecl a, AttributesSpec i) {
		mustRecomputeCandidateAttributes = true;
	}
	public void removed(AttributeRef a, AttributesSpec i) {
		mustRecomputeCandidateAttributes = true;
	}
	public void removed(Particle p, Group group) {
		mustRecomputeCandidateContentType = true;
	}
	/**
	 * The current base type, compared by identity, cannot be removed and raises
	 * BasetypeRequiredException; for any other value nothing happens.
	 */
	public void removeUsedtype(TypeInfo ti) throws BasetypeRequiredException {
		if (getBasetype() == ti) throw new BasetypeRequiredException(this);
	}
	/**
	 * Replaces the base only when oldType is the current base by identity; the return value tells
	 * whether the replacement happened.
	 */
	public boolean replaceUsedtype(TypeInfo oldType, TypeRef newType) {
		if (getBasetype() != oldType) return false;
		setBasetype(newType);
		return true;		
	}
	public void set(AttributeWildcard newObject, AttributesSpec oldObject) {	
	}
	public void setAttributeWildcard(AttributeWildcard aw) {
		getSpec().setExplicitWildcard(aw);
	}

	/**
	 * All existing references are removed first, so after the call b is the only base reference.
	 */
	public void setBasetype(TypeRef b) {
		while (fusedtypeRef != null && fusedtypeRef.length > 0)
				removeUsedtypeRef(fusedtypeRef[0]);
			addUsedtypeRef(b);
	}
	/**
	 * The old model is unregistered from IdConstraintHelper before it is replaced; the new one is
	 * registered by primApplied when the setting is applied.
	 */
	public void setContentModel(ContentModel contentModel) {
		if (fcontentModel != null) IdConstraintHelper.removedFromItsParent((SchemaObjectImpl)fcontentModel);
		super.setContentModel(contentModel);
	}
	/**
	 * Clears every inline spec to restrict; a null argument leaves none.
	 */
	public void setDatatypeSpecToRestrict(DatatypeSpec st) {	
		while(fusedtypeSpec != null && fusedtypeSpec.length > 0) {
				removeUsedtypeSpec(fusedtypeSpec[0]);
			} 
			if(st  != null){
				addUsedtypeSpec(st);
		
		}
	
	}
	
	/**
	 * An explicit content model excludes facets, so all local facets are removed. The recorded
	 * content type is then taken from the model, which must not be null.
	 */
	public void setExplicitContentModel(ContentModel c) {
		setContentModel(c);
		if (ffacet != null)
			for (int i = 0; i < ffacet.length; i++) {
				removeFacet(ffacet[i]);
			}
		
		// This keeps getExplicitContentType in step with the model just stored.
		setExplicitContentType_CA(c.getContentType());
	}
	
	/**
	 * Code 1 installs an empty content model. Codes 3 and 4 keep or build a
	 * ContentModelWithElements that is mixed for 3 and not mixed for 4. Code 2 cancels the content
	 * model setting. Leaving content type 2 removes the local facets. The given code is recorded
	 * last, including codes with no case.
	 */
	public void setExplicitContentType(int mixed_or_simple_or_elementOnly_ou_empty) {
		 
		switch(mixed_or_simple_or_elementOnly_ou_empty) {
			// Code 1 also runs the shared block below, but only the facet removal applies to it,
			// because the model branch is guarded by the code not being 1.
			case 1 :
				if(fexplicitContentType_CA!= 1) {
					EmptyContentModel ec;
					ec = (EmptyContentModel) ((XMIDocumentImpl) getXMIDocument()).newInstance(FactoryImplGen.EmptyContentModel_MOFClass);
					setExplicitContentModel(ec); 
				}
				// falls through
			case 3 :
			// Example: with a ContentModelWithElements already in place, code 3 only flips mixed
			// to true; otherwise a new model is built and takes over any existing particle.
			case 4 : {
				if(fexplicitContentType_CA== 2 && ffacet != null)
					for (int i = 0; i < ffacet.length; i++) {
						removeFacet(ffacet[i]);
			}
			
				if(mixed_or_simple_or_elementOnly_ou_empty != 1) {
				// An existing element model is updated in place, which keeps its particle and
				// identity.
				if (fcontentModel != null && (fcontentModel instanceof ContentModelWithElements)  ) {
					((ContentModelWithElements)fcontentModel).setMixed(mixed_or_simple_or_elementOnly_ou_empty == 3);			
				} else {
					ContentModelWithElements ec = (ContentModelWithElements) ((XMIDocumentImpl) getXMIDocument()).newInstance(FactoryImplGen.ContentModelWithElements_MOFClass);
					Particle p = null;
					if (fcontentModel != null)
						p =	fcontentModel.getParticle();
					if (p != null) {
						// The particle moves to the new model, and the old model gets an empty
						// group so that no particle ends up with two owners.
						fcontentModel.setParticle((Group) SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Group_MOFClass)); //set an empty series
						ec.setParticle(p);
					}
					ec.setMixed(mixed_or_simple_or_elementOnly_ou_empty == 3);
					setContentModel(ec); 
				}	
			}
			}
			break;
			// Code 2 (simple content) removes the content model by cancelling its setting, unless
			// content type 2 is already recorded.
			case 2 :
				if (fexplicitContentType_CA != 2) {
					MOFAttributeSetting ms = getAttributeSetting(FactoryImplGen.ComplexTypeSpec_contentModel);
					if (ms != null) ms.cancel();
				}
				break;
			default:
		}
	
		// Recorded after the cases because setExplicitContentModel in case 1 sets its own value
		// first.
		setExplicitContentType_CA(mixed_or_simple_or_elementOnly_ou_empty); 
	} 
	
	/**
	 * An existing local facet of the same type is reused and given the new values; otherwise a new
	 * facet is created. Any content model is cancelled and content type 2 is recorded before the
	 * facet is added.
	 */
	public void setFacet(int facet_type, String[] values) {
		FacetImpl f = (FacetImpl) getFacetDefinedHere(facet_type);
		if (f == null) {
			f = (FacetImpl) ((XMIDocumentImpl) getXMIDocument()).newInstance(FactoryImplGen.Facet_MOFClass);
			f.setFacetType(facet_type);
		}
		
		f.setValues(values);
//		cancel the content model since facets imply simple content
		MOFAttributeSetting ms = getAttributeSetting(FactoryImplGen.ComplexTypeSpec_contentModel);
		if (ms != null) ms.cancel();
		// Facets imply content type 2, so it is recorded here together with cancelling the content
		// model.
		setExplicitContentType_CA(2);
		addFacet(f);
	}
	
	/**
	 * Applies the schema's target namespace to the explicit wildcard and to the qualified local
	 * attributes; a schema without a target namespace leaves everything unchanged.
	 */
	private static void setTargetNamespace(final AttributesSpec as, final Schema s) {
		URI tnsURI = s.getTargetNamespace();
		if (tnsURI == null) return;
		
		AttributeWildcardImpl aw = (AttributeWildcardImpl) as.getExplicitWildcard();
		if (aw != null)
			aw.setTargetNamespace(tnsURI);
		
		// A declaration's own form setting wins; otherwise the schema default for local attributes
		// decides. Only qualified declarations get the namespace, and their form is then set
		// explicitly.
		LocalAttributeDecl[] ads = as.listAttributeDecl();
		if(ads != null) {
			for ( int i=0;i<ads.length;i++){
				// isFormAttributeSpecified tells whether the declaration has its own form; only in
				// that case is isFormQualified read.
				boolean isQualified = ads[i].isFormAttributeSpecified();
				if (isQualified)
					isQualified = ads[i].isFormQualified();
				else if (s != null)
					isQualified = s.isLocalAttributeDeclQualified();
				if (isQualified) {
					((LocalAttributeDeclImpl) ads[i]).setTargetNamespace(tnsURI);				
					ads[i].setFormQualified(isQualified);
				}
			}
		}
	}
	

	/**
	 * Walks the direct children of a group, or the single particle, and applies the schema's
	 * target namespace. Wildcards take it directly, and qualified local elements take it after the
	 * same form rules as attributes. Nested groups are visited recursively.
	 */
	private static void setTargetNamespace(final Particle p, final Schema s) {
		if (p == null)
			return;
		
		Particle[] p1T;
		
		// A group without particles gives an empty array, so the loop does nothing.
		if (p.isGroup()) {
			p1T = p.asGroup().listParticle();
			if (p1T == null)
				p1T = new Particle[0];
		} else
			p1T = new Particle[] { p };
		
		// A null target namespace makes the loop skip every particle, so nothing is changed.
		URI tnsURI = s.getTargetNamespace();
		for (int i = 0; i < p1T.length; i++) {
			if (tnsURI == null)
				continue;
			if (p1T[i].isWildcard()) {
				((ParticleWildcardImpl) (p1T[i].asWildcard())).setTargetNamespace(tnsURI);			
			} else if (p1T[i].isElementDecl()) {			
				boolean isQualified = p1T[i].asElementDecl().isFormAttributeSpecified();
				if (isQualified)
					isQualified = p1T[i].asElementDecl().isFormQualified();
				else if (s != null)
					isQualified = s.isLocalElementDeclQualified();
				if (isQualified) {
					((LocalElementDeclImpl) (p1T[i].asElementDecl())).setTargetNamespace(tnsURI);
					p1T[i].asElementDecl().setFormQualified(isQualified);
				}			
			
			
				// An element with an inline complex type also has that type's content particle and
				// attributes spec visited recursively.
				Type t = p1T[i].asElementDecl().getTypeSpec();
				if (t != null && t.isComplexType()) {
					ContentModel cm = ((ComplexType) t).getExplicitContentModel();
					if (cm != null && !cm.isEmptyContentModel() && cm.getParticle() != null)
						setTargetNamespace(cm.getParticle(), s);
					AttributesSpec as = ((ComplexTypeSpec) t).getExplicitAttributesSpec();
					if (as != null)
						setTargetNamespace(as, s);
				}
			} else if (p1T[i].isGroup()) {
				setTargetNamespace(p1T[i].asGroup(), s);
			}
		}
	}
	
	/**
	 * Builds a complexType element with optional id and annotation. The effective content type
	 * decides between simpleContent and complexContent. Under simpleContent a restriction holds
	 * the inline spec to restrict and the facets, and any other derivation gives an extension
	 * element. Under complexContent a type with no base and restriction or no derivation keeps its
	 * children directly in complexType. The attributes spec and the base type go into the chosen
	 * parent last.
	 */
	public Node toXMLRepresentation(Document doc) {
		final Element el = doc.createElement(getTagNameWithPrefix("complexType")); 
		addNamespaceDeclaration(el);
	
		if(getID() != null) el.setAttribute("id", getID());
		Element annEl = null;
		if(getAnnotation() != null) { 
			annEl = (Element)getAnnotation().toXMLRepresentation(doc);
			el.appendChild(annEl);
		}
		
		//compute the effective content type
		ContentType type = null;
		// If the content type cannot be resolved, the presence of local facets decides below
		// whether the content is simple.
		try{
			type = getEffectiveContentTypeWithoutErrorChecking();
		}catch(ReferenceResolutionException refError){
			if(Debug.DEBUG) {
				refError.printStackTrace(System.err);	
			}
		}
		
		// particleParent is the element that later receives the content particle, the attributes
		// and the base type.
		boolean isSimpleContent = false;
		Element particleParent;
		if(type != null) {
			isSimpleContent =type.isSimpleType();
		} else {
			if(ffacet != null && ffacet.length > 0) 
				isSimpleContent = true;
		}
		
		TypeInfo basetype = getBasetype();
		// Simple content never writes a content particle; only the restriction branch writes the
		// inline spec and the facets.
		if(isSimpleContent) { 
			Node simpleContentNode = (Node)doc.createElement(getTagNameWithPrefix("simpleContent"));		
			el.appendChild(simpleContentNode);
			if(fderivationType == 0) {
				particleParent = doc.createElement(getTagNameWithPrefix("restriction"));
				simpleContentNode.appendChild(particleParent);
				SimpleType basetypeWrapper = getDatatypeSpecToRestrict();
				if(basetypeWrapper != null)
					particleParent.appendChild(((SchemaObject)basetypeWrapper).toXMLRepresentation(doc));			
				Facet[] facets = listFacet();	
				if(facets != null) {
					for(int i=0; i<facets.length; i++)
						particleParent.appendChild(facets[i].toXMLRepresentation(doc));				
				}				
			}
			else { //extension
				particleParent = doc.createElement(getTagNameWithPrefix("extension"));
				simpleContentNode.appendChild(particleParent);
			}
		} else {	
			// The complexContent node is attached only when a base type or extension needs it.
			Node complexContentNode = doc.createElement(getTagNameWithPrefix("complexContent"));						
			// Example: no base type and fderivationType -1 puts the particle directly under
			// complexType, with no complexContent wrapper.
			if(fderivationType == 0 || (fderivationType == -1 && basetype == null)) { //fderivationType == -1 means no derivation is specified
			if(basetype == null)
				particleParent = el;
			else{
				particleParent = doc.createElement(getTagNameWithPrefix("restriction"));
				complexContentNode.appendChild(particleParent);	
				el.appendChild(complexContentNode);
			}
			} else { // extension			
				particleParent = doc.createElement(getTagNameWithPrefix("extension"));
				complexContentNode.appendChild(particleParent);	
				el.appendChild(complexContentNode);			
			}		
			// The explicit model is written, not the effective one, so an extension lists only the
			// local particle.
			if(fcontentModel != null && !fcontentModel.isEmptyContentModel()) {
				particleParent.setAttribute("mixed", fcontentModel.isMixedContentModel()?"true":"false");
				Particle effectiveRoot = fcontentModel.getParticle();			
				Element particleNode;
				if(effectiveRoot != null) {
					// A lone particle that is neither a group nor a model group ref is wrapped in
					// a sequence with minOccurs and maxOccurs 1, matching the group that copy()
					// adds.
					if(!effectiveRoot.isGroup() && !effectiveRoot.isModelGroupRef()) {
						particleNode = doc.createElement(getTagNameWithPrefix("sequence"));
						particleNode.setAttribute("minOccurs", "1");
						particleNode.setAttribute("maxOccurs", "1");
						particleNode.appendChild(effectiveRoot.toXMLRepresentation(doc));
					}
					else if(effectiveRoot.isGroup())
						particleNode = (Element) effectiveRoot.asGroup().toXMLRepresentation(doc);					
					else
						particleNode = (Element) effectiveRoot.asModelGroupRef().toXMLRepresentation(doc);
					particleParent.appendChild(particleNode);	
				}
			}		
		}// ComplexContent or Simplecontent particleParent is ready
		
		// Attributes are appended after the particle, in line with the schema element order.
		if(fexplicitAttributesSpec != null) 
			particleParent.appendChild(fexplicitAttributesSpec.toXMLRepresentation(doc));
		// A referenced base becomes the base attribute holding its QName; an inline base is
		// serialized and inserted among particleParent's existing children.
		if(basetype != null) { 
			if(basetype.isAReference())
				particleParent.setAttribute("base", ((Reference)basetype.asTypeRef()).getQName());
			else {
				Node oldFirstChild = particleParent.getFirstChild();
				Node basetypeNode = ((SchemaObject)basetype).toXMLRepresentation(doc);
				if (oldFirstChild == annEl && oldFirstChild!=null)
					particleParent.insertBefore(basetypeNode, oldFirstChild.getNextSibling());
				particleParent.insertBefore(basetypeNode, oldFirstChild);
			}
		}
		return el;
	}
	
	/**
	 * A new explicit wildcard invalidates the wildcard result and is checked against the base type
	 * at once.
	 */
	public void wasSet(AttributeWildcard a, AttributesSpec i) {
		mustRecomputeCandidateAttributeWildcard = true;
		handleErrorInInteractiveMode(new AttributeWildcardCompatibleWithBasetype_Checker(this)); 
	}
}
