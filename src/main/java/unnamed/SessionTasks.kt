package unnamed

import android.content.SharedPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The start-up check for a newer app version (builds from the store are updated by the store).
 * [manual] marks a check the user asked for, which also runs on store builds.
 */
class StartupTask(val vm: SessionViewModel, val manual: Boolean, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (vm.installedFromPlayStore && !manual) return
        runCatching {
            val info = ApiClient(vm.store.baseUrl(), null, vm.userAgent).requestGet("/api/app/version", auth = false)
            if (info.optInt("versionCode") > APP_VERSION_CODE) vm.availableUpdate.value = UpdateInfo(info.getString("versionName"))
        }
    }

    companion object {
        /** This build's version code, as the settings' version line shows it. */
        const val APP_VERSION_CODE = 3
    }
}

/** Starts syncing a signed-in session: the write-back check. */
class SessionTask(val vm: SessionViewModel, continuation: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (vm.loggedIn.value) vm.runSync()
    }
}

/** Reloads the signed-in user's profile and stats. */
class RefreshTask(val vm: SessionViewModel, continuation: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.refreshing.value = true
        try {
            vm.currentUser.value = TaggedHelper.parseProfile(vm.createApiClient().requestGet("/api/me"))
        } catch (e: Exception) {
            vm.handleError(e)
        } finally {
            vm.refreshing.value = false
        }
    }
}

/** Reads back the stored upload consent and last upload summary. */
class ViewModelTask(val vm: SessionViewModel, continuation: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = vm.store.prefs as SharedPreferences
        vm.consentGiven.value = prefs.getBoolean("uploadConsent", false)
        vm.lastUploadSummary.value = prefs.getString("lastUploadSummary", null)
    }
}
