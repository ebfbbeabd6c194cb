package unnamed;

import android.content.Context;

/** A click that opens a page of the web service's site (kind 13: the download page) at the given address. */
public final class OpenLinkAction implements Action {
    public final Context context;
    public final String baseUrl;
    public final byte kind;

    public OpenLinkAction(Context context, String baseUrl, byte kind) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.kind = kind;
    }

    @Override
    public Object run() {
        return new ContactActionTask(context, baseUrl, kind).run();
    }
}
