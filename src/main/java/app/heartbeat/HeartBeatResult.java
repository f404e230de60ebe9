/*
 * Abstract value pairing a user agent with a list of used dates; create returns the
 * package-private implementation, which rejects null for either.
 */
package app.heartbeat;

import java.util.List;

public abstract class HeartBeatResult {
    public abstract List<String> getUsedDates();

    public abstract String getUserAgent();

    public static HeartBeatResult create(String userAgent, List<String> usedDates) {
        return new HeartBeatResultImpl(userAgent, usedDates);
    }
}
