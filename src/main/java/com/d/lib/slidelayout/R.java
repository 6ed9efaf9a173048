package com.d.lib.slidelayout;

public final class R {
    public static final class attr {
        /**
         * 动画时长
         */
        public static final int sl_duration = 0x7f0301ed;
        /**
         * 响应滑动操作的位移阈值
         */
        public static final int sl_slideSlop = 0x7f0301ef;

        private attr() {}
    }
    public static final class styleable {
        /**
         * 动画时长
         */
        public static final int SlideLayout_sl_duration = 0x00000000;
        /**
         * 是否启用滑动
         */
        public static final int SlideLayout_sl_enable = 0x00000001;
        /**
         * 响应滑动操作的位移阈值
         */
        public static final int SlideLayout_sl_slideSlop = 0x00000002;
        public static final int[] SlideLayout = { 0x7f0301ed, 0x7f0301ee, 0x7f0301ef };
        private styleable() {}
    }
    private R() {}
}
