#!/usr/bin/env bash
# Builds the app and runs its Robolectric tests: compiles the Maven core extension once, then `mvn -B test`.
set -euo pipefail
cd "$(dirname "$0")/.."
tools/build-maven-ext.sh
exec mvn -B test "$@"
