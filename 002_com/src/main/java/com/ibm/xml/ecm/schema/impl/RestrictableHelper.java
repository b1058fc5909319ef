/*
 * Decides whether one piece of a complex type's content model is a valid restriction of a base
 * piece. Each public isRestrictionOf overload first reduces the base with meanfullRestrictable,
 * which drops particles whose maxOccurs is "0" and folds groups into their parents where the
 * structure adds nothing. It then dispatches on what the base turned out to be: an element against
 * an element, an element or group against a wildcard, or group against group. Groups built on the
 * fly, such as the expansion of a substitution group, are held in the inner types
 * RestrictableGroup and ElementDeclWrapperParticle. The mapping helpers pair members of the
 * derived group with members of the base group and collect the base members passed over, which the
 * caller then requires to be emptiable.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.IdConstraintComparator;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.Occurs;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Restrictable;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Hosts algorithms related to the computation of validity restrictions.
 * Centralizes services (such as <code>isRestrictionOf()</code>) for the classes that are to be considered
 * as the legal content model of complex types.
 *
 */
public class RestrictableHelper {

public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    /**
     * This algorithm tries to expand a reference to an element into a restrictable occurence that may contain elements who
     * are part of the equivalence class in a substitutionGroup.
     * @param ref The element ref that need to be expand if it is part of an substitution group
     * @return A <code>Restrictable</code> that may contain a group as type, if ref is part of a substitutionGroup with multiple members, an ElementDecl if the element has no substitution group, or an elementDecl if there is only one member in the equivalence class
     */
    public Restrictable choiceWithEquivalenceClassMembers(ElementRef ref) throws ReferenceResolutionException{
	// The cast assumes the reference resolves to a global declaration, whose substitution group
	// members are read next.
	GlobalElementDecl ged = (GlobalElementDecl) ref.resolve(false);
	ElementDecl[] substitutionGroup = ged.getSubstitutionGroupMembers();
	try{
	    // Only more than one member needs a choice-like group. The group takes the reference's own
	    // occurs and compositor 1, and the members do not repeat it.
	    if (substitutionGroup != null && substitutionGroup.length > 1 ){
		//build fake restrictable group to store all of possible member of the equivalence class
		RestrictableGroup rg = new RestrictableGroup(ref.getOccurs(), 1);
		for (int i = 0; i < substitutionGroup.length; i++){
		    // Each member gets a fresh 1..1 Occurs, so the range of the whole alternative comes
		    // only from the group's occurs.
		    Occurs occurs = (Occurs) SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Occurs_MOFClass);
		    occurs.setMaxOccurs("1");
		    occurs.setMinOccurs("1");
		    rg.add(new ElementDeclWrapperParticle(substitutionGroup[i],occurs));
		}
		return rg;
	    } else if (substitutionGroup != null && substitutionGroup.length == 1) return new ElementDeclWrapperParticle(substitutionGroup[0],ref.getOccurs());
	    else return new ElementDeclWrapperParticle(ged,ref.getOccurs());
	} catch (DatatypeFormatException e ) { throw new RuntimeException("Implementation Exception : " + e.getMessage()); }
    }

    /**
     * Boxes an int array into a sorted set so that block lists can be compared with containsAll. A
     * null array gives an empty set.
     */
    private TreeSet createSetOfInt(int[] tab) {
	TreeSet treeSet = new TreeSet();
	if (tab != null){
	    for (int i = 0; i < tab.length; i++) {
		treeSet.add(new Integer(tab[i]));
	    }
	    return treeSet;
	} else {
	    return treeSet;
	}
    }

    /**
     * True only when exactly one particle can occur. Particles with maxOccurs "0" are not counted,
     * and groups or model group references count only if the group they denote is non-empty. For
     * example, [a (max 0), b, empty group] counts 1 and gives true, and a null list gives false.
     */
    public static boolean hasOnlyOneMember(Particle[] particleList) throws ReferenceResolutionException{
	short numberOfTerms = 0;
	if (particleList != null) {
	    for (int index = 0 ; index < particleList.length ; index++) {
		if (particleList[index].isGroup() || particleList[index].isModelGroupRef()) {
		    // A model group reference is resolved to its definition's group so both kinds are
		    // tested the same way.
		    Group group = particleList[index].isGroup() ? particleList[index].asGroup() : ((ModelGroupDef) particleList[index].asModelGroupRef().resolve(false)).getGroup();

		    if (!particleList[index].getMaxOccurs().trim().equals("0")) {
		    if (!group.isEmpty()) {
			numberOfTerms++;
		    }
		    }
		} else {
		    if (!particleList[index].getMaxOccurs().trim().equals("0")) {
			numberOfTerms++;
		    }
		}

		// Stops as soon as a second term is seen, since the answer can no longer be true.
		if (numberOfTerms > 1) {
		    return false;
		}
	    }
	} else {
	    return false;
	}

	if (numberOfTerms == 1) {
	    return true;
	} else {
	    return false;
	}

    }
    /**
     * If the base reduces to nothing the result is true. Otherwise the source reference is
     * expanded through its substitution group and that expansion is compared with the reduced
     * base.
     */
    public boolean isRestrictionOf(ElementRef source, Restrictable rest2, Vector unexpecteds) throws SchemaException{

	if ((rest2 = meanfullRestrictable(rest2)) == null) return true;
        return choiceWithEquivalenceClassMembers(source.asElementRef()).isRestrictionOf(rest2,unexpecteds);
    }


    /**
     * The base is reduced first and an empty base accepts anything. A source that reduces to
     * nothing, against a base that does not, is rejected.
     */
    public boolean isRestrictionOf(Group source, Restrictable rest2, Vector unexpecteds) throws SchemaException{
	Restrictable rest1;
	if ((rest2 = meanfullRestrictable(rest2)) == null) return true;
	if ((rest1 = meanfullRestrictable(source)) == null) return false;
	return rest1.isRestrictionOf(rest2, unexpecteds);
    }

    /**
     * Dispatches on the reduced base. An element reference base is expanded through its
     * substitution group first, so a multi-member group is handled as a group and a single
     * declaration as an element.
     */
    public boolean isRestrictionOf(LocalElementDecl source, Restrictable rest2, Vector unexpecteds)throws SchemaException{

	if ((rest2 = meanfullRestrictable(rest2)) == null) return true;


	if (rest2 instanceof Particle){

	    Particle particle = (Particle) rest2;
	    if (particle.isElementRef()){
		Restrictable rest = choiceWithEquivalenceClassMembers(particle.asElementRef());
		if (rest instanceof RestrictableGroup)
		    return isRestrictionOf_Elt_RestrictableGroup(source.asElementDecl(), (RestrictableGroup)rest,unexpecteds);
		else
		    return isRestrictionOf_Elt_Elt(source.asElementDecl(), (ElementDeclWrapperParticle)rest,unexpecteds);
	    } else if (particle.isElementDecl())
		return isRestrictionOf_Elt_Elt(source.asElementDecl(), particle.asElementDecl(),unexpecteds);
	    else if (particle.isWildcard())
		return isRestrictionOf_Elt_Any(source.asElementDecl(), particle.asWildcard(),unexpecteds);
	    else if (particle.isGroup())
		return isRestrictionOf_Elt_Group(source.asElementDecl(), particle.asGroup(),unexpecteds);
	    else if (particle.isModelGroupRef())
		return isRestrictionOf_Elt_ModelGroupRef(source.asElementDecl(), particle.asModelGroupRef(),unexpecteds);
	    else
		return false;
	} else if (rest2 instanceof ElementDeclWrapperParticle){
		// These two branches cover bases that meanfullRestrictable returns already wrapped, rather
		// than as schema particles.
		return isRestrictionOf_Elt_Elt(source.asElementDecl(), (ElementDeclWrapperParticle)rest2,unexpecteds);
	} else if (rest2 instanceof RestrictableGroup){
		return isRestrictionOf_Elt_RestrictableGroup(source.asElementDecl(), (RestrictableGroup)rest2,unexpecteds);
	} else
	    return false;
    }

    /**
     * Same reduction rules as the Group overload: an empty base gives true and an empty source
     * against a non-empty base gives false.
     */
    public boolean isRestrictionOf(ModelGroupRef source, Restrictable rest2, Vector unexpecteds)throws SchemaException{
	Restrictable rest1;
	if ((rest2 = meanfullRestrictable(rest2)) == null) return true;
	if ((rest1 = meanfullRestrictable(source)) == null) return false;
	return rest1.isRestrictionOf(rest2, unexpecteds);
    }

    /**
     * A wildcard can only restrict another wildcard. Any other base kind gives false.
     */
    public boolean isRestrictionOf(ParticleWildcard source, Restrictable rest2, Vector unexpecteds)throws SchemaException{
	if ((rest2 = meanfullRestrictable(rest2)) == null) return true;

	if (rest2 instanceof Particle){
	    Particle rest2Particle = (Particle) rest2;

	    if (rest2Particle.isWildcard()){

		// The source's occurrence range must lie within the base wildcard's range before
		// namespaces are compared.
		if (!source.getOccurs().isLessThan(rest2Particle.getOccurs())) return false;

		// processContents is not checked against the wildcard of anyType
		if (!rest2Particle.equals((ParticleWildcard)((Group)BuiltInDatatypeFactory.getInstance().getAnyType().getComplexTypeSpec().getContentModel().getParticle()).listParticle()[0])){

		    // The processContents values compare as follows: base 0 allows only source 0, base 1
		    // allows any, and base 2 rejects source 1. Any other base value skips the check.
		    switch (rest2Particle.asWildcard().getProcessContents()){
		    case 0:
			if (source.getProcessContents() != 0) return false;
			break;
		    case 1:
			break;
		    case 2:
			if (source.getProcessContents() == 1) return false;
			break;
		    }
		}
		// The final test is that the namespaces the source wildcard allows are a subset of those
		// the base allows.
		return source.isSubsetOf(rest2Particle.asWildcard());
	    } else return false;
	} else return false;
    }


    /**
     * An element fits a wildcard when its range lies within the wildcard's range and the wildcard
     * accepts the element's target namespace.
     */
    private boolean isRestrictionOf_Elt_Any(LocalElementDecl source, ParticleWildcard rest2, Vector unexpecteds)throws SchemaException{
	if (!source.getOccurs().isLessThan(rest2.getOccurs())) return false;
	// perform Wildcard allows namespace checking
	return rest2.validate(source.getTargetNamespace());
    }

    /**
     * The wrapper's occurs, not the wrapped declaration's own, is the range compared here.
     */
    private boolean isRestrictionOf_Elt_Elt(LocalElementDecl source, ElementDeclWrapperParticle rest2, Vector unexpecteds)throws SchemaException{

	if (!source.getOccurs().isLessThan(rest2.getOccurs())) return false;
	return isRestrictionOf_EltDecl_EltDecl(source, rest2.getElementDecl(),unexpecteds);
    }

    private boolean isRestrictionOf_Elt_Elt(LocalElementDecl source, LocalElementDecl rest2, Vector unexpecteds)throws SchemaException{
	if (!source.getOccurs().isLessThan(rest2.getOccurs())) return false;
	return isRestrictionOf_EltDecl_EltDecl(source, rest2,unexpecteds);
    }

    /**
     * The element is placed in a 1..1 group with the base group's compositor, so that the
     * group-against-group rules apply.
     */
    private boolean isRestrictionOf_Elt_Group(LocalElementDecl source, Group rest2, Vector unexpecteds)throws SchemaException{
	return (new RestrictableGroup(rest2.getCompositor(), new Restrictable[]{source})).isRestrictionOf(rest2,unexpecteds);
    }

    private boolean isRestrictionOf_Elt_ModelGroupRef(LocalElementDecl source, ModelGroupRef rest2, Vector unexpecteds)throws SchemaException{

	// The reference is resolved to the group of its definition. The base group built below uses
	// the reference's occurs together with that group's compositor and particles.
	Group rest2Group = ((ModelGroupDef) rest2.resolve(false)).getGroup();

	return (new RestrictableGroup(rest2Group.getCompositor(), new Restrictable[]{source})).isRestrictionOf((new RestrictableGroup(rest2.getOccurs(),rest2Group.getCompositor(), rest2Group.listParticle())),unexpecteds);
    }

    private boolean isRestrictionOf_Elt_RestrictableGroup(LocalElementDecl source, RestrictableGroup rest2, Vector unexpecteds)throws SchemaException{
	return (new RestrictableGroup(rest2.getCompositor(), new Restrictable[]{source})).isRestrictionOf(rest2,unexpecteds);
    }

    /**
     * Compares two element declarations. Both need the same name and namespace, and the source
     * must satisfy every constraint of the base. Occurrence ranges are not checked here; callers
     * check them first.
     */
    private boolean isRestrictionOf_EltDecl_EltDecl(ElementDecl source, ElementDecl rest2, Vector unexpecteds)throws SchemaException{

	if (rest2.getNCName() != null && rest2.getNCName().equals(source.getNCName())){

	    URI sourceURI = source.getTargetNamespace();
	    // Both namespaces null counts as equal, and null on one side only fails.
	    if (sourceURI == null){
		if (rest2.getTargetNamespace() != null) return false;
	    } else if (!sourceURI.equals(rest2.getTargetNamespace())) return false;

	    // A nillable source needs a nillable base.
	    if (source.isNillable() && !rest2.isNillable()) return false;

	    // When the base has a value with constraint kind 2, the source must have the same kind and
	    // an equal value.
	    if (rest2.getValue() != null && rest2.getValueConstraint() == 2){
		if (source.getValueConstraint() != 2 || !rest2.getValue().equals(source.getValue())) return false;
	    }
	    // Both sets are ordered by IdConstraintComparator, so containsAll compares constraints
	    // through that ordering. The source's constraints must all appear among the base's.
	    TreeSet IdentityConstraint1 = new TreeSet (new IdConstraintComparator());
	    TreeSet IdentityConstraint2 = new TreeSet (new IdConstraintComparator());
	    IdentityConstraint ic_tab[];
	    if ((ic_tab = source.listIdentityConstraint()) != null)
		IdentityConstraint1.addAll(Arrays.asList(ic_tab));
	    if ((ic_tab = rest2.listIdentityConstraint()) != null)
		IdentityConstraint2.addAll(Arrays.asList(ic_tab));
	    if (!IdentityConstraint2.containsAll(IdentityConstraint1))
		return false;
	    // The source must block at least every value the base blocks. For example, a base {1} and
	    // source {1,2} pass, while a base {1,2} and source {1} fail.
	    TreeSet firstNumberSet = createSetOfInt(source.getBlockList());
	    TreeSet secondNumberSet = createSetOfInt(rest2.getBlockList());
	    if (!firstNumberSet.containsAll(secondNumberSet)) return false;
	    // A source without a type passes only if the base has no type or the ur-type. Otherwise
	    // the types must be equal or the source derived from the base through methods 1 or 2.
	    if (source.getEffectiveType() == null){
		if (rest2.getEffectiveType() != null && !rest2.getEffectiveType().isUR_Type()) return false;
	    } else if (!source.getEffectiveType().equals(rest2.getEffectiveType()) && !source.getEffectiveType().isDerivedFromGivenSomeDerivationMethods(rest2.getEffectiveType(), new int[]{1,2})) return false;
	    return true;
        } else
            return false;
    }

    /**
     * algorithm
     * <ul>
     * <li>for each element s of S (maxOccurs is not equal to zero)
     * <ul>
     * <li>try to find an element t in T that is the validity Restriction of s
     * <li>if there is not return false
     *</ul>
     * <li>. return true
     *</ul>
     */
    private boolean isThereAMapping(Restrictable [] S , Restrictable [] T, Vector unexpecteds)throws SchemaException{
	// A base member may be matched by several source members, as nothing is removed after a match.
	boolean found;

	for (int i =0; i< S.length ; i++){
	    // Source members with maxOccurs "0" cannot occur and need no partner.
	    if (!S[i].getOccurs().getMaxOccurs().trim().equals("0")){
		found = false;
		for (int j =0; j< T.length ; j++){
		    if (!T[j].getOccurs().getMaxOccurs().trim().equals("0")){
			if (S[i].isRestrictionOf(T[j],unexpecteds)){
			    found = true;
			    break;
			}else {
			    // A failed test at the last index returns at once. The found flag covers the case
			    // where no attempt is made at the last index, for example when T is empty or its
			    // last member has maxOccurs "0".
			    if (j == T.length -1) {
				return false;
			    }
			}
		    }
		}
		if (!found) return false;
	    }
	}
	return true;
    }

    /**
     * Same search as the three-argument version, but nested comparisons receive expecteds. A
     * source member whose scan reaches no attempt at the last index is not rejected here.
     */
    private boolean isThereAMapping(Restrictable [] S , Restrictable [] T, Vector unexpecteds, Vector expecteds)throws SchemaException{
	boolean found;

	for (int i =0; i< S.length ; i++){
	    if (!S[i].getOccurs().getMaxOccurs().trim().equals("0")){
		found = false;
		for (int j =0; j< T.length ; j++){
		    if (!T[j].getOccurs().getMaxOccurs().trim().equals("0")){
			if (S[i].isRestrictionOf(T[j],expecteds)){
			    found = true;
			    break;
			}else {
			    if (j == T.length -1) {
				return false;
			    }
			}
		    }
		}
	    }
	}
	return true;
    }

    private boolean isThereAn_Seq_All_Mapping(Restrictable [] S , Restrictable [] T, Vector unexpecteds, Vector expecteds)throws SchemaException{

	// Works on a copy of T so that a matched member can be removed and not reused. For example,
	// S=[a,b] and T=[a',b',c] matches a to a', then b to b', and leaves [c].
	Vector temporary = new Vector(Arrays.asList(T));
	for (int i = 0; i < S.length; i++){
	    if (!S[i].getOccurs().getMaxOccurs().trim().equals("0")){
		boolean found = false;
		for (Enumeration e = temporary.elements(); e.hasMoreElements(); ){
		    Restrictable r = (Restrictable) e.nextElement();
		    if (!r.getOccurs().getMaxOccurs().trim().equals("0")){
			if (S[i].isRestrictionOf(r,expecteds)){
			    // The enumeration is left right after the removal, so it is never advanced on the
			    // changed vector.
			    temporary.remove(r);
			    found = true;
			    break;
			}
		    }
		}
		if (!found) return false;
	    }
	}
	// Whatever stays unmatched, including members with maxOccurs "0", is handed to the caller,
	// which checks that it is emptiable.
	unexpecteds.addAll(temporary);
	return true;
    }


    /**
     * algorithm
     * <ul>
     * <li>for each element s of S (maxOccurs is not equal to zero)
     * <ul>
     * <li>try to find an element t in T, after the previously matched one, that is the validity Restriction of s
     * <li>if there is not return false
     *</ul>
     * <li>. return true
     *</ul>
     */
    private boolean isThereAnOrderPreservingMapping(Restrictable [] S , Restrictable [] T, Vector unexpecteds, Vector expecteds)throws SchemaException{

	// minJ is the first base index still open, so each match must come after the previous one.
	int minJ = 0;
	for (int i=0; i< S.length ; i++){
	    if (!S[i].getOccurs().getMaxOccurs().trim().equals("0")){
		// A source member is left with no base member to match.
		if (minJ == T.length) return false;
		boolean found = false;
		for (int j =minJ; j< T.length ; j++){

		    if (!T[j].getOccurs().getMaxOccurs().trim().equals("0")){
			if (S[i].isRestrictionOf(T[j],expecteds)){
			    minJ = j+1;
			    found = true;

			    break;
			}else {
			    // Base members passed over before a match are collected for the caller. For
			    // example, S=[a,b] and T=[x,a',y,b',z] collect x and y and set minJ to 2 and then
			    // 4.
			    if (unexpecteds != null) unexpecteds.add(T[j]);
			    if (j == T.length -1) {
				return false;
			    }
			}
		    }
		}
		if (!found) return false;
	    }
	}
	// The base members after the last match are collected too, so z is added in the example above.
	// A null vector turns collection off.
	if (unexpecteds != null)
	    for (int j = minJ; j < T.length; j++)
		if (!T[j].getOccurs().getMaxOccurs().trim().equals("0")) unexpecteds.add(T[j]);
	return true;
    }

    /**
     * Reduces a restrictable to one value, or to null when nothing can occur. When the source
     * group was folded into a list of several members, they are rewrapped in a RestrictableGroup
     * with the source's occurs and compositor.
     */
    private Restrictable meanfullRestrictable(Restrictable source) throws ReferenceResolutionException {

	Restrictable[] vector = meanfullRestrictables(null,source);
	if (vector  == null || vector.length == 0)
	    return null;
	else if (vector.length == 1)
	    return vector[0];
	else if ((source instanceof Group)) {
	    Group grp = (Group) source;
	    return new RestrictableGroup(grp.getOccurs(),grp.getCompositor(),vector);
	} else if (source instanceof ModelGroupRef) {
	    ModelGroupRef ref = (ModelGroupRef) source;
	    // For a model group reference, the occurs comes from the reference and the compositor from
	    // the group of its definition.
	    return new RestrictableGroup(ref.getOccurs(),((ModelGroupDef) ref.resolve(false)).getGroup().getCompositor(),vector);
	} else {
	    // Several results for a source that is neither a group nor a reference are reported on
	    // System.err, and an exception follows.
	    System.err.println(source);
	    System.err.println(Arrays.asList(vector));
	    throw new RuntimeException("Application Error in RestrictableHelper ");
	}
    }
    /**
     * algorithm
     * for a particle p build a vector of meanfull particles
     * <ul>
     * <li>if pre transformation is of the what saxon people call disallowed
     * <ul>
     * <li>create collection
     * <li>for all member of the group and non null in particle
     * <ul>
     * <li> add meanfull particle
     * </ul>
     * <li>return the collection
     * </ul>
     * <li>else
     * <ul>
     * <li>add particle into new collection
     * <li>return the collection
     * </ul>
     * </ul>
     */
    private Restrictable[] meanfullRestrictables(Group parent, Restrictable source) throws ReferenceResolutionException{

	// Only group and model group reference particles are taken apart. Everything else falls
	// through to the single-item result at the end.
	if (source instanceof Particle){

	    Particle particle = (Particle) source;

	    // A particle with maxOccurs "0" contributes nothing, and the caller treats null as
	    // absence.
	    if (particle.getMaxOccurs().trim().equals("0")) return null;
	    if (particle.isGroup() || particle.isModelGroupRef()){
		Group particleGroup = (particle.isGroup() ? particle.asGroup(): ((ModelGroupDef) particle.asModelGroupRef().resolve(false)).getGroup());
		Occurs occurs = particle.getOccurs();
		if (occurs.getMaxOccurs().trim().equals("0")) return null;
		// An empty group gives null unless its compositor is 1 and its minimum is not zero.
		if (particleGroup.isEmpty()){
		    if (particleGroup.getCompositor() != 1){
			return null;
		    }
		    if (particleGroup.getMinOccursAsInt() == 0){
			return null;
		    }
		}
		Particle[] listParticle = particleGroup.listParticle();
		Vector meanfullRestrictables = new Vector();
		boolean disallowed = false;
		// A group that occurs exactly once and either has one member or shares its parent's
		// compositor adds no structure. Its members are returned flat, to be spliced into the
		// caller's list. For example, a 1..1 group inside a parent with the same compositor
		// returns its members unwrapped.
		if (occurs.getMaxOccurs().trim().equals("1") && occurs.getMinOccurs().trim().equals("1") && (hasOnlyOneMember(particleGroup.listParticle()) || (parent != null  && parent.getCompositor() == particleGroup.getCompositor()))){
		    disallowed = true;
		}
		// a group that is flattened into its parent keeps the parent as context
		if ((parent == null) || !disallowed){
		    // From here parent is the compositor context that the nested calls below compare
		    // against.
		    parent = particleGroup;
		}
		for (int i = 0; i < listParticle.length; i++){
		    if (!listParticle[i].getMaxOccurs().trim().equals("0")){
			if (listParticle[i].isGroup() || listParticle[i].isModelGroupRef()){
			    // A nested 1..1 group with the context's compositor, or with a single member, has
			    // its children reduced directly. This skips one level of grouping.
			    if (listParticle[i].getMaxOccurs().trim().equals("1") && listParticle[i].getMinOccurs().trim().equals("1")){
				Group subParticleGroup2 = (listParticle[i].isGroup() ? listParticle[i].asGroup(): ((ModelGroupDef) listParticle[i].asModelGroupRef().resolve(false)).getGroup());
				if (parent.getCompositor() == subParticleGroup2.getCompositor() || hasOnlyOneMember(subParticleGroup2.listParticle())){
				    Particle[] subListParticle2 = subParticleGroup2.listParticle();
				    if (subListParticle2 != null)
					for (int k = 0; k < subListParticle2.length; k++){
					    Restrictable[] meanfullRestrictablesTmp = meanfullRestrictables(parent,subListParticle2[k]);
					    if (meanfullRestrictablesTmp != null)
						meanfullRestrictables.addAll(Arrays.asList(meanfullRestrictablesTmp));
					}
				} else {
				    Restrictable[] meanfullRestrictablesTmp = meanfullRestrictables(parent,listParticle[i]);
				    if (meanfullRestrictablesTmp != null)
					meanfullRestrictables.addAll(Arrays.asList(meanfullRestrictablesTmp));
				}
			    } else {
				Restrictable[] meanfullRestrictablesTmp = meanfullRestrictables(parent,listParticle[i]);
				if (meanfullRestrictablesTmp != null)
				    meanfullRestrictables.addAll(Arrays.asList(meanfullRestrictablesTmp));
			    }
			} else {
			    Restrictable[] meanfullRestrictablesTmp = meanfullRestrictables(parent,listParticle[i]);
			    if (meanfullRestrictablesTmp != null)
				meanfullRestrictables.addAll(Arrays.asList(meanfullRestrictablesTmp));
			}
		    }
		}
		// A group whose members all vanished vanishes too.
		if (meanfullRestrictables.isEmpty()){
		    return null;
		} else {
		    if (disallowed) 
			return (Restrictable[]) meanfullRestrictables.toArray(new Restrictable[meanfullRestrictables.size()]);
		    else {
			// A group that is kept is rebuilt from its reduced members, with its own occurs and
			// compositor.
			return new Restrictable[]{new RestrictableGroup(occurs,particleGroup.getCompositor(),(Restrictable[]) meanfullRestrictables.toArray(new Restrictable[meanfullRestrictables.size()]))};
		    }
		    }
	    }
	}
	// Element declarations, element references, wildcards and already-built wrappers are returned
	// as they are.
	return new Restrictable[]{source};

    }

    /* helper types used only by the restriction algorithms;
     * a group may contain element ref wrappers as well as particles
     * */

    private class RestrictableGroup implements Restrictable {

	public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	/**
	 * Holds the group's members. They may be schema particles, wrappers or nested
	 * RestrictableGroups. With occurs and compositor, this makes a group that exists only during
	 * the comparison.
	 */
	private Vector restrictables = new Vector();
	private Occurs occurs;
	private int compositor;

	/**
	 * Both ranges are worked out by the static GroupImpl helpers from the compositor, occurs and a
	 * copy of the members.
	 */
	public int getMinEffectiveTotalRange()throws ReferenceResolutionException{
	    return GroupImpl.getMinEffectiveTotalRange(compositor,occurs,getRestrictables());
	}

	public String getMaxEffectiveTotalRange()throws ReferenceResolutionException{
	    return GroupImpl.getMaxEffectiveTotalRange(compositor,occurs,getRestrictables());
	}


	/**
	 * Packs the effective total range into a new Occurs so that isLessThan can compare it with a
	 * wildcard's occurs.
	 */
	private Occurs getEffectiveTotalRange()throws ReferenceResolutionException{
		try {
		    Occurs result = (Occurs) SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Occurs_MOFClass);
		    result.setMaxOccurs(getMaxEffectiveTotalRange());
		    result.setMinOccurs(Integer.toString(getMinEffectiveTotalRange()));
		    return result;
		} catch (DatatypeFormatException e) {
		    throw new RuntimeException("Implementation error : " + e.getMessage());
		}
	    }

	/**
	 * creates a group that occurs exactly once
	 */
	private RestrictableGroup(int compositor, Restrictable[] restrictables){
	    // If the Occurs cannot be set up, the trace goes to System.err and the fields keep their
	    // default values.
	    try {
		    Occurs occurs = (Occurs) SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Occurs_MOFClass);
		    occurs.setMaxOccurs("1");
		    occurs.setMinOccurs("1");
		    this.occurs = occurs;
		    this.compositor = compositor;
		    if (restrictables != null) this.restrictables.addAll(Arrays.asList(restrictables));
		} catch (DatatypeFormatException e) {
		    e.printStackTrace(System.err);
		}
	}

	/**
	 * creates an empty group
	 */
	private RestrictableGroup(Occurs occurs,int compositor){
	    // An empty group is filled afterwards through add, as choiceWithEquivalenceClassMembers
	    // does.
	    this(occurs,compositor,null);
	}

	private RestrictableGroup(Occurs occurs,int compositor,Restrictable[] restrictables){
	    this.occurs = occurs;
	    this.compositor = compositor;
	    if (restrictables != null) this.restrictables.addAll(Arrays.asList(restrictables));
	}

	private int getCompositor(){
	    return compositor;
	}

	private void add(Restrictable p){
	    restrictables.add(p);
	}

	private void remove(Restrictable p){
	    restrictables.remove(p);
	}

	/**
	 * Returns a copy, so the mapping helpers cannot change the group through the array.
	 */
	private Restrictable[] getRestrictables(){
	    Restrictable[] result = new Restrictable[restrictables.size()];
	    restrictables.copyInto(result);
	    return result;
	}

	public Occurs getOccurs(){
	    return occurs;
	}

	/**
	 * Brings each kind of base into a form handled by the typed overloads. A single element
	 * declaration or wrapper is placed in a one-member group with this group's compositor. A group
	 * or reference becomes a RestrictableGroup with its own occurs and compositor.
	 */
	public boolean isRestrictionOf(Restrictable source, Vector unexpecteds)throws SchemaException{

	    if (source instanceof Particle) {
		Particle particle = (Particle) source;
		if (particle.isElementRef()){
		    Restrictable rest2 = choiceWithEquivalenceClassMembers(particle.asElementRef());
		    if (rest2 instanceof RestrictableGroup || rest2 instanceof ElementDeclWrapperParticle)
			return isRestrictionOf(rest2,unexpecteds);
		    else return false;
		} else if (particle.isElementDecl())
		    return isRestrictionOf(new RestrictableGroup(getCompositor(), new Particle[]{particle.asElementDecl()}),unexpecteds);
		else if (particle.isWildcard())
		    return isRestrictionOf(particle.asWildcard(),unexpecteds);
		else if (particle.isGroup())
		    return isRestrictionOf(new RestrictableGroup(particle.asGroup().getOccurs(),particle.asGroup().getCompositor(),particle.asGroup().listParticle()),unexpecteds);
		else if (particle.isModelGroupRef()){
		    // The reference is resolved to the group of its definition. The reference's occurs and
		    // that group's compositor and particles form the base.
		    Group rest2Group = ((ModelGroupDef) particle.asModelGroupRef().resolve(false)).getGroup();
		    return isRestrictionOf(new RestrictableGroup(particle.asModelGroupRef().getOccurs(),rest2Group.getCompositor(),rest2Group.listParticle()),unexpecteds);
		} else
		    return false;
	    } else if (source instanceof ElementDeclWrapperParticle){
		return isRestrictionOf(new RestrictableGroup(getCompositor(), new Restrictable[]{(ElementDeclWrapperParticle) source}),unexpecteds);
	    } else if (source instanceof RestrictableGroup){
		return isRestrictionOf((RestrictableGroup)source,unexpecteds);
	    } else
		return false;
	}

	/**
	 * Used below to scale the group's occurs when compositor 0 is compared with a compositor 1
	 * base.
	 */
	public int size() {
	    return restrictables.size();
	}


	/**
	 * A member is emptiable when its minimum effective total range is 0.
	 */
	public boolean isEmptiable(Restrictable particle) throws ReferenceResolutionException{
	    return (particle.getMinEffectiveTotalRange() == 0);
	}

	/**
	 * The rules depend on this group's compositor and the base's compositor. Any pair not handled
	 * below gives false. In each branch the caller's vector is passed on to the nested
	 * comparisons, and the helpers collect passed-over base members in a separate vector.
	 */
	public boolean isRestrictionOf(RestrictableGroup source, Vector unexpecteds)throws SchemaException{
	    switch (compositor){
	    case 0:
	    case 2:

		if (source.getCompositor() == compositor){

		    // With equal compositors the group's own occurs must first lie within the base's
		    // occurs.
		    if (!getOccurs().isLessThan(source.getOccurs())){
			return false;
		    }

		    /*
		     * each member of this group must restrict a member of the source group, in order,
		     * and the skipped members of the source group must be emptiable
		     */
		    Vector expectedRestrictables = new Vector();

		    // The third argument collects the source members passed over or left after the last match. They
		    // are allowed only if they can occur zero times, which the loop below checks.
		    if (!isThereAnOrderPreservingMapping(getRestrictables(), source.getRestrictables(), expectedRestrictables,unexpecteds))
			return false;
		    // Every base member that was skipped or left over must be able to occur zero times.
		    for (int i = 0; i < expectedRestrictables.size(); i++)
			if (!isEmptiable((Restrictable) expectedRestrictables.elementAt(i))) return false;
		    return true;
		} else if (compositor == 0){
		    if (source.getCompositor() == 1){
			// the range of the whole sequence must fit the range of the source group
			Occurs occurs = (Occurs) SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Occurs_MOFClass);
			// The whole group's range is its occurs multiplied by its size. For example, occurs
			// 2..3 over three members gives 6..9, and an unbounded maximum stays unbounded.
			occurs.setMinOccurs(Integer.toString(Integer.parseInt(this.occurs.getMinOccurs()) * size()));
			if (this.occurs.getMaxOccurs() == OccursImpl.UNBOUNDED) occurs.setMaxOccurs(OccursImpl.UNBOUNDED);
			else occurs.setMaxOccurs(Integer.toString(Integer.parseInt(this.occurs.getMaxOccurs()) * size()));
			if (!occurs.isLessThan(source.getOccurs())){
			    return false;
			}
			// Here each member only needs some base member it restricts, and base members may be
			// reused.
			if (!isThereAMapping(getRestrictables(), source.getRestrictables(), unexpecteds)) return false;
			return true;
		    } else if (source.getCompositor() == 2){
			if (!getOccurs().isLessThan(source.getOccurs())){
			    return false;
			}
			/*
			 * each member of this group must restrict a distinct member of the source group,
			 * and the members of the source group left over must be emptiable
			 */
			Vector expectedRestrictables = new Vector();
			// Each member needs a distinct base member, in any order, and the base members left
			// over must be emptiable.
			if (isThereAn_Seq_All_Mapping(getRestrictables(), source.getRestrictables(), expectedRestrictables, unexpecteds)){
			    for (int i = 0; i < expectedRestrictables.size(); i++)
				if (!isEmptiable((Restrictable) expectedRestrictables.elementAt(i))) return false;
			} else
			    return false;
			return true;
		    }
		    return false;
		} else {
		    return false;
		}
	    case 1:
		if (source.getCompositor() == 1){
		    if (!getOccurs().isLessThan(source.getOccurs())){

			return false;
		    }

		    // Passing null means skipped base members are not collected, so they are not checked
		    // for being emptiable.
		    if (!isThereAnOrderPreservingMapping(getRestrictables(), source.getRestrictables(), null, unexpecteds)) return false;
		    return true;
		} else
		    return false;
	    default : return false;
	    }
	}


	public boolean isRestrictionOf(ParticleWildcard source, Vector unexpecteds)throws SchemaException{


	    // The group's effective total range, not its bare occurs, must lie within the wildcard's
	    // range.
	    if (!getEffectiveTotalRange().isLessThan(source.getOccurs())) {
		return false;
	    }
	    Restrictable[] restrictableContent = getRestrictables();
	    // Every member must restrict the wildcard on its own. A group with no members passes once
	    // the range check succeeds.
	    for (int i = 0; i<restrictableContent.length; i++){
		if (!restrictableContent[i].isRestrictionOf(source,unexpecteds)) return false;
	    }
	    return true;
	}
    }

    private class ElementDeclWrapperParticle implements Restrictable{

	public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	/**
	 * The declaration is paired with an Occurs of its own, so a substitution group member can
	 * carry a range the declaration does not have.
	 */
	private ElementDecl eltDecl;
	private Occurs occurs;

	private ElementDeclWrapperParticle(ElementDecl eltDecl, Occurs occurs){
	    this.eltDecl = eltDecl;
	    this.occurs = occurs;
	}

	/**
	 * The minimum is read with Integer.parseInt, so the Occurs must hold a decimal integer here.
	 */
	public int getMinEffectiveTotalRange(){
	    return Integer.parseInt(occurs.getMinOccurs());
	}

	public String getMaxEffectiveTotalRange(){
	    return occurs.getMaxOccurs();
	}

	public ElementDecl getElementDecl(){
	    return eltDecl;
	}

	public Occurs getOccurs(){
	    return occurs;
	}


	/**
	 * Handles each kind of base with the same rules as the LocalElementDecl overloads, using this
	 * wrapper's occurs.
	 */
	public boolean isRestrictionOf(Restrictable source, Vector unexpecteds)throws SchemaException{

	    if (source instanceof Particle){
		Particle particle = (Particle) source;
		if (particle.isElementRef()){
		    // The base reference is expanded through its substitution group, and the comparison is
		    // repeated against the expansion.
		    Restrictable rest2 = choiceWithEquivalenceClassMembers(particle.asElementRef());
		    if (rest2 instanceof RestrictableGroup || rest2 instanceof ElementDeclWrapperParticle)
			return isRestrictionOf(rest2,unexpecteds);
		    else return false;
		} else if (particle.isElementDecl()){
		    if (!getOccurs().isLessThan(particle.getOccurs())){
			return false;
		    }
		    return isRestrictionOf_EltDecl_EltDecl(getElementDecl(),particle.asElementDecl(),unexpecteds);
		} else if (particle.isWildcard()){
		    if (!getOccurs().isLessThan(particle.asWildcard().getOccurs())){
			return false;
		    }
		    return particle.asWildcard().validate(getElementDecl().getTargetNamespace());
		} else if (particle.isGroup()){
		    Group rest2Group = particle.asGroup();
		    // This element is placed in a 1..1 group with the base's compositor so that the group
		    // rules apply.
		    RestrictableGroup wrapper = new RestrictableGroup(rest2Group.getCompositor(), new Restrictable[]{this});
		    // The one-member group's range is checked against the group's occurs before they are
		    // compared.
		    if (!wrapper.getOccurs().isLessThan(rest2Group.getOccurs())){
			return false;
		    }
		    return wrapper.isRestrictionOf(rest2Group,unexpecteds);
		} else if (particle.isModelGroupRef()){
		    Group rest2Group = ((ModelGroupDef) particle.asModelGroupRef().resolve(false)).getGroup();
		    // The reference is resolved, and the base is built from the reference's occurs and the
		    // resolved group's compositor and particles.
		    return new RestrictableGroup(rest2Group.getCompositor(), new Restrictable[]{this}).isRestrictionOf((new RestrictableGroup(particle.asModelGroupRef().getOccurs(),rest2Group.getCompositor(), rest2Group.listParticle())),unexpecteds);
		}
		return false;
	    } else if (source instanceof ElementDeclWrapperParticle){
		if (!getOccurs().isLessThan(((ElementDeclWrapperParticle)source).getOccurs())){
		    return false;
		}
		return isRestrictionOf_EltDecl_EltDecl(getElementDecl(),((ElementDeclWrapperParticle)source).getElementDecl(),unexpecteds);
	    } else if (source instanceof RestrictableGroup){
		RestrictableGroup rest = (RestrictableGroup) source;
		// This wrapper goes into a one-member group with the base's compositor, and that group is
		// compared with the base group.
		return (new RestrictableGroup(rest.getCompositor(), new Restrictable[]{this})).isRestrictionOf(rest,unexpecteds);
	    }
	    return false;
	}
    }
}
