package elvelor.core.dexbuild.org.activities

import androidx.activity.ComponentActivity

import elvelor.core.dexbuild.org.Function0
import elvelor.core.dexbuild.org.Lambda
import elvelor.core.dexbuild.org.ViewModelStore

class StoreProvider2(private val activity: ComponentActivity) : Lambda(0),Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore{
        // Matches StoreProvider: the store is read from the activity on every invoke.
        return activity.viewModelStore
    }
}
