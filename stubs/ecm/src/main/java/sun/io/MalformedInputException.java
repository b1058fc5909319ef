// Stand-in for the JDK-internal sun.io.MalformedInputException (removed from the JDK after Java 7).
package sun.io;

public class MalformedInputException extends java.io.CharConversionException {
    public MalformedInputException() { super(); }
    public MalformedInputException(String s) { super(s); }
}
