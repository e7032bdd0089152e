package androidx.fragment;

public final class R {
    private R() {

    }
    public static final class anim {
        private anim() {
        }
    }
    public static final class animator {
        public static int a;
        public static int b;
        public static int c;
        public static int d;
        public static int e;
        public static int f;
        private animator() {
        }
        static {
            a = 2130837507;
            b = 2130837508;
            c = 2130837509;
            d = 2130837510;
            e = 2130837511;
            f = 2130837512;
        }
    }
    public static final class id {
        public static int a;
        public static int b;
        public static int c;
        private id() {
        }
        static {
            a = 2131362452;
            b = 2131363174;
            c = 2131363405;
        }
    }
    public static final class styleable {
        public static int b;
        public static int c = 1;
        public static int d = 2;
        public static int[] a;
        public static int[] e;
        public static int f = 0;
        public static int g = 1;
        private styleable() {
        }
        static {
            a = new int[]{16842755, 16842960, 16842961};
            e = new int[]{16842755, 16842961};
        }
    }
}
