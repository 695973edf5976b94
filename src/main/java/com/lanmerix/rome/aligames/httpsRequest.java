/*
 * Sends a JSON POST over HTTPS on a background thread and reports the outcome through an
 * IHttpManager callback. doPost builds the body from the parameter map and writes it. On status
 * 200 it reads the whole response with convertStreamToString and then calls requestSuccess; any
 * other status or any exception calls requestFailed. Each call starts its own thread, so calls
 * made together may finish in any order.
 */
package com.lanmerix.rome.aligames;

import com.lanmerix.lib.ecLogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class httpsRequest {
	private static final String TAG = httpsRequest.class.getSimpleName();

	public interface IHttpManager {
		void requestSuccess(String data);
		void requestFailed();
	}

	private String format(Map<String, String> parameters) {
		StringBuffer buffer = new StringBuffer();

		// 对参数列表先排序
		Map<String, String> sortedMap = new TreeMap<>(parameters);
		try {
			Set<Map.Entry<String, String>> entries = sortedMap.entrySet();
			// 对每个键值对的值进行urlencode
			for (Map.Entry<String, String> entry : entries) {
				String key = entry.getKey();
				String value = entry.getValue();
				buffer.append(key).append("=")
						.append(URLEncoder.encode(value, "UTF-8")).append("&");
			}
		} catch (UnsupportedEncodingException ex) {
			System.out.println("Encode parameters failed.");
			ex.printStackTrace();
		}

		return buffer.toString().substring(0, buffer.toString().length() - 1)
				.replaceAll("\\+", "%20").replaceAll("\\*", "%2A");
	}

	private String convertStreamToString(InputStream is) {
        // InputStreamReader with no charset uses the platform default, which is UTF-8 on Android.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            // readLine drops line terminators, so a body of "a\nb" comes back as "ab". On an
            // IOException, the text read so far is returned.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed on every path, so the caller must not read from it again.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
	}

	/**
	 * The request runs on a new thread, and both callbacks fire on that thread, not the caller's.
	 * Any exception goes to requestFailed. The body is the JSON text of parameters.
	 */
	public void doPost(final String url,  Map<String, Object> parameters, final IHttpManager httpManager){
		new Thread(() -> {
			JSONObject jobParam = new JSONObject(parameters);
			String body = jobParam.toString();

			ecLogUtil.ecLogInfo(TAG, "para:" + body);
			try {
				URL requestUrl = new URL(url);
				// The cast throws ClassCastException for a plain http URL, and the catch below
				// turns that into requestFailed.
				HttpsURLConnection connection = (HttpsURLConnection) requestUrl.openConnection();
				connection.setRequestMethod("POST");
				// Each timeout is 5000 ms, so a stalled connect or read fails the request after
				// about five seconds instead of holding the thread.
				connection.setConnectTimeout(5000);
				connection.setReadTimeout(5000);
				connection.setUseCaches(false);
				connection.setDoOutput(true);
				connection.setDoInput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");


				OutputStream out = connection.getOutputStream();
				// getBytes with no charset uses the default charset, which is UTF-8 on Android.
				byte[] bytes = body.getBytes();
				out.write(bytes);
				out.flush();
				out.close();

				// getResponseCode sends the request and waits for the reply. Only exactly 200
				// counts as success, so 201 or 204 go to requestFailed.
				int code = connection.getResponseCode();
				if (code == 200) {
					InputStream is = connection.getInputStream();
					String strResPost =  convertStreamToString(is);
					// If requestSuccess itself throws, the catch below also calls requestFailed,
					// so one request can reach both callbacks.
					httpManager.requestSuccess(strResPost);
				} else {
					httpManager.requestFailed();
				}
			} catch (Exception e) {
				e.printStackTrace();
				httpManager.requestFailed();
			}
		}).start();
	}
}
