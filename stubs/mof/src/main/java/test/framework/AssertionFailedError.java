// Stand-in for the JUnit 2 API test.framework.AssertionFailedError, over junit.framework.
package test.framework;

public class AssertionFailedError extends junit.framework.AssertionFailedError {
    public AssertionFailedError() { super(); }

    public AssertionFailedError(String message) { super(message); }
}
