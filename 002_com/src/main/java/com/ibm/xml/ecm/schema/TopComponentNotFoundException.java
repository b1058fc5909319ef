/*
 * Reports a reference to a global component that could not be resolved, and turns whatever extra
 * evidence the creator supplied into a diagnostic message. getMessage picks the first branch that
 * applies: suggested prefixes that would make the name resolve, then suggested imports whose
 * schemas define the name, then the wrapped cause, then a plain not-found text. The last two
 * branches add two helper checks that inspect the referencing schema's import statements. Each
 * helper returns an empty string when it has nothing to add.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.xml.ecm.schema.gen.URIGen;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;

public class TopComponentNotFoundException extends ReferenceResolutionException
{
 public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

 private Reference ref;
 private Exception ex;

 /**
  * Null means no suggestions; the constructor stores null instead of an empty array, so a non-null
  * array here always has at least one entry.
  */
 private String[] suggestedPrefixes = null;
 private ImportStatement[] suggestedImports = null;
              
 /**
  * Delegates with both suggestion arrays null, so getMessage goes straight to the cause-based or
  * plain branch.
  */
 public TopComponentNotFoundException(Reference r, Exception ex)
 {
  this(r, ex, null, null);
 }

 public TopComponentNotFoundException(Reference r, Exception ex, String[] suggestions,
		ImportStatement[] suggestedImports)
 {
  ref = r;
  this.ex = ex;
  // Normalises empty arrays to null, so new String[0] behaves exactly like null; the same is done
  // for the imports below.
  if (suggestions != null)
  {
   if (suggestions.length == 0)
    suggestions = null;
  }

  if (suggestedImports != null)
  {
   if (suggestedImports.length == 0)
    suggestedImports = null;
  }
 
  this.suggestedPrefixes = suggestions;
  this.suggestedImports = suggestedImports;
 }

 /**
    Do the namespace differ only in capitalization??
  */
 public String capitalizationMismatchMessage()
 {
  // Returns a hint when the reference's namespace matches another namespace only up to letter
  // case, otherwise "". It also returns "" when the reference, its schema, its prefix, its
  // namespace, or that namespace's string form is missing.
  Schema schemaWhereReferenceOccurred;
  if (this.ref == null)
   return "";
	
  schemaWhereReferenceOccurred = this.ref.getSchema();
  if (schemaWhereReferenceOccurred == null)
   return "";
	
  String prefix = this.ref.getPrefix();
  URI targetNamespaceOfReferencedGlobalComponent = this.ref.getTargetNamespace();

  if ((prefix == null) ||
      (targetNamespaceOfReferencedGlobalComponent == null))
   return "";
	
  String uri_s = targetNamespaceOfReferencedGlobalComponent.toString();
  if (uri_s == null)
   return "";
	
  // The prefix sentence is built before any mismatch is known; it is thrown away unless the flag
  // below ends up true.
  StringBuffer temp = new StringBuffer();
  if (prefix.equals("") == false)
   temp.append("The prefix \"").append(prefix).append(
			"\" is associated with a namespace \"").append(
			targetNamespaceOfReferencedGlobalComponent).append("\"");
  else
   temp.append("The empty string prefix is associated with a namespace \"").append(
			targetNamespaceOfReferencedGlobalComponent).append("\"");
	
  boolean candidateComparisonError = false;

  // First case: the namespace equals the referencing schema's own targetNamespace ignoring case
  // but not exactly, e.g. "urn:Foo" against "urn:foo".
  if ((schemaWhereReferenceOccurred.getTargetNamespace() != null) &&
      (schemaWhereReferenceOccurred.getTargetNamespace().toString() != null) &&
      (uri_s.equalsIgnoreCase(schemaWhereReferenceOccurred.getTargetNamespace().toString())) &&
      (uri_s.equals(schemaWhereReferenceOccurred.getTargetNamespace().toString()) == false))
  {
   ImportStatement[] listOfInteresting_originalSchemaImportStatements;
   candidateComparisonError = true;
   listOfInteresting_originalSchemaImportStatements = schemaWhereReferenceOccurred.listImportStatement();
   if (listOfInteresting_originalSchemaImportStatements != null)
   {
    // The suspected mismatch is withdrawn as soon as any import statement explicitly declares
    // exactly this namespace.
    for ( int i = 0; i < listOfInteresting_originalSchemaImportStatements.length; i++)
    {
     URI targetNamespaceOfCandidate = listOfInteresting_originalSchemaImportStatements[i].getExplicitTargetNamespace();
     if (targetNamespaceOfCandidate != null)
     {
      if (uri_s.equals(targetNamespaceOfCandidate.toString()) == true)
      {
       candidateComparisonError = false;
       break;
      }
     }
    }
   }
   if (candidateComparisonError == true)
   {
    temp.append(" which is not identical to the targetNamespace");
    temp.append(" although it is identical if capitalization was ignored.");
   }
  }
  else
  {
   // Otherwise each import's explicit namespace is compared. Imports without a namespace or its
   // string form are skipped. An exact match clears the flag and stops the loop. Only the first
   // case-only match appends text and sets the flag, because the flag test blocks later case-only
   // matches.
   ImportStatement[] listOfInteresting_originalSchemaImportStatements;
   listOfInteresting_originalSchemaImportStatements =
		schemaWhereReferenceOccurred.listImportStatement();
   if (listOfInteresting_originalSchemaImportStatements != null)
   {
    for ( int i = 0; i < listOfInteresting_originalSchemaImportStatements.length; i++)
    {
     URI targetNamespaceOfCandidate =
			listOfInteresting_originalSchemaImportStatements[i].getExplicitTargetNamespace();

     if (targetNamespaceOfCandidate == null)
      continue;
     if (targetNamespaceOfCandidate.toString() == null)
      continue;

     // An exact match after a case-only one still clears the flag. With imports "urn:A" then
     // "urn:a" and reference namespace "urn:a", text is appended at the first import, but the
     // second resets the flag and the method returns "".
     if (uri_s.equals(targetNamespaceOfCandidate.toString()) == true)
     {
      candidateComparisonError = false;
      break;
     }
     /**
		 Do the namespace differ only in capitalization?? 
	    */
     else if ((candidateComparisonError == false) &&
				(uri_s.equalsIgnoreCase(targetNamespaceOfCandidate.toString())) == true)
     {
      temp.append(" which is not identical to the namespace of ");
      // Appends the import statement through its own string form.
      temp.append(listOfInteresting_originalSchemaImportStatements[i]);
      temp.append(" although it is identical if capitalization was ignored.");
      candidateComparisonError = true;
     }
    }
   }
  }
	
  // Only a set flag returns the built text, with the closing advice appended; otherwise any
  // partial text is discarded.
  if (candidateComparisonError == false)
   return "";
  else
  {
   temp.append(" XML is capitalization sensitive.  Please check");
   temp.append(" if these two namespace should be the same.");
   return temp.toString();
  }
 }

 /**
  * The underlying cause passed at construction; it may be null, and then getMessage uses the plain
  * not-found branch.
  */
 public Exception getException()
 {
  return ex;
 }

 /** @return A message that gives hints using suggestions about how to resolve the error */
 public String getMessage()
 {
  String result;
  // The header, such as "The global element referenced by 'p:name' does not exist.", is used only
  // by the two suggestion branches; it reads the reference's prefix, NCName and component type.
  String header = new StringBuffer().append("The global ")
	.append(SchemaTags.getTopComponentTagName(this.ref.getTopComponentType()))
	.append(" referenced by '")
	.append(new NameWithPrefix(ref.getPrefix(),ref.getNCName()).toString())
	.append("' does not exist.").toString();
  if ((suggestedPrefixes != null) && (suggestedPrefixes.length > 0))
  {
   // With one prefix the header is followed by e.g. " 'q:name' would be a valid reference.". With
   // several, the loop joins them as 'a:name', 'b:name' and advises choosing one.
   if (suggestedPrefixes.length == 1)
   {
    String p1 = new NameWithPrefix(suggestedPrefixes[0],ref.getNCName()).toString();
    result = new StringBuffer()
		.append(header).append(" '").append(p1)
		.append("' would be a valid reference.").toString();
   }
   else
   {
    StringBuffer temp = new StringBuffer();
    for ( int i = 0; i < suggestedPrefixes.length; i++)
    {
     String p1 = new StringBuffer().append("'")
			.append( new NameWithPrefix(suggestedPrefixes[i],ref.getNCName()).toString())
			.append("'").toString();
     if (i == 0)
      temp.append(p1);
     else
      temp.append(new StringBuffer().append(", ").append(p1).toString());
    }
    result = new StringBuffer().append(header).append(" ")
		.append("There are several schemas among those read as a result of <import> or <include> that might")
		.append(" be what you meant: ")
		.append(temp)
		.append(".  ")
		.append("Decide which was meant and insert the appropriate namespace prefix before ")
		.append(this.ref.getNCName())
		.append(".").toString();
   }
  }
  else if ((suggestedImports != null) && (suggestedImports.length > 0))
  {
   String owningType;
   // Schema component type 127 is described simply as "type"; every other kind uses the tag name
   // of its top component type.
   if (this.ref.getSchemaComponentType() == 127)
    owningType = "type";
   else
    owningType = SchemaTags.getTopComponentTagName(this.ref.getTopComponentType());
   // One suggested import yields a single action naming its namespace and schemaLocation; several
   // are listed each on a new line, separated by ", \n", before a combined action.
   if (suggestedImports.length == 1)
   {
    URI nsa = suggestedImports[0].getExplicitTargetNamespace();
    URI loc = suggestedImports[0].getLocation();
    result = new StringBuffer().append(header)
	    .append(" ")
	    .append("The imported namespace '")
	    .append(nsa)
	    .append("' from schemaLocation '")
	    .append(loc)
	    .append("' contains a definition of ")
	    .append(owningType)
	    .append(" '")
	    .append(this.ref.getNCName())
	    .append("'. ")
	    .append(" Action: add a namespace declaration to associate a prefix with '")
	    .append(nsa)
	    .append("' and then add that prefix before the reference to '")
	    .append(this.ref.getNCName())
	    .append("'.")
	    .toString();
   }
   else
   {
    StringBuffer temp = new StringBuffer();
    for ( int i = 0; i < suggestedImports.length; i++)
    {
     URI nsa = suggestedImports[i].getExplicitTargetNamespace();
     URI loc = suggestedImports[i].getLocation();
     String p1 = new StringBuffer()
			.append("namespace '")
			.append(nsa)
			.append("' from schemaLocation '")
			.append(loc)
			.append("'").toString();
     if (i == 0)
      temp.append(new StringBuffer().append("\n").append(p1).toString());
     else
      temp.append(new StringBuffer().append(", \n").append(p1).toString());
    }
    result = new StringBuffer().append(header)
	    .append(" ")
	    .append("There are several imported namespaces with schemaLocations that contain a definition of ")
	    .append(owningType)
	    .append(" '").append(this.ref.getNCName()).append("'.  These are \n")
	    .append(temp).append(".")
	    .append(" Action: Decide which was meant in this particular reference to '")
	    .append(this.ref.getNCName())
	    .append("'.")
	    .append(" Add a namespace declaration to associate a prefix with that namespace")
	    .append(" and then add that prefix before the reference to name. ")
	    .toString();
   }
  }
  else if (ex != null)
   result = new StringBuffer().append("The global ")
	.append(SchemaTags.getTopComponentTagName(this.ref.getTopComponentType()))
	.append(" ").append(this.ref.getFullName()).append(" is not found due to the following error :").append("\n ")
	.append(ex.toString()).append(". ")
	.append(importStatementNeededMessage())
	.append(capitalizationMismatchMessage()).toString();
  else
   result = new StringBuffer().append("The global ")
	.append(SchemaTags.getTopComponentTagName(this.ref.getTopComponentType()))
	.append(" ").append(this.ref.getFullName()).append(" is not found. ")
	.append(importStatementNeededMessage())
	.append(capitalizationMismatchMessage()).toString();
	
  return result;
 }

 public Reference getReference()
 {
  return ref;
 }

 /**
  * Explains a missing import, or an import without a schemaLocation, for the reference's
  * namespace. It returns "" when that namespace or the referencing schema is null, when the
  * namespace is the schema's own target namespace, or when it is one of the two XML Schema
  * namespaces checked in the block below.
  */
 public String importStatementNeededMessage()
 {
  URI targetNamespace = this.ref.getTargetNamespace();

  if (targetNamespace == null)
   return "";
  Schema originalSchema = this.ref.getSchema();
  if (originalSchema == null)
   return "";
  if (targetNamespace.equals(originalSchema.getTargetNamespace()) == true)
   return "";
  {
   // The two XML Schema namespace URIs are built through the factory so they can be compared with
   // the reference's URI using equals.
   URIGen xsdLTT = FactoryImpl.instance().createURI();
   xsdLTT.setValue("http://www.w3.org/2001/XMLSchema");
   URIGen xsdDatatypeF = FactoryImpl.instance().createURI();
   xsdDatatypeF.setValue("http://www.w3.org/2001/XMLSchema-datatypes");
   if (xsdLTT.equals(targetNamespace) ||
	  xsdDatatypeF.equals(targetNamespace))
    return "";
  }
  ImportStatement[] allImportStatements = originalSchema.listImportStatement();
  boolean foundAtLeastOne = false;
  boolean foundAtLeastOneHavingLocationAttribute = false;
  if (allImportStatements != null)
  {
   // Any import with the same explicit namespace sets foundAtLeastOne; the loop stops at the first
   // such import that also has a location. For example, a location-less import followed by one
   // with a location ends with both flags true.
   for ( int i = 0; i < allImportStatements.length; i++)
   {
    if (targetNamespace.equals(allImportStatements[i].getExplicitTargetNamespace()) == true)
    {
     foundAtLeastOne = true;
     if (allImportStatements[i].getLocation() != null)
     {
      foundAtLeastOneHavingLocationAttribute = true;
      break;
     }
    }
   }
  }

  // No matching import yields the "no import statement" hint; matches without any location yield
  // the "no schema location" hint; otherwise nothing is added.
  if (foundAtLeastOne == false)
  {
   return new StringBuffer()
	.append("There is no import statement associated with the namespace '")
	.append(targetNamespace)
	.append("'. ")
	.toString();
  }
  else if (foundAtLeastOneHavingLocationAttribute == false)
   return new StringBuffer().append("There is no schema location associated with the namespace '")
	.append(targetNamespace)
	.append("', Schema Quality Checker needs schema location information ( defined in <import> elements) to resolve references. ")
	.toString();
  else
   return "";
 }
}
