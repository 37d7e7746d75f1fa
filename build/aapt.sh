set -e
cd "$(dirname "$0")/.."
T=target; mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=""; P=""
for f in $T/aars/*.aar; do d=$T/aars/$(basename $f .aar); mkdir -p $d; (cd $d && unzip -q -o ../$(basename $f)); done
for d in $T/aars/*/; do
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -q -o ../../$d/classes.jar -x 'META-INF/*')
  if [ -d $d/res ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S --auto-add-overlay --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.quaneria.glia
P
