#!/usr/bin/env bash
# Starts the servers, builds the program and runs it in the foreground on port ${PORT:-8080}
# (in UTC+8, the zone the reports cut their days in).
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/servers.sh
bash scripts/build-stubs.sh
mvn -B -q package -DskipTests
mkdir -p upload censor
exec java -Duser.timezone=Asia/Shanghai -jar target/cloud-core-1.0.0.jar "$@"
