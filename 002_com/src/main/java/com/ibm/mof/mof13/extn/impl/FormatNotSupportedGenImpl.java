/*
 * Implements FormatNotSupported with no fields, only a no-arg constructor.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.FormatNotSupported;

public class FormatNotSupportedGenImpl implements FormatNotSupported {

    public FormatNotSupportedGenImpl() {
        super();
    }
}
