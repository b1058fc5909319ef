// Stand-in for the JUnit 2 API test.framework.TestCase, over junit.framework: assert_ is JUnit 2's
// assert, setUp/tearDown throw nothing, and run(test.framework.TestResult) is the hook subclasses
// override.
package test.framework;

public abstract class TestCase extends junit.framework.TestCase implements Test {
    public TestCase(String name) { super(name); }

    protected void setUp() {}

    protected void tearDown() {}

    public static void assert_(boolean condition) { assertTrue(condition); }

    public static void assert_(String message, boolean condition) { assertTrue(message, condition); }

    public void run(TestResult result) { super.run(result); }

    public void run(junit.framework.TestResult result) {
        if (result instanceof TestResult)
            run((TestResult) result);
        else
            super.run(result);
    }
}
