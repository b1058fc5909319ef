package com.ibm.sketch.util;

import com.ibm.sketch.util.urlRedirection.LocationCorrespondance;
import com.ibm.sketch.utilities.Lint;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.Info;
import com.ibm.xml.ecm.schema.PropertyNotFoundException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.TopComponentCategory;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.ComponentNormalizer;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

/** A command line utility to "flatten" type definitions, model groups,
 * attribute groups and the types of global element and attribute declarations.
 * The resulting Xml Schema is saved from its ECM representation.
 * Use the -help option to obtain the list of the supported options.
 * 
 * @see CommandLineApplication
 */

public class Ecm2file extends CommandLineApplication {
/**
 * Keep this legal notice text unchanged; it is a public constant that any caller may read.
 */
public static final java.lang.String copyright = "Licensed Materials - Property of Example Corp. (C)" +
	" Copyright Example Corp. 2000, 2001, 2002" +
	"    All Rights Reserved. US Government Users Restricted Rights - Use, " + 
	"duplication or disclosure restricted by GSA ADP Schedule Contract with " + 
	"Example Corp.";
    private static final boolean DEBUG = false;
    /**
     * Written into the output schema's ec:exec annotation and printed by -version.
     */
    public static final String version = "Alpha 1.0.3";
    
    private File outFile;
    private boolean allTypes=false;
    private boolean allGroup=false;
    private boolean allAttributegroups=false;
    private boolean allElements=false;
    private boolean allAttributes=false;
    private String typeName;
    private String elementName;
    private String attributeName;
    private String  attGroupName;
    private String groupName; 
    /**
     * Set by whichever of -t, -element, -attribute, -group, -attributeGroup or -all... comes
     * first, so any second one of them ends the run.
     */
    private boolean mutExOptSet = false;
    private Schema outSch;
    private String orig;
    private boolean showSteps = true;
    /**
     * Copied into ComponentNormalizer only for the duration of process().
     */
    private boolean stopAtBuiltInComponents=false;

    /** Moves the original (not flattened) version of the components flattened
      * into the output schema from the input schema into the output schema.
      * Each moved component is renamed prefix-name, where prefix is the value
      * of the -orig command line option (extended with a number while the name
      * is already used in the output schema), and is inserted before its
      * flattened version. Components defined in a redefine are not moved.
      */
    protected void addOriginalComponents(Schema origSchema, Schema newSchema) {
    	 // Without -orig nothing is moved and origSchema is left untouched.
    	 if(orig==null)
    	     return;
    	 TopComponent[] newComps = newSchema.listTopComponent(true);
       if(newComps==null)
    	     return;
    	 for(int k=0;k<newComps.length;k++) {
    	     if(newComps[k].getNCName()!=null) {
    		 String prefix = orig;
    		 // The original is looked up by the same component type and name as its flattened
    		 // copy, so only components that were really flattened are moved.
    		 TopComponent origComponent = origSchema.getTopComponent(newComps[k].getComponentType(), newComps[k].getNCName(),false);
    		 if((origComponent!=null) && (origComponent.getRedefine()==null)) {
    		     // The original component has not been redefined
    			 origSchema.removeTopComponent(origComponent);  
    			 String shortName = origComponent.getNCName();
    			 // Prefix growth, e.g. with -orig o and name T: tries o-T, then o2-T, then o23-T,
    			 // because each number is appended to the previous prefix.
    			 int i = 2;
    			 while(null!=newSchema.getTopComponent(origComponent.getComponentType(),prefix+"-"+shortName,false)) {
    			     prefix=prefix+i++;
    			 }
    			 origComponent.setNCName(prefix+"-"+shortName);
    		     // The original is placed just before its flattened version, so each pair stays
    		     // adjacent in the output.
    		     try{
    			 newSchema.insertBefore(origComponent,newComps[k]);  
    		     }
    		     catch(PropertyNotFoundException pnf) {    			 
    		     }
    		 }
    	     }
    	 }
    }
    
	
	
    /** 
     * Returns the name of the application, ie ecm2file
     * <p>
     * @return the name of the application, ie ecm2file
     */    
    public String getApplicationName() {
        return "ecm2file";
    }
	/**
	 * Returns the supported file name extensions
	 * @return an array containing {"xsd"}
	 */
	public String[] getFileExtensions() {
		String[] result = {"xsd"};
		return result;
	}
	
	/**
	 * Returns the TopComponent 's of the schema passed in parameter that are 
	 * flattened by ecm2file. The components are defined by the command line 
	 * options of ecm2file.
	 * @param sch The schema from which the components to be flattened should be returned
	 * @param inputFile the file that has been used as the input file 
	 * @return the components that are flattened by ecm2file or null if no component of the "right" type can be found
	 * in the schema
	 * @see TopComponent
	 */
	protected TopComponent[] getTopComponentToFlatten(Schema sch, File inputFile) {
		if(sch==null)
			return null;
		TopComponent[] vec=null;
		TopComponent top=null;
		// Component types: 1 built-in type, 2 type, 3 element, 4 attribute group, 5 model group, 6 attribute
		if(typeName!=null) {// Only one type should be flattened
		    top = sch.getTopComponent(TopComponentCategory.COMPLEXTYPEDEF,typeName,false);
		    if(top==null) {
			// Falls back to built-in types, so -t can name a built-in type.
			top = sch.getTopComponent(TopComponentCategory.DATATYPEDEF, typeName);
		    }
		   
		    if(top==null) {
			System.out.println("Type "+typeName+" not found at "+inputFile);
			return null;
		    }
		    vec = new TopComponent[]{top};
		}
		else if(attGroupName!=null){ // Only one attribute group should be flattened
		    top = sch.getTopComponent(TopComponentCategory.ATTRIBUTEGROUPDEF, attGroupName, false);
		    if(top==null) {
			System.out.println("Attribute group "+attGroupName+" not found at "+inputFile);
			return null;
		    }
		    vec = new TopComponent[]{top};
		}
		else if(attributeName!=null){
		    top = sch.getTopComponent(TopComponentCategory.GLOBALATTRIBUTEDECL, attributeName, false);
		    if(top==null) {
			System.out.println("Global attribute declaration  "+attributeName+" not found at "+inputFile);
			return null;
		    }
		    vec = new TopComponent[]{top};
		}
		else if(elementName!=null) {
		    top = sch.getTopComponent(TopComponentCategory.ELEMENTDECL, elementName, false);
		    if(top==null) {
			System.out.println("Global element declaration "+elementName+" not found at "+inputFile);
			return null;
		    }
		    vec = new TopComponent[]{top};
		}
		else if(groupName!=null) {
		    top = sch.getTopComponent(TopComponentCategory.MODELGROUPDEF, groupName,false);
		    if(top==null) {
			System.out.println("Model group "+groupName+" not found at "+inputFile);
			return null;
		    }
		    vec = new TopComponent[]{top};
		}
		else { // Options -all ...
		    // With no -all... flag, -alltypes or no option at all ends up in the final branch.
		    if(allGroup) {
			vec = sch.listTopComponent(TopComponentCategory.MODELGROUPDEF,true);
		    }
		    else if(allAttributegroups) {
			vec = sch.listTopComponent(TopComponentCategory.ATTRIBUTEGROUPDEF,true);
		    }
		    else if(allElements) {
			vec = sch.listTopComponent(TopComponentCategory.ELEMENTDECL,true);
		    }
		    else if(allAttributes){
			vec = sch.listTopComponent(TopComponentCategory.GLOBALATTRIBUTEDECL,true);
		    }
		    else { // All global type definitions
			vec = sch.listTopComponent(true);
			if(vec!=null) {
			    Vector newVec = new Vector();
			    for(int k=0;k<vec.length;k++) {
				// Built-in (1) and defined (2) types are both kept, matching the -t lookup.
				if(vec[k].getComponentType()==TopComponentCategory.COMPLEXTYPEDEF || vec[k].getComponentType()==TopComponentCategory.DATATYPEDEF)
				    newVec.add(vec[k]);
				} 
			    if(newVec.size()>0) {
				vec = (TopComponent[]) newVec.toArray(new TopComponent[newVec.size()]);
			    }
			    else {
				vec = null;
			    }
			}
		    }
		}
		return vec;
	}
	
	
	/** Print information on the command line interface to the PrintStream
	 * passed in parameter.
	 * @see CommandLineApplication#help
	 */
	protected void help(PrintStream ps) {
		ps.println("Usage : "+getApplicationName()+" [-options] schemaFile");
		ps.println(" where options include :");
		ps.println("-? -help  help");
	    ps.println("-version, to get the version of number of "+getApplicationName());
		ps.println("-out outputFile, outputFile is the file name where the output schema will be stored.");
		ps.println("-t typeName, typeName is the name of the type which should be flattened.");
	    ps.println("-element name, indicate that the type of the global element whose name is 'name' should be flattened");
	    ps.println("-attribute name, indicate that the type of the global attribute whose name is 'name' should be flattened");
	    ps.println("-group name, indicate that the model group named 'name' should be flattened.");
	    ps.println("-attributeGroup name, indicate that the attribute group named 'name' should be flattened.");
		ps.println("-alltypes, indicate that all global types defined in the input schema file should be flattened");
	    ps.println("-allgroups, indicate that all global model group definitions in the input schema file should be flattened");
	    ps.println("-allattributegroups, indicate that all global attribute group definitions in the input schema file should be flattened");
	    ps.println("-allelements, indicate that types of all global element declarations in the input schema file should be flattened");
	    ps.println("-allattributes, indicate that types of all global attribute declarations in the input schema file should be flattened");
	    ps.println("-stopAtBuiltInComponents, indicate that built-in components (like xsd:integer, xsd:NCName, etc) should not be flattened");
		// This must list every option guarded by mutExOptSet in parseOption.
		ps.println("NOTE: Options '-t', '-alltypes', '-allgroups', '-allattributegroups', '-allelements', '-allattributes', 'element name', 'attribute name', 'group name' and 'attributeGroup name' are mutually exclusive. When none of them is specified, "+getApplicationName()+" behaves as if option '-alltypes' was used");
		ps.println("-orig prefix means that the original version of all top components that have been flattened are included in the output file, in the original form they used (not flattened), with a name of the form prefix-name. NOTE : if the original component is defined in a <redefine>, it will not be included in the output schema.");
		ps.println("-showSteps (true | false), this option is used to indicate whether or not information about the orign of flattened components must be added into annotations.");
	}
   
    /** This is the applicaton main entry point.
    * <p>
    * @param args Command line arguments with the following format: 
    * ([options] inputFile where
    * items in[ ] are optional.
    * <br>options include:
    * <ul>
    * <li>-out outputFile  Output file name.</li>
	* <li>-t typeName, typeName is the name of the type which should be flattened</li>
	* <li>-element name, indicate that the type of the global element whose name is 'name' should be flattened</li>
	* <li>-attribute name indicate that the type of the global attribute whose name is 'name' should be flattened</li>
	* <li>-group name, indicate that the model group named 'name' should be flattened</li>
	* <li>-attributeGroup name indicate that the attribute group named 'name' should be flattened</li>
	* <li>-alltypes, indicate that all global types defined in the input schema file should be flattened</li>
	* <li>-allgroups, indicate that all global model group definitions in the input schema file should be flattened</li>
	* <li>-allattributegroups, indicate that all global attribute group definitions in the input schema file should be flattened</li>
	* <li>-allelements, indicate that types of all global element declarations in the input schema file should be flattened</li>
	* <li>-allattributes, indicate that types of all global attribute declarations in the input schema file should be flattened</li>
	* <li>-stopAtBuiltInComponents, indicate that built-in components (like xsd:integer, xsd:NCName, etc) should not be flattened</li>
	* <li>-orig prefix means that the original version of all top components that have been flattened are included in the output file, in the original form they used (not flattened), with a name of the form prefix-name. <br> NOTE : if the original component is defined in a redefine, it will not be included in the output schema.</li>
	* <li>-showSteps (true | false), this option is used to indicate whether or not information about the orign of flattened components must be added into annotations.</li>
	* </ul>
	*/
    public static void main(String args[]) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // FactoryImpl.instance() is called before argument parsing so that factory start-up is
        // paid up front.
        CommandLineApplication ai = new Ecm2file();
		System.out.println("Initializing "+ai.getApplicationName()+". Please wait ...");
		if(Debug.DEBUG)
		    System.err.println("Start time : "+df.format( Calendar.getInstance().getTime() ));
		
		// Start the warmup 
		FactoryImpl.instance();
		
		ai.processFromCommandLine(args);
    }

	/**
	 * Parses the option found at the given index of the command line arguments.
	 * @return the number of following arguments consumed by the option
	 */
	protected int parseOption(String[] args, int index) {
	    // Drops the option sign, e.g. "-out" becomes "out".
	    String opt = args[index].substring(1);
		String errorString = "options '-alltypes','-allgroups', '-allattributegroups', '-allelements', '-allattributes',  ' -t typeName', '-element name', 'attribute name', '-attributeGroup name', '-group name'  are mutually exclusive";
	    if(opt.equals("version")) {
			System.out.println(getApplicationName()+" version "+getVersion());
			return 0;
	    }
		else if(opt.equals("t")) {
			if(mutExOptSet) {
			    System.err.println(errorString);
				// Every usage error ends the JVM with status 0, so callers cannot tell failure
				// from success by exit code.
				System.exit(0);
			}
			if(index+1<args.length) {
				typeName = args[index+1];
				mutExOptSet=true;
				// Returning 1 tells the caller to skip the consumed name argument.
				return 1;
			}
			else {
				help(System.err);
				System.exit(0);
			}
		}
		else if(opt.equals("alltypes")) {
			if(mutExOptSet) {
				System.err.println(errorString);
				System.exit(0);
			}
			allTypes=true;
			mutExOptSet=true;
			return 0;
		}
		else if(opt.equals("allgroups")) {
			if(mutExOptSet) {
				System.err.println(errorString);
				System.exit(0);
			}
			allGroup=true;
			mutExOptSet=true;
			return 0;
		}
		else if(opt.equals("allattributegroups")) {
			if(mutExOptSet) {
				System.err.println(errorString);
				System.exit(0);
			}
			allAttributegroups=true;
			mutExOptSet=true;
			return 0;
		}

		else if(opt.equals("allelements")) {
			if(mutExOptSet) {
				System.err.println(errorString);
				System.exit(0);
			}
			allElements=true;
			mutExOptSet=true;
			return 0;
		}
		else if(opt.equals("allattributes")) {
			if(mutExOptSet) {
				System.err.println(errorString);
				System.exit(0);
			}
			allAttributes=true;
			mutExOptSet=true;
			return 0;
		}

		else if(opt.equals("attributeGroup")) {
		    if(mutExOptSet) {
			System.err.println(errorString);
			System.exit(0);
		    }
		    if(index+1<args.length) {
			attGroupName = args[index+1];
			mutExOptSet=true;
			return 1;
		    }
		    else {
			help(System.err);
			System.exit(0);
		    }
		}
		else if(opt.equals("attribute")) {
		    if(mutExOptSet) {
			System.err.println(errorString);
			System.exit(0);
		    }
		    if(index+1<args.length) {
			attributeName = args[index+1];
			mutExOptSet=true;
			return 1;
		    }
		    else {
			help(System.err);
			System.exit(0);
		    }
		}
		else if(opt.equals("element")) {
		    if(mutExOptSet) {
			System.err.println(errorString);
			System.exit(0);
		    }
		    if(index+1<args.length) {
			elementName = args[index+1];
			mutExOptSet=true;
			return 1;
		    }
		    else {
			help(System.err);
			System.exit(0);
		    }
		}
		else if(opt.equals("group")) {
		    if(mutExOptSet) {
			System.err.println(errorString);
			System.exit(0);
		    }
		    if(index+1<args.length) {
			groupName = args[index+1];
			mutExOptSet=true;
			return 1;
		    }
		    else {
			help(System.err);
			System.exit(0);
		    }
		}
		else if(opt.equals("out")) {
			if(index+1<args.length) {
				outFile = new File(args[index+1]);
				return 1;
			}
			else {
				help(System.err);
				System.exit(0);
			}
		}
		else if(opt.equals("orig")) {
		    if(index+1<args.length) {
			orig = args[index+1];
			return 1;
		    }
		    else {
			help(System.err);
				System.exit(0);
		    }
		}
		else if(opt.equals("showSteps")) {
		    // Only "true" or "false", in any letter case, are accepted; anything else prints help
		    // and exits.
		    if((index+1<args.length) && (args[index+1].equalsIgnoreCase("true") || args[index+1].equalsIgnoreCase("false"))) {
			showSteps = args[index+1].equalsIgnoreCase("true");
			return 1;
		    }
		    else {
			help(System.err);
			System.exit(0);
		    }
		}
	    else if(opt.equals("?") || opt.equals("help")) {
			help(System.out);
			System.exit(0);
	    }
	    else if(opt.equals("stopAtBuiltInComponents")) {
	 	// Takes no argument, so it falls through to return 0.
	 	stopAtBuiltInComponents=true;
	    }
	    else {
	        System.out.println(opt+" is an invalid option.");
	        help(System.out);
	        System.exit(0);
	    }
		// Also the formal return for the branches ending in System.exit, which never get here.
		return 0;
	}
	
	/** 
	 * See CommandLineApplication.process()
	 */
	protected void process() {
	    File[] files = getFiles();
	    // Exactly one input file is required; none or several print help and exit.
	    if(files==null || files.length==0 || files.length>1) {
		help(System.err);
		System.exit(0);
	    }
	    // These ComponentNormalizer settings are static, so the previous values are saved here and
	    // restored in the finally block.
	    boolean addInfoAboutSchemaObjectOrigin = ComponentNormalizer.addInfoAboutSchemaObjectOrigin();
	    boolean stopAtBuiltIn = ComponentNormalizer.stopAtBuiltInComponents();
	    try {
		ComponentNormalizer.setAddInfoAboutSchemaObjectOrigin(showSteps);
		ComponentNormalizer.setStopAtBuiltInComponents(stopAtBuiltInComponents);
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		System.out.println(getApplicationName()+" has been initialized");	 		
		System.err.println("PROCESSING "+files[0]+" time : "+df.format( Calendar.getInstance().getTime() )+ " ...");
		File inputFile = files[0];
		process(inputFile);// Do the actual work
		if(outSch==null) {
		    System.out.println("Type flattening was not performed");
		}
		else {
		    if(outFile==null) {
			// Derived output name, e.g. schema.xsd with -t Foo gives schema-Type_Foo.xsd; with no
			// dot, schema gives schema-Type_Foo.xsd as well.
			int i = inputFile.toString().lastIndexOf(".");
			String t;
			// The selected options are mutually exclusive, so at most one of these branches
			// matches; the default matches -alltypes or no option.
			if(typeName!=null) {
			    t="Type_"+typeName;
			}
			else if(elementName!=null) {
			    t="Element_"+elementName;
			}
			else if(attributeName!=null) {
			    t="Attribute_"+attributeName;
			}
			else if(groupName!=null) {
			    t="Group_"+groupName;
			}
			else if(attGroupName!=null) {
			    t="AttributeGroup_"+attGroupName;
			}
			else if(allGroup){
			    t="allTopGroupsFlattened";
			}
			else if(allAttributegroups) {
			    t="allAttributeGroupFlattened";
			}
			else if(allElements) {
			    t="allTopElementsFlattened";
			}
			else if(allAttributes){
			    t="allAttributesFlattened";
			}
			else {
			    t="allTopTypesFlattened";
			}
			String outputFileName;
			if(i==-1 || i<inputFile.toString().lastIndexOf(File.separatorChar))
			    outputFileName = inputFile+"-"+t+".xsd";
			else
			    outputFileName = inputFile.toString().substring(0,i)+"-"+t+inputFile.toString().substring(i);
			outFile = new File(outputFileName);
		    } 
		    DocumentImpl target = new DocumentImpl();
		    // The ECM schema is serialized into the new DOM document and becomes its root element.
		    target.appendChild((Element)outSch.toXMLRepresentation(target));// and save 
		    try {
			SchemaQualityChecker.save(target,outFile, null);
		    } catch(IOException io) {
			System.out.println("IOError: "+"cannot save data to "+outFile+'\n'+io.getMessage());
		    }
		}
		System.err.println("end time = "+df.format( Calendar.getInstance().getTime() ));
	    }
	    finally {
		ComponentNormalizer.setAddInfoAboutSchemaObjectOrigin(addInfoAboutSchemaObjectOrigin);
		ComponentNormalizer.setStopAtBuiltInComponents(stopAtBuiltIn);
	    }
	}

	
	/** Flatten the components selected by the command line options whose
	 * definitions are in the file passed in parameter. The result is kept
	 * in the output schema of this application.
	 * <p>
	 * @param inputFile the name of the file that contains which should be processed
	 * @return always null
	 */
	protected Schema[] process(File inputFile) {
			OpenCloseManagerImpl zcmanager = (OpenCloseManagerImpl)OpenCloseManagerImpl.getInstance();
			LocationCorrespondance location = zcmanager.getLocationCorrespondance(); 
			try {
			    // Opens the input through the URL redirection table only to check that it can be
			    // read; nothing is read from this connection.
			    // Opening the stream is what fails for a missing file; openConnection alone never does.
			    location.getUse(inputFile.toURL()).openStream().close();
			}
			catch(IOException io) {
			    System.out.println("Cannot read file : "+inputFile.toString());
			    if(Debug.DEBUG) {
			    	io.printStackTrace(System.err);
			    }	
			    return null;
			}
			// Receives the schemas loaded by findErrors; the first one is treated as the input
			// schema.
			Vector vec = new Vector();
			Schema sch = null;
			try {
				// Clears checker state left by earlier runs before the input is checked.
				CheckerManagerImpl.getInstance().reset();
				Lint lint = new Lint();
			    System.out.println("Checking the validity of schema located at "+inputFile);
				com.ibm.sketch.utilities.Error[] errors = lint.findErrors(inputFile.toURL(), 10, "USEnglish", "",vec,false, false);
				// Errors are reported but do not stop flattening; each component may still fail on
				// its own below.
				if(errors!=null && errors.length>0) {// There are errors in the initial schema(s)
			    	new SchemaQualityChecker().textErrorReport(errors);
			    	System.out.println("\n"+errors.length+" errors and warnings were found. Some type flattenings might fail.");
				}
				else {
					System.out.println("No error found.");
				}
				if(vec.size()>0)
					sch = (Schema)vec.get(0);       		    	
				if(sch==null)
					return null;
				TopComponent[] vc = getTopComponentToFlatten(sch, inputFile);			
				if(vc!=null) {
					TopComponent compCopy = null;
					for(int k=0;k<vc.length;k++) {
						try {
							// The first successful call creates the output schema because outSch
							// is still null; later calls add to that same schema.
							compCopy=ComponentNormalizer.normalize(vc[k],outSch,null);
						}
						catch(SchemaException se) {
							System.out.println(vc[k]+" was not flattened because it is invalid or one of the components it uses is invalid. The following error occurs during type flattening :");
							System.out.println(se.getMessage());
						}
						// Runs once, on the first successful flattening. If that first call
						// throws, compCopy stays null and the next component is tried.
						if(outSch==null && compCopy!=null) {
							outSch = compCopy.getSchema();
							Factory factory = FactoryImpl.instance();
							Annotation allAppInfo = factory.createAnnotation();
							Info appInfo = ComponentNormalizer.createDECMAppInfo(factory);
							allAppInfo.addInfo(appInfo);
	
							DocumentImpl doc = new DocumentImpl();
							Element ec_exec = doc.createElementNS("http://sketch.example/SKETCH/ecm", "ec:exec");
							ec_exec.setAttribute("version", version);
							ec_exec.setAttribute("stopAtBuiltInComponents", stopAtBuiltInComponents?"true":"false");
							DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
							String nowString = df.format( Calendar.getInstance().getTime() );	
							ec_exec.setAttribute("dateTime", nowString);
	
							appInfo.addNode(ec_exec);
							// Removing and re-adding the component puts the ec:exec annotation
							// ahead of it in the output schema.
							outSch.removeTopComponent(compCopy);
							outSch.addAnnotation(allAppInfo);
							outSch.addTopComponent(compCopy);
						}
					}				    
					// Run after every component is flattened, so name clashes are checked against
					// the complete output schema.
					if(orig!=null && outSch!=null)
						addOriginalComponents(sch,outSch);
				}
				else {
					System.out.println("No type found at "+inputFile);
					return null;	
				}
			}
			catch(IOException ioe) {
			    if(Debug.DEBUG)
				ioe.printStackTrace(System.err);
			    else
				System.out.println(ioe.getMessage());
			}
			finally {
				// Runs on every exit from the try, including the early returns, so opened schemas
				// are always released.
				zcmanager.closeAllOpenedSchemas();
			}
	    // The result is carried in outSch, not in the return value.
	    return null;
	}

    /**
    * Get the version of this command line utility.
    */ 
    public static String getVersion() {
        return version;
    }
}
