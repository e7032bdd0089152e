package androidx.navigation.common;

public final class R {
    private R() {

    }
    public static final class attr {
        private attr() {
        }
    }
    public static final class styleable {
        public static int[] a;
        public static int b = 0;
        public static int c = 1;
        public static int d = 2;
        public static int e = 3;
        public static int f = 4;
        public static int g = 5;
        public static int h = 6;
        public static int i = 7;
        public static int j = 8;
        public static int k = 9;
        public static int l = 10;
        public static int[] m;
        public static int n = 0;
        public static int o = 1;
        public static int p = 2;
        public static int q = 3;
        public static int[] r;
        public static int s = 1;
        public static int t = 2;
        public static int u = 3;
        public static int[] v;
        public static int w = 0;
        public static int[] x;
        public static int y = 0;
        public static int z = 1;
        public static int A = 2;
        private styleable() {
        }
        static {
            a = new int[]{16842960, 2130969027, 2130969095, 2130969108, 2130969336, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969760};
            m = new int[]{16842755, 16843245, 2130968687, 2130969645};
            r = new int[]{16844014, 2130968578, 2130969569, 2130970127};
            v = new int[]{2130969888};
            x = new int[]{16842753, 16842960, 2130969766};
        }
    }
}
