package ch.zenrotix;

import com.google.web.bindery.requestfactory.shared.RequestTransport;
import com.google.web.bindery.requestfactory.shared.ServerFailure;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;

/**
 * Carries RequestFactory payloads to the backend: each payload is POSTed as UTF-8 JSON to the
 * service URI, with the auth cookie when there is one, and the response body goes back to the
 * receiver. An I/O error or a status other than 200 is reported as a ServerFailure.
 */
public class AndroidRequestTransport implements RequestTransport
{
	private final URI		uri;
	private final String	cookie;

	public AndroidRequestTransport(URI uri, String cookie)
	{
		this.uri = uri;
		this.cookie = cookie;
	}

	@Override
	public void send(String payload, TransportReceiver receiver)
	{
		String response;
		try
		{
			HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
			try
			{
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				if (cookie != null)
				{
					connection.setRequestProperty("Cookie", cookie);
				}
				OutputStream out = connection.getOutputStream();
				out.write(payload.getBytes("UTF-8"));
				out.close();

				int status = connection.getResponseCode();
				if (status != HttpURLConnection.HTTP_OK)
				{
					receiver.onTransportFailure(new ServerFailure(status + " " + connection.getResponseMessage()));
					return;
				}
				response = read(connection.getInputStream());
			} finally
			{
				connection.disconnect();
			}
		} catch (IOException e)
		{
			receiver.onTransportFailure(new ServerFailure(e.getMessage()));
			return;
		}
		receiver.onTransportSuccess(response);
	}

	private static String read(InputStream in) throws IOException
	{
		try
		{
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1)
			{
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally
		{
			in.close();
		}
	}
}
