/*
 * One ExecutorConfig, made once, is shared by every NamedThreadFactory as its policy.
 */
package app.executor;

import config.ExecutorConfig;

/** Holds the shared default that each thread factory keeps. */
public interface ExecutorDefaults {

  ExecutorConfig defaultConfig = new ExecutorConfig(17);
}
