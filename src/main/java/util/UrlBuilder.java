package util;

import studentui.ProgressHudHolder;

// Starts a request: shows the screen's "Please wait" HUD (the request's listeners dismiss it)
// and hands back the StringBuilder that the caller appends the API path, the endpoint and its
// query to.
public class UrlBuilder {

    public static StringBuilder begin(ProgressHudHolder progressHolder) {
        progressHolder.showProgress();
        return new StringBuilder();
    }

    // the same as begin, under the name the teacher screens use
    public static StringBuilder build(ProgressHudHolder progressHolder) {
        return begin(progressHolder);
    }
}
