/*
 * Implements a global XML Schema element declaration on top of a generated base class whose block
 * and final values are stored as BlockElement and FinalElement instances. The element's type is
 * held in one of two ways: as an anonymous type spec, or as a type spec that only wraps a
 * reference to a named type, and a flag records which. Substitution-group affiliation chains are
 * followed to detect cycles, to inherit an effective type and to collect non-abstract members.
 * Attribute-setting callbacks attach listeners and validity checkers to newly set children.
 * toXMLRepresentation writes the declaration back as an "element" DOM node with its attributes,
 * annotation, type and identity constraints.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.graph.DefaultGraphVisitor;
import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.Vertex;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.util.TopComponentComparator;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.BlockElement;
import com.ibm.xml.ecm.schema.CircularSubstitutionGroupException;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.FinalElement;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.InvalidValueForBlockException;
import com.ibm.xml.ecm.schema.InvalidValueForFinalException;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.TypeSpec;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.GlobalElementDeclImplGen;

import java.util.TreeSet;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class GlobalElementDeclImpl extends GlobalElementDeclImplGen 
                                   implements GlobalElementDecl, TypeSpecListener
{
    public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // inner class
    private class FindMembersOfSubstutitionGroupVisitor extends DefaultGraphVisitor
    {
        public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        /**
         * Sorted by TopComponentComparator, so declarations the comparator treats as equal are
         * stored once and members come back in comparator order.
         */
        private TreeSet members = new TreeSet(new TopComponentComparator());

        public void visitVertex(Vertex v)
        {
            GlobalElementDecl e = (GlobalElementDecl)v.getObject();
            if (!e.isAbstract())
                members.add(e);
        }
        
        /**
         * Returns null rather than an empty array when no non-abstract member was collected, so
         * callers must check for null.
         */
        public ElementDecl[] getMembers()
        {
            if (members.size() > 0)
                return (ElementDecl[])members.toArray(new ElementDecl[members.size()]); 
            return null;
        }
    }

    /**
     * True when the type spec is an anonymous type written inline; false when the type spec only
     * wraps a reference to a named type. Only the setExplicitType overloads change it.
     */
    private boolean mustReturnTypeSpec = false; //is the anonymous case
    /**
     * Set only by allBlock and cleared by removeBlock on a match; toXMLRepresentation writes
     * "#all" instead of listing values while it is true.
     */
    private boolean isAllBlock = false;
    private boolean isAllFinal = false;

    /**
     * Static, so every instance shares it: it is cleared at the start of getEffectiveType and
     * getSubstitutionGroupMembers and filled by the cycle check, so its contents describe only the
     * most recent check.
     */
    private static Vector path = new Vector();

    public void accept(SchemaObjectVisitor v)
    {
        v.visitGlobalElementDecl(this);
    }

    /**
     * TypeSpecListener callback; nothing is done here, as with added below.
     */
    public void add(TypeInfo reference, TypeSpec reason)
    {       
    }

    /**
     * A value already present in fblock is ignored, so repeated calls keep one entry per value;
     * otherwise a new BlockElement is made in this declaration's XMI document and appended through
     * the generated addBlock(BlockElement).
     */
    public void addBlock(int aBlock)
    {
        if (fblock != null) {
           for(int j=0; j < fblock.length; j++) {
               if (fblock[j].getValue() == aBlock) {
                   return;
               }
           }
        }
        BlockElement aBlockElement = (BlockElement) ((IBMXMIDocument)getXMIDocument()).newInstance(FactoryImplGen.BlockElement_MOFClass);
        aBlockElement.setValue(aBlock);
        this.addBlock(aBlockElement);
    }
    
    /**
     * SchemaTags gives a negative code for an unrecognised keyword; then nothing is added and the
     * invalid-state handler receives an InvalidValueForBlockException instead of an exception
     * being thrown.
     */
    public void addBlock(String block) { 
        int blockValue = SchemaTags.getBlockSubstitution(block);
        if(blockValue >= 0 )
            addBlock(blockValue);
        else
            this.getInvalidStateHandler().action(this,new SchemaException[] {new InvalidValueForBlockException(block)});
    }

    public void added(TypeInfo reference, TypeSpec reason)
    {
    }

    /**
     * Same duplicate check as addBlock(int), applied to ffinal.
     */
    public void addFinal(int aFinal)
    {
        if (ffinal != null) {
           for(int j=0; j < ffinal.length; j++) {
               if (ffinal[j].getValue() == aFinal) {
                   return;
               }
           }
        }
        FinalElement aFinalElement = (FinalElement) ((IBMXMIDocument)getXMIDocument()).newInstance(FactoryImplGen.FinalElement_MOFClass);
        aFinalElement.setValue(aFinal);
        this.addFinal(aFinalElement);
    }
 
    /**
     * As in addBlock(String), a negative code from SchemaTags is reported to the invalid-state
     * handler as an InvalidValueForFinalException.
     */
    public void addFinal(String aFinal) {
        int finalValue = SchemaTags.getFinal(aFinal);
        if(finalValue >= 0 )
            addFinal(finalValue);
        else {
            this.getInvalidStateHandler().action(this,new SchemaException[] {new InvalidValueForFinalException(aFinal)});
        }
    }
   
    /**
     * Because addBlock skips values already present, this can be called on a declaration that
     * already has some of them and still leaves one entry per value; the flag makes
     * toXMLRepresentation write "#all".
     */
    public void allBlock()
    {
        this.addBlock(2);
        this.addBlock(1);
        this.addBlock(0);
        this.addBlock(10);
        isAllBlock = true;
    }  

    /**
     * Same as allBlock for final values, again relying on addFinal to skip duplicates.
     */
    public void allFinal()
    {
        this.addFinal(1);
        this.addFinal(0);
        isAllFinal = true;
    }  

    /**
     * The generated base records the setting first; primApplied then reacts according to which
     * attribute changed.
     */
    public void applied(MOFAttributeSetting anAttributeSetting)
    {
        super.applied(anAttributeSetting);
        primApplied(anAttributeSetting);
    }

    public void applied(MOFAttributeSetting anAttributeSetting, int index, MOFAttributeSetting oldValue)
    {
        super.applied(anAttributeSetting, index, oldValue);
        primApplied(anAttributeSetting);
    }

    public static String blockType(int anElementBlock)
    {
        return SchemaTags.getBlockSubstitution(anElementBlock);
    }

    /**
     * Unlike applied, the local hook runs before the base class handles the cancellation.
     */
    public void canceled(MOFAttributeSetting anAttributeSetting)
    {
        primCanceled(anAttributeSetting);
        super.canceled(anAttributeSetting);
    }

    public void canceled(MOFAttributeSetting oldSetting, int index)
    {
        primCanceled(oldSetting);
        super.canceled(oldSetting, index);
    }

    /**
     * Returns false whatever the arguments.
     */
    protected boolean check(TypeSpec typeSpec, Vector typesOnPath)
    { 
	return false;
        
    }

    public void derivationTypeHasBeenSet(int derivation, TypeSpec typeSpec){ 
    }

    /**
     * Falls back to the schema-wide block list when this declaration has no block entries of its
     * own (null or empty array); returns null only when there is neither an own list nor a schema.
     * getExplicitBlockList never consults the schema.
     */
    public int[] getBlockList()
    {
        int[] blockList = null; 
        if (fblock != null && fblock.length > 0) {
            blockList = new int[fblock.length];
            for(int i=0; i < fblock.length; i++) {
                blockList[i] = fblock[i].getValue(); 
            } 
            return blockList;
        } else if (getSchema() != null) {
            return getSchema().getBlockList();
        }  
        return blockList;
    }

    /**
     * Constant component kind; it also forms the first part of the string hashed in hashCode.
     */
    public int getComponentType()
    {
        return 3;
    }

    /**
     * The cycle check runs first so that the recursion below into the affiliation head cannot
     * follow a loop. An element without its own type inherits its head's effective type: if B has
     * no type and is affiliated to A whose type is T, B's effective type is T. Returns null when
     * there is neither a type nor an affiliation.
     */
    public Type getEffectiveType() throws ReferenceResolutionException
    {
        path.clear();
        // A copy of path is thrown because the static vector is cleared and reused by the next
        // call.
        if (circularSubstitutionGroup(path))
            throw new CircularSubstitutionGroupException(new Vector(path));

        // now we assume that there is no exception !

        Type type = getExplicitType();
        if (type != null)
            return type;
        else {
            if (fsubstitutionAffiliation != null) {
                return ((GlobalElementDecl)fsubstitutionAffiliation.resolve(false)).getEffectiveType();
            }
            else
                return null; 
        }
    }

    /**
     * Unlike getBlockList, an empty fblock gives an empty array and the schema is never consulted.
     */
    public int[] getExplicitBlockList()
    {
        int[] blockList = null;
        if (fblock != null) {
            blockList = new int[fblock.length];
            for(int i=0; i < fblock.length; i++) {
                blockList[i] = fblock[i].getValue();
            }
            return blockList;
        }
        return blockList; 
    }

    public int[] getExplicitFinalList()
    {
        int[] finalList = null; 
        if (ffinal != null) {
            finalList = new int[ffinal.length];
            for(int i=0; i < ffinal.length; i++) {
                finalList[i] = ffinal[i].getValue();
            }
            return finalList;
        }
        return finalList; 
    }

    /**
     * An anonymous type returns the type spec itself. A wrapper spec, one identical to its base
     * type as built by setExplicitType(TypeRef), is resolved to the named Type it refers to, or
     * null when it has no base. Any other spec is returned as is.
     */
    public Type getExplicitType() throws ReferenceResolutionException
    {
        if (mustReturnTypeSpec)
            return ftypeSpec;
        else {
            if (ftypeSpec != null && ((TypeSpecImpl)ftypeSpec).isIdenticalToItsBasetype()) {
                TypeInfo info = ftypeSpec.getBasetype();
                if (info != null)
                    return info.resolveToType();
                else
                    return null;
            }
            else
                return ftypeSpec;
        }
    }

    /**
     * Gives a reference only in the wrapper case; an anonymous type, a missing type spec or a
     * missing base all give null.
     */
    public TypeRef getExplicitTypeRef()
    {
        if (mustReturnTypeSpec)
            return null;
        else {
            if (ftypeSpec != null && ((TypeSpecImpl)ftypeSpec).isIdenticalToItsBasetype() && ftypeSpec.getBasetype() != null)
                return ftypeSpec.getBasetype().asTypeRef();
            else
                return null;
        }
    }

    /**
     * Same fallback to the schema as getBlockList, using final values.
     */
    public int[] getFinalList()
    {
        int[] finalList = null; 
        if (ffinal != null && ffinal.length > 0) {
            finalList = new int[ffinal.length];
            for(int i=0; i < ffinal.length; i++) {
                finalList[i] = ffinal[i].getValue();
            }
            return finalList;
        } else if (getSchema() != null) {
            return getSchema().getFinalList();
        }  
        return finalList;
    }

    /**
     * An anonymous type spec is the single child; otherwise the wrapper's own children are
     * returned, so they appear directly under the element. Null without a type spec.
     */
    public SchemaObject[] getSchemaObjectChildrenForVSD()
    {
        if (mustReturnTypeSpec && ftypeSpec != null) {
            return new SchemaObject[] {ftypeSpec};
        }
        else if (ftypeSpec != null) {
            return ((TypeSpecImpl)ftypeSpec).getSchemaObjectChildrenForVSD();
        }
        else {
            return null;
        }
    }

    public State getState(boolean returnNoState)
    {
        return super.getState(returnNoState);
    }

    /**
     * The cycle check runs before the traversal and throws with a copy of the shared path. A
     * depth-first traversal then starts from a vertex wrapping this declaration, and the visitor
     * keeps only non-abstract declarations, so the result is null when none qualify.
     */
    public ElementDecl[] getSubstitutionGroupMembers() throws ReferenceResolutionException
    {
        path.clear();
        if (circularSubstitutionGroup(path))
            throw new CircularSubstitutionGroupException(new Vector(path));

        // now we assume that there is no exception !

        FindMembersOfSubstutitionGroupVisitor findVisitor = new FindMembersOfSubstutitionGroupVisitor();
        DepthFirstTraversal traversingOfSubstitutionGroups = new DepthFirstTraversal();
        traversingOfSubstitutionGroups.traverse(new SubstitutionGroupMembersVertex(this), findVisitor);

        return findVisitor.getMembers();
    }

     /**
      * Hashes a string of component type, target namespace and NC name joined by colons, for
      * example "3:ns:foo"; a null namespace or name is appended as the text "null".
      */
     public int hashCode()
    {
        return (new StringBuffer()).append(getComponentType()).append(":")
                                   .append(getTargetNamespace()).append(":")
                                   .append(getNCName()).toString().hashCode();
    }

    public boolean isAllBlock()
    {
        return isAllBlock;
    }

    public boolean isAllFinal()
    {
        return isAllFinal;
    }

    /**
     * Creates an ElementRef in the given schema's XMI document, or in the default document when
     * schema is null. No reference is made, and null is returned, when this declaration's schema
     * has no target namespace and the requested schema is a different one. A created reference is
     * registered through addReference.
     */
    public Reference makeReference(int lineNumber, Schema schema, String prefixName, Vector extensionAttributes)
    {
        ElementRef ref = null;

        FactoryImpl factory = (FactoryImpl)FactoryImpl.instance();
        // The factory's current document is state shared by all callers, so it is saved here and
        // restored before returning on both branches.
        IBMXMIDocument savedDocument = factory.getCurrentDocument();
        if (schema != null)
            factory.setCurrentDocument((IBMXMIDocument)schema.getXMIDocument());
        else
            factory.setCurrentDocument(SchemaObjectImpl.getDefaultXMIDocument());
        if (((SchemaImpl)getSchema()).getTargetNamespace() == null && schema != getSchema())
            ref = null;
        else {
            ref = factory.createElementRef(getNCName(), ((SchemaImpl)getSchema()).getTargetNamespaceOrDefaultTargetNamespace(), prefixName, extensionAttributes);
            addReference(ref);
        }
        factory.setCurrentDocument(savedDocument);
        return ref;
    }

    public boolean mustReturnTypeSpec()
    {
        return mustReturnTypeSpec;
    }

    /**
     * Dispatches on which meta attribute was set. A new type spec gets this declaration as
     * listener, is registered with IdConstraintHelper and triggers both checkers. A new identity
     * constraint is only registered. A new value or affiliation runs the checkers that depend on
     * it. Any other attribute is ignored.
     */
    private void primApplied(MOFAttributeSetting anAttributeSetting)
    {
        if (anAttributeSetting.getMetaObject() == FactoryImplGen.GlobalElementDecl_typeSpec) {
            ((TypeSpecImpl)anAttributeSetting.getObject()).addListener(this);
            IdConstraintHelper.addedToItsParent((SchemaObjectImpl)anAttributeSetting.getObject());
            
            this.handleErrorInInteractiveMode(new ElementDecl_ElementDefaultValid_Checker(this));
            this.handleErrorInInteractiveMode(new EquivalenceClass_Checker(this));
            return;
        }
        if (anAttributeSetting.getMetaObject() == FactoryImplGen.GlobalElementDecl_identityConstraint) {
            IdConstraintHelper.addedToItsParent((SchemaObjectImpl)anAttributeSetting.getObject());
            return;
        }
        if (anAttributeSetting.getMetaObject() == FactoryImplGen.GlobalElementDecl_value) {
            this.handleErrorInInteractiveMode(new ElementDecl_ElementDefaultValid_Checker(this));
            return;
        }
        if (anAttributeSetting.getMetaObject() == FactoryImplGen.GlobalElementDecl_substitutionAffiliation) {
            this.handleErrorInInteractiveMode(new EquivalenceClass_Checker(this));
            this.handleErrorInInteractiveMode(new ElementDecl_ElementDefaultValid_Checker(this));
            return;
        }
    }

    private void primCanceled(MOFAttributeSetting anAttributeSetting)
    {
    }

    /**
     * Removes every fblock entry with the given value, and any match clears isAllBlock so
     * toXMLRepresentation lists the remaining values instead of writing "#all".
     */
    public void removeBlock(int aBlock)
    {
        if (fblock != null) {
           for(int j=0; j < fblock.length; j++) {
               if (fblock[j].getValue() == aBlock) {
                   this.removeBlock(fblock[j]);
                   isAllBlock = false;
               }
           } 
           return;
        }
        return;
    }

    /**
     * Same as removeBlock for final values, clearing isAllFinal on a match.
     */
    public void removeFinal(int aFinal)
    {
        if (ffinal != null) {
            for(int j=0; j < ffinal.length; j++) {
                if (ffinal[j].getValue() == aFinal) {
                    this.removeFinal(ffinal[j]);
                    isAllFinal = false;
                }
            }
            return;
        }
        return;
    }

    /**
     * Deregisters the constraint from IdConstraintHelper before the base class detaches it, the
     * counterpart of the registration in primApplied.
     */
    public void removeIdentityConstraint(IdentityConstraint identityConstraint)
    {
        IdConstraintHelper.removedFromItsParent((SchemaObjectImpl)identityConstraint);
        super.removeIdentityConstraint(identityConstraint);
    }

    public void setDerivationType(int derivation, TypeSpec typeSpec) {
    } 

    /**
     * An anonymous type becomes the type spec directly. A named type is turned into a TypeRef
     * within this schema, with prefix "a", and passed to setExplicitType(TypeRef). aType must not
     * be null, since isAnonymous is called on it.
     */
    public void setExplicitType(Type aType)
    {
        if (aType.isAnonymous()) {
            this.setTypeSpec((TypeSpec)aType);
            mustReturnTypeSpec = true;
        }
        else
            this.setExplicitType((TypeRef)((TopComponent)aType).makeReference(-1, getSchema(), "a", null));
    }

    /**
     * When there is no type spec, a new ComplexTypeSpec parented to this declaration is created to
     * hold the reference. Otherwise the current spec is reused with its used types replaced by the
     * single reference. Either way the flag is cleared, so getExplicitType resolves through the
     * base type.
     */
    public void setExplicitType(TypeRef referenceForType)
    {
        if (ftypeSpec == null) {
            TypeSpec aSimpleType = (TypeSpec) ((IBMXMIDocument)getXMIDocument()).newInstance(FactoryImplGen.ComplexTypeSpec_MOFClass);
            aSimpleType.setParent(this);
            aSimpleType.setDerivationType(1000);
            aSimpleType.addUsedtypeRef(referenceForType);
            this.setTypeSpec(aSimpleType);
        }
        else {
            ((TypeSpecImpl)ftypeSpec).removeAllUsedtypes();
            ftypeSpec.addUsedtypeRef(referenceForType);
        }
        mustReturnTypeSpec = false;
    }
  
    public void setNCName(String name)
    {
        super.setNCName(name);
    }

    /**
     * Resolution is attempted before the reference is stored, but a failure is ignored, so an
     * unresolved affiliation can still be set; null clears the affiliation.
     */
    public void setSubstitutionAffiliation(ElementRef ref)
    {
        try {
            if (ref != null) // For reset
                ref.resolve(false);
        } catch(ReferenceResolutionException e) {
            // do nothing
        }       
        super.setSubstitutionAffiliation(ref);
    }

    /**
     * The outgoing type spec is deregistered from IdConstraintHelper before it is replaced;
     * registration of the new one happens in primApplied.
     */
    public void setTypeSpec(TypeSpec typeSpec)
    {
        if (ftypeSpec != null)
            IdConstraintHelper.removedFromItsParent((SchemaObjectImpl)ftypeSpec);
        super.setTypeSpec(typeSpec);
    }

    /**
     * Always writes abstract; writes nillable only when a nillable value is set; writes final,
     * block and type only when this declaration itself holds them, never the schema defaults.
     */
    public Node toXMLRepresentation(Document target)
    {
        Element altered = target.createElement(getTagNameWithPrefix("element"));
      
        addNamespaceDeclaration(altered);

        if (fNCName != null)
            altered.setAttribute("name", fNCName);

        String id = this.getID();
        if (id != null)
            altered.setAttribute("id", id);
      
        // fvalueConstraint equal to 1 writes a "default" attribute; any other value writes
        // "fixed".
        if (fvalue != null) {
            if (fvalueConstraint == 1)
                altered.setAttribute("default", fvalue);
            else
                altered.setAttribute("fixed", fvalue);
        }
        
        altered.setAttribute("abstract", (fabstract ? "true" : "false"));
        
        if(getValue(FactoryImplGen.LocalElementDecl_nillable) != null) {
            altered.setAttribute("nillable", (fnillable ? "true" : "false"));
        }
        
        if (fsubstitutionAffiliation != null)
            altered.setAttribute("substitutionGroup", fsubstitutionAffiliation.getQName());

        // Final values are written space-separated through ComplexTypeSpecImpl.derivationType, or
        // as "#all" when flagged; with no explicit values no attribute is written.
        StringBuffer list = new StringBuffer();
        int[] finalList = this.getExplicitFinalList();
        if (finalList != null && finalList.length > 0)
            if (!isAllFinal) {
                for(int i=0; i < finalList.length; i++) {
                   if (i != 0)
                       list.append(" ");
                   list.append(ComplexTypeSpecImpl.derivationType(finalList[i]));
                }
                altered.setAttribute("final", list.toString());
            }
            else
                altered.setAttribute("final", "#all");     

        // Same rules as for final, with names taken from blockType.
        int[] blockList = this.getExplicitBlockList();
        list = new StringBuffer();
        if (blockList != null && blockList.length > 0)
            if (!isAllBlock) { 
                for(int i=0; i < blockList.length; i++) {
                   if (i != 0)
                       list.append(" ");
                   list.append(blockType(blockList[i]));
                }
                altered.setAttribute("block", list.toString());
            }
            else
                altered.setAttribute("block", "#all");

        if (fannotation != null)
            altered.appendChild(fannotation.toXMLRepresentation(target));

        // A wrapper spec becomes a "type" attribute holding the reference's QName, plus its
        // namespace declaration. An anonymous spec is nested as a child element. A non-anonymous
        // spec without a base type writes nothing.
        if (ftypeSpec != null) {
            TypeRef typeRef = (ftypeSpec.getBasetype() == null)? null : ftypeSpec.getBasetype().asTypeRef(); 
            if (!mustReturnTypeSpec) {
                if (typeRef != null) {
                    altered.setAttribute("type", typeRef.getQName());
                    ((SchemaObjectImpl)typeRef).addNamespaceDeclaration(altered);
                }
            }
            else
                altered.appendChild(ftypeSpec.toXMLRepresentation(target));
        }

        if (fidentityConstraint != null)
            for(int i=0; i < fidentityConstraint.length; i++)
                altered.appendChild(fidentityConstraint[i].toXMLRepresentation(target));

        return altered;
    }

    /**
     * Walks the affiliation chain from e, recording each declaration in visited and, when given,
     * in the path. It stops at the chain's end, on returning to e, or on reaching an earlier node.
     * Only a return to e counts: A to B to A gives true with path [A, B, A], while A to B to C to
     * B stops at B and gives false. A null e gives false.
     */
    public static boolean circularSubstitutionGroup(ElementDecl e, Vector pathLinkingToGlobalElements) throws ReferenceResolutionException
    {
        if (e == null) return false;
        ElementDecl decl = e;
        Reference ref;
        Vector visited = new Vector();
        do {
            visited.add(decl);
            if (pathLinkingToGlobalElements != null)
                pathLinkingToGlobalElements.add(decl);
            ref = decl.getSubstitutionAffiliation();
            if (ref != null) {
                // Resolution failures propagate as ReferenceResolutionException, and the result is
                // cast to GlobalElementDecl.
                decl = (GlobalElementDecl)ref.resolve(false);
            }
            else
                decl = null;
        } while (decl != null && !e.equals(decl) && !visited.contains(decl));

        if (e.equals(decl)) {
            if (pathLinkingToGlobalElements != null)
                pathLinkingToGlobalElements.add(decl);
            return true;
        }
        else
            return false;
    }

    /**
     * Runs the static check from this declaration, filling the caller's vector with the chain.
     */
    public boolean circularSubstitutionGroup(Vector pathLinkingToGlobalElements) throws ReferenceResolutionException
    {
        return circularSubstitutionGroup(this, pathLinkingToGlobalElements);
    }
}
