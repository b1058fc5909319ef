/*
 * Exercises four generated schema model libraries in the same JVM. Most tests get a factory,
 * create a Document bound to a path under one shared directory, make objects, link them and also
 * add them to the document's own lists. They then save the document and load the same path back
 * through the factory. The checks compare values and object identity after loading, so references
 * must resolve to objects of the loaded document. One test only checks in-memory setters and lists
 * and never saves. The shared directory is created once before any test runs.
 */
package com.ibm.ebaf.schemas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The schema model libraries: objects made through FactoryImpl.instance(), saved as an XMI instance
 * document and loaded back (documents are written relative to the working directory).
 */
public class SchemaModelsTest {

    /**
     * This path is relative, so the documents land under target/ of the directory the tests run
     * from. The trailing slash lets file names be appended directly.
     */
    private static final String DIR = "target/ebaf-schema-models/";

    @BeforeClass
    public static void makeDir() {
        // mkdirs creates any missing parents and returns false without throwing when the directory
        // already exists, so reruns pass this step.
        new File(DIR).mkdirs();
    }

    @Test
    public void javaModel() throws Exception {
        com.ibm.ebaf.schemas.Java.Factory f = com.ibm.ebaf.schemas.Java.impl.FactoryImpl.instance();
        // The document is bound to its path when created; save writes to that path, and
        // loadDocument later reads the same path.
        com.ibm.ebaf.schemas.Java.Document doc = f.createDocument(DIR + "java.xmi");
        com.ibm.ebaf.schemas.Java.JavaClass cls = f.createJavaClass();
        cls.setID("Account");
        cls.setKind(com.ibm.ebaf.schemas.Java.TypeKind.INTERFACE);
        cls.setIsPublic(true);
        com.ibm.ebaf.schemas.Java.Method m = f.createMethod();
        m.setID("Account_deposit");
        m.setJavaVisibility(com.ibm.ebaf.schemas.Java.JavaVisibilityKind.PROTECTED);
        m.setIsSynchronized(true);
        m.setArrayDimensions(2);
        com.ibm.ebaf.schemas.Java.JavaParameter p = f.createJavaParameter();
        p.setID("Account_deposit_amount");
        p.setJavaType(cls);
        // The parameter is linked to the method and also added to the document on its own, as are
        // the class and the method.
        m.addParameters(p);
        doc.addJavaClass(cls);
        doc.addMethod(m);
        doc.addJavaParameter(p);
        // Saving happens only after every object is linked and added, so the file holds the
        // complete set of objects.
        doc.save();

        com.ibm.ebaf.schemas.Java.Document back = f.loadDocument(DIR + "java.xmi");
        // Index 0 is used because exactly one object of each kind was added.
        com.ibm.ebaf.schemas.Java.JavaClass cls2 = back.listJavaClass()[0];
        assertEquals(com.ibm.ebaf.schemas.Java.TypeKind.INTERFACE, cls2.getKind());
        assertTrue(cls2.isPublic());
        // isFinal and isStatic were never set, so they must read back as false.
        assertFalse(cls2.isFinal());
        com.ibm.ebaf.schemas.Java.Method m2 = back.listMethod()[0];
        assertEquals(com.ibm.ebaf.schemas.Java.JavaVisibilityKind.PROTECTED, m2.getJavaVisibility());
        assertTrue(m2.isSynchronized());
        assertFalse(m2.isStatic());
        assertEquals(2, m2.getArrayDimensions());
        assertEquals(1, m2.listParameters().length);
        // assertSame rather than assertEquals: the parameter's type must be the very class object
        // found in the loaded document, not a copy of it.
        assertSame(cls2, m2.listParameters()[0].getJavaType());
    }

    @Test
    public void ejbModelReferencesTheJavaModel() throws Exception {
        com.ibm.ebaf.schemas.Java.Factory jf = com.ibm.ebaf.schemas.Java.impl.FactoryImpl.instance();
        // The home interface is held in a separate Java document, bank.xmi, so the EJB session has
        // to refer across documents.
        com.ibm.ebaf.schemas.Java.Document jdoc = jf.createDocument(DIR + "bank.xmi");
        com.ibm.ebaf.schemas.Java.JavaClass home = jf.createJavaClass();
        home.setID("AccountHome");
        jdoc.addJavaClass(home);

        com.ibm.ebaf.schemas.EJB.Factory f = com.ibm.ebaf.schemas.EJB.impl.FactoryImpl.instance();
        com.ibm.ebaf.schemas.EJB.Document doc = f.createDocument(DIR + "ejb.xmi");
        com.ibm.ebaf.schemas.EJB.Session s = f.createSession();
        s.setID("Teller");
        s.setDescription("counter service");
        s.setSessionType(com.ibm.ebaf.schemas.EJB.SessionType.Stateful);
        s.setTransactionType(com.ibm.ebaf.schemas.EJB.TransactionType.Bean);
        s.setHomeInterface(home);
        com.ibm.ebaf.schemas.EJB.EnvironmentProperty env = f.createEnvironmentProperty();
        env.setID("limit");
        env.setValue("500");
        // The environment property is linked to the session and also added to the EJB document by
        // itself.
        s.addEnvironmentProperties(env);
        doc.addSession(s);
        doc.addEnvironmentProperty(env);
        // Both documents are saved so the cross-document home interface can be found when ejb.xmi
        // is loaded.
        jdoc.save();
        doc.save();

        com.ibm.ebaf.schemas.EJB.Document back = f.loadDocument(DIR + "ejb.xmi");
        com.ibm.ebaf.schemas.EJB.Session s2 = back.listSession()[0];
        assertEquals("counter service", s2.getDescription());
        assertEquals(com.ibm.ebaf.schemas.EJB.SessionType.Stateful, s2.getSessionType());
        assertEquals(com.ibm.ebaf.schemas.EJB.TransactionType.Bean, s2.getTransactionType());
        assertEquals("500", s2.listEnvironmentProperties()[0].getValue());
        // The home interface is compared by its id, not by identity, because it belongs to the
        // other document.
        assertEquals("AccountHome", s2.getHomeInterface().getID());
    }

    @Test
    public void mappingAndRdbMappingModels() throws Exception {
        com.ibm.ebaf.schemas.Mapping.Factory f = com.ibm.ebaf.schemas.Mapping.impl.FactoryImpl.instance();
        com.ibm.ebaf.schemas.Mapping.Document doc = f.createDocument(DIR + "mapping.xmi");
        com.ibm.ebaf.schemas.Mapping.ClassMapper top = f.createClassMapper();
        top.setID("top");
        com.ibm.ebaf.schemas.Mapping.AttributeMapper part = f.createAttributeMapper();
        part.setID("part");
        // An AttributeMapper is added as a composing part. It reads back through listIscomposedby
        // as a CompositionMapper, and its getComposes must return the loaded container itself.
        top.addIscomposedby(part);
        com.ibm.ebaf.schemas.Mapping.ConversionOperator op = f.createConversionOperator();
        op.setID("plus");
        op.setName("plus");
        op.setSymbol("+");
        // Only the operator itself is added to the document; the attribute mapper is reached
        // through the class mapper it composes.
        part.setMappingHelper(op);
        doc.addClassMapper(top);
        doc.addConversionOperator(op);
        doc.save();

        com.ibm.ebaf.schemas.Mapping.Document back = f.loadDocument(DIR + "mapping.xmi");
        com.ibm.ebaf.schemas.Mapping.ClassMapper top2 = back.listClassMapper()[0];
        com.ibm.ebaf.schemas.Mapping.CompositionMapper part2 = top2.listIscomposedby()[0];
        assertSame(top2, part2.getComposes());
        // The helper comes back as its base type and is cast to ConversionOperator to reach
        // getSymbol.
        assertEquals("+", ((com.ibm.ebaf.schemas.Mapping.ConversionOperator) part2.getMappingHelper()).getSymbol());

        com.ibm.ebaf.schemas.RDBMapping.Factory rf = com.ibm.ebaf.schemas.RDBMapping.impl.FactoryImpl.instance();
        com.ibm.ebaf.schemas.RDBMapping.Document rdoc = rf.createDocument(DIR + "rdbmapping.xmi");
        com.ibm.ebaf.schemas.RDBMapping.RDBClassMapper cm = rf.createRDBClassMapper();
        cm.setID("accounts");
        // The discriminator values are one comma-separated string, stored and read back unsplit.
        cm.setDiscriminatorValues("A,B");
        rdoc.addRDBClassMapper(cm);
        rdoc.save();
        com.ibm.ebaf.schemas.RDBMapping.Document rback = rf.loadDocument(DIR + "rdbmapping.xmi");
        assertEquals("A,B", rback.listRDBClassMapper()[0].getDiscriminatorValues());
    }

    @Test
    public void attributeMapperSetsItsColumnAndFieldAndListsItsComposingMappers() throws Exception {
        com.ibm.ebaf.schemas.RDBSchema.Factory rf = com.ibm.ebaf.schemas.RDBSchema.impl.FactoryImpl.instance();
        // The three documents are created but never saved; the test checks only the in-memory
        // state of the mapper.
        rf.createDocument(DIR + "columns.xmi");
        com.ibm.ebaf.schemas.RDBSchema.Column id = rf.createColumn();
        com.ibm.ebaf.schemas.RDBSchema.Column owner = rf.createColumn();
        com.ibm.ebaf.schemas.Java.Factory jf = com.ibm.ebaf.schemas.Java.impl.FactoryImpl.instance();
        jf.createDocument(DIR + "fields.xmi");
        com.ibm.ebaf.schemas.Java.Field idField = jf.createField();
        com.ibm.ebaf.schemas.Java.Field ownerField = jf.createField();
        com.ibm.ebaf.schemas.Mapping.Factory f = com.ibm.ebaf.schemas.Mapping.impl.FactoryImpl.instance();
        f.createDocument(DIR + "attributes.xmi");
        com.ibm.ebaf.schemas.Mapping.AttributeMapper m = f.createAttributeMapper();
        com.ibm.ebaf.schemas.Mapping.AttributeMapper part = f.createAttributeMapper();
        m.setColumn(id);
        m.setField(idField);
        m.addComposingMapper(part);
        // a second set replaces the first value
        m.setColumn(owner);
        m.setField(ownerField);
        assertSame(owner, m.getColumn());
        // listColumn still holds one element after the second set, so setting replaces the column
        // rather than appending it.
        assertEquals(1, m.listColumn().length);
        assertSame(ownerField, m.getField());
        // Adding a composing mapper sits between the two rounds of setters, and the list still has
        // exactly that one part afterwards.
        assertEquals(1, m.listComposingMapper().length);
        assertSame(part, m.listComposingMapper()[0]);
    }

    @Test
    public void rdbSchemaModel() throws Exception {
        com.ibm.ebaf.schemas.RDBSchema.Factory f = com.ibm.ebaf.schemas.RDBSchema.impl.FactoryImpl.instance();
        com.ibm.ebaf.schemas.RDBSchema.Document doc = f.createDocument(DIR + "db.xmi");
        com.ibm.ebaf.schemas.RDBSchema.Database db = f.createDatabase();
        db.setID("BANK");
        db.setName("BANK");
        com.ibm.ebaf.schemas.RDBSchema.Table t = f.createTable();
        t.setID("ACCOUNT");
        t.setName("ACCOUNT");
        // The table is added to the database's table group; after loading, the table's getDatabase
        // must return the loaded database object.
        db.addTableGroup(t);
        com.ibm.ebaf.schemas.RDBSchema.Column id = f.createColumn();
        id.setID("ACCOUNT_ID");
        id.setName("ID");
        id.setAllowNull(false);
        com.ibm.ebaf.schemas.RDBSchema.Column owner = f.createColumn();
        owner.setID("ACCOUNT_OWNER");
        owner.setName("OWNER");
        owner.setAllowNull(true);
        t.addColumns(id);
        // The columns are added ID first and OWNER second, and the loaded list is checked in that
        // same order.
        t.addColumns(owner);
        // the type and the definer only refer to their columns and tables
        com.ibm.ebaf.schemas.RDBSchema.SQLExactNumeric integer = f.createSQLExactNumeric();
        integer.setID("INTEGER");
        id.setType(integer);
        com.ibm.ebaf.schemas.RDBSchema.Definer def = f.createDefiner();
        def.setID("DEF");
        t.setDefiner(def);
        // Only the database, the numeric type and the definer are added to the document. The table
        // and its columns are reached through the database.
        doc.addDatabase(db);
        doc.addSQLExactNumeric(integer);
        doc.addDefiner(def);
        doc.save();

        com.ibm.ebaf.schemas.RDBSchema.Document back = f.loadDocument(DIR + "db.xmi");
        com.ibm.ebaf.schemas.RDBSchema.Database db2 = back.listDatabase()[0];
        assertEquals("BANK", db2.getName());
        com.ibm.ebaf.schemas.RDBSchema.Table t2 = db2.listTableGroup()[0];
        assertSame(db2, t2.getDatabase());
        com.ibm.ebaf.schemas.RDBSchema.Column[] cols = t2.listColumns();
        assertEquals(2, cols.length);
        assertEquals("ID", cols[0].getName());
        // Both false and true are checked, so an allowNull value that is lost and falls back to a
        // default would fail one of them.
        assertFalse(cols[0].isAllowNull());
        assertEquals("OWNER", cols[1].getName());
        assertTrue(cols[1].isAllowNull());
        // The table is compared by identity: the loaded column must point back to the very table
        // it is listed under.
        assertSame(t2, cols[1].getTable());
        assertEquals("INTEGER", cols[0].getType().getID());
        assertEquals("DEF", t2.getDefiner().getID());
    }
}
