package net.rentarex;

import java.io.IOException;
import java.util.Map;

import network.VolleyRequest;

public abstract class HttpStack {
    public abstract NetworkResponse performRequest(VolleyRequest<?> request, Map<String, String> map) throws IOException;
}
