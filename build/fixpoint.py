#!/usr/bin/env python3
"""Developer tool: builds in rounds (mvn -o compile) and puts every source file with a compile error on
build/excluded-sources.txt, under a trailing group, until the build passes. Run from the checkout:
    BASE=$PWD python3 build/fixpoint.py 30
Then read `git diff build/excluded-sources.txt`: a file that compiled before a change and is put back means
the change broke it."""
import re, subprocess, sys, os, shutil
base=os.path.abspath(os.environ.get('BASE','.'))
lst=os.path.join(base,'build/excluded-sources.txt')
def read():
    if not os.path.exists(lst): return []
    return [l.strip() for l in open(lst) if l.strip() and not l.startswith('#')]
def write(ex):
    text=open(lst).read() if os.path.exists(lst) else ''
    have=set(read())
    new=sorted(set(ex)-have)
    if not new: return
    hdr='# does not compile yet (found by the build)'
    if hdr not in text: text=text.rstrip('\n')+'\n\n'+hdr+'\n'
    open(lst,'w').write(text.rstrip('\n')+'\n'+'\n'.join(new)+'\n')
def origin(p):
    rel=os.path.relpath(p, base+'/target/src-build')
    for root in ('src/main/java','stubs'):
        if os.path.exists(os.path.join(base,root,rel)): return os.path.join(root,rel)
    return None
cls=base+'/target/classes'
# fresh libs + R: prepare.py unpacks and links again when target/classes is gone
shutil.rmtree(cls,ignore_errors=True)
r=subprocess.run(['mvn','-q','-B','-o','generate-sources'],cwd=base,capture_output=True,text=True)
if r.returncode: print(r.stdout[-5000:],r.stderr[-3000:]); sys.exit(1)
baseline=set()
for d,_,fs in os.walk(cls):
    for f in fs: baseline.add(os.path.join(d,f))
def clean():
    for d,_,fs in os.walk(cls):
        for f in fs:
            p=os.path.join(d,f)
            if p not in baseline: os.remove(p)
for rnd in range(int(sys.argv[1]) if len(sys.argv)>1 else 30):
    clean()
    r=subprocess.run(['mvn','-q','-B','-o','compile'],cwd=base,capture_output=True,text=True)
    out=r.stdout+r.stderr
    open(os.path.join(base,'target',f'round{rnd}.log'),'w').write(out)
    bad=set()
    for m in re.finditer(r'\[ERROR\] (?:file://)?('+re.escape(base)+r'/target/src-build/[^\s:]+\.(?:kt|java))',out):
        o=origin(m.group(1))
        if o: bad.add(o)
    ex=read()
    print('round',rnd,'rc',r.returncode,'bad',len(bad),'excluded',len(ex),flush=True)
    if r.returncode==0: break
    if not bad:
        print(out[-3000:]); break
    write(ex+list(bad))
