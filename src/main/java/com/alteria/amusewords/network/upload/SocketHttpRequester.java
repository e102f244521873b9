/*
 * Builds the multipart body by hand on an HttpURLConnection: text fields first, then each file
 * streamed after its own part headers, then the closing boundary, all as UTF-8 bytes. The
 * single-file post wraps its file in a one-element array and delegates to the array form. Each
 * call first clears the stored content, so getContent only ever reflects the latest post. The
 * connection is disconnected on every exit path, including exceptions thrown while writing or
 * reading.
 */
package com.alteria.amusewords.network.upload;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends a multipart/form-data POST: one text part per map entry, then one part per file. Runs on
 * the caller's thread (Uploader's own). The body of an HTTP 200 answer is kept for getContent;
 * after any other answer getContent returns null.
 */
public class SocketHttpRequester extends UploadRequester {

	private String mContent;

	@Override
	public boolean post(String url, Map<String, String> map, FormFile file) throws Exception {
		return post(url, map, new FormFile[]{file});
	}

	@Override
	public boolean post(String url, Map<String, String> map, FormFile[] files) throws Exception {
		// Cleared before anything can fail, so a throwing or non-200 call never leaves the
		// previous response visible.
		mContent = null;
		// The timestamp makes the boundary differ between calls; no field value or file content
		// may contain the boundary text, or the server would split the part there.
		String boundary = "----AmuseWordsBoundary" + System.currentTimeMillis();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = connection.getOutputStream();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
						+ "\"\r\n\r\n" + entry.getValue() + "\r\n");
			}
			for (FormFile file : files) {
				write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getParameterName()
						+ "\"; filename=\"" + file.getFileName() + "\"\r\nContent-Type: " + file.getContentType() + "\r\n\r\n");
				InputStream in = new FileInputStream(file.getFile());
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				// Ends the file's bytes so the next boundary starts on its own line.
				write(out, "\r\n");
			}
			// The two trailing dashes mark the last part; the server needs them to know the body
			// is complete.
			write(out, "--" + boundary + "--\r\n");
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = connection.getInputStream();
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			// The response is decoded as UTF-8 regardless of any charset the server declares.
			mContent = body.toString("UTF-8");
			return true;
		} finally {
			connection.disconnect();
		}
	}

	@Override
	public String getContent() {
		return mContent;
	}

	private static void write(OutputStream out, String text) throws Exception {
		out.write(text.getBytes("UTF-8"));
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[8192];
		int n;
		// read returns -1 only at end of stream; each pass writes exactly the n bytes just read.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
