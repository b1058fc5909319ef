/*
 * Parses an xpath string with the Xerces parser returned by the overridable parse method, then
 * copies the parsed location paths, steps, axes and node tests into mutable objects of its own
 * nested types. The copies hold no reference to the parser's objects, so callers can edit steps
 * freely. toString rebuilds the text from these copies and joins location paths with '|'.
 * hasADescendantStep scans them for descendant-or-self axes.
 */
package com.ibm.sketch.util.xpath;

import org.apache.xerces.util.SymbolTable;
import org.apache.xerces.xni.QName;

/**
 * An xpath of the XML Schema identity-constraint subset, as location paths made of steps. The
 * text is parsed by the Xerces xpath parser (the grammar of the subclass), and the result is
 * copied into these objects, whose fields callers may change.
 */
public class XPath {
    /**
     * Kept as given; toString does not read it, so edits to the steps show only in toString.
     */
    protected String expression;
    protected LocationPath[] locationPaths;

    public XPath(String xpath, SymbolTable symbolTable, NamespacesScope context) throws XPathException {
        this.expression = xpath;
        try {
            // parse is a virtual call made from this constructor, so an override runs before the
            // subclass's own field initializers.
            setLocationPaths(parse(xpath, symbolTable, context));
        } catch (org.apache.xerces.impl.xpath.XPathException e) {
            // Only the Xerces error key is added to the message, and the Xerces exception type
            // does not reach callers.
            throw new XPathException("Invalid xpath \"" + xpath + "\" (" + e.getKey() + ")");
        }
    }

    /** Parses with the general grammar; subclasses use the selector or field grammar. */
    protected org.apache.xerces.impl.xpath.XPath parse(String xpath, SymbolTable symbolTable, NamespacesScope context) throws org.apache.xerces.impl.xpath.XPathException {
        return new org.apache.xerces.impl.xpath.XPath(xpath, symbolTable, context);
    }

    private void setLocationPaths(org.apache.xerces.impl.xpath.XPath parsed) {
        org.apache.xerces.impl.xpath.XPath.LocationPath[] paths = parsed.getLocationPaths();
        locationPaths = new LocationPath[paths.length];
        for (int i = 0; i < paths.length; i++) {
            Step[] steps = new Step[paths[i].steps.length];
            for (int j = 0; j < steps.length; j++) {
                org.apache.xerces.impl.xpath.XPath.Step s = paths[i].steps[j];
                // The QName is copied field by field, so no parser object is shared. The axis and
                // node-test type shorts are carried over unchanged, so the Axis and NodeTest
                // constants must keep the Xerces numbering.
                NodeTest nt = new NodeTest(s.nodeTest.type, s.nodeTest.name == null ? null : new QName(s.nodeTest.name.prefix, s.nodeTest.name.localpart, s.nodeTest.name.rawname, s.nodeTest.name.uri));
                steps[j] = new Step(new Axis(s.axis.type), nt);
            }
            locationPaths[i] = new LocationPath(steps);
        }
    }

    public LocationPath[] getLocationPaths() {
        return locationPaths;
    }

    /** True if a location path holds a descendant-or-self step ("//" or ".//"). */
    public boolean hasADescendantStep() {
        // Stops at the first descendant-or-self step; an xpath with no location paths gives false.
        for (int i = 0; i < locationPaths.length; i++)
            for (int j = 0; j < locationPaths[i].steps.length; j++)
                if (locationPaths[i].steps[j].axis.type == Axis.DESCENDANT)
                    return true;
        return false;
    }

    /**
     * Example: a child step "a" in one path, and child "b", descendant, child "c" in another, give
     * "a|b//c".
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < locationPaths.length; i++) {
            if (i > 0)
                buf.append('|');
            buf.append(locationPaths[i].toString());
        }
        return buf.toString();
    }

    /** A sequence of steps. */
    public static class LocationPath {
        public Step[] steps;

        public LocationPath(Step[] steps) {
            this.steps = steps;
        }

        /** A deep copy of the steps of the other path. */
        public LocationPath(LocationPath path) {
            // Each step is copied with Step's copy constructor, so editing this path's steps never
            // changes the other path.
            steps = new Step[path.steps.length];
            for (int i = 0; i < steps.length; i++)
                steps[i] = new Step(path.steps[i]);
        }

        public String toString() {
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < steps.length; i++) {
                // A descendant step already prints as "//", so no '/' is written next to it.
                // Example: self node(), descendant, child "a" give "." then "//" then "a", which
                // is ".//a".
                if (i > 0 && steps[i - 1].axis.type != Axis.DESCENDANT && steps[i].axis.type != Axis.DESCENDANT)
                    buf.append('/');
                buf.append(steps[i].toString());
            }
            return buf.toString();
        }
    }

    /** An axis and a node test. */
    public static class Step {
        public Axis axis;
        public NodeTest nodeTest;

        public Step(Axis axis, NodeTest nodeTest) {
            this.axis = axis;
            this.nodeTest = nodeTest;
        }

        /** A deep copy: changing the copy's axis or node test leaves the original alone. */
        public Step(Step step) {
            this.axis = new Axis(step.axis.type);
            this.nodeTest = new NodeTest(step.nodeTest.type, step.nodeTest.name == null ? null : new QName(step.nodeTest.name.prefix, step.nodeTest.name.localpart, step.nodeTest.name.rawname, step.nodeTest.name.uri));
        }

        public String toString() {
            switch (axis.type) {
                case Axis.SELF:
                    // A self step testing node() prints as "."; any other node test prints as
                    // "self::" followed by the test.
                    return nodeTest.type == NodeTest.NODE ? "." : "self::" + nodeTest;
                case Axis.ATTRIBUTE:
                    return "@" + nodeTest;
                case Axis.DESCENDANT:
                    return "//";
                default:
                    // Child steps, and any axis value not listed, print only their node test, so
                    // two child steps give "a/b".
                    return nodeTest.toString();
            }
        }
    }

    /** 1 child, 2 attribute, 3 self, 4 descendant-or-self. */
    public static class Axis {
        public static final short CHILD = 1;
        public static final short ATTRIBUTE = 2;
        public static final short SELF = 3;
        public static final short DESCENDANT = 4;
        public short type;

        public Axis(short type) {
            this.type = type;
        }
    }

    /** 1 QName, 2 "*", 3 node(), 4 "prefix:*". */
    public static class NodeTest {
        public static final short QNAME = 1;
        public static final short WILDCARD = 2;
        public static final short NODE = 3;
        public static final short NAMESPACE = 4;
        public short type;
        public QName name;

        public NodeTest(short type, QName name) {
            this.type = type;
            // A null name is replaced by an empty QName, so toString and the Step copy constructor
            // can read name fields without a null check.
            this.name = name == null ? new QName() : name;
        }

        public String toString() {
            switch (type) {
                case QNAME:
                    // With prefix "p" this gives "p:a"; a null or empty prefix gives just "a".
                    return name.prefix != null && name.prefix.length() > 0 ? name.prefix + ":" + name.localpart : name.localpart;
                case NAMESPACE:
                    return name.prefix + ":*";
                case NODE:
                    return "node()";
                default:
                    // WILDCARD and any unknown type value both print as "*".
                    return "*";
            }
        }
    }
}
