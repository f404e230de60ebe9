/*
 * Supplies a component spec built from a new anonymous HeartBeatMarker instance, keyed by the
 * HeartBeatMarker class.
 */
package app.heartbeat;

import components.ComponentSpec;

public class HeartBeatRegistrar {
    public static ComponentSpec<?> getComponent() {
        return ComponentSpec.ofInstance(new HeartBeatMarker() {}, HeartBeatMarker.class);
    }
}
