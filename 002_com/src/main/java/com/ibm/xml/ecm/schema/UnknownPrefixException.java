/*
 * Reports a qualified name whose prefix has no namespace declaration, built either from a
 * Reference or from a bare prefix and local name. getMessage composes the text once and caches it
 * in message, and setMessage can replace it at any time. When the reference's schema holds a
 * matching top component, the text suggests a missing default xmlns for the target namespace;
 * otherwise it suggests declaring the prefix on the schema root.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.xml.ecm.schema.impl.ReferenceImpl;

/**
 * UnknownPrefixException should be thrown when we encounter a prefix in string
 * that does not belong to table of namespace prefixes.
 *
 * The unknown prefix can be obtained by calling getUnknownPrefix().
 *
 */
public class UnknownPrefixException extends TopComponentNotFoundException {
    
    public static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    /**
     * message caches the text built by getMessage or given to setMessage; NCName is filled only by
     * the prefix-and-name constructor and takes precedence in getNCName.
     */
    private String prefix, message = null, NCName;
    
    public UnknownPrefixException(Reference ref, String prefix) {
        super(ref, null);
        this.prefix = prefix;
    }
    
    public UnknownPrefixException(String prefix, String ncName) {
        super(null, null);
        this.prefix = prefix;
        this.NCName = ncName;
    }
    
    public String getMessage() {
        if (message != null) {
            return message;
        }
        StringBuffer s = new java.lang.StringBuffer();
        String name = new NameWithPrefix(prefix, getNCName()).toString();
        try {
            // A reference that is not a ReferenceImpl throws here and, like any other failure in
            // this block, is caught below, so the generic message is built instead.
            ReferenceImpl ref = (ReferenceImpl)getReference();
            // The detailed text is chosen only when the schema returns a component for kind 3
            // under the full prefixed name.
            if ((ref != null) &&
                    (ref.getSchema() != null) &&
                    (ref.getSchema().getTopComponent(3, name) != null)) {
                String targetNS = (ref.getSchema().getTargetNamespace() == null) ? null : ref.getSchema().getTargetNamespace().toString();
                
                ref.getSchema().getTopComponent(ref.getTopComponentType(), name);
                
                String trimmedPrefix = (prefix == null) ? null : prefix.trim();
                String prefixStr = ((prefix == null) || (trimmedPrefix.equals(""))) ?
                        "the empty string" :
                        "\"" + trimmedPrefix + "\"";
                targetNS = '"' + targetNS + '"';
                s.append("The reference \"");
                s.append(name);
                s.append("\" uses ");
                s.append(prefixStr);
                s.append(" as its prefix.");
                s.append("  But there is no namespace declaration which associates ");
                s.append(prefixStr);
                s.append(" with a namespace. The reference is to ");
                s.append('"');
                s.append(name);
                s.append('"');
                s.append(", and ");
                s.append('"');
                s.append(name);
                s.append('"');
                s.append(" is declared as ");
                s.append("part of the targetNamespace ");
                s.append(targetNS);
                s.append(" in this file.  You may have ");
                s.append("omitted the attribute xmlns=");
                s.append(targetNS);
                s.append(".");
                
                message = s.toString();
                return message;
            }
        } catch (Exception e) {
        }
        
        s.append("The reference ");
        s.append(name);
        s.append(" uses ");
        // A null, empty or whitespace-only prefix gets the default-namespace hint; for example,
        // prefix "p" yields a hint to add xmlns:p to the schema element.
        if (prefix == null || prefix.trim().equals("")) {
            s.append("the empty string as its prefix. But there is no namespace declaration which associates the empty string with a namespace. To fix the problem, you may add the attribute \"xmlns\" in the root element (<schema>)");
        } else {
            s.append("\"");
            s.append(prefix);
            s.append("\" as its prefix. But there is no namespace declaration which associates \"");
            s.append(prefix);
            s.append("\" with a namespace. To fix the problem, you may add the attribute \"xmlns:");
            s.append(prefix);
            s.append("\" in the root element (<schema>)");
        }
        message = s.toString();
        return message;
    }
    
    /**
     * Prefers the name given to the constructor, then the reference's own local name, and returns
     * null when neither exists.
     */
    public String getNCName() {
        if (NCName != null) {
            return NCName;
        }
        if (getReference() != null) {
            return getReference().getNCName();
        }
        return null;
    }
    
    public String getUnknownPrefix() {
        return prefix;
    }
    
    /**
     * Overrides any cached text and any later build, because getMessage returns a non-null message
     * first.
     */
    public void setMessage(String msg) {
        message = msg;
    }
}
