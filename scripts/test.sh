#!/usr/bin/env bash
# Builds the program and runs its tests against the servers that scripts/servers.sh starts.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/servers.sh
bash scripts/build-stubs.sh
mvn -B verify "$@"
