package ch.zenrotix;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
