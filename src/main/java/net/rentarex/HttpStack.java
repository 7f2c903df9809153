package net.rentarex;

import java.io.IOException;
import java.util.Map;

import com.android.volley.Request;

public abstract class HttpStack {
    public abstract NetworkResponse performRequest(Request<?> request, Map<String, String> map) throws IOException;
}
