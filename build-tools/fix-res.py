#!/usr/bin/env python3
"""Mends an AAR's unpacked res/ folder for Debian's aapt 10, which predates some forms that aapt2 reads:
<id name=.../> items, android:lStar (Android 12), folders for Android 11 and later, formats given again for android: attributes, percent dimens, and <macro>s
(inlined where they are used), and forward @id references in layouts."""
import os, re, shutil, sys

root = sys.argv[1]
# Folders for Android 12 and later name framework resources that Android 10's framework-res lacks.
for d in os.listdir(root):
    m = re.search(r"-v(\d+)", d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(root, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(".xml")]
macros = {}
texts = {}
for path in files:
    s = open(path, encoding="utf-8").read()
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s):
        macros[name] = value.strip()
    texts[path] = s
for path, s in texts.items():
    t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', s)
    t = re.sub(r'<id name="([^"]*)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'^.*android:lStar.*\n', '', t, flags=re.M)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
    t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    if os.path.basename(os.path.dirname(path)).startswith("layout"):
        t = t.replace('"@id/', '"@+id/')   # aapt 10 takes no forward reference to a plain @id
    if t != s:
        open(path, "w", encoding="utf-8").write(t)
