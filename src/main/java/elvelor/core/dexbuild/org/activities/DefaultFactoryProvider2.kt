/*
 * Wraps an activity so its default ViewModel factory can be passed wherever a no-argument producer
 * is expected.
 */
package elvelor.core.dexbuild.org.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider2(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0),Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory{
        // Looked up on each call instead of stored at construction.
        return activity.defaultViewModelProviderFactory
    }
}
