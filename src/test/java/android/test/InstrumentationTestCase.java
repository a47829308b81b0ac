/*
 * Test-scope stand-in for android.test.InstrumentationTestCase, which android-all does not carry.
 * It runs the project's JUnit 3 style tests (public void testX(), setUp/tearDown) inside Robolectric.
 */
package android.test;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The custom runner replaces JUnit 4's annotation lookup, so TestCase subclasses run their testX
 * methods under Robolectric.
 */
@RunWith(InstrumentationTestCase.Runner.class)
public abstract class InstrumentationTestCase extends TestCase {

    /**
     * JUnit 4 doesn't call TestCase.setUp on its own, so this hook calls it before each test;
     * runTearDown does the same for tearDown afterwards.
     */
    @Before
    public void runSetUp() throws Exception {
        setUp();
    }

    @After
    public void runTearDown() throws Exception {
        tearDown();
    }

    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected List<FrameworkMethod> computeTestMethods() {
            return testMethods(getTestClass().getJavaClass());
        }

        @Override
        protected HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
            // Robolectric runs each test through this helper on the class loaded in its sandbox.
            // The same selection is needed here, otherwise the default lookup would only look for
            // @Test annotations.
            return new HelperTestRunner(bootstrappedTestClass) {
                @Override
                protected List<FrameworkMethod> computeTestMethods() {
                    return testMethods(getTestClass().getJavaClass());
                }
            };
        }

        static List<FrameworkMethod> testMethods(Class<?> testClass) {
            List<FrameworkMethod> methods = new ArrayList<>();
            for (Method method : testClass.getMethods()) {
                // Keeps public methods, inherited ones included, named test*, taking no arguments,
                // returning void and not static. testLogin() qualifies; testLogin(int) and a
                // static testAll() do not.
                if (method.getName().startsWith("test") && method.getParameterCount() == 0
                        && method.getReturnType() == void.class && !Modifier.isStatic(method.getModifiers())) {
                    methods.add(new FrameworkMethod(method));
                }
            }
            return methods;
        }
    }
}
