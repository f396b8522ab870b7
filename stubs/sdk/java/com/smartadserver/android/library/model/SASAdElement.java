// Stand-in for the Smart AdServer SDK (com.smartadserver.android.library): a loaded ad.
package com.smartadserver.android.library.model;

public class SASAdElement {
}
