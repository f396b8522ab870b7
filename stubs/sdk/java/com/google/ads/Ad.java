// Stand-in for the AdMob SDK (com.google.ads), which cannot be had here: an ad the SDK loads.
package com.google.ads;

public interface Ad {
}
