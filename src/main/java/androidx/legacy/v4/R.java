package androidx.legacy.v4;

public final class R {
    private R() {

    }
    public static final class attr {
        private attr() {
        }
    }
    public static final class color {
        private color() {
        }
    }
    public static final class dimen {
        private dimen() {
        }
    }
    public static final class drawable {
        private drawable() {
        }
    }
    public static final class id {
        private id() {
        }
    }
    public static final class integer {
        private integer() {
        }
    }
    public static final class layout {
        private layout() {
        }
    }
    public static final class string {
        private string() {
        }
    }
    public static final class style {
        private style() {
        }
    }
    public static final class styleable {
        public static int[] a;
        public static int[] b;
        public static int[] c;
        public static int[] d;
        public static int[] e;
        public static int[] f;
        public static int[] g;
        private styleable() {
        }
        static {
            a = new int[]{16843173, 16843551, 16844359, 2130968673, 2130969325};
            b = new int[]{2130969324, 2130969906};
            c = new int[]{16842931, 2130969342, 2130969343, 2130969345, 2130969394, 2130969408, 2130969409};
            d = new int[]{2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201};
            e = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969192, 2130969202, 2130969203, 2130969204, 2130970116};
            f = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            g = new int[]{16843173, 16844052};
        }
    }
}
