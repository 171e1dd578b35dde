#!/usr/bin/env bash
# Installs MariaDB when it is absent, starts it, creates the databases (peldaria for the
# unqualified tables, global, sarauth) and the user of the shipped settings, and loads the schema.
# Safe to run again on the same machine.
set -euo pipefail
cd "$(dirname "$0")/.."
export PATH="$PATH:/usr/sbin:/sbin"
if ! command -v mariadbd >/dev/null 2>&1; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
  service mariadb start
fi
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS peldaria;
CREATE DATABASE IF NOT EXISTS global;
CREATE DATABASE IF NOT EXISTS sarauth;
CREATE USER IF NOT EXISTS 'peldaria'@'localhost' IDENTIFIED BY 'peldaria';
GRANT ALL PRIVILEGES ON peldaria.* TO 'peldaria'@'localhost';
GRANT ALL PRIVILEGES ON global.* TO 'peldaria'@'localhost';
GRANT ALL PRIVILEGES ON sarauth.* TO 'peldaria'@'localhost';
SQL
mariadb peldaria < src/main/resources/schema.sql
