#!/usr/bin/env python3
"""Resource step of the Maven build (generate-sources), run as: aapt.py <project dir>.

Unpacks the AARs that maven-dependency-plugin copied to target/aars and target/test-aars, puts their
classes into target/classes (test AARs: target/test-classes), makes their res/ readable by Debian's
aapt v1, then runs aapt: R.java for the app and for every library package (target/generated-sources/r)
and the resource apk that Robolectric reads (target/resources.ap_).
"""
import glob
import os
import re
import subprocess
import sys
import zipfile

ANDROID_NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'
INLINE = re.compile(r'<aapt:attr name="([^"]+)">\s*((?:(?!<aapt:attr).)*?)\s*</aapt:attr>', re.S)
TAG = re.compile(r'<(/?)([\w:.-]+)[^>]*?(/?)>')


def unpack_classes(aar_dir, classes_dir):
    jars = [os.path.join(aar_dir, 'classes.jar')] + glob.glob(os.path.join(aar_dir, 'libs', '*.jar'))
    for jar in filter(os.path.exists, jars):
        with zipfile.ZipFile(jar) as z:
            z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith('META-INF')])


def move_inline_children(path):
    """aapt v1 rejects <aapt:attr>: each inline child goes to a file of its own beside this one."""
    text = open(path, encoding='utf-8').read()
    name = os.path.splitext(os.path.basename(path))[0]
    n = 0
    while True:
        m = INLINE.search(text)
        if not m:
            break
        n += 1
        child_name = '%s__%d' % (name, n)
        child = m.group(2)
        if ANDROID_NS not in child:
            child = re.sub(r'^<([\w:.-]+)', r'<\1 ' + ANDROID_NS, child, count=1)
        with open(os.path.join(os.path.dirname(path), child_name + '.xml'), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + child + '\n')
        stack = []
        for t in TAG.finditer(text, 0, m.start()):
            if t.group(2).startswith('?') or t.group(3):
                continue
            if t.group(1):
                stack.pop()
            else:
                stack.append(t)
        parent_end = stack[-1].end() - 1
        text = (text[:parent_end] + ' %s="@drawable/%s"' % (m.group(1), child_name)
                + text[parent_end:m.start()] + text[m.end():])
    open(path, 'w', encoding='utf-8').write(text)


def fix_res(res):
    """Mends what aapt v1 rejects in a library's res/, on the unpacked copy."""
    declared, used = set(), set()
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        if '<aapt:attr' in text:
            move_inline_children(path)
            text = open(path, encoding='utf-8').read()
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            text = re.sub(r'<id name=', '<item type="id" name=', text).replace('</id>', '</item>')
            text = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            declared.update(re.findall(r'<item type="id" name="([^"]+)"', text))
        used.update(re.findall(r'@\+id/([\w.]+)', text))
        open(path, 'w', encoding='utf-8').write(text)
    missing = sorted(used - declared)
    if missing:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'zz_declared_ids.xml'), 'w') as f:
            f.write('<resources>\n%s</resources>\n' % ''.join('  <item type="id" name="%s"/>\n' % i for i in missing))


def unpack(aar, into, classes_dir):
    out = os.path.join(into, os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        if os.path.isdir(os.path.join(out, 'res')):
            fix_res(os.path.join(out, 'res'))
        unpack_classes(out, classes_dir)
    return out


def main(base):
    target = os.path.join(base, 'target')
    unpacked = os.path.join(target, 'aar')
    for aar in glob.glob(os.path.join(target, 'test-aars', '*.aar')):
        unpack(aar, unpacked, os.path.join(target, 'test-classes'))
    libs = [unpack(aar, unpacked, os.path.join(target, 'classes'))
            for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar')))]
    # In aapt v1 the first -S wins: the app, then material over appcompat, then the rest.
    first = ['material-', 'appcompat-1']
    libs.sort(key=lambda d: next((i for i, p in enumerate(first) if os.path.basename(d).startswith(p)), len(first)))
    res_dirs, packages = [], []
    for lib in libs:
        res = os.path.join(lib, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs += ['-S', res]
        r_txt = os.path.join(lib, 'R.txt')
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            manifest = open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8').read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    gen = os.path.join(target, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    main_dir = os.path.join(base, 'src', 'main')
    subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay',
                    '-M', os.path.join(main_dir, 'AndroidManifest.xml'),
                    '-S', os.path.join(main_dir, 'res')] + res_dirs +
                   ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen,
                    '--extra-packages', ':'.join(packages),
                    '-F', os.path.join(target, 'resources.ap_'), '-A', os.path.join(main_dir, 'assets')],
                   check=True)


if __name__ == '__main__':
    main(sys.argv[1])
