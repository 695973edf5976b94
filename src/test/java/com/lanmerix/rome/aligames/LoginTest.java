/*
 * Tests sign-in against an account server started as its own java process; a matching key yields
 * success with the assigned id and folder, otherwise failure.
 */
package com.lanmerix.rome.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.Test;

public class LoginTest extends GameTest {
	@Test
	public void loginVerifiesTheSessionWithTheAccountServer() throws Exception {
		launch();
		call("login");
		// Before agreeing, login adds nothing beyond the launch entry.
		assertEquals(1, engine().size());

		clickClause(R.id.agree);
		Process server = startServer("YOUR_APP_KEY");
		try {
			BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
			// Blocking on "listening" waits until the server has bound its port.
			assertEquals("listening", out.readLine());
			call("login");
			// The server prints "account ID for session SID"; word 1 is the id, 100000 for a first
			// session.
			String accountId = out.readLine().split(" ")[1];
			String folder = activity.getApplicationInfo().dataDir + "/" + accountId;
			awaitEngine("nativeLoginResult(true, " + accountId + ", , " + folder + ")");
			assertTrue(new File(folder).isDirectory());
		} finally {
			server.destroy();
		}
	}

	@Test
	public void failedVerificationReachesTheEngine() throws Exception {
		launchAgreed();
		call("login");
		awaitEngine("nativeLoginResult(false, , , )");

		Process server = startServer("another key");
		try {
			assertEquals("listening", new BufferedReader(new InputStreamReader(server.getInputStream())).readLine());
			call("login");
			awaitEngine("nativeLoginResult(false, , , {\"state\":{\"code\":10,\"msg\":\"sign error\"}})");
		} finally {
			server.destroy();
		}
	}

	/** Starts the account server stand-in in its own JVM, expecting signs made with appKey. */
	private static Process startServer(String appKey) throws Exception {
		// Runs the server source file with this JVM's java, keystore and password from system
		// properties, stderr merged into the read stream.
		return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dapp.key=" + appKey,
				"stubs/account/AccountServer.java", System.getProperty("account.keystore"),
				System.getProperty("account.password")).redirectErrorStream(true).start();
	}

	private void awaitEngine(String expected) throws Exception {
		// Polls up to 100 times, 100 ms apart, then requires the expected text as the latest
		// entry.
		for (int i = 0; i < 100 && !engine().contains(expected); i++) Thread.sleep(100);
		assertEquals(expected, engine().get(engine().size() - 1));
	}
}
