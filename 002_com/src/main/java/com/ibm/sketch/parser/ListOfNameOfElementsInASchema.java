package com.ibm.sketch.parser;

import com.ibm.sketch.connection.ParserConnectionPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Arrays;
import java.util.TreeSet;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * a command-line utility program to generate the list of element names in a schema.
 * <p/>The usage is this: 
 * <p/>java com.ibm.sketch.parser.ListOfNameOfElementsInASchema list_of_schemas target_file
 * <p/>For example, 
 * <p/>java com.ibm.sketch.parser.ListOfNameOfElementsInASchema schema1.xsd schema.js
 * <p/>java com.ibm.sketch.parser.ListOfNameOfElementsInASchema schema1.xsd schema2.xsd schema.js
 * <p/>All but the last argument to the program are interpreted as local file names whose element names will be listed.  The last argument to the program is interpreted as a target file to which the program will write the names as a list in braces.  With a single argument, the names are printed to standard output instead.
*/
class ListOfNameOfElementsInASchema{
    
    public static final String copyright =
      "Licensed Materials - Property of Examplesoft "
    + "(C) Copyright Examplesoft 2000, 2001, 2002  "
    + "  All Rights Reserved. US Government Users Restricted "
    + "Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with Examplesoft.";
    /**
     * Compared against the local name of schema-namespace elements. It is public and not final, so
     * reassigning it changes which elements are collected.
     */
    public static String ELEMENT = "element";
    
    public ListOfNameOfElementsInASchema(){}
    
    /**returns the sorted names of the element declarations in all of the given schemas.
    */
    public static String[] getElementName(URL[] schemaURLs)
        throws Exception{
        // The TreeSet sorts the names and drops duplicates across all the given schemas.
        TreeSet names = new TreeSet();
        for(int i=0; i<schemaURLs.length; i++){
            getElementName(schemaURLs[i], names);
        }
        return (String[]) names.toArray(new String[names.size()]);
    }
    /**calls 
        {@link #getElementName(URL, TreeSet)} with a new set.
    */
    public static String[] getElementName(URL schemaURL)
        throws Exception{
        TreeSet names = new TreeSet();
        return getElementName(schemaURL, names);
        
    }
    /**adds the names of the element declarations in the schema to {@code names} and returns all of them.
        Uses 
        {@link com.ibm.sketch.connection.ParserConnectionPool#acquireImpl()}
        and 
        {@link com.ibm.sketch.connection.ParserConnectionPool#releaseImpl(XMLReader)}.
    */
    public static String[] getElementName(final URL schemaURL, final TreeSet names)
        throws Exception{
        
			// Collects the name attribute of every schema-namespace "element" at any depth, so
			// local declarations count too. Elements without a name attribute, such as references,
			// are skipped.
			DefaultHandler handler = new DefaultHandler(){
			    public void startElement(
                    String uri, 
                    String localName, 
                    String qName, 
                    Attributes atts){
			        // uri is filled in only because the reader below turns on the namespaces
			        // feature.
			        if(!Util.isSchemaNS(uri)){
			            // cannot be an element name.
			            return;
			        }
			        if(!ELEMENT.equals(localName)){
			            return;
			        }
			        String name = atts.getValue("name");
			        if(name!=null){
			            names.add(name);
                    }
			    }
			};//handler

	     // Released in finally so the pooled reader goes back to the pool even when parse or
	     // setFeature throws.
	     XMLReader reader = null;
		 try{
             reader = ParserConnectionPool.instance().acquireImpl();
             reader.setFeature(
                "http://xml.org/sax/features/namespaces",
                true);
                // need to push namespace declarations (xmlns etc.)
                // to start element callback.
             reader.setFeature(
                "http://xml.org/sax/features/namespace-prefixes",
                true);
             // Both DTD and XML Schema validation are off, so the names are collected without
             // validating the schema document.
             reader.setFeature(
                "http://xml.org/sax/features/validation",
                false);
             reader.setFeature( 
                "http://apache.org/xml/features/validation/schema", 
                false);             
             reader.setContentHandler(handler);
             reader.parse(schemaURL.toString());
             
             // Includes every name already in the set, including ones added by earlier calls that
             // shared it.
             String [] result = 
                (String[]) names.toArray(new String[names.size()]);
             return result;
		 }
		 finally{
		    if(reader!=null){
                ParserConnectionPool.instance().releaseImpl(reader);
            }
		 }
    }//get

  /**
  lists the element names of the schemas given as arguments; see the class description.
	*/
  public static void main(String[] args)
  throws Exception{
    // With no arguments nothing is read or written.
    if(args.length==0){
        return;
    }

    URL[] names;
    // A single argument is read as the schema. With two or more, the last one is the output file
    // and is left out of the inputs.
    if (args.length == 1) {
        names= new URL[1];
        names[0] = new File(args[0]).toURL();
    }
    else{
        names= new URL[args.length-1];
        for(int i=0; i<args.length-1; i++){
            names[i] = new File(args[i]).toURL();
        }
    }
    String [] result = getElementName(names);
    if(args.length==1){
        System.out.println(Arrays.asList(result));
        // the only argument is the schema itself; don't overwrite it
        return;
    }
    File out = new File(args[args.length-1]);
    // Any existing file at the last path is overwritten.
    FileOutputStream fo = new FileOutputStream(out);
    PrintWriter pw = new PrintWriter(fo, true);
    // For example, names a and b are written as { "a", "b" }, with no trailing newline.
    pw.print("{ ");
    for(int i=0; i<result.length; i++){
        if(i!=0){
            pw.print(", ");
        }
        pw.print("\""+result[i]+"\"");
    }
    pw.print(" }");
    pw.flush();
    pw.close();
    
 }// main

}
