/*
 * Builds schema components through the factory, serialises them with toXMLString and with a
 * visitor, and checks that constraint violations reach the invalid-state handler. setUp swaps in a
 * handler that appends every reported exception to reported, and tearDown puts back the handler it
 * found, so tests can count and inspect reports in order. Checker classes are also run directly on
 * groups built by hand, where check returns the verdict and getExceptions the findings.
 */
package com.ibm.xml.ecm.schema.impl;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.sketch.viewandvisitor.SetFormVisitor;
import com.ibm.xml.ecm.schema.AmbiguousContentModelException;
import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.ContentModelWithElements;
import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.InvalidStateHandler;
import com.ibm.xml.ecm.schema.KeyRef;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.MultipleAttrsDerivedFromIDException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.XPathSchemaException;

/** Builds schemas in code, serialises them, and checks their constraints (jobs 1 and 3). */
public class SchemaModelTest {
    /**
     * Set from FactoryImpl.instance() in setUp; every test builds its components through it.
     */
    private Factory f;
    /**
     * The handler in place before setUp, restored in tearDown because the handler is set on the
     * factory instance rather than on one test.
     */
    private InvalidStateHandler previous;
    /**
     * Filled only by the handler installed in setUp; JUnit creates one test object per test
     * method, so each test starts with an empty list.
     */
    private final List<SchemaException> reported = new ArrayList<SchemaException>();

    @Before
    public void setUp() {
        f = FactoryImpl.instance();
        previous = f.getInvalidStateHandler();
        // addError is left empty, so only exceptions passed to action are recorded.
        f.setInvalidStateHandler(new InvalidStateHandler() {
            public void action(SchemaObject component, SchemaException[] errors) {
                for (int i = 0; i < errors.length; i++)
                    reported.add(errors[i]);
            }
            public void addError(com.ibm.sketch.utilities.Error error) {
            }
        });
    }

    @After
    public void tearDown() {
        f.setInvalidStateHandler(previous);
    }

    /**
     * The element is added to the schema before its xsd:string type is set; it is returned so
     * tests can attach identity constraints or read its state.
     */
    private GlobalElementDecl element(Schema s, String name) {
        GlobalElementDecl g = f.createGlobalElementDecl();
        g.setNCName(name);
        s.addTopComponent(g);
        g.setExplicitType(f.createDatatypeRef("xsd:string"));
        return g;
    }

    /**
     * Serialisation must keep the order in which top components were added, order before note, and
     * writes abstract="false" though it was never set; no report may arise.
     */
    @Test
    public void buildASchemaAndSerialiseIt() {
        Schema s = f.createSchema("", "urn:orders", "1.0");
        GlobalElementDecl g = element(s, "order");
        element(s, "note");

        assertSame(s, g.getSchema());
        assertSame(s, g.getParent());
        assertEquals(2, s.listTopComponent().length);
        String xml = s.toXMLString();
        assertTrue(xml, xml.contains("targetNamespace=\"urn:orders\""));
        assertTrue(xml, xml.contains("<xsd:element abstract=\"false\" name=\"order\" type=\"xsd:string\"/>"));
        assertTrue(xml, xml.indexOf("name=\"order\"") < xml.indexOf("name=\"note\""));
        assertTrue(reported.toString(), reported.isEmpty());
    }

    /**
     * Kind 3 selects only the element, not the attribute group G; kind 5 matches neither component
     * and yields null rather than an empty array.
     */
    @Test
    public void topComponentsAreListedByTheRequestedType() {
        Schema s = f.createSchema("", "urn:x", "1.0");
        element(s, "order");
        AttributeGroupDef g = f.createAttributeGroupDef();
        g.setNCName("G");
        s.addTopComponent(g);
        assertEquals("order", s.listTopComponent(3, false)[0].getNCName());
        assertEquals(1, s.listTopComponent(3, false).length);
        assertNull(s.listTopComponent(5, false));
    }

    /**
     * The plain serialiser writes selector and field without a prefix, and the visitor writes them
     * with xsd:. The report is matched by class name as the first entry in reported.
     */
    @Test
    public void aKeyRefIsSerialisedAndItsSelectorMustFindElements() {
        Schema s = f.createSchema("", "urn:orders", "1.0");
        KeyRef k = f.createKeyRef();
        k.setNCName("byItem");
        element(s, "order").addIdentityConstraint(k);
        k.setSelector("item");
        k.addField("@id");
        String xml = s.toXMLString();
        assertTrue(xml, xml.contains("<selector xpath=\"item\"/>"));
        assertTrue(xml, xml.contains("<field xpath=\"@id\"/>"));
        String viaVisitor = ((SchemaObjectImpl) s).toXMLStringWithVisitor();
        assertTrue(viaVisitor, viaVisitor.contains("<xsd:selector xpath=\"item\"/><xsd:field xpath=\"@id\"/></xsd:keyref>"));
        // a string-typed element has no child "item"
        assertEquals("com.ibm.xml.ecm.schema.SelectorEvaluateToEmptyNodeSetException", reported.get(0).getClass().getName());
    }

    /**
     * The visitor must walk from the schema through the element's inline complex type, its content
     * model and group down to the local element, which starts unqualified.
     */
    @Test
    public void setFormVisitorSetsTheFormsInTheInlineTypeOfAGlobalElement() {
        Schema s = f.createSchema("", "urn:forms", "1.0");
        GlobalElementDecl book = f.createGlobalElementDecl();
        book.setNCName("book");
        s.addTopComponent(book);
        ComplexTypeSpec type = f.createComplexTypeSpec();
        book.setExplicitType(type);
        Group seq = f.createGroup();
        seq.setCompositor(0);
        LocalElementDecl title = f.createLocalElementDecl(); // no type: nothing to walk below it
        title.setNCName("title");
        seq.addParticle(title);
        ContentModelWithElements content = f.createContentModelWithElements();
        content.setParticle(seq);
        type.setContentModel(content);
        assertFalse(title.isQualified());

        SetFormVisitor forms = new SetFormVisitor();
        forms.setElementFormQualified(true);
        s.accept(forms);
        assertTrue(title.isQualified());
    }

    /**
     * "1bad" is no NCName because it starts with a digit. It gives exactly one report quoting the
     * name, and the same exception stays in the element's state. A later valid element gets a
     * valid state of its own, so state is kept per component.
     */
    @Test
    public void aBadNameIsReportedToTheHandlerAndKeptInTheState() {
        Schema s = f.createSchema("", "urn:x", "1.0");
        GlobalElementDecl g = element(s, "1bad");
        assertEquals(1, reported.size());
        assertTrue(reported.get(0).getMessage(), reported.get(0).getMessage().contains("\"1bad\""));
        State st = g.getState();
        assertFalse(st.isValid());
        assertEquals(1, st.getExceptions().length);

        assertTrue(element(s, "good").getState().isValid());
    }

    @Test
    public void aSelectorThatIsNoSchemaXPathIsReported() throws Exception {
        Schema s = f.createSchema("", "urn:x", "1.0");
        KeyRef k = f.createKeyRef();
        k.setNCName("k");
        element(s, "e").addIdentityConstraint(k);
        k.setSelector("@attr");
        assertEquals(1, reported.size());
        assertTrue(reported.get(0) instanceof XPathSchemaException);

        XPathContainer_Checker fieldCheck = new XPathContainer_Checker(k.getSelector());
        assertFalse(fieldCheck.check(false));
        k.setSelector(".//item");
        assertTrue(new XPathContainer_Checker(k.getSelector()).check(false));
        assertTrue(k.getSelector().getXPath().hasADescendantStep());
    }

    /**
     * Adding the first ID attribute is allowed; the second gives the single report, and its
     * message must name the group as "group G ".
     */
    @Test
    public void twoIdAttributesInOneGroupAreReportedWithTheGroupName() {
        Schema s = f.createSchema("", "urn:x", "1.0");
        AttributeGroupDef g = f.createAttributeGroupDef();
        g.setNCName("G");
        s.addTopComponent(g);
        for (String name : new String[] {"a", "b"}) {
            LocalAttributeDecl a = f.createLocalAttributeDecl();
            a.setNCName(name);
            a.setType(f.createDatatypeRef("xsd:ID"));
            g.addAttributeDecl(a);
        }
        assertEquals(1, reported.size());
        assertTrue(reported.get(0) instanceof MultipleAttrsDerivedFromIDException);
        assertTrue(reported.get(0).getMessage(), reported.get(0).getMessage().contains("group G "));
    }

    /**
     * Null is read as no upper bound and returned as the UNBOUNDED constant.
     */
    @Test
    public void aNullMaxOccursReadsBackAsUnbounded() throws Exception {
        Group g = f.createGroup();
        g.setMaxOccurs(null);
        assertEquals(OccursImpl.UNBOUNDED, g.getMaxOccurs());
    }

    /**
     * createURI already set the value, so setValueCA must leave it unchanged.
     */
    @Test
    public void aURIThatHasAValueKeepsItWhenTheCreationSetterRunsAgain() throws Exception {
        URIImpl u = (URIImpl) f.createURI("urn:first");
        u.setValueCA("urn:second");
        assertEquals("urn:first", u.getValue());
    }

    /**
     * Builds a group with compositor 1 holding one untyped local element per name, in the given
     * order.
     */
    private Group choice(String... names) {
        Group g = f.createGroup();
        g.setCompositor(1);
        for (int i = 0; i < names.length; i++) {
            LocalElementDecl e = f.createLocalElementDecl();
            e.setNCName(names[i]);
            g.addParticle(e);
        }
        return g;
    }

    /**
     * Two particles named a overlap, giving one exception that lists both. For a and b, check
     * succeeds and getExceptions returns null, not an empty array.
     */
    @Test
    public void twoParticlesOfOneNameInAChoiceAreAmbiguous() {
        Group ambiguous = choice("a", "a");
        UnambiguousContentModel_Checker checker = new UnambiguousContentModel_Checker(ambiguous);
        assertFalse(checker.check(false));
        assertTrue(checker.getExceptions()[0] instanceof AmbiguousContentModelException);
        assertEquals(2, ((AmbiguousContentModelException) checker.getExceptions()[0]).getOverlappingParticles().length);

        UnambiguousContentModel_Checker ok = new UnambiguousContentModel_Checker(choice("a", "b"));
        assertTrue(ok.check(false));
        assertNull(ok.getExceptions());
    }

    /**
     * The inner group has compositor 1 and no particles. The test passes only if
     * removePointLessGroup returns, and both particles must still be there afterwards.
     */
    @Test
    public void normalizingAChoiceThatHoldsAnEmptyChoiceEnds() throws Exception {
        Group g = choice("a");
        Group empty = f.createGroup();
        empty.setCompositor(1);
        g.addParticle(empty);
        ComponentNormalizer.removePointLessGroup(g, false);
        assertEquals(2, g.listParticle().length);
    }

    /**
     * The checker looks only at the particles handed to setParticlesToCheck, here the single
     * compositor-2 group inside the sequence; the exception is matched by class name.
     */
    @Test
    public void anAllGroupInsideAnotherGroupIsRefused() {
        Group seq = f.createGroup();
        seq.setCompositor(0);
        Group all = f.createGroup();
        all.setCompositor(2);
        seq.addParticle(all);
        AllGroupLimitations_Checker checker = new AllGroupLimitations_Checker(seq);
        checker.setParticlesToCheck(seq.listParticle());
        assertFalse(checker.check(false));
        assertEquals("com.ibm.xml.ecm.schema.AllGroupNotAllowedException", checker.getExceptions()[0].getClass().getName());
    }
}
