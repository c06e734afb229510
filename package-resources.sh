#!/bin/sh
# Called by pom.xml: packages src/main/res with aapt into target/app.ap_, each id pinned at R.java's
# value by a public.xml made here from R.java ($1: android-all jar), and takes the classes of
# androidx.test:monitor out of its AAR ($2) for the tests.
set -e
mkdir -p target/ids/values
awk '/class [a-z]+ \{/ { type = $5 }
  / int / { name = $4; if (type == "style") gsub("_", ".", name)
    printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, name, $6 }
  BEGIN { print "<resources>" } END { print "</resources>" }' \
  src/main/java/com/galmeren/afrikdp/R.java > target/ids/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/ids -S src/main/res --auto-add-overlay \
  -I "$1" -F target/app.ap_
cd target && jar xf "$2" classes.jar
