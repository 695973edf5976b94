// Stand-in for the game SDK's account server, which cannot be had here: see README.md.
// Run as `java stubs/account/AccountServer.java KEYSTORE PASSWORD`: HTTPS on 127.0.0.1:443, where
// stubs/account/hosts sends the server's host name. It verifies a session's sign and answers the
// account that it assigns to that session id.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AccountServer {
    /** The key that the game signs with; -Dapp.key sets another, which the game's signs then fail. */
    static final String APP_KEY = System.getProperty("app.key", "YOUR_APP_KEY");

    static final Map<String, String> accounts = new HashMap<>();

    public static void main(String[] args) throws Exception {
        char[] password = args[1].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/sg/cp/sgaccount.verifySession", AccountServer::verifySession);
        server.start();
        System.out.println("listening");
    }

    static synchronized void verifySession(HttpExchange exchange) throws java.io.IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String sid = field(body, "sid");
        String answer;
        if (!"POST".equals(exchange.getRequestMethod()) || sid == null || !md5("sid=" + sid + APP_KEY).equals(field(body, "sign"))) {
            answer = "{\"state\":{\"code\":10,\"msg\":\"sign error\"}}";
        } else {
            String accountId = accounts.computeIfAbsent(sid, s -> String.valueOf(100000 + accounts.size()));
            System.out.println("account " + accountId + " for session " + sid);
            answer = "{\"state\":{\"code\":1,\"msg\":\"ok\"},\"data\":{\"accountId\":\"" + accountId + "\"}}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** A string field of the JSON body, found by its name. */
    static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
