/*
 * Adds no state or behavior to FormatNotSupportedGenImpl; FactoryGenImpl builds it for
 * FormatNotSupported.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.FormatNotSupportedExtn;

public class FormatNotSupportedExtnImpl extends FormatNotSupportedGenImpl implements FormatNotSupportedExtn {

    public FormatNotSupportedExtnImpl() {
        super();
    }

}
