package com.telvavio.utils.sousuo;

import java.util.List;

/**
 * Keyword filter of the search popups: the typed text matches a keyword that contains it, or
 * whose pinyin initials contain it ("zx" finds "装修"). Case and spaces in the input are ignored.
 */
public class DefaultFuzzySearchRule {

    /** fuzzyKey: the keyword's PinYinUtils.getPinYinList entries (may be null). */
    public boolean accept(CharSequence input, String sourceKey, List<String> fuzzyKey) {
        // Only the input loses spaces and case. sourceKey is lower-cased but keeps its spaces.
        String typed = input.toString().replace(" ", "").toLowerCase();
        if (sourceKey != null && sourceKey.toLowerCase().contains(typed)) {
            return true;
        }
        if (fuzzyKey != null) {
            for (String reading : fuzzyKey) {
                StringBuilder initials = new StringBuilder();
                // Initials of one reading: "zhuang xiu" gives "zx". Non-Chinese characters are
                // one-letter syllables, so they count as themselves.
                for (String syllable : reading.split(" ")) {
                    if (!syllable.isEmpty()) {
                        initials.append(syllable.charAt(0));
                    }
                }
                // Initials are already lower case, as the library output and the fallback both
                // are.
                if (initials.toString().contains(typed)) {
                    return true;
                }
            }
        }
        return false;
    }
}
