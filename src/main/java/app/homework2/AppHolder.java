package app.homework2;

import android.content.Context;

public class AppHolder {
    public static AppHolder ourInstance = new AppHolder();
    public static Context appContext;
    public boolean ready =false;
}
