// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): the members that
// school.smartclass.StudentApp.download_manager.Download_Manager calls. It downloads for real: an
// HTTP GET (HttpURLConnection) on a background thread into dirPath/fileName, and calls the
// request's listeners on the main thread.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {

    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.config = config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static PRDownloaderConfig getConfig() {
        return config;
    }
}
