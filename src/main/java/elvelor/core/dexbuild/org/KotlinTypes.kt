package elvelor.core.dexbuild.org

typealias Function0<R> = () -> R

typealias CreationExtras = androidx.lifecycle.viewmodel.CreationExtras

typealias ViewModelStore = androidx.lifecycle.ViewModelStore

// Base of the view-model lookup's function objects; arity is the number of parameters.
open class Lambda(val arity: Int)
