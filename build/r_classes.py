#!/usr/bin/env python3
"""Library R classes and the check of the app's ids (called by build/prepare.sh).

usage: r_classes.py FULL_R_TXT AAR_DIRS COMPILE_AARS OUT_SRC APP_R_JAVA
  FULL_R_TXT    aapt's symbols for the whole table (app and libraries)
  AAR_DIRS      folder holding one unzipped folder per AAR
  COMPILE_AARS  folder holding the compile-scope .aar files (only those get an R class)
  OUT_SRC       source folder where each library package's R.java is written
  APP_R_JAVA    the committed R.java: each of its fields that the table holds must have the same id
"""
import os, re, sys

full_txt, aar_dirs, compile_aars, out_src, app_r = sys.argv[1:6]

def read_symbols(path):
    table = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            kind, typ, name, value = parts
            table[(typ, name)] = (kind, value.strip())
    return table

full = read_symbols(full_txt)

# one R class a package, with the symbols of its AARs and the ids of the full table
packages = {}
for name in sorted(os.listdir(aar_dirs)):
    d = os.path.join(aar_dirs, name)
    if not os.path.exists(os.path.join(compile_aars, name + '.aar')):
        continue
    r_txt, manifest = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not (os.path.isfile(r_txt) and os.path.isfile(manifest)) or os.path.getsize(r_txt) == 0:
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    packages.setdefault(package, set()).update(read_symbols(r_txt).keys())

for package, symbols in packages.items():
    by_type = {}
    for typ, name in sorted(symbols):
        if (typ, name) in full:
            by_type.setdefault(typ, []).append((name,) + full[(typ, name)])
    out = [f'package {package};', '', 'public final class R {']
    for typ, fields in by_type.items():
        out.append(f'  public static final class {typ} {{')
        for name, kind, value in fields:
            value = value.replace('{', '{ ').replace('}', ' }') if kind == 'int[]' else value
            out.append(f'    public static final {kind} {name} = {value};')
        out.append('  }')
    out.append('}')
    path = os.path.join(out_src, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(out) + '\n')

# the committed R.java is the truth for the app's ids
wrong, typ = [], None
for line in open(app_r, encoding='utf-8'):
    m = re.search(r'static final class (\w+)', line)
    if m:
        typ = m.group(1)
        continue
    m = re.search(r'static int (\w+) = (\d+);', line)
    if m and (typ, m.group(1)) in full:
        given = int(full[(typ, m.group(1))][1], 16)
        if given != int(m.group(2)):
            wrong.append(f'R.{typ}.{m.group(1)}: R.java {int(m.group(2)):#x}, aapt {given:#x}')
if wrong:
    sys.exit('aapt gave ids that differ from the committed R.java (fix res/values/public.xml):\n  '
             + '\n  '.join(wrong))
