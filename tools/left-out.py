#!/usr/bin/env python3
"""Recompute left-out.txt: the first-commit source files that are not in the build, each with its reason.

Each round compiles with Maven (Kotlin, then javac, as the build does) and leaves out every file that has an
error, and every file that needs a file left out (the files that name its class in its package or through an
import), until the rest compiles. Then it takes back the files that were left out only for a needed file and
settles: each round leaves out only the files that fail (a Kotlin error first, as javac then sees no Kotlin
class), with no guess from the textual graph, so that a cycle of files that compile together comes back.
Lines that begin with "keep:" are kept as they are (a reason given by hand: a numbered file, a duplicate...).
Usage: python3 tools/left-out.py [--fast | --settle | --retry]
  --fast: no last try of the files left out for a needed file;
  --settle: start from left-out.txt as it is and only leave out what fails (after a merge);
  --retry: start from left-out.txt, take back every line that is not "keep:", and settle.
"""
import os, re, subprocess, sys
from collections import defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
LEFT_OUT = os.path.join(ROOT, 'left-out.txt')
ERR = re.compile(r'target/src-main/(\S+?\.(?:kt|java))\S*?[:\[ ]\s*(.*)')


def sources():
    out = []
    for d, _, files in os.walk(SRC):
        for f in files:
            if f.endswith(('.java', '.kt')):
                out.append(os.path.relpath(os.path.join(d, f), SRC))
    return sorted(out)


def strip(text):  # comments and string literals out
    return re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])\'', ' ', text, flags=re.S)


def index(files):
    """file -> (package, declared top-level names, imports, identifiers)."""
    info = {}
    for f in files:
        text = strip(open(os.path.join(SRC, f), encoding='utf-8', errors='replace').read())
        m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        pkg = m.group(1) if m else ''
        names = set(re.findall(r'^(?:[a-z@]+\s+)*(?:class|interface|object|enum|@interface)\s+([A-Za-z_]\w*)', text, re.M))
        names.add(os.path.basename(f).split('.')[0])
        if f.endswith('.kt'):
            names.add(os.path.basename(f).split('.')[0] + 'Kt')  # the facade class of its top-level functions
        imports = set(re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)', text, re.M))
        # a name only ever written as Outer.Name, or declared nested in this file, is not a top-level class here
        nested = set(re.findall(r'\b(?:class|interface|object|enum)\s+([A-Za-z_]\w*)', text)) - names
        qualified = {m.start(1) for m in re.finditer(r'\b[A-Z]\w*\s*\.\s*([A-Za-z_]\w*)', text)}
        idents = {m.group() for m in re.finditer(r'\b[A-Za-z_]\w*\b', text) if m.start() not in qualified} - nested
        idents |= set(re.findall(r'\b(?:[a-z_]\w*\.)+[A-Z]\w*', text))  # package-qualified names
        info[f] = (pkg, names, imports, idents)
    return info


def dependents(info):
    """file -> files that need it."""
    by_name = defaultdict(list)
    for f, (pkg, names, _, _) in info.items():
        for n in names:
            by_name[n].append(f)
    users = defaultdict(set)
    for f, (pkg, _, imports, idents) in info.items():
        explicit = {i.rsplit('.', 1)[-1]: i for i in imports if not i.endswith('*')}
        wild = {i[:-2] for i in imports if i.endswith('*')}
        for n in idents & by_name.keys():
            for g in by_name[n]:
                if g == f:
                    continue
                gpkg = info[g][0]
                fq = f'{gpkg}.{n}' if gpkg else n
                if n in explicit:
                    if explicit[n] == fq or explicit[n].startswith(fq + '.'):
                        users[g].add(f)
                elif gpkg == pkg or gpkg in wild or fq in idents or fq in ' '.join(imports):
                    users[g].add(f)
    return users


def read_left_out():
    kept, auto = {}, {}
    if os.path.exists(LEFT_OUT):
        for line in open(LEFT_OUT, encoding='utf-8'):
            if '#' not in line:
                continue
            path, reason = [s.strip() for s in line.split('#', 1)]
            if path and os.path.exists(os.path.join(SRC, path)):
                (kept if reason.startswith('keep:') else auto)[path] = reason
    return kept, auto


def write_left_out(kept, auto):
    with open(LEFT_OUT, 'w', encoding='utf-8') as out:
        out.write('# First-commit source files (under src/main/java) not in the build yet, with the reason.\n'
                  '# Made by tools/left-out.py; lines whose reason begins with "keep:" are given by hand.\n')
        for path in sorted(set(kept) | set(auto)):
            out.write(f'{path}  # {kept.get(path) or auto[path]}\n')


CLASSES = os.path.join(ROOT, 'target', 'classes')


def library_classes():
    """A clean build up to the R classes; the files then in target/classes are the libraries' and R's."""
    subprocess.run(['mvn', '-B', '-o', 'clean', 'process-sources'], cwd=ROOT, capture_output=True, check=True)
    return {os.path.join(d, f) for d, _, fs in os.walk(CLASSES) for f in fs}


def compile_errors(keep, *args):
    """Run the build's compile on no class of an earlier round; {file: first error} of the files that failed."""
    for d, _, fs in os.walk(CLASSES):
        for f in fs:
            if os.path.join(d, f) not in keep:
                os.remove(os.path.join(d, f))
    r = subprocess.run(['mvn', '-B', '-o', 'compile', *args], cwd=ROOT, capture_output=True, text=True)
    with open(os.path.join(ROOT, 'target', 'left-out-errors.log'), 'a', encoding='utf-8') as log:
        log.write(r.stdout)   # every error of every round, for a look at what blocks most files
    errs = {}
    lines = r.stdout.splitlines()
    for i, line in enumerate(lines):
        if not line.startswith('[ERROR]'):
            continue
        m = ERR.search(line)
        if m and m.group(1) not in errs:
            why = re.sub(r'^(\(\d+, \d+\)|\[\d+,\d+\])\s*', '', m.group(2).strip())
            nxt = lines[i + 1].strip() if i + 1 < len(lines) else ''
            if nxt.startswith('symbol:'):
                why += ': ' + ' '.join(nxt.split()[1:])
            errs[m.group(1)] = why[:120]
    if r.returncode != 0 and not errs:
        sys.stdout.write(r.stdout[-5000:])
        sys.exit('left-out: the build failed with no error in a source file')
    return errs


def propagate(out, info, users, files):
    todo = list(files)
    while todo:
        g = todo.pop()
        if re.search(r'\.\d+\.(java|kt)$', g):
            continue   # a numbered file A.2: its class A stays in the build
        cls = os.path.basename(g).split('.')[0]
        for f in users.get(g, ()):
            if f not in out:
                out[f] = f'needs {cls} ({g})'
                todo.append(f)


def settle(files, info, kept, auto, libraries):
    """Compile and leave out the files that fail, round by round, until the rest compiles: the Kotlin files that
    fail, else the Java files that fail. A missing class that a left-out file declares is told as "needs"."""
    declared = defaultdict(list)
    for f, (_, names, _, _) in info.items():
        for n in names:
            declared[n].append(f)
    while True:
        write_left_out(kept, auto)
        errs = compile_errors(libraries, '-Dtrial=true')
        failing = {f: e for f, e in errs.items() if f.endswith('.kt')} or errs
        print(f'left-out: settling: {len(files) - len(kept) - len(auto)} files in, {len(failing)} fail', flush=True)
        if not failing:
            return
        added = [f for f in failing if f not in info]
        if added:
            sys.exit('left-out: files that are not first-commit sources fail: ' + ', '.join(sorted(added)[:20]))
        for f, e in failing.items():
            m = re.search(r"(?:symbol: class|unresolved reference) '?(\w+)", e)
            out = [g for g in declared.get(m.group(1), ()) if g in kept or g in auto] if m else []
            auto[f] = f'needs {m.group(1)} ({out[0]})' if out else e


def main():
    fast = '--fast' in sys.argv
    files = sources()
    info = index(files)
    users = dependents(info)
    kept, auto = read_left_out()
    libraries = library_classes()
    if '--settle' in sys.argv or '--retry' in sys.argv:
        if '--retry' in sys.argv:
            auto = {}
        settle(files, info, kept, auto, libraries)
        write_left_out(kept, auto)
        print(f'left-out: {len(files) - len(kept) - len(auto)} of {len(files)} first-commit source files compile')
        return
    auto = {}
    out = dict(kept)
    propagate(out, info, users, list(kept))
    for f in list(out):
        if f not in kept:
            auto[f] = out[f]
    rounds = 0
    retries = 0 if fast else 1
    last_in = -1
    while True:
        rounds += 1
        write_left_out(kept, auto)
        errs = compile_errors(libraries)
        print(f'left-out: round {rounds}: {len(files) - len(kept) - len(auto)} files in, {len(errs)} with errors',
              flush=True)
        if not errs:
            now_in = len(files) - len(kept) - len(auto)
            if retries == 0 or now_in <= last_in:
                break
            retries -= 1
            last_in = now_in
            back = [f for f, why in auto.items() if why.startswith('needs ')]
            for f in back:
                del auto[f]
            print(f'left-out: trying again {len(back)} files left out for a needed file', flush=True)
            settle(files, info, kept, auto, libraries)
            continue
        added = [f for f in errs if f not in info]
        if added:
            sys.exit('left-out: files that are not first-commit sources fail: ' + ', '.join(sorted(added)[:20]))
        for f, e in errs.items():
            auto[f] = e
        out = {**kept, **auto}
        propagate(out, info, users, list(errs))
        for f in out:
            if f not in kept:
                auto[f] = out[f]
    write_left_out(kept, auto)
    print(f'left-out: {len(files) - len(kept) - len(auto)} of {len(files)} first-commit source files compile')


if __name__ == '__main__':
    main()
