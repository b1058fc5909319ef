package com.ibm.ebaf.company.gen;

/**
 * Javabean generated for Subsystem_Company::Core::Person::EmploymentType
 */
public interface EmploymentTypeGen
{
/**
 * Constant in Subsystem_Company::Core::Person::EmploymentType
 */
public static final int Regular = 1;
/**
 * Constant in Subsystem_Company::Core::Person::EmploymentType
 */
public static final int Contractor = 4;
/**
 * Constant in Subsystem_Company::Core::Person::EmploymentType
 */
public static final int FullTime = 6;
/**
 * Constant in Subsystem_Company::Core::Person::EmploymentType
 */
public static final int PartTime = 8;
}
