/*
 * Empty extension of FormatNotSupported that stands outside the ModelElementExtn hierarchy.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.FormatNotSupported;

public interface FormatNotSupportedExtn extends FormatNotSupported {}
