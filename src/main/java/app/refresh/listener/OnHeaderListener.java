package app.refresh.listener;

import androidx.annotation.NonNull;

import app.refresh.api.RefreshLayout;

public interface OnHeaderListener {
    /**
     * The layout argument is annotated non-null, so implementers need no null check.
     */
    void onInitialized(@NonNull RefreshLayout layout);
}
