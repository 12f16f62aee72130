#!/usr/bin/env bash
# Builds the app and runs all tests: starts the stand-in server (stubs/), runs Maven, stops it.
set -uo pipefail
cd "$(dirname "$0")/.."
STUB_DEMO_TOKEN=${STUB_DEMO_TOKEN:-demo-token} stubs/start.sh || exit 1
mvn -B test "$@"
rc=$?
stubs/stop.sh
exit $rc
