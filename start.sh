#!/usr/bin/env bash
# The start: X3DGameActivity under Robolectric, then each argument is one call of its public methods
# (name and arguments, space-separated; quote an argument with spaces in '...'), e.g.
#   ./start.sh "CallPlatformFunc 2 {} 0" getDeviceModel "copyToClipBoard hello" getTextFormClipBoard
cd "$(dirname "$0")"
calls=$(printf '%s|' "$@")
exec mvn -q -B test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false -Dcalls="$calls"
