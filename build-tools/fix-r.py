#!/usr/bin/env python3
"""Gives back to the R classes the styleable index of android:lStar (Android 12), which fix-res.py
drops for Debian's aapt 10: library code (androidx.core's ColorStateListInflaterCompat) reads
R.styleable.ColorStateListItem_android_lStar. The attribute id is put into the styleable array in
its sorted place and the indexes after it move up by one."""
import re, sys, pathlib

LSTAR = 0x01010647  # android.R.attr.lStar
STYLEABLE = 'ColorStateListItem'

for path in pathlib.Path(sys.argv[1]).rglob('R.java'):
    t = path.read_text()
    m = re.search(r'(public static (?:final )?int\[\] %s = \{)([^}]*)(\};)' % STYLEABLE, t)
    if not m or ('%s_android_lStar' % STYLEABLE) in t:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    pos = sum(1 for i in ids if i < LSTAR)
    ids.insert(pos, LSTAR)
    t = t[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + t[m.end(2):]
    def shift(f):
        n = int(f.group(3))
        return '%s%s = %d;' % (f.group(1), f.group(2), n + 1 if n >= pos else n)
    t = re.sub(r'(public static (?:final )?int )(%s_\w+) = (\d+);' % STYLEABLE, shift, t)
    mod = re.search(r'public static (final )?int %s_\w+ = ' % STYLEABLE, t)
    t = t[:mod.start()] + 'public static %sint %s_android_lStar = %d;\n        ' % (mod.group(1) or '', STYLEABLE, pos) + t[mod.start():]
    path.write_text(t)
