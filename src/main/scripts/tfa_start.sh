#!/usr/bin/env bash
# Starts the collector daemon (oracle.rat.tfa.TFAMain) on a home: tfa_start.sh <home> [port]
# The first start on a home sets it up: it copies src/main/tfa_home into it (files already there
# are kept), writes the port (default 5000) to internal/port.txt and, unless the home holds
# server.jks already (the key stores of another node of the cluster), makes the key stores
# server.jks and client.jks with the JDK's keytool (each trusts the other's certificate; one random
# password) and writes that password, encrypted, to internal/ssl.properties with WriteSSLConfig.
# The daemon runs until internal/.runstatus reads "stop". TFA_CLASSPATH, when set, is the class path to run with;
# otherwise the project is built with Maven first.
set -euo pipefail
repo="$(cd "$(dirname "$0")/../../.." && pwd)"
home="$1"
port="${2:-5000}"
if [ -z "${TFA_CLASSPATH:-}" ]; then
  (cd "$repo" && mvn -B -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt)
  TFA_CLASSPATH="$repo/target/classes:$(cat "$repo/target/classpath.txt")"
fi
if [ ! -f "$home/internal/port.txt" ]; then
  mkdir -p "$home/log" "$home/inventory"
  cp -Rn "$repo/src/main/tfa_home/." "$home/"
  echo "$port" > "$home/internal/port.txt"
fi
if [ ! -f "$home/server.jks" ]; then
  pass="$(od -An -N12 -tx1 /dev/urandom | tr -d ' \n')"
  for side in server client; do
    keytool -genkeypair -alias "$side" -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=$(hostname), OU=$side" \
      -storetype JKS -keystore "$home/$side.jks" -storepass "$pass" -keypass "$pass" 2>/dev/null
  done
  keytool -exportcert -alias server -keystore "$home/server.jks" -storepass "$pass" -file "$home/internal/server.cer" 2>/dev/null
  keytool -importcert -noprompt -alias server -file "$home/internal/server.cer" -keystore "$home/client.jks" -storepass "$pass" 2>/dev/null
  keytool -exportcert -alias client -keystore "$home/client.jks" -storepass "$pass" -file "$home/internal/client.cer" 2>/dev/null
  keytool -importcert -noprompt -alias client -file "$home/internal/client.cer" -keystore "$home/server.jks" -storepass "$pass" 2>/dev/null
  java -cp "$TFA_CLASSPATH" oracle.rat.tfa.util.WriteSSLConfig "$home" "$pass" 1
fi
echo start > "$home/internal/.runstatus"
exec java -cp "$TFA_CLASSPATH" oracle.rat.tfa.TFAMain "$home"
