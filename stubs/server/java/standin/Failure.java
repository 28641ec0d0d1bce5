// Part of the stand-in server for tests and local runs, not the real server.
// A refused request: the server answers it with an error frame (the app gets ServerException -> serverError).
package standin;

/**
 * Thrown by a handler; StandInServer turns it into an error reply frame with this number and text.
 */
public class Failure extends Exception {

	private static final long serialVersionUID = 1L;

	/** Business error: wrong password, unknown user, name taken, ... */
	public static final int REFUSED = 1;
	/** No handler for the main or sub function number. */
	public static final int UNKNOWN_FUNCTION = -1;
	/** The request is no frame or its body is shorter than its coder writes it. */
	public static final int BAD_REQUEST = -2;

	public final int errNo;

	public Failure(String text) {
		this(REFUSED, text);
	}

	public Failure(int errNo, String text) {
		super(text);
		this.errNo = errNo;
	}

	/** The error for a sub function number the family does not know. */
	public static Failure unknown(Frame req) {
		return new Failure(UNKNOWN_FUNCTION, "unknown function " + req.mainNo + "/" + req.subNo);
	}
}
