# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, and their
# resources are compiled with the app's into R.java and target/app.ap_. Test-only AARs'
# classes go to target/test-classes.
set -e
mkdir -p target/generated-sources/r target/classes target/test-classes
for a in target/aar-test/*.aar; do unzip -qo $a classes.jar -d ${a%.aar}; unzip -qo ${a%.aar}/classes.jar -d target/test-classes; done
res="-S src/main/res"; pkgs=""
for a in target/aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay --extra-packages ${pkgs#:} -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_
