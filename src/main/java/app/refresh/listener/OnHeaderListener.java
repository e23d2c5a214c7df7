/*
 * Single callback that receives the RefreshLayout on initialization.
 */
package app.refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnHeaderListener {
    void onInitialized(@NonNull RefreshLayout layout);
}
