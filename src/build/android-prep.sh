#!/usr/bin/env bash
# Runs at generate-sources (exec-maven-plugin). Inputs come as environment variables
# from pom.xml: TARGET MANIFEST RES ASSETS PKG FRAMEWORK_RES LINK_AAR_RES.
#  1. unzips every AAR that maven-dependency-plugin copied to target/aar/{main,test}/,
#     then its classes.jar (and libs/*.jar) into target/classes
#     (compile-scope AARs) or target/test-classes (test-scope AARs, e.g. androidx.test:monitor)
#  2. runs Debian's aapt: R.java (app package + every AAR package with resources/symbols)
#     and a binary resources apk for Robolectric (android_resource_apk).
set -euo pipefail

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-prep: needs Debian's aapt and $FRAMEWORK_RES:" >&2
  echo "  apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

extract() { # zip destdir
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -qo "$1" -d "$2"
  else
    (cd "$2" && jar xf "$(realpath "$1")")
  fi
}

n=0
for scope in main test; do
  dest="$TARGET/classes"; [ "$scope" = test ] && dest="$TARGET/test-classes"
  for f in "$TARGET"/aar/"$scope"/*.aar; do
    [ -f "$f" ] || continue
    aar="${f%.aar}"                       # target/aar/main/support-compat/
    rm -rf "$aar"; extract "$f" "$aar"
    [ -f "$aar/classes.jar" ] && { extract "$aar/classes.jar" "$dest"; n=$((n+1)); }
    for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && extract "$lib" "$dest"; done
  done
done
echo "android-prep: AAR classes unpacked from $n AARs"

gen="$TARGET/generated-sources/r"
out="$TARGET/android"
rm -rf "$gen"; mkdir -p "$gen" "$out"
args=(package -f -m --auto-add-overlay -M "$MANIFEST" -S "$RES")
pkgs=()
if [ "$LINK_AAR_RES" = true ]; then
  for aar in "$TARGET"/aar/main/*/; do
    # an AAR's res/ is linked when non-empty; R.java is generated for its package when it
    # has resources or symbols (R.txt): its classes read <its package>.R at run time
    hasres=false
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then args+=(-S "$aar/res"); hasres=true; fi
    if $hasres || [ -s "$aar/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
      [ -n "$p" ] && [ "$p" != "$PKG" ] && [[ " ${pkgs[*]} " != *" $p "* ]] && pkgs+=("$p")
    fi
  done
fi
[ -d "$ASSETS" ] && args+=(-A "$ASSETS")
[ ${#pkgs[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
args+=(-I "$FRAMEWORK_RES" -J "$gen" -F "$out/resources.ap_")
aapt "${args[@]}"
# aapt also writes Manifest.java for the manifest's <permission>s: the tree holds that class already
rm -f "$gen/${PKG//.//}/Manifest.java"
echo "android-prep: R.java for $PKG + ${#pkgs[@]} library packages; apk $out/resources.ap_"
