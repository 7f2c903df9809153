/*
 * Turns one request into a response by running it through an ordered interceptor chain built from
 * the client's settings. The retry interceptor is created once in the constructor and reused by
 * every getResponse call on this object. clone builds a fresh call for the same request.
 */
package app.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cache.CacheInterceptor;
import connection.ConnectInterceptor;
import interceptor.CallServerInterceptor;
import interceptor.CookieInterceptor;
import interceptor.InterceptorChain;
import interceptor.RetryInterceptor;
import util.NamedTask;

public final class RealCall implements Call {
    public EventListener eventListener;
    public boolean executed;
    public final RetryInterceptor retryInterceptor;
    public final boolean forWebSocket;
    public final HttpClient client;
    public final Request request;

    public RealCall(final HttpClient client, final Request request, final boolean forWebSocket) {
        this.client = client;
        this.request = request;
        this.forWebSocket = forWebSocket;
        this.retryInterceptor = new RetryInterceptor(client, forWebSocket);

    }

    @Override
    public Object clone() {
        final RealCall call = new RealCall(client, request, forWebSocket);
        // The client's listener factory must be a FixedEventListenerFactory or this cast throws
        // ClassCastException; the factory's one listener is shared by every clone.
        call.eventListener = ((FixedEventListenerFactory) client.eventListenerFactory).listener;
        return call;
    }

    public Response getResponse() throws IOException {


        // The order decides who sees what: client interceptors first, then retry, cookies, cache
        // and connect, then the network interceptors, with the server call always last.
        final List<Interceptor> interceptors = new ArrayList<>();
        interceptors.addAll(client.interceptors);
        interceptors.add(retryInterceptor);
        interceptors.add(new CookieInterceptor(client.cookieJar));
        interceptors.add(new CacheInterceptor(client.cache != null ? client.cache.internalCache : null));
        interceptors.add(new ConnectInterceptor(client));
        // Web-socket calls leave out the client's network interceptors.
        if (!forWebSocket) {
            interceptors.addAll(client.networkInterceptors);
        }
        interceptors.add(new CallServerInterceptor(forWebSocket));


        // The chain starts at index 0, with three null slots and the client's connect, read and
        // write timeouts.
        final InterceptorChain chain = new InterceptorChain(interceptors, null, null, null, 0, request, this, eventListener, client.connectTimeout,
                client.readTimeout, client.writeTimeout);
        return chain.proceed(request);
    }
    public final class ExecutionTask extends NamedTask {
        protected ExecutionTask() {
            super(null, null);
        }

        @Override
        public void execute() {
            try {
                throw null;
            } catch (Throwable e) {
                throw null;
            }
        }
    }
}
