/*
 * Exercises the XMI reader and writer. It builds MOF metamodels with the Extn classes inside an
 * XMIDocumentImpl, saves them under target/xmi-out, and parses them back with parseDocument. It
 * then creates instances whose attribute values must survive the same round trip. Other tests read
 * instance documents from the class path through getDocument, following local ids, cross-document
 * hrefs and namespace-named metamodels. Further tests cover edits to package contents and
 * many-valued attributes, a truncated file, and a failing save. Several assertSame checks expect
 * that one path always yields the same document object and the same objects within it.
 */
package com.ibm.xmi.xmi11temp.impl;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;
import org.xml.sax.SAXParseException;

import com.ibm.mof.mof13.extn.impl.AttributeExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.mof.mof13.extn.impl.MultiplicityTypeExtnImpl;
import com.ibm.mof.mof13.extn.impl.PackageExtnImpl;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/** Writes MOF models as XMI and reads metamodels and instance files back. */
public class XMIReadWriteTest {

    /**
     * Many-valued attributes come back as an Enumeration typed as Object. This copies the values
     * in order so they can be compared with List.of. A single value passed here fails the cast.
     */
    private static List<Object> list(Object enumeration) {
        List<Object> l = new ArrayList<Object>();
        for (Enumeration e = (Enumeration) enumeration; e.hasMoreElements();)
            l.add(e.nextElement());
        return l;
    }

    @Test
    public void buildAModelSaveItAndReadItBack() throws Exception {
        // The output folder is created first because save does not create it, as
        // saveReportsAFailedWrite shows.
        new File("target/xmi-out").mkdirs();
        XMIDocumentImpl doc = new XMIDocumentImpl("target/xmi-out/zoo.xmi");
        doc.createDocumentRoot();
        doc.addStandardImports();
        // After this second import under the same alias, the saved file must still declare mof
        // with this path.
        doc.addImport("mof", "/schemas/MOF.xmi"); // a second import of the same alias
        PackageExtnImpl pkg = new PackageExtnImpl(doc, "zoo");
        doc.addToContents(pkg);
        MofClassExtnImpl animal = new MofClassExtnImpl(doc, MOFConstants.mofObject, "Animal");
        pkg.addContents(animal);
        // The multiplicity "1" is written out as "1..1", while "0..*" is what makes tags
        // many-valued after reading back.
        new AttributeExtnImpl(doc, "legs", animal, MOFConstants.mofInteger)
            .setValue("multiplicity", new MultiplicityTypeExtnImpl("1"));
        new AttributeExtnImpl(doc, "tags", animal, MOFConstants.mofString)
            .setValue("multiplicity", new MultiplicityTypeExtnImpl("0..*"));

        doc.save();
        String text = new String(Files.readAllBytes(new File("target/xmi-out/zoo.xmi").toPath()), "UTF-8");
        // The file written by save must equal, after UTF-8 decoding, what the serializer produces
        // for the same document.
        assertEquals(new XMIDOMSerializerImpl(doc).serialize(), text);
        assertTrue(text, text.contains("<mof:Package") && text.contains("xmlns:mof=\"/schemas/MOF.xmi\""));
        assertTrue(text, text.contains("multiplicity=\"1..1\"") && text.contains("type=\"/schemas/MOF.xmi#Integer\""));

        XMIDocumentImpl back = (XMIDocumentImpl) XMIDocumentImpl.parseDocument("target/xmi-out/zoo.xmi");
        // parseDocument must build a new document rather than hand back the one just saved.
        assertNotSame(doc, back);
        MofClassExtnImpl animal2 = (MofClassExtnImpl) back.getObject("Animal");
        assertNotNull(animal2);
        assertFalse(((AttributeExtnImpl) animal2.getTypedElement("legs")).isMany());
        assertTrue(((AttributeExtnImpl) animal2.getTypedElement("tags")).isMany());

        // An instance of the class read back keeps a 1..1 value single and a 0..* value many.
        XMIDocumentImpl inst = new XMIDocumentImpl("target/xmi-out/rex.xmi");
        inst.createDocumentRoot();
        inst.addStandardImports();
        // The instance is made from the class read back, not the one built in memory, so this
        // checks the metamodel that was reloaded.
        RefObjectExtnImpl rex = (RefObjectExtnImpl) inst.newInstance(animal2, "rex", null);
        inst.addToContents(rex);
        rex.setValue("legs", Integer.valueOf(4));
        // Setting the many-valued tags twice adds both values, whereas legs holds a single
        // Integer.
        rex.setValue("tags", "dog");
        rex.setValue("tags", "pet");
        inst.save();
        XMIDocumentImpl rex2doc = (XMIDocumentImpl) XMIDocumentImpl.parseDocument("target/xmi-out/rex.xmi");
        RefObjectExtnImpl rex2 = rex2doc.getObject("rex");
        assertEquals(Integer.valueOf(4), rex2.getValue("legs"));
        // The values must come back in the order they were set.
        assertEquals(List.of("dog", "pet"), list(rex2.getValue("tags")));
    }

    @Test
    public void readInstancesWithLocalCrossDocumentAndNamespaceReferences() {
        // The name is a class path resource, and the same name later yields the same document
        // object.
        XMIDocumentImpl staff = (XMIDocumentImpl) XMIDocumentImpl.getDocument("/xmitest/staff.xmi");
        RefObjectExtnImpl d1 = staff.getObject("d1");
        List<Object> people = list(d1.getValue("staff"));
        assertEquals(3, people.size());
        RefObjectExtnImpl ann = (RefObjectExtnImpl) people.get(0), bob = (RefObjectExtnImpl) people.get(1),
            cid = (RefObjectExtnImpl) people.get(2);
        assertEquals("Ann", ann.getValue("name"));
        assertEquals(Integer.valueOf(41), ann.getValue("age"));
        assertEquals(List.of("Annie", "A."), list(ann.getValue("nick")));
        // The department reference resolves to the very object d1, not to a copy.
        assertSame(d1, bob.getValue("department"));
        // mentor="#p1": a local id reference
        assertSame(ann, bob.getValue("mentor"));
        // xmi:href="/xmitest/guests.xmi#g1": an object of another document
        RefObjectExtnImpl gia = (RefObjectExtnImpl) cid.getValue("mentor");
        assertEquals("Gia", gia.getValue("name"));
        assertSame(XMIDocumentImpl.getDocument("/xmitest/guests.xmi"), gia.getXMIDocument());
        assertSame(gia, staff.getMOFObject("/xmitest/guests.xmi#g1"));
        // getMOFObject accepts a document path with a fragment, a local fragment such as "#p1", or
        // "xmlns:" plus a prefix and fragment.
        assertSame(ann, staff.getMOFObject("#p1"));
        // xmlns:p names the metamodel
        MofClassExtnImpl person = (MofClassExtnImpl) staff.getMOFObject("xmlns:p#Person");
        assertSame(((XMIDocumentImpl) XMIDocumentImpl.getDocument("/xmitest/people.xmi")).getObject("Person"), person);
        assertSame(person, ann.getMetaObject());
        // An unknown prefix yields null rather than an exception.
        assertNull(staff.getMOFObject("xmlns:nope#Person"));
        // A new instance takes the metamodel's default value, parsed by the attribute's type.
        RefObjectExtnImpl newcomer = staff.newInstance(person);
        assertEquals(Integer.valueOf(18), newcomer.getValue("age"));
    }

    @Test
    public void parseAStreamIntoAGivenDocument() {
        XMIDocumentImpl doc = new XMIDocumentImpl("guests-copy.xmi");
        // The parser fills the document given to its constructor. That document's name does not
        // need to match any file.
        new XMIDOMParser(doc).parse(getClass().getResourceAsStream("/xmitest/guests.xmi"));
        assertEquals("Gia", doc.getObject("g1").getValue("name"));
        assertEquals(Integer.valueOf(52), doc.getObject("g1").getValue("age"));
    }

    @Test
    public void aMissingDocumentIsNotFound() {
        assertNull(XMIDocumentImpl.getDocument("/xmitest/missing.xmi"));
    }

    @Test
    public void removeValueAtRemovesTheValueAtThatPosition() {
        XMIDocumentImpl doc = new XMIDocumentImpl("target/xmi-out/pets.xmi");
        doc.createDocumentRoot();
        doc.addStandardImports();
        MofClassExtnImpl pet = new MofClassExtnImpl(doc, MOFConstants.mofObject, "Pet");
        AttributeExtnImpl tags = new AttributeExtnImpl(doc, "tags", pet, MOFConstants.mofString);
        tags.setValue("multiplicity", new MultiplicityTypeExtnImpl("0..*"));
        RefObjectExtnImpl rex = (RefObjectExtnImpl) doc.newInstance(pet, "rex", null);
        rex.setValue("tags", "dog");
        rex.setValue("tags", "pet");
        rex.setValue("tags", "old");
        // The index is zero-based, so position 1 is "pet": the list dog, pet, old becomes dog,
        // old.
        rex.removeValueAt(tags, 1);
        assertEquals(List.of("dog", "old"), list(rex.getValue("tags")));
    }

    @Test
    public void aPrivateAttributeStaysPrivateWhenSetAndWhenReadBack() throws Exception {
        new File("target/xmi-out").mkdirs();
        XMIDocumentImpl doc = new XMIDocumentImpl("target/xmi-out/bank.xmi");
        doc.createDocumentRoot();
        doc.addStandardImports();
        PackageExtnImpl pkg = new PackageExtnImpl(doc, "bank");
        doc.addToContents(pkg);
        MofClassExtnImpl account = new MofClassExtnImpl(doc, MOFConstants.mofObject, "Account");
        pkg.addContents(account);
        AttributeExtnImpl pin = new AttributeExtnImpl(doc, "pin", account, MOFConstants.mofString);
        // Visibility is set through its int form, taken from VK_private.
        pin.setVisibilityInt(MOFConstants.VK_private.toInt());
        assertTrue(pin.isPrivate());
        doc.save();
        XMIDocumentImpl back = (XMIDocumentImpl) XMIDocumentImpl.parseDocument("target/xmi-out/bank.xmi");
        MofClassExtnImpl account2 = (MofClassExtnImpl) back.getObject("Account");
        assertTrue(((AttributeExtnImpl) account2.getTypedElement("pin")).isPrivate());
    }

    @Test
    public void contentsAddedToAPackageAreListedRemovedAndReplaced() {
        XMIDocumentImpl doc = new XMIDocumentImpl("target/xmi-out/farm.xmi");
        doc.createDocumentRoot();
        doc.addStandardImports();
        PackageExtnImpl farm = new PackageExtnImpl(doc, "farm");
        MofClassExtnImpl cow = new MofClassExtnImpl(doc, MOFConstants.mofObject, "Cow");
        MofClassExtnImpl hen = new MofClassExtnImpl(doc, MOFConstants.mofObject, "Hen");
        MofClassExtnImpl pig = new MofClassExtnImpl(doc, MOFConstants.mofObject, "Pig");
        farm.addContents(cow);
        farm.addContents(hen);
        // listContents returns an array and getContents a collection, both in the order the
        // contents were added.
        assertEquals(List.of(cow, hen), Arrays.asList(farm.listContents()));
        farm.removeContents(cow);
        assertEquals(List.of(hen), new ArrayList<Object>(farm.getContents()));
        // modifyContents puts pig where hen was.
        farm.modifyContents(hen, pig);
        assertEquals(List.of(pig), Arrays.asList(farm.listContents()));
    }

    @Test
    public void aTruncatedFileIsRefusedInsteadOfReadInPart() throws Exception {
        new File("target/xmi-out").mkdirs();
        String cut = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<xmi:XMI xmlns:xmi=\"/schemas/xmi.dtd\" xmlns:p=\"/xmitest/people.xmi\">\n <Content>\n"
            + "  <p:Person xmi:id=\"t1\" name=\"Tia\" age=\"30\"/>\n  <p:Person xmi:id=\"t2\" name=\"Tom\"";
        Files.write(new File("target/xmi-out/cut.xmi").toPath(), cut.getBytes("UTF-8"));
        // The whole parse must fail. If it does not, the failure message shows which objects were
        // read in part.
        XMIDocumentImpl doc = new XMIDocumentImpl("cut.xmi");
        try {
            new XMIDOMParser(doc).parse("target/xmi-out/cut.xmi");
            fail("read in part: t1=" + doc.getObject("t1") + ", t2=" + doc.getObject("t2"));
        } catch (RuntimeException e) {
            // The XML error reaches the caller as the cause of a RuntimeException, not as a
            // checked exception.
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof SAXParseException);
        }
    }

    @Test(expected = IOException.class)
    public void saveReportsAFailedWrite() throws Exception {
        // The folder is never created, so save must throw IOException instead of failing silently.
        XMIDocumentImpl doc = new XMIDocumentImpl("target/no-such-dir/x.xmi");
        doc.createDocumentRoot();
        doc.save();
    }
}
