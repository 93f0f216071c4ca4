package com.example;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 0x7f030002;
        public static int purple_200 = 0x7f03001b;
        public static int purple_500 = 0x7f03001c;
        public static int purple_700 = 0x7f03001d;
        public static int teal_200 = 0x7f03001f;
        public static int teal_700 = 0x7f030020;
        public static int white = 0x7f030023;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f05006d;
        public static int ic_launcher_foreground = 0x7f05006e;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0a0000;
        public static int ic_launcher_round = 0x7f0a0001;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f0d0001;

        private string() {}
    }

    public static final class style {
        public static int Theme_MyApplication = 0x7f0e002f;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f100000;
        public static int data_extraction_rules = 0x7f100001;

        private xml() {}
    }
}
