/*
 * Runs generateNotification once on a small JSON message with null context and intent.
 */
package ch.zenrotix;

import org.junit.Test;

public class UtilTest {

	@Test
	public void test() {
		String message = "{\"type\":\"info\","
				+ "\"content\":\"test\"}";
		
		Util.generateNotification(null, message, null);
	}

}
