#!/bin/sh
# Unpacks the AAR dependencies onto the class paths and makes R from the app's and the AARs' resources.
set -e
T=target
mkdir -p $T/classes $T/aar/test-classes $T/generated-sources/r
RES=""
PKGS=""
for kind in main test; do
  for aar in $T/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ $kind = main ]; then out=$T/classes; else out=$T/aar/test-classes; fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $out
    if [ $kind = main ]; then
      [ -d "$dir/res" ] && RES="$RES -S $dir/res"
      if [ -s "$dir/R.txt" ]; then
        PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
      fi
    fi
  done
done
EXTRA=$(echo $PKGS | tr ' ' '\n' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/resources.ap_
javac -nowarn --release 8 -d $T/classes $(find $T/generated-sources/r -name R.java)
