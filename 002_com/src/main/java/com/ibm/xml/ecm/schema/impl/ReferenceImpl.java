/*
 * A schema reference names a top-level component by NCName plus a prefix, a namespace or an
 * attached namespace declaration, and resolves to that component. The applied callbacks keep the
 * name, prefix and namespace in step when the component or declaration attribute is set. The
 * setters re-derive the declaration through the schema and cancel the resolved component when it
 * no longer matches. resolve asks a shared open/close manager for the component and caches it
 * until a refresh or useImport forces a new lookup; on failure it can offer prefixes or import
 * statements that would work. Subclasses supply createReference and informTheContextOfChanges.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.TypedElement;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.InvalidStateHandler;
import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.TopComponentNotFoundException;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.UnknownPrefixException;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.NamespaceDeclarationImplGen;
import com.ibm.xml.ecm.schema.gen.impl.ReferenceImplGen;

import java.util.Vector;

/**
 * This class simplifies the creation of references.
 * @see Reference
 */
public abstract class ReferenceImpl 
    extends ReferenceImplGen implements Reference
{  
    /**
     * When true, resolve looks the component up again even though one is cached; set through
     * makeRefresh.
     */
    private boolean fRefresh = false;

    /**
     * One manager instance is shared by every reference; resolve asks it for the referenced top
     * component.
     */
    private static OpenCloseManagerImpl openCloseManager = (OpenCloseManagerImpl)OpenCloseManagerImpl.getInstance();
    
    /**
     * The checker validates whatever string it was last given, so each use first loads it with the
     * current fNCName.
     */
    protected NCName_Checker NCNameChecker = new NCName_Checker(this);

    protected ReferenceResolver_Checker resolverChecker =
	new ReferenceResolver_Checker(this);

    /**
     * Cleared by setNCName whenever the name really changes.
     */
    protected boolean referencedRedefinedTopComponentAlreadyMarked = false;

    /**
     * Kept so setNamespace can suggest the user's own prefix, rather than the fallback "a", when a
     * declaration must be found or created.
     */
    protected String prefixSpecifiedByUser = null;

    /**
     * The top component type starts as not set (-1).
     */
    public ReferenceImpl() {
	ftopComponentType = -1;
    }

    /**
     * Runs after an attribute value is applied; depending on which attribute changed, it validates
     * the new NCName or copies name and namespace data from the newly set component or
     * declaration.
     */
    public void applied(MOFAttributeSetting aMOFAttributeSetting)
    {
	super.applied(aMOFAttributeSetting);
	if (aMOFAttributeSetting.getMetaObject() == 
	    FactoryImplGen.Reference_NCName) {
     	    // Failures are passed to handleError rather than thrown.
     	    NCNameChecker.setStringToValidate(fNCName);
	    if (!checkerManager.check(NCNameChecker, true))
		handleError(NCNameChecker.getExceptions());
        }
	else if (aMOFAttributeSetting.getMetaObject() == 
		   FactoryImplGen.Reference_topComponent)
	    {
		// Setting the component copies its name and namespace into this reference; a component
		// without a name is rejected with NullPointerException before anything is copied.
		String lNCName = (ftopComponent.getNCName());

		if (lNCName == null) {
		    throw new NullPointerException(ftopComponent + " has a null name");
		}
		// The super setters are used so this class's overrides of setTargetNamespce and setNCName
		// do not re-derive the declaration or cancel the component that was just set.
		super.setTargetNamespce(ftopComponent.getTargetNamespace());
		super.setNCName(lNCName);
	    }
	else if (aMOFAttributeSetting.getMetaObject() ==
		 FactoryImplGen.Reference_namespaceDecl)
	    {
		// Prefix and namespace are taken from the declaration, so stored values agree with what
		// getPrefix and getTargetNamespace report.
		super.setPrefix(fnamespaceDecl.getPrefix());
		super.setTargetNamespce(fnamespaceDecl.getTargetNamespace());
	    }
    }

    /**
     * Same synchronisation as the one-argument form, for the positioned callback that also
     * receives the replaced setting.
     */
    public void applied(MOFAttributeSetting aMOFAttributeSetting, int aPos, MOFAttributeSetting aOldMOFAttributeSetting)
    {
	super.applied(aMOFAttributeSetting,aPos,aOldMOFAttributeSetting);
	if (aMOFAttributeSetting.getMetaObject() == 
	    FactoryImplGen.Reference_NCName) {
     	    NCNameChecker.setStringToValidate(fNCName);
	    if (!checkerManager.check(NCNameChecker, true))
		handleError(NCNameChecker.getExceptions());
        }
	else if (aMOFAttributeSetting.getMetaObject() == 
		   FactoryImplGen.Reference_topComponent)
	    {
		String lNCName = (ftopComponent.getNCName());

		if (lNCName == null) {
		    throw new NullPointerException(ftopComponent + " has a null name");
		}
		super.setTargetNamespce(ftopComponent.getTargetNamespace());
		super.setNCName(lNCName);
	    }
	if (aMOFAttributeSetting.getMetaObject() ==
		 FactoryImplGen.Reference_namespaceDecl)
	    {
		super.setPrefix(fnamespaceDecl.getPrefix());
		super.setTargetNamespce(fnamespaceDecl.getTargetNamespace());
	    }
    }

    /**
     * The name is valid when conversion through the built-in NCName datatype succeeds; a
     * DatatypeFormatException is appended to exceptions instead of being thrown.
     */
    protected boolean checkNCName(String name, Vector exceptions) {
	try {
	    BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("NCName").convert(name);
	    return true;
	} catch (DatatypeFormatException e) {
	    exceptions.addElement(e);
	    return false;
	}
    }

    public Object clone(boolean cloneAncestorsNamespaceDecl) {
	// The copy is a new instance of the same meta class, created in this object's XMI document.
	ReferenceImpl clone = (ReferenceImpl) ((IBMXMIDocument)getXMIDocument()).newInstance((MofClassExtn)getMetaObject());

	// While the cloning flag is on, init and setPrefix do not report unknown prefixes; it is
	// turned off again just before returning.
	clone.makeCloning(true);
	NamespaceDeclaration[] declarations;
	if (cloneAncestorsNamespaceDecl) { /*in this case we also add the ancestor namespace declarations
					     if they are not overwritten
					   */
	    declarations = getAncestorsNamepaceDeclarationsNotOverwritten();
	    // Inherited declarations that are not overridden are added to the clone as they are.
	    if (declarations != null) {
		for (int i=0; i<declarations.length; i++) {
		    clone.addNamespaceDecl(declarations[i]);                                                                               
		}
	    }
	}

	// This object's own declarations are copied into fresh NamespaceDeclaration objects carrying
	// only prefix and namespace, each set only when non-null.
	declarations = listNamespaceDecl();
	if (declarations != null) {
	    for(int i=0 ; i<declarations.length ; i++) {
		NamespaceDeclaration declaration = 
		    (NamespaceDeclaration)SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.NamespaceDeclaration_MOFClass);
                if (declarations[i].getPrefix() != null) {
		    declaration.setPrefix(declarations[i].getPrefix());
		}
                if (declarations[i].getTargetNamespace() != null) {
		    declaration.setTargetNamespace(declarations[i].getTargetNamespace());
		}
		clone.addNamespaceDecl(declaration);
	    }
	}

	// The annotation is cloned without its ancestors' declarations.
	if (getAnnotation() != null) {
	    clone.setAnnotation((Annotation)((AnnotationImpl)getAnnotation()).clone(false));
	}

	// A declaration with a non-default namespace re-initialises the clone from namespace and
	// prefix. Without a declaration the raw namespace is used, or else the prefix: prefix "xs" and
	// NCName "string" give init("xs:string"). A declaration in the default namespace initialises
	// from its prefix and the NCName.
	if (fnamespaceDecl !=null && 
	    !(fnamespaceDecl.getTargetNamespace().equals(SchemaImpl.defaultTargetNamespace)))
	    clone.init(getNCName(), 
		       fnamespaceDecl.getTargetNamespace(),
		       null,
                       fnamespaceDecl.getPrefix(),
		       new Vector() /*dummy*/);
            else if (fnamespaceDecl ==null) {
                if (ftargetNamespce !=null) {
                    clone.init(ftargetNamespce);
                    if (fNCName!=null)
                        clone.setNCName(fNCName);
                    if (fprefix!=null)
                        clone.setPrefix(fprefix);

                }else
                    if (fprefix !=null) {
                        clone.init(fprefix+ ":" + ((fNCName==null)?"" : fNCName));  
                        if (fNCName !=null)
                            clone.setNCName(fNCName);
                        if (ftargetNamespce !=null)
                            super.setTargetNamespce(ftargetNamespce);
                    }
            }
	else {
	    clone.init(fnamespaceDecl.getPrefix() + ":" +((fNCName==null)?"" :fNCName));
	    if (fNCName !=null)
		clone.setNCName(fNCName);
	}

	// Registers the clone with the same resolved component, so it starts out resolved.
	if (ftopComponent !=null)
	    ((TopComponentImpl)ftopComponent).addReference(clone);

	// Copied explicitly because a new instance starts with type -1.
	clone.ftopComponentType=ftopComponentType;

	clone.makeCloning(false);
        return clone;
    }

    protected abstract Reference createReference(String referenceString);

    /**
     * With a resolved component, equality is equality with whatever the other reference resolves
     * to. If the other cannot resolve, type, NCName and namespace are compared with the
     * component's. Unresolved references compare type, trimmed NCName and namespace; a null NCName
     * on either side gives false.
     */
    public boolean equals(Object obj) {
	if (!(obj instanceof Reference))
	    return false;

	if (this == obj)
	    return true;

	Reference ref = (Reference)obj;

	try{
	    // resolve(false) lets the other reference reuse its cached component unless its refresh
	    // flag is set.
	    if (ftopComponent !=null)
		return ftopComponent.equals(ref.resolve(false));
	}
	catch(ReferenceResolutionException e)
	    {
		if (Debug.DEBUG)
		    e.printStackTrace(System.err);
		return (ftopComponent.getComponentType() ==
			ref.getTopComponentType() &&
			ftopComponent.getNCName().equals(ref.getNCName()) &&
			ftopComponent.getTargetNamespace().equals(ref.getTargetNamespce()));		    
	    }
      
        if (getTopComponentType() != ref.getTopComponentType())
	    return false;
	
        if (fNCName == null  || ref.getNCName() == null ||
	    fNCName.trim().equals(ref.getNCName().trim()) == false)
        {
	    return false;
        }
        
        // getTargetNamespace reports the schema's default namespace as null, so two references in
        // the default namespace compare equal here.
        URI targetNamespace = getTargetNamespace();
        if (targetNamespace == null) 
	    {
                return ref.getTargetNamespace() == null;
	    }
        else
	    {
		return targetNamespace.equals(
					   ref.getTargetNamespace());
              }
    }

    /**
     * The NCName checker is reloaded first so it validates the current name.
     */
    public Checker[] getCheckers() {
	NCNameChecker.setStringToValidate(fNCName);
	return new Checker[]{ NCNameChecker,
			      resolverChecker };
    }
    
    /**
     * Prefers the resolved component's full name; otherwise namespace + ":" + NCName, so "urn:a"
     * and "x" give "urn:a:x", and the bare NCName when getTargetNamespace is null.
     */
    public String getFullName() {
	if (ftopComponent !=null)
	    return ftopComponent.getFullName();
        URI targetNamespace = getTargetNamespace();
	if (targetNamespace != null)
	{
	    return targetNamespace + ":" + fNCName;
	}
	return fNCName;
    }
    
    public String getName() {
	return getNCName();
    }

    public String getNCName() {
        return super.getNCName();
    }

    /** 
     * @return the prefix of the namespace
     */
    public String getPrefix() {
	// Once a declaration is attached its prefix takes precedence over the stored fprefix.
	return (fnamespaceDecl==null)? 
	    fprefix: fnamespaceDecl.getPrefix();
    }

    /**
     *@return the QName composed as prefix + ":" + NCName
     */
    public String getQName() {
        // A null or blank prefix yields the bare NCName, so no leading ":" is produced.
        if (getPrefix()!=null &&
            !(getPrefix().trim().equals("")))
            return getPrefix() + ":" + ((fNCName==null)?"" : fNCName);
        else
            return fNCName;
    }

    /**
     * Adds to the inherited state an UnknownPrefixException for a non-blank prefix, other than
     * xml, that matched no declaration while nothing is resolved, plus any resolution failure.
     */
    public State getState(boolean dismissErrorsAlreadyDisplayed) {
	StateImpl state = (StateImpl)super.getState(dismissErrorsAlreadyDisplayed);

	try {
	    if (fnamespaceDecl == null && ftopComponent == null &&
		fprefix != null && getSchema() != null && !fprefix.toLowerCase().equals("xml") &&
		!fprefix.trim().equals(""))
		state.addException(new UnknownPrefixException(this, fprefix));
	    // This path allows suggestions, so the added exception may be a
	    // TopComponentNotFoundException listing prefixes or imports that would resolve.
	    resolve(false);
      
	} catch (ReferenceResolutionException e) {
	    state.addException(e);
	}

	return state;
    }

    /**
     * Reads the declaration's namespace when one is attached, else the stored one; the schema's
     * default target namespace is reported as null either way.
     */
    public URI getTargetNamespace() {
	if (fnamespaceDecl == null)
	{
	    if (ftargetNamespce != null &&
		ftargetNamespce.equals(SchemaImpl.defaultTargetNamespace))
		return null;
	    else
	    {
		return ftargetNamespce;
	    }
	}
	else
	{
	    if (fnamespaceDecl.getTargetNamespace().equals(SchemaImpl.defaultTargetNamespace))
		return null;
	    else
		return fnamespaceDecl.getTargetNamespace();
	}
    }

    /**
     * Same source as getTargetNamespace but without mapping the default namespace to null; isLocal
     * compares it with the schema's raw namespace.
     */
    URI getTargetNamespaceOrDefaultTargetNamespace()
    {
	if (fnamespaceDecl == null)
	{
	    return ftargetNamespce;
	}
	else
	{
	    return fnamespaceDecl.getTargetNamespace();
	}
    }

    public URI getTargetNamespce() {
	return getTargetNamespace();
    }

    protected abstract void informTheContextOfChanges();

    /**
     * Inside a parent the namespace becomes a declaration, with "a" as suggested prefix; without a
     * parent it is only stored. Null is rejected.
     */
    protected void init(URI targetNamespace) {
        if (targetNamespace == null) {
            throw new NullPointerException();
        }
	if (fparent != null)
	    setNamespaceDecl(schemaComposition(targetNamespace,null, "a"));
	else
	    super.setTargetNamespce(targetNamespace);
    }
    
    /**
     * Splits the QName, sets the name, then attaches the declaration bound to the prefix. If there
     * is none, the prefix is kept as given and an UnknownPrefixException goes to the invalid state
     * handler, except for xml, blank prefixes, during cloning or without a schema.
     */
    protected void init(String QName) {
        NameWithPrefix name = NameWithPrefix.toNameWithPrefix(QName);

	setNCName(name.getName());

	NamespaceDeclaration nsd = schemaComposition(name.getPrefix());

	if (nsd!= null)
	    setNamespaceDecl(nsd);
	else
            {
            super.setPrefix(name.getPrefix());
	    prefixSpecifiedByUser = name.getPrefix();
	    if(getSchema() != null && 
	       !(name.getPrefix().toLowerCase().equals("xml")) && !isCloning() &&
	       !(name.getPrefix().trim().equals(""))) {
		getInvalidStateHandler().action(this, new SchemaException[] {new UnknownPrefixException(this, name.getPrefix())} );
	    }
	    }
    }

    /**
     * @param exceptions if not null and a parent is set, it is cleared and
     *          given the prefix of the resulting namespace declaration
     */
    protected void init(String NCName, URI targetNamespace, URI sourceNamespace, String nsPrefix,
		      Vector exceptions) {
    	// A null namespace is rejected before any field changes.
    	if (targetNamespace == null) {
            throw new NullPointerException();
        }
	if (NCName !=null) {  
	    setNCName(NCName);
	}
	// With a parent, nsPrefix is only the suggested prefix for the declaration the schema returns;
	// without one, the namespace is stored and the prefix remembered for a later setNamespace.
	if (fparent != null)
	    {
		setNamespaceDecl(schemaComposition(targetNamespace,sourceNamespace,nsPrefix));
		if (exceptions!=null) {
		    exceptions.removeAllElements();
		    // The vector doubles as an output carrying the prefix actually used.
		    exceptions.addElement(fnamespaceDecl.getPrefix());
		}
	    }
	else {
	    super.setTargetNamespce(targetNamespace);
	    prefixSpecifiedByUser = nsPrefix;
	}
    }
    

    /**
     * Matches on NCName and target namespace only; the component type is not compared. A null
     * NCName matches nothing, and a null reference namespace matches only a component whose
     * namespace is null.
     */
    static public boolean isAReferenceTo(com.ibm.xml.ecm.schema.TopComponent component,
					Reference reference)
    {
	URI targetNamespace;

	if (reference.getNCName() == null)
	    return false;
	if (!(reference.getNCName().equals(component.getNCName())))
	    return false;
	
	targetNamespace = reference.getTargetNamespace();
	if (targetNamespace == null && component.getTargetNamespace() != null)
	    return false;

	if (targetNamespace!= null && 
            !(targetNamespace.equals(component.getTargetNamespace())))
	    return false;
	
	return true;
    }

    /**
     * True when the enclosing top component is a redefined version of the same type with the same
     * name and namespace, so the reference points at the component being redefined.
     */
    public boolean isAReferenceToARedefinedTopComponent()
    {
	TopComponentImpl component = (TopComponentImpl)getTopComponentAncestor();

	if (component != null && component.isARedefinedVersion()
	     && component.getComponentType() == getTopComponentType() &&
	       isAReferenceTo(component, this))
	{
	    return true;
	}
	return false;
    }

    /**
     * Compares raw namespaces, so a reference in the default namespace counts as local; with no
     * schema it is never local.
     */
    public boolean isLocal() {
	Schema schema = getSchema();

	if (schema != null)
            return ((SchemaImpl)schema).getTargetNamespaceOrDefaultTargetNamespace().equals(
											       getTargetNamespaceOrDefaultTargetNamespace());
	else
	    return false;
    }

    /**
     * Reports the flag set by referencedRedefinedTopComponentAlreadyMarked and cleared by
     * setNCName.
     */
    boolean isReferencedRedefinedTopComponentAlreadyMarked()
    {
	return referencedRedefinedTopComponentAlreadyMarked;
    }

    /**
     * This creates suggestions (prefixes and import statements) of how to resolve a reference
     * that has no prefix.
     *@param e the raised exception to be returned in case it is not possible to build 
     *        suggestions
     *@return an exception with suggestions, or e if none were found
     */
    protected ReferenceResolutionException lookForSuggestion(ReferenceResolutionException e) {
	Reference reference;
	TopComponent component = null;
	String prefixes[], refPrefix;
	Vector validPrefixes = new Vector();
	Vector validImportStatements = new Vector();

	refPrefix = getPrefix();
	
	Factory factory = FactoryImpl.instance();
	InvalidStateHandler oldIsh = factory.getInvalidStateHandler();
	// Trial references are created and resolved below; the silent handler keeps them from
	// reporting errors, and the finally block restores the old handler even if a trial throws.
	factory.setInvalidStateHandler(new SilentInvalidStateHandlerImpl());
	
	try {
	    // Suggestions are built only for a reference without a prefix; a prefixed one gets e back
	    // unchanged.
	    if (refPrefix == null || refPrefix.trim().equals("")) {
		prefixes = listPrefix();
		if (prefixes!=null) {
		    for(int i=0; i<prefixes.length; i++) {
			// Each non-null, non-blank prefix other than the one excluded literal is tried by
			// building "prefix:NCName" and resolving it under this reference's parent.
			if (prefixes[i] != null && prefixes[i] != "122::???--*56%^#^^@##@657090--#$1llbgfviufjbmndfgvab-1ole2313276--85ijshhgbvFDGGVVC:::" && !prefixes[i].trim().equals("")) {
			    reference = createReference(prefixes[i] + ":" + getNCName());
			    component=null;
			    try {
				if (fparent!=null)
				    reference.setParent(fparent);
				component = reference.resolve(false);
			    }
			    catch (ReferenceResolutionException ree) {
			    }
			    finally {
				// The trial reference is detached whether or not it resolved, so it leaves no link
				// in the tree.
				reference.setParent(null);
			    }

			    if (component!=null) {
				validPrefixes.add(prefixes[i]);
			    }
			}
		    }
		}
	    
		// Import statements are searched only when no prefix worked.
		if (validPrefixes.size() == 0 && getSchema()!=null) {
		    ImportStatement importStatements[] = getSchema().listImportStatement();

		    if (importStatements!=null) {
			for(int i=0; i<importStatements.length;i++) {
			    component = importStatements[i].getTopComponent(getTopComponentType(),
									    getNCName(),
									    true);
			    // For schema component type 127, a miss on top component type 1 retries with 2 and
			    // vice versa.
			    if (component==null && getSchemaComponentType()==127) {
				//look for the other type of top component
				int otherComponentType;
				if (getTopComponentType()==1) {
				    otherComponentType = 2;
				}
				else {
				    otherComponentType = 1;
				}
				component = importStatements[i].getTopComponent(otherComponentType,
										getNCName(),
										true);
			    }
			    if (component !=null) {
				validImportStatements.add(importStatements[i]);
			    }
			}
		    }
		}
	    
		// Any hit replaces e with a TopComponentNotFoundException carrying both lists and no
		// cause.
		if (validPrefixes.size() > 0 || validImportStatements.size() > 0) {
                    String[] arrayOfValidStrings = (String[]) validPrefixes.toArray(new String[validPrefixes.size()]);
                    ImportStatement[] arrayOfValidImportStatements = (ImportStatement[]) validImportStatements.toArray(new ImportStatement[validImportStatements.size()]);
                    return new TopComponentNotFoundException(this, 
							     (ReferenceResolutionException)null,
							     arrayOfValidStrings, 
							     arrayOfValidImportStatements);

		}
	    }
	}
	finally {
	    factory.setInvalidStateHandler(oldIsh);
	}
	return e;
    }

    public static void main(String[] args)
    {
    }

    /**
     * Sets the flag that makes resolve look the component up again.
     */
    void makeRefresh(boolean refresh)
    {
	fRefresh = refresh;
    }

    /**
     * Set to true if the namespace label and the namespace of the referenced redefined top component
     * were set.
     *@param b whether they were set
     */
    void referencedRedefinedTopComponentAlreadyMarked(boolean b) {
	referencedRedefinedTopComponentAlreadyMarked = b;
    }	

    boolean refresh()
    {
	return fRefresh;
    }

    public SchemaObject removeFromParent() {
	return super.removeFromParent();
    }

    /** 
     * This resolves the reference.
     * @param useImport if true the reference is resolved again even if it is already resolved
     * @return the referenced TopComponent object
     */
    public TopComponent resolve(boolean useImport) throws ReferenceResolutionException
    {
	// Suggestions are on, so a failure can arrive as an exception listing prefixes or imports that
	// would resolve.
	return resolve(useImport, true);
    }

    protected TopComponent resolve(boolean useImport, boolean suggestion) throws ReferenceResolutionException
    {
        try {
            // The cached component is returned unless none is set, the refresh flag is on, or
            // useImport asks for a new lookup.
            if (ftopComponent==null || fRefresh || useImport) {
                // Without a declaration, the stored prefix or namespace is re-applied so a
                // matching declaration is attached if the schema now has one.
                if (fnamespaceDecl == null) {
                    if  (fprefix !=null)
                        setPrefix(fprefix);
                    else if (ftargetNamespce !=null)
                        setNamespace(ftargetNamespce);
                }
                TopComponent t = 
                    openCloseManager.getTopComponent(this, useImport);
                // Storing the result lets later calls return it without a lookup.
                setTopComponent(t);
            }
	
            return ftopComponent;
        }catch(ReferenceResolutionException e) {
            // Only the suggestion path pays for the extra trial resolutions in lookForSuggestion.
            if (suggestion)
                throw lookForSuggestion(e);
            else
                throw e;
        }
    }

    /**
     * Suggests the user's prefix, or "a", when asking the schema for a declaration; if none comes
     * back only the namespace is stored. A resolved component that no longer matches is cancelled,
     * listeners are informed, and the prefix in effect is returned.
     */
    public String setNamespace(URI namespace) {
	String lPrefixSpecifiedByUser = prefixSpecifiedByUser;

	if (lPrefixSpecifiedByUser == null)
	{
	    lPrefixSpecifiedByUser = "a";
	}
	NamespaceDeclaration nsd = schemaComposition(namespace, null, lPrefixSpecifiedByUser);

	if (nsd!=null)
	    setNamespaceDecl(nsd);
	else
	    super.setTargetNamespce(namespace);

        if (ftopComponent != null && !(isAReferenceTo(ftopComponent, this)))
        {
	    getAttributeSetting(FactoryImplGen.Reference_topComponent).cancel();
        }
	informTheContextOfChanges();
	return getPrefix();
    }
    
    /**
     * NCName must be non-null. Only a real change has effects: it cancels the resolved component,
     * clears the redefinition marking and informs the context.
     */
    public void setNCName(String NCName) {
        if (!NCName.equals(fNCName)) {
	    if (ftopComponent != null)
		getAttributeSetting(FactoryImplGen.Reference_topComponent).cancel();
            super.setNCName(NCName);
	    referencedRedefinedTopComponentAlreadyMarked = false;
	    informTheContextOfChanges();
	}
    }

    /**
     * Re-setting the same parent does nothing. Moving to a new parent rebinds the namespace: an
     * attached declaration is released and its namespace and prefix re-applied through init, so a
     * declaration in the new scope is used; otherwise the stored prefix or namespace is
     * re-applied.
     */
    public void setParent(com.ibm.xml.ecm.schema.SchemaObject parent) {
	if (Debug.DEBUG)
	    System.out.println("In ReferenceImpl.setParent(SchemaObject) parent= " + parent);
	if (parent == fparent) {
	    return;
	}
	super.setParent(parent);

	if (Debug.DEBUG)
	{
	    System.out.println("parent = " + parent);
	    System.out.println("fnamespaceDecl = " + (fnamespaceDecl == null ? null : fnamespaceDecl.getPrefix() + ":" + fnamespaceDecl.getTargetNamespace()));
	    System.out.println("fprefix = " + fprefix);
	    System.out.println("ftargetNamespce = " + ftargetNamespce);
	    System.out.println(" ftopComponent = " + ftopComponent);
	    System.out.println("reference = " + getPrefix() + ":" + getNCName());
	}
	if (fnamespaceDecl != null)
	{
	    NamespaceDeclarationImplGen oldNamespaceDecl = null;
	    // The old declaration is captured before init replaces fnamespaceDecl, so its namespace
	    // and prefix are still available.
	    oldNamespaceDecl = (NamespaceDeclarationImpl)fnamespaceDecl;
	    oldNamespaceDecl.removeReference(this);

	    if (Debug.DEBUG)
	    {
		System.out.println("parent = " + fparent);
		System.out.println(" oldNamespaceDecl.getTargetNamespace() = " + oldNamespaceDecl.getTargetNamespace());
		System.out.println(" oldNamespaceDecl.getPrefix() = " + oldNamespaceDecl.getPrefix());
		System.out.println(" fnamespaceDecl = " + fnamespaceDecl);
	    }
	    init(getNCName(), 
		 oldNamespaceDecl.getTargetNamespace(),
		 null,
		 oldNamespaceDecl.getPrefix(),
		 new Vector() /*dummy*/);
	}
	else
        {
            if (fprefix !=null)    
                setPrefix(fprefix);
            else
		setTargetNamespce(ftargetNamespce);
        }
    }
    
    /**
     * The prefix is remembered as the user's, then looked up in scope. If no declaration binds it,
     * it is stored raw and an UnknownPrefixException is reported unless it is xml in any case,
     * blank, cloning, or there is no schema. A resolved component that no longer matches is
     * cancelled.
     */
    public void setPrefix(String prefix) {
	String lPrefixSpecifiedByUser = prefix;
	prefixSpecifiedByUser = lPrefixSpecifiedByUser;
	NamespaceDeclaration nsd = schemaComposition(lPrefixSpecifiedByUser);

	if (nsd!=null)
	    setNamespaceDecl(nsd);
	else
        {
	    super.setPrefix(prefix);
            if (getSchema() != null && !(prefix.equalsIgnoreCase("xml")) && !isCloning() && !(prefix.trim().equals("")))
		{
		  getInvalidStateHandler().action(this, new SchemaException[] {new UnknownPrefixException(this, 
											prefix)} );
		}
        }

        if (ftopComponent != null && !(isAReferenceTo(ftopComponent, this))) {
	    getAttributeSetting(FactoryImplGen.Reference_topComponent).cancel();
        }
    }

    /**
     * @param namespace this method calls setNamespace(namespace).
     */
    public void setTargetNamespce(URI namespace) {
        setNamespace(namespace);
    }

    /**
     * Setting the target namespace to null cancels that attribute's setting instead of storing
     * null; every other value goes to the superclass.
     */
    public void setValue(TypedElement metaObject, Object value) {
	MOFAttributeSetting setting;

	if (metaObject.equals(FactoryImplGen.Reference_targetNamespce) &&
	    value == null) {
	    setting = getAttributeSetting(
	      FactoryImplGen.Reference_targetNamespce);
	    if (setting != null)
		setting.cancel();
	} else {
	    super.setValue(metaObject, value);
	}
    }

    /**
     * Removes this reference from its component's reference list, reversing registrations such as
     * the one clone makes through addReference.
     */
    public void unlink() {
	//the reference may not be resolved yet
	if (ftopComponent!=null)
	    ftopComponent.removeReference(this);
    }
}
