#!/usr/bin/env bash
# Prepares target/fixed-hosts for the fixed-hosts stand-in (stubs/standin/FixedHostsServer.java)
# and for the JVM of runs and tests (pom.xml, surefire argLine):
#   hosts           jdk.net.hosts.file: backend.example, stock-service.example and updates.example
#                   name a loopback address of this checkout (127.x.y.z, from its path, so that
#                   checkouts testing at once don't share it); localhost and this machine's name
#                   name 127.0.0.1
#   server.p12      the stand-in's self-signed key and certificate for the three names, made here
#                   by keytool (test-only, never committed; password "standin")
#   truststore.p12  javax.net.ssl.trustStore: that certificate plus the JDK's CA certificates
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
D="$BASE/target/fixed-hosts"
mkdir -p "$D/releases"
NAMES="backend.example stock-service.example updates.example"
if [ ! -f "$D/hosts" ]; then
  h=$(printf %s "$BASE" | cksum | cut -d' ' -f1)
  addr="127.$((h % 200 + 20)).$((h / 200 % 250 + 1)).$((h / 50000 % 250 + 1))"
  printf '# made by build/fixed-hosts.sh\n%s %s\n127.0.0.1 localhost %s\n' "$addr" "$NAMES" "$(hostname)" > "$D/hosts"
fi
if [ ! -f "$D/truststore.p12" ]; then
  BIN=${JAVA_HOME:+$JAVA_HOME/bin/}
  rm -f "$D/server.p12" "$D/server.crt"
  KT=(-storetype PKCS12 -storepass standin -noprompt)
  "${BIN}keytool" -genkeypair -alias fixed-hosts -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=backend.example, O=norrivel stand-in" \
    -ext "SAN=dns:backend.example,dns:stock-service.example,dns:updates.example" \
    -keystore "$D/server.p12" -keypass standin "${KT[@]}" 2>/dev/null
  "${BIN}keytool" -exportcert -rfc -alias fixed-hosts -keystore "$D/server.p12" -file "$D/server.crt" "${KT[@]}" 2>/dev/null
  "${BIN}keytool" -importcert -alias fixed-hosts -file "$D/server.crt" -keystore "$D/truststore.p12" "${KT[@]}" 2>/dev/null
  JH=$("${BIN}java" -XshowSettings:properties -version 2>&1 | sed -n 's/^ *java.home = //p')
  if [ -f "$JH/lib/security/cacerts" ]; then
    "${BIN}keytool" -importkeystore -srckeystore "$JH/lib/security/cacerts" -srcstorepass changeit \
      -destkeystore "$D/truststore.p12" -deststoretype PKCS12 -deststorepass standin -noprompt >/dev/null 2>&1 || true
  fi
fi
echo "[fixed-hosts.sh] $D: $(head -2 "$D/hosts" | tail -1)"
