// Stands in for android-pdf-viewer (com.github.barteksc), whose PDFium native library cannot load on this JVM host.
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
