/*
 * Runs the model code generators over one table of classes. It first calls processOptions on the
 * shared GenOptions singleton. It then generates interfaces, implementations, a Factory and a
 * Document class, in that order, all from the same table.
 */
package com.ibm.ebaf.gen.base;

import java.util.Hashtable;

/**
 * Drives code generation for the model: generates the interfaces, the
 * implementations, the Factory and the Document classes for the classes
 * in the given class id table.
 */
public class GenCode 
{
   /**
    * Class table handed unchanged to each generator; it is null until the constructor runs, and
    * the constructor stores the caller's reference.
    */
   private Hashtable classIdTable = null;
   
   public GenCode(Hashtable ct)
   {
     classIdTable = ct;
   }
   
   /**
    * Settings printed here come from the GenOptions singleton, so setter calls made before
    * generate() on any GenCode instance show up.
    */
   public void generate()
   {
     // Options are processed before the verbose check, so the verbose flag and the printed list
     // reflect the processed settings.
     GenOptions.instance().processOptions();

     if (GenOptions.instance().isVerboseEnabled())
     {
       System.out.println(" ----- Following Options are in effect -----------" );
       GenOptions.instance().printGenOptions();
       System.out.println(" -------------------------------------------------" );
     }

     Object obj = null;   

     (new GenInterfaces()).genInterfaces(classIdTable);
     (new GenImpls()).genImplementations(classIdTable);
     (new GenFactory(classIdTable)).genImplementations();
     (new GenDocument(classIdTable)).genImplementations();
   } 
   
   public static void main(String args[]) 
   {
   }
   
   // access methods -----
   public void setGenDir(String s)         { GenOptions.instance().setGenDir(s); }
   /**
    * Each setter writes straight into the GenOptions singleton rather than into this object, so
    * the value is shared by every generator and by every GenCode instance.
    */
   public void setGenOption(String s)      { GenOptions.instance().setGenOption(s); }
   public void setImplPackage(String s)    { GenOptions.instance().setImplPackage(s); }
   public void setImplPostfix(String s)    { GenOptions.instance().setImplPostfix(s); }
   public void setImplPrefix(String s)     { GenOptions.instance().setImplPrefix(s); }
   public void setInterfacePackage(String s) { GenOptions.instance().setInterfacePackage(s); }
   public void setInterfacePostfix(String s) { GenOptions.instance().setInterfacePostfix(s); }
   public void setInterfacePrefix(String s) { GenOptions.instance().setInterfacePrefix(s); }
   public void setSchemaDocument(String s) { GenOptions.instance().setSchemaDocument(s); }

  
}
