// Stands in for the AWS Android SDK's logging (com.amazonaws:aws-android-sdk-core), which no registry here serves.
package com.amazonaws.logging;

/** A logger named for a class. */
public interface Log {
}
