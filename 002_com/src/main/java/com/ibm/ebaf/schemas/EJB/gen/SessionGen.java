package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.EJB.EnterpriseBean;

/**
 * <p>Session class.</p>
 * <p>
 * <b>Description: </b>Session beans can be stateless or stateful as determined
 * by sessionType instance property.
 * The transaction type is defined by transactionType property. 
 * </p>
*/
public interface SessionGen extends EnterpriseBean {

    /**
     * Returns the contents of the sessionType attribute.
     *
     * @return  the contents of the sessionType.
     */
    public int getSessionType();

    /**
     * Returns the contents of the transactionType attribute.
     *
     * @return  the contents of the transactionType.
     */
    public int getTransactionType();

    /**
     * Sets the contents of the sessionType attribute.
     *
     * @param sessionType  the contents of sessionType.
     */
    public void setSessionType(int sessionType);

    /**
     * Sets the contents of the transactionType attribute.
     *
     * @param transactionType  the contents of transactionType.
     */
    public void setTransactionType(int transactionType);

}
