#!/usr/bin/env bash
# Run by Maven before compiling. Maven puts no AAR on a class path and no AAR carries an R class,
# so this unpacks each AAR that Maven copied to target/aar, puts its classes into target/classes,
# makes R for the app and every AAR package with Debian's aapt, tells Robolectric where the
# resources are, and makes the stub server's certificate for the host names in stubs/hosts.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r $T/aar-unpacked $T/classes/com/android/tools
res_args=()
packages=()
for aar in $T/aar/*.aar; do
    dir=$T/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d $T/classes
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixnoria.icsephysics.C718
PROPS
if [ ! -f $T/stub-trust.jks ]; then
    names=$(grep -v '^#' stubs/hosts | awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}')
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server \
        -ext "SAN=$names" -keystore $T/stub-server.jks -storepass changeit -keypass changeit
    keytool -exportcert -alias stub -keystore $T/stub-server.jks -storepass changeit -file $T/stub-server.cer
    keytool -importcert -noprompt -alias stub -file $T/stub-server.cer -keystore $T/stub-trust.jks -storepass changeit
fi
