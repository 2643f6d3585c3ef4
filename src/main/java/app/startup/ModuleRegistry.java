/*
 * One process-wide map from class name to config loader; ConcurrentHashMap allows concurrent reads
 * and writes and rejects null keys and values.
 */
package app.startup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.data.config.ConfigLoader;

/**
 * The config modules of the process, each under its class name
 * (e.g. ModuleRegistry.modules.get(GameTimeTracker.class.getName())).
 */
public class ModuleRegistry {

    public static final Map<String, ConfigLoader<?>> modules = new ConcurrentHashMap<>();
}
