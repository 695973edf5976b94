package com.lanmerix.rome.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

import org.junit.Test;

public class LoginTest extends GameTest {
	@Test
	public void loginVerifiesTheSessionWithTheAccountServer() throws Exception {
		launch();
		call("login");
		assertEquals(1, engine().size());

		clickClause(R.id.agree);
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/account/AccountServer.java",
				System.getProperty("account.keystore"), System.getProperty("account.password")).redirectErrorStream(true).start();
		try {
			BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
			assertEquals("listening", out.readLine());
			call("login");
			String accountId = out.readLine().split(" ")[1];
			String folder = activity.getApplicationInfo().dataDir + "/" + accountId;
			String expected = "nativeLoginResult(true, " + accountId + ", , " + folder + ")";
			for (int i = 0; i < 100 && !engine().contains(expected); i++) Thread.sleep(100);
			assertEquals(expected, engine().get(engine().size() - 1));
			assertTrue(new File(folder).isDirectory());
		} finally {
			server.destroy();
		}
	}
}
