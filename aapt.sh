# Unpacks the AARs into target/classes and links the app's resources with aapt into target/app.apk.
set -e
cd target && rm -rf aarx gen && mkdir -p aarx gen classes
for a in aar/*.aar; do
  d=aarx/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -F app.apk -m -J gen --extra-packages "${pkgs#:}"
javac -nowarn -encoding UTF-8 -d classes $(find gen -name R.java ! -path '*/com/example/clicker/*')
