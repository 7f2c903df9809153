// Stand-in for PRDownloader's Error (library not served): a failed download, from an HTTP error
// status or a connection/file error; the app reads nothing from it.
package com.downloader;

public class Error {
}
