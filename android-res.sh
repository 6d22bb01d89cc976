#!/bin/sh
# Android build steps Maven cannot do. Run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin copied every AAR to $T/aars/main/ (compile) or $T/aars/test/ (test scope).
#  1. unzip each AAR, then its classes.jar into target/classes (main) or target/test-classes (test)
#  2. aapt: R.java for the app and for every AAR that has resources, plus the resource APK
#  3. com/android/tools/test_config.properties, which tells Robolectric where the APK is
set -eu
mkdir -p "$1" && T=$(cd "$1" && pwd)          # ${project.build.directory}, made absolute
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk   # Debian android-framework-res
APP_PACKAGE=com.mimevo.qualitygoods

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES="-S src/main/res"                          # app resources first: the left-most -S wins
PACKAGES=""
for scope in main test; do
  classes=$T/classes; [ $scope = test ] && classes=$T/test-classes
  for aar in "$T"/aars/$scope/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$classes"
    if [ $scope = main ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
      RES="$RES -S $dir/res"
      PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
  done
done

aapt package -f --auto-add-overlay \
  -M src/main/AndroidManifest.xml $RES -A src/main/assets -I "$FRAMEWORK_RES" \
  -m -J "$T/generated-sources/r" --extra-packages "${PACKAGES#:}" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
PROPS
