package elvelor.core.dexbuild.org.activities

import androidx.activity.ComponentActivity

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Keeps the activity so the fallback extras are read at invoke time, not at construction.
 */
class ExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0),Function0<CreationExtras> {
    // Falls back to the activity's default extras when there is no producer or it yields null.
    override fun invoke(): CreationExtras{
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
