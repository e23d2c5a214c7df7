package app.refresh.listener;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**刷新状态监听器*/
public interface OnStateListener {
    /**
     * 刷新控件的监听
     *
     * @param refreshLayout  refreshLayout
     * @param oldState       状态
     * @param newState       状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged( @NonNull RefreshLayout refreshLayout,  @NonNull RefreshState oldState,  @NonNull RefreshState newState);
}
