/*
 * Suspending top-level function that reacts to a connection state, so callers need a coroutine to
 * invoke it.
 */
package elvelor.core.dexbuild.org.activities

import com.panda912.muddy.ObfuscatedString

import elvelor.core.dexbuild.org.Logger
import elvelor.core.dexbuild.org.StringIds

// Reloads the server list when connected, otherwise only logs.
suspend fun ServerListReloader(isConnected: Boolean, activity: BaseActivity) {

    // The log tag is read from string resources, and the message text is built from the long
    // array.
    if(isConnected) activity.getServerViewModel().reloadServerList() else Logger.log(activity.resources.getString(StringIds.log_tag), ObfuscatedString(longArrayOf(2205843086338119467L, 2990060296862036762L, -8059522826633652442L, 4850113413762456443L)).toString())
}
