package com.telvavio.utils.sousuo;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Pinyin of a keyword: one entry per reading (a character with several readings gives several
 * entries, up to about MAX), each its toneless lower-case syllables joined by spaces, e.g. "装修"
 * gives ["zhuang xiu"]. Characters that are not Chinese stand for themselves ("KTV" gives "k t v").
 */
public class PinYinUtils {
    private static final int MAX = 16;
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** null for null or blank text. */
    public static List<String> getPinYinList(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        List<String> readings = new ArrayList<>();
        // Seed of one empty reading, so the first character's syllables start entries with no
        // leading space.
        readings.add("");
        // Whitespace is skipped, so "K TV" gives the same entry as "KTV".
        for (char c : text.trim().toCharArray()) {
            if (Character.isWhitespace(c)) {
                continue;
            }
            // Toneless output can repeat a syllable for different tones; the set keeps one of
            // each, in library order.
            Set<String> syllables = new LinkedHashSet<>();
            try {
                String[] found = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                if (found != null) {
                    syllables.addAll(Arrays.asList(found));
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid one
            }
            // Characters with no pinyin, such as letters and digits, stand for themselves in lower
            // case.
            if (syllables.isEmpty()) {
                syllables.add(String.valueOf(Character.toLowerCase(c)));
            }
            List<String> next = new ArrayList<>();
            // Each syllable is appended to every reading so far. Two readings and a character with
            // two syllables give four entries.
            for (String syllable : syllables) {
                for (String reading : readings) {
                    next.add(reading.isEmpty() ? syllable : reading + " " + syllable);
                }
                // Checked only after a whole syllable's batch, so the list can pass MAX. With 12
                // readings, the second syllable makes 24.
                if (next.size() >= MAX) {
                    break;
                }
            }
            readings = next;
        }
        return readings;
    }
}
