/*
 * Declares the members and methods of a user-defined type as two ordered collections, each read as
 * an array, appended to or placed at an index, and removed by index or by element. Alongside them
 * sit final and instantiable flags and string-valued ordering category and form.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Member;
import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.ebaf.schemas.RDBSchema.Method;

public interface UserDefinedTypeGen extends MemberType
{
  public void addMembers(Member member);
  public void addMembers(Member member, int index, boolean isReplacement);
  public void addMethodList(Method method);
  public void addMethodList(Method method, int index, boolean isReplacement);
  public String getOrderingCategory();
  public String getOrderingForm();
  public boolean isFinal();
  public boolean isInstantiable();
  public Member[] listMembers();
  public Method[] listMethodList();
  public void removeMembers(int index);
  public void removeMembers(Member member);
  public void removeMethodList(int index);
  public void removeMethodList(Method method);
  public void setFinal(boolean isFinal);
  public void setInstantiable(boolean isInstantiable);
  public void setOrderingCategory(String orderingCategory);
  public void setOrderingForm(String orderingForm);
}
