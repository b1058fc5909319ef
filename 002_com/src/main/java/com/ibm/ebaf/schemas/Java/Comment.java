package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.CommentGen;

/**
 * Comment.
 */
public interface Comment extends CommentGen
{
}
