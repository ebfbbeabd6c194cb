/*
 * Bundles eleven behaviours behind one ThreeArgAction. The byte tag, fixed at construction, picks
 * a branch in invoke, and left and right hold the two captured values that the branch casts to its
 * own types. Most branches are composable sections: navigation items, an entry list, phone and
 * update cards, a counter, contact history, a select-all label and sync batches. These take the
 * composer in y and change flags in z, and return Unit. Two branches return a UiModifier (an
 * animated offset and a press gesture), and one applies a typeface span to a Spannable. Each
 * composable branch depends on its rememberedValue and startReplaceGroup calls running in the same
 * order in every composition.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.peassolutions.enoniva.R;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.Unit;

public final class ComposableSections implements ThreeArgAction {
    /**
     * Chooses the branch in invoke: 0 to 9 have their own cases, and any other value runs the
     * press-gesture branch.
     */
    public final byte tag;
    /**
     * Captured values whose types depend on tag; with tag 3, for example, left is an UpdateInfo
     * and right a Context. A pairing that does not match the branch fails with a
     * ClassCastException inside invoke.
     */
    public final Object left;
    public final Object right;

    // Stores the two captured values in swapped order.
    public ComposableSections(Object right, Object left, byte tag, boolean swapped) {
        this.tag = tag;
        this.right = right;
        this.left = left;
    }

    /**
     * Stores the captured values in the order given. The tag must agree with the types that its
     * branch in invoke expects for left and right.
     */
    public ComposableSections(Object left, Object right, byte tag) {
        this.tag = tag;
        this.left = left;
        this.right = right;
    }

    /**
     * Runs the branch chosen by tag. In the composable branches, x is the layout scope (read only
     * by tag 0), y is the ComposerState and z holds the change-flag bits. Bit 1 of z and a masked
     * comparison tell composer.shouldExecute whether the body may be skipped; when it is skipped,
     * skipToGroupEnd keeps the composer's position consistent. For tag 7, x, y and z are instead
     * the span style and its start and end offsets.
     */
    @Override
    public final Object invoke(Object x, Object y, Object z) {
        // Sentinel that rememberedValue returns for a slot with nothing stored yet. Every remember
        // block compares against it so that its value is created on first composition only, unless
        // its inputs changed.
        EmptyMarker empty = Composers.EMPTY;
        Unit unit = Unit.INSTANCE;
        switch (tag) {
            case 0:
                {
                    MutableValueState selected = (MutableValueState) left;
                    HomeModel model = (HomeModel) right;
                    RowLayoutScope row = (RowLayoutScope) x;
                    ComposerState composer = (ComposerState) y;
                    int changed = (Integer) z;
                    // When bits 2 and 4 are both clear, the caller gave no answer about whether
                    // row changed, so the composer is asked: 4 marks changed and 2 marks
                    // unchanged.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(row) ? 4 : 2;
                    }
                    // The second argument is false only when the masked value equals 0x12, meaning
                    // bits 16 and 2 are set and bit 1 is clear. With changed = 0 and an unchanged
                    // row, changed becomes 2, the masked value is 2, and the items are emitted.
                    if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                        EntryList destinations = NavDestination.ENTRIES;
                        // Walks every NavDestination entry in order and emits one navigation item
                        // per destination.
                        ListCursor cursor = new ListCursor(destinations, (byte) 0);
                        while (cursor.hasNext()) {
                            NavDestination destination = (NavDestination) cursor.next();
                            // A destination counts as selected only when it is the same object
                            // held in the selected state.
                            boolean isSelected = (NavDestination) selected.getValue() == destination;
                            // The click action is rebuilt when the selected state object or the
                            // destination's ordinal changes; otherwise the remembered PairAction
                            // is reused across recompositions.
                            boolean clickChanged = composer.changed(selected) | composer.changedInt(destination.ordinal());
                            Object onClick = composer.rememberedValue();
                            if (clickChanged || onClick == empty) {
                                onClick = new PairAction(destination, selected, (byte) 4);
                                composer.updateRememberedValue(onClick);
                            }
                            NoArgAction clickAction = (NoArgAction) onClick;
                            // Icon and label content are wrapped in remembered composable blocks
                            // under fixed keys, so each item reuses them across recompositions.
                            ComposableBlock icon = ComposableBlocks.remember(-528093756,
                                    new PairContent(destination, model, (byte) 1), composer);
                            ComposableBlock label = ComposableBlocks.remember(1534091873,
                                    new SingleContent(destination, (byte) 0), composer);
                            // These fixed colors override the theme defaults. The unselected color
                            // serves both the icon and the text, and the transparent disabled
                            // color serves both disabled slots.
                            long selectedIcon = AppColors.ON_ACCENT;
                            long indicator = AppColors.ACCENT;
                            long selectedText = AppColors.HIGHLIGHT;
                            long unselected = AppColors.MUTED;
                            long disabled = ColorValues.TRANSPARENT;
                            ThemeColors scheme = (ThemeColors) composer.consume(ThemeColorLookup.LOCAL);
                            // Theme defaults are computed once per ThemeColors instance and cached
                            // on it, so later items and later recompositions skip the token
                            // lookups.
                            NavItemColors defaults = scheme.cachedNavItemColors;
                            if (defaults == null) {
                                long activeIcon = ThemeColorLookup.fromToken(scheme, ColorTokens.NAV_ACTIVE_ICON);
                                long activeLabel = ThemeColorLookup.fromToken(scheme, ColorTokens.NAV_ACTIVE_LABEL);
                                long activeIndicator = ThemeColorLookup.fromToken(scheme, ColorTokens.NAV_ACTIVE_INDICATOR);
                                ColorToken inactiveIconToken = ColorTokens.NAV_INACTIVE_ICON;
                                long inactiveIcon = ThemeColorLookup.fromToken(scheme, inactiveIconToken);
                                ColorToken inactiveLabelToken = ColorTokens.NAV_INACTIVE_LABEL;
                                long inactiveLabel = ThemeColorLookup.fromToken(scheme, inactiveLabelToken);
                                // The disabled icon and label colors are the inactive colors at
                                // 0.38 alpha.
                                long disabledIcon = ColorValues.withAlpha(0.38F,
                                        ThemeColorLookup.fromToken(scheme, inactiveIconToken));
                                long disabledLabel = ColorValues.withAlpha(0.38F,
                                        ThemeColorLookup.fromToken(scheme, inactiveLabelToken));
                                defaults = new NavItemColors(activeIcon, activeLabel, activeIndicator, inactiveIcon,
                                        inactiveLabel, disabledIcon, disabledLabel);
                                scheme.cachedNavItemColors = defaults;
                            }
                            // 16L marks an unspecified color, which falls back to the theme default.
                            long iconColor = selectedIcon != 16L ? selectedIcon : defaults.selectedIcon;
                            long textColor = selectedText != 16L ? selectedText : defaults.selectedText;
                            long indicatorColor = indicator != 16L ? indicator : defaults.selectedIndicator;
                            long unselectedIcon = unselected != 16L ? unselected : defaults.unselectedIcon;
                            long unselectedText = unselected != 16L ? unselected : defaults.unselectedText;
                            long disabledIcon = disabled != 16L ? disabled : defaults.disabledIcon;
                            long disabledText = disabled != 16L ? disabled : defaults.disabledText;
                            // changed & 0xe forwards only the row's change bits to the item,
                            // combined with a constant flag set.
                            NavItems.item(row, isSelected, clickAction, icon, null, false, label, false,
                                    new NavItemColors(iconColor, textColor, indicatorColor, unselectedIcon,
                                            unselectedText, disabledIcon, disabledText),
                                    composer, changed & 0xe | 0x180c00);
                        }
                    } else {
                        // Nothing changed and skipping is allowed, so the composer jumps past this
                        // group's stored content.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    // left fills the collector with entries and right is the style used to render
                    // them; x is not read here.
                    OneArgAction buildEntries = (OneArgAction) left;
                    EntryStyle style = (EntryStyle) right;
                    ComposerState composer = (ComposerState) y;
                    int changed = (Integer) z;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // One EntryCollector is kept in this slot and refilled on every run.
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            remembered = new EntryCollector();
                            composer.updateRememberedValue(remembered);
                        }
                        EntryCollector collector = (EntryCollector) remembered;
                        // Clearing before buildEntries runs stops entries from the previous
                        // composition piling up; without it, each recomposition would append
                        // another copy.
                        collector.entries.clear();
                        buildEntries.invoke(collector);
                        collector.render(style, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    HomeModel model = (HomeModel) right;
                    OneArgAction onPhoneClick = (OneArgAction) left;
                    ComposerState composer = (ComposerState) y;
                    int changed = (Integer) z;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        String title = StringRes.get(R.string.home_phone_title, composer);
                        Texts.text(title, null, 0L, Units.sp(17), null, TextWeight.BOLD, 0L, null, null, 0L, 0, false,
                                0, 0, null, composer, 1597440, 0, 262062);
                        // A null body from the model falls back to the string resource. The two
                        // branches open replace groups with different keys, so the slots used by
                        // the resource lookup stay apart from the path with no lookup.
                        String body = (String) model.phoneBodyText.getValue();
                        if (body == null) {
                            composer.startReplaceGroup(-1919713124);
                            body = StringRes.get(R.string.home_phone_body, composer);
                        } else {
                            composer.startReplaceGroup(-1919713837);
                        }
                        // Closes whichever replace group was opened above; each startReplaceGroup
                        // in this method must be matched by exactly one end.
                        composer.end(false);
                        BodyTexts.paragraph(body, null, composer, 0, 2);
                        // The click action wrapping onPhoneClick is recreated only when the
                        // callback changes.
                        boolean clickChanged = composer.changed(onPhoneClick);
                        Object onClick = composer.rememberedValue();
                        if (clickChanged || onClick == empty) {
                            onClick = new CapturedAction(onPhoneClick, (byte) 12);
                            composer.updateRememberedValue(onClick);
                        }
                        UiCalls.button((NoArgAction) onClick, null, false, null,
                                ButtonStyles.colors(AppColors.ACCENT, AppColors.ON_ACCENT, composer), null, null, null,
                                ComposableBlocks.PHONE_BUTTON_CONTENT, composer, 805306368, 494);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    UpdateInfo update = (UpdateInfo) left;
                    Context context = (Context) right;
                    ComposerState composer = (ComposerState) y;
                    int changed = (Integer) z;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // The title places the update's versionName into the update_available
                        // format string.
                        String title = StringRes.format(R.string.update_available, new Object[]{update.versionName},
                                composer);
                        Texts.text(title, null, AppColors.HIGHLIGHT, 0L, null, TextWeight.BOLD, 0L, null, null, 0L, 0,
                                false, 0, 0, null, composer, 1572864, 0, 262074);
                        BodyTexts.paragraph(StringRes.get(R.string.update_body, composer), null, composer, 0, 2);
                        // changedInstance compares by identity, so a new Context or UpdateInfo
                        // object rebuilds the click action.
                        boolean clickChanged = composer.changedInstance(context) | composer.changedInstance(update);
                        Object onClick = composer.rememberedValue();
                        if (clickChanged || onClick == empty) {
                            onClick = new PairAction(context, update, (byte) 16);
                            composer.updateRememberedValue(onClick);
                        }
                        UiCalls.button((NoArgAction) onClick, null, false, null,
                                ButtonStyles.colors(AppColors.ACCENT, AppColors.ON_ACCENT, composer), null, null, null,
                                ComposableBlocks.UPDATE_BUTTON_CONTENT, composer, 805306368, 494);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    Integer count = (Integer) left;
                    String label = (String) right;
                    ComposerState composer = (ComposerState) y;
                    int changed = (Integer) z;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        String formatted;
                        // Both a null count and a null formatting result show a dash instead of a
                        // number. NumberFormat.getIntegerInstance uses the default locale, so
                        // 12345 shows as 12,345 in an English locale.
                        if (count != null) {
                            formatted = NumberFormat.getIntegerInstance().format(Integer.valueOf(count.intValue()));
                            if (formatted == null) {
                                formatted = "\u2013";
                            }
                        } else {
                            formatted = "\u2013";
                        }
                        Texts.text(formatted, null, AppColors.EMPHASIS, Units.sp(22), null, TextWeight.BOLD, 0L, null,
                                null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
                        // The label follows in smaller 12 sp muted text.
                        Texts.text(label, null, AppColors.MUTED, Units.sp(12), null, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, composer, 24576, 0, 262122);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    ArrayList history = (ArrayList) left;
                    PersonInfo details = (PersonInfo) right;
                    ComposerState composer = (ComposerState) y;
                    int changed = (Integer) z;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // After the header come three optional parts: the joined history, the last
                        // contact, and the category. Each sits in its own replace group so that
                        // the present and absent branches keep separate slots.
                        BodyTexts.sectionHeader(StringRes.get(R.string.your_history, composer), composer, 0);
                        if (!history.isEmpty()) {
                            composer.startReplaceGroup(-476608542);
                            // A non-empty history is joined with a middle-dot separator, so [a, b]
                            // becomes a · b.
                            String joined = CollectionHelpers.joinToString(history, " \u00b7 ", null, null, null, 62);
                            Texts.text(joined, null, AppColors.SUBTLE, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                                    0, null, composer, 0, 0, 262138);
                        } else {
                            composer.startReplaceGroup(-1889911979);
                        }
                        composer.end(false);
                        // lastInteraction is shortened by StringHelpers.take before it is placed
                        // into the last_in_touch format string.
                        String lastContact = details.lastInteraction;
                        if (lastContact == null) {
                            composer.startReplaceGroup(-1889873044);
                        } else {
                            composer.startReplaceGroup(-1889873043);
                            Texts.text(StringRes.format(R.string.last_in_touch,
                                    new Object[]{StringHelpers.take(lastContact, 10)}, composer), null,
                                    AppColors.MUTED, Units.sp(13), null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, composer, 24576, 0, 262122);
                        }
                        composer.end(false);
                        String category = details.category;
                        if (category == null) {
                            composer.startReplaceGroup(-1889741015);
                        } else {
                            composer.startReplaceGroup(-1889741014);
                            int groupKey;
                            int labelRes;
                            // Each known category code maps to its own string resource and group
                            // key. Any other code leaves labelRes at 0, which selects the text
                            // fallback below.
                            switch (category) {
                                case "community":
                                    groupKey = -1633613035;
                                    labelRes = R.string.cat_community;
                                    break;
                                case "client":
                                    groupKey = -1633621422;
                                    labelRes = R.string.cat_client;
                                    break;
                                case "family":
                                    groupKey = -1633628462;
                                    labelRes = R.string.cat_family;
                                    break;
                                case "friend":
                                    groupKey = -1633626894;
                                    labelRes = R.string.cat_friend;
                                    break;
                                case "advisor":
                                    groupKey = -1633616461;
                                    labelRes = R.string.cat_advisor;
                                    break;
                                case "vendor":
                                    groupKey = -1633619854;
                                    labelRes = R.string.cat_vendor;
                                    break;
                                case "acquaintance":
                                    groupKey = -1633611080;
                                    labelRes = R.string.cat_acquaintance;
                                    break;
                                case "ex_colleague":
                                    groupKey = -1633623272;
                                    labelRes = R.string.cat_ex_colleague;
                                    break;
                                case "unknown":
                                    groupKey = -1633607373;
                                    labelRes = R.string.cat_unknown;
                                    break;
                                case "investor":
                                    groupKey = -1633618124;
                                    labelRes = R.string.cat_investor;
                                    break;
                                case "group_only":
                                    groupKey = -1633609194;
                                    labelRes = R.string.cat_group_only;
                                    break;
                                case "colleague":
                                    groupKey = -1633625131;
                                    labelRes = R.string.cat_colleague;
                                    break;
                                case "service":
                                    groupKey = -1633614733;
                                    labelRes = R.string.cat_service;
                                    break;
                                default:
                                    groupKey = -1633605166;
                                    labelRes = 0;
                                    break;
                            }
                            // A per-category group keeps the slots of each resource lookup
                            // distinct when the category changes between compositions.
                            composer.startReplaceGroup(groupKey);
                            String label;
                            // In the resource path, the group closes after the lookup so that the
                            // lookup sits inside it. The fallback closes the group at once because
                            // it composes nothing.
                            if (labelRes != 0) {
                                label = StringRes.get(labelRes, composer);
                                composer.end(false);
                            } else {
                                composer.end(false);
                                // Unlisted categories are shown with dashes and a capital first letter.
                                label = category.replace('_', '-');
                                // For example, old_partner becomes old-partner and then
                                // Old-partner. The length check avoids charAt on an empty code,
                                // and Locale.ROOT keeps the uppercase result independent of the
                                // device locale.
                                if (label.length() > 0) {
                                    String firstLetter = String.valueOf(label.charAt(0)).toUpperCase(Locale.ROOT);
                                    label = firstLetter + label.substring(1);
                                }
                            }
                            // The chosen label is placed into the category_x format string.
                            Texts.text(StringRes.format(R.string.category_x, new Object[]{label}, composer), null,
                                    AppColors.MUTED, Units.sp(13), null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, composer, 24576, 0, 262122);
                        }
                        // Closes the outer category group opened in either branch above.
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    // Builds a modifier whose offset animates toward a target derived from
                    // initialValue; applyOffset turns a reader of the animated value into that
                    // modifier. The remember blocks below must stay in this order, because each
                    // rememberedValue call reads the next stored slot.
                    NoArgAction initialValue = (NoArgAction) left;
                    OneArgAction applyOffset = (OneArgAction) right;
                    ComposerState composer = (ComposerState) y;
                    composer.startReplaceGroup(759876635);
                    Object rememberedTarget = composer.rememberedValue();
                    if (rememberedTarget == empty) {
                        rememberedTarget = DerivedStates.derive(initialValue);
                        composer.updateRememberedValue(rememberedTarget);
                    }
                    ValueState target = (ValueState) rememberedTarget;
                    Object rememberedAnim = composer.rememberedValue();
                    if (rememberedAnim == empty) {
                        // The animation starts from the target's value at first composition, and
                        // VISIBILITY_THRESHOLD is wrapped as its threshold value.
                        OffsetValue start = (OffsetValue) target.getValue();
                        ValueConverter converter = OffsetConversions.CONVERTER;
                        long threshold = OffsetConversions.VISIBILITY_THRESHOLD;
                        OffsetValue thresholdValue = new OffsetValue(threshold);
                        rememberedAnim = new AnimatedValue(start, converter, thresholdValue, 8);
                        composer.updateRememberedValue(rememberedAnim);
                    }
                    AnimatedValue anim = (AnimatedValue) rememberedAnim;
                    boolean animChanged = composer.changedInstance(anim);
                    Object effect = composer.rememberedValue();
                    if (animChanged || effect == empty) {
                        // The effect block receives both target and anim and is rebuilt only when
                        // the anim instance changes. launchedEffect is keyed on Unit, a constant
                        // key.
                        effect = new SuspendBlock(target, anim, null, (byte) 13);
                        composer.updateRememberedValue(effect);
                    }
                    UiCalls.launchedEffect((TwoArgAction) effect, composer, unit);
                    AnimationHolder state = anim.state;
                    boolean stateChanged = composer.changed(state);
                    Object reader = composer.rememberedValue();
                    if (stateChanged || reader == empty) {
                        // The reader gives applyOffset access to the animation state; it is
                        // recreated only when that state object changes.
                        reader = new StateReader(state, (byte) 2);
                        composer.updateRememberedValue(reader);
                    }
                    UiModifier result = (UiModifier) applyOffset.invoke((NoArgAction) reader);
                    // Closes the group opened at the start; this branch returns the modifier from
                    // applyOffset instead of Unit.
                    composer.end(false);
                    return result;
                }
            case 7:
                {
                    // Applies a typeface span by resolving the style's family, weight, slant and
                    // synthesis through the paragraph's font resolver. A missing weight defaults
                    // to NORMAL, a missing slant to 0 and missing synthesis to 65535.
                    Spannable spannable = (Spannable) left;
                    ParagraphHost host = (ParagraphHost) right;
                    SpanStyleInfo style = (SpanStyleInfo) x;
                    int start = (Integer) y;
                    int end = (Integer) z;
                    FontFamilyRef family = style.fontFamily;
                    TextWeight styleWeight = style.fontWeight;
                    TextWeight weight = styleWeight == null ? TextWeight.NORMAL : styleWeight;
                    FontSlant slant = style.fontStyle;
                    int slantValue = slant != null ? slant.value : 0;
                    FontSynthesisFlags synthesis = style.fontSynthesis;
                    int synthesisValue = synthesis != null ? synthesis.value : 65535;
                    ParagraphIntrinsicsState intrinsics = host.intrinsics;
                    ResolvedTypeface resolved = ((FontResolver) intrinsics.fontResolver).resolve(family, weight,
                            slantValue, synthesisValue);
                    Typeface typeface;
                    if (!(resolved instanceof ResolvedTypeface)) {
                        TypefaceTracker previous = intrinsics.typefaceTracker;
                        Object tracked = (intrinsics.typefaceTracker = new TypefaceTracker(resolved, previous)).typeface;
                        typeface = (Typeface) tracked;
                    } else {
                        Object value = resolved.value;
                        typeface = (Typeface) value;
                    }
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at start
                    // or end is not covered by the span.
                    spannable.setSpan(new TypefaceSpanCompat(typeface, (byte) 1), start, end, 33);
                    return unit;
                }
            case 8:
                {
                    List items = (List) right;
                    ValueState selection = (MutableValueState) left;
                    ComposerState composer = (ComposerState) y;
                    int changed = (Integer) z;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // The label offers select-none when the selection holds as many entries as
                        // items (3 of 3, say) and select-all otherwise (2 of 3, say).
                        Texts.text(StringRes.get(((Set) selection.getValue()).size() == items.size()
                                ? R.string.select_none
                                : R.string.select_all, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 9:
                {
                    // left is the list of UndoBatch entries, and right is the model that the undo
                    // button acts on.
                    List batches = (List) left;
                    HomeModel model = (HomeModel) right;
                    ComposerState composer = (ComposerState) y;
                    int changed = (Integer) z;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        composer.startReplaceGroup(-1247544047);
                        // Keeps the last five batches and reverses them, so with seven batches the
                        // rows show indices 6 down to 2. Lists of zero or one item are only
                        // copied, since reversing them changes nothing.
                        Collection recent = CollectionHelpers.takeLast(5, batches);
                        List ordered;
                        if (recent.size() <= 1) {
                            ordered = CollectionHelpers.toList(recent);
                        } else {
                            ordered = CollectionHelpers.toMutableList(recent);
                            Collections.reverse(ordered);
                        }
                        Iterator iterator = ordered.iterator();
                        while (iterator.hasNext()) {
                            Object[] formatArgs = new Object[1];
                            UndoBatch batch = (UndoBatch) iterator.next();
                            // Style 2 is DateFormat.MEDIUM for the date and 3 is DateFormat.SHORT
                            // for the time, both in the default locale.
                            DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(2, 3);
                            long timestamp = batch.at;
                            List contacts = batch.cards;
                            String date = dateTimeInstance.format(new Date(timestamp));
                            int size = contacts.size();
                            formatArgs[0] = contacts.size();
                            // The contact count is both the plural selector and the only format
                            // argument of n_contacts, read through the composer's Resources.
                            String quantityString = ((Resources) composer.consume(AndroidLocals.RESOURCES))
                                    .getQuantityString(R.plurals.n_contacts, size, Arrays.copyOf(formatArgs, 1));
                            String undoneSuffix;
                            // An undone batch gets a sync_undone suffix after a middle dot, while
                            // others get an empty suffix; each case is in its own replace group.
                            if (batch.undoneAt != null) {
                                composer.startReplaceGroup(722518096);
                                undoneSuffix = " \u00b7 " + StringRes.get(R.string.sync_undone, composer);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(923272794);
                                composer.end(false);
                                undoneSuffix = "";
                            }
                            Texts.text(date + " \u00b7 " + quantityString + undoneSuffix, null, AppColors.SUBTLE,
                                    Units.sp(13), null, TextWeight.MEDIUM, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    composer, 1597440, 0, 262058);
                            composer.startReplaceGroup(-1247530526);
                            // Shows at most four contacts per batch. Each line is the person's
                            // name, followed by an arrow and extra details when the first TITLE
                            // field or first COMPANY field exists.
                            for (BatchCard contact : (List<BatchCard>) CollectionHelpers.take(4, contacts)) {
                                String line = contact.personName;
                                List fields = contact.changes;
                                ContactField title = null;
                                for (int i = 0; i < fields.size(); i++) {
                                    ContactField field = (ContactField) fields.get(i);
                                    if (field.type == ContactFieldType.TITLE) {
                                        title = field;
                                        break;
                                    }
                                }
                                String titleValue = title != null ? title.value : null;
                                ContactField company = null;
                                for (int i = 0; i < fields.size(); i++) {
                                    ContactField field = (ContactField) fields.get(i);
                                    if (field.type == ContactFieldType.COMPANY) {
                                        company = field;
                                        break;
                                    }
                                }
                                // filterNotNull drops a missing title or company. With only a
                                // title the line reads name → title, with both it reads name →
                                // title · company, and with neither the name stands alone.
                                String extra = CollectionHelpers.joinToString(ArrayHelpers.filterNotNull(
                                        new String[]{titleValue, company != null ? company.value : null}),
                                        " \u00b7 ", null, null, null, 62);
                                if (extra.length() != 0) {
                                    line = TextConcat.concat(line, " \u2192 ", extra);
                                }
                                Texts.text(line, null, AppColors.MUTED, Units.sp(13), null, null, 0L, null, null, 0L,
                                        0, false, 0, 0, null, composer, 24576, 0, 262122);
                            }
                            composer.end(false);
                            // More than four contacts adds an and-more line with the remainder;
                            // for example, 6 contacts gives 4 lines plus a count of 2.
                            if (contacts.size() > 4) {
                                composer.startReplaceGroup(722529737);
                                Texts.text(StringRes.format(R.string.sync_and_more,
                                        new Object[]{contacts.size() - 4}, composer), null, AppColors.MUTED,
                                        Units.sp(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                                        24576, 0, 262122);
                            } else {
                                composer.startReplaceGroup(923682430);
                            }
                            composer.end(false);
                            Spacers.spacer(composer, Sizing.height(BaseModifier.INSTANCE, 4.0F));
                        }
                        // Closes the batch-list group opened before the loop.
                        composer.end(false);
                        // The undo button appears only if at least one batch has no undoneAt. The
                        // scan stops at the first such batch, and an empty list leaves the button
                        // hidden.
                        boolean hasActiveBatch = false;
                        if (!batches.isEmpty()) {
                            Iterator batchIterator = batches.iterator();
                            while (batchIterator.hasNext()) {
                                if (((UndoBatch) batchIterator.next()).undoneAt == null) {
                                    hasActiveBatch = true;
                                    break;
                                }
                            }
                        }
                        if (hasActiveBatch) {
                            composer.startReplaceGroup(-1247517616);
                            boolean modelChanged = composer.changedInstance(model);
                            Object onClick = composer.rememberedValue();
                            if (modelChanged || onClick == empty) {
                                // The action wrapping the model is rebuilt only when a different
                                // model instance arrives.
                                onClick = new ModelAction(model, (byte) 6);
                                composer.updateRememberedValue(onClick);
                            }
                            UiCalls.textButton((NoArgAction) onClick, null, false, null, null, null, null,
                                    ComposableContents.UNDO_BUTTON_CONTENT, composer, 805306368, 510);
                        } else {
                            composer.startReplaceGroup(-18228954);
                        }
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Builds a pointer-input modifier for press gestures on source; any tag
                    // outside 0 to 9 lands here. The remembered slots are read in a fixed order:
                    // coroutine scope, press state, updated callback, disposer, handler.
                    GestureCallback callback = (GestureCallback) left;
                    InteractionSink source = (InteractionSink) right;
                    ComposerState composer = (ComposerState) y;
                    composer.startReplaceGroup(-102778667);
                    Object rememberedScope = composer.rememberedValue();
                    if (rememberedScope == empty) {
                        rememberedScope = UiCalls.rememberScope(composer);
                        composer.updateRememberedValue(rememberedScope);
                    }
                    CoroutineScopeRef scope = (CoroutineScopeRef) rememberedScope;
                    Object rememberedPress = composer.rememberedValue();
                    if (rememberedPress == empty) {
                        // The press state starts as null and is passed to both the disposer and
                        // the gesture handler.
                        rememberedPress = StateFactory.mutableStateOf(null);
                        composer.updateRememberedValue(rememberedPress);
                    }
                    MutableValueState pressState = (MutableValueState) rememberedPress;
                    // rememberUpdated keeps the newest callback reachable through a state object,
                    // so the handler can read it without being rebuilt for each new callback
                    // instance.
                    MutableValueState latestCallback = StateFactory.rememberUpdated(callback, composer);
                    boolean sourceChanged = composer.changed(source);
                    Object disposer = composer.rememberedValue();
                    if (sourceChanged || disposer == empty) {
                        disposer = new PressDisposer(pressState, source);
                        composer.updateRememberedValue(disposer);
                    }
                    // disposableEffect is keyed on source, so changing the source runs the old
                    // disposer and installs the new one.
                    UiCalls.disposableEffect(source, (OneArgAction) disposer, composer);
                    // The handler is recreated when the scope instance, the source or the callback
                    // state changes; otherwise the same PointerInputEventHandler stays in place.
                    boolean handlerChanged = composer.changedInstance(scope) | composer.changed(source)
                            | composer.changed(latestCallback);
                    Object handler = composer.rememberedValue();
                    if (handlerChanged || handler == empty) {
                        handler = new PressGestureHandler(scope, pressState, source, latestCallback);
                        composer.updateRememberedValue(handler);
                    }
                    // pointerInput is keyed on source, so a new source restarts gesture handling.
                    UiModifier result = PointerInputs.pointerInput(BaseModifier.INSTANCE, source,
                            (PointerInputEventHandler) handler);
                    composer.end(false);
                    return result;
                }
        }
    }
}
