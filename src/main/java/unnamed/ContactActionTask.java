/*
 * Runs one contact action, chosen by type, on the given content string: opening a web link,
 * dialling, texting, emailing, copying to the clipboard, or opening a page through WebLinks. run
 * performs the action with the stored context and always returns Unit. Each activity launch
 * catches ActivityNotFoundException and shows a short toast instead, so a device without a
 * matching app does not crash the caller.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.peassolutions.enoniva.R;
import kotlin.Unit;

public final class ContactActionTask implements Action {

    /**
     * Selects the action in run; values 0 to 13 have their own cases, and any other value falls to
     * the default.
     */
    public final byte type;
    public final Context context;
    /**
     * Read by type as a URL, an email address or a phone number, or passed to WebLinks together
     * with a page path.
     */
    public final String content;

    public ContactActionTask(Context context, String content, byte type) {
        this.type = type;
        this.context = context;
        this.content = content;
    }

    @Override
    public final Object run() {
        String content2;
        Context context2;
        Uri httpUri;
        StringBuilder sb;
        Uri waUri;
        Unit unit = Unit.INSTANCE;

        // Every case returns unit, so the caller gets the same result whether the launch succeeded
        // or fell back to a toast.
        switch (this.type) {
            case 0:
                httpUri = Uri.parse(this.content);
                context2 = this.context;
                // content2 is reused here for the toast text, which is loaded before the launch is
                // attempted.
                content2 = context2.getString(R.string.toast_no_app);
                try {
                    context2.startActivity(new Intent("android.intent.action.VIEW", httpUri).addFlags(268435456));
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(context2, content2, 0).show();
                }
                return unit;
            case 1:
                context2 = this.context;
                String email = this.content;
                // The clipboard cases have no try block; the content is stored as plain text with
                // the label Email.
                Object systemService = context2.getSystemService("clipboard");
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("Email", email));
                if (Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(context2, context2.getString(R.string.toast_copied), 0).show();
                }
                return unit;
            case 2:
                context2 = this.context;
                String phone = this.content;
                try {
                    // Uri.encode escapes characters such as + and spaces in the number so the tel:
                    // URI parses as one part; DIAL opens the dialer without placing the call.
                    context2.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + Uri.encode(phone))));
                } catch (ActivityNotFoundException unused2) {
                    Toast.makeText(context2, context2.getString(R.string.toast_no_calls), 0).show();
                }
                return unit;
            // Same dial action as case 2.
            case 3:
                context2 = this.context;
                String phone2 = this.content;
                try {
                    context2.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + Uri.encode(phone2))));
                } catch (ActivityNotFoundException unused3) {
                    Toast.makeText(context2, context2.getString(R.string.toast_no_calls), 0).show();
                }
                return unit;
            case 4:
                context2 = this.context;
                String phone3 = this.content;
                sb = new StringBuilder();
                // Keeps only the digits for the wa.me link, so "+49 (30) 123" becomes "4930123".
                int length = phone3.length();
                for (int i = 0; i < length; i++) {
                    char charAt = phone3.charAt(i);
                    if (Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                }
                String digits = sb.toString();
                waUri = Uri.parse("https://wa.me/" + digits);
                String string2 = context2.getString(R.string.toast_no_app);
                try {
                    context2.startActivity(new Intent("android.intent.action.VIEW", waUri).addFlags(268435456));
                } catch (ActivityNotFoundException unused4) {
                    Toast.makeText(context2, string2, 0).show();
                }
                return unit;
            case 5:
                context2 = this.context;
                String phone4 = this.content;
                try {
                    // smsto: with SENDTO opens a message composer addressed to the encoded number.
                    context2.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + Uri.encode(phone4))));
                } catch (ActivityNotFoundException unused5) {
                    Toast.makeText(context2, context2.getString(R.string.toast_no_sms), 0).show();
                }
                return unit;
            case 6:
                context2 = this.context;
                String phone5 = this.content;
                // Same clipboard copy as case 1, with the label Phone.
                Object systemService2 = context2.getSystemService("clipboard");
                ((ClipboardManager) systemService2).setPrimaryClip(ClipData.newPlainText("Phone", phone5));
                if (Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(context2, context2.getString(R.string.toast_copied), 0).show();
                }
                return unit;
            case 7:
                if (StringPrefixes.startsWith(this.content, "http")) {
                    content2 = this.content;
                } else {
                    content2 = "https://" + this.content;
                }
                Uri httpUri2 = Uri.parse(content2);
                context2 = this.context;
                String string3 = context2.getString(R.string.toast_no_app);
                try {
                    context2.startActivity(new Intent("android.intent.action.VIEW", httpUri2).addFlags(268435456));
                } catch (ActivityNotFoundException unused6) {
                    Toast.makeText(context2, string3, 0).show();
                }
                return unit;
            case 8:
                context2 = this.context;
                String input = this.content;
                try {
                    // Any leading mailto: is removed and the rest trimmed before mailto: is added
                    // back, so content given with or without the scheme ends up with a single
                    // prefix.
                    context2.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + Strings.trim(Strings.removePrefix(input, "mailto:")).toString())));
                } catch (ActivityNotFoundException unused7) {
                    Toast.makeText(context2, context2.getString(R.string.toast_no_email), 0).show();
                }
                return unit;
            // Same email action as case 8.
            case 9:
                context2 = this.context;
                String input2 = this.content;
                try {
                    context2.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + Strings.trim(Strings.removePrefix(input2, "mailto:")).toString())));
                } catch (ActivityNotFoundException unused8) {
                    Toast.makeText(context2, context2.getString(R.string.toast_no_email), 0).show();
                }
                return unit;
            case 10:
                context2 = this.context;
                // Cases 10 to 13 pass the content and a fixed page path to WebLinks.openPage; no
                // ActivityNotFoundException is caught in these cases.
                WebLinks.openPage(context2, this.content, "/app/#/settings");
                return unit;
            case 11:
                context2 = this.context;
                WebLinks.openPage(context2, this.content, "/my-data.html");
                return unit;
            case 12:
                context2 = this.context;
                WebLinks.openPage(context2, this.content, "/privacy.html");
                return unit;
            case 13:
                context2 = this.context;
                WebLinks.openPage(context2, this.content, "/android.html");
                return unit;
            // Any unknown type value opens the same settings path as case 10.
            default:
                context2 = this.context;
                WebLinks.openPage(context2, this.content, "/app/#/settings");
                return unit;
        }
    }
}
