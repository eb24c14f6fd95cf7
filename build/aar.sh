#!/usr/bin/env bash
# Unpacks the AARs' classes into the class path folders and makes R (the app's and the libraries')
# plus the resource apk that Robolectric loads. Run by Maven in generate-sources, from the project root.
set -euo pipefail
framework=$1
t=target
mkdir -p $t/classes $t/test-classes $t/aar/res $t/generated-sources/r
# Each AAR: classes.jar and libs/*.jar into the class folder, res/ and manifest kept for aapt.
unpack() { # aar, class folder
  local aar=$1 dest=$2 name; name=$(basename "$aar" .aar)
  local out=$t/aar/res/$name
  [ -f "$out/.done" ] && [ "$out/.done" -nt "$aar" ] && return 0
  rm -rf "$out"; mkdir -p "$out"
  unzip -qo "$aar" -d "$out"
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qqo "$jar" -x 'META-INF/*' -d "$dest" || [ $? = 11 ]; }
  done
  touch "$out/.done"
}
for aar in $t/aar/main/*.aar; do unpack "$aar" $t/classes; done
# An apklib holds sources and res: its sources join the build's.
for lib in $t/aar/main/*.apklib; do
  [ -f "$lib" ] || continue
  out=$t/aar/res/$(basename "$lib" .apklib)
  [ -f "$out/.done" ] && [ "$out/.done" -nt "$lib" ] && continue
  rm -rf "$out"; mkdir -p "$out" $t/generated-sources/apklib
  unzip -qo "$lib" -x 'META-INF/*' -d "$out"
  cp -r "$out/src/." $t/generated-sources/apklib/
  touch "$out/.done"
done
for aar in $t/aar/test/*.aar; do
  [ -f "$t/aar/main/$(basename "$aar")" ] || unpack "$aar" $t/test-classes
done
# R: skipped when no resource or manifest changed, so javac need not recompile everything.
stamp=$t/generated-sources/r/.stamp
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi
args=() ; pkgs=()
for d in $t/aar/main/*.aar $t/aar/main/*.apklib; do
  [ -f "$d" ] || continue
  out=$t/aar/res/$(basename "${d%.*}")
  [ -d "$out/res" ] && args+=(-S "$out/res")
  if [ -s "$out/R.txt" ] || [ -d "$out/src" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf $t/r.tmp; mkdir -p $t/r.tmp
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${args[@]}" --extra-packages "$extra" \
  -J $t/r.tmp -F $t/resources.ap_
cp -r $t/r.tmp/. $t/generated-sources/r/ && rm -rf $t/r.tmp
touch "$stamp"
