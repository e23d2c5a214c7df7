// Stands in for android-pdf-viewer (com.github.barteksc), whose PDFium native library cannot load on this JVM host.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
