package com.ibm.ebaf.schemas.RDBSchema.gen;

/**
 * Codes run from 1 to 35 and are all distinct, so synonyms like CHAR and CHARACTER compare
 * unequal.
 */
public interface SQLDefinedTypeGen  {

	/** Character Strings Types
	 */

	int  BIT = 1;
	int  BITVARYING = 2;

	int  CHAR = 3;
	int  CHARACTER = 4;
	int  CHARACTERLARGEOBJECT = 5;

	int  VARCHAR = 6;
	int  CHARVARYING = 7;
	int  CHARACTERVARYING = 8;
	int  CLOB = 9;
	int  CHARLARGEOBJECT = 10;


	/** Numeric Types
	 */

	int  DOUBLEPRECISION = 11;
	int  REAL = 12;
	int  DECIMAL = 13;
	int  DEC = 14;
	int  INTEGER = 15;
	int  INT = 16;
	int  SMALLINT = 17;

	/** Binary Large Object Types
	 */

	int  BLOB = 18;
	int  BINARYLARGEOBJECT = 19;

	/** Boolean Type
	 */

	int  BOOLEAN = 20;

	/** National Character String Types
	 */

	int  NCHARVARYING = 21;
	int  NCLOB = 22;

	int  NCHAR = 23;

	int  NATIONALCHARVARYING = 24;
	int  NCHARLARGEOBJECT = 25;

	int  NATIONALCHAR = 26;

	int  NATIONALCHARACTER = 27;
	int  NATIONALCHARACTERLARGEOBJECT = 28;


	int  NATIONALCHARACTERVARYING = 29;


	int  FLOAT = 30;

	int  DOUBLE = 31;

	/** Date Time Type
	 */

	int  DATE = 32;

	/** Date Time Type
	 */

	int  TIMESTAMP = 33;

	/** Date Time Type
	 */

	int  TIME = 34;

	/**
	 * Listed last, after TIME, with code 35; new codes must continue from 36.
	 */
	int NATIONALCHARLARGEOBJECT = 35;

}
