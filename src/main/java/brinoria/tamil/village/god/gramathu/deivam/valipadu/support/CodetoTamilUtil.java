package brinoria.tamil.village.god.gramathu.deivam.valipadu.support;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns text typed for the Bamini font (plain ASCII letters that the font draws as Tamil) into
 * Tamil Unicode, so that it reads the same without that font.
 */
public class CodetoTamilUtil {
    private static final Map<String, String> BAMINI = new LinkedHashMap<>();

    static {
        String[] pairs = {
                // vowels
                "xs", "ஔ", "m", "அ", "M", "ஆ", ",", "இ", "<", "ஈ", "c", "உ", "C", "ஊ",
                "v", "எ", "V", "ஏ", "I", "ஐ", "x", "ஒ", "X", "ஓ", "/", "ஃ",
                // consonants
                "f", "க", "q", "ங", "r", "ச", "Q", "ஞ", "l", "ட", "z", "ண", "j", "த", "e", "ந",
                "g", "ப", "k", "ம", "a", "ய", "u", "ர", "y", "ல", "t", "வ", "o", "ழ", "s", "ள",
                "w", "ற", "d", "ன", "[", "ஜ", "]", "ஸ",
                // vowel signs; n, N and i are typed before their consonant
                "h", "ா", "p", "ி", "P", "ீ", ";", "்", "n", "ெ", "N", "ே", "i", "ை",
                // consonants with the u and uu signs, which the font draws as one glyph
                "U+", "ரூ", "Y+", "லூ", "T+", "வூ", "W+", "றூ", "D+", "னூ", "S+", "ளூ",
                "F", "கு", "R", "சு", "L", "டு", "Z", "ணு", "J", "து", "E", "நு", "G", "பு",
                "K", "மு", "A", "யு", "U", "ரு", "Y", "லு", "T", "வு", "O", "ழு", "S", "ளு",
                "W", "று", "D", "னு", "#", "சூ", "^", "டூ", "&", "தூ", "*", "நூ", "_", "யூ",
        };
        for (int i = 0; i < pairs.length; i += 2) {
            BAMINI.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * Mode 0 reads the text as Bamini. Characters the font does not remap (digits, spaces, most
     * punctuation) are kept.
     */
    public static String convertToTamil(int mode, String text) {
        if (mode != 0 || text == null) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String two = i + 1 < text.length() ? text.substring(i, i + 2) : null;
            if (two != null && BAMINI.containsKey(two)) {
                out.append(BAMINI.get(two));
                i += 2;
            } else {
                String one = text.substring(i, i + 1);
                out.append(BAMINI.containsKey(one) ? BAMINI.get(one) : one);
                i++;
            }
        }
        // The e, ee and ai signs move after their consonant; e + aa, ee + aa and e + La join into o,
        // oo and au.
        return out.toString().replaceAll("([ெேை])([க-ஹ])", "$2$1")
                .replace("\u0BC6\u0BBE", "\u0BCA").replace("\u0BC7\u0BBE", "\u0BCB").replace("\u0BC6\u0BB3", "\u0BCC");
    }
}
