/*
 * Runs one update of an app's stored default event parameters, using the bundle, owner and app id
 * set on it before scheduling. If the bundle is non-empty or either config flag is off, it saves
 * the bundle. If both flags are on and the bundle is empty, it deletes the stored parameters
 * instead. After a save with the backfill flag on, it reads the app's '_f' event from raw_events.
 * Only when that event is under 15 seconds old and no event without a leading underscore exists
 * does it also backfill the bundle. params, owner and appId are read without null checks, so they
 * must be set before run.
 */
package app.measurement;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

public final class BackfillTask implements Runnable {

    public Bundle params;
    public ServiceHolder owner;
    public String appId;

    @Override
    public final void run() {
        final ServiceHolder runnable = owner;
        final Bundle bundle = params;
        final String id = appId;
        final MeasurementApp eventHandler = runnable.app;

        boolean isFeatureEnabledWithProvider =
                eventHandler.getConfig().getBoolean(null, MeasurementFlags.defaultParamsFlag);
        boolean isFeatureEnabledWithProvider2 =
                eventHandler.getConfig().getBoolean(null, MeasurementFlags.backfillFlag);

        // Deletion needs all three: an empty bundle, the default-params flag on and the backfill
        // flag on. Any other mix saves the bundle, so an empty bundle is saved as empty when a
        // flag is off.
        if (!bundle.isEmpty() || !isFeatureEnabledWithProvider || !isFeatureEnabledWithProvider2) {
            EventStore eventStore = eventHandler.eventStore;
            MeasurementApp.checkInitialized(eventStore);
            eventStore.saveParams(id, bundle);

            if (isFeatureEnabledWithProvider2) {
                EventStore eventStore2 = eventHandler.eventStore;
                MeasurementApp.checkInitialized(eventStore2);

                Cursor rawQuery = null;
                // Both stay false when no '_f' row exists or the lookup throws, and either case
                // skips the backfill below.
                boolean isRecent = false;
                boolean hasOtherEvents = false;
                try {
                    // Look up the '_f' event and check whether any events with other names exist.
                    rawQuery = eventStore2.getDatabase()
                            .rawQuery("select timestamp from raw_events where app_id=? and name = '_f' limit 1;",
                                    new String[] { id });

                    if (rawQuery.moveToFirst()) {
                        // Example: an '_f' timestamp of 1000 counts as recent up to a current time
                        // of 15999, and not at 16000.
                        long timestamp = rawQuery.getLong(0);
                        // Evaluate now against the start time of the event plus the recency threshold
                        // (currently set to 15 seconds). Used to determine if we should backfill.
                        isRecent = System.currentTimeMillis() < timestamp + 15000;

                        // The '!' escape makes '!_' a literal underscore, so only names not
                        // starting with '_' are counted. Any count above zero blocks the backfill.
                        hasOtherEvents = eventStore2.queryLong("select count(*) from raw_events where app_id=? and name not like '!_%' escape '!' limit 1;", new String[]{id}, 0L) > 0L;
                    }
                }
                catch (SQLiteException e) {
                    eventStore2.getLog().error.log("Error checking backfill conditions", e);
                }
                finally {
                    // The cursor is closed on every path, including after a logged
                    // SQLiteException.
                    if (rawQuery != null) {
                        rawQuery.close();
                    }
                }
                if (isRecent && !hasOtherEvents) {
                    EventStore eventStore3 = eventHandler.eventStore;
                    MeasurementApp.checkInitialized(eventStore3);
                    eventStore3.backfillParams(id, bundle);
                }
            }
        }
        else {
            EventStore eventStore4 = eventHandler.eventStore;
            MeasurementApp.checkInitialized(eventStore4);
            eventStore4.deleteParams(id);
        }
    }
}
