#!/usr/bin/env python3
"""Prints the README's list of what pom.xml leaves out of the build: whole folders where every file is out,
else single files, each with the reason kept in build-tools/left-out-reasons.txt (first matching prefix)."""
import os, re
root = "src/main/java"
pom = open("pom.xml").read()
out = set(re.findall(r'<exclude name="([^"*]+)"/>', pom))
allf = {os.path.relpath(os.path.join(d, f), root) for d, _, fs in os.walk(root) for f in fs}
reasons = [l.rstrip("\n").split(" ", 1) for l in open("build-tools/left-out-reasons.txt") if l.strip() and not l.startswith("#")]
def reason(p):
    for pre, why in reasons:
        if p.startswith(pre):
            return why
    return "does not compile yet"
def whole(d):
    fs = [f for f in allf if f.startswith(d + "/")]
    return fs and all(f in out for f in fs)
shown = set()
rows = []
for f in sorted(out):
    parts = f.split("/")
    top = None
    for i in range(1, len(parts)):
        d = "/".join(parts[:i])
        if whole(d):
            top = d; break
    key = top + "/" if top else f
    if key not in shown:
        shown.add(key); rows.append(f"- `{key}`: {reason(key)}")
import subprocess
first = subprocess.run(["git", "ls-tree", "-r", "--name-only", "1f563adb4a265b66fc22c65c614e2fdc6a2ba5da", root],
                       capture_output=True, text=True).stdout.split()
first = [os.path.relpath(f, root) for f in first]
inb = [f for f in first if f in allf and f not in out and not re.match(r"androidx/.*/R.java", f)]
print(f"{len(inb)} of the first commit's {len(first)} source files are in the build (pieces such as A.2.kt are merged into A); left out:\n")
print("- `androidx/**/R.java`: obfuscated copies of library R classes; aapt generates the real ones")
print("\n".join(rows))
