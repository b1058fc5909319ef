/*
 * Keeps the list of fundamental facets for a primitive datatype on top of BuiltInDatatypeDefImpl,
 * as an array that follows the inherited attribute-setting callbacks. addFundamentalFacet and
 * removeFundamentalFacet call setValue and removeValue under one FactoryImplGen key. applied
 * appends or inserts the setting's object, and canceled removes it by value or by index, each
 * after the superclass has acted. The array is updated through MOFTypedObjectSupport with
 * FundamentalFacet.class, so the result can be cast to FundamentalFacet[].
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.FundamentalFacet;
import com.ibm.xml.ecm.schema.gen.PrimitiveDatatypeGen;
import com.ibm.xml.ecm.schema.impl.BuiltInDatatypeDefImpl;

public abstract class PrimitiveDatatypeImplGen
  extends BuiltInDatatypeDefImpl
  implements PrimitiveDatatypeGen
{
public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

        /**
         * Starts as an empty array, so listFundamentalFacet returns an empty array rather than
         * null before the first facet is added.
         */
        protected FundamentalFacet[] ffundamentalFacet
    = new FundamentalFacet[0];

    /**
     * Default constructor
     */
    protected PrimitiveDatatypeImplGen() {
        super();
    }

    // getters & setters

      public FundamentalFacet[] listFundamentalFacet() {
          // Returns the stored array itself, not a copy.
          return ffundamentalFacet;
      }
      public void addFundamentalFacet(FundamentalFacet pFundamentalFacet) {
          // This is setValue, not a replace: for this key, applied appends each facet to the list.
          setValue(FactoryImplGen.PrimitiveDatatype_fundamentalFacet, pFundamentalFacet);
      }
      public void removeFundamentalFacet(FundamentalFacet pFundamentalFacet) {
          removeValue(FactoryImplGen.PrimitiveDatatype_fundamentalFacet, pFundamentalFacet);
      }

    // settings

      public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
        if(setting.getMetaObject() == FactoryImplGen.PrimitiveDatatype_fundamentalFacet) {
          ffundamentalFacet = (FundamentalFacet[]) MOFTypedObjectSupport.appendToArray(ffundamentalFacet, setting.getObject(), FundamentalFacet.class);
          return;
        }
      }

      public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
        if(setting.getMetaObject() == FactoryImplGen.PrimitiveDatatype_fundamentalFacet) {
          ffundamentalFacet = (FundamentalFacet[]) MOFTypedObjectSupport.removeFromArray(ffundamentalFacet, setting.getObject(), FundamentalFacet.class);
          return;
        }
      }

      public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting hint) {
        super.applied(setting, index, hint);
        if(setting.getMetaObject() == FactoryImplGen.PrimitiveDatatype_fundamentalFacet) {
          // Inserts at index instead of appending; the flag passed says whether a hint setting was
          // supplied.
          ffundamentalFacet = (FundamentalFacet[]) MOFTypedObjectSupport.insertToArrayAt(ffundamentalFacet, setting.getObject(), index, hint != null, FundamentalFacet.class);
          return;
        }
      }

      public void canceled(MOFAttributeSetting setting, int index) {
        super.canceled(setting, index);
        if(setting.getMetaObject() == FactoryImplGen.PrimitiveDatatype_fundamentalFacet) {
          // Removes whatever element sits at index, whereas the two-argument canceled removes by
          // value.
          ffundamentalFacet = (FundamentalFacet[]) MOFTypedObjectSupport.removeFromArray(ffundamentalFacet, index, FundamentalFacet.class);
          return;
        }
      }

}
