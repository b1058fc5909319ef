/*
 * Static helpers that schema sub-handlers call to turn attribute strings into schema objects and
 * report problems through the handler's error handler. Type names become reference objects from
 * the Factory, category strings become integer constants, a wildcard namespace attribute is split,
 * checked and stored as URI objects, single-child groups are flattened, facets are merged or
 * replaced, and occurrence bounds are set. Several methods share the CheckerManagerImpl singleton:
 * they set its max cost to -1, disable interactive mode or disable a check type around a mutation,
 * restore it, and then run a checker explicitly through the parser's runChecker. Every reference
 * name passes through preProcessReference before a reference object is created.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.MultiplyDefinedException;
import com.ibm.sketch.parser.MultiplyDefinedFacetException;
import com.ibm.sketch.parser.MutuallyExclusiveValueForAnAttrException;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SchemaForParser;
import com.ibm.sketch.parser.SketchErrorHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.sketch.parser.SyntaxErrorException;
import com.ibm.sketch.util.DuplicationFinder;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.ContentTypeCategory;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.DerivationCategory;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FacetCategory;
import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.KeyRef;
import com.ibm.xml.ecm.schema.MalformedURIExceptionForSQC;
import com.ibm.xml.ecm.schema.MultipleInheritanceForbiddenException;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ProcessContentsCategory;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.SimpleTypeDerivedFromComplexTypeException;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.WildcardCategory;
import com.ibm.xml.ecm.schema.gen.URIGen;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.DatatypeDefImpl;
import com.ibm.xml.ecm.schema.impl.DatatypeSpecImpl;
import com.ibm.xml.ecm.schema.impl.DoubleLiteral;
import com.ibm.xml.ecm.schema.impl.FloatLiteral;
import com.ibm.xml.ecm.schema.impl.KeyRefResolver_Checker;
import com.ibm.xml.ecm.schema.impl.ParticleValidOccurs_Checker;
import com.ibm.xml.ecm.schema.impl.ReferenceResolver_Checker;
import com.ibm.xml.ecm.schema.impl.URIImpl;

import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Utility class for sub-handlers
 */
class Util {

    //
    // Class Constants
    //
    public static final String copyright =
"Licensed Materials - Property of Example Vendor "
+"(C) Copyright Example Vendor Corp. 2000, 2001, 2002 "
+"   All Rights Reserved. US Government Users "
+"Restricted Rights - Use, duplication or disclosure "
+"restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    //
    // Methods
    //

    /** Add Usedtype to specified DatatypeSpec
     */
    public static void addUsedtype( DatatypeSpec spec, String name,
                                    SchemaForParser parser, Factory factory) {

        // preProcessReference currently returns its input unchanged, so the datatype reference is
        // built from the raw attribute value.
        name = preProcessReference(parser, name);
        DatatypeRef d = factory.createDatatypeRef( name);
        try {
            // When the spec refuses another used type with MultipleInheritanceForbiddenException,
            // the method returns silently: nothing is resolved and nothing is reported.
            spec.addUsedtype( d);
        } catch ( MultipleInheritanceForbiddenException e) {
            // Do nothing.
            return;
        }

        
        // Resolution failures from this block are reported to the handlers below, not thrown to
        // the caller.
        try {
            // Resolved here only if maxCost is greater than 2.
            CheckerManagerImpl checkerManager
                = CheckerManagerImpl.getInstance();
            int maxCost = checkerManager.getMaxCost();
            // When the max cost is 2 or less, the reference is left unresolved here and no error
            // is raised at this point.
            if ( maxCost > 2) {
                // A ReferenceResolutionException from this call sends control to the catch block,
                // which retries the name as a complex type.
                d.resolve( false);
            }
        } catch ( ReferenceResolutionException e) {
            // The datatype name failed to resolve, so it is tried as a complex type to give a more
            // precise error.
            try {
                // The name has already been processed once; because preProcessReference is the
                // identity, this yields the same name.
                name = preProcessReference(parser, name);
                ComplexTypeRef c = factory.createComplexTypeRef( name);
                // The complex type reference is attached to spec before it is resolved.
                c.setParent( spec);
                c.resolve( false);
                // This line runs only if the name did resolve to a complex type, so the error says
                // that a simple type is derived from a complex type.
                SimpleTypeDerivedFromComplexTypeException e2
                    = new SimpleTypeDerivedFromComplexTypeException( spec, c);
                // This error is reported on spec through its invalid-state handler, not on the
                // datatype reference.
                spec.getInvalidStateHandler()
                    .action( spec, new SchemaException [] {e2});
            } catch ( ReferenceResolutionException e2) {
                // When neither lookup resolves, the second failure is only printed in debug
                // builds.
                if ( Debug.DEBUG) {
                    e2.printStackTrace( System.err);
                }
                // The original datatype resolution failure e is the one reported, on the datatype
                // reference d.
                d.getInvalidStateHandler()
                    .action( d, new SchemaException [] {e});
            }
        }
        return; 
    }

    /** Check reference.
     * Check if keyref refers to a key.
     */
    public static void checkReference ( KeyRef keyref) {
        // Runs a KeyRefResolver_Checker on the keyref through the parser's shared runChecker,
        // which checks whether the keyref refers to a key.
        com.ibm.sketch.parser.Util.runChecker( keyref,
                            new KeyRefResolver_Checker( keyref));

    }

    /** Check reference.
     * Check if type reference is resolved.
     */
    public static void checkReference ( Reference reference) {
        // Same pattern as the keyref overload, but runs a ReferenceResolver_Checker to test
        // whether the reference resolves.
        com.ibm.sketch.parser.Util.runChecker( reference,
                            new ReferenceResolver_Checker( reference));
    }

    /** Get contentType category.
     * Convert string form to integer form.
     */
    public static int getContentTypeCategory ( String contentTypeInString) {
        // Matching is exact and case-sensitive. For example, "mixed" gives MIXED, while "Mixed" or
        // any other unknown word falls through to -1. A null argument throws NullPointerException
        // because equals is called on it.
        int category;
        if ( contentTypeInString.equals( "empty")) {
            category = ContentTypeCategory.EMPTY;
        } else if ( contentTypeInString.equals( "elementOnly")) {
            category = ContentTypeCategory.ELEMENTONLY;
        } else if ( contentTypeInString.equals( "mixed")) {
            category = ContentTypeCategory.MIXED;
        } else if ( contentTypeInString.equals( "textOnly")) {
            category = ContentTypeCategory.TEXTONLY;
        } else
             // Unknown content type.
             category = -1;
        // Callers must treat -1 as an unrecognised value, because it is not one of the named
        // categories.
        return category;
    }

    /** Get derivation type.
     * Convert string form to integer form.
     */
    public static int getDerivationType ( String derivationTypeInString) {
        // Only the three exact strings are recognised; for example, "union" or "Restriction" both
        // give -1.
        int category;
        if ( derivationTypeInString.equals( "restriction")) {
            category = DerivationCategory.RESTRICTION;
        } else if ( derivationTypeInString.equals( "extension")) {
            category = DerivationCategory.EXTENSION;
        } else if ( derivationTypeInString.equals( "list")) {
            category = DerivationCategory.LIST;
        } else
             // Illegal derivation type (attribute value).
             category = -1;
        // A return of -1 marks an illegal value of the derivation attribute.
        return category;
    }

    /** Get processContents category.
     * Convert string form to integer form.
     */
    public static int getProcessContentsCategory
                                   ( String processContentsInString) {
        // An exact match on "lax", "skip" or "strict" selects the constant; any other string gives
        // -1.
        int category;
        if ( processContentsInString.equals( "lax")) {
            category = ProcessContentsCategory.LAX;
        } else if ( processContentsInString.equals( "skip")) {
            category = ProcessContentsCategory.SKIP;
        } else if ( processContentsInString.equals( "strict")) {
            category = ProcessContentsCategory.STRICT;
        } else
            category = -1;
        return category;
    }

    /** Get wildcard category.
     * Convert string form to integer form.
     * Also, convert string rep of URI to URI.
     * If converted URI is invalid, it is an error.
     * Also, if there are duplicated namespaces,
     * it is a warning
     */
    public static int getWildcardCategory ( LocalComponent_ElementHandler h,
                                            String namespacesInString,
                                            String attrName,
                                            Vector namespaces,
                                            Factory f) {
        // The two special values count only when they make up the whole trimmed attribute. For
        // example, " ##any " gives ANY and leaves namespaces untouched, while "##any urn:a" is
        // treated as a list.
        int category;
        if ( namespacesInString.trim().equals( "##any")) {
            // "##any"
            category = WildcardCategory.ANY;
        } else if ( namespacesInString.trim().equals( "##other")) {
            // "##other"
            category = WildcardCategory.OTHER;
        } else {
            // "other"
            category = WildcardCategory.LIST;
            // Splits on the XML whitespace characters without returning the delimiters, so runs of
            // spaces produce no empty tokens.
            StringTokenizer st = new StringTokenizer( namespacesInString,
                                                      " \t\n\r\f",
                                                      false);
            // The array is sized to the token count so that the later sort and duplicate check
            // cover every token, including the special ones.
            String [] tokens = new String[ st.countTokens()];
            int i = 0;
            // Record flags.
            boolean containsAny = false;
            // Record flags.
            boolean containsOthers = false;
            // Record flags.
            boolean containsTargetNamespace =  false;
            // Conflict checks look only at tokens seen earlier. A conflict with a later token is
            // reported when that later token is handled, so each conflicting pair is reported
            // once, from its second member.
            while ( st.hasMoreTokens()) {
                String token = st.nextToken();
                // Store the token
                tokens[i++] = token;
                // "##targetNamespace" is not added to namespaces. It only switches the result to
                // TARGETNAMESPACE; for example, "##targetNamespace urn:a" returns TARGETNAMESPACE
                // with namespaces holding one URI for urn:a. A "##local" token adds a null entry
                // instead.
                if ( token.equals( "##targetNamespace")) {
                    containsTargetNamespace = true;
                    category = WildcardCategory.TARGETNAMESPACE;
                } else if ( token.equals( "##local")) {
                    // "##local"
                    namespaces.add( null);
                } else {
                    // "##any" inside a list leaves the category unchanged. Only the first
                    // applicable conflict is reported, in this priority: an earlier namespace or
                    // ##local entry, then ##targetNamespace, then ##other.
                    if ( token.equals( "##any")) {
                        containsAny = true;
                        SyntaxErrorException e = null;
                        if ( namespaces.size() > 0) {
                            e = new NamespaceNotAllowedInWildcardException( attrName);
                        } else if ( containsTargetNamespace) {
                            e = new MutuallyExclusiveValueForAnAttrException(
                                                  attrName, "namespace",
                                                  new String [] { "##any",
                                                      "##targetNamespace"});
                        } else if ( containsOthers) {
                            e = new MutuallyExclusiveValueForAnAttrException(
                                                  attrName, "namespace",
                                                  new String [] { "##any",
                                                      "##other"});
                        }
                        // Errors are reported only when the handler has an error handler;
                        // otherwise the conflict passes silently and parsing continues.
                        if ( ( e != null) && ( h.getErrHandler() != null)) {
                            h.getErrHandler()
                                .error( new SketchSAXParseException(
                                             null,
                                             h.getLocator(),
                                             e,
                                             h.getPath(),
                                             h.getCurrentNode()));
                        }
                    } else if ( token.equals( "##other")) {
                        // Mirrors the "##any" branch with the roles swapped, so "##any ##other"
                        // and "##other ##any" each produce one mutually-exclusive error.
                        containsOthers = true;
                        SyntaxErrorException e = null;
                        if ( namespaces.size() > 0) {
                            e = new NamespaceNotAllowedInWildcardException( attrName);
                        } else if ( containsTargetNamespace) {
                            e = new MutuallyExclusiveValueForAnAttrException(
                                                  attrName, "namespace",
                                                  new String [] { "##other",
                                                      "##targetNamespace"});
                        } else if ( containsAny) {
                            e = new MutuallyExclusiveValueForAnAttrException(
                                                  attrName, "namespace",
                                                  new String [] { "##other",
                                                      "##any"});
                        }
                        // Reported as an error with the handler's locator, path and current node
                        // so that the message points at the element carrying the attribute.
                        if ( ( e != null) && ( h.getErrHandler() != null)) {
                            h.getErrHandler()
                                .error( new SketchSAXParseException(
                                             null,
                                             h.getLocator(),
                                             e,
                                             h.getPath(),
                                             h.getCurrentNode()));
                        }
                    } else {
                        // "other" (namespace URI)
                        // check validity
                        Exception ex = null;
                        // isValidAbsoluteURI returns null for a valid absolute URI; otherwise it
                        // returns the exception explaining why, which is kept as the cause of the
                        // warning.
                        if ( ( ex = URIImpl.isValidAbsoluteURI( token)) != null) {
                            // Invalid, extended anyURI (URI-reference)
                            if ( URIImpl.isValidURI( token)) {
                                // "(extended) URI-reference"
                                if ( !CheckerManagerImpl.getInstance()
                                        .noWarning( CheckerManagerImpl.NO_WARNING_URI_OMITS_SCHEME)) {
                                    // A relative URI-reference is accepted with a warning, and
                                    // only when NO_WARNING_URI_OMITS_SCHEME is not suppressed. The
                                    // token is still stored below.
                                    SchemaException e = new MalformedURIExceptionForSQC( token, true, ex);
                                    // Marked as WARNING so that consumers of the SchemaException
                                    // see the same severity as the warning() call.
                                    e.setSchemaExceptionType( SchemaException.WARNING);
                                    if ( h != null && h.getErrHandler() != null) {
                                        h.getErrHandler()
                                            .warning( new SketchSAXParseException(
                                                          null,
                                                          h.getLocator(),
                                                          e,
                                                          h.getPath(),
                                                          h.getCurrentNode()));
                                    }
                                }
                                // fall through
                            } else {
                                // Invalid
                                MalformedURIExceptionForSQC e = new MalformedURIExceptionForSQC( token, false);
                                // A token that is not even a URI-reference is an error, yet
                                // control still continues to the storing step, so the token
                                // appears in namespaces.
                                if ( h != null && h.getErrHandler() != null) {
                                    h.getErrHandler()
                                        .error( new SketchSAXParseException(
                                                      null,
                                                      h.getLocator(),
                                                      e,
                                                      h.getPath(),
                                                      h.getCurrentNode()));
                                }
                            }
                        }
                        // A namespace URI cannot be combined with
                        // "##other" or "##any".
                        if ( containsOthers || containsAny) {
                            // An earlier "##any" or "##other" conflicts with an explicit
                            // namespace. For example, "##other urn:a" reports this error when
                            // urn:a is reached.
                            NamespaceNotAllowedInWildcardException e
                                = new NamespaceNotAllowedInWildcardException( attrName);
                            if ( ( h != null) && ( h.getErrHandler() != null)) {
                                h.getErrHandler()
                                    .error( new SketchSAXParseException(
                                                 null,
                                                 h.getLocator(),
                                                 e,
                                                 h.getPath(),
                                                 h.getCurrentNode()));
                            }
                        }
                        // Store the namespace
                        URIGen ns = (URIGen)f.createURI();
                        // Each explicit namespace is stored as a factory-made URI holding the
                        // token text exactly as written.
                        ns.setValue( token);
                        namespaces.add( ns);
                    } // "other" (namespace URI)
                }
            }

            // Check if one of tokens in namespace attr
            // is duplicated with another at a warning level.
            Arrays.sort( tokens);
            // Sorting puts equal tokens next to each other, which the ordered-array duplicate
            // finder needs. For example, "urn:b urn:a urn:b" sorts to [urn:a, urn:b, urn:b] and
            // gives one warning for urn:b.
            Object [][] duplications
                = DuplicationFinder.getDuplicationsInAnOrderedArray( tokens);
            // A null result means no token occurs twice. Each entry's first element is the
            // duplicated string and produces one warning, at warning level only.
            if ( duplications != null) {
                for ( int k = 0; k < duplications.length; k++) {
                    MultiplyDefinedException e
                        = new MultiplyDefinedException( ( String)duplications[ k][ 0]);
                    // WARNING
                    if ( h.getErrHandler() != null) {
                        h.getErrHandler()
                            .warning( new SketchSAXParseException( null,
                                                                   h.getLocator(),
                                                                   e,
                                                                   h.getPath(),
                                                                   h.getCurrentNode()));
                    }
                }
            }

            // Special treatment if ( category == 4)
            if ( category == WildcardCategory.TARGETNAMESPACE) {
                // schema's targetNamespace
                Object tns = null;
                // Whether the target namespace is also listed explicitly.
                boolean matched = false;
                // Without a schema the target namespace is unknown, so TARGETNAMESPACE is returned
                // without the overlap check.
                Schema schema = h.getSchema();
                if ( schema == null) {
                    return category;
                }

                // The target namespace is compared with the stored entries through contains, which
                // uses equals. A null target namespace therefore matches the null entry added by
                // "##local"; for example, "##targetNamespace ##local" in a schema with no target
                // namespace gives a warning with a null name.
                tns = schema.getTargetNamespace();

                // "##targetNamespace"
                matched = namespaces.contains( tns);
                // If the target namespace is also listed explicitly,
                // it is a warning.
                if ( matched) {
                    // The namespace is passed to the exception as a string, or as null when the
                    // schema has no target namespace.
                    String ns = ( tns == null) ?
                                           null : tns.toString();
                    DuplicateNamesInWildcardConsideringTNSException e
                        = new DuplicateNamesInWildcardConsideringTNSException( ns);
                    // The overlap is reported as a warning, and category stays TARGETNAMESPACE.
                    h.getErrHandler()
                            .warning( new SketchSAXParseException( null,
                                                                   h.getLocator(),
                                                                   e,
                                                                   h.getPath(),
                                                                   h.getCurrentNode()));
                }
                // Fall through
            }
        } // namespace attr
        // Reached for list values; ANY and OTHER return here as well, with namespaces untouched.
        return category;
    }

    /**
     * Minimalize the group.
     * If the specified group has only one child and the child
     * is a group, remove the child and return it.
     * But, the minOccurs and the maxOccurs of specified group must
     * be equal to 1.
     */
    static Group minimalize( Group group) {
        // Flattening is allowed only when both bounds are exactly the string "1"; for example,
        // minOccurs "0" or maxOccurs "unbounded" leave the group as it is.
        String minOccurs = group.getMinOccurs();
        String maxOccurs = group.getMaxOccurs();
        if ( !( minOccurs.equals( "1")
                 && maxOccurs.equals( "1"))) {
            return group;
        }

        Particle particle = null;
        // The group is returned unchanged unless it has exactly one particle and that particle is
        // a group.
        Particle[] children = group.listParticle();
        // Get the first and the only child ( assuming there is a child).
        if (  ( children == null)
            || ( children.length != 1)
            || ( !( children[0].isGroup()))) {
            return group;
        }
        particle = children[0];

        // Minimalize particle and group.
        group.removeParticle( particle);
        // For example, a sequence with bounds 1..1 whose only child is a choice gives back that
        // choice. The child has already been detached, so the outer group is left with no
        // particles and the caller uses the result in its place.
        return particle.asGroup();
    }

    /**
     * Minimalize the group.
     * If the specified group has only one child and the child
     * is a group, remove the child and return it as a particle.
     * But, the minOccurs and the maxOccurs of specified group must
     * be equal to 1.
     */
    static Particle minimalizeAtTheExtreme( Group group) {
        // Same bounds test as minimalize: both strings must be exactly "1".
        String minOccurs = group.getMinOccurs();
        String maxOccurs = group.getMaxOccurs();
        if ( !( minOccurs.equals( "1")
                 && maxOccurs.equals( "1"))) {
            return group;
        }

        Particle particle = null;
        // The same single-group-child condition as minimalize decides whether any change is made.
        Particle[] children = group.listParticle();
        // Get the first and the only child ( assuming there is a child).
        if (  ( children == null)
            || ( children.length != 1)
            || ( !( children[0].isGroup()))) {
            return group;
        }
        particle = children[0];

        // Minimalize particle and group.
        group.removeParticle( particle);
        // Unlike minimalize, the detached child is returned as a Particle rather than converted
        // with asGroup.
        return particle;
    }

    /**
     * Returns the reference name to be stored in the schema.
     * Currently the given reference is returned unchanged.
     * @param reference Currently scoped reference.
     * @return Reference name to be stored in the schema.
     */
    public static String preProcessReference( SchemaForParser schema,
                                              String reference) {
        // Every method in this class that builds a reference calls this first, so a change here
        // affects all of them.
        return reference;
    }

    /** Set basetype attr of type.
     */
    public static void setBasetype( ComplexType type, String attrName, SchemaForParser parser,
                                    Factory factory) {
        // The name is processed before the TypeRef is created, following the same rule as the
        // other reference setters.
        attrName = preProcessReference(parser, attrName);
        TypeRef ref = factory.createTypeRef( attrName);
        CheckerManagerImpl cm
            = CheckerManagerImpl.getInstance();
        int maxCost = cm.getMaxCost();
        // The max cost is set to -1 only while setBasetype runs. That value is below the threshold
        // of 2 that addUsedtype tests for resolution.
        cm.setMaxCost( -1);
        try {
            type.setBasetype( ref);
        } finally {
            // Restoring in finally keeps the singleton's max cost correct even if setBasetype
            // throws.
            cm.setMaxCost( maxCost);
        }
        // The reference is checked only after the cost has been restored, so this check runs under
        // the caller's normal setting.
        Util.checkReference( ref);
        return;
    }

    /** Set explictTypeRef attr of ElementDecl.
     * @param elementDecl ElementDecl being explicitly typed
     * @param attrName Name of typeName
     */
    public static TypeRef setExplicitTypeRef( ElementDecl elementDecl, Factory factory,
                                              SchemaForParser parser, String attrName) {
        attrName = preProcessReference(parser, attrName);
        // The TypeRef is created from the processed name before interactive mode is changed.
        TypeRef ref = factory.createTypeRef( attrName);
        // Interactive mode is disabled while the explicit type is set.
CheckerManagerImpl.getInstance().enableInteractiveMode( false);
        // Interactive mode is switched off while the explicit type is attached.
        elementDecl.setExplicitType( ref);
CheckerManagerImpl.getInstance().enableInteractiveMode( true);
        // Interactive mode is switched back on before the resolver checker runs on the new
        // reference, and the reference is then returned to the caller.
        Util.checkReference( ref);
        return ref;
    }

    /**
     * @param type Type whose facet is set.
     * @param facet Facet to be set.
     * @param handler Component handler at the start of the component for error
     *                reporting.
     */
    public static void setFacet( Type type,
                                 Facet facet,
                                 SchemaComponent_ElementHandler handler) {
        // A facet without values is ignored entirely: no merge, no error and no change to the
        // type.
        Object [] values = facet.getValuesAsString();
        if ( ( values == null) ||
             ( values.length == 0)) {
            return;
        }

        Facet definedHere = null;
        // This error handler is used by the default branch; the enumeration branch fetches it
        // again before issuing a warning.
        SketchErrorHandler errHandler = handler.getSketchErrorHandler();
        // Check if the facet is already defined in the local definition of the
        // type, if it is:
        //  - facet types 5 and 6: union with the old values.
        //  - other: error and the old value will be discarded.
        switch ( facet.getFacetType()) {
            // Unknown facet kinds are dropped without any report.
            case FacetCategory.UNKNOWN:
                break;            
            case FacetCategory.PATTERN:
                // fallthrough
            case FacetCategory.ENUMERATION:
            {
                // Pattern and enumeration facets accumulate: an existing facet of the same kind on
                // this type is merged with the new one rather than rejected.
                definedHere = type.getFacetDefinedHere( facet.getFacetType());
                Object [] oldValues = null;
                // Patterns are merged as their raw strings, with no datatype conversion.
                if ( facet.getFacetType() == FacetCategory.PATTERN) {
                    if ( definedHere != null) {
                        oldValues = definedHere.getValuesAsString();
                    }
                    values = facet.getValuesAsString();
                } else {
                    // Enumeration values are converted through the type's datatype spec, so the
                    // merged result holds typed values rather than raw strings.
                    try {
                        // Convert the old and new values using the simple type,
                        // or the simple content type of a complex type.
                        SimpleType st = null;
                        if ( type.isSimpleType()) {
                            st = (SimpleType)type;
                        } else {
                            // For a complex type, values are converted with the simple type of its
                            // effective content.
                            ComplexType ct = (ComplexType)type;
                            CheckerManagerImpl cm
                                = CheckerManagerImpl.getInstance();
                            int maxCost = cm.getMaxCost();
                            // The effective content type is computed with max cost set to -1, and
                            // the cost is restored in finally.
                            cm.setMaxCost( -1);
                            ContentType contentType;
                            try {
                                contentType = ct.getEffectiveContentType();
                            } finally {
                                cm.setMaxCost( maxCost);
                            }
                            // For element-only or mixed content, st stays null and the values are
                            // left unconverted; the fallbacks below then use the raw strings.
                            if ( ( contentType != null) && ( contentType.isSimpleType())) {
                                st = contentType.asSimpleType();
                            }
                        }
                        if ( st != null) {
	                        DatatypeSpecImpl ds = null;
	                        // A DatatypeSpecImpl is taken either from a DatatypeDefImpl or from st
	                        // itself; any other implementation leaves ds null and the strings
	                        // unconverted.
	                        if ( st instanceof DatatypeDefImpl) {
	                            ds = (DatatypeSpecImpl)((DatatypeDefImpl)st).getDatatypeSpec();
	                        } else if ( st instanceof DatatypeSpecImpl) {
	                            ds = (DatatypeSpecImpl)st;
	                        }

	                        if ( ds != null) {
			                    String [] prevValues = null;
			                    if ( definedHere != null) {
			                        prevValues = definedHere.getValuesAsString();
			                    }
		                        if ( prevValues != null) {
		                            oldValues = new Object [ prevValues.length];
		                            for ( int i = 0; i <  prevValues.length; i++) {
		                                // Existing values are converted with the same spec as the
		                                // new ones, so the merged list has one consistent form.
		                                oldValues[ i] = ds.convert( prevValues[ i]);
		                            }
		                        }
		                        String [] newValues = facet.getValuesAsString();
		                        if ( newValues != null) {
		                            values = new Object [newValues.length];
		                            // Convert
		                            for ( int i = 0; i < newValues.length; i++) {
		                                // A SchemaException thrown here abandons conversion of
		                                // both lists, and the catch block falls back to raw
		                                // strings.
		                                values[ i] = ds.convert( newValues[ i]);
                                        // A double or float literal may carry
                                        // a warning.
								        Exception warning = null;
								        // Only double and float literals carry a conversion
								        // warning; other converted values are not checked.
								        if ( values[ i] instanceof DoubleLiteral) {
								            warning = ((DoubleLiteral)values[ i]).getWarning();
								        } else if ( values[ i] instanceof FloatLiteral) {
								            warning = ((FloatLiteral)values[ i]).getWarning();
								        }
	                                    if ( warning != null) {
			                                // The error handler is fetched again here just before
			                                // the warning is issued.
			                                errHandler =
			                                      handler.getSketchErrorHandler();
			                                if (errHandler != null) {
							                    SketchSAXParseException w
							                        = new SketchSAXParseException(
							                                  null,
							                                  handler.getLocator(),
							                                  warning,
							                                  null,
							                                  null);
							                    // The warning carries only the locator, with no path
							                    // or node, and does not stop the conversion loop.
							                    errHandler.warning( w);
			                                }
								        }
		                            } // values[ i]
		                        } // newValues != null
	                        } // ds != null
	                    } // st != null
                    } catch ( SchemaException e) {
                        // After a failed conversion, both lists are reset so that the fallbacks
                        // below reload them as raw strings.
                        oldValues = null;
                        values = null;
                    }
                    // This also covers a type without simple content, where no conversion happened
                    // and oldValues was never set.
                    if ( oldValues == null) {
                        if ( definedHere != null) {
                            oldValues = definedHere.getValuesAsString();
                        }
                    }
                    if ( values == null) {
                        values = facet.getValuesAsString();
                    }

                }
                // The merge happens only when earlier values exist. For example, old [a, b] and
                // new [c] become [a, b, c]; duplicates are kept.
                if ( ( oldValues != null) &&
                     ( oldValues.length != 0)) {
                    Object [] newValues = new Object [values.length + oldValues.length];
                    int k;
                    for ( k = 0; k < oldValues.length; k++) {
                        newValues[ k] = oldValues[ k];
                    }
                    for ( int l = 0; l < values.length; l++) {
                        newValues[ k + l] = values[ l];
                    }
                    // The earlier facet is removed so that the merged facet replaces it instead of
                    // sitting beside it.
                    if ( definedHere != null) {
                        type.removeFacet(definedHere);
                    }
                    // Set the value to Type.
                    type.setFacet( facet.getFacetType(),
                                                   facet.getValuesAsString());
                    CheckerManagerImpl cm
                        = CheckerManagerImpl.getInstance();
                    // The facet was first set with the raw new values and is now overwritten with
                    // the merged list while max cost is -1.
                    int maxCost = cm.getMaxCost();
                    cm.setMaxCost( -1);
                    // Store the merged values to Type.
                    try {
                    	String [] svs = null;
                    	if ( newValues != null) {
	                    	svs = new String[newValues.length];
	                    	for (int i = 0; i < newValues.length; i++) {
	                    		// Converted values are stored as their toString forms, so typed
	                    		// literals are written back as strings.
	                    		svs[i] = newValues[i].toString();
	                    	}
                    	}
                        type.setFacet( facet.getFacetType(), svs);
                    } finally {
                        // Restoring in finally keeps the singleton's cost intact if setFacet
                        // throws.
                        cm.setMaxCost( maxCost);
                    }
                    break;
                }
                // No old values: just set the new ones.
                type.setFacet( facet.getFacetType(),
                               facet.getValuesAsString());
                // Reached only when there were no earlier values; the new values were stored as
                // given.
                break;
            }
            // All other facet kinds allow a single local definition. A second one is reported as a
            // MultiplyDefinedFacetException error, and the new facet then replaces the old one.
            default:
                // Other facet types
                definedHere = type.getFacetDefinedHere( facet.getFacetType());
                if ( definedHere != null) {
                    MultiplyDefinedFacetException e
                        = new MultiplyDefinedFacetException(
                                    facet.getFacetTypeAsString());
                    if (errHandler != null) {
                        SketchSAXParseException w
                            = new SketchSAXParseException( null,
                                                           handler.getLocator(),
                                                           e,
                                                           null,
                                                           null);
                        errHandler.error( w);
                    }
                    // The earlier definition is replaced.
                    type.removeFacet( definedHere);
                }
                // The new facet is stored after the earlier definition, if any, has been removed.
                type.setFacet( facet.getFacetType(),
                               facet.getValuesAsString());

                // The fixed flag is applied by fetching back the facet that setFacet just stored
                // on the type.
                if ( facet.isFixed()) {
                    type.getFacetDefinedHere( facet.getFacetType())
                        .setFixed( true);
                }
                break;
        }

        return;
    }

    /** Set the maxOccurs and the minOccurs of the particle.
     */
    public static void setOccurs( SchemaComponent_ElementHandler handler,
                                  Particle particle,
                                  String minOccurs,
                                  String maxOccurs) {
	    // Format errors in either bound are reported through this handler when it is present;
	    // otherwise they are dropped.
	    SketchErrorHandler errHandler = null;
	    errHandler = handler.getSketchErrorHandler();
		
	    CheckerManagerImpl cm = CheckerManagerImpl.getInstance();
	    // The occurs checker is disabled while the two bounds change one at a time. For example,
	    // bounds 5..10 changed to 2..3 pass through 5..3 after maxOccurs is set, and the checker
	    // must not react to that intermediate state.
	    cm.enableCheckType( ParticleValidOccurs_Checker.ID, false);
	    try {
	        // A null bound string or a null particle skips that setter; a malformed value is
	        // reported as an error, and processing continues with minOccurs.
	        if ( ( maxOccurs != null) && ( particle != null)) {
	            particle.setMaxOccurs( maxOccurs);
	        }
	    } catch ( DatatypeFormatException e) {
	        if ( errHandler != null) {
	            SketchSAXParseException w
	                = new SketchSAXParseException( null,
	                                               handler.getLocator(),
	                                               e,
	                                               handler.getPath(),
	                                               handler.getCurrentNode());
	            errHandler.error( w);
	        }
	    }
	    try {
	        // minOccurs is set after maxOccurs, and an error in one bound does not prevent the
	        // other from being set.
	        if ( ( minOccurs != null) && ( particle != null)) {
	            particle.setMinOccurs( minOccurs);
	        }
	    } catch ( DatatypeFormatException e) {
	        if ( errHandler != null) {
	            SketchSAXParseException w
	                = new SketchSAXParseException( null,
	                                               handler.getLocator(),
	                                               e,
	                                               handler.getPath(),
	                                               handler.getCurrentNode());
	            errHandler.error( w);
	        }
	    }
	    // The check type is re-enabled, and the occurs checker then runs once on the final pair of
	    // bounds.
	    cm.enableCheckType( ParticleValidOccurs_Checker.ID, true);
        com.ibm.sketch.parser.Util.runChecker( particle,
                                               new ParticleValidOccurs_Checker( particle));
    }

}
