package ch.ixveno.utils;

import ch.zenrotix.data.SihfSearch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads pages with a plain HTTP GET and returns their body as UTF-8 text.
 */
public class DownloadUtil {

	/**
	 * Downloads the page the search builds. A failed download is thrown unchecked, so the caller's
	 * download task reports it like any other error.
	 */
	public static String download(SihfSearch search) {
		try {
			return getPageContent(search.build());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * An HTTP error status (400 and up) throws IOException.
	 */
	public static String getPageContent(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
