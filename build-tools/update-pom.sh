#!/usr/bin/env bash
# Rewrites pom.xml's library list from build-tools/libraries.txt (see closure.py).
set -euo pipefail
cd "$(dirname "$0")/.."
python3 build-tools/closure.py > target/libraries.xml
python3 - <<'PY'
s = open("pom.xml").read()
a = s.index("    <!-- LIBRARIES"); b = s.index("    <!-- END LIBRARIES -->")
head = s[a:s.index("\n", a) + 1]
open("pom.xml", "w").write(s[:a] + head + open("target/libraries.xml").read() + s[b:])
PY
