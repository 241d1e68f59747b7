#!/bin/sh
# BACKEND STAND-IN stopper (a stand-in for the app's servers): stops the server start.sh started, by its pid file.
PIDFILE="$(cd "$(dirname "$0")/../.." && pwd)/target/backend/pid"
# a stand-in started from another checkout holds the same ports: stop it too
pkill -f "stubs/backend/BackendStub.java" 2>/dev/null
[ -f "$PIDFILE" ] || exit 0
PID=$(cat "$PIDFILE")
if kill "$PID" 2>/dev/null; then
  i=0; while kill -0 "$PID" 2>/dev/null && [ $i -lt 20 ]; do sleep 0.25; i=$((i + 1)); done
fi
rm -f "$PIDFILE"
