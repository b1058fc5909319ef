/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.impl.validation;

/** Factory of datatype validators. The stand-in validates no datatypes, so its configuration makes none. */
public interface DatatypeValidatorFactory {
}
