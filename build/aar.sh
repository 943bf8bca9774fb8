#!/usr/bin/env bash
# Puts the AARs' classes on the class path, makes R for every package the code imports it from,
# the resource package Robolectric loads, and the stand-in server's TLS key and trust stores.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-x
res=(); pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar-x/$name
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
  out=$T/classes; case "$name" in androidx.test*) out=$T/test-classes;; esac
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unpacked" ]; then unzip -qo "$dir/classes.jar" -d "$out" && touch "$dir/.unpacked"; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$out" = "$T/classes" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
own=com.velnemex.base:com.velnemex.mine:com.velnemex.mall:com.velnemex.wsm9580.index:com.valravio.mall:com.velnemex.share
extra=$(IFS=:; echo "${pkgs[*]}"):$own
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
if [ ! -f $T/server.p12 ]; then
  san=$(tr ' ' '\n' < stubs/server/hosts | grep -v '^127' | grep . | sed 's/^/dns:/' | paste -sd,)
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "san=$san,ip:127.0.0.1" -keystore $T/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias server -keystore $T/server.p12 -storepass changeit -file $T/server.cer >/dev/null 2>&1
  keytool -importcert -noprompt -alias server -file $T/server.cer -keystore $T/trust.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi
