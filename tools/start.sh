#!/usr/bin/env bash
# Starts the app in its host, Robolectric: the launcher activity, the splash, then MainActivity; prints what
# the main screen shows and writes target/main-screen.png (its laid-out views as outlines with their texts).
set -euo pipefail
cd "$(dirname "$0")/.."
tools/build-maven-ext.sh
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@" | grep -v '^\[' || true
