#!/usr/bin/env bash
# Compiles the tiny Maven core extension (tools/aar-ext) against the running Maven's own jars.
# Output dir is what .mvn/maven.config points -Dmaven.ext.class.path at.
set -euo pipefail
cd "$(dirname "$0")/aar-ext"
out=out
src=src/proto/mvn/AndroidResolution.java
[ -f "$out/proto/mvn/AndroidResolution.class" ] && [ "$out/proto/mvn/AndroidResolution.class" -nt "$src" ] && exit 0
mvn_home=$(mvn -v 2>/dev/null | sed -n 's/^Maven home: //p')
rm -rf "$out"; mkdir -p "$out/META-INF/sisu"
javac -nowarn --release 8 -cp "$mvn_home/lib/*" -d "$out" "$src" 2>&1 | grep -v -E '^(warning|Note|1 warning)' || true
echo proto.mvn.AndroidResolution > "$out/META-INF/sisu/javax.inject.Named"
test -f "$out/proto/mvn/AndroidResolution.class"
