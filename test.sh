#!/usr/bin/env bash
# Builds the program and runs every test. First installs and starts what the tests need where it
# is missing: Xvfb (java.applet.Applet refuses a headless JVM) and MariaDB on localhost:3306 with
# the experiment schema and the account that StockTradeThread connects with (root / CHANGE_ME).
set -euo pipefail
cd "$(dirname "$0")"

need=()
command -v Xvfb >/dev/null || need+=(xvfb)
command -v mariadbd >/dev/null || need+=(mariadb-server)
if [ ${#need[@]} -gt 0 ]; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q "${need[@]}"
fi

if [ -z "${DISPLAY:-}" ]; then
	export DISPLAY=:99
	if ! pgrep -f 'Xvfb :99' >/dev/null; then
		rm -f /tmp/.X11-unix/X99 /tmp/.X99-lock
		(Xvfb :99 -screen 0 1280x1024x24 >/dev/null 2>&1 &)
		for i in $(seq 50); do [ -e /tmp/.X11-unix/X99 ] && break; sleep 0.2; done
	fi
fi

db() { mariadb -h127.0.0.1 -P3306 -uroot -pCHANGE_ME "$@"; }
if ! db -e 'SELECT 1' >/dev/null 2>&1; then
	if ! mariadb-admin ping --silent 2>/dev/null; then
		mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
		(mariadbd-safe >/dev/null 2>&1 &)
		for i in $(seq 60); do mariadb-admin ping --silent 2>/dev/null && break; sleep 0.5; done
	fi
	mariadb -uroot -e "ALTER USER 'root'@'localhost' IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('CHANGE_ME')"
fi
db < src/main/resources/experiment.sql

mvn -B test
