#!/usr/bin/env bash
# Builds the app and runs all tests: starts the stand-in server (stubs/), runs Maven, stops it.
set -uo pipefail
cd "$(dirname "$0")/.."
stubs/start.sh || exit 1
mvn -B test "$@"
rc=$?
stubs/stop.sh
exit $rc
