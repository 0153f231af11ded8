package elvelor.core.dexbuild.org.activities

import elvelor.core.dexbuild.org.Function0
import elvelor.core.dexbuild.org.Lambda
import elvelor.core.dexbuild.org.ServerListModel

object ServerListModelProvider : Lambda(0),Function0<ServerListModel> {

    /**
     * Each call builds a new ServerListModel; nothing is cached here.
     */
    override fun invoke() : ServerListModel = ServerListModel()
}
