/*
 * Finds the schema documents reachable from a root schema by parsing it once with a GraphBuilder
 * as the SAX content handler and then reading URLs off the vertices of the graph it builds. find
 * borrows an XMLReader from ParserConnectionPool and releases it in a finally block. When no
 * vertices were built, it falls back to returning the root URL alone.
 */
package com.ibm.sketch.utilities;

import com.ibm.sketch.connection.ParserConnectionPool;
import com.ibm.sketch.graph.Graph;
import com.ibm.sketch.graph.Vertex;
import com.ibm.sketch.parser.SilentErrorHandler;
import com.ibm.sketch.schemaparser.composition.GraphBuilder;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class UsedSchemasFinder {
  public static final String copyright =
"Licensed Materials - Property of Example Vendor " +                   
"(C) Copyright Example Vendor Inc. 2000, 2001, 2002  " +
"  All Rights Reserved. " +                                   
"US Government Users Restricted Rights - " +                
"Use, duplication or disclosure restricted by " +           
"GSA ADP Schedule Contract with Example Vendor Inc.";              
  public URL[] find(URL url)throws IOException, SAXException {
    URI rootLocation = FactoryImpl.instance().createURI(url);
    XMLReader reader = null;
    GraphBuilder	gb = null;

		try  {
      gb = new GraphBuilder(rootLocation);
      gb.setAddInvalidComposition(true);
			reader = ParserConnectionPool.instance().acquireImpl();
			// Validation is turned off and parsing stops at a fatal error; the reader only feeds
			// document events into GraphBuilder.
			reader.setFeature("http://xml.org/sax/features/namespaces", true);
			reader.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
			// turn off continue-after-fatal-error
			reader.setFeature("http://apache.org/xml/features/continue-after-fatal-error", false);
			
			// turn off validation
			reader.setFeature("http://xml.org/sax/features/validation", false);
			reader.setFeature("http://apache.org/xml/features/validation/schema", false);
	
			reader.setErrorHandler(new SilentErrorHandler());
			reader.setContentHandler(gb);
			reader.parse(url.toString());         
    }
    finally  {
			// The reader is released whether or not parse succeeded; an exception from parse still
			// leaves find after the release.
			if (reader != null)  {
				ParserConnectionPool.getInstance().releaseImpl(reader);
			}
    }
    
		
    Graph g;
    // With no graph, or a graph with no vertices, the result is just the input URL.
    if (gb != null && ((g =gb.getGraph())!= null) ) {
      Vertex [] vs = g.getVertices();
      if (vs!=null && vs.length!=0) {
        Vector vu = new Vector(vs.length);
        for(int i=0; i<vs.length; i++) {
          try {
            // Each vertex object is cast to URI. A vertex whose absolute URL is malformed is
            // skipped, so the array can hold fewer URLs than there are vertices, possibly none.
            vu.add(((URI)vs[i].getObject()).getAbsoluteURL());
          }
          catch(MalformedURLException e){}
        }
        return (URL[])(vu.toArray(new URL[vu.size()]));
      }
      else return new URL[]{url};
    }
    else return new URL[]{url};
  }

  /**
   * Prints how many URLs find returns for the URL in args[0], then prints each URL. Running it
   * with no argument throws an ArrayIndexOutOfBoundsException.
   */
  public static void main(String args[]) throws Exception {
    System.out.println("initializing UsedSchemasFinder. Please wait ...");
    // Demonstration entry point: the schema URL is the first argument.
    Collection c = Arrays.asList(new UsedSchemasFinder().find(new URL(args[0])));
    System.out.println("number of schemas : " + c.size());
    for (Iterator i = c.iterator(); i.hasNext();)
      System.out.println(i.next());
  }
}
