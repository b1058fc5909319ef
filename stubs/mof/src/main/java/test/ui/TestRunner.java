// Stand-in for the JUnit 2 test runner test.ui.TestRunner (an AWT window there): a text runner over
// junit.textui that runs the named test class with test.framework results.
package test.ui;

public class TestRunner extends junit.textui.TestRunner {

    protected junit.framework.TestResult createTestResult() {
        return new test.framework.TestResult();
    }

    /** Runs the test class named in args; exits 0 when all pass, 1 otherwise. */
    public static void main(String[] args) {
        int status;
        try {
            status = new TestRunner().start(args).wasSuccessful() ? 0 : 1;
        } catch (Exception e) {
            System.err.println(e.getMessage());
            status = 2;
        }
        System.exit(status);
    }
}
