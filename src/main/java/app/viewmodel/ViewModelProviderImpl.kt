/*
 * Returns the view model stored under a key when it is of the requested class; otherwise it
 * creates one through the factory and stores it under that key.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.lifecycle.ViewModelKeys
import app.viewmodel.a_2
import kotlin.reflect.KClass

internal class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: a_2,
) {

    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        val cached = store.a[key]

        // This check fails for a missing entry or for one of another class, and either case falls
        // through to creation.
        if (modelClass.isInstance(cached)) {
            @Suppress("UNCHECKED_CAST")
            val viewModel = cached as T
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel)
            }
            return viewModel
        }

        // Works on a copy, so adding the key never changes the shared extras that later calls
        // reuse.
        val copiedExtras = CopiedExtras(extras).apply {
            a[ViewModelKeys.VIEW_MODEL_KEY] = key
        }

        // Factories that lack the newer create overloads fall back to the older ones.
        val viewModel = try {
            factory.create(modelClass, copiedExtras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, copiedExtras)
            } catch (e: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }

        // put returns the entry it replaced, if there was one.
        store.a.put(key, viewModel)?.c()

        return viewModel
    }
}
