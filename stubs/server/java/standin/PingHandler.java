// Part of the stand-in server for tests and local runs, not the real server.
// Site speed test (main function 101): the coder is commons/mobileprotocol/ping/PingSiteTestSpeedMsgCoder.java.
package standin;

/**
 * 1 PingSiteTestSpeed: the request has no body and the app reads nothing of the reply; it only
 * times the round trip, so the answer is an empty success.
 */
public class PingHandler implements Handler {

	@Override
	public boolean accepts(Frame req) {
		return req.subNo == 1;
	}

	@Override
	public byte[] handle(Frame req) {
		return Frame.ok(req.version(0), new byte[0]);
	}
}
