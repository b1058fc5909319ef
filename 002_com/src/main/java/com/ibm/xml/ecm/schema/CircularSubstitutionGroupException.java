package com.ibm.xml.ecm.schema;

import java.util.List;

/**
 * This exception is thrown when a circular substitution
 * group is detected.
 * Elements in a substitution group have affiliation
 * entries (different from null) pointing to a head
 * element, respectively. The head element can belong to
 * a substitution group itself. In this case, the head element
 * of the latter substitution group has an affiliation
 * entry pointing to a head element (that can still belong to
 * another substitution group). The case of circular substitution
 * group happens when an object depends on itself to know
 * what is the substitution group where it is a head element.
 */
public class CircularSubstitutionGroupException
extends ReferenceResolutionException
{
    private List path;

    /**
     * @param path chain of substitution affiliation entries, starting at
     * the element top component is being generated (path.first)
     * and ending at the element whose substitution affiliation entry
     * contains, directly or indirectly, the element where the top component
     * is being generated (path.last)
     */
    public CircularSubstitutionGroupException (List path) {
        // The list is kept as given, not copied, so later changes by the caller appear in the
        // message.
        this.path = path;
    }


    /**
     * Returns  "Circular substitution group. Substitution affiliation chain: <b>path</b>"<br>
     *
     * @return String
     */
    public String getMessage() {
        // Uses the list's own toString; a null path prints as "null" instead of failing.
        return "Circular substitution group. Substitution affiliation chain: "+path;
    }


}
