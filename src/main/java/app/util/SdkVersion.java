/*
 * Holds a fixed version string returned by a static getter.
 */
package app.util;

import com.amazonaws.logging.Log;
import com.amazonaws.logging.LogFactory;

public class SdkVersion {
    /**
     * Volatile, so any write becomes visible to reads on other threads.
     */
    private static volatile String version = "2.16.13";
    private static final Log logger = LogFactory.getLog(SdkVersion.class);

    public static String getVersion() {
        return version;
    }
}
