package com.welrirel.nsdk;

import com.welrirel.nsdk.util.Logger;
import com.welrirel.nsdk.exception.NSdkException;

import java.util.HashMap;
import java.util.Map;

/**
 * The NSdk plugin factory.<br>
 * Creates and caches the plugin objects.<br>
 */
final class PluginFactory {

    private static PluginFactory instance = null;

    private Logger logger = null;
    /**
     * Maps a plugin type (a lower-case PluginType name) to a class name. The map starts empty, so
     * every type is unsupported until entries are added.
     */
    Map<String, String> pluginClasses = null;
    /**
     * Instances are cached by class name, so two types mapped to the same class share one object.
     */
    private Map<String, Object> pluginInstances = null;

    private PluginFactory() {
        logger = Logger.getInstance();
        pluginInstances = new HashMap<String, Object>();
        pluginClasses = new HashMap<String, String>();
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * Check whether the plugin type is supported.<br>
     * @param type plugin type
     * @return if support, return true; else false
     */
    public boolean isSupported(String type) {
        if (pluginClasses == null) {
            return false;
        }
        return pluginClasses.containsKey(type);
    }

    /**
     * Get the class name of the plugin with the type.<br>
     * @param type plugin type
     * @return the configured class name, or null if not supported
     */
    private String getPluginClassName(String type) {
        if (isSupported(type)) {
            return pluginClasses.get(type);
        }
        return null;
    }

    /**
     * Create the plugin by the type.<br>
     * @param type the plugin type
     * @return 'null' if there is no such a plugin or not supported,
     *          or the plugin instance
     * @throws NSdkException any exception
     */
    public Object createPlugin(String type)
        throws NSdkException {
        if (!isSupported(type)) {
            logger.info("Not support plugin type:" + type);
            return null;
        }

        String pluginCls = "";
        Class<?> clazz = null;
        try {
            pluginCls = getPluginClassName(type);
            if (pluginCls == null) {
                return null;
            }

            // A cached instance is returned as is, so each plugin class is created once per
            // process.
            if (pluginInstances.containsKey(pluginCls) && pluginInstances.get(pluginCls) != null) {
                return pluginInstances.get(pluginCls);
            }

            clazz = Class.forName(pluginCls);
            // This needs an accessible no-argument constructor.
            Object pluginObject = clazz.getDeclaredConstructor().newInstance();
            pluginInstances.put(pluginCls, pluginObject);
            return pluginObject;
        }  catch (ClassNotFoundException e) {
            // A missing class is only logged, and the method returns null.
            logger.error("The class \"" + pluginCls + "\" not found:", e);
        } catch (Exception e) {
            // Other failures, such as a missing constructor or an exception in the constructor,
            // are rethrown as NSdkException.
            throw new NSdkException(clazz.getName() + " no such constructor():", e);
        }
        return null;

    }
}
