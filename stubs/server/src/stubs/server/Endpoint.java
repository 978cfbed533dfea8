// Part of the stand-in for the app's HTTP server (stubs/server): one endpoint's handler.
package stubs.server;

/** Answers one request; the returned object is sent as JSON by Gson. */
@FunctionalInterface
public interface Endpoint {
    Object handle(Request request) throws Exception;
}
