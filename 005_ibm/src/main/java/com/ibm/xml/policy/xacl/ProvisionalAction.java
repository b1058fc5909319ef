package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
  * This class represents pre-defined operations that must be performed
  * before (preCondition) or after (postCondition) requested operation to
  * the target
  *
  */
public class ProvisionalAction extends XaclTag {
    /**
     * The enclosing Action; the constructor rejects null with error 109 and takes its DOM handler
     * from it.
     */
    private Action m_Action;
    private String m_Name;
    private String m_Timing;
    /**
     * Plug-in loaded in Import; stays null when no class is found, and execute then throws 502.
     */
    private ProvisionalActionInterface m_PAI;

    /** Parameters of the Provisional action */
    private Parameter[] m_Parameter;


    /**
     * ProvisionalAction Class Constructor
     * @param action An instance of Action <code>class</code> which
     * encloses this instance of Provisional Action
     * @exception XaclException
     * @see com.ibm.xml.policy.xacl.Action
     */
    ProvisionalAction (Action action) throws XaclException {
	if (action!=null) {
	    m_Action = action;
	    this.setDOMHandler(action.getDOMHandler());
	} else throw new XaclException(XaclException.FAILED_TO_NEW, 
				       "Constructor of ProvisionalAction");
    }

    /**
     * Obtain a name of Provisional Action.
     * 
     * @return A name of provisional action
     * @see com.ibm.xml.policy.xacl.ProvisionalAction#getTiming
     * @see com.ibm.xml.policy.xacl.ProvisionalAction#getParameters
     */
    
    public String getName () {
	return m_Name;
    }

    /**
     * Obtain a timing of Provisional Action.
     * 
     * @return A name of timing of provisional action
     * @see com.ibm.xml.policy.xacl.ProvisionalAction#getName
     * @see com.ibm.xml.policy.xacl.ProvisionalAction#getParameters
     */

    public String getTiming () {
	return m_Timing;
    }
    
    /**
     * Obtain provisional action's parameters.
     * 
     * @return An array of Parameters of provisional action
     * @see com.ibm.xml.policy.xacl.ProvisionalAction#getName
     * @see com.ibm.xml.policy.xacl.ProvisionalAction#getTiming
     */

    public Parameter[] getParameters () {
	return m_Parameter;
    }

    /**
     * Reads name, timing and parameter children, then loads the plug-in class named by the name
     * attribute.
     */
    void Import (Element node) throws XaclException {
	setElement(node);
	m_Name = Util.getAttribute(node, "name");
	m_Timing = Util.getAttribute(node, "timing");
	
	Element[] target 
	    = Util.getChildElementsByTagName(node, "http://www.trl.ibm.com/projects/xml/xacl", "parameter");
	int pNum = target.length;

	// With no parameter children the array stays null, not empty, so createElement and
	// getParameters callers must check for null.
	if (pNum > 0) {
	    m_Parameter = new Parameter[pNum];
	}

	for (int i = 0; i < pNum; i++) {
	    m_Parameter[i] = new Parameter(this);
	    m_Parameter[i].Import(target[i]);
	}


	// Load the plug-in by its full class name, falling back to the built-in package
	try {
	    // The name is first tried as a fully qualified class name, then under the built-in
	    // provisional_action package. For example, "log" loads only through the second attempt.
	    m_PAI = (ProvisionalActionInterface)((Class.forName(m_Name)).newInstance());
	} catch (Exception e1) {
	    try {
		m_PAI = (ProvisionalActionInterface)((Class.forName("com.ibm.xml.policy.xacl.builtIn.provisional_action." + m_Name)).newInstance());
	    } catch (Exception e2) {
		// A missing plug-in is only reported here; the failure surfaces later when execute is
		// called.
		System.out.println("Provisional Action PlugIn NOT Found:" + m_Name);
		System.out.println(e2.getMessage()); 
		m_PAI = null;
	    }
	}
    }
    
    /**
     * Perform an operation specified in Provisional Action.
     * 
     * @return the result of the provisional action plug-in
     * @see com.ibm.xml.policy.xacl.ProvisionalAction#getName
     * @see com.ibm.xml.policy.xacl.ProvisionalAction#getParameters
     * @exception XaclException 502 if provisional action does not exist
     */

    boolean execute (Decision d, Parameter[] par, Parameter[] targetPar, 
		     DOMHandler domh, Status status) 
	throws XaclException {
	if (m_PAI != null) {
	    return m_PAI.execute(d, par, targetPar, domh, status);
	} else {
	    throw new XaclException(XaclException.UNSUPPORTED_PROVISIONAL_ACTION, 
				    "during evaluating " + m_Name);
	}
    }

    Element createElement (Document document) throws XaclException {
	// Parameters are copied into the target document as clones of their imported elements, so the
	// output stays independent of the policy document.
	Element pa = document.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "provisional_action");
	pa.setAttribute("name", m_Name);
	pa.setAttribute("timing", m_Timing);

	if (m_Parameter != null) {
	    for (int i = 0; i<m_Parameter.length; i++) {
		pa.appendChild(Util.clone(document, m_Parameter[i].getElement()));
	    }
	}
	
	return pa;
    }
}
