/*
 * Keeps one process-wide Analytics instance, created lazily under a class lock, whose tracker is
 * built from the ga_tracking_id string resource; _sendEvent turns a category, action and label
 * into one event hit.
 */
package com.seltatra.screen.locker.theme;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * One shared Google Analytics tracker for the app's event hits.
 */
public class Analytics {
    private static Analytics sInstance;
    private final Tracker mTracker;

    private Analytics(Context context) {
        mTracker = GoogleAnalytics.getInstance(context).newTracker(context.getString(R.string.ga_tracking_id));
    }

    public static synchronized Analytics getInstance(Context context) {
        if (sInstance == null) {
            // Holding the application context rather than the caller's keeps this singleton from
            // pinning an activity.
            sInstance = new Analytics(context.getApplicationContext());
        }
        return sInstance;
    }

    public void _sendEvent(String category, String action, String label) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }
}
