/*
 * Extends only VisibilityKindProtected_vis, not VisibilityKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.VisibilityKindProtected_vis;

public interface VisibilityKindProtected_visExtn extends VisibilityKindProtected_vis {}
