/*
 * Declares a final class that has no members at all.
 */
package ch.zenrotix;

public final class CommonUtilities {
}
