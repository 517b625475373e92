/*
 * Hilt base for MainActivity: a lazily built component manager supplies the activity component
 * that does the injection.
 */
package navigation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.welvenor.greymatterlottery.presentation.MainActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import main.MainActivityInjector

/**
 * Base of [MainActivity]: injects it from its activity component before it is created, and
 * makes the app's view-model factory the default one.
 */
abstract class InjectableActivity : ComponentActivity(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag keeps injection to once per instance; the cast means only MainActivity may
        // extend this class.
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivityInjector).inject(this as MainActivity)
        }
        // Runs after injection, so injected members are set before the superclass's creation work.
        super.onCreate(savedInstanceState)
    }

    /**
     * Hilt's activity factory creates Hilt view models and hands the others to the superclass's
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
