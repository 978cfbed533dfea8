// Part of the stand-in for the app's HTTP server (stubs/server): a refused request.
package stubs.server;

/** Thrown by a handler to answer HTTP 200 with {"RESPONSESTATUS":"0","message":message}. */
public class Refusal extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public Refusal(String message) {
        super(message);
    }
}
