package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;

import com.peassolutions.enoniva.R;

public final class SettingsComposable implements ComposableFunction {
    public final byte kind;
    public final SessionViewModel settings;

    /**
     * The meaning of source, text and provider depends on kind; see the constructors for which
     * type each holds.
     */
    public final Object source;
    public final Object text;
    public final Object provider;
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
        UnitValue unit = UnitValue.INSTANCE;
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
                UiComposer p = (UiComposer) obj2;
                int intValue = ((Integer) obj3).intValue();
                orbitBox.getClass();
                // When the composer reports nothing to redo, skipToGroupEnd below keeps the slot
                // table aligned with the previous pass.
                if (p.shouldRecompose(intValue & 1, (intValue & 0x11) != 16)) {
                    // The question text is formatted with the first word of the rating text.
                    TextComposables.text(Composables.formatResource(R.string.person_help_q, new Object[]{CollectionUtils.first(StringUtils.split(rating.getText(), new String[]{" "}, 6))}, p),
                            null, 0L, 0L, TextSlant.Italic, null, 0L, null, null, 0L, 0, false, 0, 0, null, p, 1572864, 0,
                            262078);
                    Arrangement.Vertical arrangement = UiDefaults.verticalArrangement;
                    FillModifier fill = SizeModifiers.FILL;
                    MeasurePolicy policy = ColumnPolicies.create(arrangement, UiKeys.columnAlignment, p, 6);
                    int hash = Long.hashCode(p.compoundKeyHash());
                    LocalMap locals = p.currentComposer();
                    UiModifier modifier = ModifierUtils.materialize(p, fill);
                    UiNode.Companion.getClass();
                    // Every startNode must be matched by endReplaceableGroup(true) so that the
                    // node tree stays balanced.
                    p.startNode();
                    if (p.inserting) {
                        p.createNode();
                    } else {
                        p.useNode();
                    }
                    Composables.set(setMeasurePolicy, p, policy);
                    Composables.set(setLocals, p, locals);
                    Composables.set(setCompositeHash, p, hash);
                    Composables.resetGroup(p);
                    Composables.set(setModifier, p, modifier);
                    p.startReplaceableGroup(-2030515538);
                    int i = 1;

                    MutableCell ratingCell;

                    // Draws one circle for each rating from 1 to 5; the cell holds the chosen
                    // rating or null when none is chosen.
                    while (true) {
                        ratingCell = this.ratingState;
                        if (i >= 6) {
                            break;
                        }
                        Integer num = (Integer) ratingCell.getValue();
                        boolean isSelected;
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
                        // A selected circle uses a lighter fill and a 2.0 border; unselected
                        // circles have no visible border.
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
                        // The click handler is rebuilt only when something it captures changes,
                        // otherwise the remembered one is reused.
                        boolean changed = p.changed(ratingCell) | p.changedBoolean(isSelected) | p.changedInt(i);
                        TaskScope currentScope = scope;
                        boolean changed2 = changed | p.changedInstance(currentScope);
                        SessionViewModel viewModel = this.settings;
                        boolean changed3 = changed2 | p.changedInstance(viewModel) | p.changedInstance(rating) | p.changed(ratingValue);
                        Object onClick = p.rememberedValue();
                        MutableCell selectedCell;
                        MutableCell ratingValueRef;
                        RatingText ratingRef;
                        boolean selected;
                        if (!changed3 && onClick != marker) {
                            selectedCell = ratingCell;
                            scope = currentScope;
                            ratingValueRef = ratingValue;
                            ratingRef = rating;
                            selected = isSelected;
                        } else {
                            int index;
                            onClick = new RatingClick(selected = isSelected, index = i, scope = currentScope, selectedCell = ratingCell, viewModel, ratingRef = rating, ratingValueRef = ratingValue);
                            i = index;
                            p.updateRememberedValue(onClick);
                        }
                        UiModifier clickable = Clickables.clickable(bordered, false, null, (Action) onClick, 15);
                        LayoutPolicy boxPolicy = BoxPolicies.create(UiKeys.boxAlignment, false);
                        int boxHash = Long.hashCode(p.compoundKeyHash());
                        LocalMap boxLocals = p.currentComposer();
                        UiModifier boxModifier = ModifierUtils.materialize(p, clickable);
                        UiNode.Companion.getClass();
                        p.startNode();
                        if (p.inserting) {
                            p.createNode();
                        } else {
                            p.useNode();
                        }
                        Composables.set(setMeasurePolicy, p, boxPolicy);
                        Composables.set(setLocals, p, boxLocals);
                        Composables.set(setCompositeHash, p, boxHash);
                        Composables.resetGroup(p);
                        Composables.set(setModifier, p, boxModifier);
                        // Each rating has its own symbol; the digit fallback applies only to a
                        // value with no symbol.
                        String str = i == 5 ? "🔥" : i == 4 ? "⭐" : i == 3 ? "•" : i == 2 ? "↓" : i == 1 ? "🧊" : "";
                        if (str.length() == 0) {
                            str = String.valueOf(i);
                        }
                        long fontSize = Units.scaledUnit(selected ? 26 : 20);
                        long textColor = selected ? Palette.selected : Palette.unselectedText;
                        // Once another rating is chosen, unselected symbols are drawn at 0.45
                        // alpha.
                        TextComposables.text(str, UiDefaults.withAlpha(base, !selected && (Integer) selectedCell.getValue() != null ? 0.45F : 1.0F), textColor, fontSize, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, p, 0, 0, 262120);
                        p.endReplaceableGroup(true);
                        i++;
                        rating = ratingRef;
                        ratingValue = ratingValueRef;
                    }
                    ReadableCell current = ratingCell;
                    p.endReplaceableGroup(false);
                    p.endReplaceableGroup(true);
                    Integer num2 = (Integer) current.getValue();
                    // The label below follows the chosen rating; null or any other value uses
                    // rating_none.
                    String label = Composables.stringResource((num2 != null && num2.intValue() == 5) ? R.string.rating_5 : (num2 != null && num2.intValue() == 4) ? R.string.rating_4 : (num2 != null && num2.intValue() == 3) ? R.string.rating_3 : (num2 != null && num2.intValue() == 2) ? R.string.rating_2 : (num2 != null && num2.intValue() == 1) ? R.string.rating_1 : R.string.rating_none, p);
                    long labelColor = (Integer) current.getValue() != null ? Palette.ratedText : Palette.unselectedText;
                    long labelSize = Units.scaledUnit(13);
                    TextComposables.text(label, SizeModifiers.FILL, labelColor, labelSize, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, p, 24624, 0,
                            261096);
                    return unit;
                }
                p.skipToGroupEnd();
                return unit;
            }
            default: {
                Context context = (Context) source;
                String serverUrl = (String) text;
                FloatValue blocked = (FloatValue) provider;
                ContentScope contentScope = (ContentScope) obj;
                UiComposer p2 = (UiComposer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                contentScope.getClass();
                if (p2.shouldRecompose(intValue2 & 1, (intValue2 & 0x11) != 16)) {
                    SessionViewModel viewModel2 = this.settings;
                    SettingsComposables.updateStatus(viewModel2, p2, 8);
                    String str2 = Composables.formatResource(R.string.set_version, new Object[]{"1.0.2", 3}, p2);
                    long longValue = Palette.versionText;
                    FillModifier fill = SizeModifiers.FILL;
                    Object rememberedValue = p2.rememberedValue();
                    // The click action is created once and then reused on every recomposition.
                    if (rememberedValue == marker) {
                        rememberedValue = new StateAction(blocked, this.ratingState, (byte) 23);
                        p2.updateRememberedValue(rememberedValue);
                    }
                    TextComposables.text(str2, Clickables.clickable(fill, false, null, (Action) rememberedValue, 15), longValue, 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, p2, 0, 0, 262136);
                    // Update links appear only when storeBuild is false; the check link appears
                    // only while no update is known.
                    if (!viewModel2.installedFromPlayStore) {
                        p2.startReplaceableGroup(1342829424);
                        if (((UpdateInfo) viewModel2.availableUpdate.getValue()) == null) {
                            // Each branch opens its own group with a distinct key and closes it
                            // with the shared end call, so both branches keep the group structure
                            // balanced.
                            p2.startReplaceableGroup(-95226545);
                            String stringResource = Composables.stringResource(R.string.set_check_updates, p2);
                            boolean changed = p2.changedInstance(viewModel2);
                            Object rememberedValue2 = p2.rememberedValue();
                            if (changed || rememberedValue2 == marker) {
                                rememberedValue2 = new ViewModelAction(viewModel2, (byte) 2);
                                p2.updateRememberedValue(rememberedValue2);
                            }
                            UiKit.linkButton(stringResource, 0L, (Action) rememberedValue2, p2, 0, 2);
                        } else {
                            p2.startReplaceableGroup(1343028971);
                        }
                        p2.endReplaceableGroup(false);
                        String apkUrl = Composables.stringResource(R.string.set_download_page, p2);
                        boolean changed2 = p2.changedInstance(context) | p2.changed(serverUrl);
                        Object rememberedValue3 = p2.rememberedValue();
                        // The link action is rebuilt when the context or the server address changes.
                        if (changed2 || rememberedValue3 == marker) {
                            rememberedValue3 = new OpenLinkAction(context, serverUrl, (byte) 13);
                            p2.updateRememberedValue(rememberedValue3);
                        }
                        UiKit.linkButton(apkUrl, 0L, (Action) rememberedValue3, p2, 0, 2);
                        p2.endReplaceableGroup(false);
                    } else {
                        p2.startReplaceableGroup(1343132139);
                        p2.endReplaceableGroup(false);
                    }
                    // The server line appears only when the configured server URL differs from
                    // this value.
                    if (!viewModel2.store.baseUrl().equals("https://service.example")) {
                        p2.startReplaceableGroup(-95218932);
                        TextComposables.text(Composables.formatResource(R.string.set_server, new Object[]{serverUrl}, p2), null, Palette.serverText, Units.scaledUnit(13), null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, p2, 24576, 0, 262122);
                    } else {
                        p2.startReplaceableGroup(1343262091);
                    }
                    p2.endReplaceableGroup(false);
                    SettingsComposables.hint(Composables.stringResource(R.string.set_not_yet, p2), null, p2, 0, 2);
                } else {
                    p2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
