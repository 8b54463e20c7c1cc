// Stands in for RichText's RichEditText (com.gx.richtextlibrary, not served by the registry).
package com.gx.richtextlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText holding text and images as simple HTML: each image is an ImageSpan (a grey box
 * standing for the picture) that keeps its url, written back as {@code <img src="url">}.
 */
public class RichEditText extends EditText {

    private static final int IMAGE_SIZE = 200;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent(RichEditText editText, String html) {
        editText.setText(Html.fromHtml(html == null ? "" : html, source -> placeholder(), null));
    }

    public void insertImage(String url) {
        SpannableString image = new SpannableString("\uFFFC");
        image.setSpan(new ImageSpan(placeholder(), url), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = Math.max(getSelectionStart(), 0);
        getText().insert(start, image);
    }

    public String buildHtml(RichEditText editText) {
        return Html.toHtml(editText.getText());
    }

    private static Drawable placeholder() {
        Drawable drawable = new ColorDrawable(Color.LTGRAY);
        drawable.setBounds(0, 0, IMAGE_SIZE, IMAGE_SIZE);
        return drawable;
    }
}
