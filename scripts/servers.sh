#!/usr/bin/env bash
# Installs (when missing) and starts on loopback the servers the program needs:
# MariaDB (database and user cloud/cloud), Redis, and Elasticsearch 6.8.23 with its reindex module.
set -euo pipefail
export PATH="$PATH:/usr/sbin:/sbin"
ES_VERSION=6.8.23
ES_HOME=${ES_HOME:-/opt/elasticsearch-$ES_VERSION}
DB_NAME=${DB_NAME:-cloud}
DB_USER=${DB_USER:-cloud}
DB_PASS=${DB_PASS:-cloud}

listening() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
wait_port() { for _ in $(seq 1 "${2:-120}"); do listening "$1" && return 0; sleep 1; done; echo "port $1 did not open" >&2; return 1; }

if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null || ! command -v unzip >/dev/null; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server redis-server unzip
fi

if ! listening 3306; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (mysqld_safe --bind-address=127.0.0.1 >/dev/null 2>&1 &)
    wait_port 3306
fi
mariadb -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
GRANT ALL ON \`$DB_NAME\`.* TO '$DB_USER'@'localhost';
GRANT ALL ON \`$DB_NAME\`.* TO '$DB_USER'@'127.0.0.1';
SQL

listening 6379 || redis-server --bind 127.0.0.1 --port 6379 --daemonize yes >/dev/null

if [ ! -x "$ES_HOME/bin/elasticsearch" ]; then
    tmp=$(mktemp -d)
    cat > "$tmp/pom.xml" <<POM
<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>es</artifactId><version>1</version>
<dependencies><dependency><groupId>org.elasticsearch.plugin</groupId><artifactId>reindex-client</artifactId><version>$ES_VERSION</version></dependency></dependencies></project>
POM
    (cd "$tmp" && mvn -q -B dependency:copy -Dartifact=org.elasticsearch.distribution.integ-test-zip:elasticsearch:$ES_VERSION:zip -DoutputDirectory="$tmp" \
        && mvn -q -B dependency:copy-dependencies -DincludeScope=runtime -DoutputDirectory="$tmp/reindex")
    unzip -q "$tmp/elasticsearch-$ES_VERSION.zip" -d "$(dirname "$ES_HOME")"
    mkdir -p "$ES_HOME/modules/reindex"
    # elasticsearch-core is in lib/ already
    cp "$tmp"/reindex/*.jar "$ES_HOME/modules/reindex/" && rm -f "$ES_HOME"/modules/reindex/elasticsearch-core-*.jar
    printf '%s\n' description=reindex name=reindex classname=org.elasticsearch.index.reindex.ReindexPlugin \
        version=$ES_VERSION elasticsearch.version=$ES_VERSION java.version=1.8 extended.plugins= \
        has.native.controller=false > "$ES_HOME/modules/reindex/plugin-descriptor.properties"
    rm -rf "$tmp"
fi
id elastic >/dev/null 2>&1 || useradd -r -m -s /bin/bash elastic
chown -R elastic "$ES_HOME"
if ! listening 9200; then
    java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")}
    su elastic -s /bin/bash -c "JAVA_HOME='$java_home' ES_JAVA_OPTS='-Xms512m -Xmx512m' '$ES_HOME/bin/elasticsearch' -d \
        -p '$ES_HOME/es.pid' -Ediscovery.type=single-node -Enetwork.host=127.0.0.1 -Ehttp.port=9200"
    wait_port 9200 180
fi
for _ in $(seq 1 60); do curl -fs "http://127.0.0.1:9200/_cluster/health?wait_for_status=yellow&timeout=5s" >/dev/null && break; sleep 2; done
echo "servers up: mariadb 3306, redis 6379, elasticsearch 9200"
