/*
 * Combines initialization, load-more and state-change callbacks with paired header and footer
 * events for release (with a success flag), start, scroll (drag flag, percent, offset) and move.
 */
package app.refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/*刷新头部与尾部的事件监听器*/
public interface RefreshEventListener extends
        OnHeaderListener,
        OnLoadMoreListener,
        OnStateListener {//状态变更监听器

    void onHeaderReleased(RefreshHeader header,boolean isSuccess);
    void onFooterReleased(RefreshFooter footer,boolean isSuccess);
    void onHeaderStarted(RefreshHeader header,int headerHeight,int footerHeight);
    /**
     * Footer variants take footerHeight before headerHeight, the reverse of the header variants,
     * so implementers must not swap the two ints.
     */
    void onFooterStarted(RefreshFooter footer,int footerHeight,int headerHeight);
    void onHeaderScrolled( RefreshHeader header,boolean isDragging, float percent, int offset, int headerHeight, int footerHeight);
    void onFooterScrolled(RefreshFooter footer,boolean isDragging, float percent, int offset, int footerHeight, int headerHeight);
    void onHeaderMoving(RefreshHeader header,int headerHeight, int footerHeight);
    void onFooterMoving(RefreshFooter footer,int footerHeight, int headerHeight);



}
