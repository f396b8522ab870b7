package ch.zenrotix;

/**
 * Simple wrapper for permission check.
 * 
 */
public final class Manifest {

	/**
	 * Permission that should be used to receive messages from the Cloud
	 * Messaging.
	 */
	public static final class permission {
		/**
		 * Full permission name, prefixed with the application package.
		 */
		public static final String C2D_MESSAGE = "ch.zenrotix.permission.C2D_MESSAGE";
	}
}
