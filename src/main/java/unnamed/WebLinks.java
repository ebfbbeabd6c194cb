package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import kotlin.text.StringsKt;

import com.peassolutions.enoniva.R;

/** Opens a page of the web service's site in the browser. */
public final class WebLinks {
    private WebLinks() {
    }

    /** Opens {@code path} on {@code baseUrl} (a trailing slash of the base is dropped). */
    public static void openPage(Context context, String baseUrl, String path) {
        Uri uri = Uri.parse(StringsKt.removeSuffix(baseUrl, "/") + path);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.toast_no_app), Toast.LENGTH_SHORT).show();
        }
    }
}
