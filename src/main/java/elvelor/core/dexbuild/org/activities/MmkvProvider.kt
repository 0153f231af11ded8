package elvelor.core.dexbuild.org.activities

import com.panda912.muddy.ObfuscatedString
import com.tencent.mmkv.MMKV

import elvelor.core.dexbuild.org.Function0
import elvelor.core.dexbuild.org.Lambda

object MmkvProvider : Lambda(0),Function0<MMKV> {

    override fun invoke() : MMKV {

        // Multi-process mode lets other processes of the app share this same store.
        return MMKV.mmkvWithID(ObfuscatedString(longArrayOf(-4629948257107264467L, 7755332820548912056L)).toString(), MMKV.MULTI_PROCESS_MODE)
    }
}
