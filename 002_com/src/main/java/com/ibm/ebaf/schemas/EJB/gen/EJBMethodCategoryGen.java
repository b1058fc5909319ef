package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

/**
 * <p>EJBMethodCategory class.</p>
*/
public interface EJBMethodCategoryGen extends RefObjectExtn {
}
