package cn.beltabex.stopcarnavi.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Runs before each test's application is created: SpUtil keeps the first Context it was given in
 * a static field, which must not outlive the test that made it (registered in META-INF/services).
 */
public class FreshPreferences implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            java.lang.reflect.Field instance = Class.forName("cn.beltabex.stopcarnavi.utils.SpUtil").getDeclaredField("sharedPreferences");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
