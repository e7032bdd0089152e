package androidx.core;

public final class R {
    private R() {

    }
    public static final class attr {
        public static int a;
        public static int b;
        public static int c;
        private attr() {
        }
        static {
            a = 2130968673;
            b = 2130969325;
            c = 2130969643;
        }
    }
    public static final class color {
        public static int a;
        public static int b;
        private color() {
        }
        static {
            a = 2131099757;
            b = 2131099758;
        }
    }
    public static final class dimen {
        public static int a;
        public static int b;
        private dimen() {
        }
        static {
            a = 2131165326;
            b = 2131165327;
        }
    }
    public static final class drawable {
        public static int a;
        public static int b;
        public static int c;
        private drawable() {
        }
        static {
            a = 2131231179;
            b = 2131231181;
            c = 2131231183;
        }
    }
    public static final class id {
        public static int A;
        public static int B;
        public static int C;
        public static int D;
        public static int E;
        public static int F;
        public static int G;
        public static int H;
        public static int I;
        public static int J;
        public static int K;
        public static int L;
        public static int M;
        public static int N;
        public static int O;
        public static int P;
        public static int Q;
        public static int R;
        public static int S;
        public static int T;
        public static int U;
        public static int a;
        public static int b;
        public static int c;
        public static int d;
        public static int e;
        public static int f;
        public static int g;
        public static int h;
        public static int i;
        public static int j;
        public static int k;
        public static int l;
        public static int m;
        public static int n;
        public static int o;
        public static int p;
        public static int q;
        public static int r;
        public static int s;
        public static int t;
        public static int u;
        public static int v;
        public static int w;
        public static int x;
        public static int y;
        public static int z;
        private id() {
        }
        static {
            a = 2131361812;
            b = 2131361813;
            c = 2131361814;
            d = 2131361815;
            e = 2131361816;
            f = 2131361817;
            g = 2131361818;
            h = 2131361819;
            i = 2131361820;
            j = 2131361821;
            k = 2131361822;
            l = 2131361823;
            m = 2131361824;
            n = 2131361825;
            o = 2131361826;
            p = 2131361827;
            q = 2131361828;
            r = 2131361829;
            s = 2131361830;
            t = 2131361831;
            u = 2131361832;
            v = 2131361833;
            w = 2131361834;
            x = 2131361835;
            y = 2131361836;
            z = 2131361837;
            A = 2131361838;
            B = 2131361839;
            C = 2131361840;
            D = 2131361841;
            E = 2131361842;
            F = 2131361843;
            G = 2131361844;
            H = 2131363231;
            I = 2131363232;
            J = 2131363233;
            K = 2131363234;
            L = 2131363235;
            M = 2131363236;
            N = 2131363237;
            O = 2131363238;
            P = 2131363239;
            Q = 2131363240;
            R = 2131363241;
            S = 2131363243;
            T = 2131363244;
            U = 2131363245;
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
        public static int a;
        public static int b;
        public static int c;
        public static int d;
        public static int e;
        public static int f;
        public static int g;
        private string() {
        }
        static {
            a = 2132017320;
            b = 2132017321;
            c = 2132017322;
            d = 2132017323;
            e = 2132017324;
            f = 2132017325;
            g = 2132017326;
        }
    }
    public static final class style {
        private style() {
        }
    }
    public static final class styleable {
        public static int[] B;
        public static int D = 1;
        public static int E = 2;
        public static int F = 3;
        public static int G = 4;
        public static int H = 5;
        public static int I = 6;
        public static int J = 7;
        public static int K = 8;
        public static int L = 9;
        public static int M = 10;
        public static int N = 11;
        public static int[] O;
        public static int P = 0;
        public static int Q = 1;
        public static int[] a;
        public static int[] b;
        public static int C = 0;
        public static int c = 0;
        public static int d = 1;
        public static int e = 2;
        public static int f = 3;
        public static int g = 4;
        public static int[] h;
        public static int i = 0;
        public static int j = 1;
        public static int k = 2;
        public static int l = 3;
        public static int m = 4;
        public static int n = 5;
        public static int o = 6;
        public static int p = 7;
        public static int[] q;
        public static int r = 0;
        public static int s = 1;
        public static int t = 2;
        public static int u = 3;
        public static int v = 4;
        public static int w = 5;
        public static int x = 6;
        public static int y = 7;
        public static int z = 8;
        public static int A = 9;
        private styleable() {
        }
        static {
            a = new int[]{2130969744, 2130969820};
            b = new int[]{16843173, 16843551, 16844359, 2130968673, 2130969325};
            h = new int[]{2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201};
            q = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969192, 2130969202, 2130969203, 2130969204, 2130970116};
            B = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            O = new int[]{16843173, 16844052};
        }
    }
}
