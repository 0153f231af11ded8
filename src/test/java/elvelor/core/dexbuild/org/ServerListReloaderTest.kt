package elvelor.core.dexbuild.org

import android.os.Looper
import com.panda912.muddy.ObfuscatedString
import elvelor.core.dexbuild.org.activities.MainActivity
import elvelor.core.dexbuild.org.activities.ServerListReloader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

@RunWith(RobolectricTestRunner::class)
class ServerListReloaderTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun reload(isConnected: Boolean) {
        suspend { ServerListReloader(isConnected, activity) }
            .startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun storeList() {
        // The key ConfigSpinnerAdapter.filteredItemsFromPrefs reads.
        val key = ObfuscatedString(longArrayOf(3975589036334308244L, 1000576294476616916L, 8609757195634247474L)).toString()
        MainApplication.getPrivateSharedPreferences().edit().putString(key, "[{\"a\":1}]").commit()
    }

    @Test
    fun connectedReloadsTheStoredList() {
        storeList()
        reload(true)
        assertEquals("[{\"a\":1}]", activity.getServerViewModel().serverList.value.toString())
    }

    @Test
    fun disconnectedOnlyLogs() {
        storeList()
        reload(false)
        assertNull(activity.getServerViewModel().serverList.value)
        assertTrue(ShadowLog.getLogsForTag(activity.getString(StringIds.log_tag)).isNotEmpty())
    }
}
