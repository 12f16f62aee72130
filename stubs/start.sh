#!/usr/bin/env bash
# Starts the stand-in for the app's backend (stubs/server/StubServer.java) in the background.
# It serves HTTPS on port 443 (override: STUB_PORT) of 127.0.0.1 (override: STUB_BIND, e.g. 127.0.0.2 with a
# hosts file naming that address, given to Maven as -Dstub.hosts=<file>).
#   - Makes target/stubs/keystore.p12 if it is missing. That is a self-signed key pair whose certificate
#     names the app's hosts (password "changeit"). The trust store target/stubs/truststore.p12 holds that
#     certificate (PKCS12, password "changeit").
#   - Finds Gson 2.8.9 and ZXing core 3.4.0 (the QR image of PaymentAcceptanceApi) in the local Maven
#     repository and fetches them with mvn when they are absent.
#   - Writes the pid to target/stubs/server.pid and the log to target/stubs/server.log.
#   - Waits (up to about 30 s) until the port answers. Otherwise it exits non-zero.
# Optional: STUB_DEMO_TOKEN=<token> gives the seeded demo user that token (see StubServer.java).
# Clients need: -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=target/stubs/truststore.p12
#               -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12
# Stop it with stubs/stop.sh.
set -euo pipefail
cd "$(dirname "$0")/.."

OUT=target/stubs
PORT="${STUB_PORT:-443}"
BIND="${STUB_BIND:-127.0.0.1}"
PASS=changeit
KEYSTORE="$OUT/keystore.p12"
TRUSTSTORE="$OUT/truststore.p12"
CERT="$OUT/server.crt"
PIDFILE="$OUT/server.pid"
LOG="$OUT/server.log"
HOSTS="api.service.example backend.example payments.example api.example app.example"
GSON_VERSION=2.8.9
M2_REPO="${M2_REPO:-$HOME/.m2/repository}"
GSON_JAR="$M2_REPO/com/google/code/gson/gson/$GSON_VERSION/gson-$GSON_VERSION.jar"
ZXING_VERSION=3.4.0
ZXING_JAR="$M2_REPO/com/google/zxing/core/$ZXING_VERSION/core-$ZXING_VERSION.jar"
JAVA="${JAVA_HOME:+$JAVA_HOME/bin/}java"
JAVAC="${JAVA_HOME:+$JAVA_HOME/bin/}javac"
KEYTOOL="${JAVA_HOME:+$JAVA_HOME/bin/}keytool"

mkdir -p "$OUT"

answers() {
    if command -v curl >/dev/null 2>&1; then
        local code
        code=$(curl -sk --max-time 2 -o /dev/null -w '%{http_code}' "https://$BIND:$PORT/" 2>/dev/null || true)
        [ -n "$code" ] && [ "$code" != "000" ]
    else
        (exec 3<>"/dev/tcp/$BIND/$PORT") 2>/dev/null
    fi
}

# Already running?
if [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; then
    if answers; then
        echo "stub server already running (pid $(cat "$PIDFILE")) on port $PORT"
        exit 0
    fi
    echo "stale stub server (pid $(cat "$PIDFILE")) does not answer; run stubs/stop.sh first" >&2
    exit 1
fi
rm -f "$PIDFILE"
if answers; then
    echo "port $PORT is already in use by another process" >&2
    exit 1
fi

# Key pair and trust store.
if [ ! -f "$KEYSTORE" ] || [ ! -f "$TRUSTSTORE" ]; then
    rm -f "$KEYSTORE" "$TRUSTSTORE" "$CERT"
    SAN=""
    for h in $HOSTS; do SAN="${SAN}dns:$h,"; done
    SAN="${SAN}dns:localhost,ip:127.0.0.1"
    "$KEYTOOL" -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=api.service.example, OU=stand-in, O=stubs" \
        -ext "SAN=$SAN" -ext "EKU=serverAuth" \
        -storetype PKCS12 -keystore "$KEYSTORE" -storepass "$PASS" -keypass "$PASS" >/dev/null 2>&1
    "$KEYTOOL" -exportcert -rfc -alias stub -keystore "$KEYSTORE" -storetype PKCS12 \
        -storepass "$PASS" -file "$CERT" >/dev/null 2>&1
    "$KEYTOOL" -importcert -noprompt -alias stub -file "$CERT" \
        -storetype PKCS12 -keystore "$TRUSTSTORE" -storepass changeit >/dev/null 2>&1
    echo "made $KEYSTORE and $TRUSTSTORE"
fi

# Gson and ZXing.
if [ ! -f "$GSON_JAR" ]; then
    mvn -q dependency:get -Dartifact="com.google.code.gson:gson:$GSON_VERSION"
fi
if [ ! -f "$ZXING_JAR" ]; then
    mvn -q dependency:get -Dartifact="com.google.zxing:core:$ZXING_VERSION"
fi
for jar in "$GSON_JAR" "$ZXING_JAR"; do
    if [ ! -f "$jar" ]; then
        echo "$jar not found" >&2
        exit 1
    fi
done
CP="$GSON_JAR:$ZXING_JAR"

# Compile (stubs/server/*.java: the core and one file per area of endpoints) and start.
rm -rf "$OUT/classes"
"$JAVAC" -nowarn -encoding UTF-8 -cp "$CP" -d "$OUT/classes" stubs/server/*.java
nohup "$JAVA" -cp "$CP:$OUT/classes" StubServer "$PORT" "$KEYSTORE" "$PASS" "$BIND" >"$LOG" 2>&1 &
PID=$!
echo "$PID" >"$PIDFILE"

for _ in $(seq 1 60); do
    if ! kill -0 "$PID" 2>/dev/null; then
        echo "stub server exited while starting; log:" >&2
        cat "$LOG" >&2
        rm -f "$PIDFILE"
        exit 1
    fi
    if answers; then
        echo "stub server running (pid $PID) on https://$BIND:$PORT, log $LOG"
        exit 0
    fi
    sleep 0.5
done

echo "stub server did not answer on port $PORT within 30 s; stopping it. Log:" >&2
cat "$LOG" >&2
kill "$PID" 2>/dev/null || true
rm -f "$PIDFILE"
exit 1
