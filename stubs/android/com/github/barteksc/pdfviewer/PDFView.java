// Stand-in for PDFView of android-pdf-viewer (com.github.mhiew:android-pdf-viewer, package
// com.github.barteksc.pdfviewer): the library draws pages with pdfium's native code, built for
// Android only, which can't load on a JVM under Robolectric, so no page ever showed. This view
// has only the members the app calls and shows the document it is given as text: the file's
// name, its page count and the text on its pages, read from the PDF itself (uncompressed text
// drawn with Tj). A file that can't be read shows nothing, as the library's view stays empty.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern TEXT = Pattern.compile("\\(((?:[^()\\\\]|\\\\.)*)\\)\\s*Tj");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.BLACK);
        setPadding(24, 24, 24, 24);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void show(File file) {
        String pdf;
        try {
            pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            Log.e("PDFView", "can't open " + file, e);
            return;
        }
        if (!pdf.startsWith("%PDF")) {
            Log.e("PDFView", "not a PDF: " + file);
            return;
        }
        int pages = 0;
        for (Matcher page = PAGE.matcher(pdf); page.find(); ) {
            pages++;
        }
        StringBuilder shown = new StringBuilder(file.getName()).append('\n').append(pages).append(pages == 1 ? " page" : " pages");
        for (Matcher text = TEXT.matcher(pdf); text.find(); ) {
            shown.append('\n').append(text.group(1).replaceAll("\\\\(.)", "$1"));
        }
        setText(shown);
    }

    /** The settings of a document to show; load() shows it. */
    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public void load() {
            show(file);
        }
    }
}
