// Stands in for android-pdf-viewer (com.github.barteksc), whose PDFium native library cannot load on this JVM host.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
