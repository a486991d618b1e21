#!/bin/bash
# Run by Maven in generate-sources. Unpacks the AARs that copy-dependencies put in target/aar,
# puts their classes in target/classes and runs Debian's aapt over the app's and the AARs'
# resources: R in target/generated-sources/r, the resource package target/resources.ap_ that
# Robolectric reads. Then makes the TLS key of the server stand-in in stubs/ and a trust store
# holding its certificate (no key is committed).
set -e
t=target
rm -rf $t/aar-x
mkdir -p $t/aar-x $t/classes $t/generated-sources/r
res=()
packages=()
for aar in $t/aar/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'; fi
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_

if [ ! -f $t/stub-trust.p12 ]; then
    keytool -genkeypair -keystore $t/stub-key.p12 -storetype PKCS12 -storepass changeit -alias stub \
        -keyalg RSA -validity 3650 -dname CN=www.googleapis.com -ext SAN=dns:www.googleapis.com
    keytool -exportcert -keystore $t/stub-key.p12 -storepass changeit -alias stub -file $t/stub.cer
    keytool -importcert -noprompt -keystore $t/stub-trust.p12 -storetype PKCS12 -storepass changeit \
        -alias stub -file $t/stub.cer
fi
