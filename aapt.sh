#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies
# has copied every AAR to <target>/aar/*.aar.
#  1. unpack each AAR to <target>/aar/<name>/ and put its classes.jar (+ libs/*.jar)
#     into <target>/classes, where kotlinc, javac and surefire all see them;
#  2. compile all resources with Debian's aapt (v1) into <target>/resources.ap_ and
#     write R.java for the app and for every library package to
#     <target>/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

mkdir -p "$T/classes" "$T/generated-sources/r"
res_args=(-S src/main/res)          # first -S wins on conflicts
pkgs=()
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  if [ -d "$d/res" ]; then
    # aapt v1 does not know the <id name="x"/> shorthand used by lifecycle/savedstate
    find "$d/res" -name '*.xml' -path '*/values*' \
      -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$d/res")
  fi
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -A src/main/assets \
  "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  --extra-packages "$extra"
