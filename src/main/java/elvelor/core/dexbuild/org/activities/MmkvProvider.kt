/*
 * Opens a multi-process MMKV key-value store by a fixed ID on each invoke.
 */
package elvelor.core.dexbuild.org.activities

import com.panda912.muddy.ObfuscatedString
import com.tencent.mmkv.MMKV

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object MmkvProvider : Lambda<MMKV>(0),Function0<MMKV> {

    override fun invoke() : MMKV {

        // Multi-process mode lets several processes of the app use the same store.
        return MMKV.mmkvWithID(ObfuscatedString(longArrayOf(-4629948257107264467L, 7755332820548912056L)).toString(), MMKV.MULTI_PROCESS_MODE)
    }
}
