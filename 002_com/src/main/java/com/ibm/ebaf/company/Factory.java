package com.ibm.ebaf.company;

import com.ibm.ebaf.company.gen.FactoryGen;

/**
* Factory for Company XMI Document
*/

public interface Factory extends FactoryGen {
}
