// Stand-in for the Rational Rose model bridge (com.ibm.psh.rb30.RoseUtil). Rose is not driven:
// rLoad reads the Rose petal text of a .mdl file (and the .cat files of its controlled units)
// and builds the com.ibm.xmi.uml Id tree that the Rose-to-MOF bridge walks. modelId is the model:
// NAME is the .mdl base name, and it owns the contents of the "Logical View".
package com.ibm.psh.rb30;

import com.ibm.xmi.uml.Id;
import com.ibm.xmi.uml.Link;
import com.ibm.xmi.uml.Property;
import com.ibm.xmi.uml.Type;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoseUtil {

    /** The model read by the last rLoad. */
    public static Id modelId;

    private File modelDir;
    private String catalogDir;
    private boolean loadUnits;
    private boolean normalize;

    private final Map<String, Id> byQuid = new HashMap<>();
    private final Map<String, Id> byPath = new HashMap<>();
    private final Map<String, Id> bySimpleName = new HashMap<>();
    private final Map<String, Id> builtins = new HashMap<>();
    private final List<Object[]> pendingClasses = new ArrayList<>();
    private final List<Object[]> pendingAssociations = new ArrayList<>();

    public RoseUtil() {
    }

    /**
     * Reads a petal model file into modelId.
     *
     * @param mdlFile    the .mdl file
     * @param loadUnits  read controlled units (.cat files) that the model does not hold inline
     * @param catalogDir directory of the .cat files; "" or null means the .mdl file's directory
     * @param flag1      accepted, no effect here
     * @param flag2      accepted, no effect here
     * @param normalize  give Rose's generated names ("$UNNAMED$n") as ""
     * @param unload     accepted, no effect here (nothing stays loaded)
     */
    public void rLoad(String mdlFile, boolean loadUnits, String catalogDir, boolean flag1, boolean flag2,
                      boolean normalize, boolean unload) {
        File f = new File(mdlFile);
        this.modelDir = f.getAbsoluteFile().getParentFile();
        this.catalogDir = catalogDir;
        this.loadUnits = loadUnits;
        this.normalize = normalize;

        Obj design = null;
        for (Object o : readFile(f)) {
            if (o instanceof Obj && ((Obj) o).cls.equals("Design"))
                design = (Obj) o;
        }
        if (design == null || !(design.attrs.get("root_category") instanceof Obj))
            throw new IllegalArgumentException("not a Rose model (no Design with a root_category): " + mdlFile);

        String base = f.getName();
        if (base.lastIndexOf('.') > 0)
            base = base.substring(0, base.lastIndexOf('.'));
        Id model = new Id(Type.PACKAGE);
        model.set(Property.NAME, base);
        model.set(Property.ME_VISIBILITY, "public");
        Obj root = (Obj) design.attrs.get("root_category");
        fillPackage(model, root, root.name());

        for (Object[] c : pendingClasses)
            resolveClass((Id) c[0], (Obj) c[1], (Id) c[2]);
        for (Object[] a : pendingAssociations)
            resolveAssociation((Id) a[0], (Obj) a[1]);
        modelId = model;
    }

    // ---------------------------------------------------------------- model mapping

    private void fillPackage(Id pkg, Obj cat, String path) {
        cat = loadUnit(cat);
        copyTags(pkg, cat);
        for (Object item : list(cat, "logical_models")) {
            if (!(item instanceof Obj))
                continue;
            Obj o = (Obj) item;
            if (o.cls.equals("Class_Category")) {
                Id sub = new Id(Type.PACKAGE);
                sub.set(Property.NAME, name(o));
                sub.set(Property.ME_VISIBILITY, visibility(o));
                sub.add(Link.NAMESPACE, pkg);
                pkg.add(Type.PACKAGE, sub);
                pkg.add(Link.OWNED_ELEMENT, sub);
                fillPackage(sub, o, path + "::" + o.name());
            } else if (o.cls.equals("Class")) {
                Id cls = new Id(isEnumeration(o) ? Type.ENUMERATION : Type.CLASS);
                cls.set(Property.NAME, name(o));
                cls.set(Property.ME_VISIBILITY, visibility(o));
                cls.set(Property.IS_ABSTRACT, isTrue(o, "abstract") ? "true" : "false");
                copyTags(cls, o);
                cls.add(Link.NAMESPACE, pkg);
                pkg.add(cls.getKind(), cls);
                pkg.add(Link.OWNED_ELEMENT, cls);
                register(cls, o, path + "::" + o.name());
                pendingClasses.add(new Object[] {cls, o, pkg});
            } else if (o.cls.equals("Association")) {
                Id assoc = new Id(Type.ASSOCIATION);
                assoc.set(Property.NAME, name(o));
                copyTags(assoc, o);
                assoc.add(Link.NAMESPACE, pkg);
                pkg.add(Type.ASSOCIATION, assoc);
                pkg.add(Link.OWNED_ELEMENT, assoc);
                pendingAssociations.add(new Object[] {assoc, o});
            }
        }
    }

    /** A controlled unit not held inline is read from its .cat file. */
    private Obj loadUnit(Obj cat) {
        if (!loadUnits || !isTrue(cat, "is_unit") || cat.attrs.containsKey("logical_models"))
            return cat;
        String fileName = text(cat.attrs.get("file_name"));
        if (fileName == null)
            return cat;
        String base = fileName.substring(Math.max(fileName.lastIndexOf('\\'), fileName.lastIndexOf('/')) + 1);
        File dir = (catalogDir == null || catalogDir.equals("")) ? modelDir : new File(catalogDir);
        File unitFile = new File(dir, base);
        for (Object o : readFile(unitFile)) {
            if (o instanceof Obj && ((Obj) o).cls.equals("Class_Category"))
                return (Obj) o;
        }
        throw new IllegalArgumentException("no Class_Category in controlled unit " + unitFile);
    }

    private void resolveClass(Id cls, Obj o, Id pkg) {
        for (Object item : list(o, "class_attributes")) {
            if (!(item instanceof Obj))
                continue;
            Obj a = (Obj) item;
            String initv = text(a.attrs.get("initv"));
            if (cls.getKind() == Type.ENUMERATION) {
                Id lit = new Id(Type.ENUMERATION_LITERAL);
                String n = a.name();
                lit.set(Property.EL_NAME, (initv != null && n.indexOf('=') < 0) ? n + "=" + initv : n);
                lit.add(Link.CONTAINER, cls);
                cls.add(Type.ENUMERATION_LITERAL, lit);
                continue;
            }
            Id attr = new Id(Type.ATTRIBUTE);
            attr.set(Property.NAME, a.name());
            attr.set(Property.ME_VISIBILITY, visibility(a));
            copyTags(attr, a);
            attr.add(Link.CONTAINER, cls);
            String type = text(a.attrs.get("type"));
            if (type != null && type.length() > 0)
                attr.add(Link.SF_TYPE, resolve(text(a.attrs.get("quidu")), type));
            if (initv != null) {
                Id expr = new Id(null);
                expr.set(Property.EXPRESSION_BODY, initv);
                attr.add(Link.INITIAL_VALUE, expr);
            }
            cls.add(Type.ATTRIBUTE, attr);
        }
        for (Object item : list(o, "superclasses")) {
            if (!(item instanceof Obj))
                continue;
            Obj s = (Obj) item;
            Id gen = new Id(Type.GENERALIZATION);
            gen.set(Property.NAME, "");
            gen.add(Link.SUBTYPE, cls);
            gen.add(Link.SUPERTYPE, resolve(text(s.attrs.get("quidu")), text(s.attrs.get("supplier"))));
            pkg.add(Type.GENERALIZATION, gen);
        }
    }

    private void resolveAssociation(Id assoc, Obj o) {
        List<Object> roles = list(o, "roles");
        List<Obj> roleObjs = new ArrayList<>();
        for (Object r : roles)
            if (r instanceof Obj)
                roleObjs.add((Obj) r);
        boolean byValue = false;
        for (Obj r : roleObjs)
            byValue |= "By Value".equals(text(r.attrs.get("Containment")));
        for (Obj r : roleObjs) {
            Id end = new Id(Type.ASSOCIATION_END);
            end.set(Property.NAME, name(r));
            end.set(Property.ME_VISIBILITY, visibility(r));
            end.set(Property.AE_MULTIPLICITY, text(r.attrs.get("client_cardinality")));
            end.set(Property.IS_NAVIGABLE, isTrue(r, "is_navigable") ? "true" : "false");
            end.set(Property.AGGREGATION, !isTrue(r, "is_aggregate") ? "none" : (byValue ? "composite" : "shared"));
            copyTags(end, r);
            end.add(Link.CONTAINER, assoc);
            end.add(Link.AE_TYPE, resolve(text(r.attrs.get("quidu")), text(r.attrs.get("supplier"))));
            assoc.add(Type.ASSOCIATION_END, end);
        }
        String assocClass = text(o.attrs.get("AssociationClass"));
        if (assocClass != null)
            assoc.add(Type.ASSOCIATION_CLASS, resolve(null, assocClass));
    }

    private void register(Id cls, Obj o, String path) {
        String quid = text(o.attrs.get("quid"));
        if (quid != null)
            byQuid.put(quid, cls);
        byPath.put(path, cls);
        bySimpleName.putIfAbsent(o.name(), cls);
    }

    /** A class by quid, by "Logical View::pkg::X" path or by simple name; else a data type. */
    private Id resolve(String quidu, String name) {
        if (quidu != null && byQuid.containsKey(quidu))
            return byQuid.get(quidu);
        if (name == null)
            name = "";
        if (byPath.containsKey(name))
            return byPath.get(name);
        String simple = name.substring(name.lastIndexOf("::") < 0 ? 0 : name.lastIndexOf("::") + 2);
        if (bySimpleName.containsKey(simple))
            return bySimpleName.get(simple);
        Id t = builtins.get(simple);
        if (t == null) {
            t = new Id(Type.CLASS);
            t.set(Property.NAME, simple);
            t.set(Property.ME_VISIBILITY, "public");
            t.set(Property.IS_ABSTRACT, "false");
            builtins.put(simple, t);
        }
        return t;
    }

    private boolean isEnumeration(Obj o) {
        return "enumeration".equals(text(o.attrs.get("stereotype")));
    }

    private String name(Obj o) {
        String n = o.name();
        if (normalize && n.startsWith("$UNNAMED$"))
            return "";
        return n;
    }

    private static String visibility(Obj o) {
        String v = text(o.attrs.get("exportControl"));
        if (v == null)
            return "public";
        v = v.toLowerCase();
        return (v.equals("protected") || v.equals("private")) ? v : (v.equals("implementation") ? "private" : "public");
    }

    private static boolean isTrue(Obj o, String key) {
        Object v = o.attrs.get(key);
        return v instanceof String && ((String) v).equalsIgnoreCase("TRUE");
    }

    /** Tags as written (strings keep their quotes); tool properties from the attributes list. */
    private static void copyTags(Id id, Obj o) {
        for (Map.Entry<String, Object> e : o.attrs.entrySet()) {
            Object v = e.getValue();
            if (v instanceof String)
                id.setTag("", e.getKey(), (String) v);
            else if (v instanceof Str)
                id.setTag("", e.getKey(), ((Str) v).raw);
        }
        for (Object item : list(o, "attributes")) {
            if (item instanceof Obj && ((Obj) item).cls.equals("Attribute")) {
                Obj a = (Obj) item;
                String tool = text(a.attrs.get("tool"));
                String tag = text(a.attrs.get("name"));
                Object v = a.attrs.get("value");
                if (tool != null && tag != null && v != null)
                    id.setTag(tool, tag, v instanceof Str ? ((Str) v).raw : String.valueOf(text(v)));
            }
        }
    }

    private static List<Object> list(Obj o, String key) {
        Object v = o.attrs.get(key);
        return (v instanceof Lst) ? ((Lst) v).items : new ArrayList<Object>();
    }

    /** The plain text of a value: a string without its quotes, an atom, or a (value ...) content. */
    private static String text(Object v) {
        if (v instanceof Str)
            return ((Str) v).text;
        if (v instanceof String)
            return (String) v;
        return null;
    }

    // ---------------------------------------------------------------- petal reader

    /** (object Class "name" key value ...) */
    static final class Obj {
        String cls;
        final List<String> names = new ArrayList<>();
        final Map<String, Object> attrs = new LinkedHashMap<>();

        String name() {
            return names.isEmpty() ? "" : names.get(0);
        }
    }

    /** (list type item ...) */
    static final class Lst {
        String type;
        final List<Object> items = new ArrayList<>();
    }

    /** A quoted string, or a |-text block (raw has no quotes then). */
    static final class Str {
        final String text;
        final String raw;

        Str(String text, String raw) {
            this.text = text;
            this.raw = raw;
        }
    }

    private static List<Object> readFile(File f) {
        String src;
        try {
            src = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read Rose file " + f + ": " + e.getMessage(), e);
        }
        Reader r = new Reader(src, f.getPath());
        List<Object> top = new ArrayList<>();
        Object v;
        while ((v = r.value()) != null)
            top.add(v);
        return top;
    }

    private static final class Reader {
        private final String s;
        private final String file;
        private int pos;

        Reader(String s, String file) {
            this.s = s;
            this.file = file;
        }

        private IllegalArgumentException error(String msg) {
            int line = 1;
            for (int i = 0; i < pos && i < s.length(); i++)
                if (s.charAt(i) == '\n')
                    line++;
            return new IllegalArgumentException(file + ":" + line + ": " + msg);
        }

        private void skipSpace() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos)))
                pos++;
        }

        private boolean atClose() {
            skipSpace();
            if (pos >= s.length())
                throw error("unexpected end of file");
            return s.charAt(pos) == ')';
        }

        /** The next value: Obj, Lst, Str or atom String; null at end of input. */
        Object value() {
            skipSpace();
            if (pos >= s.length())
                return null;
            char c = s.charAt(pos);
            if (c == '(')
                return group();
            if (c == ')')
                throw error("unexpected ')'");
            if (c == '"')
                return string();
            if (c == '|')
                return textBlock();
            return atom();
        }

        private Object group() {
            pos++; // (
            skipSpace();
            int start = pos;
            String head = atClose() ? "" : atomOrEmpty();
            if (head.equals("object")) {
                Obj o = new Obj();
                o.cls = atom();
                while (!atClose()) {
                    char c = s.charAt(pos);
                    if (c == '"') {
                        o.names.add(string().text);
                    } else if (c == '@') {
                        atom();
                    } else {
                        break;
                    }
                }
                while (!atClose()) {
                    String key = atom();
                    if (atClose())
                        throw error("value missing for " + key);
                    o.attrs.put(key, value());
                }
                pos++;
                return o;
            }
            if (head.equals("list")) {
                Lst l = new Lst();
                if (!atClose() && s.charAt(pos) != '(')
                    l.type = atom();
                while (!atClose())
                    l.items.add(value());
                pos++;
                return l;
            }
            if (head.equals("value")) {
                Object last = null;
                atom(); // value type, e.g. cardinality
                while (!atClose())
                    last = value();
                pos++;
                return last instanceof Str ? ((Str) last).text : last;
            }
            // anything else, e.g. a point "(10, 20)": kept as its text
            int depth = 1;
            pos = start;
            while (pos < s.length() && depth > 0) {
                char c = s.charAt(pos++);
                if (c == '(')
                    depth++;
                else if (c == ')')
                    depth--;
            }
            if (depth > 0)
                throw error("unexpected end of file");
            return s.substring(start, pos - 1).trim();
        }

        private String atomOrEmpty() {
            int start = pos;
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (Character.isWhitespace(c) || c == '(' || c == ')' || c == '"')
                    break;
                pos++;
            }
            return s.substring(start, pos);
        }

        private String atom() {
            skipSpace();
            String a = atomOrEmpty();
            if (a.length() == 0)
                throw error("name expected");
            return a;
        }

        private Str string() {
            int start = pos;
            pos++; // "
            StringBuilder b = new StringBuilder();
            while (true) {
                if (pos >= s.length())
                    throw error("unterminated string");
                char c = s.charAt(pos++);
                if (c == '"')
                    break;
                if (c == '\\' && pos < s.length())
                    c = s.charAt(pos++);
                b.append(c);
            }
            return new Str(b.toString(), s.substring(start, pos));
        }

        /** Lines that start with '|', joined with newlines. */
        private Str textBlock() {
            StringBuilder b = new StringBuilder();
            while (true) {
                pos++; // |
                int eol = s.indexOf('\n', pos);
                if (eol < 0)
                    eol = s.length();
                String line = s.substring(pos, eol);
                if (line.endsWith("\r"))
                    line = line.substring(0, line.length() - 1);
                b.append(line);
                pos = Math.min(eol + 1, s.length());
                int p = pos;
                while (p < s.length() && (s.charAt(p) == ' ' || s.charAt(p) == '\t'))
                    p++;
                if (p < s.length() && s.charAt(p) == '|') {
                    b.append('\n');
                    pos = p;
                } else {
                    break;
                }
            }
            return new Str(b.toString(), b.toString());
        }
    }
}
