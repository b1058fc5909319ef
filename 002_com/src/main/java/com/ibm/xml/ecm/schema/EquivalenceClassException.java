package com.ibm.xml.ecm.schema;

/**
 * This is the base class for the exceptions dealing with equivalence class constraints.
 */
public abstract class EquivalenceClassException extends SchemaException
{
     public static final String copyright =
       "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
					+ "   All Rights Reserved. US Government Users Restricted Rights"
					+ " - Use, duplication or disclosure restricted by GSA ADP Schedule"
					+ " Contract with IBM Corp.";
	 private ElementDecl eltDecl;
	 private GlobalElementDecl equivClassExemplar;
	 /**
	  * Stays null until setSubstitutionChain is called; the constructor never sets it.
	  */
	 protected GlobalElementDecl[] substitutionChain;

	 public EquivalenceClassException(ElementDecl eltDecl, GlobalElementDecl exemplar) {
		 this.eltDecl = eltDecl;
		 this.equivClassExemplar = exemplar;
	 }

    /**
     * Gets the exemplar of the equivalence class where the inconsistency is found.
     */ 
	 public GlobalElementDecl getEquivalentClassExemplar() {
		 return this.equivClassExemplar;
	 }

    /**
     * Gets the element declaration that violates the equivalence class constraint.
     */ 
	 public ElementDecl getInvalidObject() {
		 return this.eltDecl;
	 }

	 /**
	  * Returns the stored array itself, so changes made by the caller are visible here.
	  */
	 public GlobalElementDecl[] getSubstitutionChain() {
		 return this.substitutionChain;
	 }

	 /**
	  * Returns an empty string when no chain is set. An empty array yields only the header line;
	  * otherwise there is one declaration per line.
	  */
	 public String printSubstitutionChain() {
		 StringBuffer sb = new StringBuffer();
		 if (substitutionChain != null) {
			 sb.append("Substitution chain :\n");
			 for (int i = 0; i < substitutionChain.length; i++) {
				 sb.append(substitutionChain[i] + "\n");
			 }
		 }
		 return sb.toString();
	 }
	 public void setSubstitutionChain(GlobalElementDecl[] substitutionChain) {
		 this.substitutionChain = substitutionChain;
	 }
}
