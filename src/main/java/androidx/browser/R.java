package androidx.browser;

public final class R {
    private R() {

    }
    public static final class color {
    }
    public static final class dimen {
        public static int a;
        public static int b;
        private dimen() {
        }
        static {
            a = 2131165313;
            b = 2131165314;
        }
    }
    public static final class id {
        public static int a;
        public static int b;
        private id() {
        }
        static {
            a = 2131362101;
            b = 2131362102;
        }
    }
    public static final class layout {
        public static int a;
        private layout() {
        }
        static {
            a = 2131558457;
        }
    }
    public static final class string {
        public static int a;
        private string() {
        }
        static {
            a = 2132017379;
        }
    }
    public static final class xml {
        private xml() {
        }
    }
}
