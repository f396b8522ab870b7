// Stand-in for the AdMob mediation SDK (com.google.ads.mediation): the request a mediation host
// hands to a custom event.
package com.google.ads.mediation;

public class MediationAdRequest {
}
