#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes,
# links their res/ with the app's into one resource package with Debian's aapt, writes the
# libraries' R sources to target/r and tells Robolectric where the manifest and package are.
set -e
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aars $t/r
mkdir -p $t/aars $t/classes $t/r $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=
for aar in $t/aar/*.aar; do
    d=$t/aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    [ -n "$(ls "$d/res" 2>/dev/null)" ] || continue
    # aapt reads ids only as <item type="id">.
    sed -i 's/<id name=\("[^"]*"\)/<item type="id" name=\1/g' "$d"/res/values*/*.xml
    res+=(-S "$d/res")
done
# Debian's framework-res.apk is API 29; androidx.core's res name android:lStar (API 31), so a
# package "android" of that one attribute, at its id in later SDKs, is linked beside it.
mkdir -p $t/lstar/res/values
echo '<manifest package="android"/>' > $t/lstar/AndroidManifest.xml
echo '<resources><public type="attr" name="lStar" id="0x01010647"/><attr name="lStar" format="float"/></resources>' \
    > $t/lstar/res/values/lstar.xml
aapt package -f -x -M $t/lstar/AndroidManifest.xml -S $t/lstar/res -F $t/lstar.apk
aapt package -f --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -I $t/lstar.apk --extra-packages "${pkgs#:}" \
    -m -J $t/r -F $t/resources.ap_
# The app's own R is src/main/java/uk/dradevik/activator/R.java.
rm $t/r/uk/dradevik/activator/R.java
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
