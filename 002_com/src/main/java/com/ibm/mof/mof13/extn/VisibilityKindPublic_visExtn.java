/*
 * Extends only VisibilityKindPublic_vis, not VisibilityKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.VisibilityKindPublic_vis;

public interface VisibilityKindPublic_visExtn extends VisibilityKindPublic_vis {}
