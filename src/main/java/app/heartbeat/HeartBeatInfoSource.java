/*
 * Contract for handing out heartbeat information as a pending task of a string.
 */
package app.heartbeat;

import tasks.PendingTask;

public interface HeartBeatInfoSource {
    PendingTask<String> getHeartBeatInfo();
}
