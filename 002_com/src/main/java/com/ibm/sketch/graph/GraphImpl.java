package com.ibm.sketch.graph;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/** Implementation of a Graph. */
public class GraphImpl implements Graph {

    final public static String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Inc. 2000, 2001, 2002 "
	   +"   All Rights Reserved. US Government Users Restricted Rights - "
	   +"Use, duplication or disclosure restricted by GSA ADP Schedule "
	   +"Contract with Examplesoft Inc.";


    /** A collection of Vertices that are part of the Graph. */
    private MyCollection vertices;


    /**
     * Main method for testing  class.
     */
    public static void main(String arg[]) throws GraphException {
	GraphImpl g  = new GraphImpl();
	// DefaultComparator is an inner class, so g exists only to create it; g2 keeps vertices
	// sorted, g3 does not.
	GraphImpl g2 = new GraphImpl(g.new DefaultComparator());
	GraphImpl g3;

	buildGraph(g3 = new GraphImpl());

	buildGraph(g2);

	long l1 = Calendar.getInstance().getTime().getTime();
	System.out.println("cloning ..");
	g2.clone();
	System.out.println(Calendar.getInstance().getTime().getTime()-l1);

	long l2 = Calendar.getInstance().getTime().getTime();
	System.out.println("cloning ..");
	g3.clone();
	System.out.println(Calendar.getInstance().getTime().getTime()-l2);
    }


    private static void buildGraph(GraphImpl g) throws GraphException {
	int n = 1000;

	DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	long startTime;
	System.err.println("start time = "
			   +simpleDateFormat.format(Calendar.getInstance().getTime())
			   +" , "
			   +(startTime = Calendar.getInstance().getTime().getTime()));

	System.err.println("building the graph ...");

	// With n = 1000 the numeric edges form one cycle "0" to "1" to ... "2000" and back to "0",
	// over 2001 vertices; the second call repeats edges already added from "1" to "999".
	for (int a=0; a<n; a++) {
	    g.addEdge(Integer.toString(a),
		      Integer.toString(a+1),
		      0);

	    g.addEdge(Integer.toString(n-a),
		      Integer.toString(n-a+1),
		      0);

	    if (a != 0)
		g.addEdge(Integer.toString(n+a),
			  Integer.toString(n+a+1),
			  0);
	}

	g.addEdge(Integer.toString(n+n),
		  Integer.toString(0),
		  0);

	g.addEdge(Integer.toString(0),
		  Integer.toString(1),
		  0);

	g.addEdge("bb","aa",1);
	g.addEdge("aa","bb",1);

	g.addEdge("a","b",1);

	g.addEdge("b","c",1);

	g.addEdge("c","d",1);

	g.addEdge("d","a",1);

	g.addEdge("A","B",2);

	g.addEdge("B","C",2);

	g.addEdge("C","D",2);

	g.addEdge("D","E",2);
	
	g.addEdge("E","F",2);

	g.addEdge("F","G",2);

	g.addEdge("G","H",2);

	g.addEdge("H","A",2);

	// A to a and a to A join the two letter cycles into one strongly connected component of 12
	// vertices; aa and bb form another of 2.
	g.addEdge("A","a",3);
	g.addEdge("B","b",3);
	g.addEdge("C","c",3);
	g.addEdge("D","d",3);
	g.addEdge("a","A",3);

	DateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        System.err.println("end time = "
			   +simpleDateFormat2.format(Calendar.getInstance().getTime())
			   +" , "
			   +(Calendar.getInstance().getTime().getTime()-startTime));

	System.out.println("graph :");

	System.out.println(g.toString());
	System.out.println();
    }



    /**
     * Constructs a Graph that does not sort any of its elements.
     */
    public GraphImpl() {
	this(null);
    }


    /**
     * Constructs a Graph that sorts its elements according to the supplied Comparator.
     */
    public GraphImpl(Comparator comparator) {
	// Without a comparator vertices sit in an insertion-ordered list searched linearly; with one,
	// in a tree set keyed by user object, where objects comparing equal count as the same vertex.
	if (comparator == null)
	    vertices = new LinkedListWithoutDuplicatedElements(this);
	else
	    vertices = new MyTreeSet(this, comparator);
    }


    /**
     * Adds a vertex to this Graph.
     *
     * @param vertex The Vertex to be added to the Graph.
     */
    void add(VertexImpl vertex)
	throws ComponentsInDifferentGraphsException,
	       VertexAlreadyInGraphException {
	// Graph membership is checked by identity; duplicates are judged by equals for the list and by
	// the comparator for the tree set.
	if (vertex.getGraph() != this)
	    throw new ComponentsInDifferentGraphsException(this, vertex);
	if (!vertices.add(vertex))
	    throw new VertexAlreadyInGraphException();
    }


    /**
     * Adds an edge to this Graph.
     */
    public void addEdge(Object v1, Object v2, float weight) {
	// Endpoints are created on demand from user objects. Failures are printed, not thrown, so a
	// rejected edge is simply absent.
	try {
	    VertexImpl vv1 = getVertex(v1);
	    if (vv1 == null)
		vv1 = new VertexImpl(this, v1);
	    // Looked up after v1 exists, so a self-loop with v1 equal to v2 reuses one vertex.
	    VertexImpl vv2 = getVertex(v2);
	    if (vv2 == null)
		vv2 = new VertexImpl(this, v2);
	    vv1.add(new EdgeEndImpl(vv2, weight));
	} catch (ComponentsInDifferentGraphsException e) {
	    e.printStackTrace();
	} catch (VertexAlreadyInGraphException e) {
	    e.printStackTrace();
	}
    }


    /**
     * Adds a vertex holding the given user object to this Graph.
     *
     * @return the new Vertex.
     */
    public Vertex addUserObject(Object o)
	throws VertexAlreadyInGraphException {
	return new VertexImpl(this, o);
    }


    /** Returns a copy of the vertices and edges; user objects are shared. */
    public Object clone() {
	try {
	    Iterator       i = vertices.iterator();
	    // The copy is always unsorted, even if this graph has a comparator.
	    GraphImpl newgraph = new GraphImpl();  
	    VertexImpl           v;
	    while (i.hasNext()) {
		v = (VertexImpl) i.next();
		VertexImpl current = newgraph.getVertex(v.getObject());
		if (current == null)
		    current = new VertexImpl(newgraph, v.getObject());

		EdgeEnd[] edgends = v.getEdgeEnds();
		if (edgends != null)
		    for (int n=0; n<edgends.length; n++) {
			VertexImpl neighbor = newgraph.getVertex(edgends[n].getVertex().getObject());
			if (neighbor == null)
			    neighbor = new VertexImpl(newgraph,
						      edgends[n].getVertex().getObject());
			// A fresh EdgeEndImpl per edge; weight is copied and the user object shared.
			current.add(new EdgeEndImpl(neighbor,
						edgends[n].getWeight(),
						edgends[n].getObject()));
		    }
	    }
	    return newgraph;
	} catch (ComponentsInDifferentGraphsException e) {
	    e.printStackTrace();
	} catch (VertexAlreadyInGraphException e) {
	    e.printStackTrace();
	}
	return null;
    }


    /**
     * Returns the edges incident from the specified vertex.
     * @param vertex The specified vertex.
     */
    public EdgeEnd[] getEdgesIncidentFrom(Object vertex)
	throws GraphException {
	Vertex v = getVertex(vertex);
	if (v == null)
	    throw new GraphException(vertex+" is not in the graph");
	return v.getEdgeEnds();
    }


    /** Returns the number of edges in the Graph. */
    public int getNumberOfEdges() {
	Iterator i = vertices.iterator();
	int size = 0;
	while (i.hasNext())
	    size += ((VertexImpl) i.next()).getDegree();
	return size;
    }


    /** Returns the number of vertices in the Graph. */
    public int getNumberOfVertices() {
	return vertices.size();
    }


    /** Returns the user objects in Graph. */
    public Object[] getUserObjects() {
	// Order follows the collection: insertion order, or comparator order of user objects.
	Object[] userObjects = new Object[vertices.size()];
	Iterator i = vertices.iterator();
	int      pos = 0;
	while (i.hasNext()) {
	    userObjects[pos] = ((VertexImpl) i.next()).getObject();
	    pos++;
	}
	return userObjects;
    }


    /**
     * Returns a Vertex that is in this Graph and
     * that contains a given user object, or null;
     */
    public VertexImpl getVertex(Object o) {
	try {
	    if (vertices instanceof TreeSet) {
		SortedSet inclusiveTailSet =
		    ((TreeSet) vertices).tailSet(new VertexImpl(new GraphImpl(), o));
		if (inclusiveTailSet.isEmpty())
		    return null;
		else {
		    VertexImpl vertex = (VertexImpl) inclusiveTailSet.first();
		    if (vertices.getComparator().compare(o, vertex.getObject()) == 0)
			return vertex;
		    return null;
		}
	    }
	} catch (VertexAlreadyInGraphException e) {}

	VertexImpl vertex;
	Iterator        i = vertices.iterator();
	while (i.hasNext()) {
	    vertex = (VertexImpl) i.next();
	    if (vertex.getObject().equals(o))
		return vertex;
	    else {
		if (vertices.isOrdered())
		    if (vertices.getComparator().compare(o, vertex.getObject()) < 0)
			break;
	    }
	}
	return null;
    }


    /** Returns all the Vertices in the Graph. */
    public Vertex[] getVertices() {
	return (Vertex[]) vertices.toArray(new Vertex[0]);
    }


    /**
     * Removes a vertex from this graph.
     *
     * @param vertex The Vertex to be removed from the Graph.
     */
    public void remove(VertexImpl vertex) {
	// Only the vertex set changes; edges in other vertices that point at this one stay.
	vertices.remove(vertex);
    }


    /**
     * Removes from the Graph the Vertex that
     * equals the specified object.
     */
    public void removeUserObject(Object o) {
	try {
	    if (vertices instanceof TreeSet) {
		SortedSet inclusiveTailSet =
		    ((TreeSet) vertices).tailSet(new VertexImpl(new GraphImpl(), o));
		if (inclusiveTailSet.isEmpty())
		    return;
		else {
		    VertexImpl vertex = (VertexImpl) inclusiveTailSet.first();
		    if (vertices.getComparator().compare(o, vertex.getObject()) == 0)
			inclusiveTailSet.remove(vertex);
		    return;
		}
	    }
	} catch (VertexAlreadyInGraphException e) {}

	Vertex vertex;
	Iterator   i = vertices.iterator();
	synchronized(vertices) {
	    while (i.hasNext()) {
		vertex = (Vertex) i.next();
		// o must be non-null on this path; the first vertex with an equal user object is removed.
		if (o.equals(vertex.getObject())) {
		    i.remove();
		    break;
		} else {
		    if (vertices.isOrdered())
			if (vertices.getComparator().compare(o, vertex.getObject()) < 0)
			    break;
		}
	    }
	}
    }


    /**
     * <p>
     * Returns an array of Vectors, each containing all 
     * vertices that are in a strongly connected component.
     * </p>
     */
    public Vector[] stronglyConnectedComponents() {

	//1. call DFS(G) to compute finishing times u.f for each vertex u.
	SortVerticesByIncreasingFinishingTimeVisitor visitor1 = new SortVerticesByIncreasingFinishingTimeVisitor(this);
	// A full traversal finishes every vertex once, so the list holds each vertex exactly once,
	// last-finished at the end.
	new DepthFirstTraversal().traverse(this, visitor1);
	Vector verticesInOrderOfIncreasingFinishingTime = visitor1.getVerticesInOrderOfIncreasingFinishingTime();

	//2. compute G^T - for this implementation - just transpose the current instance.
	this.transpose();

	//3. call DFS(G^T), but in the main loop of DFS, consider the vertices in order of
	//   decreasing u.f(as computed in line 1).
	DepthFirstTraversal dfs = new DepthFirstTraversal();
	// dfs is never reset in the loop below, so vertices already placed in a tree are skipped and
	// each tree is one component.
	FindVerticesInTheSameDFSTreeVisitor visitor = new FindVerticesInTheSameDFSTreeVisitor();
	for (int n=verticesInOrderOfIncreasingFinishingTime.size()-1; n>-1; n--) {
	    Vertex v = (Vertex) verticesInOrderOfIncreasingFinishingTime.get(n);
	    if (dfs.getState(v).equals(GraphTraversal.UNDISCOVERED)) {
		visitor.initialize(v);
		dfs.traverse(v, visitor, false);
	    }
	}

	//4. Output the vertices of each tree in the depth-first forest formed in line 3 as a separate
	//   strongly connected component.
	Vector[] components = visitor.getVerticesInTheSameDFSTree();

	//restore G by transposing G^T.
	this.transpose();

	// One Vector per component, in root order; an empty graph gives an empty array. This graph is
	// reversed in place during the call, so others using it meanwhile see reversed edges.
	return components;
    }


    /**
     * <p>
     * Returns a Hashtable where each key is a Vertex and the value is a sorted set
     * of the Vertices in the same strongly connected component as the key vertex.
     * </p>
     */
    public Hashtable stronglyConnectedComponents(Comparator vertexObjectComparator) {
	Vector[] vectors  = stronglyConnectedComponents();

	Hashtable equivClasses = new Hashtable();
	for (int n=0; n<vectors.length; n++) {
	    TreeSet d = null;
	    // Without a comparator user objects must be mutually Comparable.
	    if (vertexObjectComparator != null)
		d = new TreeSet(new WrapperComparatorForVertices(vertexObjectComparator));
	    else
		d =  new TreeSet(new WrapperComparatorForVertices(new DefaultComparator()));
	    // Vertices whose user objects compare equal collapse into one element. Every vertex of a
	    // component maps to this same set instance.
	    d.addAll(vectors[n]);
	    Vector v    = vectors[n];
	    int len = v.size();
	    for (int a=0; a<len; a++)
		equivClasses.put(v.get(a), d);
	}
	return equivClasses;
    }


    public String toString() {
	StringBuffer sb = new StringBuffer();
	Iterator     i  = vertices.iterator();

	while (i.hasNext())
	    sb.append(i.next()+"\n");

	return sb.toString();
    }


    /** Transposes this Graph in place, reversing the direction of every edge. */
    public void transpose() {
	try {
	    if (vertices.isEmpty())
		return;

	    VertexImpl first = (VertexImpl) vertices.iterator().next();
	    // One shared sentinel is appended to every vertex; its target is never followed. Each
	    // vertex's scan stops at it, so only original edges are reversed: for a to b, the edge
	    // moves to b pointing at a and lands after b's sentinel, so b's scan never reverses it
	    // again.
	    EdgeEndImpl  dummyedge = new EdgeEndImpl(first);

	    Iterator           i = vertices.iterator();
	    while (i.hasNext())
		((VertexImpl) i.next()).add(dummyedge);

	    for (VertexImpl v : (Iterable<VertexImpl>) vertices) {
		EdgeEnd[]  edgends = v.getEdgeEnds();
		if (edgends == null)
		    continue; //go to the next Vertex;

		for ( int n=0; n<edgends.length; n++) {
		    EdgeEndImpl e = (EdgeEndImpl) edgends[n];
		    if (e == dummyedge)
			break;
		    v.remove(e);
		    VertexImpl neighbor = (VertexImpl) e.getVertex();
		    // The same object moves, keeping weight and user object; setVertex succeeds because v
		    // is in this graph.
		    e.setVertex(v);
		    neighbor.add(e);
		}
		// v is not scanned again, so its sentinel is no longer needed.
		v.remove(dummyedge);
	    }
	} catch (ComponentsInDifferentGraphsException e) {
	} //this will never happen: all vertices belong to this Graph.
    }



    private class DefaultComparator implements Comparator {
	public int compare(Object o1, Object o2) {
	    // User objects must be non-null and mutually Comparable, else ClassCastException or
	    // NullPointerException.
	    return ((Comparable) o1).compareTo(o2);
	}
    }



    private static class LinkedListWithoutDuplicatedElements
	extends LinkedList
	implements MyCollection {

	final public static String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Inc. 2000, 2001, 2002 "
	       +"   All Rights Reserved. US Government Users Restricted Rights - "
	       +"Use, duplication or disclosure restricted by GSA ADP Schedule "
	       +"Contract with Examplesoft Inc.";

	private final GraphImpl graph;
    
 

	private LinkedListWithoutDuplicatedElements(GraphImpl graph) {
	    this.graph = graph;
	}


	public boolean isOrdered() {
	    return false;
	}
 

	public Comparator getComparator() {
	    return null;
	}
	


	/**
	 * This list only allows a single occurrence of an element.
	 */
	public boolean add(Object o) {
	    // contains is a linear scan, so adding n vertices costs on the order of n squared
	    // comparisons.
	    if (this.contains(o))
		return false;

	    return super.add(o);
	}
    

	public boolean addAll(Collection c) {
	    if (c.isEmpty())
		return false;

	    // After the first rejected element no further ones are added; true only if every element
	    // was added, false for an empty collection.
	    boolean b = true;
	    Iterator i = c.iterator();
	    while (i.hasNext()) {
		Object o = i.next();
		if (b)
		    b = add(o);
	    }
	    return b;
	}
    }



    private static class MyTreeSet
	extends TreeSet
	implements MyCollection {

	final public static String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Inc. 2000, 2001, 2002 "
	       +"   All Rights Reserved. US Government Users Restricted Rights - "
	       +"Use, duplication or disclosure restricted by GSA ADP Schedule "
	       +"Contract with Examplesoft Inc.";

	private final GraphImpl graph;
	    

	public MyTreeSet(GraphImpl graph, Comparator comp) {
	    super(new WrapperComparatorForVertices(comp));
	    this.graph = graph;
	}
    

	public Comparator getComparator() {
	    // Returns the user-object comparator, not the vertex wrapper, so callers compare raw user
	    // objects.
	    return ((WrapperComparatorForVertices) comparator()).getComparator();
	}


	public boolean isOrdered() {
	    return true;
	}
    }



   private static class WrapperComparatorForVertices implements Comparator {

       private Comparator comparator;
       

       public WrapperComparatorForVertices(Comparator comp) {
	   this.comparator = comp;
       }
       

       public int compare(Object v1, Object v2) {
	   // Both arguments must be Vertex instances; order is that of their user objects.
	   return comparator.compare(((Vertex) v1).getObject(),
				     ((Vertex) v2).getObject());
       }


       public Comparator getComparator() {
	   return comparator;
       }
   }



   /**
    * isOrdered true means iteration follows getComparator on user objects; the unordered list
    * returns false and a null comparator.
    */
   private static interface MyCollection extends Collection {

       public boolean isOrdered();

       public Comparator getComparator();
   }



    private class FindVerticesInTheSameDFSTreeVisitor
	extends DefaultGraphVisitor {
    
	final public static String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Inc. 2000, 2001, 2002 "
	       +"   All Rights Reserved. US Government Users Restricted Rights - "
	       +"Use, duplication or disclosure restricted by GSA ADP Schedule "
	       +"Contract with Examplesoft Inc.";


	private Vector trees    = new Vector();
	private Vector vertices;


	public FindVerticesInTheSameDFSTreeVisitor() {
	}


	public Vector[] getVerticesInTheSameDFSTree() {
	    Vector treearray[] = new Vector[trees.size()];
	    trees.copyInto(treearray);
	    return treearray;
	}


	/**
	 * initialize must run first, since it creates the vector this appends to.
	 */
	public void discovered(Vertex v) {
	    vertices.add(v);
	}


	public void initialize(Vertex v) {
	    vertices = new Vector();
	    trees.add(vertices);
	}
    }



    private class SortVerticesByIncreasingFinishingTimeVisitor
	extends DefaultGraphVisitor {

	final public static String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Inc. 2000, 2001, 2002 "
	       +"   All Rights Reserved. US Government Users Restricted Rights - "
	       +"Use, duplication or disclosure restricted by GSA ADP Schedule "
	       +"Contract with Examplesoft Inc.";

	private Vector vertices;


	public SortVerticesByIncreasingFinishingTimeVisitor(Graph g) {
	    Vertex[] v = g.getVertices();
	    if (v == null)
		vertices = new Vector();
	    else
		vertices = new Vector(v.length);
	}
    

	public void finished(Vertex v) {
	    // Appended at finish, so the last element finished last; the component pass walks it from
	    // the end.
	    vertices.add(v);
	}


	public Vector getVerticesInOrderOfIncreasingFinishingTime() {
	    return vertices;
	}
    }
}
