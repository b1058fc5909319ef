/*
 * Generates Java interface source files from a table of UML class models, writing each through a
 * print writer from GenFileUtil. genInterfaces is the entry point: it stores the table, deletes
 * and recreates the generation directories, then writes two files for each eligible class. One is
 * a generated interface, rewritten on every run. The other is a user interface that extends it and
 * is written only when its file is absent. Document and factory interface pairs follow the same
 * scheme. Each file is printed as a header, a package line, imports, a declaration line, braces
 * and a body, built by small string helpers. Package names, interface names and the framework
 * choice come from the GenOptions singleton.
 */
package com.ibm.ebaf.gen.base;

import java.io.File;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GenInterfaces {

	/**
	 * Set from the table passed to genInterfaces; the document and factory generators take their
	 * table as a parameter instead.
	 */
	Hashtable classIdTable=null;



	/**
	 * Finds the association end that targets the given class name and returns the interface
	 * methods that end generates.
	 */
	private String genAssociations( UMLAssociation as, String fromUMLClassName )
	{
		UMLAssociationEnd assocEnd = as.getAssociationEndForTargetClass( fromUMLClassName );

		return assocEnd.genInterfaces();
	}

	private String genDocumentGenInterfaceImports()
	{
		String codeStr = "";

		// The wildcard import of the user interface package lets the gen interface name user
		// types; IBMXMIDocument is needed for the getXMIDocument return type below.
		codeStr += "import "  ;

		codeStr += GenOptions.instance().getInterfacePackage();

		codeStr += ".*;\n";

		codeStr += "import com.ibm.xmi.xmi11temp.IBMXMIDocument;\n";		


		return codeStr;
	}


	/**
	 * @return javaStr
	 */
	private String genDocumentGenInterfaceName()
	{

		String javaStr ="";

		// Unlike the user document interface, this declaration has no extends clause.
		javaStr += "public interface ";

		javaStr += GenOptions.instance().getDocumentGenInterface();

		return javaStr;

	}

	private String genDocumentGenSpecificInterfaces()
	{
		String codeStr = "", usage = "", methodType = "", methodName = "", params = "";

		// Declares getXMIDocument and save; each return type's length and the width 32 go to
		// GenUtil.paddedReturnSpace for the spacing before the method name.
		methodType = "  public  " + "IBMXMIDocument";		
		usage += methodType + GenUtil.paddedReturnSpace( methodType.length(), 32 ) + "getXMIDocument" + "()";
		usage += ";" + GenConstants.NEW_LINE;

		methodType = "  public  ";
		methodType += "void ";
		methodName= "save";
		params = "()";
		


		usage += methodType + GenUtil.paddedReturnSpace( methodType.length(), 32 ) + methodName + params + "  throws java.io.IOException";
		usage += ";" + GenConstants.NEW_LINE;

		codeStr = usage;
		return codeStr;
	}

	/**
	 * Generate Document Interface
	 */
	public void genDocumentInterface( )
	{

		String fileName = "";

		// The user document interface goes in the plain interface directory, next to the per-class
		// user interfaces.
		fileName = GenFileUtil.getInterfaceDirPath() + File.separator + GenOptions.instance().getDocumentInterface() + ".java";

		// An existing file is left untouched, so it survives regeneration.
		if (GenFileUtil.fileExists( fileName ))
		{
			return;
		}

		//Contains the output file
		PrintWriter writer = GenFileUtil.createPrintWriterFile( fileName );

		// genInterfaceHeader and genInterfaceGenHeader both return GenConstants.INTF_HEADER, so
		// user and gen files share one header.
		writer.println(genInterfaceHeader());



		writer.println(genInterfacePackage()); 
		writer.println(genDocumentInterfaceImports());
		writer.println(genDocumentInterfaceName());
		writer.println("{");
		writer.println("}");
		writer.flush();
		writer.close();

	}

	/**
	 * Generate Document Gen Interface
	 */
	public void genDocumentInterfaceGen( Hashtable classIdTable )
	{

		String    fileName = "";

		// No existence check here, so the gen document interface is overwritten on every run.
		fileName = GenFileUtil.getInterfaceGenDirPath() + File.separator + GenOptions.instance().getDocumentGenInterface() + ".java";

		//Contains the output file
		PrintWriter writer = GenFileUtil.createPrintWriterFile( fileName );

		writer.println(genInterfaceHeader());
		writer.println(genInterfaceGenPackage()); 
		writer.println(genDocumentGenInterfaceImports());
		writer.println(genDocumentGenInterfaceName());
		writer.println("{");
		writer.println(genDocumentGenSpecificInterfaces());

		// Hashtable enumeration order is unspecified, so the order of the generated methods can
		// differ between runs.
		Enumeration e = classIdTable.elements();		
		UMLClass    umlc = null;

		while (e.hasMoreElements())
		{	
			umlc = (UMLClass)e.nextElement();

			// Only concrete, non-enum classes of this package that are neither reserved nor
			// primitive get add, remove and list operations. genInterfaces still writes interfaces
			// for abstract and enum classes.
			if ( umlc.isAbstract() || umlc.isEnumType() ||
					umlc.isReservedClass() || umlc.isPrimitiveType() || umlc.isFromDifferentPackage())
				continue;

			writer.println( GenUtil.genAddRemListOperations( umlc ) );
		}

		writer.println("}");
		writer.flush();
		writer.close();
	}


	private String genDocumentInterfaceImports()
	{
		String codeStr = "";

		codeStr += "import "  ;

		// The user interface extends the gen interface, so it imports the gen package with a
		// wildcard.
		codeStr += GenOptions.instance().getInterfaceGenPackage();

		codeStr += ".*;\n";
		return codeStr;
	}


	/**
	 * @return javaStr
	 */
	private String genDocumentInterfaceName()
	{

		String javaStr ="";

		javaStr += "public interface ";

		// With option names A and AGen, this gives "public interface A extends AGen".
		javaStr += GenOptions.instance().getDocumentInterface() + " extends " + GenOptions.instance().getDocumentGenInterface();

		return javaStr;

	}

	private String genFactoryGenInterfaceImports()
	{
		String codeStr = "";

		codeStr += "import "  ;

		codeStr += GenOptions.instance().getInterfacePackage();

		codeStr += ".*;\n";

		// FACTORY_INTF_IMPORTS is appended directly after the wildcard line; the trailing newline
		// ends the import block.
		codeStr += GenConstants.FACTORY_INTF_IMPORTS;


		codeStr += "\n";

		return codeStr;
	}


	/**
	 * @return javaStr
	 */
	private String genFactoryGenInterfaceName()
	{

		String javaStr ="";

		javaStr += "public interface ";

		javaStr += GenOptions.instance().getFactoryGenInterface();

		return javaStr;

	}

	private String genFactoryGenSpecificInterfaces()
	{
		String codeStr = "", usage = "", methodType = "", methodName = "", params = "";


		/*************************************************************
		 * document interfaces
		 *************************************************************/
		methodType = "  public  " + GenOptions.instance().getDocumentInterface();
		methodName= "createDocument";
		params = "(String  name)";
		usage += methodType + GenUtil.paddedReturnSpace( methodType.length(), 32 ) + methodName + params;
		usage += ";" + GenConstants.NEW_LINE;	

		methodType = "  public  " + GenOptions.instance().getDocumentInterface();
		methodName= "loadDocument";
		// loadDocument is declared to throw FileNotFoundException, so implementations may report a
		// missing file that way.
		params = "(String  name) throws java.io.FileNotFoundException";
		usage += methodType + GenUtil.paddedReturnSpace( methodType.length(), 32 ) + methodName + params;
		usage += ";" + GenConstants.NEW_LINE;	

		// getCurrentDocument and setCurrentDocument work with the raw IBMXMIDocument rather than
		// the document interface.
		methodType = "  public  " + "IBMXMIDocument";		
		usage += methodType + GenUtil.paddedReturnSpace( methodType.length(), 32 ) + "getCurrentDocument" + "()";
		usage += ";" + GenConstants.NEW_LINE;

		methodType = "  public  ";
		methodType += "void ";
		methodName= "setCurrentDocument";
		params = "(IBMXMIDocument doc)";

		usage += methodType + GenUtil.paddedReturnSpace( methodType.length(), 32 ) + methodName + params;
		usage += ";" + GenConstants.NEW_LINE;

		methodType = "  public  " + GenOptions.instance().getDocumentInterface();
		methodName= "createDocumentProxyFor";
		params = "(IBMXMIDocument doc)";
		usage += methodType + GenUtil.paddedReturnSpace( methodType.length(), 32 ) + methodName + params;
		usage += ";" + GenConstants.NEW_LINE;	


		codeStr = usage;
		return codeStr;
	}


	/**
	 * Generate Factory Interface
	 */
	public void genFactoryInterface( )
	{

		String fileName = "";

		fileName = GenFileUtil.getInterfaceDirPath() + File.separator + GenOptions.instance().getFactoryInterface() + ".java";

		// As with the document interface, an existing user factory file is kept as is.
		if (GenFileUtil.fileExists( fileName ))
		{
			return;
		}

		//Contains the output file
		PrintWriter writer = GenFileUtil.createPrintWriterFile( fileName );


		writer.println(genInterfaceHeader());
		writer.println(genInterfacePackage()); 
		writer.println(genFactoryInterfaceImports());
		writer.println(genFactoryInterfaceName());
		writer.println("{");
		writer.println("}");
		writer.flush();
		writer.close();

	}

	/**
	 * Generate Factory Gen Interface
	 */
	public void genFactoryInterfaceGen( Hashtable classIdTable )
	{
		String    fileName = "";

		// Overwritten on every run, like the gen document interface.
		fileName = GenFileUtil.getInterfaceGenDirPath() + File.separator + GenOptions.instance().getFactoryGenInterface() + ".java";

		//Contains the output file
		PrintWriter writer = GenFileUtil.createPrintWriterFile( fileName );


		writer.println(genInterfaceHeader());
		writer.println(genInterfaceGenPackage()); 
		writer.println(genFactoryGenInterfaceImports());
		writer.println(genFactoryGenInterfaceName());
		writer.println("{");
		writer.println(genFactoryGenSpecificInterfaces());


		Enumeration e = classIdTable.elements();		
		UMLClass    umlc = null;

		while (e.hasMoreElements())
		{	
			umlc = (UMLClass)e.nextElement();

			// Uses the same filter as the gen document interface, so create operations exist for
			// exactly the classes that get add, remove and list operations.
			if ( umlc.isAbstract() || umlc.isEnumType() ||
					umlc.isReservedClass() || umlc.isPrimitiveType() || umlc.isFromDifferentPackage())
				continue;

			writer.println( GenUtil.genCreateOperations( umlc ) );
		}

		writer.println("}");
		writer.flush();
		writer.close();
	}


	private String genFactoryInterfaceImports()
	{
		String codeStr = "";

		codeStr += "import "  ;

		codeStr += GenOptions.instance().getInterfaceGenPackage();

		codeStr += ".*;\n";
		return codeStr;
	}


	/**
	 * @return javaStr
	 */
	private String genFactoryInterfaceName()
	{

		String javaStr ="";

		javaStr += "public interface ";

		javaStr += GenOptions.instance().getFactoryInterface() + " extends " + GenOptions.instance().getFactoryGenInterface();

		return javaStr;

	}


	/**
	 * @param umlc
	 * Generates the user interface extending the generated one, unless it already exists.
	 */
	public void  genInterface( UMLClass umlc )
	{
		String  fileName = "";

		// The file name comes from the class's own interface name, and the package line comes from
		// the class rather than from GenOptions.
		fileName = GenFileUtil.getInterfaceDirPath() + File.separator +
				umlc.getInterfaceClassName() + ".java";

		if (GenFileUtil.fileExists( fileName ))
		{
			return;
		}

		//Contains the output file
		PrintWriter writer = GenFileUtil.createPrintWriterFile( fileName );


		writer.println( genInterfaceHeader() );
		// Package
		writer.println("package " + umlc.getInterfacePackage() + ";");
		// Imports only the gen interface import, which is what the extends clause printed next
		// needs.
		writer.println(genInterfaceImports(umlc));
		writer.println(genInterfaceName(umlc));
		writer.println("{");

		//Populate the body
		genInterfaceBody(umlc, writer);

		writer.println("}");

		writer.flush();
		writer.close();
	}


	/**
	 * Prints nothing, so each user interface is written with an empty body between its braces.
	 */
	public void  genInterfaceBody( UMLClass umlc, PrintWriter writer )
	{

	}


	/**
	 * @param umlc
	 * Generates the gen interface and adds imports if any.
	 */
	public void  genInterfaceGen( UMLClass umlc )
	{
		//Contains the output file
		PrintWriter writer = GenFileUtil.createPrintWriterFile(
				GenFileUtil.getInterfaceGenDirPath() + File.separator
				+ umlc.getInterfaceGenClassName() + ".java");


		writer.println(genInterfaceGenHeader());

		// Package
		writer.println("package " + umlc.getInterfaceGenPackage() +";");


		writer.println(genInterfaceGenImports(umlc));

		writer.println(genInterfaceGenName(umlc));

		writer.println("{");

		//Populate the body
		genInterfaceGenBody(umlc, writer);

		writer.println("}");

		writer.flush();
		writer.close();
	}


	public void  genInterfaceGenBody( UMLClass umlc, PrintWriter writer )
	{
		// Enum types get only their constants and return early, without attribute or relation
		// methods.
		if (umlc.isEnumType()) 
		{
			writer.println("\n");
			writer.println("// Enumeration Constants ");

			writer.println(GenUtil.genEnumerationConstants(umlc.getEnumerationValues()));
			return;
		}


		writer.println("\n");
		writer.println("// Model Properties ");
		Enumeration ee = umlc.getAttributes().elements();
		UMLAttribute  umlA = null;	
		while (ee.hasMoreElements())
		{	
			umlA = (UMLAttribute)ee.nextElement();
			// Only attributes with PUBLIC visibility produce accessor operations; others are
			// skipped silently.
			if (umlA.getVisibility() == GenConstants.PUBLIC) 
			{
				writer.println( GenUtil.genAttributeOperations( umlA ) );
			}
		}

		writer.println("\n");
		writer.println("// Model Relations  ");

		ee = umlc.getAssociationEnds().elements();

		UMLAssociationEnd  umlae = null;	
		while (ee.hasMoreElements())
		{	
			umlae = (UMLAssociationEnd)ee.nextElement();
			// Association ends are filtered by the same PUBLIC visibility rule, and each end
			// supplies its own method text.
			if (umlae.getVisibility() == GenConstants.PUBLIC) 
			{
				String javaStr = umlae.genInterfaces();
				writer.println( javaStr );
			}

		}
	}
	private String genInterfaceGenHeader()
	{

		return GenConstants.INTF_HEADER;
	}


	/**
	 * @return javaStr
	 */
	private String genInterfaceGenImports( UMLClass umlc )
	{

		String javaStr ="";

		// The five import strings are joined with no separator, so any line breaks must come from
		// the strings themselves.
		javaStr += umlc.getInterfaceImport();

		javaStr += getFrameWorkInterfaceImports();

		javaStr += umlc.getInterfaceImportForParent();

		javaStr += umlc.getInterfaceImportForAssociations();

		javaStr += umlc.getInterfaceImportForAttributes();


		return javaStr;

	}


	/**
	 * @return javaStr
	 */
	private String genInterfaceGenName( UMLClass umlc )
	{

		String javaStr ="";

		javaStr += "public interface ";

		javaStr += umlc.getInterfaceGenClassName();

		// An enum type's interface gets no extends clause at all.
		if (umlc.isEnumType())
			return javaStr;

		Vector classes = umlc.getParentClasses();

		// The number of parents decides the extends clause: none uses the framework base
		// interface, one uses that parent, and more builds a comma list.
		switch ( classes.size() )
		{
		case 0:
			/*
			 * 
			 * Parent Class is not specified
			 * 
			 */



			javaStr += " extends " + getFrameWorkInterfaceName();

			break;


		case 1:
			/*
			 * 
			 * Parent Class is specified
			 * 
			 */

			UMLClass thisClass = umlc.getParentClass();

			if ( thisClass.getName() == null )
				;

			// The labeled block lets a reserved parent break out after appending its reserved
			// interface name, so the plain interface name is not appended as well.
			kla:{
			if (thisClass.isReservedClass())
			{
				javaStr += " extends " + thisClass.getInterfaceNameForReservedClass();
				break kla;
			}

			javaStr += " extends " + thisClass.getInterfaceClassName();
			}

			break;

		default:
			/*
			 * 
			 * More than one parent specified
			 * 
			 */

			int count = 0;


			Enumeration ee = classes.elements();

			UMLClass  classVal = null;	
			while (ee.hasMoreElements())
			{	

				classVal = (UMLClass)ee.nextElement();

				String className = null;

				// Parents with a null or empty name are skipped and not counted, so they add
				// nothing to the clause.
				if ( classVal.getName() != null && classVal.getName().compareTo("") !=0)
				{

					if (classVal.isReservedClass()){
						className =  classVal.getInterfaceNameForReservedClass();
					}
					else
					{
						className = classVal.getInterfaceClassName();
					}
				}

				if ( className != null )
				{
					count++;


					// The first named parent opens with " extends " and later ones get " , ". For
					// example, parents with interface names IP and IQ yield "extends IP , IQ". If
					// every name is empty, no extends clause is written.
					if ( count >= 2 )
					{
						javaStr += " , " + className;
					}
					else
					{
						javaStr += " extends " + className;
					}
				}	
			}
		}

		return javaStr;

	}


	/**
	 * @return javaStr
	 */
	private String genInterfaceGenPackage()
	{

		String javaStr ="";



		javaStr += "package ";

		// Used for the document and factory gen files; per-class gen files take their package from
		// the class instead.
		javaStr += GenOptions.instance().getInterfaceGenPackage();


		javaStr += ";";

		return javaStr;
	}


	private String genInterfaceHeader()
	{

		return GenConstants.INTF_HEADER;
	}


	/**
	 * @return javaStr
	 */
	private String genInterfaceImports( UMLClass umlc )
	{

		String javaStr ="";

		javaStr += umlc.getInterfaceGenImport();


		return javaStr;

	}


	/**
	 * @return javaStr
	 */
	private String genInterfaceName( UMLClass umlc )
	{

		String javaStr ="";

		javaStr += "public interface ";

		javaStr += umlc.getInterfaceClassName();

		javaStr += " extends " + umlc.getInterfaceGenClassName();

		return javaStr;

	}


	/**
	 * @return javaStr
	 */
	private String genInterfacePackage()
	{

		String javaStr ="";

		javaStr += "package ";

		javaStr += GenOptions.instance().getInterfacePackage();

		javaStr += ";";

		return javaStr;
	}


	public void genInterfaces( Hashtable classIdTable )
	{
		// Stored before the directories are rebuilt.
		this.classIdTable = classIdTable;

		//Delete Dirs
		GenFileUtil.deleteGenDirs();

		//Create Dirs
		GenFileUtil.createGenDirs();

		Enumeration e = null;

		UMLClass umlClass = null;
		e = classIdTable.elements();

		while (e.hasMoreElements())
		{	
			umlClass = (UMLClass)e.nextElement();

			// Abstract and enum classes pass this filter and get interfaces, unlike in the
			// document and factory generators.
			if (umlClass.isReservedClass() || umlClass.isPrimitiveType() || umlClass.isFromDifferentPackage())
				continue;

			System.out.println( "GenInterfaces: Class Name = " + umlClass.getName() + " Id= " + umlClass.getId() );
			// Gen interface first, then the user interface that extends it, which is skipped if
			// its file already exists.
			genInterfaceGen( umlClass );

			genInterface( umlClass );
		}

		// generate document interface for the package and classes for this package
		genDocumentInterfaceGen(classIdTable);

		// generate document sub interface for user modifications
		genDocumentInterface();

		// generate the factory interface for the package and classes for this package
		genFactoryInterfaceGen(classIdTable);

		// generate factory sub interface for user modifications.
		genFactoryInterface();	

	}

	private String getFrameWorkInterfaceImports() {
		String codeStr = "";

		// get ebaf or xmi imports depending on the user options
		if (GenOptions.instance().isGenForEBAF()) {
			codeStr+= GenConstants.FRAMEWORK_INTF_IMPORTS_EBAF;
		}
		else {
			codeStr+= GenConstants.FRAMEWORK_INTF_IMPORTS_XMI;
		}

		return codeStr;
	}

	private String getFrameWorkInterfaceName() {
		String codeStr = "";

		// get ebaf or emf base interface name depending on the user options
		if (GenOptions.instance().isGenForEBAF()) {
			codeStr+= "RefObjectExtn";
		}
		else {
			codeStr+= "EMFObject";
		}

		return codeStr;
	}

	/**
	 * This method insert user-defined methods
	 * to pw, a PrintWriter object.
	 * @param pw
	 * @param udMethods
	 */
	private void insertUserDefinedMethods(PrintWriter pw, String udMethods) {

			// Marker comments are always printed around the section. Text that is empty or only
			// whitespace prints just the markers, and a null string throws at trim.
			pw.println("\n");
			pw.println("// Begin User Defined Methods");
			pw.println("\n");

			if(udMethods.trim().compareTo("") != 0)
				pw.println(udMethods);

			pw.println("// End  User Defined Methods");
		

	}

}
