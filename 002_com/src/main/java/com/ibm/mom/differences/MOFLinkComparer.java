/*
 * Compares two MOF links, which are attribute settings whose value is another model object, as one
 * step of a model difference run. compare first asks basicCompare whether the pair matches: links
 * named importedPackage match by string form, others by the target's ID and meta object. A
 * mismatched or unpaired link is searched for among the other side's subject settings in both
 * directions. Each search ends in a reported index move with a nested comparison, or in an insert
 * or delete. compareObjectFields splits linked values into reference and non-reference paths, and
 * references further split by whether the target lives in the first link's XMI document.
 */
package com.ibm.mom.differences;

import com.ibm.mof.mof13.XMIReference;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFLink;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.XmiObject;

import java.util.Enumeration;

public class MOFLinkComparer extends MOFAttributeSettingComparer {

    /**
     * Links for imported Packages are compared by their string form;
     * all other links are compared by the ID and meta object of the
     * object they refer to.
     */

    public boolean basicCompare() {
        // Uses the links held as first and second objects; getFirstLink casts, so both must be
        // MOFLink instances or null.
        return basicCompare(getFirstLink(),getSecondLink());
    }

    /**
     * Only the first link decides the mode: if it is an importedPackage link, the second is
     * compared by string form whatever its kind.
     */
    public boolean basicCompare(MOFLink first, MOFLink second) {
        if (isForImportedPackage(first)) {
            return basicCompareImportedPackages(first,second);
        } else {
            return basicCompareNonImportedPackages(first,second);
        }
    }

    /**
     * Any pair where either side is not a MOFLink, null included, counts as different.
     */
    public boolean basicCompare(Object first, Object second) {
        if (first instanceof MOFLink && second instanceof MOFLink) {
            return basicCompare((MOFLink) first, (MOFLink) second);
        } else {
            return false;
        }
    }

    /**
     * Two nulls match and one null does not; e.g. toString values "A" and "A" match, while null
     * against "A" gives false because f is null and f == s fails.
     */
    public boolean basicCompareImportedPackages(MOFLink first, MOFLink second) {
        String f, s;
        f = (first == null ? null : first.toString());
        s = (second == null ? null : second.toString());
        return ((f != null && f.equals(s)) || f == s);
    }

    /**
     * Each step tolerates null, so a null link, target, ID or meta object just yields null, and
     * two nulls count as equal. Both meta objects and IDs must match; e.g. targets with IDs a1 and
     * a1 but different meta objects give false.
     */
    public boolean basicCompareNonImportedPackages(MOFLink first, MOFLink second) {
        RefObjectExtn fs, ss; // first object field, second object field
        String fsid, ssid; // IDs of the object fields
        MofClassExtn fsmeta, ssmeta;
        fs = (first == null ? null : (RefObjectExtn)first.getObject());
        ss = (second == null ? null : (RefObjectExtn)second.getObject());
        fsid = (fs == null ? null : fs.getID());
        ssid = (ss == null ? null : ss.getID());
        fsmeta = (MofClassExtn)(fs == null ?
                                null : fs.getMetaObject());
        ssmeta = (MofClassExtn)(ss == null ?
                                null : ss.getMetaObject());
        return ((fsmeta != null && fsmeta.equals(ssmeta)) ||
                fsmeta == ssmeta)
            &&
            ((fsid != null && fsid.equals(ssid)) ||
             fsid == ssid);
    }

    protected void compare() throws MOFDifference {
        // links that do not match are searched for among the settings of the other link's subject
        if (getSecondLink() == null || ! basicCompare()) {
            // Forward looks for the first link among the second subject's settings, backward for
            // the second link among the first subject's; both run so each side's link is either
            // paired or reported.
            findAndCompareForward();
            findAndCompareBackward();
        } else {
            // Only a present, matching pair reaches the superclass comparison.
            super.compare();
        }
    }

    public static MOFAttributeSettingComparer compare(MOFAttributeSetting first,
                                                             MOFAttributeSetting second,
                                                             MOFAbstractComparer invokingComparer,
                                                             MOFComparerContext context)
        throws MOFDifference {
        // The comparison runs inside initializeAndCompare, so the returned comparer already holds
        // its outcome; a MOFDifference thrown there reaches the caller and nothing is returned.
        MOFLinkComparer comparer = new MOFLinkComparer();
        comparer.initializeAndCompare(first,second,invokingComparer,context);
        return comparer;
    }

    public void compareExternalReferenceObjectFieldsForSingleLink()
        throws MOFDifference {
        // object fields that do not resolve within the document are
        // compared by their raw values.

        if (! getFirstPrimObjectField().equals(getSecondPrimObjectField())) {
            // The difference is filed against the two links under the property name object, not
            // against the referenced values.
            detectedDifference(getFirstLink(),getSecondLink(),
                               "object");
        }
    }
    public void compareInternalReferenceObjectFieldsForSingleLink()
        throws MOFDifference {
        // Targets inside the same document are compared as whole objects, the same way as
        // non-reference values.
        compareNonReferenceObjectFieldsForSingleLink();
    }

    public void compareNonReferenceObjectFieldsForSingleLink()
        throws MOFDifference {
        RefObjectExtn firstMOFObjectField = getFirstMOFObjectField(), secondMOFObjectField = getSecondMOFObjectField();
        // Hands the resolved target objects to the shared context with this comparer as the
        // invoking one; the context decides how they are compared.
        getContext().compare(firstMOFObjectField,secondMOFObjectField,this);
    }

    public void compareObjectFields() throws MOFDifference {
        Object firstPrimObjectField = getFirstPrimObjectField(),
            secondPrimObjectField = getSecondPrimObjectField();
        // Values of different types go no further; the XMIReference test is made on the value from
        // primGetObject, while later steps use the resolved object fields.
        if (compareTypes(firstPrimObjectField,secondPrimObjectField)) {
            if (firstPrimObjectField instanceof XMIReference) {
                compareReferenceObjectFieldsForSingleLink();
            } else {
                compareNonReferenceObjectFieldsForSingleLink();
            }
        }
    }

    public void compareReferenceObjectFieldsForSingleLink()
        throws MOFDifference {
        // Imported package links get no object field comparison here; their match is decided only
        // by basicCompare's string comparison.
        if (! isForImportedPackage(getFirstLink())) {
            XMIDocument firstXMIDocument = getFirstXMIDocument();
            XmiObject firstMOFObjectField = getFirstMOFObjectField();
            // Identity test: the target counts as internal only when its document is the very same
            // XMIDocument object as the first link's; a null target is internal only if the first
            // link's document is also null.
            if (firstXMIDocument == (firstMOFObjectField == null ? null : firstMOFObjectField.getXMIDocument())) {
                compareInternalReferenceObjectFieldsForSingleLink();
            } else {
                compareExternalReferenceObjectFieldsForSingleLink();
            }
        }
    }

    protected void findAndCompare(RefObjectExtn containerObject,
                                  MOFAttributeSetting attributeSetting,
                                  boolean linkSetting1)
        throws MOFDifference {
        boolean foundIt = false;
        // The container must be a RefObjectExtnImpl, since its settings are read through that
        // class.
        Enumeration attributeValues = ((RefObjectExtnImpl) containerObject).getAttributeSettings();
        MOFAttributeSetting setting2;
        while(attributeValues.hasMoreElements()) {
            setting2 = (MOFAttributeSetting) attributeValues.nextElement();
            // Settings the context already reports as compared are skipped, so one setting is not
            // paired twice; the first matching candidate wins and the loop stops.
            if (hasNotCompared(setting2) && basicCompare(attributeSetting,setting2)) {
                // The move is reported against the given setting and container under
                // attributeValues, with the old index always from the first-model setting and the
                // new from the second-model one.
                detectedNewIndex(attributeSetting,
                                 containerObject,
                                 "attributeValues",
                                 getOldAttributeSettingIndex(attributeSetting,setting2,linkSetting1),
                                 getNewAttributeSettingIndex(attributeSetting,setting2,linkSetting1));
                // linkSetting1 true means attributeSetting came from the first model, so the
                // arguments are ordered to keep the first-model setting first.
                if (linkSetting1) {
                    getContext().compare(attributeSetting,setting2,this);
                } else {
                    getContext().compare(setting2,attributeSetting,this);
                }
                foundIt = true;
                break;
            }
        } // while 
        if (! foundIt) {
            // No candidate matched: the setting is reported as deleted or inserted, with the first
            // link's subject as the container in both cases.
            notFoundInAttributeValuesComparison(attributeSetting,getFirstLinkSubject(),linkSetting1);
        }
    }

    protected void findAndCompareBackward() throws MOFDifference {
        // Runs only when there is a first subject to search and the second link has not already
        // been compared.
        if (getFirstLinkSubject() != null &&
            hasNotCompared(getSecondLinkSetting())) {
            findAndCompare(getFirstLinkSubject(),getSecondLinkSetting(),false);
        }
    }

    protected void findAndCompareForward() throws MOFDifference {
        // Runs only when there is a second subject to search and the first link has not already
        // been compared.
        if (getSecondLinkSubject() != null &&
            hasNotCompared(getFirstLinkSetting())) {
            findAndCompare(getSecondLinkSubject(),getFirstLinkSetting(),true);
        }
    }

    protected int getAttributeSettingIndex(RefObjectExtn containerObject,
                                           MOFAttributeSetting attributeSetting) {
        // Zero-based position of attributeSetting among the container's settings by equals, or -1
        // if absent; e.g. settings [a, b, c] searched for c give 2.
        int result = 0;
        Object lastObject = null;

        Enumeration attributeValues = ((RefObjectExtnImpl) containerObject).getAttributeSettings();
        while (attributeValues.hasMoreElements()) {
            if (((MOFAttributeSetting) attributeValues.nextElement()).equals(attributeSetting)) {
                return result;
            } else {
                result++;
            }
        }
        return -1; // not found
    }

    public MOFLink getFirstLink() {
        return (MOFLink) getFirstObject();
    }

    public MOFAttributeSetting getFirstLinkSetting() {
        return getFirstLink();
    }

    /**
     * Null when there is no first link; this subject is the container searched backward and the
     * one reported when a search fails.
     */
    public RefObjectExtn getFirstLinkSubject() {
        MOFAttributeSetting as = getFirstLinkSetting();
        return (as == null ? null : as.getSubject());
    }

    public RefObjectExtn getFirstMOFObjectField() {
        return (RefObjectExtn) getFirstObjectField();
    }

    /**
     * Value returned by primGetObject on the first setting, or null without one;
     * compareObjectFields tests it for XMIReference.
     */
    public Object getFirstPrimObjectField() {
        MOFAttributeSetting s = getFirstSetting();
        return (s == null ? null : s.primGetObject());
    }
    public XMIDocument getFirstXMIDocument() {
        // Requires a first link; its document is the reference point for the internal or external
        // decision.
        return getFirstLink().getXMIDocument();
    }

    /**
     * Position of the second-model setting: setting2 when linkSetting1 is true, otherwise
     * setting1, each counted in its own subject's list.
     */
    public int getNewAttributeSettingIndex(MOFAttributeSetting setting1,
                                           MOFAttributeSetting setting2,
                                           boolean linkSetting1)
        throws MOFDifference {

        if (linkSetting1) {
            return getAttributeSettingIndex(setting2.getSubject(),setting2);
        } else {
            return getAttributeSettingIndex(setting1.getSubject(),setting1);
        }
    }
    /**
     * Mirror of getNewAttributeSettingIndex; e.g. with linkSetting1 true, setting1 at index 1 of
     * its subject and setting2 at 3 of its subject give old 1 and new 3.
     */
    public int getOldAttributeSettingIndex(MOFAttributeSetting setting1,
                                           MOFAttributeSetting setting2,
                                           boolean linkSetting1)
        throws MOFDifference {

        if (linkSetting1) {
            return getAttributeSettingIndex(setting1.getSubject(),setting1);
        } else {
            return getAttributeSettingIndex(setting2.getSubject(),setting2);
        }
    }

    public MOFLink getSecondLink() {
        return (MOFLink) getSecondObject();
    }

    public MOFAttributeSetting getSecondLinkSetting() {
        return getSecondLink();
    }

    public RefObjectExtn getSecondLinkSubject() {
        MOFAttributeSetting as = getSecondLinkSetting();
        return (as == null ? null : as.getSubject());
    }

    public RefObjectExtn getSecondMOFObjectField() {
        return (RefObjectExtn) getSecondObjectField();
    }

    public Object getSecondPrimObjectField() {
        MOFAttributeSetting s = getSecondSetting();
        return (s == null ? null : s.primGetObject());
    }
    protected boolean isForImportedPackage(MOFLink setting) {
        // A null link is never an imported package; otherwise the test is the exact meta object
        // name importedPackage.
        String name = (setting == null ? null : setting.getMetaObject().getName());
        return "importedPackage".equals(name);
    }

    public void notFoundInAttributeValuesComparison(MOFAttributeSetting attributeSetting,
                                                    RefObjectExtn subject,
                                                    boolean linkSetting1)
        throws MOFDifference {
        // A first-model setting without a partner gets a null target and a delete; a second-model
        // one gets a null source and an insert, both under attributeSettings.
        if (linkSetting1) {
            addNullTargetFor(attributeSetting,this);
            detectedDelete(attributeSetting,subject,"attributeSettings");
        } else {
            addNullSourceFor(attributeSetting,this);
            detectedInsert(attributeSetting,subject,"attributeSettings");
        }
    }
}
