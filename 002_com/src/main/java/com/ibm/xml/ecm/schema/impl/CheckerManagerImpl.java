package com.ibm.xml.ecm.schema.impl;

import java.util.TreeSet;
import java.util.Vector;

/**
 * Class that controls the way checkers are performed.
 *
 */
public class CheckerManagerImpl {

    public static final String copyright = 
    "Licensed Materials - Property of Example Vendor "+
    "(C) Copyright Example Vendor 2000, 2001, 2002    " +
    "All Rights Reserved. US Government Users Restricted Rights " +
    "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Vendor.";
    
	public static final Integer NO_WARNING_ENCODING = new Integer(0);
    public static final Integer NO_WARNING_URI_OMITS_SCHEME = new Integer(1);
    private class Pair {

        public static final String copyright = 
        "Licensed Materials - Property of Example Vendor "+
        "(C) Copyright Example Vendor 2000, 2001, 2002    " +
        "All Rights Reserved. US Government Users Restricted Rights " +
        "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";
        
        private Class v1;
        private Class v2;

        private Pair(Class v1, Class v2) {
            this.v1 = v1;
            this.v2 = v2;
        }

        public boolean equals (Object obj) {
            if (!(obj instanceof Pair)){
                return false;
            }
            Pair pair = (Pair) obj;
            return (v1.equals(pair.v1) && v2.equals(pair.v2));
        }

        /**
         * The sum of both hashes stays consistent with equals, which requires both classes to
         * match in order.
         */
        public int hashCode() {
            return v1.hashCode() + v2.hashCode();
        }

        public Class getClass1() {
            return v1;
        }

        public Class getClass2() {
            return v2;
        }

        /**
         * True only when both objects match their respective classes.
         */
        public boolean isInstance(Object obj1, Object obj2) {
            return (v1.isInstance(obj1) && v2.isInstance(obj2));
        }

        public boolean isAssignableFrom(Class class1, Class class2) {
            return (v1.isAssignableFrom(class1) && v2.isAssignableFrom(class2));
        }
    }

    private Vector disableCheckType = new Vector();
    private Vector disableSubjectClass = new Vector();
    private TreeSet noWarnings = new TreeSet();
    private int maxCost = 10;
    private static CheckerManagerImpl theController;
    private boolean disableInterativeMode = false;
    private boolean activateOnlyCheckersNeverActivateInInterativeMode = false;
    
    private boolean unrestrictedWarningDetectionForDescAxis = false;
    

    /**
     * If value is true, only the checkers whose
     * isNeverActivateInInterativeMode() is true are activated.
     * By default it is false.
     * 
     */
    public void activateOnlyCheckersNeverActivateInInterativeMode(boolean value) {
        activateOnlyCheckersNeverActivateInInterativeMode = value;
    }

    /**
     * Perform check according to the control policy.
     * @param checker is the checker to be performed
     * @param isImmediate is true if the check is made in interactive mode.
     */
    public boolean check(Checker checker, boolean isImmediate) {
        boolean result = true;
        if (!isImmediate || (!disableInterativeMode && !checker.isNeverActivateInInterativeMode())) {
            if (isActivate(checker)) {
                result = checker.check(isImmediate);
            } else {
                checker.checkNotPerformed(checker.getSubject());
            }
        }
        return result;
    }

    /**
     * enable the checkType if value is true otherwise disabled
     */
    public void enableCheckType(CheckType checkType , boolean value) {
        if (disableCheckType != null) {
            if (value) {
                disableCheckType.removeElement(checkType);
            } else {
                // The contains test keeps each type listed once, so a single removeElement
                // re-enables it.
                if (!disableCheckType.contains(checkType)) {
                    disableCheckType.addElement(checkType);
                }
            }
        }
    }

    /**
     * enable the "interactive mode" if value is true otherwise disabled.
     * By default it is enabled.
     */
    public void enableInteractiveMode(boolean value) {
        disableInterativeMode = !value;
    }

    /**
     * Checkers whose subject class derives from subjectClass are enabled if value is true otherwise disabled
     */
    public void enableSubjectClass(Class subjectClass, boolean value) {
        if (value) {
            disableSubjectClass.removeElement(subjectClass);
        } else {
            // The contains test keeps each class listed once, so one enable call removes it fully.
            if (!disableSubjectClass.contains(subjectClass)) {
                disableSubjectClass.addElement(subjectClass);
            }
        }
    }
    /**
     * The first call creates the single shared instance. The private constructor leaves this as
     * the only way to obtain one.
     */
    public static CheckerManagerImpl getInstance() {
        if (null == theController) {
            theController = new CheckerManagerImpl();
        }
        return theController;
    }
    public int getMaxCost() {
        return maxCost;
    }
    /**
     * Tests run in order: the interactive-only filter, then cost, then check type, then subject
     * class. Cost uses strict greater-than, so cost 10 still runs when max is 10.
     */
    public boolean isActivate(Checker checker) {
        
        if (activateOnlyCheckersNeverActivateInInterativeMode && !checker.isNeverActivateInInterativeMode()) {
            return false;
        }

        if (maxCost < checker.getCost()) {
            return false;
        }
        // CheckType keeps Object.equals, so only the same instance that was disabled matches.
        if (disableCheckType.contains(checker.getCheckType())) {
            return false;
        }
        // Uses isAssignableFrom, so disabling a class also disables checkers whose subject class
        // is a subclass or implementor of it.
        for (int i = 0; i < disableSubjectClass.size(); ++i) {
            if (((Class) disableSubjectClass.elementAt(i)).isAssignableFrom(checker.getSubjectClass())) {
                return false;
            }
        }
        return true;
    }
    public boolean isCheckTypeEnable(CheckType checkType) {
        return(!disableCheckType.contains(checkType));
    }
	
    public boolean isInteractiveModeEnabled() {
        return(!disableInterativeMode);
    }
    /**
     * Only an exact entry in the list counts here. A subclass of a disabled class reports true
     * even though isActivate rejects its checkers.
     */
    public boolean isSubjectClassEnabled(Class subjectClass) {
        return(!disableSubjectClass.contains(subjectClass));
    }

	public boolean noWarning(Integer warningTypes){
		return noWarnings.contains(warningTypes);
	}
	/**
	 * Clears only the disabled types, disabled subject classes and suppressed warnings. Max cost,
	 * the interactive flags and the descendant-axis flag keep their values.
	 */
	public void reset() {
        if (theController != null) {
            disableCheckType = new Vector();
            disableSubjectClass = new Vector();
			noWarnings = new TreeSet();
        }
    }
    public void setMaxCost(int cost) {
        maxCost = cost;
    }
    
    /**
     * TreeSet uses natural ordering, so a null warningTypes throws NullPointerException.
     */
    public void setNoWarning(Integer warningTypes, boolean value) {
    	if(value)
			noWarnings.add(warningTypes);
		else
			noWarnings.remove(warningTypes);
    }
    
    
    
    


    /**
     * This method allows to choose between to restrict warnings detection to the declarations
     * corresponding to the ancestor axis(default) or to take in consideration declarations
     * on descendant axis.
     * 
     */
    public void setUnrestrictedWarningDetectionForDescendantAxis(boolean value) {
        this.unrestrictedWarningDetectionForDescAxis = value;
    }
    /**
     * Returns true if warning detection is not restricted for the descendant axis.
     * 
     */
    public boolean unrestrictedWarningDetectionForDescendantAxis() {
        return unrestrictedWarningDetectionForDescAxis;
    }


    private CheckerManagerImpl() {
        super();
    }
}
