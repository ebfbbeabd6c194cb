/*
 * Holds a notification action's id, icon id, optional label and its open and close intents, and
 * picks one of the intents for a request. The constructor keeps actionId, iconId, label,
 * openIntent and closeIntent.
 */
package unnamed;

import android.app.PendingIntent;

public final class NotificationActions {
    public final PendingIntent closeIntent;
    public final int iconId;
    public boolean consumed = false;
    public final int actionId;
    public final PendingIntent openIntent;
    public final Integer label;

    public NotificationActions(int actionId, int iconId, Integer label, long unusedLong, long unusedLong1, PendingIntent openIntent, PendingIntent closeIntent, PendingIntent unused, PendingIntent unused1) {
        this.actionId = actionId;
        this.iconId = iconId;
        this.label = label;
        this.openIntent = openIntent;
        this.closeIntent = closeIntent;
    }

    /**
     * Kind 0 maps to closeIntent and kind 1 to openIntent. Any other kind gives null, and so does
     * a null intent for the matched kind.
     */
    public final PendingIntent pendingIntentFor(ActionRequest request) {
        int kind = request.kind;
        if (kind == 0) {
            PendingIntent pendingIntent = this.closeIntent;
            if (pendingIntent != null) {
                return pendingIntent;
            }
        } else if (kind == 1) {
            PendingIntent pendingIntent2 = this.openIntent;
            if (pendingIntent2 != null) {
                return pendingIntent2;
            }
        }
        return null;
    }
}
