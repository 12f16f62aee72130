#!/usr/bin/env bash
# Stops the stand-in server started by stubs/start.sh (pid in target/stubs/server.pid).
set -euo pipefail
cd "$(dirname "$0")/.."

PIDFILE=target/stubs/server.pid
if [ ! -f "$PIDFILE" ]; then
    echo "stub server not running (no $PIDFILE)"
    exit 0
fi
PID="$(cat "$PIDFILE")"
# Only end the process if it is still the stub server (the pid may have been reused).
if kill -0 "$PID" 2>/dev/null && ps -p "$PID" -o args= | grep -q 'StubServer'; then
    kill "$PID"
    for _ in $(seq 1 20); do
        kill -0 "$PID" 2>/dev/null || break
        sleep 0.5
    done
    if kill -0 "$PID" 2>/dev/null; then
        kill -9 "$PID" 2>/dev/null || true
    fi
    echo "stub server stopped (pid $PID)"
else
    echo "stub server not running (stale pid $PID)"
fi
rm -f "$PIDFILE"
