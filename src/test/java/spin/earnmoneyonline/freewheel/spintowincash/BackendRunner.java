package spin.earnmoneyonline.freewheel.spintowincash;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import backend.BackendServer;

/**
 * Starts the backend replacement once for the whole run, before any app class loads, and points
 * the app's server setting at it. The server is shared with the sandboxed tests, not copied.
 */
public class BackendRunner extends RobolectricTestRunner {

    public static final BackendServer server = BackendServer.start(0);

    static {
        System.setProperty("spin.server.url", server.url());
    }

    public BackendRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquireClass(BackendRunner.class)
                .build();
    }
}
