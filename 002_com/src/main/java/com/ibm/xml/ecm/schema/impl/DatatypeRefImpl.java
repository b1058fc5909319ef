/*
 * Represents a schema reference to a datatype. Each init overload delegates to the generated
 * superclass and then sets top-component type 1. References are created through the FactoryImpl
 * singleton, and visitors are dispatched to visitDatatypeRef. Changes are pushed back to an
 * enclosing ComplexType or SimpleType that points at this same object.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.DatatypeRefImplGen;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DatatypeRefImpl extends DatatypeRefImplGen implements DatatypeRef{

  protected void init( String nm )
  {
    super.init ( nm );
    setTopComponentType( 1 );
  }

  protected void init( URI aNamespace )
  {
    super.init( aNamespace );
    setTopComponentType( 1 );
  }

  protected void init (String nm, URI aNamespace, URI anInfoSet, String aGlossaryItem, Vector aPropertyList)
  {
    super.init( nm, aNamespace, anInfoSet, aGlossaryItem, aPropertyList  );
    setTopComponentType( 1 );
  }

  /**
   * No XML node is produced; callers always get null.
   */
  public Node toXMLRepresentation(Document document){return null;}

  protected Reference createReference( String nm )
  {
    return FactoryImpl.instance().createDatatypeRef( nm );
  }

  public void accept( SchemaObjectVisitor aVisitor )
  {
    aVisitor.visitDatatypeRef( this );
  }

  public int getSchemaComponentType()
  {
    return 110;
  }

  /**
   * Finds the nearest top-component ancestor. If it is a ComplexType whose base type is this exact
   * object, the base type is assigned again. If it is a SimpleType, each used-type slot identical
   * to this object is replaced by itself.
   */
  protected void informTheContextOfChanges()
  {
    TopComponent parent = getTopComponentAncestor();
    if ( parent instanceof ComplexType &&
         ((ComplexType) parent).getBasetype() == (DatatypeRef) this  )
      ((ComplexType) parent).setBasetype( (DatatypeRef) this );
    else if ( parent instanceof  SimpleType)
    {
      SimpleType at = (SimpleType) parent;
      TypeInfo[] an = at.listUsedtype();
      // A SimpleType with no used-type list leaves nothing to update.
      if(an == null) return;
      for ( int i = 0; i < an.length; i++)
      {
       if ( an[ i ] == (DatatypeRef) this  ) at.replaceUsedtype( (DatatypeRef) this,
                                                                  (DatatypeRef) this );
      }
    }
  }

}
