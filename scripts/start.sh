#!/bin/sh
# Starts the program under Robolectric: boots the manifest's Application and launcher and prints
# what the launcher shows. Optional:
#   --channel NAME METHOD [ARG]      send a method call on a channel of the launcher's engine
#   --route PATH [key=value...]      open a route and print the screen that opens
# Runs the test class start.StartProgram (left out of the normal test run).
cd "$(dirname "$0")/.." || exit 1
ARGS=$(printf '%s\001' "$@")
mvn -B -o -q test -Dtest=start.StartProgram -Dsurefire.failIfNoSpecifiedTests=false \
  "-Dstart.args=$ARGS" -Dsurefire.useFile=false -DtrimStackTrace=true \
  -Dsurefire.redirectTestOutputToFile=false 2>&1 | grep -vE '^\[(INFO|WARNING)\]|^WARNING:'
