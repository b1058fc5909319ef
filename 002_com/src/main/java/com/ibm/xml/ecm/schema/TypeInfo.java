package com.ibm.xml.ecm.schema;

/**
 * Either a type or a reference to one. isAReference tells which, and resolveToType yields a Type
 * in both cases.
 */
public interface TypeInfo
{
 public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

 /** @return 等价于(Type)this */
 public Type asType();
 /** @return 等价于(TypeRef)this */
 public TypeRef asTypeRef();
 public boolean isAReference();
 /** @return This when this is a type; this.getSchema().resolve((TypeRef)this) when this is a TypeRef object */
 public Type resolveToType() throws ReferenceResolutionException;
}
