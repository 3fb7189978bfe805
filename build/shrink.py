# Helper for the transition: compiles target/java with javac and lists the files that fail,
# adding them (and files that then fail) until the rest compiles. Prints the list.
import subprocess, re, sys, os
cp = open('target/classpath.txt').read().strip()
src = [l.strip() for l in open('target/all-sources.txt') if l.strip()]
bad = set(l.strip() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')) if len(sys.argv) > 1 else set()
extra = []
for root in ['target/generated-sources/r', 'stubs/src/main/java']:
    for d, _, fs in os.walk(root):
        extra += [os.path.join(d, f) for f in fs if f.endswith('.java')]
while True:
    files = ['src/main/java/' + s for s in src if s not in bad]
    open('/tmp/shrink-files.txt', 'w').write('\n'.join(files + extra))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-source', '8', '-target', '8', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                        '-implicit:none', '-d', '/tmp/shrink-out', '-cp', cp + ':target/classes', '@/tmp/shrink-files.txt'],
                       capture_output=True, text=True)
    errs = set(m.group(1) for m in re.finditer(r'^src/main/java/(\S+\.java):\d+: error', r.stderr, re.M))
    print(len(files), 'files,', len(errs), 'failing', file=sys.stderr)
    if not errs:
        break
    bad |= errs
print('\n'.join(sorted(bad)))
