/*
 * RefObject that exposes a target RefObject and a URL String; only the URL has a setter.
 */
package com.ibm.mof.mof13;

import com.ibm.mof.mof13.ref.RefObject;

public interface XMIReference extends RefObject{
		public RefObject getTarget();
		public String getURL();
		public void   setURL(String url);		
}
