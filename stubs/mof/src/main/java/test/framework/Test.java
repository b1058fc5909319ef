// Stand-in for the JUnit 2 API test.framework.Test, over junit.framework.
package test.framework;

public interface Test extends junit.framework.Test {
}
