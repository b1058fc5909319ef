package com.ibm.xml.ecm.schema.impl;

// Synthetic marker class for access to the private nested TypeInfoEqual constructor
class ComplexTypeDerivationMethod_Checker$1 {

}
