/*
 * Holds app-wide constants: names, folder suffixes, preference keys and the date pattern for
 * server timestamps.
 */
package com.zalvitra.meudiaalimentar.utils;

public class AppData {

    public static final String PROJECT_NAME = "MeuDiaAlimentar";
    public static final String PACKAGE_NAME = "com.zalvitra.meudiaalimentar";

    public static final String TEMP_FOLDER = "/temp";
    public static final String CACHE_FOLDER = "/cache";

    public static final String ASK_LOCATION = "ask_location";
    public static final String ALLOW_LOCATION = "allow_location";

    public static final String PREF_USER = "user";

    /**
     * SSS gives milliseconds and the quoted T is a literal separator.
     */
    public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ";

}
