// Stands in for the AWS Android SDK's logging (com.amazonaws:aws-android-sdk-core), which no registry here serves.
package com.amazonaws.logging;

public class LogFactory {

    public static Log getLog(Class<?> clazz) {
        return new Log() {
            @Override
            public String toString() {
                return clazz.getSimpleName();
            }
        };
    }
}
