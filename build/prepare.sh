#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), from the project's root.
#  1. copies src/main/java into target/src-main, leaving out the files that build/left-out.txt names;
#  2. unzips each AAR's classes into target/classes (compile scope) or target/test-classes (test only);
#  3. packages src/main/res with each AAR's res, and the assets with the fallback database made from
#     AppDatabase_Impl's schema (build/fallback_db.py), through Debian's aapt (v1) into target/resources.ap_;
#  4. writes each library package's R.java from its R.txt with the ids of aapt's full table, and checks
#     that aapt gave every resource of the app the id that the committed R.java gives it;
#  5. writes the keys that Robolectric reads (com/android/tools/test_config.properties);
#  6. compiles the stand-in for the native library 'your-native-lib' (stubs/native) into target/native, which
#     surefire's argLine puts on java.library.path.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK is missing: apt-get install android-framework-res" >&2; exit 1; }

# 1. sources; no class of an earlier build stays, so a file now left out can't be compiled against
rm -rf "$T/src-main" "$T/classes" "$T/test-classes" "$T/kapt-classes" "$T/kaptStubs" "$T/generated-sources"
mkdir -p "$T/src-main"
grep -v '^\s*\(#\|$\)' build/left-out.txt | sed 's/\s.*//' > "$T/left-out.list" || true
cp -r src/main/java/. "$T/src-main/"
while read -r f; do rm -f "$T/src-main/$f"; done < "$T/left-out.list"
if [ -d stubs/android ]; then cp -r stubs/android/. "$T/src-main/"; fi

# 2. AAR classes
unpack() { # $1 = folder of AARs, $2 = where their classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$T/aars/x/$name"
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # exit code 11: one of the left-out names is not in this jar
      unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$2" 2>/dev/null || [ $? -eq 11 ]
    done
  done
}
# test scope holds the compile scope too: keep only the AARs that the tests alone bring
mkdir -p "$T/aars/test-only"; rm -f "$T/aars/test-only"/*.aar
for aar in "$T"/aars/test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$T/aars/compile/$(basename "$aar")" ] || cp "$aar" "$T/aars/test-only/"
done
unpack "$T/aars/test-only" "$T/test-classes"
unpack "$T/aars/compile" "$T/classes"

# 3. resources
rm -rf "$T/aars/res"; mkdir -p "$T/aars/res" "$T/aapt"
resargs=(-S src/main/res)
for dir in "$T"/aars/x/*/; do
  name=$(basename "$dir")
  [ -e "$T/aars/compile/$name.aar" ] || continue
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$T/aars/res/$name"
  # aapt v1 knows neither android:lStar (API 31) nor aapt2's <id name="x"/> shorthand
  find "$T/aars/res/$name" -name '*.xml' -path '*values*' -exec sed -i \
    -e '/android:lStar/d' -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' {} +
  resargs+=(-S "$T/aars/res/$name")
done
# the fallback database that DatabaseInitializer copies from the assets, made from AppDatabase_Impl's schema
rm -rf "$T/assets"; mkdir -p "$T/assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
python3 build/fallback_db.py src/main/java/com/beltezo/sx_dictionary/database/AppDatabase_Impl.java \
  "$T/assets/databases/fallback_db.db"
assets=(-A "$T/assets")
aapt package -f --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${resargs[@]}" "${assets[@]}" -F "$T/resources.ap_" -J "$T/aapt" --output-text-symbols "$T/aapt" >/dev/null
rm -rf "$T/aapt/com/beltezo"   # the committed R.java stays the app's R

# 4. library R classes, and the check of the app's ids
python3 build/r_classes.py "$T/aapt/R.txt" "$T/aars/x" "$T/aars/compile" "$T/src-main" \
  src/main/java/com/beltezo/sx_dictionary/R.java

# 5. Robolectric's keys
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.beltezo.sx_dictionary
PROPS

# 6. the native library's stand-in, with the JNI headers of the JDK that runs Maven
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$T/native"
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" stubs/native/your_native_lib.c -o "$T/native/libyour-native-lib.so"
