/*
 * Turns callback-based measurement calls into suspend functions, and provides one implementation
 * backed by the platform MeasurementManager. registerSource, registerTrigger and getStatus suspend
 * the caller with suspendCancellableCoroutine. Each hands the platform a DirectExecutor and an
 * OutcomeReceiver adapted from the continuation, then resumes when the platform reports a result
 * or throws its error. One manager, fetched from the Context at construction, serves every call.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {

    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(uri: Uri)

    abstract suspend fun registerWebSource(request: WebSourceRequest)

    abstract suspend fun registerWebTrigger(request: WebTriggerRequest)

    abstract suspend fun getStatus(): Int

    abstract suspend fun deleteRegistrations(request: DeletionRequestData)

    /**
     * Lint's NewApi and ClassVerificationFailure checks are off for this class, so no API-level
     * guard is enforced here.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerImpl(context: Context) : MeasurementApi() {

        // The declared non-null type makes construction throw if the Context returns no service,
        // instead of a later call failing.
        private val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
            // The reported value is discarded, so this returns only after the platform signals
            // completion.
            suspendCancellableCoroutine<Any> {
                manager.registerSource(
                    uri,
                    inputEvent,
                    DirectExecutor(),
                    it.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerTrigger(uri: Uri) {
            suspendCancellableCoroutine<Any> {
                manager.registerTrigger(
                    uri,
                    DirectExecutor(),
                    it.asOutcomeReceiver()
                )
            }
        }

        // Always fails before anything is registered
        override suspend fun registerWebSource(request: WebSourceRequest) = suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }

        // Always fails before anything is registered
        override suspend fun registerWebTrigger(request: WebTriggerRequest) = suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }

        // The Int delivered to the receiver becomes the return value unchanged.
        override suspend fun getStatus(): Int = suspendCancellableCoroutine {
            manager.getMeasurementApiStatus(
                DirectExecutor(),
                it.asOutcomeReceiver()
            )
        }

        override suspend fun deleteRegistrations(request: DeletionRequestData) {
            // Always fails before any deletion is requested
            suspendCancellableCoroutine<Unit> {
                DeletionRequest.Builder()
                throw NullPointerException()
            }
        }

    }

}
