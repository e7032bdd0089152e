#!/usr/bin/env python3
"""Works out the whole set of libraries for pom.xml, the way Gradle would: every dependency of every
library named in build-tools/libraries.txt, the highest version of each winning, each with the packaging
its own POM gives (aar or jar). Prints <dependency> elements with all transitive ones excluded, since
Maven can't take AARs named as jars nor AndroidX's exact-version ranges. POMs are fetched by mvn."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
RENAMED = {}   # group:artifact -> group:artifact-android (multiplatform roots)

def vkey(v):
    return [int(p) if p.isdigit() else p for p in re.split(r"[.\-]", v)]

def newer(a, b):
    try:
        return vkey(a) > vkey(b)
    except TypeError:
        return a > b

def pom_path(g, a, v):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(coords):
    missing = [c for c in coords if not os.path.exists(pom_path(*c))]
    procs = []
    for g, a, v in missing:
        procs.append(subprocess.Popen(["mvn", "-B", "-q", "dependency:get", "-Dtransitive=false",
                                       f"-Dartifact={g}:{a}:{v}:pom"], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL))
        if len(procs) >= 8:
            procs.pop(0).wait()
    for p in procs:
        p.wait()
    for g, a, v in missing:   # parallel runs can trip on each other: once more, one at a time
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(["mvn", "-B", "-q", "dependency:get", "-Dtransitive=false",
                            f"-Dartifact={g}:{a}:{v}:pom"], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)

def read(g, a, v, props=None):
    path = pom_path(g, a, v)
    if not os.path.exists(path):
        return None
    root = ET.parse(path).getroot()
    def t(el, name):
        x = el.find(NS + name)
        return x.text.strip() if x is not None and x.text else None
    props = dict(props or {})
    pr = root.find(NS + "properties")
    if pr is not None:
        for p in pr:
            props[p.tag.replace(NS, "")] = (p.text or "").strip()
    props["project.version"] = v
    def sub(s):
        return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    managed = {}
    parent = root.find(NS + "parent")
    if parent is not None:
        pinfo = read(t(parent, "groupId"), t(parent, "artifactId"), t(parent, "version"))
        if pinfo:
            managed.update(pinfo["managed"]); props = {**pinfo["props"], **props}
    dm = root.find(f"{NS}dependencyManagement/{NS}dependencies")
    if dm is not None:
        for d in dm:
            managed[(t(d, "groupId"), t(d, "artifactId"))] = sub(t(d, "version"))
    deps = []
    ds = root.find(NS + "dependencies")
    if ds is not None:
        for d in ds:
            scope = t(d, "scope") or "compile"
            if scope in ("test", "provided", "system") or t(d, "optional") == "true":
                continue
            dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
            dv = sub(t(d, "version")) or managed.get((dg, da))
            if not dv:
                continue
            dv = dv.strip("[]()").split(",")[0]
            deps.append((dg, da, dv))
    return {"packaging": t(root, "packaging") or "jar", "deps": deps, "managed": managed, "props": props}

def main():
    wanted = {}
    skip = set()
    for line in open(os.path.join(os.path.dirname(__file__), "libraries.txt")):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("!"):
            skip.add(line[1:]); continue
        g, a, v = line.split(":")
        wanted[(g, a)] = v
    pinned = dict(wanted)
    frontier = list(wanted.items())
    chosen = {}
    while frontier:
        fetch([(g, a, v) for (g, a), v in frontier])
        nxt = []
        for (g, a), v in frontier:
            if f"{g}:{a}" in skip or ((g, a) in chosen and not newer(v, chosen[(g, a)][0])):
                continue
            info = read(g, a, v)
            if info is None:
                print(f"<!-- missing {g}:{a}:{v} -->", file=sys.stderr); continue
            chosen[(g, a)] = (v, info["packaging"])
            for dg, da, dv in info["deps"]:
                key = (dg, da)
                if key in pinned:
                    continue
                if key in chosen and not newer(dv, chosen[key][0]):
                    continue
                if any(k == key and not newer(dv, vv) for k, vv in nxt):
                    continue
                nxt.append((key, dv))
        frontier = nxt
    for (g, a), (v, pkg) in sorted(chosen.items()):
        if pkg == "pom" or (g, a + "-android") in chosen or (g, a + "-jvm") in chosen:
            continue
        typ = "<type>aar</type>" if pkg == "aar" else ""
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")

main()
