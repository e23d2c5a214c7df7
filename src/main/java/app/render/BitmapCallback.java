package app.render;

import android.graphics.Bitmap;

/**
 * 接收渲染线程生成的 Bitmap。
 *
 * <p>回调在渲染线程中触发，调用方如需更新 UI 应自行切线程。读取像素失败时 bitmap 为 null。</p>
 *
 * @功能 渲染产物回调抽象。
 */
public interface BitmapCallback {

    /** Bitmap 生成后的回调。 */
    void onBitmapReady(Bitmap bitmap);
}
