/*
 * Concrete Comment implementation declaring no members; its behaviour comes entirely from
 * CommentImplGen.
 */
package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.Comment;
import com.ibm.ebaf.schemas.Java.gen.impl.CommentImplGen;

public class CommentImpl extends CommentImplGen implements Comment {

}
