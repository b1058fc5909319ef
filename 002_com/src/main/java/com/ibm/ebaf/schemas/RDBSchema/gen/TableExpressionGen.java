/*
 * Declares the parts of a table expression: single-valued where, group-by and having clauses with
 * getters and setters, plus two ordered lists, query identifiers and order-by specifications. Each
 * list is read back as an array and can be added to at the end or at a given index with an
 * isReplacement flag. Each list can be shrunk by index or by element.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.GroupingSpecification;
import com.ibm.ebaf.schemas.RDBSchema.HavingSpecifiaction;
import com.ibm.ebaf.schemas.RDBSchema.OrderBySpecifaction;
import com.ibm.ebaf.schemas.RDBSchema.Predicate;
import com.ibm.ebaf.schemas.RDBSchema.QueryIdentifier;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface TableExpressionGen extends RefObjectExtn
{
  public void addQueryIdentifiers(QueryIdentifier queryIdentifier);
  public void addQueryIdentifiers(QueryIdentifier queryIdentifier, int index, boolean isReplacement);
  public GroupingSpecification getGroupBy();
  public HavingSpecifiaction getHaving();
  public Predicate getWherePredicate();
  public OrderBySpecifaction[] listOrderBy();
  public QueryIdentifier[] listQueryIdentifiers();
  public void removeOrderBy(int index);
  public void removeOrderBy(OrderBySpecifaction orderBySpecifaction);
  public void removeQueryIdentifiers(int index);
  public void removeQueryIdentifiers(QueryIdentifier queryIdentifier);
  public void setGroupBy(GroupingSpecification groupBy);
  public void setHaving(HavingSpecifiaction having);
  public void setWherePredicate(Predicate whereClause);
  public void addOrderBy(OrderBySpecifaction orderBySpecifaction);
  public void addOrderBy(OrderBySpecifaction orderBySpecifaction, int index, boolean isReplacement);
}
