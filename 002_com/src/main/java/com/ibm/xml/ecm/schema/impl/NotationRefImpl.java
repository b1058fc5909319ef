package com.ibm.xml.ecm.schema.impl;

/**
 * A reference to a notation declaration.
 */
public class NotationRefImpl extends com.ibm.xml.ecm.schema.gen.impl.NotationRefImplGen
                             implements com.ibm.xml.ecm.schema.NotationRef {


		/**
     * @see com.ibm.xml.ecm.schema.gen.NotationRef#accept(SchemaObjectVisitor)
		 */
		public void accept(com.ibm.sketch.viewandvisitor.SchemaObjectVisitor myVisitor) {
  			myVisitor.visitNotationRef(this);
		}

		
		// Creates a new notation reference from the given text.
		protected com.ibm.xml.ecm.schema.Reference createReference(String parseThis) {
		    return FactoryImpl.instance().createNotationRef(parseThis);
		}
		
		/**
		 * @return the component type of a notation reference
		 */
		public int getSchemaComponentType() {
			return 128;
		}

		/**
		 * Does nothing: changes to a notation reference are not passed on to its context.
		 */
		protected void informTheContextOfChanges() {}
		
		/**
		 * Every init variant ends by setting the top component type to 7, the same value
		 * NotationDeclImpl.getComponentType returns.
		 */
		protected void init(String parseThis, com.ibm.xml.ecm.schema.URI parseBasedHere, com.ibm.xml.ecm.schema.URI sourceURI, String nodePath, java.util.Vector parseUsing) {
		    // super.init runs first so the 7 is the last value written.
		    super.init(parseThis, parseBasedHere, sourceURI, nodePath, parseUsing);
		    setTopComponentType(7);
		}

		protected void init(String parseThis) {
		    super.init(parseThis);
		    setTopComponentType(7);
		}
		
		protected void init(com.ibm.xml.ecm.schema.URI parseBasedHere) {
		    super.init(parseBasedHere);
		    setTopComponentType(7);
		}
		
		/*****************************************************************
		 * Always returns false.
		 */
		public boolean isAReferenceToARedefinedTopComponent() {
			return false;
		}
		

}
