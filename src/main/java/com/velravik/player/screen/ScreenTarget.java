package com.velravik.player.screen;

/** What a player window shows, named by its unique id; two targets with the same id are the same. */
public abstract class ScreenTarget {
    private final Object uniqueId;

    protected ScreenTarget(Object uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Object getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && java.util.Objects.deepEquals(uniqueId, ((ScreenTarget) other).uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId instanceof String ? uniqueId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + uniqueId + ")";
    }

    /** A camera's live stream, by the camera's id. */
    public static class DeviceTarget extends ScreenTarget {
        public DeviceTarget(String deviceId) {
            super(deviceId);
        }
    }

    /** A clip file on the phone, by its path. */
    public static class Record extends ScreenTarget {
        public Record(String path) {
            super(path);
        }
    }
}
