/*
 * Runs the app's launcher activity and its sign-in screen, with all sign-in state kept in a
 * SessionViewModel. Incoming intents, from both onCreate and onNewIntent, go to the view model
 * when they are a sign-in link. The content then shows SignInScreen or MainScreens according to
 * vm.loggedIn. The sign-in screen signs in either through the browser login page or by launching a
 * token task in the view model's scope. It shows progress and errors from view model state.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.peassolutions.enoniva.R
import kotlinx.coroutines.CoroutineScope

/** The launcher: the sign-in screen while no token is stored, else the main screens. */
class MainActivity : ComponentActivity() {
    /**
     * viewModels creates the view model lazily through this factory and keeps the same instance
     * across configuration changes, so the session survives rotation.
     */
    val vm: SessionViewModel by viewModels { viewModelFactory { initializer { SessionViewModel(application) } } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handled before setContent, so a sign-in link that launched the activity reaches the view
        // model before the first screen is chosen.
        handleIntent(intent)
        setContent {
            MaterialTheme {
                Surface(Modifier.fillMaxSize()) {
                    // The screen is chosen again each time this content recomposes, so a change in
                    // loggedIn switches between sign-in and the main screens.
                    if (vm.loggedIn.value) MainScreens(vm) else SignInScreen(vm)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Covers a sign-in link that arrives while the activity already exists; without this, only
        // the intent that created the activity would be handled.
        handleIntent(intent)
    }

    /** The sign-in page sends the browser back to contactsapp://signin?code=...&state=... */
    private fun handleIntent(intent: Intent?) {
        // An intent with no data, such as a normal launcher start, returns here. Links with
        // another scheme or host are ignored below.
        val uri = intent?.data ?: return
        if (uri.scheme == "contactsapp" && uri.host == "signin") vm.handleSignInLink(uri)
    }
}

/**
 * Draws the sign-in screen: a browser login button, a field for pasting a token with a button to
 * sign in with it, then a spinner while vm.refreshing is set and vm.loginError in the error colour
 * when present.
 */
@Composable
fun SignInScreen(vm: SessionViewModel) {
    val context = LocalContext.current
    // The pasted token lives in remember, not rememberSaveable, so it is lost when the activity is
    // recreated.
    var token by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.signin_title), style = MaterialTheme.typography.headlineSmall)
        Button({ vm.openLoginPage(context, null) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.signin_button)) }
        OutlinedTextField(token, { token = it }, Modifier.fillMaxWidth().testTag("token"),
            label = { Text(stringResource(R.string.signin_token_hint)) }, singleLine = true)
        // Launches the token sign-in in the view model's scope, so it keeps running through
        // recomposition and configuration changes. Each click starts a new task.
        OutlinedButton({ launch(viewModelScope(vm), null, tokenSignIn(token, vm), 3) }, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.signin_token_button))
        }
        if (vm.refreshing.value) CircularProgressIndicator()
        vm.loginError.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}

/** Token sign-in: the view model's task kind 2 (GET /api/me with the pasted token). */
@Suppress("UNCHECKED_CAST")
fun tokenSignIn(token: String, vm: SessionViewModel): suspend CoroutineScope.() -> Unit =
    ContinuationTask(token, vm, null, 2.toByte()) as suspend CoroutineScope.() -> Unit
