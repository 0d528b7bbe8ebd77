#!/usr/bin/env bash
# Runs a command next to the MCDU simulator stand-in (McduSimulator.java), which runs in its own
# network namespace joined to this one by a veth pair. Needs root and iproute2.
#
#   stubs/simulator/netns-run.sh <command...>
#
# The command gets MCDU_SIM_HOST (the stand-in's address) and MCDU_SIM_PID (its java process).
# Settings (environment): MCDU_SIM_NS (namespace, default mcdusim), MCDU_SIM_LOG (stand-in output,
# default /tmp/mcdu-simulator.log), SIM_AIRCRAFT (passed to the stand-in, default TOLISS_A321).
set -u

if [ $# -eq 0 ]; then
    echo "usage: $0 <command...>" >&2
    exit 2
fi

SCRIPT_DIR=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
NS=${MCDU_SIM_NS:-mcdusim}
LOG=${MCDU_SIM_LOG:-/tmp/mcdu-simulator.log}
VETH_HOST=${NS}0          # app side, 10.231.0.1/30
VETH_NS=${NS}1            # namespace side, 10.231.0.2/30
HOST_ADDR=10.231.0.1
SIM_ADDR=10.231.0.2
GROUP=239.255.1.1
SIM_PID=

cleanup() {
    if [ -n "$SIM_PID" ] && kill -0 "$SIM_PID" 2>/dev/null; then
        kill "$SIM_PID" 2>/dev/null
        for _ in $(seq 50); do kill -0 "$SIM_PID" 2>/dev/null || break; sleep 0.1; done
        kill -9 "$SIM_PID" 2>/dev/null
    fi
    ip netns del "$NS" 2>/dev/null
    ip link del "$VETH_HOST" 2>/dev/null
    return 0
}

# Remove what an earlier run left.
cleanup

trap cleanup EXIT
trap 'exit 130' INT
trap 'exit 143' TERM

set -e
ip netns add "$NS"
ip link add "$VETH_HOST" type veth peer name "$VETH_NS"
ip link set "$VETH_NS" netns "$NS"
ip addr add "$HOST_ADDR/30" dev "$VETH_HOST"
ip link set "$VETH_HOST" up
ip route add "$GROUP/32" dev "$VETH_HOST"
ip -n "$NS" link set lo up
ip -n "$NS" addr add "$SIM_ADDR/30" dev "$VETH_NS"
ip -n "$NS" link set "$VETH_NS" up
ip -n "$NS" route add 224.0.0.0/4 dev "$VETH_NS"
ip -n "$NS" route add default via "$HOST_ADDR" dev "$VETH_NS"
set +e

# ip netns exec execs the command, so $! is the java process.
SIM_BEACON_IF=$VETH_NS ip netns exec "$NS" java "$SCRIPT_DIR/McduSimulator.java" >"$LOG" 2>&1 &
SIM_PID=$!

for _ in $(seq 300); do
    if ! kill -0 "$SIM_PID" 2>/dev/null; then
        echo "netns-run: the stand-in exited, see $LOG:" >&2
        cat "$LOG" >&2
        exit 1
    fi
    grep -q "listening on UDP" "$LOG" 2>/dev/null && break
    sleep 0.1
done
if ! grep -q "listening on UDP" "$LOG" 2>/dev/null; then
    echo "netns-run: the stand-in did not start listening within 30 s, see $LOG" >&2
    exit 1
fi

export MCDU_SIM_HOST=$SIM_ADDR
export MCDU_SIM_PID=$SIM_PID
"$@"
exit $?
