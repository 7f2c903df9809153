// Stand-in for PRDownloader's OnCancelListener (library not served).
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
