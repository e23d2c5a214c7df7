/*
 * Models one HTTP exchange on an OkHttp connection, with a method for each step: writing request
 * headers, creating a request body sink of a given length, flushing, reading response headers
 * (with an expect-continue flag), opening the body source, finishing and cancelling.
 */
package app.http.exchange;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

public interface HttpExchange {
    void flushRequest() throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    Source openResponseBody(Response response) throws IOException;

    void cancel();

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    RealConnection getConnection();

    void finishResponse() throws IOException;

    long reportedContentLength(Response response) throws IOException;

    Sink createRequestBody(Request request, long contentLength) throws IOException;
}
