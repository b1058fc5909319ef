// Stand-in for the JUnit 2 API test.framework.TestSuite, over junit.framework.
package test.framework;

public class TestSuite extends junit.framework.TestSuite implements Test {
    public TestSuite() { super(); }

    public TestSuite(Class theClass) { super(theClass); }

    public TestSuite(String name) { super(name); }
}
