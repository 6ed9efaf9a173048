package com.telvavio.bean;

import com.telvavio.utils.sousuo.PinYinUtils;

import java.util.List;

// Reply of system/hot_list; DataBean is also built by the app for the pinyin-sorted keyword list.
public class CJSK_GJZLBBean {
    private String state;
    private String msg;
    /**
     * Null, not empty, when the reply has no data.
     */
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String keyword;
        // Not JSON fields: filled by the app's ctor; fuzzyKey is made from keyword when Gson built the item.
        private transient String sortLetter;
        private transient List<String> pinyin;
        private transient String sourceKey;
        private transient List<String> fuzzyKey;

        /**
         * Used when Gson builds an item from the reply. The transient fields stay null, and the
         * getters fall back to keyword.
         */
        public DataBean() {
        }

        // pinyin: callers pass PinYinUtils.getPinYinList(keyword) (may be null).
        public DataBean(String keyword, String sortLetter, List<String> pinyin) {
            // fuzzyKey holds the same list object as pinyin, so changing one changes the other.
            this.keyword = keyword;
            this.sortLetter = sortLetter;
            this.pinyin = pinyin;
            this.sourceKey = keyword;
            this.fuzzyKey = pinyin;
        }

        public int getId() { return id; }
        public String getKeyword() { return keyword; }
        /**
         * Gson-built items have no sourceKey, so keyword is used.
         */
        public String getSourceKey() { return sourceKey != null ? sourceKey : keyword; }
        public List<String> getFuzzyKey() {
            // Computed on first use. A null result is not cached, so the next call computes it
            // again.
            if (fuzzyKey == null) fuzzyKey = PinYinUtils.getPinYinList(keyword);
            return fuzzyKey;
        }
    }
}
