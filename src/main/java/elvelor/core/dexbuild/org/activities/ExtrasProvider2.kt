package elvelor.core.dexbuild.org.activities

import androidx.activity.ComponentActivity

import elvelor.core.dexbuild.org.CreationExtras
import elvelor.core.dexbuild.org.Function0
import elvelor.core.dexbuild.org.Lambda

/**
 * Matches ExtrasProvider; the producer, when given, is called again on every invoke rather than
 * cached.
 */
class ExtrasProvider2(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Lambda(0),Function0<CreationExtras> {
    // Falls back to the activity's default extras when there is no producer or it yields null.
    override fun invoke(): CreationExtras{
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
