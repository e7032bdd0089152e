package androidx.compose.ui.graphics;

public final class R {
    private R() {

    }
    public static final class id {
        public static int a;
        private id() {
        }
        static {
            a = 2131362501;
        }
    }
}
