// Stand-in for the JUnit 2 API test.framework.TestResult, over junit.framework.
package test.framework;

public class TestResult extends junit.framework.TestResult {
}
