#!/usr/bin/env bash
# Starts the server replacement and then the app, under Robolectric, from its launcher activity.
# Commands come from standard input, or from the file given as $1 (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
flags=$(sed -n 's:.*<test.jvmArgs>\(.*\)</test.jvmArgs>.*:\1:p' pom.xml)
exec java -Drobolectric.usePreinstrumentedJars=false $flags ${JAVA_OPTS:-} ${1:+-Dphone.commands="$1"} \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" host.Start
