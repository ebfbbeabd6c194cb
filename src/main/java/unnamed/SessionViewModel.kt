/*
 * View model for a signed-in session: it keeps observable state for login, the current user,
 * uploads, consent and errors, reads and writes credentials in plain and secure preference stores,
 * and launches background tasks. Sign-in runs openLoginPage, which stores a random state nonce and
 * opens the browser, then handleSignInLink, which checks the returned state and exchanges the
 * code. completeLogin then obtains an API token, stores it and starts syncing. logout clears
 * stored credentials, upload tracking and account state and bumps requestCounter, and any 401
 * passed through messageOf triggers it.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Base64
import com.peassolutions.enoniva.R
import java.io.File
import java.security.SecureRandom
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONObject

class SessionViewModel(application: Application) : BaseViewModel(application) {

    @JvmField
    val store = SessionStore(application)
    /**
     * Upload state is kept in two files in the app's files directory; logout and an account change
     * delete only the state file.
     */
    @JvmField
    val uploadState: ApiClient = ApiClient().apply {
        context = application
        stateFile = File(application.filesDir, "upload-state.json")
        removedFile = File(application.filesDir, "removed-pending.json")
    }
    @JvmField
    val sessionTracker = SessionTracker(application)

    @JvmField
    val authState = StateGroup(1)

    /**
     * Starts true when a token is still stored from an earlier run, so init can resume syncing
     * without a new sign-in.
     */
    @JvmField
    val loggedIn: StateHolder<Boolean> =
        stateOf((store.securePrefs as SecurePrefs).getString("apiToken") != null)
    @JvmField
    val currentUser: StateHolder<AccountInfo?> = stateOf(null)
    @JvmField
    val pendingLogin: StateHolder<JSONObject?> = stateOf(null)
    @JvmField
    val uploadConsent: StateHolder<Boolean> = stateOf(false)
    @JvmField
    val refreshing: StateHolder<Boolean> = stateOf(false)

    @JvmField
    var sessionJob: Action = ActionImpl(14)
    @JvmField
    val loginError: StateHolder<String?> = stateOf(null)
    @JvmField
    val uploadProgress: StateHolder<Pair<Boolean, Boolean>> =
        stateOf(Pair(false, false))
    @JvmField
    val lastError: StateHolder<String?> = stateOf(null)
    @JvmField
    val syncing: StateHolder<Boolean> = stateOf(false)
    @JvmField
    val uploadSummary: StateHolder<String?> = stateOf(null)
    /**
     * Loaded from plain preferences so the last summary shows before any new upload; logout and an
     * account change clear it.
     */
    @JvmField
    val lastUploadSummary: StateHolder<String?> =
        stateOf((store.prefs as SharedPreferences).getString("lastUploadSummary", null))

    @JvmField
    val consentPending: StateHolder<Boolean> = stateOf(false)
    @JvmField
    val consentGiven: StateHolder<Boolean> = stateOf(false)
    @JvmField
    val pendingAction: StateHolder<String?> = stateOf(null)

    /** Bumped on logout. */
    @JvmField
    val requestCounter = IntStateHolder(0)
    @JvmField
    val writeCounter = IntStateHolder(0)
    /**
     * Sent with every client this class builds, for token requests, the code exchange and
     * createApiClient.
     */
    @JvmField
    val userAgent = "Enoniva-Android/1.0.2"

    /** True when the app was installed by Google Play; false if that can't be determined. */
    @JvmField
    val installedFromPlayStore: Boolean = runCatching {
        val packageManager: PackageManager = application.packageManager
        @Suppress("DEPRECATION")
        val installer = if (Build.VERSION.SDK_INT >= 30) {
            packageManager.getInstallSourceInfo(application.packageName).installingPackageName
        } else {
            packageManager.getInstallerPackageName(application.packageName)
        }
        installer == "com.android.vending"
    }.getOrDefault(false)
    @JvmField
    val writeBackOn: StateHolder<Boolean> = stateOf(false)

    @JvmField
    val pendingLeadId: StateHolder<Long?> = stateOf(null)
    @JvmField
    val pendingToken: StateHolder<String?> = stateOf(null)

    /** A newer app version the service offers, or null. */
    @JvmField
    val availableUpdate: StateHolder<UpdateInfo?> = stateOf(null)
    /** The account-deletion request: its error, and the address the code was sent to ([logout] clears both). */
    @Suppress("UNCHECKED_CAST")
    val pendingResult: StateHolder<String?> get() = authState.deletedMessage as StateHolder<String?>
    /**
     * Both this and pendingResult cast holders of authState, so they share the state that logout
     * resets.
     */
    @Suppress("UNCHECKED_CAST")
    val pendingLogout: StateHolder<String?> get() = authState.user as StateHolder<String?>

    fun createUploadState(): ApiClient = createApiClient()

    /** The web-service client of the People tab, and that tab's state. */
    val client: ApiClient get() = createApiClient()
    @JvmField
    val search = SearchState()

    fun setError(message: String?) = setLoginError(message)

    fun setLoading(value: Boolean) { refreshing.value = value }

    /** Shows an error; a cancelled load is none. */
    fun handleError(e: Throwable) { if (e !is CancellationException) lastError.value = messageOf(e) }

    init {
        // Set first, because lookup reads it for every string resource.
        appContext = application.applicationContext

        // A restored session resumes syncing and rebinds the tracker to "base|userId"; a missing
        // or non-positive stored id is written as null, giving "base|null".
        if (loggedIn.value) {
            startSync()
            val base = store.baseUrl()
            val userId = (store.prefs as SharedPreferences).getLong("userId", -1L)
            sessionTracker.setAccount("$base|${if (userId <= 0L) null else userId}")
        }
        // These run whether or not anyone is signed in.
        refreshPending()
        launch(viewModelScope(this), null, StartupTask(this, false, null), 3)
    }

    /** Forgets the stored credentials and all upload tracking. */
    fun logout() {
        // Credentials are cleared first, then the sign-in nonce, the upload-tracking keys and the
        // state file, and only then the observable state.
        val securePrefs = store.securePrefs as SecurePrefs
        securePrefs.putString("apiToken", null)
        securePrefs.putString("webSession", null)
        store.setTokenId(null)
        store.setUserId(null)
        val prefs = store.prefs as SharedPreferences
        prefs.edit().putString("pendingState", null).apply()
        prefs.edit()
            .remove("uploadConsent")
            .remove("lastUpload")
            .remove("lastUploadSummary")
            .remove("writeBackOn")
            .apply()
        (uploadState.stateFile as File).delete()
        sessionTracker.setAccount("")
        sessionTracker.status = TrackerStatus.NONE
        sessionTracker.save()
        currentUser.value = null
        loggedIn.value = false
        lastUploadSummary.value = null
        (authState.kind as StateHolder<Any?>).value = TrackerStatus.NONE
        (authState.user as StateHolder<Any?>).value = null
        (authState.deletedMessage as StateHolder<Any?>).value = ""
        setRequestCounter(requestCounter.intValue + 1)
    }

    /**
     * Maps known server error codes to localized messages; all else
     * falls back to [messageOf].
     */
    fun describeError(e: Exception): String {
        if (e is ApiException) {
            // For this code, the server's detail text is preferred, and the local message is used
            // only when detail is null.
            if (e.code == "last_workspace_owner") {
                return e.detail ?: lookup(R.string.delete_workspace_owner)
            }
            when (e.code) {
                "invalid_code" -> return lookup(R.string.delete_bad_code)
                "active_subscription" -> return lookup(R.string.delete_active_subscription)
            }
        }
        // Other codes and non-API errors go through messageOf, which also logs out on a 401.
        return messageOf(e)
    }

    /** Looks up a string through the process context; "" when there is none. */
    private fun lookup(id: Int): String {
        val context = appContext
        return context?.getString(id, *arrayOf<Any>()) ?: ""
    }

    /** Completes a sign-in: requests a dedicated API token, stores the
     *  credentials and user id, and starts syncing. Upload tracking is reset
     *  when the signed-in account changes. */
    suspend fun completeLogin(sessionData: JSONObject) {
        // getString and getJSONObject throw when token or user is missing, so such a response
        // fails before anything is stored.
        val webToken = sessionData.getString("token")
        val user = sessionData.getJSONObject("user")
        // The email falls back from personal to work to the plain field, taking the first that is
        // not null.
        val newUser = UserInfo(
            id = user.optLong("id"),
            fullName = user.userStr("full_name"),
            company = user.userStr("company"),
            title = user.userStr("title"),
            email = user.userStr("personal_email")
                ?: user.userStr("work_email")
                ?: user.userStr("email"),
        )
        // The web token serves as the API token unless the request below issues a dedicated one.
        var token = webToken
        // runCatching turns any failure of the token request into null, so sign-in goes on with
        // the web token.
        val tokResp = runCatching {
            val client = ApiClient(store.baseUrl(), webToken, userAgent)
            val body = JSONObject()
            val manufacturer = Build.MANUFACTURER.replaceFirstChar { it.uppercase() }
            client.request(
                "POST",
                "/api/tokens",
                QueryParams.EMPTY,
                body.put("label", "Android app · $manufacturer ${Build.MODEL}"),
                true,
            ) as JSONObject
        }.getOrNull()
        if (tokResp != null) {
            // An empty token string counts as none; the token id is stored only when positive,
            // otherwise as null.
            val issued = tokResp.optString("token").takeIf { it.isNotEmpty() }
            if (issued != null) {
                token = issued
                store.setTokenId(tokResp.optLong("id").takeIf { it > 0L })
            }
        }
        val prefs = store.prefs as SharedPreferences
        val securePrefs = store.securePrefs as SecurePrefs
        // A missing or non-positive stored id counts as no previous user, so a first sign-in also
        // resets upload tracking.
        val prev = prefs.getLong("userId", -1L).takeIf { it > 0L }
        val userId = newUser.id
        if (prev != userId) {
            (uploadState.stateFile as File).delete()
            prefs.edit().putBoolean("uploadConsent", false).apply()
            prefs.edit().putString("lastUploadSummary", null).apply()
            lastUploadSummary.value = null
        }
        // The web session is kept even when a dedicated API token replaces it for requests.
        securePrefs.putString("webSession", webToken)
        securePrefs.putString("apiToken", token)
        store.setUserId(userId)
        sessionTracker.setAccount("${store.baseUrl()}|$userId")
        // loggedIn flips only after the credentials are written, and startSync then runs with the
        // new token.
        loggedIn.value = true
        startSync()
    }

    /**
     * Each call builds a new client with the token stored at that moment, so a token change takes
     * effect on the next call.
     */
    fun createApiClient(): ApiClient =
        ApiClient(store.baseUrl(), (store.securePrefs as SecurePrefs).getString("apiToken"), userAgent)

    fun setWriteBackOn(value: Boolean) { writeBackOn.value = value }

    fun setUploadConsent(value: Boolean) { uploadConsent.value = value }

    fun getCurrentUser(): AccountInfo? = currentUser.value

    fun getConsentGiven(): Boolean = consentGiven.value

    fun getWriteBackOn(): Boolean = writeBackOn.value

    fun getSyncing(): Boolean = syncing.value

    /**
     * 0 is the platform's granted result code.
     */
    fun hasPermission(permission: String): Boolean = checkSelfPermission(app, permission) == 0

    fun refreshPending() {
        launch(viewModelScope(this), null, ViewModelTask(this, null, 6), 3)
    }

    fun startSync() {
        launch(viewModelScope(this), null, SessionTask(this, null, 2), 3)
    }

    /** A 401 from the server ends the session. */
    fun messageOf(e: Throwable): String {
        // Only a 401 logs out; every other error just yields its message, or the generic string
        // when it has none.
        if (e is ApiException && e.status == 401) {
            logout()
        }
        return e.message ?: lookup(R.string.err_generic)
    }

    fun setLoginError(error: String?) { loginError.value = error }

    fun setRequestCounter(value: Int) { requestCounter.intValue = value }

    /** Opens the web sign-in page with a fresh state nonce. */
    fun openLoginPage(context: Context, method: String?) {
        setLoginError(null)
        // 32 random bytes, encoded URL-safe without padding or line breaks, give a 43-character
        // nonce; it is stored before the browser opens so handleSignInLink can compare it.
        val nonce = ByteArray(32).also { SecureRandom().nextBytes(it) }
            .let { Base64.encodeToString(it, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }
        (store.prefs as SharedPreferences).edit().putString("pendingState", nonce).apply()
        // A failure building the URI or opening a browser shows the no-browser message, and the
        // stored nonce stays, so a later link can still match it.
        try {
            val uri = Uri.parse("${store.baseUrl()}/login.html").buildUpon()
                .appendQueryParameter("app", "android")
                .appendQueryParameter("state", nonce)
                .apply { if (method != null) appendQueryParameter("method", method) }
                .build()
            openInBrowser(context, uri)
        } catch (e: Exception) {
            setLoginError(lookup(R.string.err_no_browser))
        }
    }

    /**
     * Finishes a browser sign-in from the app link: the link's state must match the nonce that
     * [openLoginPage] stored; the code is then exchanged for a session and the login completed.
     */
    fun handleSignInLink(link: Uri) {
        val prefs = store.prefs as SharedPreferences
        val state = link.getQueryParameter("state")
        val code = link.getQueryParameter("code")
        // A missing code or state, or a state that differs from the stored nonce (also when none
        // is stored), is rejected as a state mismatch.
        if (code == null || state == null || state != prefs.getString("pendingState", null)) {
            setLoginError(ServiceContainer.getErrorMessage("state_mismatch", 400))
            return
        }
        // The nonce is cleared before the exchange, so the same link fails the check if it arrives
        // again.
        prefs.edit().putString("pendingState", null).apply()
        launch(viewModelScope(this), null, {
            // Loading stays on through the exchange and completeLogin, and the finally block turns
            // it off on success or failure.
            setLoading(true)
            try {
                val body = JSONObject().put("code", code).put("state", state)
                // The exchange uses a client with no token, since the app holds none yet.
                completeLogin(ApiClient(store.baseUrl(), null, userAgent).request("POST", "/api/auth/exchange", QueryParams.EMPTY, body, false))
            } catch (e: Exception) {
                // Any failure, including one inside completeLogin, is shown as the login error
                // through messageOf.
                setLoginError(messageOf(e))
            } finally {
                setLoading(false)
            }
        }, 3)
    }

    fun refresh() {
        launch(viewModelScope(this), null, RefreshTask(this, null, 3), 3)
    }
}
