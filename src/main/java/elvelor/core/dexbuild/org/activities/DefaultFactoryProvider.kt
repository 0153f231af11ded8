package elvelor.core.dexbuild.org.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import elvelor.core.dexbuild.org.Function0
import elvelor.core.dexbuild.org.Lambda

class DefaultFactoryProvider(private val activity: ComponentActivity) : Lambda(0),Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory{
        // Read on every call, so the factory comes from the activity at invoke time.
        return activity.defaultViewModelProviderFactory
    }
}
