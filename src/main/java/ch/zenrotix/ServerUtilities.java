/*
 * Declares an empty final class that has no members.
 */
package ch.zenrotix;

public final class ServerUtilities {

}
