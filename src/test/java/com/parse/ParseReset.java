package com.parse;

/**
 * Parse keeps its plugins in static fields, while each test starts a new MyApplication that
 * initializes Parse again; this clears them between tests.
 */
public class ParseReset {

    public static void reset() {
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
