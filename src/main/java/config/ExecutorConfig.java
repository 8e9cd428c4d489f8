package config;

import app.executor.ExecutorDefaults;

/** The thread policy that the thread factories keep. */
public final class ExecutorConfig implements ExecutorDefaults {
    public final int value;

    public ExecutorConfig(int value) {
        this.value = value;
    }
}
