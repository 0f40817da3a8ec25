/*
 * Static text helpers for display and transport: colouring bracketed parts, hex colours,
 * truncation, weighted length, MD5 hex, random strings, JavaScript escaping and Base64 decoding.
 * The three colorize overloads only convert their colours, from strings or resources, into colour
 * values, and all of them end in colorize(String, int[]), which parses the brackets and line
 * breaks. Only randomString uses the shared random source.
 */
package com.brivaza.framework.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Text helpers. The colouring methods take a text whose coloured parts stand in square brackets,
 * as in "今日 [12]": the brackets are dropped and the n-th bracketed part takes the n-th colour
 * (the last colour for any part beyond the given colours). A "<br>" in the text breaks the line.
 */
public class TextColorUtil {

    /**
     * 62 letters and digits; randomString picks from them uniformly.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * One SecureRandom is kept for the class instead of being created on every call.
     */
    private static final SecureRandom random = new SecureRandom();

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Bracketed parts coloured with colours given as "#rrggbb". */
    public static Spanned colorize(String text, String... colors) {
        int[] values = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Color.parseColor also accepts "#aarrggbb" and colour names, and throws
            // IllegalArgumentException on text it cannot read.
            values[i] = android.graphics.Color.parseColor(colors[i]);
        }
        return colorize(text, values);
    }

    /** Bracketed parts coloured with colour values. */
    public static Spanned colorize(String text, int[] colors) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int part = 0;
        // Position in the builder, not in the text, where the open bracketed part starts, or -1
        // outside a part; builder positions are needed because brackets and "<br>" change the
        // length.
        int start = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Checked before the brackets, so a "<br>" inside a bracketed part becomes a newline
            // inside the coloured span; i += 3 plus the loop step skips all four characters.
            if (text.startsWith("<br>", i)) {
                builder.append('\n');
                i += 3;
            } else if (c == '[' && start < 0) {
                start = builder.length();
            } else if (c == ']' && start >= 0) {
                // With no colours the brackets are still dropped and the part still counted, only
                // no span is set.
                if (colors.length > 0) {
                    // With colours {red, blue} and text "[a][b][c]", part 0 gets red and parts 1
                    // and 2 both get blue, because min(2, 1) is 1.
                    int color = colors[Math.min(part, colors.length - 1)];
                    // EXCLUSIVE_EXCLUSIVE keeps characters appended later outside the span.
                    builder.setSpan(new ForegroundColorSpan(color), start, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                part++;
                start = -1;
            } else {
                builder.append(c);
            }
        }
        return builder;
    }

    /** Bracketed parts coloured with colour resources. */
    public static Spanned colorize(CharSequence text, Context context, int... colorResIds) {
        int[] values = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            // Each resource is resolved once, then the text is parsed by the int[] overload.
            values[i] = context.getResources().getColor(colorResIds[i]);
        }
        return colorize(text.toString(), values);
    }

    /** The whole text in one colour value. */
    public static CharSequence colorText(String text, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The whole text in a colour resource, as HTML for Html.fromHtml. */
    public static String toColoredHtml(Context context, String text, int colorResId) {
        // The colour goes through toHexColor, so its alpha is left out of the HTML.
        return "<font color=\"" + toHexColor(context.getResources().getColor(colorResId)) + "\">" + text
                + "</font>";
    }

    /** "#rrggbb" for a colour value. */
    public static String toHexColor(int color) {
        // The mask drops the alpha byte and %06x pads to six digits: 0xFF00FF00 gives "#00ff00".
        return String.format("#%06x", color & 0xffffff);
    }

    /** The text cut to maxLength characters, with suffix in place of what was cut. */
    public static String ellipsize(String text, int maxLength, String suffix) {
        // Null passes through. Because the suffix is added only on a cut, a cut result is
        // maxLength plus the suffix length: ("abcdef", 3, "...") gives "abc...".
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + suffix;
    }

    /** Length where every character outside ASCII (such as a Chinese one) counts 2. */
    public static int getCharLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Counts UTF-16 units, so any unit from 0x80 up counts 2, accented Latin letters
            // included, and a character made of a surrogate pair counts 4; "ab中" gives 4.
            length += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }

    /** Lowercase hex MD5 of the UTF-8 bytes. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte becomes two digits, high nibble first; masking with 0xf removes the
                // sign extension of negative bytes, so the result is always 32 characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and UTF-8, so these checked exceptions are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /** The text escaped for a JavaScript string literal in double or single quotes. */
    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        // 16 spare slots for the extra backslashes, so short escapes need no regrowth.
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                // U+2028 and U+2029 end a line in older JavaScript, so left raw they would break
                // the literal.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The text without tabs and line breaks. */
    public static String processText(String text) {
        // Removes tab, carriage return and line feed only; spaces stay.
        return text.replaceAll("[\\t\\r\\n]", "");
    }

    /** Decodes Base64 text; text that is not Base64 comes back as it is. */
    public static String transform(String text) {
        try {
            // Android's Base64 decoder throws IllegalArgumentException on bad input, which sends
            // the text back unchanged; text that is also valid Base64 is decoded, and bytes that
            // are not valid UTF-8 become replacement characters.
            return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
        } catch (IllegalArgumentException e) {
            return text;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
