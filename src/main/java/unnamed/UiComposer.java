package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;

/** The Composer as the settings and card code call it: node emission and restart groups. */
public class UiComposer extends ComposerState {
    /** Whether the node started last is being inserted (set by startNode). */
    public boolean inserting;

    public UiComposer(Composer composer) {
        super(composer);
    }

    public boolean shouldRecompose(int force, boolean changed) {
        return shouldExecute(force, changed);
    }

    public long compoundKeyHash() {
        return composer.getCompositeKeyHashCode();
    }

    public LocalMap currentComposer() {
        return new LocalMap(composer.getCurrentCompositionLocalMap());
    }

    public void startNode() {
        composer.startReusableNode();
        inserting = composer.getInserting();
    }

    public void createNode() {
        composer.createNode(ComposeUiNode.Companion.getConstructor());
    }

    public void useNode() {
        composer.useNode();
    }

    public void startReplaceableGroup(int key) {
        startReplaceGroup(key);
    }

    public void endReplaceableGroup(boolean node) {
        end(node);
    }

    public void startGroup(int key) {
        composer.startRestartGroup(key);
    }

    /** Ends the restart group; the returned scope's updateBlock recomposes it, null when nothing was read. */
    public GroupScope endGroup() {
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope == null) {
            return null;
        }
        GroupScope group = new GroupScope();
        scope.updateScope(group);
        return group;
    }

    /** The changed flags a restarted group passes on (RecomposeScopeImpl's update). */
    static int restartFlags(int changed) {
        return RecomposeScopeImplKt.updateChangedFlags(changed);
    }
}
