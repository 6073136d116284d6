package com.zenveto.goldenbeespelling;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a JSON document from a web API. A failed request gives an empty object or array, so the
 * callers' own JSONException handling covers it.
 */
public class JSONParser {

	public JSONObject getJSONFromUrl(String url) {
		try {
			return new JSONObject(getBody(url));
		} catch (IOException e) {
		} catch (JSONException e) {
		}
		return new JSONObject();
	}

	public JSONArray getJSONArrayFromUrl(String url) {
		try {
			return new JSONArray(getBody(url));
		} catch (IOException e) {
		} catch (JSONException e) {
		}
		return new JSONArray();
	}

	private String getBody(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
