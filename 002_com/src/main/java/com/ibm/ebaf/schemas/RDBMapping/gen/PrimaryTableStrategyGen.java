/*
 * Table strategy that keeps a list of discriminator Members, managed through add, list and remove
 * operations.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen;

import com.ibm.ebaf.schemas.RDBMapping.TableStrategy;
import com.ibm.ebaf.schemas.RDBSchema.Member;

public interface PrimaryTableStrategyGen extends TableStrategy {

    public void addDiscriminatorMembers(Member component);

    public Member[] listDiscriminatorMembers();

    public void removeDiscriminatorMembers(Member component);
}
