// Part of the stand-in server for tests and local runs, not the real server.
// One protocol family: answers every request of one main function number.
package standin;

public interface Handler {

	/**
	 * Reads the request body in the order the message's coder writes it and returns the whole
	 * reply frame (Frame.ok) with the body in the order the coder's decode reads it.
	 * Runs with the server's State locked.
	 *
	 * @throws Failure to answer with an error frame
	 */
	byte[] handle(Frame req) throws Failure;

	/**
	 * Whether this family answers the request. Several families share a main number (jy, jj and zrt
	 * all use 2, some sub numbers more than once): the server asks each in turn.
	 */
	default boolean accepts(Frame req) {
		return true;
	}
}
