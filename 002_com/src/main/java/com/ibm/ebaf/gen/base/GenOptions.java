/*
 * Holds the naming and output settings for a code generator as a lazily created singleton, and
 * turns them into class, interface and package names for generated code. A caller sets raw values
 * through the setters, for example an options file path, a base package and prefixes. It then
 * calls processOptions once, which reads the file and fills each still-null setting with a default
 * derived from settings resolved before it. The name-building getters and printGenOptions read the
 * singleton's resolved values through instance(). Static debug and verbose print to stdout
 * depending on the singleton's flags.
 */
package com.ibm.ebaf.gen.base;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/*
 * Options class to specify the directory to write the java file
 *
 */

public class GenOptions {

	/**
	 * Output directory for generated files; defaults to the current directory and is not touched
	 * by processOptions.
	 */
	private  String  fgenDir  = ".";
  /**
   * Every prefix, postfix and package field starts null, which processOptions treats as "not set"
   * and replaces with a derived default; an empty string counts as set.
   */
  private  String 	fimplPrefix   = null;
  private  String 	fimplPostfix  = null;
  private  String 	fimplPackagePrefix = null;
  private  String  fimplPackage    = null;
  private  String 	fimplGenPrefix   = null;
  private  String 	fimplGenPostfix  = null;
  private  String 	fimplGenPackage  = null;
  private  String  finterfacePrefix   = null;
  private  String  finterfacePostfix  = null;
  private  String  finterfacePackagePrefix   = null;
  private  String  finterfacePackage  = null;
  private  String  finterfaceGenPrefix   = null;
  private  String  finterfaceGenPostfix  = null;
  private  String  finterfaceGenPackage  = null;
  /**
   * Path read by processOptions; when left null, no file is read and only defaults apply.
   */
  private  String  foptionsFile = null;

  private  String  fnamespaceName = null;
  private  String  frosePackage  = null;
  /**
   * Kept with a leading slash by setSchemaDocument; the empty default is never passed through that
   * setter.
   */
  private  String  fschemaDoc    = ""; // default   
   
  private  boolean  fgenEBAF   = false;
  private  boolean  fverboseEnabled   = false;
  private  boolean  fdebugEnabled     = false;
  /**
   * When true, processOptionsFile applies only lines whose option name starts with "mofG", so only
   * the Gen settings come from the file.
   */
  private  boolean  fprocessOnlyGenOptionsFromFile = false;

	/**
	 * Shared instance created on the first instance() call; the name builders and the static
	 * helpers read it rather than the receiver.
	 */
	private static GenOptions fOptions = null;

   /**
    * Returned by both getPackageName and getImplPackageName; processOptions does not derive it.
    */
   private String packageName    = "com.ibm"; 
   
/**
 * Debug method writes a message to stdout if debugEnabled is true
 */
    public static void debug(String pMessage) {
    	// Reads the flag from the singleton, so enabling debug on any other GenOptions object has
    	// no effect here.
    	if(instance().isDebugEnabled()){
	      System.out.println(pMessage);
       }
    }
	
	public String getDocumentGenInterface() { 
		// Combines interfaceGen prefix and postfix around "Document"; with prefix "" and postfix
		// "Gen" the result is "DocumentGen".
		return  instance().getInterfaceGenPrefix() + "Document" + instance().getInterfaceGenPostfix();
	}
	
	public  String getDocumentInterface() { 
		return instance().getInterfacePrefix() + "Document" + instance().getInterfacePostfix();
	}
	
	public  String getFactoryGenInterface() { 
		return instance().getInterfaceGenPrefix() + "Factory" + instance().getInterfaceGenPostfix();
	}

	public  String getFactoryInterface() { 
		return instance().getInterfacePrefix() + "Factory" + instance().getInterfacePostfix();
	}
	public  String getGenDir() {
		return fgenDir;
	}
	public  String getImplDocumentClassName() {
		// With the processOptions defaults (prefix "", postfix "Impl") this yields "DocumentImpl";
		// the other Document and Factory builders follow the same pattern with their own prefix
		// and postfix.
		return instance().getImplPrefix() + "Document" + instance().getImplPostfix();
	}
	
	public  String getImplFactoryClassName() {
		return instance().getImplPrefix() + "Factory" + instance().getImplPostfix();
	}
	public  String getImplGenDocumentClassName() {
		return instance().getImplGenPrefix() + "Document" + instance().getImplGenPostfix();
	}
	
	public  String getImplGenFactoryClassName() {
		return instance().getImplGenPrefix() + "Factory" + instance().getImplGenPostfix();
	}
   public String getImplGenPackage() {  
	   return fimplGenPackage;
   }

	public  String getImplGenPackageClassName() {       
       // Uses the interface prefix and postfix plus a literal "Gen" suffix, not the implGen
       // settings, so it ignores mofGPrefix and mofGPostfix.
       return instance().getInterfacePrefix() + "Document" + instance().getInterfacePostfix() + "Gen";
   }

	public  String getImplGenPackageName() {       
       // Appends ".impl" to the interface gen package name; for an interface package "com.x.model"
       // this gives "com.x.model.gen.impl".
       return getInterfaceGenPackageName() + "." + "impl";
   }

	public  String getImplGenPostfix() {
		return fimplGenPostfix;
	}
	
	public  String getImplGenPrefix() {       
   	return fimplGenPrefix;
   }
	
	public String getImplPackage() { 	
		return fimplPackage;
	}
	public  String getImplPackageClassName() {	
       return  instance().getInterfacePrefix() + "Document" + instance().getInterfacePostfix();
	}
	
	public  String getImplPackageName() {
       return packageName;
   }
	
	public String getImplPackagePrefix() { 
		return fimplPackagePrefix;
	}
	
	public String getImplPostfix() { 
		return fimplPostfix;
	}
	public String getImplPrefix() { 
		return fimplPrefix;
	}
	
	public String getInterfaceGenPackage() { 
		return finterfaceGenPackage;
	}
	public  String getInterfaceGenPackageName() {
       // Builds "<interfacePackage>.gen" on the fly, which matches the default processOptions
       // stores in finterfaceGenPackage unless the file overrode it.
       return instance().getInterfacePackage() + "." + "gen";
   }
	public String getInterfaceGenPostfix() { 
		return finterfaceGenPostfix;
	}
	public String getInterfaceGenPrefix() { 
		return finterfaceGenPrefix;
	}
	
	public String getInterfacePackage() { 
		return finterfacePackage;
	}
	
	public  String getInterfacePackageName() {
       // Needs the impl package to be set, either directly or by processOptions, before this is
       // called.
       String pkgName =  instance().getImplPackage();
       // The endsWith test makes sure lastIndexOf finds the trailing ".impl", so
       // "com.x.model.impl" becomes "com.x.model" while a package without that suffix is returned
       // unchanged.
       if (pkgName.endsWith("" + ".impl")) {
      	 pkgName = pkgName.substring(0,pkgName.lastIndexOf("" + ".impl"));
       }
       return pkgName;
   }
	
	public String getInterfacePackagePrefix() { 
		return finterfacePackagePrefix;
	}

	public  String getInterfacePostfix() {
		return finterfacePostfix;
	}
	
	public  String getInterfacePrefix() {
		return finterfacePrefix;
	}
	
	public String getNamespaceName() { 
		return fnamespaceName;
	}

	public  String getOptionsFile() {       
 		return foptionsFile;
	}

	public  String getPackageInterface() {       
		// Unlike getDocumentInterface, this adds no interface postfix.
		return instance().getInterfacePrefix() + "Document";	
	}
	public  String getPackageName() {
		return packageName;
	}
	
	public String getRosePackage() {  
	   return frosePackage;
   }

	public  String getSchemaDocument() {
		return fschemaDoc;
	}

	/**
	 * Creates the instance on first use with no synchronization, so the first call from several
	 * threads at once could produce more than one object.
	 */
	public  static  GenOptions instance() {
		if (fOptions == null)
			fOptions = new GenOptions();
		return fOptions;
	}
   public boolean isDebugEnabled() {
     return fdebugEnabled;
   }
	
   /**
    * Overloaded setter: the boolean argument sets the debug flag even though the name reads like a
    * query.
    */
   public void isDebugEnabled(boolean pDebug) {
     fdebugEnabled = pDebug;
   }

	public  boolean isGenForEBAF() {
		return fgenEBAF;
	}
	public  boolean isGenForXMI() {
		return !fgenEBAF;
	}
	
   public boolean isVerboseEnabled() {
     // Debug implies verbose: verbose output is shown whenever debug is on, whatever
     // fverboseEnabled holds.
     if (isDebugEnabled())  return true;
     return fverboseEnabled;
   }
	
   public void isVerboseEnabled(boolean pVerbose) {
     fverboseEnabled = pVerbose;
   }
	
   /**
    * Shows the values resolved by processOptions; called before it, most entries print as null.
    */
   public void printGenOptions() {
       System.out.println(" Schema/CodeGen Directory = " + instance().getGenDir());
       System.out.println("");

	   System.out.println(" Impl Class Package Name  = " + instance().getImplPackage());
		System.out.println(" Impl Class Prefix        = " + instance().getImplPrefix());
	   System.out.println(" Impl Class Postfix       = " + instance().getImplPostfix());
	   System.out.println("");

	   System.out.println(" ImplGen Package Name     = " + instance().getImplGenPackage());
		System.out.println(" ImplGen Class Prefix     = " + instance().getImplGenPrefix());
	   System.out.println(" ImplGen Class Postfix    = " + instance().getImplGenPostfix());
	   System.out.println("");

      System.out.println(" Interface Package Name        = " + instance().getInterfacePackage());
		System.out.println(" Interface Class Prefix        = " + instance().getInterfacePrefix());
	   System.out.println(" Interface Class Postfix       = " + instance().getInterfacePostfix());
	   System.out.println("");
      
      System.out.println(" InterfaceGen Package Name     = " + instance().getInterfaceGenPackage());
		System.out.println(" InterfaceGen Class Prefix     = " + instance().getInterfaceGenPrefix());
	   System.out.println(" InterfaceGen Class Postfix    = " + instance().getInterfaceGenPostfix());

	   System.out.println(" ------------------------------------------------------------\n");
	}
	
   public boolean processOnlyGenOptionsFromFile() { 
   	return fprocessOnlyGenOptionsFromFile; 
   }

	/**
	 * Sets the flag and returns the value just stored.
	 */
	public boolean processOnlyGenOptionsFromFile(boolean pProcessOnlyGenOptionsFromFile) { 
		fprocessOnlyGenOptionsFromFile = pProcessOnlyGenOptionsFromFile;
		return fprocessOnlyGenOptionsFromFile;
	}

	/**
	 * The order is required because later defaults are built from earlier ones: impl prefix,
	 * postfix and package first, then the implGen settings, then the interface settings derived
	 * from the impl ones, then the interfaceGen settings. File values are read first, so any
	 * setting present in the file is never replaced by a default.
	 */
	public void processOptions() {
 		if(getOptionsFile()!= null) {
			processOptionsFile(getOptionsFile());
		}
   	
		if(getImplPrefix() == null) { 
			setImplPrefix("");
		}
   	
		if(getImplPostfix() == null) { 
			setImplPostfix("Impl");
		}
   	
		if(getImplPackagePrefix() == null) { 
			setImplPackagePrefix("");
		}
   	
		// With implPackagePrefix "com.x" and rosePackage "model", this gives "com.x.model.impl";
		// an empty prefix gives "model.impl".
		if(getImplPackage() == null) { 
			setImplPackage((getImplPackagePrefix().equals("") ? "" : getImplPackagePrefix() + ".") + getRosePackage() + ".impl");
		}
   	
		if(getImplGenPrefix() == null) { 
			setImplGenPrefix(getImplPrefix());
		}

		if(getImplGenPostfix() == null) { 
			// Appends to the resolved impl postfix, so the default "Impl" gives "ImplGen".
			setImplGenPostfix(getImplPostfix() + "Gen");
		}   	

		if(getImplGenPackage() == null) { 
       		// Replaces a trailing ".impl" with ".gen.impl", so "com.x.model.impl" becomes
       		// "com.x.model.gen.impl"; otherwise it just appends ".gen", giving "foo.gen" for
       		// "foo".
       		if (getImplPackage().endsWith("" + ".impl")) {
           	   setImplGenPackage(getImplPackage().substring(0,getImplPackage().lastIndexOf("" + ".impl")) + "" + ".gen.impl");    
       		} else {
       			setImplGenPackage(getImplPackage() + ".gen");    
       		}
		}   	

		if(getInterfacePrefix() == null) { 
			setInterfacePrefix(getImplPrefix());
		}
   	
		if(getInterfacePostfix() == null) { 
			setInterfacePostfix("");
		}   	

		if(getInterfacePackagePrefix() == null) { 
			setInterfacePackagePrefix(getImplPackagePrefix());
		}   	

		if(getInterfacePackage() == null) { 
       		// Strips a trailing ".impl", so "com.x.model.impl" gives the interface package
       		// "com.x.model" and then, further down, the interfaceGen package "com.x.model.gen".
       		if (getImplPackage().endsWith("" + ".impl")) {
           	   setInterfacePackage(getImplPackage().substring(0,getImplPackage().lastIndexOf("" + ".impl")));    
       		} else {
       			setInterfacePackage(getImplPackage());    
       		}
		}   	

		if(getInterfaceGenPrefix() == null) { 
			setInterfaceGenPrefix(getInterfacePrefix());
		}
   	
		if(getInterfaceGenPostfix() == null) { 
			// With the default empty interface postfix this produces "Gen".
			setInterfaceGenPostfix(getInterfacePostfix() + "Gen");
		}   	

		if(getInterfaceGenPackage() == null) { 
			setInterfaceGenPackage(getInterfacePackage() + ".gen");    
		}   	
	}
   
	private  void processOptionsFile(String pFileName) {
		debug(" Reading gen options from file " +pFileName);
		if(processOnlyGenOptionsFromFile() == true) {
			System.out.println("Information : Only options related to xxxGen classes and interfaces  will be read from the options file : " 
		   + pFileName) ;
		}

	    BufferedReader br = null;
	    File bmapFile;
	    bmapFile = new File(pFileName);
	    // A missing file ends the whole process with exit status 1 instead of falling back to
	    // defaults.
	    if(bmapFile.exists() == false) {
		    System.out.println("Error - Options file not found  " + pFileName);
		    System.exit(1);
	    }

	    try {
	 	    String line;
	 	    String optionName = "";
	 	    String optionValue = "";
	 	    String val = "";
	 	    br = new BufferedReader(new FileReader(bmapFile));
	 	    
	       while((line = br.readLine()) != null) {
	        // Blank or whitespace-only lines are skipped; no comment syntax is recognised, so any
	        // other line must name a known option.
	        if (line.trim().compareTo("") != 0) {
	           
	           // Splits at the first '=' only: "mofPrefix = My" gives name "mofPrefix" and value
	           // "My", "a=b=c" gives value "b=c", and a line with no '=' gives the trimmed line as
	           // the name with an empty value.
	           optionName  = (line.indexOf("=") == -1)? line.trim() : line.substring(0, line.indexOf("=")).trim();
	           optionValue = (line.indexOf("=") == -1)? "" :line.substring(line.indexOf("=")+ 1).trim();

	 	       if (processOnlyGenOptionsFromFile() == true) {
	 	       		// In Gen-only mode, names that do not start with "mofG" are silently dropped,
	 	       		// so they never reach the exit-on-unknown branch in setOption.
	 	       		if (optionName.startsWith("mofG") == true) {
		   	           setOption(optionName, optionValue);
	 	       		}
	 	       } else {
		           setOption(optionName, optionValue);
	 	       }
	        }
	      }
	    }
	    catch (IOException ex) {
		   // A read failure is only reported: lines applied before it stay in effect and
		   // processOptions goes on filling defaults.
		   System.out.println("Error reading options file "+ pFileName);
		   ex.printStackTrace();
	    }
	    finally {
	      try {
			if (br != null) br.close();
	      }
	      catch (IOException ex) { }
	    }
	}

	public  void setGenDir(String pGenDir) {
		fgenDir = pGenDir;
	}
	public  void setGenOption(String pOption) {
		// The comparison ignores case, so "EBAF" or "ebaf" selects EBAF and any other value
		// selects XMI generation.
		fgenEBAF = pOption.toLowerCase().compareTo("ebaf") == 0;
	}
	
	public void setImplGenPackage(String pPackage) { 
	   fimplGenPackage = pPackage;
   }
	
	public void setImplGenPostfix(String pPostfix) { 
	   fimplGenPostfix  = pPostfix;
   }    
	public void setImplGenPrefix(String pPrefix) { 
	   fimplGenPrefix = pPrefix;
   }     
     
   public void setImplPackage(String pPackage) { 
   	 fimplPackage = pPackage;
   }	
	public void setImplPackagePrefix(String pPackagePrefix) { 
   	 fimplPackagePrefix = pPackagePrefix;
   }	

	public void setImplPostfix(String pClassPostfix) { 
   	 	fimplPostfix = pClassPostfix;
   	}	

	public void setImplPrefix(String pClassPrefix) { 
   	 	fimplPrefix = pClassPrefix;
   	}	

	public void setInterfaceGenPackage(String pPackageName) { 
   	 	finterfaceGenPackage = pPackageName;
   }	

	public void setInterfaceGenPostfix(String pClassPostfix) { 
   	 	finterfaceGenPostfix = pClassPostfix;
   }	

	public void setInterfaceGenPrefix(String pClassPrefix) { 
   	 	finterfaceGenPrefix = pClassPrefix;
   	}	

	public void setInterfacePackage(String pPackage) { 
   	 	finterfacePackage = pPackage;
   }	

	public void setInterfacePackagePrefix(String pPrefix) { 
   	 	finterfacePackagePrefix = pPrefix;
   }	

	public void setInterfacePostfix(String pClassPostfix) { 
   	 	finterfacePostfix = pClassPostfix;
   	}	

	public void setInterfacePrefix(String pClassPrefix) { 
   		 finterfacePrefix = pClassPrefix;
   	}	

	public void setNamespaceName(String pNamespaceName) { 
   	 	fnamespaceName = pNamespaceName;
   	}	

	private  void setOption(String optionName, String optionValue) {
	      
	    // Maps file option names to setters: "mof" names set impl values, "mofI" interface, "mofG"
	    // implGen and "mofGI" interfaceGen; names are case-sensitive and matched exactly.
	    if (optionName.compareTo("mofPrefix") == 0) { 
		    setImplPrefix(optionValue);	    				  
	    } else if (optionName.compareTo("mofPostfix") == 0) { 
		    setImplPostfix(optionValue);	    				  
	    } else if (optionName.compareTo("mofPackageName") == 0) {
		    setImplPackage(optionValue);	    				  
	    } else if (optionName.compareTo("mofIPrefix") == 0) { 
		    setInterfacePrefix(optionValue);	    				  
	    } else if (optionName.compareTo("mofIPostfix") == 0) { 
		    setInterfacePostfix(optionValue);	    				  
	    } else if (optionName.compareTo("mofIPackageName") == 0) { 
		    setInterfacePackage(optionValue);	    				  
	    } else if (optionName.compareTo("mofGPrefix") == 0) {
		    setImplGenPrefix(optionValue);	    				  
	    } else if (optionName.compareTo("mofGPostfix") == 0) {
		    setImplGenPostfix(optionValue);	    				  
	    } else if (optionName.compareTo("mofGPackageName") == 0) { 
			setImplGenPackage(optionValue);	    				  
	    } else if (optionName.compareTo("mofGIPrefix") == 0) { 
			setInterfaceGenPrefix(optionValue);	    				  
	    } else if (optionName.compareTo("mofGIPostfix") == 0) { 
		    setInterfaceGenPostfix(optionValue);	    				  
	    } else if (optionName.compareTo("mofGIPackageName") == 0) { 
			setInterfaceGenPackage(optionValue);	    				  
	    } else {
		    System.out.println("  Error  ----" +
		         " Invalid option specified in the options file " +
			        "  Option : " + optionName +
			        "   Value : " + optionValue);  
		    // Any unrecognised option name terminates the process with exit status 1.
		    System.exit(1);
	    }
	}	
	public  void setOptionsFile(String pOptionsFile)  { 
   		foptionsFile = pOptionsFile;
   	}	

	public  void setPackageName(String pPackageName)  { 
   		 packageName = pPackageName;
   	}	
	
	public void setRosePackage(String pPackage) { 
	   frosePackage = pPackage;
   }     
	
	public  void setSchemaDocument(String pSchema) {
   		// Normalises to a leading slash: "schema.xsd" is stored as "/schema.xsd" and "/schema.xsd"
   		// is kept as is.
   		if (pSchema.startsWith("/")) { 
   				fschemaDoc = pSchema;
   			} else {
   				fschemaDoc = "/" + pSchema;
   			}
	}
	
	   public static void verbose(String pMessage) {
 		    // Like debug, this checks the singleton's flags, and a debug-enabled singleton also
 		    // prints verbose messages.
 		    if(instance().isVerboseEnabled()){
	    	  System.out.println(pMessage);
	       }
       }
	
} // End of GenOptions
