package com.ibm.mom.differences;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

/** Used to compare one MOF AttributeSetting again another.
 */
 
public class MOFAttributeSettingComparer extends MOFObjectComparer {

    /**
     * A new comparer is built for each pair of settings. Any MOFDifference thrown during the
     * comparison propagates before the comparer is returned.
     */
    public static MOFAttributeSettingComparer compare(
        MOFAttributeSetting setting1, 
        MOFAttributeSetting setting2, 
        MOFAbstractComparer parentComparer, 
        MOFComparerContext aContext) 
            throws MOFDifference
    {
        MOFAttributeSettingComparer aComparer = new  MOFAttributeSettingComparer();
        aComparer.initializeAndCompare(setting1, setting2, parentComparer, aContext);
        return aComparer;
    }
     
    /** Compares the collection attributes of the two objects.
     */
    protected void compareCollectionAttributes() throws MOFDifference {
    }
     
    /** Compares the complex attributes of the two objects.
     */
    public void compareComplexAttributes() throws MOFDifference {
        // Subjects are compared first. When stopping at the first difference, a subject difference
        // prevents the object fields from being compared.
        compareSubjects();
        compareObjectFields();
    }
    
    /** Compares the object field of the two settings
     */
    public void compareObjectFields() throws MOFDifference {
        Object obj1 = getFirstObjectField();
        Object obj2 = getSecondObjectField();
        // Each document parses its own enumeration values (an enumeration-typed default, say), so
        // two values are equal when their names are.
        if (obj1 instanceof MOFEnumValue && obj2 instanceof MOFEnumValue) {
            obj1 = ((MOFEnumValue) obj1).getName();
            obj2 = ((MOFEnumValue) obj2).getName();
        }
        // A null first field matches only a null second field. A non-null first field is checked
        // with equals, which reports a difference when the second is null.
        if ((obj1 == null && obj2 != null) || (obj1 != null && !obj1.equals(obj2))) {
            detectedDifference(getFirstSetting(), getSecondSetting(), "object");
        }
    }
     
    /** Compares the simple attributes of the two objects.
     */
    protected void compareSimpleAttributes() throws MOFDifference {
    }
    
    /** Compares the subject of the two settings
     */
    public void compareSubjects() throws MOFDifference {
        RefObjectExtn subject1 = getFirstSubject();
        RefObjectExtn subject2 = getSecondSubject();
        // A null first subject with a non-null second subject is a difference. Every other case
        // goes to the context, which skips it when the first subject is null or already compared.
        if (subject1 == null && subject2 != null) {
            detectedDifference(getFirstSetting(), getSecondSetting(), "subject");
        } else {
            getContext().compare(subject1, subject2, this);
        }
    }

    public Object getFirstObjectField() {
        MOFAttributeSetting aSetting = getFirstSetting();
        return aSetting == null ? null : aSetting.getObject();
    }

    public MOFAttributeSetting getFirstSetting() {
        // The cast fails if the first object is not a MOFAttributeSetting.
        return (MOFAttributeSetting)getFirstObject();
    }

    public RefObjectExtn getFirstSubject() {
        MOFAttributeSetting aSetting = getFirstSetting();
        return aSetting == null ? null : aSetting.getSubject();
    }

    public Object getSecondObjectField() {
        MOFAttributeSetting aSetting = getSecondSetting();
        return aSetting == null ? null : aSetting.getObject();
    }

    public MOFAttributeSetting getSecondSetting() {
        return (MOFAttributeSetting)getSecondObject();
    }
 
    public RefObjectExtn getSecondSubject() {
        MOFAttributeSetting aSetting = getSecondSetting();
        return aSetting == null ? null : aSetting.getSubject();
    }

}
