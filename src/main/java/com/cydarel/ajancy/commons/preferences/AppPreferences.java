/*
 * Typed wrapper over one SharedPreferences instance. Each getter reads a fixed key with a default,
 * and each setter opens an editor, writes one key and commits. Six per-list "synced" flags form a
 * group that setAllSynced and clearSyncState write together. The locale read here is what
 * BaseApplication and BaseActivity turn into the default Locale and the resource configuration.
 */
package com.cydarel.ajancy.commons.preferences;

import android.content.SharedPreferences;

public class AppPreferences {

    private SharedPreferences preferences;

    public AppPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }


    /**
     * This writes each of the six sync flags with its own commit, so a reader running between them
     * can see a mix of old and new values.
     */
    public void setAllSynced(boolean isSynced) {
        setPendingReserveTripsSynced(isSynced);
        setAcceptedReserveTripsSynced(isSynced);
        setFavoritesSynced(isSynced);
        setTripHistorySynced(isSynced);
        setTransactionsSynced(isSynced);
        setCompletedInstantTripsSynced(isSynced);
    }


    public void setCompletedInstantTripsSynced(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("completed.instant.trips.synced", value);
        // commit writes to disk synchronously on the calling thread, and its boolean result is
        // ignored; every setter in this class follows the same pattern.
        editor.commit();
    }

    public String getLocale() {
        // This falls back to "fa" when no locale has been stored, and that value becomes the app's
        // default Locale on first launch.
        return preferences.getString("locale", "fa");
    }

    public void setLocale(String locale) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("locale", locale);
        editor.commit();
    }

    /**
     * Of the six sync flags, only this one has a getter in this class.
     */
    public boolean isFavoritesSynced() {
        return preferences.getBoolean("favorites.synced", false);
    }

    public boolean isHelpSeen() {
        // Defaults to false, so a fresh install has not seen the help.
        return preferences.getBoolean("firstlaunch", false);
    }

    public void setHelpSeen(Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("firstlaunch", value);
        editor.commit();
    }

    public boolean isRateLastTrip() {
        return preferences.getBoolean("rate_last_trip", false);
    }

    public void setRateLastTrip(Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("rate_last_trip", value);
        editor.commit();
    }

    public void setFavoritesSynced(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("favorites.synced", value);
        editor.commit();
    }

    public void setSupportPhone(String supportPhone) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("support_phone", supportPhone);
        editor.commit();
    }

    public String getSupportPhone() {
        // This default is returned until setSupportPhone stores a value.
        return preferences.getString("support_phone", "+982100000000");
    }

    /**
     * This has the same effect as setAllSynced(false). The order of the six writes does not matter
     * because each flag is committed on its own.
     */
    public void clearSyncState() {
        setFavoritesSynced(false);
        setCompletedInstantTripsSynced(false);
        setTripHistorySynced(false);
        setAcceptedReserveTripsSynced(false);
        setPendingReserveTripsSynced(false);
        setTransactionsSynced(false);
    }

    public void setTripHistorySynced(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("trip.history.synced", value);
        editor.commit();
    }

    public void setAcceptedReserveTripsSynced(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("accepted.reserve.trips.synced", value);
        editor.commit();
    }

    public void setPendingReserveTripsSynced(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pending.reserve.trips.synced", value);
        editor.commit();
    }

    public void setTransactionsSynced(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("transactions.synced", value);
        editor.commit();
    }

    public long getMinimumPassengerCredit() {
        // With no stored value this returns 5*1000 = 5000; getCoefficientCredit uses the same
        // default.
        return preferences.getLong("minimum.passenger.credit", 5*1000);
    }

    public void setMinimumPassengerCredit(long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("minimum.passenger.credit", value);
        editor.commit();
    }

    public void setMinimumDriverCredit(long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("minimum.driver.credit", value);
        editor.commit();
    }

    public long getCoefficientCredit() {
        return preferences.getLong("coefficient.credit", 5*1000);
    }

    public void setCoefficientCredit(long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("coefficient.credit", value);
        editor.commit();
    }

    /**
     * The version is stored with putLong, so reading this key with getInt would throw
     * ClassCastException. The default is 1.
     */
    public long getDbVersion() {
        return preferences.getLong("db_version", 1);
    }

    /**
     * The int argument is widened to long so it matches the getLong in getDbVersion.
     */
    public void setDbVersion(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("db_version", value);
        editor.commit();
    }

    public void setDefaultsApplied(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("defaults.applied", value);
        editor.commit();
    }

}
