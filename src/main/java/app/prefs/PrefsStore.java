/*
 * Wraps one private SharedPreferences file, reading and writing string and long values under short
 * keys and reopening the file through the context provider on every call. getOrCreateUuid writes
 * "p" and then "s" on its first call, so getDateStamp returns an empty string until that has
 * happened. Every write goes through apply, which queues the disk write and returns before it
 * finishes.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.UUID;

import app.core.ContextProvider;

/**
 * Every value lives in the "mnd_ps" SharedPreferences file, opened with MODE_PRIVATE.
 */
final public class PrefsStore {
    public final ContextProvider contextProvider;

    public PrefsStore(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Returns null when the key has never been written.
     */
    public final String getString(String key) {
        return contextProvider.contextHolder.getContext().getSharedPreferences("mnd_ps", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * apply updates the in-memory copy at once, so a getString right after this sees the new value
     * even before the disk write finishes.
     */
    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = contextProvider.contextHolder.getContext().getSharedPreferences("mnd_ps", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Falls back to an empty string, never null, so callers can compare it without a null check.
     */
    public final String getDateStamp() {
        String value = getString("s");
        return value == null ? "" : value;
    }

    public final void setFcmToken(String token) {
        putString("fcm_token", token);
    }

    public final String getFcmToken() {
        return getString("fcm_token");
    }

    public final String getStoredZone() {
        return getString("z");
    }

    public final void setStoredZone(String zone) {
        putString("z", zone);
    }

    /**
     * Stored with putLong, so reading "t" through getString would throw ClassCastException.
     */
    public final void setTimestamp(long timestamp) {
        SharedPreferences.Editor editor = contextProvider.contextHolder.getContext().getSharedPreferences("mnd_ps", Context.MODE_PRIVATE).edit();
        editor.putLong("t", timestamp);
        editor.apply();
    }

    // Creates the id on first use and records that day as "s" (yyyy-MM-dd).
    public final String getOrCreateUuid() {
        String uuid = getString("p");
        // Only the first call reaches this branch; once "p" exists, the stamp in "s" is never
        // rewritten.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            putString("p", uuid);
            Object[] args = new Object[3];
            // Calendar.getInstance uses the device's default time zone, so the stamp is the local
            // calendar day.
            Calendar calendar = Calendar.getInstance();
            args[0] = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so March is 2 and becomes 3 here.
            args[1] = calendar.get(Calendar.MONTH) + 1;
            args[2] = calendar.get(Calendar.DAY_OF_MONTH);
            // Each %02d pads to two digits, so a month of 3 becomes "03" and a day of 5 becomes
            // "05".
            putString("s", String.format("%04d-%02d-%02d", args));
        }
        return uuid;
    }
}
