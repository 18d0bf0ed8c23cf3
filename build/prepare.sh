#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes into
# target/classes (rewriting old support-library references to androidx with jarjar), then makes
# the R classes and target/resources.ap_ with one aapt call over the app's and the AARs' res/.
# $1: classpath holding jarjar.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
JARJAR_CP="$1"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
# Libraries still built against the old support library.
OLD='^(refresh-.*|core-0\.9\.6\.0|library-1\.4\.2)$'
res_args=() pkgs=()
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d=$T/aar/$n
  unzip -q -o "$aar" -d "$d"
  jars=()
  [ -f "$d/classes.jar" ] && jars+=("$d/classes.jar")
  [ -d "$d/libs" ] && jars+=("$d"/libs/*.jar)
  for j in "${jars[@]}"; do
    if [[ $n =~ $OLD ]]; then
      java -cp "$JARJAR_CP" org.pantsbuild.jarjar.Main process build/jarjar-rules.txt "$j" "$j.x"
      mv "$j.x" "$j"
    fi
    unzip -q -o "$j" -d $T/classes -x 'META-INF/*' || [ $? = 11 ]
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) does not read these aapt2 forms.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E \
      -e 's#"@id/#"@+id/#g' \
      -e 's#android\.support\.v7\.widget\.(RecyclerView|LinearLayoutManager|GridLayoutManager)#androidx.recyclerview.widget.\1#g' \
      -e 's#android\.support\.v4\.widget\.NestedScrollView#androidx.core.widget.NestedScrollView#g' \
      -e 's#android\.support\.v7\.widget\.#androidx.appcompat.widget.#g' {} +
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
