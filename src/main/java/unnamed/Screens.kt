/*
 * Builds the signed-in Compose UI: a scaffold whose bottom navigation bar switches between a home
 * screen, a people tab and a settings screen, while a write-back screen can replace whichever tab
 * is selected. Many pieces are lowered composables, objects run through Lowered with a scope, a
 * wrapped composer and a zero changed mask, built from ComposableSections or SettingsComposable
 * with a byte that picks the section. The screens share state through SessionViewModel. Its
 * requestCounter keys reloading in HomeScreen and WriteBackScreen. Its store's SharedPreferences
 * hold the "uploadConsent" and "writeBackOn" flags. rememberUpload gates every upload behind a
 * consent dialog and the contacts permission.
 */
package unnamed

import android.Manifest
import android.content.SharedPreferences
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.peassolutions.enoniva.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs a lowered composable (scope, composer, changed) in this composition. */
@Composable
fun Lowered(lambda: ThreeArgAction, scope: Any?) {
    // The current composer is wrapped so the lowered lambda, which takes the composer as a plain
    // argument, composes at this call site. The changed mask is always 0.
    lambda.invoke(scope, UiComposer(currentComposer), 0)
}

/**
 * Function types are erased, so nothing is checked at this cast; the object is only treated as a
 * suspend block when launch invokes it.
 */
@Suppress("UNCHECKED_CAST")
private fun task(block: Any): suspend CoroutineScope.() -> Unit = block as suspend CoroutineScope.() -> Unit

/** The signed-in screens: Home, People and Settings under the bottom navigation. */
@Composable
fun MainScreens(vm: SessionViewModel) {
    // Starts on HOME. It is handed to the navigation bar's section wrapped in MutableValueState
    // and read below to choose the screen.
    val selected = remember { mutableStateOf(NavDestination.HOME) }
    // Remembered once, so the navigation bar section and HomeScreen share this instance across
    // recompositions.
    val model = remember { HomeModel(vm) }
    // Kept only in memory, not in preferences. HomeScreen sets it through its callback and
    // WriteBackScreen clears it through back.
    var writeBack by remember { mutableStateOf(false) }
    // NavigationBar's RowScope is wrapped as RowLayoutScope so the lowered section receives the
    // row as its scope.
    Scaffold(bottomBar = { NavigationBar { Lowered(ComposableSections(MutableValueState(selected), model, 0), RowLayoutScope(this)) } }) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            // writeBack is tested first, so the write-back screen hides any tab until back is
            // pressed. Any destination other than HOME or PEOPLE falls through to settings.
            when {
                writeBack -> WriteBackScreen(vm) { writeBack = false }
                selected.value == NavDestination.HOME -> HomeScreen(vm, model) { writeBack = true }
                selected.value == NavDestination.PEOPLE -> PeopleTab(vm)
                else -> SettingsScreen(vm)
            }
        }
    }
}

/** Asks for upload consent and the contacts permission, then uploads the phone's contacts. */
@Composable
fun rememberUpload(vm: SessionViewModel): () -> Unit {
    // The coroutines launched from the permission result, the dialog or start are cancelled when
    // this composable leaves the composition.
    val scope = rememberCoroutineScope()
    // The upload runs only when the permission is granted; a denial does nothing further.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) scope.launch { vm.uploadPendingChanges() }
    }
    // Without READ_CONTACTS the upload waits for the launcher's result callback above; otherwise
    // it starts at once. The trailing Unit gives the lambda a () -> Unit type, since the two
    // branches return different types.
    val start = {
        if (!vm.hasPermission(Manifest.permission.READ_CONTACTS)) permission.launch(Manifest.permission.READ_CONTACTS)
        else scope.launch { vm.uploadPendingChanges() }
        Unit
    }
    // uploadConsent means the dialog was requested; agreement itself is recorded in consentGiven.
    // The confirm, dismiss and decline paths all clear the request.
    if (vm.uploadConsent.value) {
        AlertDialog(
            onDismissRequest = { vm.setUploadConsent(false) },
            title = { Text(stringResource(R.string.consent_title)) },
            text = { Text(stringResource(R.string.consent_body)) },
            confirmButton = {
                TextButton({
                    (vm.store.prefs as SharedPreferences).edit().putBoolean("uploadConsent", true).apply()
                    // Agreement is persisted under "uploadConsent" and mirrored in consentGiven,
                    // so the returned lambda calls start() directly on later taps.
                    vm.consentGiven.value = true
                    vm.setUploadConsent(false)
                    start()
                }) { Text(stringResource(R.string.consent_agree)) }
            },
            dismissButton = { TextButton({ vm.setUploadConsent(false) }) { Text(stringResource(R.string.consent_decline)) } },
        )
    }
    // A first tap only opens the dialog. Agreeing then calls start, which may ask for the
    // permission, and a grant launches uploadPendingChanges.
    return { if (vm.getConsentGiven()) start() else vm.setUploadConsent(true) }
}

@Composable
fun HomeScreen(vm: SessionViewModel, model: HomeModel, openWriteBack: () -> Unit) {
    val context = LocalContext.current
    // Starts empty, so no top contacts show until the task launched below fills it.
    val top = remember { mutableStateOf<List<Contact>>(emptyList()) }
    val upload = rememberUpload(vm)
    val scope = rememberCoroutineScope()
    // Reruns whenever requestCounter changes, for example after WriteBackScreen applies changes.
    // The inner launch uses the remembered scope rather than the effect's own, so a later key
    // change does not cancel it; it is cancelled only when HomeScreen leaves the composition.
    LaunchedEffect(vm.requestCounter.intValue) {
        vm.refresh()
        scope.launch(block = task(ContinuationTask(vm, MutableValueState(top), null, 6.toByte())))
    }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        val profile = vm.currentUser.value
        Text(profile?.user?.fullName ?: "", style = MaterialTheme.typography.headlineSmall)
        // Title and company are joined with " · ", skipping nulls, and the line is omitted when
        // the result is empty. Example: title "CTO" with no company gives "CTO".
        listOfNotNull(profile?.user?.title, profile?.user?.company).joinToString(" · ").takeIf { it.isNotEmpty() }?.let { Text(it, color = MutedText) }
        val stats = profile?.stats
        FlowRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Five count and label pairs, each passed to a kind-4 section in its own Column. A
            // count is null when stats are missing.
            listOf(stats?.contacts to R.string.stat_people, stats?.onPhone to R.string.stat_on_phone, stats?.rated to R.string.stat_rated,
                stats?.orgs to R.string.stat_orgs, stats?.countries to R.string.stat_countries).forEach { (count, label) ->
                Column { Lowered(ComposableSections(count, stringResource(label), 4.toByte()), null) }
            }
        }
        vm.lastError.value?.let { Text(it, color = ErrTint) }
        Text(stringResource(R.string.home_top_contacts), fontWeight = FontWeight.SemiBold)
        // Each row gets an empty callback, so the top contacts here pass no handling of their own.
        top.value.forEach { ContactRow(it, vm) { } }
        // Wraps upload so the kind-2 section gets a one-argument action; the argument is ignored.
        Lowered(ComposableSections(OneArgFunctionAction { upload() }, model, 2.toByte()), null)
        // The update section appears only while availableUpdate holds a value.
        vm.availableUpdate.value?.let { Lowered(ComposableSections(it, context, 3.toByte()), null) }
        // Read straight from preferences, not from observed state, so a change made in
        // SettingsScreen shows here the next time HomeScreen composes.
        if ((vm.store.prefs as SharedPreferences).getBoolean("writeBackOn", false)) {
            OutlinedButton(openWriteBack) { Text(stringResource(R.string.wb_open)) }
        }
    }
}

/** The People tab: the list, or the person opened from it. */
@Composable
fun PeopleTab(vm: SessionViewModel) {
    var open by remember { mutableStateOf<Contact?>(null) }
    val person = open
    // Only the contact's id is passed on, and PersonScreen loads the full details itself. Back
    // clears open, which shows the list again.
    if (person == null) ContactsScreen.PeopleContent(vm) { open = it } else PersonScreen(vm, person.id) { open = null }
}

@Composable
fun PersonScreen(vm: SessionViewModel, id: Long, back: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var person by remember { mutableStateOf<PersonInfo?>(null) }
    val rating = remember { mutableStateOf<Int?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    var photo by remember { mutableStateOf<BitmapImage?>(null) }
    // Keyed on id, so opening another person reloads.
    LaunchedEffect(id) {
        try {
            // The rating is seeded from the loaded person, so a RatingClick reads the server's
            // value as the old rating.
            val p = TaggedHelper.parsePersonContact(vm.createApiClient().requestGet("/api/contacts/$id"))
            person = p
            rating.value = p.rating
            // A cached image is used as is. Otherwise PhotoFetcher runs on the IO dispatcher, and
            // a null result leaves photo unset.
            p.photoUrl?.let { url ->
                photo = PhotoCache.images[url] ?: kotlinx.coroutines.withContext(Dispatchers.IO) {
                    (PhotoFetcher(context, url, PHOTO_SIZE, null, 1.toByte()) as suspend (CoroutineScope) -> Any?)(this) as BitmapImage?
                }
            }
        } catch (e: Exception) {
            // Any Exception from the request, the parsing or the photo fetch ends up here. A photo
            // failure happens after person is set, so the person still shows along with the error.
            error.value = vm.describeError(e)
        }
    }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(back) { Text(stringResource(R.string.back)) }
        val p = person
        error.value?.let { Text(it, color = ErrTint) }
        // Until the person is loaded, only the back button and any error are shown.
        if (p == null) return@Column
        // Keyed on the bitmap, so the conversion to ImageBitmap happens once per image rather than
        // on every recomposition.
        photo?.let { Image(remember(it) { it.bitmap.asImageBitmap() }, null, Modifier.size(96.dp)) }
        Text(p.name ?: "", style = MaterialTheme.typography.headlineSmall)
        listOfNotNull(p.title, p.org, p.city).joinToString(" · ").takeIf { it.isNotEmpty() }?.let { Text(it, color = MutedText) }
        p.phones.forEach { phone ->
            Text(phone)
            // Each button runs ContactActionTask with the kind paired with its label. Copy uses
            // kind 6 for a phone but 1 for an email below.
            Row { listOf(2 to R.string.act_call, 5 to R.string.act_sms, 4 to R.string.act_whatsapp, 6 to R.string.act_copy).forEach { (kind, label) ->
                TextButton({ ContactActionTask(context, phone, kind.toByte()).run() }) { Text(stringResource(label)) } } }
        }
        p.emails.forEach { mail ->
            Text(mail)
            Row { listOf(8 to R.string.act_mail, 1 to R.string.act_copy).forEach { (kind, label) ->
                TextButton({ ContactActionTask(context, mail, kind.toByte()).run() }) { Text(stringResource(label)) } } }
        }
        p.linkedinUrl?.let { url -> TextButton({ ContactActionTask(context, url, 7).run() }) { Text(url) } }
        // These are the wrapper types RatingClick takes. It writes the new rating into this state
        // at once and hands both states to ApiRequest.setRating, so an error it sets shows at the
        // top of this column.
        Lowered(SettingsComposable(RatingText(p), MutableCell(rating), TaskScope(scope), vm, MutableCell(error)), ContentScope(this))
        val history = arrayListOf<String>()
        // Only counts above zero add a line. Example: msgCount 3, callCount 0, emailCount null
        // gives one entry, and the list may reach the kind-5 section empty.
        p.msgCount?.takeIf { it > 0 }?.let { history += pluralStringResource(R.plurals.history_messages, it, it) }
        p.callCount?.takeIf { it > 0 }?.let { history += pluralStringResource(R.plurals.history_calls, it, it) }
        p.emailCount?.takeIf { it > 0 }?.let { history += pluralStringResource(R.plurals.history_emails, it, it) }
        Lowered(ComposableSections(history, p, 5.toByte()), null)
    }
}

@Composable
fun SettingsScreen(vm: SessionViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val prefs = vm.store.prefs as SharedPreferences
    val upload = rememberUpload(vm)
    val base = vm.store.baseUrl()
    // Read from preferences once, when first composed; afterwards the Switch keeps this state and
    // the preference in step.
    var writeBack by remember { mutableStateOf(prefs.getBoolean("writeBackOn", false)) }
    val taps = remember { mutableFloatStateOf(0f) }
    val blocked = remember { mutableStateOf(false) }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Lowered(SettingsComposable(vm, context, base, FloatValue(taps), MutableCell(blocked)), ContentScope(this as ColumnScope))
        // The three link buttons pass the base URL with kinds 10, 11 and 12.
        listOf(10 to R.string.set_web_settings, 11 to R.string.set_my_data, 12 to R.string.set_privacy).forEach { (kind, label) ->
            TextButton({ ContactActionTask(context, base, kind.toByte()).run() }) { Text(stringResource(label)) }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.set_write_back), Modifier.weight(1f))
            // Saves under "writeBackOn", the key HomeScreen reads to show its write-back button.
            Switch(writeBack, { writeBack = it; prefs.edit().putBoolean("writeBackOn", it).apply() })
        }
        // Disabled while syncing. The summary below prefers the current upload summary and falls
        // back to the last one.
        OutlinedButton(upload, enabled = !vm.getSyncing()) { Text(stringResource(R.string.home_phone_button)) }
        (vm.uploadSummary.value ?: vm.lastUploadSummary.value)?.let { Text(it, color = MutedText) }
        // After the deletion request, pendingLogout's value fills the delete_code_sent message;
        // pendingResult shows only when it is not empty.
        OutlinedButton({ scope.launch { vm.requestAccountDeletion() } }) { Text(stringResource(R.string.set_delete_account)) }
        vm.pendingLogout.value?.let { Text(stringResource(R.string.delete_code_sent, it)) }
        vm.pendingResult.value?.takeIf { it.isNotEmpty() }?.let { Text(it, color = ErrTint) }
        OutlinedButton({ vm.logout() }) { Text(stringResource(R.string.sign_out)) }
    }
}

/** Pending contact updates with their changes, apply, check, and the history with undo. */
@Composable
fun WriteBackScreen(vm: SessionViewModel, back: () -> Unit) {
    val scope = rememberCoroutineScope()
    val tracker = vm.sessionTracker
    val counter = vm.requestCounter.intValue
    // Both snapshots are keyed on requestCounter. Each counter change re-reads tracker.pending and
    // resets the selection to every pending id; between changes the list stays fixed.
    val pending = remember(counter) { tracker.pending }
    val chosen = remember(counter) { mutableStateOf(pending.map { it.id }.toSet()) }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(back) { Text(stringResource(R.string.back)) }
        Row {
            OutlinedButton({ scope.launch { vm.runSync() } }) { Text(stringResource(R.string.wb_check)) }
            // When everything is chosen, this clears the selection; otherwise it chooses all.
            // Example: 2 of 3 chosen gives all 3. Comparing sizes works because chosen only ever
            // holds ids from pending.
            TextButton({ chosen.value = if (chosen.value.size == pending.size) emptySet() else pending.map { it.id }.toSet() }) {
                Lowered(ComposableSections(MutableValueState(chosen), pending, 8.toByte()), null)
            }
        }
        pending.forEach { item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A new set replaces the old one on each toggle, so the state records a changed
                // value.
                Checkbox(item.id in chosen.value, { on -> chosen.value = if (on) chosen.value + item.id else chosen.value - item.id })
                Column {
                    Text(item.personName, fontWeight = FontWeight.SemiBold)
                    item.changes.forEach { Text(it.after, color = MutedText) }
                }
            }
        }
        // Enabled only while something is chosen. It commits the chosen ids with a fresh upload
        // state and then increments requestCounter. That re-snapshots this screen's pending list
        // and reruns HomeScreen's loading effect.
        OutlinedButton({
            scope.launch {
                tracker.commitWritten(chosen.value, vm.createUploadState())
                vm.setRequestCounter(vm.requestCounter.intValue + 1)
            }
        }, enabled = chosen.value.isNotEmpty()) { Text(stringResource(R.string.wb_apply)) }
        (vm.pendingAction.value ?: tracker.lastError)?.let { Text(it, color = MutedText) }
        // Unlike the instance in MainScreens, this HomeModel is not remembered and is rebuilt on
        // every recomposition.
        Lowered(ComposableSections(tracker.batches, HomeModel(vm), 9.toByte()), null)
    }
}

/** The smallest side, in pixels, a person's photo is decoded to at least. */
const val PHOTO_SIZE = 256

/** A click handler for the phone card. */
class OneArgFunctionAction(val block: () -> Unit) : OneArgAction {
    /**
     * The argument is ignored and block's result is returned.
     */
    override fun invoke(p1: Any?): Any? = block()
}
