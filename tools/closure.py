#!/usr/bin/env python3
"""Dev-time helper (not run by the build): compute the full Android dependency
closure the way Gradle would (highest version wins, type taken from the target's
<packaging>, not from the consumer POM which is often typeless), and print a flat
<dependency> list with exact versions and types, each with a *:* exclusion.

usage: tools/closure.py roots.txt > deps.xml
roots.txt lines:  scope g:a:v      (scope = compile|test; 'pin g:a:v' forces a version;
                  'bom g:a:v' imports a BOM's dependencyManagement as pins;
                  'drop g:a' leaves an unserved dependency out of the graph)
"""
import sys, re, urllib.request, os, functools
import xml.etree.ElementTree as ET

DROP = set()
REPO = os.environ.get("REPO", "https://repo.maven.apache.org/maven2")
NS = "{http://maven.apache.org/POM/4.0.0}"


@functools.lru_cache(None)
def fetch(g, a, v, ext):
    path = os.path.expanduser(f"~/.m2/repository/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}")
    if os.path.exists(path):
        return open(path, "rb").read()
    url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    try:
        return urllib.request.urlopen(url, timeout=30).read()
    except Exception:
        return None


def t(el, name, default=None):
    x = el.find(NS + name)
    return x.text.strip() if x is not None and x.text else default


@functools.lru_cache(None)
def pom(g, a, v):
    data = fetch(g, a, v, "pom")
    if data is None:
        raise SystemExit(f"missing pom {g}:{a}:{v}")
    root = ET.fromstring(data)
    props = {"project.version": v, "project.groupId": g, "version": v}
    mgmt = {}
    par = root.find(NS + "parent")
    if par is not None:
        pp = pom(t(par, "groupId"), t(par, "artifactId"), t(par, "version"))
        props.update(pp["props"]); mgmt.update(pp["mgmt"])
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()

    def interp(s):
        return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s

    dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
    if dm is not None:
        for d in dm:
            if t(d, "scope") == "import":
                continue
            mgmt[(interp(t(d, "groupId")), interp(t(d, "artifactId")))] = interp(t(d, "version"))
    deps = []
    de = root.find(NS + "dependencies")
    if de is not None:
        for d in de:
            scope = t(d, "scope", "compile")
            if scope not in ("compile", "runtime") or t(d, "optional") == "true":
                continue
            dg, da = interp(t(d, "groupId")), interp(t(d, "artifactId"))
            if (dg, da) in DROP:
                continue
            ver = interp(t(d, "version")) or mgmt.get((dg, da))
            deps.append((dg, da, ver, scope))
    return {"packaging": t(root, "packaging", "jar"), "deps": deps, "props": props, "mgmt": mgmt}


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)]


def clean(v):
    m = re.match(r"^[\[(]([^,\])]*)", v)  # '[1.7.6]' or '[1.2,2)' -> lower bound
    return m.group(1) if m else v


def closure(roots, pins):
    sel = {}
    for g, a, v in roots:
        sel[(g, a)] = pins.get((g, a), v)
    while True:
        want = dict(sel)
        reach, stack = set(), [(g, a) for g, a, _ in roots]
        while stack:
            ga = stack.pop()
            if ga in reach:
                continue
            reach.add(ga)
            p = pom(ga[0], ga[1], want[ga])
            for dg, da, dv, _ in p["deps"]:
                if dv is None:
                    continue
                k = (dg, da)
                nv = pins.get(k, clean(dv))
                if k not in want or (k not in pins and vkey(nv) > vkey(want[k])):
                    want[k] = nv
                stack.append(k)
        # Gradle-style constraints: AndroidX POMs list same-group siblings in
        # <dependencyManagement>; they bump a sibling only if it is in the graph.
        for ga in reach:
            for k, cv in pom(ga[0], ga[1], want[ga])["mgmt"].items():
                if k in reach and k not in pins and cv and vkey(clean(cv)) > vkey(want[k]):
                    if fetch(k[0], k[1], clean(cv), "pom") is not None:  # mirror may lack it
                        want[k] = clean(cv)
                    else:
                        print(f"skip constraint {k[0]}:{k[1]}:{cv} (not in repo)", file=sys.stderr)
        want = {k: v for k, v in want.items() if k in reach}
        if want == sel:
            return sel
        sel = want


def kind(g, a, v):
    p = pom(g, a, v)["packaging"]
    if p == "aar":
        return "aar"
    if fetch(g, a, v, "jar") is not None:
        return "jar"
    return "aar" if fetch(g, a, v, "aar") is not None else p


def main():
    roots = {"compile": [], "test": []}
    pins = {}
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if not line:
            continue
        s, gav = line.split()
        if s == "drop":
            DROP.add(tuple(gav.split(":")))
            continue
        g, a, v = gav.split(":")
        if s == "pin":
            pins[(g, a)] = v
        elif s == "bom":
            pins.update(pom(g, a, v)["mgmt"])
        else:
            roots[s].append((g, a, v))
    main_c = closure(roots["compile"], pins)
    pins2 = dict(pins); pins2.update(main_c)  # tests must not change app versions
    test_c = closure(roots["compile"] + roots["test"], pins2)
    out = []
    for scope, c in (("compile", main_c), ("test", {k: v for k, v in test_c.items() if k not in main_c})):
        for (g, a), v in sorted(c.items()):
            k = kind(g, a, v)
            if k == "pom":
                continue
            typ = "" if k == "jar" else f"<type>{k}</type>"
            sc = "" if scope == "compile" else "<scope>test</scope>"
            out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}"
                       f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    print("\n".join(out))
    print(f"<!-- {len(main_c)} main, {len(out) - len(main_c)} test-only -->", file=sys.stderr)


main()
