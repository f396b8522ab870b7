package ch.zenrotix;

/**
 * Contains basic Setup settings for this Application.
 * 
 */
public class Setup {

	// The name of this application.
	private static final String APP_NAME = "YOUR_APP_NAME";

	// The GCM SENDER_ID.
	public static final String SENDER_ID = "YOUR_SENDER_ID";

	// The URL to the production backend.
	public static final String PROD_URL = "https://backend.example";

}
