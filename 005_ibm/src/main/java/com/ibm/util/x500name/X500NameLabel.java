package com.ibm.util.x500name;

import com.ibm.util.widget.TextLabel;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Hashtable;

/**
 * Displays an X500 name as a component.
 */
public
class X500NameLabel
    extends Panel
{
    // Holds the RDN attributes that are only shown when expanded.
    private Panel moreInfo;    
    private Checkbox moreOrLess;
    private boolean infoShown;
    private boolean labels;
    private Hashtable labelMap;
    private int additionals;
    private RDNAttributeFactory[] displayOrder;
    private Component labelSample;
    private Component valueSample;

    private static GridBagConstraints labelConstraints  = new GridBagConstraints();
    private static GridBagConstraints valueConstraints = new GridBagConstraints();

    static {
        valueConstraints.gridwidth = GridBagConstraints.REMAINDER; // It's the last thing in this row. 
        valueConstraints.weightx = 1.0;
        valueConstraints.fill = GridBagConstraints.HORIZONTAL;
        valueConstraints.anchor = GridBagConstraints.WEST;
        valueConstraints.ipadx = valueConstraints.ipadx = 0;
        valueConstraints.insets = new Insets(0, 2, 0, 0);

        labelConstraints.anchor = GridBagConstraints.WEST;
        labelConstraints.ipadx = labelConstraints.ipadx = 0;
        labelConstraints.insets = new Insets(0, 0, 0, 2);
    }

    private
    void setFromSample(Component f,
                       Component s)
    {
        // With no sample the component keeps its default look.
        if(s == null) {
            return;
        }
        f.setFont(s.getFont());
        f.setForeground(s.getForeground());
        f.setBackground(s.getBackground());
    }

    private
    void addRDN(Panel p,
                RDNAttribute v)
    {
        if(labels) {
            String s;
            
            if((labelMap == null) || 
               ((s = (String) labelMap.get(v.factory())) == null)) {
                // Without a mapped label, the attribute key followed by a colon is used.
                s = new StringBuffer(String.valueOf(v.keyToString())).append(":").toString();
            }
            Component c = new TextLabel(s);
            p.add(c);
            ((GridBagLayout) p.getLayout()).setConstraints(c, labelConstraints);
            setFromSample(c, labelSample);
        }
        Component c = new TextLabel(v.valueToString());
        p.add(c);
        ((GridBagLayout) p.getLayout()).setConstraints(c, valueConstraints);
        setFromSample(c, valueSample);
    }
    

    /**
     * If this is non null then its font, foreground and background are
     * copied to the RDN labels.  If possible all strings but the actual
     * attribute values are put up this way.
     */
    public
    void setLabelSample(Component c)
    {
        labelSample = c;
    }

    /**
     * If this is non null then its font, foreground and background are
     * copied to the RDN values.
     */
    public
    void setValueSample(Component c)
    {
        valueSample = c;
    }
    
    /**
     * Sets (and displays) the X500Name.
     */
    public
    void setX500Name(X500Name n)
    {
        // This also drops moreOrLess and moreInfo, which are added back only when there is extra
        // information to show.
        removeAll();
        moreInfo.removeAll();
        
        RDNAttribute [][] attrs = n.attributes();
        RDNAttribute[] mainSet = new RDNAttribute[displayOrder.length];
        
        for(int i = 0;
            i < attrs.length;
            i++) {
            // Only single-valued RDNs can take a display slot; multi-valued ones always end up in
            // the expandable section.
            if((attrs[i] != null) && 
               (attrs[i].length == 1)) {
                for(int j = 0;
                    j < displayOrder.length;
                    j++) {
                    if(displayOrder[j] == null) {
                        continue;
                    }
                    // Each slot keeps the first matching attribute; later duplicates of the same
                    // factory fall through to the expandable section.
                    if((attrs[i][0].factory().equals(displayOrder[j])) &&
                       (mainSet[j] == null)) {
                        mainSet[j] = attrs[i][0];
                        // Nulling the entry marks it as placed so the loop below skips it.
                        attrs[i] = null;
                        break;
                    }
                }
            }
        }
        for(int i = 0;
            i < mainSet.length;
            i++) {
            if(mainSet[i] != null) {
                // Slots with index up to and including additionals stay in the main panel; with
                // additionals = 2, slots 0, 1 and 2 show and slot 3 onward go to the expandable
                // section.
                addRDN(((i > additionals) ? moreInfo : this), mainSet[i]);
            }
        }
        for(int i = 0;
            i < attrs.length;
            i++) {
            if(attrs[i] != null) {
                for(int j = 0;
                    j < attrs[i].length;
                    j++) {
                    addRDN(moreInfo, attrs[i][j]);
                }
            }
        }
        if(moreInfo.getComponentCount() > 0) {
            add(moreOrLess);
            Font f;
            if ((labelSample != null) && 
                ((f = labelSample.getFont()) != null)) {
                moreOrLess.setForeground(labelSample.getForeground());
                moreOrLess.setBackground(labelSample.getBackground());
                // Smaller, non-bold version of the label font; a 12 point font gives (int)(9.6 +
                // 0.5) = 10.
                moreOrLess.setFont(new Font(f.getFamily(), 
                                            (f.getStyle() & ~(Font.BOLD)),
                                            (int) ((0.8 * f.getSize()) + 0.5)));
            } else {
                moreOrLess.setFont(new Font("Helvetica", Font.PLAIN, 10));
            }
            // Cloned so the shared static constraints are not changed for every later label.
            GridBagConstraints c = (GridBagConstraints) labelConstraints.clone();
            c.gridwidth = GridBagConstraints.REMAINDER; 
            ((GridBagLayout) getLayout()).setConstraints(moreOrLess, c);
            // Applies the checkbox's current state, so the constructor's initialState decides
            // whether the section starts expanded.
            showAll(moreOrLess.getState());
        }
    }

    public
    boolean action(Event e, Object arg)
    {
        if(e.target == moreOrLess) {
            showAll(moreOrLess.getState());
            return true;
        }
        return super.action(e, arg);
    }
    
    public
    boolean allShown()
    {
        return moreOrLess.getState();
    }

    public
    void showAll(boolean show)
    {
        moreOrLess.setState(show);
        // With nothing extra to show, only the checkbox state changes.
        if(moreInfo.getComponentCount() <= 0) {
            return;
        }
        if(show) {
            add(moreInfo);
            ((GridBagLayout) getLayout()).setConstraints(moreInfo, valueConstraints);
        } else {
            remove(moreInfo);
        }
        Dimension pref = preferredSize();
        Dimension cur = getSize();
        
        // Keeps the current width and takes only the preferred height, so expanding grows the
        // component downward.
        cur.height = pref.height;
        setSize(cur);
        if(getParent() != null) {
            // The parent is laid out again so siblings move to fit the new height.
            getParent().doLayout();
        }
        validate();
    }

    /** Gets the prefered (or really needed size of the component) */
    public
    Dimension getPreferredSize()
    {
        // Preferred size is the minimum size, so the panel asks for no spare room.
        return getMinimumSize();
    }
    
    /** 
     * Creates a component to display this x500 name.  
     *
     * @param labels true if the RDN labels should be shown
     * @param labelMap if non null (and labels is true) the map from RDNAttributeFactory
     *          to a String which is the label to be dispayed. 
     * @param additionals the display order index after which attributes are put
     *          in the "additional info" section.
     */
    public X500NameLabel(X500Name n, 
                         boolean labels,
                         Hashtable labelMap,
                         int additionals,
                         RDNAttributeFactory[] order, 
                         boolean initialState) 
    {
        this.labels = labels;
        this.labelMap = labelMap;
        this.additionals = additionals;
        // A null order gives no slots, so every attribute goes to the expandable section.
        displayOrder = (order == null) ? (new RDNAttributeFactory[0]) : order;
        moreInfo = new Panel();
        moreInfo.setLayout(new GridBagLayout());
        moreOrLess = new Checkbox("More...");
        moreOrLess.setState(initialState);
        setLayout(new GridBagLayout());
        // With a null name the panel stays empty until setX500Name is called.
        if(n != null) {
            setX500Name(n);
        }
    }
}
