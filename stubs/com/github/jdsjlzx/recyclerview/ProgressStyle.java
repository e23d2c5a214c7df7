// Stands in for LRecyclerView (com.github.jdsjlzx, not served by a registry): the members the app calls.
package com.github.jdsjlzx.recyclerview;

/** Progress styles of the refresh header: 0 is the system spinner. */
public class ProgressStyle {
    public static final int SysProgress = 0;
}
