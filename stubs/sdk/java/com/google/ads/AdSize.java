// Stand-in for the AdMob SDK (com.google.ads): banner sizes.
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
