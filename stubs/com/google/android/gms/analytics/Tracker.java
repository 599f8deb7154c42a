// Stand-in for Google's Analytics SDK: prints each hit it is sent on standard output and sends
// nothing anywhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private final String mTrackingId;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        System.out.println("Analytics hit " + mTrackingId + " " + params);
    }
}
