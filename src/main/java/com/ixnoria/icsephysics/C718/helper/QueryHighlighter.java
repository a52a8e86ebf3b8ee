/*
 * Finds the query in the normalized text, then bolds the original text at that index for the
 * query's length. The normalizer must therefore map each character to exactly one character, or
 * the index and the length stop lining up with the original.
 */
package com.ixnoria.icsephysics.C718.helper;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Shows a text with the first match of a query in bold. Text and query are compared in the form
 * the query normalizer gives.
 */
public class QueryHighlighter {

    public interface QueryNormalizer {
        QueryNormalizer FOR_SEARCH = Normalizer::forSearch;

        CharSequence normalize(CharSequence text);
    }

    /**
     * By default text is compared as it is, so matching is sensitive to case and accents.
     */
    private QueryNormalizer queryNormalizer = text -> text;

    public QueryHighlighter setQueryNormalizer(QueryNormalizer queryNormalizer) {
        this.queryNormalizer = queryNormalizer;
        return this;
    }

    public void setText(TextView textView, String text, String query) {
        // A null or empty query shows the text without styling.
        if (query == null || query.isEmpty()) {
            textView.setText(text);
            return;
        }
        // With FOR_SEARCH, the text "Énergie" and the query "ene" normalize to "energie" and
        // "ene". That gives start 0, and the first three characters of the original text become
        // bold.
        int start = queryNormalizer.normalize(text).toString().indexOf(queryNormalizer.normalize(query).toString());
        if (start < 0) {
            textView.setText(text);
            return;
        }
        SpannableString highlighted = new SpannableString(text);
        highlighted.setSpan(new StyleSpan(Typeface.BOLD), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(highlighted);
    }
}
