/*
 * Supplies an activity's default ViewModel factory through a no-argument function object.
 */
package elvelor.core.dexbuild.org.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0),Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory{
        // Read on every invoke, not cached, so each call returns whatever the activity reports
        // then.
        return activity.defaultViewModelProviderFactory
    }
}
