package com.ixnoria.icsephysics.C718.helper;

/**
 * Text in the form that search matching compares: lower case, without accents. Each character
 * stays one character, so positions in the result are positions in the input.
 */
public class Normalizer {

    public static String forSearch(CharSequence text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            String decomposed = java.text.Normalizer.normalize(String.valueOf(text.charAt(i)), java.text.Normalizer.Form.NFD);
            builder.append(Character.toLowerCase(decomposed.charAt(0)));
        }
        return builder.toString();
    }
}
