# The registry's flexible-adapter 5.1.0 AAR holds class files of version 65 (Java 21), which the Java 17 that runs
# the tests refuses. An Android library compiled against android.jar uses no Java 21 API, so its classes are
# marked 61 (Java 17) here. Usage: fix-class-version.py DIR
import os, sys
for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f.endswith('.class'):
            p = os.path.join(root, f)
            with open(p, 'r+b') as c:
                head = c.read(8)
                if len(head) == 8 and head[6] * 256 + head[7] > 61:
                    c.seek(6); c.write(bytes([0, 61]))
