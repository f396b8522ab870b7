#!/usr/bin/env bash
# Packages the manifest, resources and assets with aapt for Robolectric, writes the
# test_config.properties that points Robolectric at them, and fails when aapt's R
# gives a resource another id than the committed src/main/java/ch/zenrotix/R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p $out/generated-r $out/test-classes/com/android/tools
aapt package -f -m -J $out/generated-r -M src/main/AndroidManifest.xml -S src/main/res \
  $( [ -d src/test/assets ] && echo -A src/test/assets ) -I /usr/share/android-framework-res/framework-res.apk -F $out/app.ap_
ids() { awk '/static final class/ {c=$5} /static final int / {sub(/;$/, "", $5); print c "." $5}' "$1" | sort; }
diff=$(comm -23 <(ids $out/generated-r/ch/zenrotix/R.java) <(ids src/main/java/ch/zenrotix/R.java))
if [ -n "$diff" ]; then
  echo "aapt's R differs from R.java (pin these in res/values/public.xml):" >&2
  echo "$diff" >&2
  exit 1
fi
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$out/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/test/assets
android_custom_package=ch.zenrotix
PROPS
