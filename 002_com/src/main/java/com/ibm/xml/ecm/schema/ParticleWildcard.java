package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.ParticleWildcardGen;

/**
 * <p> A ParticleWildcard is stored as term of a particle. Bean interface of schema's
 * wildcard group. </p>
 */
public interface ParticleWildcard extends ParticleWildcardGen,Wildcard {
   /**
    * The Copyright
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
