package unnamed

import android.content.SharedPreferences
import com.peassolutions.enoniva.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Syncs the tracker and shows its error, or an up-to-date note when nothing changed. */
internal suspend fun SessionViewModel.runSync() {
    // consentPending doubles as a busy flag, so a call made while a sync runs returns at once.
    if (consentPending.value == true) return
    consentPending.value = true
    try {
        val count = sessionTracker.sync(createUploadState())
        // A tracker error wins over the count; with no error and changed cards, pendingAction
        // becomes null.
        pendingAction.value = sessionTracker.lastError ?: if (count == 0) {
            AppContextHolder.context?.getString(R.string.wb_up_to_date, *emptyArray<Any>()) ?: ""
        } else {
            null
        }
    } finally {
        consentPending.value = false
        // Runs even when syncing throws, so the flag is released and the counter still advances.
        setRequestCounter(requestCounter.intValue + 1)
    }
}

/** Asks the backend for an account deletion code and publishes the address it was sent to. */
internal suspend fun SessionViewModel.requestAccountDeletion() {
    if (getWriteBackOn()) return
    setWriteBackOn(true)
    pendingResult.value = null
    try {
        val result = createUploadState().request(
            "POST",
            "/api/me/delete/request-code",
            emptyMap<String, String>(),
            JSONObject(),
            true,
        )
        // Falls back to the signed-in account's address when the response has none.
        pendingLogout.value = result.optString("email").ifEmpty {
            getCurrentUser()?.user?.email ?: ""
        }
    } catch (exc: Exception) {
        pendingResult.value = describeError(exc)
    } finally {
        setWriteBackOn(false)
    }
}

internal suspend fun SessionViewModel.undoLastChange() {
    val removed = sessionTracker.refreshSuspend()
    pendingAction.value = if (removed == 0) {
        AppContextHolder.context?.getString(R.string.wb_nothing_to_undo, *emptyArray<Any>()) ?: ""
    } else {
        // With 3 removed, 3 both selects the plural form and fills the count.
        AppContextHolder.context?.resources?.getQuantityString(R.plurals.wb_undone, removed, removed) ?: ""
    }
    setRequestCounter(requestCounter.intValue + 1)
}

/**
 * Uploads the local changes, then records the upload time and a summary
 * of the result in the preferences. */
internal suspend fun SessionViewModel.uploadPendingChanges() {
    if (getSyncing()) return
    syncing.value = true
    uploadSummary.value = null
    try {
        val client = uploadState
        val api = createUploadState()
        val progress = UploadProgress(this)
        val upload = withContext(Dispatchers.IO) {
            client.uploadCells(progress, api)
        }
        val now = System.currentTimeMillis()
        (store.prefs as SharedPreferences).edit().putLong("lastUpload", now).apply()
        val summary: String = if (upload.uploaded == 0) {
            AppContextHolder.context?.resources?.getQuantityString(R.plurals.upload_up_to_date, upload.total, upload.total) ?: ""
        } else {
            // The plural form follows total, not uploaded: 2 of 5 uploaded picks the form for 5,
            // filled with 2 and 5.
            AppContextHolder.context?.resources?.getQuantityString(R.plurals.upload_done, upload.total, upload.uploaded, upload.total) ?: ""
        }
        (store.prefs as SharedPreferences).edit().putString("lastUploadSummary", summary).apply()
        lastUploadSummary.value = summary
        // Reached only after both preference writes; a failed upload leaves the stored time and
        // summary untouched.
        refreshPending()
    } catch (exc: Exception) {
        // The failure is shown where the summary would be.
        lastUploadSummary.value = messageOf(exc)
    } finally {
        syncing.value = false
        uploadSummary.value = null
    }
}
