/*
 * Lazily creates one shared converter whose ICU transliterator first turns Han characters into
 * Latin pinyin and then reduces the Latin to plain ASCII.
 */
package com.brivaza.framework.util;

import android.icu.text.Transliterator;

/**
 * Chinese text to toneless pinyin (other text passes through), for sorting names by letter.
 */
public class PinyinConverter {

    private static PinyinConverter instance;

    private final Transliterator transliterator;

    private PinyinConverter() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    /**
     * Synchronized so that two threads asking at once cannot create two transliterators.
     */
    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    public String toPinyin(String text) {
        return transliterator.transliterate(text);
    }
}
