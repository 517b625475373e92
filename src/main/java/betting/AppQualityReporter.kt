/*
 * Sends a session payload as a JSON event. Each call resolves clientProvider to a
 * TransportFactory, builds a transport and schedules the event on it.
 */
package betting

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.TransportFactory
import com.google.android.gms.internal.measurement.m3_2
import com.google.firebase.inject.Provider
import sessions.SessionPayload
import transport.PayloadTransformer

class AppQualityReporter(
    val clientProvider: Any
) {

    fun reportSession(session: SessionPayload) {
        // clientProvider must be a Provider yielding a TransportFactory, or these casts throw
        // ClassCastException.
        val sdkTransport = ((clientProvider as Provider<*>).get() as TransportFactory).getTransport(
            "FIREBASE_APPQUALITY_SESSION",
            Encoding.of("json"),
            PayloadTransformer(this))
        sdkTransport.schedule(Event.ofData(session), m3_2())
    }
}
