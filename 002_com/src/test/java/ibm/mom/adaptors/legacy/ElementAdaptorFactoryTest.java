/*
 * Parses an XMI resource, attaches an element adaptor factory bound to a recording domain model,
 * and reads model objects by id through their IElement adaptors: name, type, children, set-valued
 * and simple properties. Setting a property must change the element and fire exactly one domain
 * event.
 */
package ibm.mom.adaptors.legacy;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.junit.Test;

import com.ibm.ivf.ui.browser.interfaces.IDomainModel;
import com.ibm.ivf.ui.browser.interfaces.IElement;
import com.ibm.ivf.ui.browser.model.ElementSetProperty;
import com.ibm.ivf.ui.browser.model.SimpleProperty;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;

/** The IVF browser's part: a domain model that records the change events of element adaptors. */
public class ElementAdaptorFactoryTest {

    /**
     * Each event is stored as "name.property", or with "+" and the related element's name for the
     * three-argument form, so a test can compare the whole sequence as strings.
     */
    static class RecordingDomain implements IDomainModel {
        final List<String> events = new ArrayList<String>();

        public void fireDomainChanged(IElement element, String property) {
            events.add(element.getName() + "." + property);
        }

        public void fireDomainChanged(IElement element, String property, IElement related) {
            events.add(element.getName() + "." + property + "+" + related.getName());
        }

        /**
         * No icons are needed, so every type gets null.
         */
        public ImageIcon getIcon(String type) {
            return null;
        }
    }

    /**
     * Each entry of the Vector must be an IElement, or the cast throws ClassCastException.
     */
    private static List<String> names(Vector elements) {
        List<String> l = new ArrayList<String>();
        for (Object o : elements)
            l.add(((IElement) o).getName());
        return l;
    }

    /**
     * The factory is added before any adaptor is requested. The mentor of p2 must be the very
     * object found as the department's first child, and the single event reads "Rob.name", so the
     * new name is already in place when the domain is told.
     */
    @Test
    public void modelObjectsShowAsBrowserElements() {
        RecordingDomain domain = new RecordingDomain();
        XMIDocumentImpl doc = (XMIDocumentImpl) XMIDocumentImpl.parseDocument("/xmitest/staff.xmi");
        doc.addAdaptorFactory(new ElementAdaptorFactory(domain));

        IElement dept = (IElement) doc.getObject("d1").getAdaptor(ElementAdaptor.IELEMENT_TYPE);
        assertEquals("Research", dept.getName());
        assertEquals("Department", dept.getType());
        assertSame(domain, dept.getDomain());
        // staff is the composite end: its persons are the children; name is a plain attribute.
        assertEquals(List.of("Ann", "Bob", "Cid"), names(dept.getChildren()));
        assertEquals(List.of("Ann", "Bob", "Cid"),
            names(((ElementSetProperty) dept.getProperty("staff")).getElements()));
        assertTrue(dept.hasProperty("name"));
        assertFalse(dept.hasProperty("salary"));

        IElement bob = (IElement) doc.getObject("p2").getAdaptor(ElementAdaptor.IELEMENT_TYPE);
        assertEquals("29", bob.getProperty("age").toString());
        assertSame(dept.getChildren().get(0), ((SimpleProperty) bob.getProperty("mentor")).toObject());

        bob.setProperty("name", new SimpleProperty("Rob"));
        assertEquals("Rob", bob.getName());
        assertEquals(List.of("Rob.name"), domain.events);
    }
}
