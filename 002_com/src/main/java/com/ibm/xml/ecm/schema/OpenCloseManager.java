package com.ibm.xml.ecm.schema;

import java.net.URL;
import java.util.Enumeration;

/**
 * Tracks loaded schemas and the namespace-to-location map used to find them. A namespace may map
 * to several locations; they are added singly or as an array and removed one at a time. A schema
 * is either open or closed. getAllSchemas returns both kinds, while the getSchemas and
 * getTopComponent lookups take an open flag that selects one kind. Both getTopComponent forms and
 * getSchemas by namespace alone declare NoLocationAssociatedWithNamespaceException. getSchemas
 * with explicit locations declares no such exception. getSchemasLocatedAt throws
 * ReferenceResolutionException when nothing can be loaded from the location.
 * searchSchemaByLocation with a namespace returns null when no matching schema is loaded.
 * incrementComponentCount returns the count from before the increment: if getComponentCount
 * reports 5, the call returns 5 and the count becomes 6. save and saveAs declare plain Exception,
 * so callers must handle any failure.
 */
public interface OpenCloseManager {
   /**
    * Copyright
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Adds a location to the schema map. A namespace can have more than one associated locations
    * 
    * @param namespace -- The namespace to which the specified locations are mapped to.
    * @param locations -- The locations to which the specified namespace is associated to.
    * @see #removeLocationForNamespace(URI, URI)
    */
   public void addLocationForNamespace(URI namespace, URI[] locations);

   /**
    * Adds a location to the schema map. A namespace may have more than one location associated with
    * it.
    * 
    * @param namespace -- The namespace to which the specified location is mapped to.
    * @param location -- The location to which the specified namespace is associated to.
    * @see #removeLocationForNamespace(URI, URI)
    */
   public void addLocationForNamespace(URI namespace, URI location);

   /**
    * <p> Closes a schema. </p>
    * 
    * @param schemaToClose -- The (open) schema to close.
    */
   public void close(Schema schemaToClose);

   /**
    * <p> Closes all open schemas. </p>
    */
   public void closeAllOpenedSchemas();

   /**
    * <p> Answers a list of all known schemas. It includes open as well as closed schemas. </p>
    * 
    * @return Enumeration -- An enumeration of all deliberately loaded schemas.
    */
   public Enumeration getAllSchemas();

   /**
    * @return long -- The current number of components from all open schemas.
    */
   public long getComponentCount();

   /**
    * <p> Answers a list of locations associated to a namespace. </p>
    * 
    * @param namespaceForWhichToFindLocations -- The namespace for which a list of associated
    * locations is wanted.
    * @return URI[] -- The locations associated with <code>namespaceForWhichToFindLocations</code>.
    */
   public URI[] getLocations(URI namespaceForWhichToFindLocations);

   /**
    * @param namespace -- The schema's namespace to be searched.
    * @param locations -- The list of locations to be searched.
    * @param open -- true to get the open ones and false to get the closed ones.
    * @return Schema[] -- all the cached schemas that match the given criteria.
    */
   public Schema[] getSchemas(URI namespace, URI[] locations, boolean open);

   /**
    * @param namespace -- The schema's namespace to be searched.
    * @param open -- true to get the open ones and false to get the closed ones.
    * @return Schema[] -- all the cached schemas that match the given criteria.
    * @throws NoLocationAssociatedWithNamespaceException
    */
   public Schema[] getSchemas(URI namespace, boolean open) throws NoLocationAssociatedWithNamespaceException;

   /**
    * @param location -- The location from where the schemas are to be loaded.
    * @param open -- If true then the returned schema is opened.
    * @return Shema[] -- that match the given criteria.
    * @throws ReferenceResolutionException if the schemas cannot be loaded from the location.
    */
   public Schema[] getSchemasLocatedAt(URI location, boolean open) throws ReferenceResolutionException;

   /**
    * <p/> Finds a top component in the schemas matching the specified parameters. </p>
    * 
    * @param namespace -- The schema's namespace to be searched.
    * @param locations -- The list of locations to be searched.
    * @param category -- The category of the component to search for.
    * @param name -- The name to search for.
    * @param open -- true to get the open ones and false to get the closed ones.
    * @return TopComponent -- the component that matches the given criteria.
    */
   public TopComponent getTopComponent(URI namespace, URI[] locations, int category, String name, boolean open) throws NoLocationAssociatedWithNamespaceException;

   /**
    * @param namespace -- The schema's namespace to be searched.
    * @param category -- The category of the component to search for.
    * @param name -- The name to search for.
    * @param open -- true to get the open ones and false to get the closed ones.
    * @return TopComponent -- the component that matches the given criteria.
    * @throws NoLocationAssociatedWithNamespaceException
    */
   public TopComponent getTopComponent(URI namespace, int category, String name, boolean open) throws NoLocationAssociatedWithNamespaceException;

   /**
    * <p> Increments the number of opened/used components by one. </p>
    * 
    * @return long -- The previous value before the increment of the counter.
    */
   public long incrementComponentCount();

   /**
    * Removes a location for a namespace. The namespace is no more mapped to the location after
    * calling this method.
    * 
    * @param namespace -- The namespace which is associated to .
    * @param location -- The location to be removed.
    * @see #addLocationForNamespace(URI, URI)
    */
   public void removeLocationForNamespace(URI namespace, URI location);

   /**
    * <p> Saves a schema. </p>
    * 
    * @param schemaToSave -- The schema to save.
    */
   public void save(Schema schemaToSave) throws Exception;

   /**
    * <p> Saves a schema in the given <code>location</code>. </p>
    * 
    * @param schemaToSave -- The schema to save.
    * @param location -- The location where to save the schema.
    */
   public void saveAs(Schema schemaToSave, URL location) throws Exception;

   /**
    * <p> Returns the model which is located at the specified <code>location</code>. </p>
    * 
    * @param location -- The location for which the model is wanted.
    * @return Schema[] -- Contains the model.
    * @see #getSchemasLocatedAt(URI, boolean)
    */
   public Schema[] searchSchemaByLocation(URI location);

   /**
    * <p> Returns the opened model with the specified <code>location</code> and
    * <code>namespace</code>. </p>
    * 
    * @param location -- The location for which the model is wanted.
    * @return The schema loaded from <code> location</code>. <code> null </code> if there is no
    * schema loaded from the given <code> location</code> associated with <code> namespace</code>.
    * @see #searchSchemaByLocation(URI)
    */
   public Schema searchSchemaByLocation(URI location, URI namespace);

}
// end of file
