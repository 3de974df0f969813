#!/usr/bin/env python3
"""Developer tool: flattens the dependency closure of android-deps/roots.txt into android-deps/closure.txt.
Reads POMs from ~/.m2 and fetches the missing ones with one mvn call per round. Roots keep their versions;
for everything else the highest requested version wins (as in Gradle). Usage: python3 tools/resolve.py"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
HERE = os.path.dirname(os.path.abspath(__file__))
DEPS = os.path.join(HERE, "..", "android-deps")
SKIP = {"com.android.support", "com.google.android:android", "org.robolectric"}


def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs:
        return
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                   f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
                   for g, a, v in gavs)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write(f"<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion><groupId>t</groupId>"
                f"<artifactId>t</artifactId><version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
    subprocess.run(["mvn", "-q", "-B", "-fae", "dependency:resolve"], cwd=d, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def strip(t):
    return re.sub(r"\{[^}]*\}", "", t)


def load(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None
    root = ET.parse(p).getroot()
    for el in root.iter():
        el.tag = strip(el.tag)
    return root


def text(el, path, default=None):
    x = el.find(path)
    return x.text.strip() if x is not None and x.text else default


def model(g, a, v, seen=0):
    root = load(g, a, v)
    if root is None:
        return None
    props, managed = {}, {}
    par = root.find("parent")
    if par is not None and seen < 5:
        pg, pa, pv = text(par, "groupId"), text(par, "artifactId"), text(par, "version")
        if not os.path.exists(pom_path(pg, pa, pv)):
            fetch([(pg, pa, pv)])
        pm = model(pg, pa, pv, seen + 1)
        if pm:
            props.update(pm["props"]); managed.update(pm["managed"])
    props.update({"project.version": v, "project.groupId": g, "pom.version": v})
    pr = root.find("properties")
    if pr is not None:
        for c in pr:
            props[c.tag] = (c.text or "").strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = root.find("dependencyManagement/dependencies")
    if dm is not None:
        for d in dm.findall("dependency"):
            managed[(sub(text(d, "groupId")), sub(text(d, "artifactId")))] = sub(text(d, "version", ""))
    deps = []
    ds = root.find("dependencies")
    if ds is not None:
        for d in ds.findall("dependency"):
            scope = text(d, "scope", "compile")
            if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                continue
            dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
            dv = sub(text(d, "version", "") or managed.get((dg, da), ""))
            m = re.match(r"^[\[(]([^,\])]*)", dv)
            if m:
                dv = m.group(1)
            if dv:
                deps.append((dg, da, dv))
    return {"packaging": text(root, "packaging", "jar"), "deps": deps, "props": props, "managed": managed}


def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r"[.\-]", v)]


def newer(a, b):
    try:
        return vkey(a) > vkey(b)
    except TypeError:
        return a > b


def main():
    roots, types = {}, {}
    for line in open(os.path.join(DEPS, "roots.txt")):
        line = line.split("#")[0].strip()
        if line:
            g, a, v, *t = line.split(":")
            roots[(g, a)] = v
            if t:
                types[(g, a)] = t[0]
    chosen = dict(roots)
    while True:
        fetch([(g, a, v) for (g, a), v in chosen.items()])
        changed = False
        for (g, a), v in list(chosen.items()):
            m = model(g, a, v)
            if m is None:
                continue
            for dg, da, dv in m["deps"]:
                if dg in SKIP or f"{dg}:{da}" in SKIP:
                    continue
                k = (dg, da)
                if k in roots:
                    continue
                if k not in chosen or newer(dv, chosen[k]):
                    chosen[k] = dv
                    changed = True
        if not changed:
            break
    out = []
    for (g, a), v in sorted(chosen.items()):
        m = model(g, a, v)
        if m is None:
            print(f"missing POM: {g}:{a}:{v}", file=sys.stderr)
            continue
        t = types.get((g, a), m["packaging"])
        if t == "pom":
            continue
        t = "aar" if t == "aar" else "jar"
        out.append(f"{g}:{a}:{v}:{t}")
    with open(os.path.join(DEPS, "closure.txt"), "w") as f:
        f.write("\n".join(out) + "\n")
    pom = os.path.join(DEPS, "pom.xml")
    deps = "".join(f"""
    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"""
                   for g, a, v, t in (x.split(":") for x in out))
    s = open(pom).read()
    s = re.sub(r"(<!-- closure -->).*(\n\s*<!-- /closure -->)", lambda m: m.group(1) + deps + m.group(2), s, flags=re.S)
    open(pom, "w").write(s)
    print(f"{len(out)} artifacts")


main()
