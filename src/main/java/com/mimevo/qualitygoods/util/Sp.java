/*
 * Wraps a private SharedPreferences file chosen by name. It offers string and int getters that
 * fall back to "" and -1, chainable putters, and a JSON-array store for search history in the
 * "history" file. Each getSp call builds a new wrapper over the named file, so instances share
 * nothing but the file itself. Writes use apply(), which updates the in-memory values at once and
 * writes to disk in the background.
 */
package com.mimevo.qualitygoods.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 封装：getSp(ctx,"user") 存登录信息，getSp(ctx,"history") 存搜索历史
 */
public class Sp {

    private static final String HISTORY = "history";
    private static final String SEARCH_WORDS = "search_words";
    private SharedPreferences sp;

    private Sp(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static Sp getSp(Context context, String name) {
        return new Sp(context, name);
    }

    /**
     * 没有时返回 ""
     */
    public String get(String key) {
        return sp.getString(key, "");
    }

    /**
     * 没有时返回 -1（不是任何标志位的有效值）
     */
    public int getInt(String key) {
        return sp.getInt(key, -1);
    }

    /**
     * Returns this so calls can be chained, for example put(...).putInt(...); each call still
     * opens and applies its own editor.
     */
    public Sp put(String key, String value) {
        sp.edit().putString(key, value).apply();
        return this;
    }

    public Sp putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
        return this;
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    /**
     * 搜索历史，旧的在前；没有保存过时返回 null
     */
    public static List<String> getSearchWords(Context context) {
        String json = getSp(context, HISTORY).get(SEARCH_WORDS);
        // A key that was never saved reads back as "" and gives null, and so does unparseable
        // JSON. Saving an empty list stores "[]", which reads back as an empty list, not null.
        if (json.isEmpty()) {
            return null;
        }
        List<String> words = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
        } catch (JSONException e) {
            return null;
        }
        return words;
    }

    public static void saveSearchWords(Context context, List<String> words) {
        // Order is kept as given: the word at index 0 here comes back first from getSearchWords.
        getSp(context, HISTORY).put(SEARCH_WORDS, new JSONArray(words).toString());
    }
}
