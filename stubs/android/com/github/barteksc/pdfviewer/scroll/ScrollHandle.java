// Stand-in for android-pdf-viewer's ScrollHandle (see PDFView): the page scroll handle, of which
// the app sets none.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
