/*
 * Tag extension that adds nothing beyond what it inherits from ModelElementExtn.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.Tag;

public interface TagExtn extends Tag, ModelElementExtn {}
