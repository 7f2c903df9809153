// Stand-in for PRDownloader's Error (library not served): a failed download, either an HTTP error
// status from the server or a connection/file error.
package com.downloader;

public class Error {

    private final boolean serverError;
    private final int responseCode;
    private final Exception connectionException;

    public Error(int responseCode) {
        this.serverError = true;
        this.responseCode = responseCode;
        this.connectionException = null;
    }

    public Error(Exception connectionException) {
        this.serverError = false;
        this.responseCode = 0;
        this.connectionException = connectionException;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return !serverError;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Exception getConnectionException() {
        return connectionException;
    }
}
