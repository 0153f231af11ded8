/*
 * Singleton function object that builds a new ServerListModel on each invoke, never reusing an
 * earlier instance.
 */
package elvelor.core.dexbuild.org.activities

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import elvelor.core.dexbuild.org.ServerListModel

object ServerListModelProvider : Lambda<ServerListModel>(0),Function0<ServerListModel> {

    override fun invoke() : ServerListModel = ServerListModel()
}
