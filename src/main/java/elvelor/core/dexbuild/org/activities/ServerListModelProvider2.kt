package elvelor.core.dexbuild.org.activities

import elvelor.core.dexbuild.org.Function0
import elvelor.core.dexbuild.org.Lambda
import elvelor.core.dexbuild.org.ServerListModel

object ServerListModelProvider2 : Lambda(0),Function0<ServerListModel> {

    /**
     * Like ServerListModelProvider, returns a fresh ServerListModel on every call.
     */
    override fun invoke() : ServerListModel = ServerListModel()
}
