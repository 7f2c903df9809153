/*
 * Keeps one shared AppHolder instance holding an online flag, plus a static Context that any class
 * can read.
 */
package app.homework2;

import android.content.Context;

public class AppHolder {
    public static AppHolder instance = new AppHolder();
    public static Context context;
    public boolean online =false;
}
