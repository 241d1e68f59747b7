package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.regex.Pattern;

/**
 * Phone-number helpers of the login screen: "3 4 4" spacing, validity, and link text.
 */
public class PhoneUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Spaces the number as "138 1234 5678": a space stands at index 3 and 8, every other space is
     * dropped. A space the user left at one of those places is kept, so deleting the digit after
     * it leaves the text as it is.
     */
    public static String formatPhone(CharSequence s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == ' ' && i != 3 && i != 8) {
                continue;
            }
            sb.append(c);
            if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                sb.insert(sb.length() - 1, ' ');
            }
        }
        return sb.toString();
    }

    /** 11 digits, starting with 1 and a second digit 3-9. */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Makes every occurrence of each key of titleToUrl in text a link to its URL, drawn in color.
     */
    public static CharSequence buildLinkText(Context context, String text, int color,
                                             ArrayMap<String, String> titleToUrl) {
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < titleToUrl.size(); i++) {
            String title = titleToUrl.keyAt(i);
            String url = titleToUrl.valueAt(i);
            int start = text.indexOf(title);
            while (start >= 0) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(title, start + title.length());
            }
        }
        return spannable;
    }
}
