package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.FloatingNumberOverflowWarning;
import com.ibm.xml.ecm.schema.FloatingNumberUnderflowWarning;

public class DoubleLiteral extends NumericLiteral implements Cloneable {

  public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Holds "INF", "-INF", "NaN", "0" or "-0" for those cases. It stays null for ordinary nonzero
   * finite values.
   */
  private String specialValue;

  // This is the input string that we want to preserve for
  // the use of toString() function.
  //
  private String valueAsString;

  // Raising exceptions without turning them into fatal errors are achieved
  // through raising a warning so that the user could catch it but the parser
  // could still go on.
  //
  private Exception warning;

  private DoubleLiteral() {
  }

  public DoubleLiteral(String valueAsString) throws DatatypeFormatException {
    super(valueAsString);
  }

  public Object clone() {
    // Only the numeric value, the input text and the special form are copied. The clone's
    // warning is null.
    DoubleLiteral newValue = new DoubleLiteral();

    newValue.value = new Double(this.value.doubleValue());
    newValue.valueAsString = this.valueAsString;
    newValue.specialValue = this.specialValue;
    return newValue;
  }

  public int compareTo(Object other) {

    if (other instanceof DoubleLiteral){

      DoubleLiteral realOther = (DoubleLiteral)other;

      int result = super.compareTo(other);
      // The signed-zero tie-break runs only when the base comparison reports equal and this value
      // has a special form. Then "0" ranks above a value that is not "0", and "-0" below one that
      // is not "-0".
      if ((result != 0)  || (this.specialValue == null)) return result;

      if (this.specialValue.trim().equals("0")){
        return (realOther.specialValue.trim().equals("0")) ? 0 : 1;
      }
      else
      if (this.specialValue.trim().equals("-0")){
        return (realOther.specialValue.trim().equals("-0")) ? 0 : -1;
      }
      else
        return result;
    }
    else
      return super.compareTo(other);

  }

  protected void conversion(String valueAsString)
      throws DatatypeFormatException {

    // Kept untrimmed so toString returns exactly the input text.
    this.valueAsString = valueAsString;

    // 1. Special-case INF, -INF, NaN, 0 and -0.
    //
    // 2. For values out of range, return an infinity or a signed zero and
    // attach a warning.

    try {
      if ( valueAsString.trim().equals("INF") ) {

        this.specialValue = "INF";
        this.value        = new Double(Double.POSITIVE_INFINITY);
      }
      else
        if ( valueAsString.trim().equals("-INF") ) {
          this.specialValue = "-INF";
          this.value        = new Double(Double.NEGATIVE_INFINITY);
        }
        else
          if ( valueAsString.trim().equals("NaN") ) {
            this.specialValue = "NaN";
            this.value = new Double(Double.NaN);
          }
          else
            if ( valueAsString.trim().equals("0")) {
              // there is this special case: zero is not a zero, it's actually
              // a positive zero.
              //
              this.specialValue = "0";
              this.value        = Double.valueOf("0");
            }
            else
              if ( valueAsString.trim().equals("-0")) {
                // there is this special case: minus zero is kept as a
                // negative zero.
                //
                this.specialValue = "-0";
                this.value        = Double.valueOf("-0");
              }

              // Normal case
              else {

                // Double.valueOf accepts more forms than the literal checks above, such as "0.0"
                // or "+0", and these fall through to the zero branches below.
                this.value = Double.valueOf(valueAsString.trim());

                // value == 0.0, but input value is nonzero?
                //
                // Another special case. return that number with plus/minus
                // sign but attach a warning.
                //
                double absolute = value.doubleValue();
                boolean negativeFlag = false;

                if (absolute < 0.0){
                  absolute = -absolute;
                  negativeFlag = true;
                }

                // Overflowing text such as "1e400" already parses to infinity, which exceeds
                // MAX_VALUE. The result is kept as an infinity of the same sign, with an overflow
                // warning.
                if (absolute > Double.MAX_VALUE) {
                  warning = new FloatingNumberOverflowWarning(valueAsString.trim(),
                                                              true);
                  if (!negativeFlag){
                    specialValue = "INF";
                    value        = new Double(Double.POSITIVE_INFINITY);
                  }
                  else {
                    specialValue = "-INF";
                    value        = new Double(Double.NEGATIVE_INFINITY);
                  }
                }
                else
                if ((absolute == 0.0) && !FloatLiteral.isZero(valueAsString.trim())){

                  warning = new FloatingNumberUnderflowWarning(valueAsString.trim(),
                                                               true);
                  if (valueAsString.trim().length()>0) {
                    negativeFlag = valueAsString.trim().substring(0,1).equals("-");
                  }

                  if (!negativeFlag){
                    this.specialValue = "0";
                    this.value        = Double.valueOf("0");
                  }
                  else {
                    this.specialValue = "-0";
                    this.value        = Double.valueOf("-0");
                  }
                }
                else
                if (absolute == 0.0){
                  if (valueAsString.trim().length()>0) {
                    negativeFlag = valueAsString.trim().substring(0,1).equals("-");
                  }
                  if (negativeFlag){
                    this.specialValue = "-0";
                    this.value        = Double.valueOf("-0");
                  }
                  else {
                    this.specialValue = "0";
                    this.value        = Double.valueOf("0");
                  }
                }
              }
                

    }
    // Double.valueOf raises a NumberFormatException if the
    // specified value is not a valid floating point literal.
    //
    catch (NumberFormatException ex) {
      if (Debug.DEBUG) {
        ex.printStackTrace(System.err);
      }

      // A malformed literal is rethrown as a format error against the built-in "double" type,
      // carrying the original text.
      DatatypeFormatException warning =

              new DatatypeFormatException( BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("double"),
                                           valueAsString);
      throw warning;
    }
  }

  public Object getValue() {
    return value;
  }

  public Exception getWarning() {
    return warning;
  }

  public String toString() {
    return this.valueAsString;
  }

  /**
   * NaN is unordered against other values, so doubles form only a partial order.
   */
  public boolean isTotallyOrdered(){
    return false;
  }

  //
  // If this value is NaN, then it is considered comparable only when the other
  // value is also NaN.
  public boolean isComparable(Object other, boolean[] inOrder){

    if (other instanceof DoubleLiteral){
      DoubleLiteral otherValue = (DoubleLiteral) other;

      boolean thisIsNaN  = ((Double)this.getValue()).isNaN();
      boolean otherIsNaN = ((Double)otherValue.getValue()).isNaN();

      // NaN is comparable only to NaN, and then inOrder[0] is set true. A NaN paired with a
      // non-NaN returns false and leaves inOrder untouched.
      if (thisIsNaN || otherIsNaN){
        if (thisIsNaN && otherIsNaN){
          if (inOrder == null) return true;
          else
            inOrder[0] = true;
            return true;
        }
        else
          return false;
      }
  
      if (inOrder == null)
        return true;
      else {
        inOrder[0] = this.inOrder(other);
        return true;
      }
    }
    else
      return false;
  }
}
