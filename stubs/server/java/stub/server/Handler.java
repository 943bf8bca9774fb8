// Part of the server stand-in for tests (start: see StubServer). One endpoint of the stand-in.
package stub.server;

/** An endpoint: returns the envelope's {@code data}; {@code null} gives an envelope without a data key. */
@FunctionalInterface
public interface Handler {
    Object handle(Req req) throws Exception;
}
