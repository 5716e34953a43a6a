#!/bin/sh
# Makes the stand-in server's TLS material with keytool: a PKCS12 keystore holding a self-signed certificate
# whose SAN lists every host of ./hosts, and a truststore holding that certificate (for javax.net.ssl.trustStore).
# Usage: make-keystore.sh [outdir]   (default target/stub-server). Password of both stores: stubpass.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-target/stub-server}
mkdir -p "$out"
ks="$out/stub-keystore.p12"; ts="$out/stub-truststore.p12"; crt="$out/stub-server.crt"
[ -f "$ks" ] && [ -f "$ts" ] && [ "$ks" -nt "$here/hosts" ] && exit 0
rm -f "$ks" "$ts" "$crt"
san=$(grep -v '^#' "$here/hosts" | awk 'NF>1 {for (i=2;i<=NF;i++) printf "%sdns:%s", (n++ ? "," : ""), $i}')
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub-server" \
    -ext "SAN=$san" -keystore "$ks" -storetype PKCS12 -storepass stubpass -keypass stubpass -noprompt
keytool -exportcert -alias stub -keystore "$ks" -storetype PKCS12 -storepass stubpass -rfc -file "$crt"
keytool -importcert -alias stub -file "$crt" -keystore "$ts" -storetype PKCS12 -storepass stubpass -noprompt
