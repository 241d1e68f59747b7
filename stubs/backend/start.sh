#!/bin/sh
# BACKEND STAND-IN starter (a stand-in for the app's servers; not part of the app).
# Makes target/backend/{keystore.p12,truststore.p12,hosts} for every host name the code uses,
# then (re)starts stubs/backend/BackendStub.java on loopback :443 (HTTPS) and :80 (HTTP).
# The app JVM then gets: -Djdk.net.hosts.file=target/backend/hosts
#   -Djavax.net.ssl.trustStore=target/backend/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
#   -Djavax.net.ssl.trustStoreType=PKCS12
set -e
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
OUT="$ROOT/target/backend"
PASS=changeit
mkdir -p "$OUT"
"$(dirname "$0")/stop.sh" >/dev/null 2>&1 || true

# Host names: every http(s) host in the code, the object store (endpoint host and bucket virtual host), localhost.
OSS=$(sed -n 's/.*"endpoint": *"https\{0,1\}:\/\/\([^"/]*\)".*/\1/p' "$ROOT/stubs/backend/seed.json")
BUCKET=$(sed -n 's/.*"bucket": *"\([^"]*\)".*/\1/p' "$ROOT/stubs/backend/seed.json")
{ grep -rhoE 'https?://[A-Za-z0-9.-]+' "$ROOT/src/main/java" | sed -E 's#https?://##'; echo "$OSS"; echo "$BUCKET.$OSS"; } \
  | tr 'A-Z' 'a-z' | sort -u > "$OUT/hostnames.new"

if [ ! -f "$OUT/keystore.p12" ] || ! cmp -s "$OUT/hostnames.new" "$OUT/hostnames"; then
  rm -f "$OUT/keystore.p12" "$OUT/truststore.p12" "$OUT/backend.crt"
  SAN=$( (sed 's/^/dns:/' "$OUT/hostnames.new"; echo "dns:*.$OSS"; echo "dns:localhost") | paste -sd, -)
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=backend stand-in" \
    -ext "san=$SAN" -keystore "$OUT/keystore.p12" -storetype PKCS12 -storepass $PASS -keypass $PASS >/dev/null 2>&1
  keytool -exportcert -alias backend -keystore "$OUT/keystore.p12" -storepass $PASS -rfc -file "$OUT/backend.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -alias backend -file "$OUT/backend.crt" -keystore "$OUT/truststore.p12" \
    -storetype PKCS12 -storepass $PASS >/dev/null 2>&1
fi
mv "$OUT/hostnames.new" "$OUT/hostnames"
{ echo "127.0.0.1 localhost"; sed 's/^/127.0.0.1 /' "$OUT/hostnames"; } > "$OUT/hosts"

cd "$ROOT"
nohup java -Djava.awt.headless=true stubs/backend/BackendStub.java "$OUT/keystore.p12" $PASS stubs/backend/seed.json \
  > "$OUT/log" 2>&1 < /dev/null &
echo $! > "$OUT/pid"

i=0
until grep -q "backend stand-in up" "$OUT/log" && curl -s -o /dev/null --resolve www.baidu.com:80:127.0.0.1 http://www.baidu.com/; do
  i=$((i + 1))
  if [ $i -gt 120 ] || ! kill -0 "$(cat "$OUT/pid")" 2>/dev/null; then echo "backend stand-in did not start:"; cat "$OUT/log"; exit 1; fi
  sleep 0.5
done
echo "backend stand-in running (pid $(cat "$OUT/pid"), log $OUT/log)"
