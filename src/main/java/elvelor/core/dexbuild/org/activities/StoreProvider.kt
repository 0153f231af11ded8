/*
 * Exposes an activity's ViewModelStore as a no-argument function, so code expecting a producer can
 * fetch the store when needed.
 */
package elvelor.core.dexbuild.org.activities

import androidx.activity.ComponentActivity

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelStore

class StoreProvider(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0),Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore{
        return activity.viewModelStore
    }
}
