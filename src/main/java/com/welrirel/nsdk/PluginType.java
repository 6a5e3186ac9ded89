package com.welrirel.nsdk;

/**
 * The plugin types.<br>
 */
@SuppressWarnings("unused")
public enum PluginType {
    /**
     * NSdk looks up the "sdk" entry by lower-casing this name, so the constant's name is the key
     * in pluginClasses.
     */
    sdk,
    activity
}
