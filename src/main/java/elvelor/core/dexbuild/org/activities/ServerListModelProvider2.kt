/*
 * Singleton producer that returns a new ServerListModel on every call, so no instance is shared
 * between callers.
 */
package elvelor.core.dexbuild.org.activities

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import elvelor.core.dexbuild.org.ServerListModel

object ServerListModelProvider2 : Lambda<ServerListModel>(0),Function0<ServerListModel> {

    override fun invoke() : ServerListModel = ServerListModel()
}
