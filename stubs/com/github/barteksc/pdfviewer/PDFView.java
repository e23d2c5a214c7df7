// Stands in for android-pdf-viewer (com.github.barteksc), whose PDFium native library cannot load on this JVM host.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opens a PDF file: checks its header, counts its pages from the page objects and lays them out one under the
 * other; each page is drawn as a blank sheet, then handed to the onDraw listener.
 */
public class PDFView extends RelativeLayout {
    /**
     * Pages are counted by matching "/Type /Page" when no "s" or word character follows, which
     * leaves out "/Pages" tree nodes. The library asks PDFium for the count. Page objects kept
     * inside compressed object streams are not seen, so such a file counts 0 pages.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![s\\w])");

    private File file;
    private int pageCount;
    private int currentPage;
    private boolean swipeHorizontal;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public File getFile() {
        return file;
    }

    public boolean isSwipeHorizontal() {
        return swipeHorizontal;
    }

    /** Draws the pages into a bitmap of the view's size (what a screenshot shows). */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) return;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // The pages share the view's height equally, and each is a blank white rectangle with a
        // 2-pixel gap below it; for example, 4 pages in an 800-pixel view get 200 pixels each. The
        // library renders each page's content.
        float pageHeight = getHeight() / (float) pageCount;
        for (int i = 0; i < pageCount; i++) {
            canvas.drawRect(0, i * pageHeight, getWidth(), (i + 1) * pageHeight - 2, paint);
        }
        if (onDrawListener != null) onDrawListener.onLayerDrawn(canvas, getWidth(), pageHeight, currentPage);
    }

    private OnDrawListener onDrawListener;

    public class Configurator {
        private final File file;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;
        private boolean antialiasing = true;
        private boolean annotationRendering;
        private boolean horizontal;
        private OnDrawListener onDraw;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * The swipe, double-tap, antialiasing and annotation settings are only stored; nothing
         * reads them, and the current page never changes from 0.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.horizontal = swipeHorizontal;
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDraw = onDrawListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoad = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChange = onPageChangeListener;
            return this;
        }

        /** Reads the file; a file that is not a PDF leaves the view empty and reports no load. */
        public void load() {
            String text;
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            } catch (IOException e) {
                return;
            }
            if (!text.startsWith("%PDF-")) return;
            int pages = 0;
            Matcher matcher = PAGE.matcher(text);
            while (matcher.find()) pages++;
            PDFView.this.file = file;
            PDFView.this.pageCount = pages;
            PDFView.this.currentPage = 0;
            PDFView.this.swipeHorizontal = horizontal;
            PDFView.this.onDrawListener = onDraw;
            invalidate();
            if (onLoad != null) onLoad.loadComplete(pages);
            if (onPageChange != null && pages > 0) onPageChange.onPageChanged(0, pages);
        }
    }
}
