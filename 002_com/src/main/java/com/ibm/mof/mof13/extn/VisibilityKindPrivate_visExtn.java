/*
 * Extends only VisibilityKindPrivate_vis, not VisibilityKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.VisibilityKindPrivate_vis;

public interface VisibilityKindPrivate_visExtn extends VisibilityKindPrivate_vis {}
