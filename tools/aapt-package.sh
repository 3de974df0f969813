#!/usr/bin/env bash
# Links the app's and the libraries' resources with Debian's aapt (v1): writes R.java (final ids) for the app and each
# library package, and the resources .ap_ that Robolectric loads.
# Usage: aapt-package.sh AAR_DIR MANIFEST RES_DIR GEN_DIR OUT_AP FRAMEWORK_RES [ASSETS_DIR]
set -euo pipefail
aars=$1 manifest=$2 res=$3 gen=$4 ap=$5 framework=$6 assets=${7:-}
work=$(dirname "$ap")/res-work
rm -rf "$work" && mkdir -p "$work/libs" "$gen"
cp -r "$res" "$work/app"
args=() pkgs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$work/libs/$name"
  args+=(-S "$work/libs/$name")
  if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
# aapt v1 can't read three things that aapt2 accepts: <id name=".."/>, a format on an android: attr inside a
# declare-styleable, and forward @id/ references inside layouts.
find "$work" -name '*.xml' -path '*/values*' -exec perl -pi -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g' {} +
find "$work/libs" -name '*.xml' -path '*/values*' -exec perl -pi -e 's#(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")#$1$2#g; s#(<attr\s+name="android:[^"]+")\s+format="[^"]*"#$1#g' {} +
find "$work" -name '*.xml' -path '*/layout*' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
# aapt v1 takes one assets folder: the app's and every library's assets are merged into one.
mkdir -p "$work/assets"
for dir in "$aars"/*/assets; do [ -d "$dir" ] && cp -r "$dir"/. "$work/assets/"; done
[ -n "$assets" ] && [ -d "$assets" ] && cp -r "$assets"/. "$work/assets/"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -S "$work/app" "${args[@]}" \
  -A "$work/assets" -I "$framework" --extra-packages "$extra" -J "$gen" -F "$ap" --output-text-symbols "$(dirname "$ap")"
