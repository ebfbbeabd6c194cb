/*
 * Bundles several unrelated behaviours in one class, and the kind byte picks the behaviour for
 * each instance: typeface resolution, JSON parsing of profile and contact payloads, install-result
 * logging, hit-testing callbacks, mapping key events to editor actions, and descriptive toString
 * values. The static helpers share no state and need no instance. Methods that switch on kind
 * treat a few values specially (5, 17, 20 and 25 to 29), and every other value takes the default
 * branch. For kinds other than 5, the key mapper tries its own tables in a fixed order and then
 * hands the event to the instance held in IoUtils.fallbackKeys.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * One instance answers several callback interfaces at once. Methods that never read kind behave
 * the same for every instance.
 */
public class TaggedHelper implements ProfileInstallListener, RenderHook, ResultCallback, TextSource {
    // Selects which of the bundled behaviours this instance provides.
    public final byte kind;

    /**
     * The constructor does not check kind, so any byte is accepted, and a value not listed in a
     * switch takes that switch's default branch.
     */
    public TaggedHelper(byte kind) {
        this.kind = kind;
    }

    /**
     * Builds a face from family, weight and style. Style 1 means italic, and any other style value
     * gives an upright face.
     */
    public static Typeface createTypeface(String familyName, FontWeight fontWeight, int style) {
        Typeface typeface;
        // The two shortcuts apply only when style is 0 and the family is null or empty: normal
        // weight gives DEFAULT and bold gives DEFAULT_BOLD. Italic bold, or any other weight,
        // falls through to the general path and gets a newly created face.
        if (style == 0 && Intrinsics.areEqual(fontWeight, FontWeight.Companion.getNormal()) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        if (style == 0 && Intrinsics.areEqual(fontWeight, FontWeight.Companion.getBold()) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT_BOLD;
        }
        int weight = fontWeight.getWeight();
        boolean italic = true;
        if (style != 1) {
            italic = false;
        }
        // A null family starts from the default face, and a named family is looked up with plain
        // style 0, so weight and italic come only from the final create call.
        if (familyName == null) {
            typeface = Typeface.DEFAULT;
        } else {
            typeface = Typeface.create(familyName, 0);
        }
        return Typeface.create(typeface, weight, italic);
    }

    /**
     * Unlike createTypeface, this folds weight and style into a single style int from
     * IoUtils.typefaceStyle instead of passing the numeric weight to the platform.
     */
    public static Typeface createTypefaceByStyle(String familyName, FontWeight fontWeight, int style) {
        Typeface typeface;
        // Only the upright normal-weight default has a shortcut here; a bold default goes through
        // defaultFromStyle below.
        if (style == 0 && Intrinsics.areEqual(fontWeight, FontWeight.Companion.getNormal()) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        int styleFlags = IoUtils.typefaceStyle(fontWeight, style);
        // An empty family name is treated like null, so the platform default for the style value
        // is used instead of a named lookup.
        if (familyName == null || familyName.length() == 0) {
            typeface = Typeface.defaultFromStyle(styleFlags);
        } else {
            typeface = Typeface.create(familyName, styleFlags);
        }
        return typeface;
    }

    /**
     * Turns a profile payload into ProfileData. "user" is required, while "stats" and "circles"
     * are optional and only change what ends up in the result.
     */
    public static ProfileData parseProfile(JSONObject json) throws JSONException {
        List<String> list;
        // Dereferences json so that a null argument fails here with a NullPointerException before
        // any parsing starts.
        json.getClass();
        JSONObject stats = json.optJSONObject("stats");
        JSONArray circles = json.optJSONArray("circles");
        if (circles != null) {
            IndexSpan span = IndexRanges.between(0, circles.length());
            list = new ArrayList<>();
            IndexSpanIterator iterator = (IndexSpanIterator) span.iterator();
            while (iterator.hasNext) {
                JSONObject circle = circles.optJSONObject(iterator.nextInt());
                String name = null;
                // An entry that is not a JSON object makes optJSONObject return null, and an entry
                // whose name comes back null is dropped too, so the list can be shorter than the
                // array; for example, a numeric entry is skipped.
                if (circle != null) {
                    name = BytesCodec.optStringOrNull(circle, "name");
                }
                if (name != null) {
                    list.add(name);
                }
            }
        } else {
            // A missing "circles" array gives Kotlin's shared empty list rather than a new
            // list.
            list = CollectionsKt.emptyList();
        }
        // getJSONObject throws JSONException when "user" is absent or not an object, which aborts
        // the whole parse.
        JSONObject user = json.getJSONObject("user");
        user.getClass();
        // optLong gives 0 when "id" is missing.
        long id = user.optLong("id");
        String fullName = BytesCodec.optStringOrNull(user, "full_name");
        String company = BytesCodec.optStringOrNull(user, "company");
        String title = BytesCodec.optStringOrNull(user, "title");
        // Prefer the personal address, then the work address, then the generic one.
        String email = BytesCodec.optStringOrNull(user, "personal_email");
        if (email == null) {
            email = BytesCodec.optStringOrNull(user, "work_email");
            if (email == null) {
                email = BytesCodec.optStringOrNull(user, "email");
            }
        }
        UserInfo userInfo = new UserInfo(id, fullName, company, title, email);
        StatsInfo statsInfo = null;
        // Without a "stats" object, statsInfo stays null instead of holding a StatsInfo full of
        // null counts. When "stats" is present, each count is read on its own through
        // optIntOrNull.
        if (stats != null) {
            statsInfo = new StatsInfo(BytesCodec.optIntOrNull(stats, "contacts"), BytesCodec.optIntOrNull(stats, "on_phone"), BytesCodec.optIntOrNull(stats, "rated"), BytesCodec.optIntOrNull(stats, "orgs"), BytesCodec.optIntOrNull(stats, "countries"));
        }
        // The circles list is never null: it is either the filtered list or the shared empty one.
        return new ProfileData(userInfo, statsInfo, list);
    }

    /**
     * Builds PersonInfo from a payload whose "person" object is required, so getJSONObject throws
     * JSONException without it. "contact" and "interactions" fall back to empty values so that
     * later lookups on them need no null checks.
     */
    public static PersonInfo parsePersonContact(JSONObject json) throws JSONException {
        // Dereferences json so that a null argument fails with a NullPointerException before any
        // lookup.
        json.getClass();
        JSONObject person = json.getJSONObject("person");
        JSONObject contact = json.optJSONObject("contact");
        if (contact == null) {
            contact = new JSONObject();
        }
        JSONArray interactions = json.optJSONArray("interactions");
        // A missing array becomes an empty one, so the loop runs zero times and interactionList
        // stays empty.
        if (interactions == null) {
            interactions = new JSONArray();
        }
        IndexSpan span = IndexRanges.between(0, interactions.length());
        ArrayList interactionList = new ArrayList();
        IndexSpanIterator iterator = (IndexSpanIterator) span.iterator();
        while (iterator.hasNext) {
            // Entries that are not objects leave interactionInfo null and are left out of the
            // list, so its order follows the array minus the skipped entries.
            JSONObject interaction = interactions.optJSONObject(iterator.nextInt());
            InteractionInfo interactionInfo = null;
            if (interaction != null) {
                // optString returns an empty string for a missing key, so channel and ts are never
                // null here, while direction and snippet may be null.
                interactionInfo = new InteractionInfo(Objects.requireNonNull(interaction.optString("channel")), BytesCodec.optStringOrNull(interaction, "direction"), Objects.requireNonNull(interaction.optString("ts")), BytesCodec.optStringOrNull(interaction, "snippet"));
            }
            if (interactionInfo != null) {
                interactionList.add(interactionInfo);
            }
        }
        // optLong gives 0 when "person_id" is absent.
        long personId = person.optLong("person_id");
        // Fall back to the contact's display name when the person has none.
        String name = BytesCodec.optStringOrNull(person, "name");
        // is_member counts as true only when optBooleanOrNull returns Boolean.TRUE; an absent,
        // null or false value gives false. Phones, emails, rating and counts come from the contact
        // object, which may be the empty default, and display_name is consulted only when the
        // person's own name is null.
        return new PersonInfo(personId, name != null ? name : BytesCodec.optStringOrNull(contact, "display_name"), BytesCodec.optStringOrNull(person, "title"), BytesCodec.optStringOrNull(person, "org"), BytesCodec.optStringOrNull(person, "industry"), BytesCodec.optStringOrNull(person, "city"), BytesCodec.optStringOrNull(person, "country"), BytesCodec.optStringOrNull(person, "photo_url"), BytesCodec.optStringOrNull(person, "linkedin_url"), Intrinsics.areEqual(BytesCodec.optBooleanOrNull(person, "is_member"), Boolean.TRUE), BytesCodec.optStringList(contact, "phones"), BytesCodec.optStringList(contact, "emails"), BytesCodec.optIntOrNull(contact, "rating"), BytesCodec.optStringOrNull(contact, "category"), BytesCodec.optIntOrNull(contact, "msg_count"), BytesCodec.optIntOrNull(contact, "call_count"), BytesCodec.optIntOrNull(contact, "email_count"), BytesCodec.optStringOrNull(contact, "last_interaction"), interactionList);
    }

    /**
     * Takes the same code and data pair as logInstallResult but does nothing.
     */
    private final void noOpCallback(int code, Object data) {
    }

    /**
     * Returns false for every kind and every input.
     */
    @Override
    public boolean canHandle(KeyEventData keyEventData) {
        return false;
    }

    /**
     * Returns the fixed LayoutTreeNode.SEMANTICS constant regardless of kind.
     */
    @Override
    public int getType() {
        return LayoutTreeNode.SEMANTICS;
    }

    /**
     * Resolves the owner of the event data, looks it up with the false flag, and reports whether
     * NodeChecks accepts the result; nothing is caught, so any exception from these helpers
     * reaches the caller.
     */
    @Override
    public boolean supportsChar(KeyEventData keyEventData) {
        return NodeChecks.matches(NodeLookup.resolve(NodeLookup.requireOwner(keyEventData), false));
    }

    @Override
    public void logDiagnostic() {
        // Kind 20 stays silent. Every other kind writes the same fixed debug message, since no
        // diagnostic value is passed in.
        switch (this.kind) {
            case 20:
                return;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                return;
        }
    }

    @Override
    public void logInstallResult(int code, Object data) {
        String str;
        // Kind 20 logs nothing at all, the same as in logDiagnostic.
        switch (this.kind) {
            case 20:
                return;
            default:
                // Maps the numeric result code to a label. For example, 3 gives
                // "RESULT_UNSUPPORTED_ART_VERSION", while an unlisted code such as 9 falls to the
                // empty string and is still logged at debug level.
                switch (code) {
                    case 1:
                        str = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        str = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        str = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        str = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        str = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        str = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    default:
                        str = "";
                        break;
                }
                // Error results carry the causing throwable.
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", str);
                    return;
                } else {
                    // For codes 6, 7 and 8, data is cast to Throwable, so for these codes it must
                    // be a Throwable or null; anything else throws a ClassCastException before
                    // anything is logged.
                    Log.e("ProfileInstaller", str, (Throwable) data);
                    return;
                }
        }
    }

    /**
     * Returns its argument unchanged for every kind.
     */
    @Override
    public int passThrough(int value) {
        return value;
    }

    /**
     * Hit-tests through the outer coordinator of the node's chain, using the semantics source from
     * the default coordinator config.
     */
    @Override
    public void childHitTest(LayoutTreeNode layoutNode, long position, HitTestResult result, int pointerType, boolean isInLayer) {
        CoordinatorChain chain = layoutNode.nodeChain;
        Coordinator outer = chain.outer;
        CoordinatorConfig config = Coordinator.DEFAULT_CONFIG;
        // Converts the incoming position with fromParentPosition before the test, so the
        // coordinator receives the converted position and not the raw one.
        long localPosition = outer.fromParentPosition(position);
        // The type argument is fixed at 1 here, and any hits are recorded in the same
        // HitTestResult the caller passed in.
        chain.outer.hitTest(config.semanticsSource, localPosition, result, 1, isInLayer);
    }

    /**
     * Returns false for every result and node.
     */
    @Override
    public boolean interceptOutOfBoundsChildEvents(HitTestResult result, LayoutTreeNode layoutNode) {
        return false;
    }

    /**
     * An identity mapping as well: for example, 42 gives 42.
     */
    @Override
    public int mapValue(int value) {
        return value;
    }

    /**
     * Children are hit-tested when the node has no semantics config, or when its config is not merging.
     */
    @Override
    public boolean shouldHitTestChildren(LayoutTreeNode layoutNode) {
        TermBuffer buffer = layoutNode.semanticsConfig();
        return !(buffer != null && buffer.merging);
    }

    /**
     * Kind 17 passes the raw family name to createTypeface. Every other kind first tries a family
     * name with a weight suffix and falls back to createTypefaceByStyle with the plain name.
     */
    public Typeface resolveTypeface(FontInfo fontInfo, FontWeight fontWeight, int style) {
        switch (this.kind) {
            case 17:
                return createTypeface(fontInfo.name, fontWeight, style);
            default:
                String str2 = fontInfo.name;
                // Integer division groups the weight by hundreds. For example, 150 gives 1 and
                // "-thin", 350 gives 3 and "-light", 500 gives 5 and "-medium", and 950 gives 9
                // and "-black".
                int bucket = fontWeight.getWeight() / 100;
                // Buckets 4, 6 and 7, and anything below 0 or above 10, leave the name unchanged;
                // for example, weight 1100 gives bucket 11 and no suffix.
                if (bucket >= 0 && bucket < 2) {
                    str2 = str2.concat("-thin");
                } else if (2 <= bucket && bucket < 4) {
                    str2 = str2.concat("-light");
                } else if (bucket == 4) {
                    // Regular weight keeps the family name as is.
                } else if (bucket == 5) {
                    str2 = str2.concat("-medium");
                } else if (6 <= bucket && bucket < 8) {
                    // Semi-bold and bold weights keep the family name as is.
                } else if (8 <= bucket && bucket < 11) {
                    str2 = str2.concat("-black");
                }
                Typeface typeface = null;
                // The name can only be empty here when fontInfo.name itself is empty, because the
                // suffixes only ever lengthen it.
                if (str2.length() != 0) {
                    Typeface candidate = createTypefaceByStyle(str2, fontWeight, style);
                    // Only accept the suffixed family if it did not silently fall back to a default face.
                    if (!Intrinsics.areEqual(candidate, Typeface.create(Typeface.DEFAULT, IoUtils.typefaceStyle(fontWeight, style))) && !Intrinsics.areEqual(candidate, createTypefaceByStyle(null, fontWeight, style))) {
                        typeface = candidate;
                    }
                }
                // Reached when the name was empty or the candidate equalled either default face;
                // the unsuffixed family name is then resolved instead.
                if (typeface == null) {
                    return createTypefaceByStyle(fontInfo.name, fontWeight, style);
                }
                return typeface;
        }
    }

    /**
     * Fills rect with the full display size in pixels, taken from the view's resources, with its
     * origin at 0,0; the view's own position and size play no part, and whatever rect held before
     * is overwritten.
     */
    public void getDisplayBounds(View view, Rect rect) {
        DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
        rect.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Kind 5 maps through fixed tables chosen by the exact modifier value and returns null when
     * nothing matches. Other kinds try their own tables and then defer to the shared fallback
     * mapper.
     */
    public EditorAction mapKeyToAction(KeyEvent keyEvent) {
        EditorAction editorAction;
        switch (this.kind) {
            case 5:
                // Modifier values are compared as exact numbers, so a value outside 10, 2, 8 and
                // 0, such as 3, matches no table and gives null.
                int modifiers = BytesCodec.modifiers(keyEvent);
                if (modifiers == 10) {
                    // With value 10, only the undo letter is recognised, and it yields REDO.
                    if (KeyCodes.matches(KeyCodeConverter.toKey(keyEvent.getKeyCode()), KeyCodes.UNDO_LETTER)) {
                        return EditorAction.REDO;
                    }
                    return null;
                } else if (modifiers == 2) {
                    // Value 2: the insert keys share COPY with the copy letter. The checks run in
                    // order, so the first key that matches decides the result.
                    long key = KeyCodeConverter.toKey(keyEvent.getKeyCode());
                    if (KeyCodes.matches(key, KeyCodes.COPY_LETTER) || KeyCodes.matches(key, KeyCodes.INSERT) || KeyCodes.matches(key, KeyCodes.NUMPAD_INSERT)) {
                        return EditorAction.COPY;
                    }
                    if (KeyCodes.matches(key, KeyCodes.PASTE_LETTER)) {
                        return EditorAction.PASTE;
                    }
                    if (KeyCodes.matches(key, KeyCodes.CUT_LETTER)) {
                        return EditorAction.CUT;
                    }
                    if (KeyCodes.matches(key, KeyCodes.SELECT_ALL_LETTER)) {
                        return EditorAction.SELECT_ALL;
                    }
                    if (KeyCodes.matches(key, KeyCodes.REDO_LETTER)) {
                        return EditorAction.REDO;
                    }
                    if (KeyCodes.matches(key, KeyCodes.UNDO_LETTER)) {
                        return EditorAction.UNDO;
                    }
                    return null;
                } else if (modifiers == 8) {
                    // Value 8 gives the selection variants of the navigation keys, while insert
                    // maps to PASTE instead of a selection.
                    long key2 = KeyCodeConverter.toKey(keyEvent.getKeyCode());
                    if (KeyCodes.matches(key2, KeyCodes.LEFT) || KeyCodes.matches(key2, KeyCodes.NUMPAD_LEFT)) {
                        return EditorAction.SELECT_LEFT_CHAR;
                    }
                    if (KeyCodes.matches(key2, KeyCodes.RIGHT) || KeyCodes.matches(key2, KeyCodes.NUMPAD_RIGHT)) {
                        return EditorAction.SELECT_RIGHT_CHAR;
                    }
                    if (KeyCodes.matches(key2, KeyCodes.UP) || KeyCodes.matches(key2, KeyCodes.NUMPAD_UP)) {
                        return EditorAction.SELECT_UP;
                    }
                    if (KeyCodes.matches(key2, KeyCodes.DOWN) || KeyCodes.matches(key2, KeyCodes.NUMPAD_DOWN)) {
                        return EditorAction.SELECT_DOWN;
                    }
                    if (KeyCodes.matches(key2, KeyCodes.PAGE_UP) || KeyCodes.matches(key2, KeyCodes.NUMPAD_PAGE_UP)) {
                        return EditorAction.SELECT_PAGE_UP;
                    }
                    if (KeyCodes.matches(key2, KeyCodes.PAGE_DOWN) || KeyCodes.matches(key2, KeyCodes.NUMPAD_PAGE_DOWN)) {
                        return EditorAction.SELECT_PAGE_DOWN;
                    }
                    if (KeyCodes.matches(key2, KeyCodes.HOME) || KeyCodes.matches(key2, KeyCodes.NUMPAD_HOME)) {
                        return EditorAction.SELECT_LINE_START;
                    }
                    if (KeyCodes.matches(key2, KeyCodes.END) || KeyCodes.matches(key2, KeyCodes.NUMPAD_END)) {
                        return EditorAction.SELECT_LINE_END;
                    }
                    if (KeyCodes.matches(key2, KeyCodes.INSERT) || KeyCodes.matches(key2, KeyCodes.NUMPAD_INSERT)) {
                        return EditorAction.PASTE;
                    }
                    return null;
                } else if (modifiers != 0) {
                    return null;
                } else {
                    // Value 0 covers plain navigation and editing keys, and a numpad twin is
                    // accepted wherever one is checked alongside the main key.
                    long key3 = KeyCodeConverter.toKey(keyEvent.getKeyCode());
                    if (KeyCodes.matches(key3, KeyCodes.LEFT) || KeyCodes.matches(key3, KeyCodes.NUMPAD_LEFT)) {
                        return EditorAction.LEFT_CHAR;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.RIGHT) || KeyCodes.matches(key3, KeyCodes.NUMPAD_RIGHT)) {
                        return EditorAction.RIGHT_CHAR;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.UP) || KeyCodes.matches(key3, KeyCodes.NUMPAD_UP)) {
                        return EditorAction.UP;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.DOWN) || KeyCodes.matches(key3, KeyCodes.NUMPAD_DOWN)) {
                        return EditorAction.DOWN;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.CENTER)) {
                        return EditorAction.CENTER;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.PAGE_UP) || KeyCodes.matches(key3, KeyCodes.NUMPAD_PAGE_UP)) {
                        return EditorAction.PAGE_UP;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.PAGE_DOWN) || KeyCodes.matches(key3, KeyCodes.NUMPAD_PAGE_DOWN)) {
                        return EditorAction.PAGE_DOWN;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.HOME) || KeyCodes.matches(key3, KeyCodes.NUMPAD_HOME)) {
                        return EditorAction.LINE_START;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.END) || KeyCodes.matches(key3, KeyCodes.NUMPAD_END)) {
                        return EditorAction.LINE_END;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.ENTER) || KeyCodes.matches(key3, KeyCodes.NUMPAD_ENTER)) {
                        return EditorAction.NEW_LINE;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.BACKSPACE)) {
                        return EditorAction.DELETE_PREV_CHAR;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.DELETE)) {
                        return EditorAction.DELETE_NEXT_CHAR;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.PASTE)) {
                        return EditorAction.PASTE;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.CUT)) {
                        return EditorAction.CUT;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.COPY)) {
                        return EditorAction.COPY;
                    }
                    if (KeyCodes.matches(key3, KeyCodes.TAB)) {
                        return EditorAction.TAB;
                    }
                    return null;
                }
            // Other kinds resolve in three stages: first the tables for values 9 and 1, then
            // backspace and enter by modifier value, then the tables for values 10, 2, 8 and 1,
            // and only after all of these the fallback mapper.
            default:
                int modifiers2 = BytesCodec.modifiers(keyEvent);
                // Values 9 and 1 check only the main arrow keys, not their numpad twins; value 9
                // gives the selecting form of each move.
                if (modifiers2 == 9) {
                    long key4 = KeyCodeConverter.toKey(keyEvent.getKeyCode());
                    if (KeyCodes.matches(key4, KeyCodes.LEFT)) {
                        editorAction = EditorAction.SELECT_LINE_LEFT;
                    } else if (KeyCodes.matches(key4, KeyCodes.RIGHT)) {
                        editorAction = EditorAction.SELECT_LINE_RIGHT;
                    } else if (KeyCodes.matches(key4, KeyCodes.UP)) {
                        editorAction = EditorAction.SELECT_HOME;
                    } else if (KeyCodes.matches(key4, KeyCodes.DOWN)) {
                        editorAction = EditorAction.SELECT_END;
                    } else {
                        editorAction = null;
                    }
                } else if (modifiers2 == 1) {
                    // Backspace under value 1 is settled in this first stage as
                    // DELETE_FROM_LINE_START, before the backspace table below is ever consulted.
                    long key5 = KeyCodeConverter.toKey(keyEvent.getKeyCode());
                    if (KeyCodes.matches(key5, KeyCodes.LEFT)) {
                        editorAction = EditorAction.LINE_LEFT;
                    } else if (KeyCodes.matches(key5, KeyCodes.RIGHT)) {
                        editorAction = EditorAction.LINE_RIGHT;
                    } else if (KeyCodes.matches(key5, KeyCodes.UP)) {
                        editorAction = EditorAction.HOME;
                    } else if (KeyCodes.matches(key5, KeyCodes.DOWN)) {
                        editorAction = EditorAction.END;
                    } else if (KeyCodes.matches(key5, KeyCodes.BACKSPACE)) {
                        editorAction = EditorAction.DELETE_FROM_LINE_START;
                    } else {
                        editorAction = null;
                    }
                } else {
                    editorAction = null;
                }
                // Reached only when the first stage found nothing, and the modifiers and key are
                // read from the event again.
                if (editorAction == null) {
                    // The fallback holder is read here but used only when every later table
                    // misses.
                    KeyMapHolder fallback = IoUtils.fallbackKeys;
                    int modifiers3 = BytesCodec.modifiers(keyEvent);
                    long key6 = KeyCodeConverter.toKey(keyEvent.getKeyCode());
                    EditorAction editorAction3 = null;
                    // Backspace: values 0, 8 and 12 delete one character, and values 2 and 10
                    // delete a word. Any other value leaves editorAction3 null and moves on to the
                    // next tables.
                    if (KeyCodes.matches(key6, KeyCodes.BACKSPACE)) {
                        if (modifiers3 == 0 || modifiers3 == 8 || modifiers3 == 12) {
                            editorAction3 = EditorAction.DELETE_PREV_CHAR;
                        } else if (modifiers3 == 2 || modifiers3 == 10) {
                            editorAction3 = EditorAction.DELETE_PREV_WORD;
                        }
                    } else if (KeyCodes.matches(key6, KeyCodes.ENTER) || KeyCodes.matches(key6, KeyCodes.NUMPAD_ENTER)) {
                        // Enter or numpad enter gives NEW_LINE for values 0, 8, 2 and 10. For
                        // example, value 1 with enter finds nothing here or in the later tables,
                        // so it goes to the fallback.
                        if (modifiers3 == 0 || modifiers3 == 8 || modifiers3 == 2 || modifiers3 == 10) {
                            editorAction3 = EditorAction.NEW_LINE;
                        }
                    }
                    if (editorAction3 != null) {
                        editorAction = editorAction3;
                    } else {
                        // For example, value 2 with numpad left gives LEFT_WORD without reaching
                        // the fallback, and value 8 with home gives SELECT_LINE_START.
                        int modifiers4 = BytesCodec.modifiers(keyEvent);
                        if (modifiers4 == 10) {
                            long key7 = KeyCodeConverter.toKey(keyEvent.getKeyCode());
                            if (KeyCodes.matches(key7, KeyCodes.LEFT) || KeyCodes.matches(key7, KeyCodes.NUMPAD_LEFT)) {
                                editorAction3 = EditorAction.SELECT_LEFT_WORD;
                            } else if (KeyCodes.matches(key7, KeyCodes.RIGHT) || KeyCodes.matches(key7, KeyCodes.NUMPAD_RIGHT)) {
                                editorAction3 = EditorAction.SELECT_RIGHT_WORD;
                            } else if (KeyCodes.matches(key7, KeyCodes.UP) || KeyCodes.matches(key7, KeyCodes.NUMPAD_UP)) {
                                editorAction3 = EditorAction.SELECT_PREV_PARAGRAPH;
                            } else if (KeyCodes.matches(key7, KeyCodes.DOWN) || KeyCodes.matches(key7, KeyCodes.NUMPAD_DOWN)) {
                                editorAction3 = EditorAction.SELECT_NEXT_PARAGRAPH;
                            }
                        } else if (modifiers4 == 2) {
                            long key8 = KeyCodeConverter.toKey(keyEvent.getKeyCode());
                            if (KeyCodes.matches(key8, KeyCodes.LEFT) || KeyCodes.matches(key8, KeyCodes.NUMPAD_LEFT)) {
                                editorAction3 = EditorAction.LEFT_WORD;
                            } else if (KeyCodes.matches(key8, KeyCodes.RIGHT) || KeyCodes.matches(key8, KeyCodes.NUMPAD_RIGHT)) {
                                editorAction3 = EditorAction.RIGHT_WORD;
                            } else if (KeyCodes.matches(key8, KeyCodes.UP) || KeyCodes.matches(key8, KeyCodes.NUMPAD_UP)) {
                                editorAction3 = EditorAction.PREV_PARAGRAPH;
                            } else if (KeyCodes.matches(key8, KeyCodes.DOWN) || KeyCodes.matches(key8, KeyCodes.NUMPAD_DOWN)) {
                                editorAction3 = EditorAction.NEXT_PARAGRAPH;
                            } else if (KeyCodes.matches(key8, KeyCodes.BACKSPACE_LETTER)) {
                                editorAction3 = EditorAction.DELETE_PREV_CHAR;
                            } else if (KeyCodes.matches(key8, KeyCodes.DELETE)) {
                                editorAction3 = EditorAction.DELETE_NEXT_WORD;
                            } else if (KeyCodes.matches(key8, KeyCodes.DESELECT_KEY)) {
                                editorAction3 = EditorAction.DESELECT;
                            }
                        } else if (modifiers4 == 8) {
                            long key9 = KeyCodeConverter.toKey(keyEvent.getKeyCode());
                            if (KeyCodes.matches(key9, KeyCodes.HOME) || KeyCodes.matches(key9, KeyCodes.NUMPAD_HOME)) {
                                editorAction3 = EditorAction.SELECT_LINE_START;
                            } else if (KeyCodes.matches(key9, KeyCodes.END) || KeyCodes.matches(key9, KeyCodes.NUMPAD_END)) {
                                editorAction3 = EditorAction.SELECT_LINE_END;
                            }
                        } else if (modifiers4 == 1 && KeyCodes.matches(KeyCodeConverter.toKey(keyEvent.getKeyCode()), KeyCodes.DELETE)) {
                            editorAction3 = EditorAction.DELETE_TO_LINE_END;
                        }
                        // Anything not handled here goes to the shared fallback mapping.
                        if (editorAction3 == null) {
                            // The holder's mapping is cast to TaggedHelper, so it must be one or a
                            // ClassCastException is thrown. Its result, which may be null, is
                            // returned as it is.
                            editorAction = ((TaggedHelper) fallback.mapping).mapKeyToAction(keyEvent);
                        } else {
                            editorAction = editorAction3;
                        }
                    }
                }
                return editorAction;
        }
    }

    /**
     * Takes a canvas and two ints but does nothing for any kind.
     */
    public void onUpdate(UpdateCanvas canvas, int i, int i2) {
    }

    @Override
    public String toString() {
        // Kinds 25 to 27 describe a key tagged with a type's simple name, kinds 28 and 29 return
        // fixed labels, and every other kind uses Object's toString.
        switch (this.kind) {
            case 25: {
                int hashCode = hashCode();
                Strings.checkRadix(16);
                // The identity hash code is written in base 16, with a minus sign for negative
                // values. For example, 255 gives "CreationExtras.Key@ff<" followed by the simple
                // name and ">", while -1 gives "@-1".
                String num = Integer.toString(hashCode, 16);
                num.getClass();
                return "CreationExtras.Key@" + num + "<" + ClassRefs.of(SavedStateRegistryOwner.class).getSimpleName() + ">";
            }
            case 26: {
                int hashCode2 = hashCode();
                Strings.checkRadix(16);
                String num2 = Integer.toString(hashCode2, 16);
                num2.getClass();
                return "CreationExtras.Key@" + num2 + "<" + ClassRefs.of(ViewModelStoreOwner.class).getSimpleName() + ">";
            }
            case 27: {
                int hashCode3 = hashCode();
                Strings.checkRadix(16);
                String num3 = Integer.toString(hashCode3, 16);
                num3.getClass();
                return "CreationExtras.Key@" + num3 + "<" + ClassRefs.of(Bundle.class).getSimpleName() + ">";
            }
            case 28:
                return "SharingStarted.Eagerly";
            case 29:
                return "SharingStarted.Lazily";
            default:
                return super.toString();
        }
    }

    /**
     * Does nothing for any kind.
     */
    private final void noOpRelease() {
    }
}
