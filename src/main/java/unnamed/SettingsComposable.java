/*
 * Renders one of two Compose content blocks, chosen by the kind byte each constructor sets. Kind 0
 * shows a question built from the first word of a rating text, five tappable round rating choices
 * inside a column-policy node, and a label for the current choice. Kind 1 shows a clickable
 * version line; when the app was not installed from the store, it adds update and download links.
 * It shows the server address when the store's base URL differs from a fixed one, and it always
 * adds a hint. The generic source, text and provider fields hold different types per kind and are
 * cast back inside invoke.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;

import com.peassolutions.enoniva.R;
import kotlin.Unit;

public final class SettingsComposable implements ComposableFunction {
    /**
     * The first constructor sets 0 and the second sets 1. invoke sends every value other than 0 to
     * the default branch.
     */
    public final byte kind;
    public final SessionViewModel settings;

    /**
     * Kind 0 stores a RatingText here and kind 1 stores a Context. In the same way, text holds a
     * MutableCell or a server address string, and provider holds a TaskScope or a FloatValue.
     */
    public final Object source;
    public final Object text;
    public final Object provider;
    /**
     * Kind 0 reads it as the selected rating, an Integer or null. Kind 1 hands it to the
     * remembered action on the version line.
     */
    public final MutableCell ratingState;

    public SettingsComposable(RatingText source, MutableCell ratingState, TaskScope provider, SessionViewModel settings, MutableCell text) {
        kind = 0;

        this.source = source;
        this.ratingState = ratingState;
        this.provider = provider;
        this.settings = settings;
        this.text = text;
    }

    public SettingsComposable(SessionViewModel settings, Context source, String text, FloatValue provider, MutableCell ratingState) {
        kind = 1;

        this.settings = settings;
        this.source = source;
        this.text = text;
        this.provider = provider;
        this.ratingState = ratingState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // A remembered slot equal to this marker has never been filled, so the action must be
        // created.
        Marker marker = Sentinels.EMPTY;
        Object provider = this.provider;
        Object text = this.text;
        Object source = this.source;
        switch (kind) {
            case 0: {
                CompositionKey setModifier = UiKeys.setModifier;
                CompositionKey setCompositeHash = UiKeys.setCompositeHash;
                CompositionKey setLocals = UiKeys.setLocals;
                CompositionKey setMeasurePolicy = UiKeys.setMeasurePolicy;
                RatingText rating = (RatingText) source;
                TaskScope scope = (TaskScope) provider;
                MutableCell ratingValue = (MutableCell) text;
                ContentScope orbitBox = (ContentScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int intValue = ((Integer) obj3).intValue();
                orbitBox.getClass();
                // The second argument is false only when flags & 0x11 equals 16, for example 16 or
                // 18, while 17 gives true. A negative answer goes to skipToGroupEnd at the end of
                // the branch.
                if (composer.shouldRecompose(intValue & 1, (intValue & 0x11) != 16)) {
                    // The rating text is split on spaces and only the first piece is inserted into
                    // the question, so "Good morning" contributes "Good". The text is drawn
                    // italic.
                    TextComposables.text(Composables.formatResource(R.string.person_help_q, new Object[]{CollectionUtils.first(StringUtils.split(rating.getText(), new String[]{" "}, 6))}, composer),
                            null, 0L, 0L, TextSlant.Italic, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0,
                            262078);
                    Arrangement.Vertical arrangement = UiDefaults.verticalArrangement;
                    FillModifier fill = SizeModifiers.FILL;
                    // Emits a node in a fixed order: start, then create or reuse depending on
                    // whether the composer is inserting, then set the measure policy, locals, hash
                    // and modifier. The same order is repeated for each choice box below.
                    MeasurePolicy policy = ColumnPolicies.create(arrangement, UiKeys.columnAlignment, composer, 6);
                    int hash = Long.hashCode(composer.compoundKeyHash());
                    LocalMap locals = composer.currentComposer();
                    UiModifier modifier = ModifierUtils.materialize(composer, fill);
                    UiNode.Companion.getClass();
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    Composables.set(setMeasurePolicy, composer, policy);
                    Composables.set(setLocals, composer, locals);
                    Composables.set(setCompositeHash, composer, hash);
                    Composables.resetGroup(composer);
                    Composables.set(setModifier, composer, modifier);
                    // Wraps the loop of choices; the group is closed with false after the loop
                    // ends.
                    composer.startReplaceableGroup(-2030515538);
                    int i = 1;

                    MutableCell ratingCell;

                    // The loop produces exactly indices 1 to 5. ratingCell is assigned before the
                    // exit test, so after the break it still holds the state the label below
                    // reads.
                    while (true) {
                        ratingCell = this.ratingState;
                        if (i >= 6) {
                            break;
                        }
                        Integer num = (Integer) ratingCell.getValue();
                        boolean isSelected;
                        // A choice is selected only when the stored rating equals its index. A
                        // null rating leaves all five unselected.
                        if (num == null || num.intValue() != i) {
                            isSelected = false;
                        } else {
                            isSelected = true;
                        }
                        EmptyModifier base = EmptyModifier.INSTANCE;
                        UiModifier sized = SizeModifiers.size(base, 52.0F);
                        RoundShape shape = Shapes.ROUND;
                        UiModifier clipped = ModifierUtils.clip(sized, shape);
                        long fillColor;
                        float fillAlpha;
                        // A selected choice gets the selected color at 0.18 alpha and a 2-wide
                        // border in the same color. Others get the unselected color at 0.5 alpha
                        // and a zero-width border.
                        if (isSelected) {
                            fillColor = Palette.selected;
                            fillAlpha = 0.18F;
                        } else {
                            fillColor = Palette.unselected;
                            fillAlpha = 0.5F;
                        }
                        UiModifier filled = ModifierUtils.background(clipped, ColorUtils.copyAlpha(fillAlpha, fillColor), Defaults.backgroundShape);
                        float borderWidth = isSelected ? 2.0F : 0.0F;
                        long borderColor = isSelected ? Palette.selected : Palette.unselected;
                        SolidBrush brush = new SolidBrush(borderColor);
                        UiModifier bordered = filled.then(new BorderModifier(borderWidth, brush, shape));
                        // The plain | operator makes every changed check run on each pass. Any one
                        // of them reporting a change forces a new click action.
                        boolean changed = composer.changed(ratingCell) | composer.changedBoolean(isSelected) | composer.changedInt(i);
                        TaskScope currentScope = scope;
                        boolean changed2 = changed | composer.changedInstance(currentScope);
                        SessionViewModel viewModel = this.settings;
                        boolean changed3 = changed2 | composer.changedInstance(viewModel) | composer.changedInstance(rating) | composer.changed(ratingValue);
                        Object onClick = composer.rememberedValue();
                        MutableCell selectedCell;
                        MutableCell ratingValueRef;
                        RatingText ratingRef;
                        boolean selected;
                        // The remembered click action is reused only when no captured input
                        // changed and the slot is already filled. Otherwise a RatingClick is built
                        // from the current selection, index, scope, cells, view model and rating
                        // text, and then stored.
                        if (!changed3 && onClick != marker) {
                            selectedCell = ratingCell;
                            scope = currentScope;
                            ratingValueRef = ratingValue;
                            ratingRef = rating;
                            selected = isSelected;
                        } else {
                            int index;
                            // The inline assignments keep the loop locals equal to the values
                            // captured by the new action; i keeps its value.
                            onClick = new RatingClick(selected = isSelected, index = i, scope = currentScope, selectedCell = ratingCell, viewModel, ratingRef = rating, ratingValueRef = ratingValue);
                            i = index;
                            composer.updateRememberedValue(onClick);
                        }
                        // The click handler wraps the clipped, filled and bordered modifier, so
                        // the whole round box responds to taps.
                        UiModifier clickable = Clickables.clickable(bordered, false, null, (Action) onClick, 15);
                        LayoutPolicy boxPolicy = BoxPolicies.create(UiKeys.boxAlignment, false);
                        int boxHash = Long.hashCode(composer.compoundKeyHash());
                        LocalMap boxLocals = composer.currentComposer();
                        UiModifier boxModifier = ModifierUtils.materialize(composer, clickable);
                        UiNode.Companion.getClass();
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode();
                        } else {
                            composer.useNode();
                        }
                        Composables.set(setMeasurePolicy, composer, boxPolicy);
                        Composables.set(setLocals, composer, boxLocals);
                        Composables.set(setCompositeHash, composer, boxHash);
                        Composables.resetGroup(composer);
                        Composables.set(setModifier, composer, boxModifier);
                        // Each index from 1 to 5 maps to a fixed symbol, with 5 the top choice and
                        // 1 the lowest.
                        String str = i == 5 ? "🔥" : i == 4 ? "⭐" : i == 3 ? "•" : i == 2 ? "↓" : i == 1 ? "🧊" : "";
                        if (str.length() == 0) {
                            str = String.valueOf(i);
                        }
                        // The selected choice is drawn larger, at 26 instead of 20 scaled units,
                        // and in the selected color.
                        long fontSize = Units.scaledUnit(selected ? 26 : 20);
                        long textColor = selected ? Palette.selected : Palette.unselectedText;
                        // Once some rating is chosen, every other choice is dimmed to 0.45 alpha.
                        // For example, with rating 3, choices 1, 2, 4 and 5 fade, while with no
                        // rating all five stay at 1.0.
                        TextComposables.text(str, UiDefaults.withAlpha(base, !selected && (Integer) selectedCell.getValue() != null ? 0.45F : 1.0F), textColor, fontSize, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262120);
                        // Closes the box node opened for this choice before the next index starts.
                        composer.endReplaceableGroup(true);
                        i++;
                        rating = ratingRef;
                        ratingValue = ratingValueRef;
                    }
                    ReadableCell current = ratingCell;
                    // Closes the loop group first, then the column node, reversing the order they
                    // were opened in.
                    composer.endReplaceableGroup(false);
                    composer.endReplaceableGroup(true);
                    Integer num2 = (Integer) current.getValue();
                    // Values 1 to 5 pick their own label, so 4 picks rating_4. Null or any other
                    // value falls back to rating_none.
                    String label = Composables.stringResource((num2 != null && num2.intValue() == 5) ? R.string.rating_5 : (num2 != null && num2.intValue() == 4) ? R.string.rating_4 : (num2 != null && num2.intValue() == 3) ? R.string.rating_3 : (num2 != null && num2.intValue() == 2) ? R.string.rating_2 : (num2 != null && num2.intValue() == 1) ? R.string.rating_1 : R.string.rating_none, composer);
                    // The label uses the rated color as soon as any rating is stored.
                    long labelColor = (Integer) current.getValue() != null ? Palette.ratedText : Palette.unselectedText;
                    long labelSize = Units.scaledUnit(13);
                    TextComposables.text(label, SizeModifiers.FILL, labelColor, labelSize, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 24624, 0,
                            261096);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            default: {
                // The three generic fields are read back as the context, the server address string
                // and a float value.
                Context context = (Context) source;
                String serverUrl = (String) text;
                FloatValue blocked = (FloatValue) provider;
                ContentScope contentScope = (ContentScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int intValue = ((Integer) obj3).intValue();
                contentScope.getClass();
                if (composer.shouldRecompose(intValue & 1, (intValue & 0x11) != 16)) {
                    SessionViewModel viewModel = this.settings;
                    // The status update runs before any content of this block is emitted.
                    SettingsComposables.updateStatus(viewModel, composer, 8);
                    // The version line combines a fixed version string with the app version code.
                    String versionLine = Composables.formatResource(R.string.set_version, new Object[]{"1.0.2", StartupTask.APP_VERSION_CODE}, composer);
                    long longValue = Palette.versionText;
                    FillModifier fill = SizeModifiers.FILL;
                    Object rememberedValue = composer.rememberedValue();
                    // This action is created only when the slot is empty and is not keyed on any
                    // input. Later changes to the float value or the rating cell therefore do not
                    // rebuild it.
                    if (rememberedValue == marker) {
                        rememberedValue = new StateAction(blocked, this.ratingState, (byte) 23);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    TextComposables.text(versionLine, Clickables.clickable(fill, false, null, (Action) rememberedValue, 15), longValue, 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, composer, 0, 0, 262136);
                    // Each branch of every condition opens a group under its own key, even an
                    // empty one, and both branches close through one shared endReplaceableGroup
                    // call.
                    if (!viewModel.installedFromPlayStore) {
                        composer.startReplaceableGroup(1342829424);
                        // The check-updates link is shown only while no update is available.
                        if (((UpdateInfo) viewModel.availableUpdate.getValue()) == null) {
                            composer.startReplaceableGroup(-95226545);
                            String stringResource = Composables.stringResource(R.string.set_check_updates, composer);
                            boolean changed = composer.changedInstance(viewModel);
                            Object rememberedValue2 = composer.rememberedValue();
                            // The action is rebuilt when the view model instance changes or the
                            // slot is still empty.
                            if (changed || rememberedValue2 == marker) {
                                rememberedValue2 = new ViewModelAction(viewModel, (byte) 2);
                                composer.updateRememberedValue(rememberedValue2);
                            }
                            UiKit.linkButton(stringResource, 0L, (Action) rememberedValue2, composer, 0, 2);
                        } else {
                            composer.startReplaceableGroup(1343028971);
                        }
                        composer.endReplaceableGroup(false);
                        // The resource string is passed in the label position, the same position
                        // as the check-updates label above.
                        String apkUrl = Composables.stringResource(R.string.set_download_page, composer);
                        boolean changed2 = composer.changedInstance(context) | composer.changed(serverUrl);
                        Object rememberedValue3 = composer.rememberedValue();
                        // The link action is rebuilt when the context or the server address changes.
                        if (changed2 || rememberedValue3 == marker) {
                            rememberedValue3 = new OpenLinkAction(context, serverUrl, (byte) 13);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        UiKit.linkButton(apkUrl, 0L, (Action) rememberedValue3, composer, 0, 2);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(1343132139);
                        composer.endReplaceableGroup(false);
                    }
                    // The line shows the text field's server address, not the base URL it is
                    // compared against.
                    if (!viewModel.store.baseUrl().equals("https://service.example")) {
                        composer.startReplaceableGroup(-95218932);
                        TextComposables.text(Composables.formatResource(R.string.set_server, new Object[]{serverUrl}, composer), null, Palette.serverText, Units.scaledUnit(13), null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    } else {
                        composer.startReplaceableGroup(1343262091);
                    }
                    composer.endReplaceableGroup(false);
                    // The hint is emitted on every pass that is not skipped, whatever the branches
                    // above did.
                    SettingsComposables.hint(Composables.stringResource(R.string.set_not_yet, composer), null, composer, 0, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
