#!/usr/bin/env bash
# Starts the app in its host, Robolectric: the launcher activity, the splash, then MainActivity; prints what
# the main screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
tools/build-maven-ext.sh
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@" | grep -v '^\[' || true
