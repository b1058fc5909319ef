/*
 * An older options holder that keeps its own package, prefix, postfix, directory and schema
 * fields. Most of its name builders read prefix, postfix and packages from the GenOptions
 * singleton rather than from these fields. Its own instance() creates a separate GenOptions
 * object, held in its own static field.
 */
package com.ibm.ebaf.gen.base;

/*
 * Options class to specify the directory to write the java file
 *
 */

public class GenOptions_old {

  private  String packageName  = "com.ibm.hyperj";
  private  String interfacePrefix    = "";
  private  String interfacePostfix = "Impl";
  private String genDir  = ".";
  private  boolean genEBAF = false;
  private  String schemaDoc = "";  // default   
  private static GenOptions fOptions = null;
	
	/**
	 * Reads GenOptions' singleton, so setInterfacePrefix on this class does not change the result.
	 */
	public String getFactoryInterface() { 
		return GenOptions.instance().getInterfacePrefix() + "Factory";
	}

	public String getGenDir() {
		return genDir;
	}
	
	public  String getImplFactoryClassName() {
		return GenOptions.instance().getInterfacePrefix() + "Factory" + GenOptions.instance().getInterfacePostfix();
	}
	public String getImplGenFactoryClassName() {
		// Adds a literal "Gen" after the singleton's interface postfix; with prefix "" and postfix
		// "Impl" this gives "FactoryImplGen".
		return GenOptions.instance().getInterfacePrefix() + "Factory" + GenOptions.instance().getInterfacePostfix() + "Gen";
	}

	public String getImplGenPackageClassName() {       
       return GenOptions.instance().getInterfacePrefix() + "Document" + GenOptions.instance().getInterfacePostfix() + "Gen";
   }

	public String getImplGenPackageName() {       
       return getInterfaceGenPackageName() + "." + "impl";
   }

	public  String getImplPackageClassName() {
       return  GenOptions.instance().getInterfacePrefix() + "Document" + GenOptions.instance().getInterfacePostfix();
	}
	public  String getImplPackageName() {
       return packageName;
   }

	public String getInterfaceGenPackageName() {
       return GenOptions.instance().getInterfacePackage() + "." + "gen";
   }

	public String getInterfacePackageName() {
       // Strips a trailing ".impl" from the GenOptions impl package, so that package must already
       // be set.
       String pkgName =  GenOptions.instance().getImplPackage();
       if (pkgName.endsWith("" + ".impl")) {
      	 pkgName = pkgName.substring(0,pkgName.lastIndexOf("" + ".impl"));
       }
       return pkgName;
   }
	public  String getInterfacePostfix() {
		return interfacePostfix;
	}
	public  String getInterfacePrefix() {
		return interfacePrefix;
	}
	public  String getPackageInterface() {       
		return GenOptions.instance().getInterfacePrefix() + "Document";	
	}
	public  String getPackageName() {
		return packageName;
	}
	public  String getSchemaDocument() {
		return schemaDoc;
	}
	public  static  GenOptions instance() {
		// The object created here is distinct from the one returned by GenOptions.instance(),
		// although its name-building methods still read GenOptions' singleton.
		if (fOptions == null)
			fOptions = new GenOptions();
		return fOptions;
	}
	public  boolean isGenForEBAF() {
		return genEBAF;
	}
	public  boolean isGenForXMI() {
		return !genEBAF;
	}
	public  void setGenDir(String pGenDir) {
		genDir = pGenDir;
	}
	public  void setGenOption(String pOption) {
		// Case-insensitive, so "EBAF" also selects EBAF; any other value selects XMI.
		genEBAF = pOption.toLowerCase().compareTo("ebaf") == 0;
	}
	public  void setInterfacePostfix(String pClassPostfix)  { 
   	 interfacePostfix = pClassPostfix;
   }	
	
	public  void setInterfacePrefix(String pClassPrefix)  { 
   	 interfacePrefix = pClassPrefix;
   }	
	public  void setPackageName(String pPackageName)  { 
   	 packageName = pPackageName;
   }	
	public  void setSchemaDocument(String pSchema) {
   	// Adds a leading slash when one is missing, so "doc.xsd" becomes "/doc.xsd".
   	if (pSchema.startsWith("/")) 
   		schemaDoc = pSchema;
   	else 
   		schemaDoc = "/" + pSchema;
	}
}
