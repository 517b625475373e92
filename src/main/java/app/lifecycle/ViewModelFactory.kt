/*
 * Creates ViewModel instances by reflection. It also implements TraversalSource by fetching a
 * value from a static holder, casting it and returning the result of a call on it.
 */
package app.lifecycle

import androidx.lifecycle.ViewModel
import app.measurement.TraversalSource
import com.google.android.gms.internal.measurement.ma_2
import com.google.android.gms.internal.measurement.pa_2

class ViewModelFactory : TraversalSource {

    override fun getViewModelState(): Any? {
        val d = ma_2.n
        val b = d.get()
        return (b as pa_2).w()
    }

    companion object {
        fun create(modelClass: Class<*>): ViewModel {
            return try {
                // This needs a no-argument constructor. A missing, abstract or inaccessible one
                // surfaces as one of the exceptions caught below, each rethrown with the class
                // named in the message.
                modelClass.getDeclaredConstructor().newInstance() as ViewModel
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }
    }
}
