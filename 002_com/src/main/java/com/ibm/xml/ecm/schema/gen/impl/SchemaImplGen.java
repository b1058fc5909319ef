/*
 * Keeps a schema object's version, two qualification flags, target namespace and seven typed
 * arrays of child components as cached fields that mirror MOF attribute settings. The public
 * setters and add/remove methods never write these fields; they pass the value to setValue or
 * removeValue under a meta-object key from FactoryImplGen. The fields change only in the applied
 * and canceled callbacks. Each callback first lets the superclass handle the setting, then matches
 * the setting's meta-object by identity against those same keys and updates the one matching
 * field. Getters and list methods return the cached state, so they show a change only after the
 * matching callback has run.
 */
package com.ibm.xml.ecm.schema.gen.impl;

public abstract
class SchemaImplGen
	extends
		com.ibm.xml.ecm.schema.impl.SchemaObjectImpl
	implements
		com.ibm.xml.ecm.schema.gen.SchemaGen
{
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Cached version string: null until a Schema_version setting is applied, and set back to null
	 * by either canceled overload.
	 */
	protected String fversion = null;

	public String getVersion()
	{
		// Returns the cached field, so right after setVersion it shows the new string only if the
		// setting has already reached applied.
		return fversion;
	}

	public void setVersion(String version)
	{
		// Routes through setValue with the Schema_version key instead of assigning fversion; the
		// applied branch for that key is what stores the string.
		this.setValue(FactoryImplGen.Schema_version,version);
	}

	/**
	 * Defaults to false, and both canceled overloads reset it to false rather than to whatever it
	 * held before the canceled setting was applied.
	 */
	protected boolean flocalAttributeDeclQualified = false;

	public boolean isLocalAttributeDeclQualified()
	{
		return flocalAttributeDeclQualified;
	}

	public void setLocalAttributeDeclQualified(boolean localAttributeDeclQualified)
	{
		// The flag is boxed because setValue takes an object; applied unboxes it through a Boolean
		// cast, so a setting under this key must carry a non-null Boolean. Example: passing true
		// stores a Boolean true, and applied then sets flocalAttributeDeclQualified to true.
		this.setValue(FactoryImplGen.Schema_localAttributeDeclQualified,new Boolean(localAttributeDeclQualified));
	}

	protected boolean flocalElementDeclQualified = false;

	public boolean isLocalElementDeclQualified()
	{
		return flocalElementDeclQualified;
	}

	public void setLocalElementDeclQualified(boolean localElementDeclQualified)
	{
		// Same boxing as the attribute flag above; the applied branch for
		// Schema_localElementDeclQualified is the only place flocalElementDeclQualified becomes
		// true.
		this.setValue(FactoryImplGen.Schema_localElementDeclQualified,new Boolean(localElementDeclQualified));
	}

	/**
	 * Starts as a zero-length array, so listTopComponent returns an empty array rather than null
	 * before any component is applied. Each callback reassigns the field to whatever array the
	 * MOFTypedObjectSupport helper returns.
	 */
	protected com.ibm.xml.ecm.schema.TopComponent[] ftopComponent = new com.ibm.xml.ecm.schema.TopComponent[0];

	public com.ibm.xml.ecm.schema.TopComponent[] listTopComponent()
	{
		// Hands back the cached array itself, so a caller that writes into it changes what later
		// calls see without going through any setting.
		return ftopComponent;
	}

	public void addTopComponent(com.ibm.xml.ecm.schema.TopComponent topComponent)
	{
		// Adding uses setValue, the same entry point the single-valued setters use; only the
		// Schema_topComponent key decides, when applied runs, that the value is appended to
		// ftopComponent.
		this.setValue(FactoryImplGen.Schema_topComponent,topComponent);
	}

	public void removeTopComponent(com.ibm.xml.ecm.schema.TopComponent topComponent)
	{
		// Removal goes through removeValue; the element leaves ftopComponent only when a canceled
		// callback for this key runs.
		this.removeValue(FactoryImplGen.Schema_topComponent,topComponent);
	}

	/**
	 * No initializer, so this is null until a Schema_targetNamespace setting is applied; both
	 * canceled overloads set it back to null.
	 */
	protected com.ibm.xml.ecm.schema.URI ftargetNamespace;

	public com.ibm.xml.ecm.schema.URI getTargetNamespace()
	{
		return ftargetNamespace;
	}

	public void setTargetNamespace(com.ibm.xml.ecm.schema.URI targetNamespace)
	{
		this.setValue(FactoryImplGen.Schema_targetNamespace,targetNamespace);
	}

	/**
	 * Follows the same pattern as ftopComponent: it starts empty and changes only through the
	 * callbacks under Schema_annotation.
	 */
	protected com.ibm.xml.ecm.schema.Annotation[] fannotation = new com.ibm.xml.ecm.schema.Annotation[0];

	public com.ibm.xml.ecm.schema.Annotation[] listAnnotation()
	{
		return fannotation;
	}

	public void addAnnotation(com.ibm.xml.ecm.schema.Annotation annotation)
	{
		this.setValue(FactoryImplGen.Schema_annotation,annotation);
	}

	public void removeAnnotation(com.ibm.xml.ecm.schema.Annotation annotation)
	{
		this.removeValue(FactoryImplGen.Schema_annotation,annotation);
	}

	protected com.ibm.xml.ecm.schema.ImportStatement[] fimportStatement = new com.ibm.xml.ecm.schema.ImportStatement[0];

	public com.ibm.xml.ecm.schema.ImportStatement[] listImportStatement()
	{
		return fimportStatement;
	}

	public void addImportStatement(com.ibm.xml.ecm.schema.ImportStatement importStatement)
	{
		// The key used here must be Schema_importStatement; passing another list's key would put
		// the element into that other array.
		this.setValue(FactoryImplGen.Schema_importStatement,importStatement);
	}

	public void removeImportStatement(com.ibm.xml.ecm.schema.ImportStatement importStatement)
	{
		this.removeValue(FactoryImplGen.Schema_importStatement,importStatement);
	}

	protected com.ibm.xml.ecm.schema.IncludeStatement[] fincludeStatement = new com.ibm.xml.ecm.schema.IncludeStatement[0];

	public com.ibm.xml.ecm.schema.IncludeStatement[] listIncludeStatement()
	{
		return fincludeStatement;
	}

	public void addIncludeStatement(com.ibm.xml.ecm.schema.IncludeStatement includeStatement)
	{
		this.setValue(FactoryImplGen.Schema_includeStatement,includeStatement);
	}

	public void removeIncludeStatement(com.ibm.xml.ecm.schema.IncludeStatement includeStatement)
	{
		this.removeValue(FactoryImplGen.Schema_includeStatement,includeStatement);
	}

	protected com.ibm.xml.ecm.schema.BlockElement[] fblock = new com.ibm.xml.ecm.schema.BlockElement[0];

	public com.ibm.xml.ecm.schema.BlockElement[] listBlock()
	{
		return fblock;
	}

	public void addBlock(com.ibm.xml.ecm.schema.BlockElement block)
	{
		this.setValue(FactoryImplGen.Schema_block,block);
	}

	public void removeBlock(com.ibm.xml.ecm.schema.BlockElement block)
	{
		this.removeValue(FactoryImplGen.Schema_block,block);
	}

	protected com.ibm.xml.ecm.schema.FinalElement[] ffinal = new com.ibm.xml.ecm.schema.FinalElement[0];

	public com.ibm.xml.ecm.schema.FinalElement[] listFinal()
	{
		return ffinal;
	}

	/**
	 * The parameter is named final_ because final is a reserved word in Java.
	 */
	public void addFinal(com.ibm.xml.ecm.schema.FinalElement final_)
	{
		this.setValue(FactoryImplGen.Schema_final,final_);
	}

	public void removeFinal(com.ibm.xml.ecm.schema.FinalElement final_)
	{
		this.removeValue(FactoryImplGen.Schema_final,final_);
	}

	protected com.ibm.xml.ecm.schema.RedefineStatement[] fredefineStatement = new com.ibm.xml.ecm.schema.RedefineStatement[0];

	public com.ibm.xml.ecm.schema.RedefineStatement[] listRedefineStatement()
	{
		return fredefineStatement;
	}

	public void addRedefineStatement(com.ibm.xml.ecm.schema.RedefineStatement redefineStatement)
	{
		this.setValue(FactoryImplGen.Schema_redefineStatement,redefineStatement);
	}

	public void removeRedefineStatement(com.ibm.xml.ecm.schema.RedefineStatement redefineStatement)
	{
		this.removeValue(FactoryImplGen.Schema_redefineStatement,redefineStatement);
	}

	/**
	 * Runs super.applied first, so the superclass sees every setting, including settings under
	 * keys this class does not cache. It then tests the keys in a fixed order and returns after
	 * the first identity match. Example: a setting under Schema_final fails the eight earlier
	 * tests and reassigns only ffinal. A setting under any other key leaves every field here
	 * unchanged.
	 */
	public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting)
	{
		super.applied(setting);

		// This is an identity comparison, not equals, so the setting must carry the very
		// meta-object instance held in FactoryImplGen.
		if (setting.getMetaObject() == FactoryImplGen.Schema_version)
		{
			// A non-String object under this key throws ClassCastException here, after
			// super.applied has already run.
			fversion = (String)setting.getObject();
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_localAttributeDeclQualified)
		{
			// A null object under this key fails on booleanValue with a NullPointerException.
			flocalAttributeDeclQualified = ((Boolean)setting.getObject()).booleanValue();
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_localElementDeclQualified)
		{
			flocalElementDeclQualified = ((Boolean)setting.getObject()).booleanValue();
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_topComponent)
		{
			// Multi-valued keys append. appendToArray receives the current array, the new element
			// and the element class, and its result becomes the cached array. The cast to
			// TopComponent[] needs the helper to return an array of that type, which is why it is
			// given TopComponent.class.
			ftopComponent = (com.ibm.xml.ecm.schema.TopComponent[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(ftopComponent,setting.getObject(),com.ibm.xml.ecm.schema.TopComponent.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_targetNamespace)
		{
			ftargetNamespace = (com.ibm.xml.ecm.schema.URI)setting.getObject();
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_annotation)
		{
			fannotation = (com.ibm.xml.ecm.schema.Annotation[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(fannotation,setting.getObject(),com.ibm.xml.ecm.schema.Annotation.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_importStatement)
		{
			fimportStatement = (com.ibm.xml.ecm.schema.ImportStatement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(fimportStatement,setting.getObject(),com.ibm.xml.ecm.schema.ImportStatement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_includeStatement)
		{
			fincludeStatement = (com.ibm.xml.ecm.schema.IncludeStatement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(fincludeStatement,setting.getObject(),com.ibm.xml.ecm.schema.IncludeStatement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_block)
		{
			fblock = (com.ibm.xml.ecm.schema.BlockElement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(fblock,setting.getObject(),com.ibm.xml.ecm.schema.BlockElement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_final)
		{
			ffinal = (com.ibm.xml.ecm.schema.FinalElement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(ffinal,setting.getObject(),com.ibm.xml.ecm.schema.FinalElement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_redefineStatement)
		{
			fredefineStatement = (com.ibm.xml.ecm.schema.RedefineStatement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(fredefineStatement,setting.getObject(),com.ibm.xml.ecm.schema.RedefineStatement.class);
			return;
		}

	}

	/**
	 * Undoes one setting. Single-valued fields go back to their defaults, null or false, and not
	 * to an earlier value. Multi-valued fields drop the setting's object by value through
	 * removeFromArray. super.canceled runs first, as in applied.
	 */
	public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting)
	{
		super.canceled(setting);

		if (setting.getMetaObject() == FactoryImplGen.Schema_version)
		{
			// Resetting to null means canceling a second version setting does not restore the
			// first one.
			fversion = null;
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_localAttributeDeclQualified)
		{
			flocalAttributeDeclQualified = false;
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_localElementDeclQualified)
		{
			flocalElementDeclQualified = false;
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_topComponent)
		{
			// Removal here goes by the object carried in the setting, unlike the indexed canceled
			// overload, which removes by position.
			ftopComponent = (com.ibm.xml.ecm.schema.TopComponent[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(ftopComponent,setting.getObject(),com.ibm.xml.ecm.schema.TopComponent.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_targetNamespace)
		{
			// The namespace is cleared whatever URI the canceled setting carried.
			ftargetNamespace = null;
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_annotation)
		{
			fannotation = (com.ibm.xml.ecm.schema.Annotation[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fannotation,setting.getObject(),com.ibm.xml.ecm.schema.Annotation.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_importStatement)
		{
			fimportStatement = (com.ibm.xml.ecm.schema.ImportStatement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fimportStatement,setting.getObject(),com.ibm.xml.ecm.schema.ImportStatement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_includeStatement)
		{
			fincludeStatement = (com.ibm.xml.ecm.schema.IncludeStatement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fincludeStatement,setting.getObject(),com.ibm.xml.ecm.schema.IncludeStatement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_block)
		{
			fblock = (com.ibm.xml.ecm.schema.BlockElement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fblock,setting.getObject(),com.ibm.xml.ecm.schema.BlockElement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_final)
		{
			ffinal = (com.ibm.xml.ecm.schema.FinalElement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(ffinal,setting.getObject(),com.ibm.xml.ecm.schema.FinalElement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_redefineStatement)
		{
			fredefineStatement = (com.ibm.xml.ecm.schema.RedefineStatement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fredefineStatement,setting.getObject(),com.ibm.xml.ecm.schema.RedefineStatement.class);
			return;
		}

	}

	/**
	 * Positional variant of applied. Single-valued keys behave exactly as in applied(setting) and
	 * ignore index, while multi-valued keys insert the object at index through insertToArrayAt.
	 * super runs first with all three arguments.
	 */
	public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting,int index,com.ibm.mof.mof13.extn.impl.MOFAttributeSetting initialSetting)
	{
		super.applied(setting,index,initialSetting);

		if (setting.getMetaObject() == FactoryImplGen.Schema_version)
		{
			// index is unused for single-valued keys; the value simply replaces the cached one.
			fversion = (String)setting.getObject();
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_localAttributeDeclQualified)
		{
			flocalAttributeDeclQualified = ((Boolean)setting.getObject()).booleanValue();
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_localElementDeclQualified)
		{
			flocalElementDeclQualified = ((Boolean)setting.getObject()).booleanValue();
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_topComponent)
		{
			// The boolean passed is whether an initialSetting was supplied; how it changes the
			// insert is decided inside insertToArrayAt.
			ftopComponent = (com.ibm.xml.ecm.schema.TopComponent[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(ftopComponent,setting.getObject(),index,initialSetting != null,com.ibm.xml.ecm.schema.TopComponent.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_targetNamespace)
		{
			ftargetNamespace = (com.ibm.xml.ecm.schema.URI)setting.getObject();
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_annotation)
		{
			fannotation = (com.ibm.xml.ecm.schema.Annotation[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(fannotation,setting.getObject(),index,initialSetting != null,com.ibm.xml.ecm.schema.Annotation.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_importStatement)
		{
			fimportStatement = (com.ibm.xml.ecm.schema.ImportStatement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(fimportStatement,setting.getObject(),index,initialSetting != null,com.ibm.xml.ecm.schema.ImportStatement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_includeStatement)
		{
			fincludeStatement = (com.ibm.xml.ecm.schema.IncludeStatement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(fincludeStatement,setting.getObject(),index,initialSetting != null,com.ibm.xml.ecm.schema.IncludeStatement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_block)
		{
			fblock = (com.ibm.xml.ecm.schema.BlockElement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(fblock,setting.getObject(),index,initialSetting != null,com.ibm.xml.ecm.schema.BlockElement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_final)
		{
			ffinal = (com.ibm.xml.ecm.schema.FinalElement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(ffinal,setting.getObject(),index,initialSetting != null,com.ibm.xml.ecm.schema.FinalElement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_redefineStatement)
		{
			fredefineStatement = (com.ibm.xml.ecm.schema.RedefineStatement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(fredefineStatement,setting.getObject(),index,initialSetting != null,com.ibm.xml.ecm.schema.RedefineStatement.class);
			return;
		}

	}

	/**
	 * Removes list elements by index alone. setting.getObject() is not consulted for multi-valued
	 * keys, so index must match the element's current position in the cached array. Example: with
	 * fblock holding three elements, canceled(blockSetting, 1) passes position 1 of that array to
	 * removeFromArray.
	 */
	public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting,int index)
	{
		super.canceled(setting,index);

		if (setting.getMetaObject() == FactoryImplGen.Schema_version)
		{
			// Single-valued keys ignore index here too and reset to the default regardless of the
			// position given.
			fversion = null;
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_localAttributeDeclQualified)
		{
			flocalAttributeDeclQualified = false;
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_localElementDeclQualified)
		{
			flocalElementDeclQualified = false;
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_topComponent)
		{
			// Passing an index rather than the object lets this overload remove an entry by
			// position even when the array holds the same element more than once.
			ftopComponent = (com.ibm.xml.ecm.schema.TopComponent[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(ftopComponent,index,com.ibm.xml.ecm.schema.TopComponent.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_targetNamespace)
		{
			ftargetNamespace = null;
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_annotation)
		{
			fannotation = (com.ibm.xml.ecm.schema.Annotation[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fannotation,index,com.ibm.xml.ecm.schema.Annotation.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_importStatement)
		{
			fimportStatement = (com.ibm.xml.ecm.schema.ImportStatement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fimportStatement,index,com.ibm.xml.ecm.schema.ImportStatement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_includeStatement)
		{
			fincludeStatement = (com.ibm.xml.ecm.schema.IncludeStatement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fincludeStatement,index,com.ibm.xml.ecm.schema.IncludeStatement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_block)
		{
			fblock = (com.ibm.xml.ecm.schema.BlockElement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fblock,index,com.ibm.xml.ecm.schema.BlockElement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_final)
		{
			ffinal = (com.ibm.xml.ecm.schema.FinalElement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(ffinal,index,com.ibm.xml.ecm.schema.FinalElement.class);
			return;
		}

		if (setting.getMetaObject() == FactoryImplGen.Schema_redefineStatement)
		{
			fredefineStatement = (com.ibm.xml.ecm.schema.RedefineStatement[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fredefineStatement,index,com.ibm.xml.ecm.schema.RedefineStatement.class);
			return;
		}

	}

	/**
	 * Protected and empty: the field initializers above set the starting state, and because the
	 * class is abstract, instances come only from a concrete subclass.
	 */
	protected
	SchemaImplGen()
	{
	}

}
