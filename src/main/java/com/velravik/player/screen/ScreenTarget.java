package com.velravik.player.screen;

/** What a player window shows, named by its unique id; two targets with the same id are the same. */
public abstract class ScreenTarget implements java.io.Serializable {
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

    /** Some channels of a video recorder, by their numbers. */
    public static class Channel extends ScreenTarget {
        public Channel(int[] channels) {
            super(channels);
        }
    }

    /** The channels of a split video recorder, in their grid. */
    public static class Split extends ScreenTarget {
        public Split(int[][] channels) {
            super(channels);
        }
    }

    /** A cloud record, by its id. */
    public static class Cloud extends ScreenTarget {
        public Cloud(String recordId) {
            super(recordId);
        }
    }

    /** An SD-card record, by its id. */
    public static class Disk extends ScreenTarget {
        public Disk(String recordId) {
            super(recordId);
        }
    }
}
