/*
 * Checks that a particle's content model is unambiguous, meaning no two distinct simple particles
 * that overlap can compete for the same position. check() resolves the subject to a group,
 * following a model group reference if needed, and GroupCheck dispatches on the compositor to the
 * sequence, choice or all check. Each of those builds "first" sets with
 * getPossibleFirstSimpleParticles and "last frontier" sets with getLastFrontier, which walk nested
 * groups and references recursively. findAPairOfOverlappingParticles then tests the sets pairwise.
 * The three group checks reset the exceptions field first and store at most one
 * AmbiguousContentModelException, which getExceptions returns.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.AmbiguousContentModelException;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.gen.FactoryGen;
import com.ibm.xml.ecm.schema.gen.GroupGen;

import java.util.Vector;

public class UnambiguousContentModel_Checker extends AbstractChecker {
        public static final String			copyright =
                                                "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft 2000, 2001, 2002    All Rights Reserved. US " +
                                                "Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft" +
                                                ".";

        /**
         * Holds a one-element array after a group check finds an ambiguity, and null after a group
         * check passes. Each group check overwrites it.
         */
        private SchemaException[]		exceptions;

        /**
         * ComplexType owning the group being checked
         */
        private ComplexType					complextype;

        /**
         * The static block registers this CheckType when the class loads, so the registry knows it
         * before any instance exists.
         */
        public static CheckType ID							= new CheckType("Unambiguous content model checker");
        static
        {
                CheckType.register(ID);
        }


public UnambiguousContentModel_Checker() {
        super();
}
/**
 * Detect errors in the processing of the indicated subject.
 * @param theParticle the subject of the checking procedure being constructed.
 */
public UnambiguousContentModel_Checker(Particle theParticle) {
        // Leaves complextype null, so any exception built by this instance carries a null owner.
        super(theParticle);
}
/**
 * Build a group checker
 * @param ct the ComplexType owning the content model (to be used in
 * exceptions)
 */
public UnambiguousContentModel_Checker(Particle theParticle,
                                                              ComplexType ct) {
        super(theParticle);
        complextype = ct;
}
/**
 * Perform additional checks on the model of an all group
 */
private boolean allGroupCheck(Group g, boolean deepCheck) {
        // This check ignores the occurrence bounds passed to GroupCheck and uses only the members
        // of g.
        Particle[] particles = g.listParticle();
        // Reset so that an ambiguity found by an earlier check is not reported after this check
        // passes.
        exceptions = null;
        if (particles != null) {
                // the first simple particles are the particles which can be chosen if the
                // all group appears in the instance document.
        Vector v = new Vector();
        // For an all group this collects the first particles of every member. Members whose
        // maxOccurs is "0" contribute nothing.
        getPossibleFirstSimpleParticles(g, v);
        if (v.size() > 0) {
                        Particle[] firstSimpleParticles = new Particle[v.size()];
                        v.copyInto(firstSimpleParticles);
                        // The same array is passed twice. The pair finder skips a particle paired
                        // with itself, so only two distinct overlapping particles count. For
                        // example, an all group holding two separate declarations of element x
                        // yields the pair (x, x).
                        Particle[] overlappingParticles = findAPairOfOverlappingParticles(firstSimpleParticles, firstSimpleParticles);
                        if (overlappingParticles != null) {
                                exceptions = new SchemaException[1];
                exceptions[0] = new AmbiguousContentModelException(g,
                                                                                                 overlappingParticles,
                                                                                                                                                 complextype);
                                return false;
                        }
        }
        }
        return true;
}
/**
 * Check the content model.
 */
public boolean check(boolean deepCheck) {
        // subject comes from AbstractChecker; getSubjectClass declares Particle as its class.
        Particle theParticle = (Particle) subject;

   // check if we already have the circular definition problem
   // in this case, no need for this particular check, so return true directly         
   if (theParticle.isGroup()) {
   // A group caught in a circular definition is skipped and passes. The first-set and frontier
   // walks below follow model group references recursively, so a cycle would keep them recursing.
   if (CircularDefinitionInAGroup_Checker.checkCircularDefinitionException(theParticle.asGroup()) != null)
    return true;
  }

        try {
                switch (theParticle.getParticleType()) {
                        case 0: // group
                                Group group = theParticle.asGroup();
                                // A plain group is checked against its own occurrence bounds.
                                return GroupCheck(group, deepCheck, group.getMinOccurs(), group.getMaxOccurs());
                        case 3: // model group reference
                                // For a reference, the bounds on the reference particle, not those
                                // of the referenced group, decide whether repetition is checked.
                                ModelGroupDef def = (ModelGroupDef) theParticle.asModelGroupRef().resolve(false);
                                return GroupCheck(def.getGroup(), deepCheck, theParticle.getMinOccurs(), theParticle.getMaxOccurs());
                        default:
                                // Particle types other than group and model group reference have
                                // no inner model, so they pass.
                                return true;
                }
        }
        catch (ReferenceResolutionException e) {
                // A reference that cannot be resolved makes the check pass, and nothing is stored
                // in exceptions.
                if (Debug.DEBUG)
                        e.printStackTrace(System.err);
                return true;
        }
}
/**
 * Perform additional checks on the model of a choice group
 * (g.minOccurs=g.maxOccurs=1)
 */
private boolean choiceGroupCheck(Group g, boolean deepCheck) {
   // Uses the group's own bounds as the effective occurrence range.
   return choiceGroupCheck(g, deepCheck, g.getMinOccurs(), g.getMaxOccurs());
}
/**
 * Perform additional checks on the model of a choice group
 */
private boolean choiceGroupCheck(Group g, boolean deepCheck, String minOccurs, String maxOccurs) {
        Particle[] particles = g.listParticle();
        // Reset first, so a pass here leaves exceptions null.
        exceptions = null;
        if (particles == null) {
                return true;
        }
        // the first particles must not overlap and, if maxOccurs > 1, the
        // last and first particles must not overlap either.
                // the first simple particles are the particles which can be chosen if the
                // choice appears in the instance document.
        Vector v = new Vector();
        // The first set of a choice is the union of the first sets of all its branches.
        getPossibleFirstSimpleParticles(g, v);
        if (v.size() > 0) {
                        Particle[] firstSimpleParticles = new Particle[v.size()];
                        v.copyInto(firstSimpleParticles);
                // Two branches that can start with overlapping particles are ambiguous. For
                // example, (a | (a, b)) gives two distinct a particles, and they clash.
                Particle[] overlappingParticles = findAPairOfOverlappingParticles(firstSimpleParticles, firstSimpleParticles);
                if (overlappingParticles != null) {
                        exceptions = new SchemaException[1];
                exceptions[0] = new AmbiguousContentModelException(g,
                                                                                                 overlappingParticles,
                                                                                complextype);
                        return false;
                }
                        // Repetition is checked only when maxOccurs is "unbounded" or a number
                        // above 1. Any other non-numeric text makes Integer.parseInt throw
                        // NumberFormatException, which is not caught here.
                        if ((OccursImpl.UNBOUNDED.equals(maxOccurs)) || (Integer.parseInt(maxOccurs) > 1)) {
                                // the last simple particles are the particles which can be chosen if the
                                // choice appears in the instance document as the last item.
                                Vector temp = new Vector();
                                // The frontier holds the items near the end whose occurrence count
                                // is not fixed, so another repetition could start right after
                                // them.
                                getLastFrontier(g, temp);
                                // The frontier items are expanded into simple particles so they
                                // can be compared with the first set. For example, in (a |
                                // b{0..4}) with maxOccurs 2, the frontier is {b}, and the pair (a,
                                // b) is tested against it.
                                Particle[] lastSimpleParticles = getPossibleFirstSimpleParticles(temp);
                                if (lastSimpleParticles != null) {
                                        overlappingParticles = findAPairOfOverlappingParticles(firstSimpleParticles, lastSimpleParticles);
                                        if (overlappingParticles != null) {
                                                exceptions = new SchemaException[1];
                        exceptions[0] = new AmbiguousContentModelException(g,
                                                                                                         overlappingParticles,
                                                                                                                                                         complextype);
                                                return false;
                                        }
                                }
                        }
        }
        return true;

}
/**
 * Returns the first overlapping pair in loop order: outer index over first, inner over last. A
 * pair is skipped when both entries are the same object. A SchemaException thrown by overlap is
 * swallowed and that pair counts as not overlapping. A null array gives null, and so do empty
 * arrays.
 */
private Particle[] findAPairOfOverlappingParticles(Particle[] first, Particle[] last) {
        if ((first == null) || (last == null))
                        return null;
        for (int i=0; i<first.length; i++) {
                        for (int j=0; j<last.length; j++) {
                                try {
                                        if ((first[i] != last[j]) &&
                                                                                                (first[i].overlap(last[j]))) {
                                                Particle[] p = new Particle[2];
                                                p[0] = first[i];
                                                p[1] = last[j];
                                                return p;
                                        }
                                }
                                catch (SchemaException e) {
                                        if (Debug.DEBUG)
                                                e.printStackTrace(System.err);
                                }
                        }
        }
        return null;
}
public CheckType getCheckType() {
        return ID;
}
public int getCost() {
        return 10;
}
/**
 *
 * @return the exceptions found by the last check
 */
public SchemaException[] getExceptions() {
        // Returns null unless the last group check found an ambiguity.
        return exceptions;
}
/**
 * Fills lastFrontierItems with the particles that can end an instance of external while still
 * allowing more of themselves. Static recursion walks groups and model group references, and
 * unresolvable references add nothing.
 */
protected static void getLastFrontier(Particle external,
                                                                                                                                        Vector lastFrontierItems) {
        try {
                // a particle with a zero maxOccurs cannot be the last in a sequence
                if (external.getMaxOccurs().trim().equals("0")) {
                        return;
                }
                switch (external.getParticleType()) {
                        case 1:
                        case 2:
                        case 4:
                                // Types 1, 2 and 4 are leaves. Such a leaf is added only when its
                                // bounds differ as strings: min "0" with max "4" is added, while
                                // min "1" with max "1" is not.
                                if (!external.getMinOccurs().equals(external.getMaxOccurs())) {
                                        lastFrontierItems.add(external);
                                }
                                break;
                        case 0: // group
                                Group g = external.asGroup();
                                switch (g.getCompositor()) {
                                        case 2: // all
                                                getLastFrontierForAll(g, lastFrontierItems);
                                                break;
                                        case 0: // sequence
                                                // A sequence whose own count varies is itself a
                                                // frontier item. Its tail particles are then added
                                                // as well.
                                                if (!g.getMinOccurs().equals(g.getMaxOccurs())) {
                                                        lastFrontierItems.add(g);
                                                }
                                                getLastFrontierForSequence(g, lastFrontierItems);
                                                break;
                                        case 1: // choice
                                                // A choice whose own count varies is added as well,
                                                // and then every branch is walked.
                                                if (!g.getMinOccurs().equals(g.getMaxOccurs())) {
                                                        lastFrontierItems.add(g);
                                                }
                                                getLastFrontierForChoice(g, lastFrontierItems);
                                                break;
                                }
                                break;
                        case 3: // model group reference
                                // The bounds of the reference decide whether the reference itself
                                // is added. The referenced group is then walked, and its own
                                // bounds apply there.
                                if (!external.getMinOccurs().equals(external.getMaxOccurs())) {
                                        lastFrontierItems.add(external);
                                }
                                ModelGroupDef def = (ModelGroupDef) external.asModelGroupRef().resolve(false);
                                Group model = def.getGroup();
                                getLastFrontier(model, lastFrontierItems);
                                break;
                }
        }
        catch (ReferenceResolutionException e) {
                if (Debug.DEBUG)
                        e.printStackTrace(System.err);
        }
}

/**
 * Pre-Condition: g must be an all group.
 */
private static void getLastFrontierForAll(Group g,
                                                                                                                                        Vector lastFrontierItems) {
}

/**
 * Pre-Condition: g must be a choice group.
 */
private static void getLastFrontierForChoice(Group g,
                                                                                                                                          Vector lastFrontierItems) {
        // The precondition is enforced by throwing IllegalArgumentException.
        if (g.getCompositor() != 1) {
                throw new IllegalArgumentException(g + " must  be a choice Group");
        }
        Particle[] particles = g.listParticle();
        if (particles != null) {
                for (int i=0; i<particles.length; i++) {
                        // Any branch may be the one taken last, so each branch is walked.
                        getLastFrontier(particles[i], lastFrontierItems);
                }
        }
}

/**
 * Pre-Condition: g must be a sequence group.
 */
private static void getLastFrontierForSequence(Group g,
                                                                                                                                                Vector lastFrontierItems) {
        if (g.getCompositor() != 0) {
                throw new IllegalArgumentException(g + " must  be a sequence Group");
        }
        Particle[] particles = g.listParticle();
        if (particles != null) {
                // Walking starts at the index returned by GroupImpl.indexOfLastMandatory. When
                // that returns -1, the walk starts at 0 and covers the whole sequence.
                int lastMandatoryIndex = GroupImpl.indexOfLastMandatory(particles);
                if (lastMandatoryIndex == -1) {
                        lastMandatoryIndex = 0;
                }
                for (int i=lastMandatoryIndex; i<particles.length; i++) {
                        getLastFrontier(particles[i], lastFrontierItems);
                }
        }
}
/**
 * Collects into firstItems the leaf particles (types 1, 2 and 4) that can begin an instance of
 * external. Choice and all groups contribute every member. Sequences contribute a prefix.
 * References are resolved and walked, and unresolvable ones add nothing.
 */
protected static void getPossibleFirstSimpleParticles(Particle external,
                                                                                                                                                 Vector firstItems) {
        try {
                // a particle with a zero maxOccurs cannot be the first in a sequence
                if (external.getMaxOccurs().equals("0")) {
                        return;
                }
                switch (external.getParticleType()) {
                        case 1:
                        case 2:
                        case 4:
                                firstItems.add(external);
                                break;
                        case 0: // group
                                Group g = external.asGroup();
                                switch (g.getCompositor()) {
                                        case 2: // all
                                                getPossibleFirstSimpleParticlesForAllOrChoice(g, firstItems);
                                                break;
                                        case 0: // sequence
                                                getPossibleFirstSimpleParticlesForSequence(g, firstItems);
                                                break;
                                        case 1: // choice
                                                getPossibleFirstSimpleParticlesForAllOrChoice(g, firstItems);
                                                break;
                                }
                                break;
                        case 3: // model group reference
                                ModelGroupDef def = (ModelGroupDef) external.asModelGroupRef().resolve(false);
                                Group model = def.getGroup();
                                getPossibleFirstSimpleParticles(model, firstItems);
                                break;
                }
        }
        catch (ReferenceResolutionException e) {
                if (Debug.DEBUG)
                        e.printStackTrace(System.err);
        }
}
/**
 * Applies the static walk to each item and concatenates the results, so duplicates are kept.
 * Returns null when nothing was collected, which findAPairOfOverlappingParticles treats as having
 * no pairs. v2 is cleared and reused for each item.
 */
private Particle[] getPossibleFirstSimpleParticles(Vector particles) {
        Vector v2 = new Vector();
        Vector v3 = new Vector();
        for (int i=0; i<particles.size(); i++) {
                v2.clear();
                getPossibleFirstSimpleParticles((Particle) particles.get(i), v2);
                v3.addAll(v2);
        }
        if (v3.size() > 0) {
                Particle[] p = new Particle[v3.size()];
                v3.copyInto(p);
                return p;
        }
        else {
                return null;
        }
}
/**
 * Pre-Condition: g must be an all or a choice group
 */
private static void getPossibleFirstSimpleParticlesForAllOrChoice(Group g,
                                                                                                                                                                        Vector firstItems) {
        // Every member may come first, so each member is walked. No compositor check is made here.
        Particle[] particles = g.listParticle();
        if (particles != null) {
                for (int i=0; i<particles.length; i++) {
                        getPossibleFirstSimpleParticles(particles[i], firstItems);
                }
        }
}

/**
 * Pre-Condition: g must be a sequence group.
 */
private static void getPossibleFirstSimpleParticlesForSequence(Group g, Vector firstItems) {
        // The precondition is enforced by throwing IllegalArgumentException.
        if (g.getCompositor() != 0) {
                throw new IllegalArgumentException(g + " must  be a sequence Group");
        }
        // if maxOccurs of g is zero, the content of g can only be validated as non-instance
        // thus ignore these components
        if (g.getMaxOccurs().equals("0")) {
                return;
        }
        Particle[] particles = g.listParticle();
        if (particles != null) {
                // The prefix runs up to and including the index from
                // GroupImpl.indexOfFirstMandatory. For (a?, b, c), if that index is 1, then a and
                // b are walked. A result of -1 walks the whole list.
                int firstMandatoryIndex = GroupImpl.indexOfFirstMandatory(particles);
                if (firstMandatoryIndex == -1) {
                        firstMandatoryIndex = particles.length-1;
                }
                for (int i=0; i<=firstMandatoryIndex; i++) {
                        getPossibleFirstSimpleParticles(particles[i], firstItems);
                }
        }
}
public Class getSubjectClass() {
        return Particle.class;
}
/**
 * The all branch ignores the minOccurs and maxOccurs passed in. An unknown compositor passes.
 */
private boolean GroupCheck(Group group, boolean deepCheck, String minOccurs, String maxOccurs) {
        switch (group.getCompositor()) {
                case 0 : // sequence
                        return sequenceGroupCheck(group, deepCheck, minOccurs, maxOccurs);
                case 1 : // choice
                        return choiceGroupCheck(group, deepCheck, minOccurs, maxOccurs);
                case 2 : // all
                        return allGroupCheck(group, deepCheck);

                default :
                        return true;
        }
}
/**
 * Returns the index of the first particle after from whose minOccurs is above 0, or -1 if there is
 * none. For [a?, b?, c] with from 0, it returns 2.
 */
private int indexOfNextMandatoryParticle(Particle[] particles, int from) {
        for (int i=from+1; i<particles.length; i++){
                if (particles[i].getMinOccursAsInt() > 0) {
                        return i;
                }
        }
        return -1;
}
/**
 * Demonstration: builds a sequence of two choices, (a | b{0..4}) then (a | c{0..4}), runs the
 * checker on it, prints the group's XML and throws the first recorded exception, if any.
 */
public static void main(String[] args) throws Exception {
        FactoryGen factory = FactoryImpl.instance();
        Group group = factory.createGroup();
        group.setCompositor(0);
        GroupGen secondgroup = factory.createGroup();
        secondgroup.setCompositor(1);
        group.addParticle(secondgroup);
        LocalElementDecl e = factory.createLocalElementDecl();
        e.setNCName("a");
        secondgroup.addParticle(e);
        LocalElementDecl e2 = factory.createLocalElementDecl();
        e2.setNCName("b");
        e2.setMaxOccurs("4");
        e2.setMinOccurs("0");
        secondgroup.addParticle(e2);
        Group thirdgroup = factory.createGroup();
        thirdgroup.setCompositor(1);
        thirdgroup.setMaxOccurs("1");
        group.addParticle(thirdgroup);
        LocalElementDecl e3 = factory.createLocalElementDecl();
        e3.setNCName("a");
        thirdgroup.addParticle(e3);
        LocalElementDecl e4 = factory.createLocalElementDecl();
        e4.setNCName("c");
        e4.setMaxOccurs("4");
        e4.setMinOccurs("0");
        thirdgroup.addParticle(e4);
        Checker gc = new UnambiguousContentModel_Checker(group);
        gc.check(false);
        System.out.println("Group = " + group.toXMLString());
        if ((gc.getExceptions() != null) && (gc.getExceptions().length > 0)) {
                throw gc.getExceptions()[0];
        }
}
/**
 * Perform additional checks on the model of a sequence group
 * (g.minOccurs=g.maxOccurs=1)
 */
private boolean sequenceGroupCheck(Group g, boolean deepCheck) {
  // Uses the group's own bounds as the effective occurrence range.
  return sequenceGroupCheck(g, deepCheck, g.getMinOccurs(), g.getMaxOccurs());
}
/**
 * Perform additional checks on the model of a sequence group
 */
private boolean sequenceGroupCheck(Group g, boolean deepCheck, String minOccurs, String maxOccurs) {
        // Reset first, so a pass here leaves exceptions null.
        Particle[] particles = g.listParticle();
        exceptions = null;
        if (particles == null) {
                return true;
        }

  // a repeatable sequence may follow itself, so the group itself is checked after its last particle
  if (OccursImpl.UNBOUNDED.equals(maxOccurs) || Integer.parseInt(maxOccurs) > 1) {
    // Appending g lets the last particles be compared with the first set of the next repetition.
    // For (a, b?) unbounded, the list becomes [a, b?, g].
    Particle[] newParticles = particles;
    particles = new Particle[newParticles.length+1];
    System.arraycopy(newParticles, 0, particles, 0, newParticles.length);
    particles[newParticles.length] = g;
  }
  
        // For each particle: Let p be the set of pairs of items <a,b> such that <a,b> in p iff
        // a is in lastFrontier(particle) and b is in firstSimpleParticles(particle), where
        // the particle corresponds to the first non optional particle after a. A pair overlaps if
        // both a and b can match with the same simple parts flow.
        // The particle is ambiguous with respect to one of its succeeding particles if any pair in p
        // overlaps.
        for (int i=0; i<particles.length; i++) {
          // the items in the last frontier of the particle at position i
          Vector v = new Vector();
          // Particle i is compared only through its frontier. A particle with min "1" and max "1"
          // has an empty frontier, so this yields null and no successor is tested for it.
          getLastFrontier(particles[i], v);
          Vector v2 = new Vector();
                Particle[] firstSimpleParticlesArray = getPossibleFirstSimpleParticles(v);
          if (firstSimpleParticlesArray != null) {
        // Every particle after i, up to and including the next one with minOccurs above 0, can
        // directly follow particle i. For [a, b?, c?, d] at i = 0, j runs over 1 to 3. When there
        // is none, the range runs to the end.
        int indexOfSecondParticle = indexOfNextMandatoryParticle(particles, i);
        if (indexOfSecondParticle == -1) {
          indexOfSecondParticle = particles.length-1;
        }
        for (int j=i+1; j<=indexOfSecondParticle; j++){
                // Successors whose maxOccurs is "0" are skipped. For other non-numeric text,
                // Integer.parseInt throws.
                if (OccursImpl.UNBOUNDED.equals(particles[j].getMaxOccurs()) || Integer.parseInt(particles[j].getMaxOccurs()) > 0) {
                          v2.clear();
          getPossibleFirstSimpleParticles(particles[j], v2);
          Particle[] secondSimpleParticlesArray = new Particle[v2.size()];
          v2.copyInto(secondSimpleParticlesArray);
          // The first overlapping pair stops the scan and becomes the single recorded exception.
          Particle[] overlappingParticles = findAPairOfOverlappingParticles(firstSimpleParticlesArray, secondSimpleParticlesArray);
          if (overlappingParticles != null) {
                exceptions = new SchemaException[1];
                exceptions[0] = new AmbiguousContentModelException(g,
                                                                                                 overlappingParticles,
                                                                                                                                                 complextype);
                                return false;
          }
                }
        }
        }
        }
        return true;
}
}
