#!/bin/sh
# Starts the program under Robolectric: boots the manifest's Application and launcher and prints
# what the launcher shows. Optional:
#   --channel NAME METHOD [ARG]      send a method call on a channel of the launcher's engine
#   --route PATH [key=value...]      open a route and print the screen that opens
# The backend stand-in (server.BackendServer) runs meanwhile on the port of the manifest's BASE_URL.
# Runs the test class start.StartProgram (left out of the normal test run).
cd "$(dirname "$0")/.." || exit 1
mvn -B -o -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null || exit 1
PORT=$(sed -n 's/.*"BASE_URL" android:value="http:\/\/127.0.0.1:\([0-9]*\)\/*".*/\1/p' src/main/AndroidManifest.xml)
java -cp "target/classes:$(cat target/cp.txt)" server.BackendServer "$PORT" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
ARGS=$(printf '%s\001' "$@")
mvn -B -o -q surefire:test -Dtest=start.StartProgram -Dsurefire.failIfNoSpecifiedTests=false \
  "-Dstart.args=$ARGS" -Dsurefire.useFile=false -DtrimStackTrace=true \
  -Dsurefire.redirectTestOutputToFile=false 2>&1 | grep -vE '^\[(INFO|WARNING)\]|^WARNING:'
