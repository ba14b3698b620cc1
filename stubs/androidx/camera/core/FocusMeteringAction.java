package androidx.camera.core;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for CameraX (androidx.camera: camera-core, camera-lifecycle, camera-view), which no
 * package registry here serves: a focus request, with the members
 * compositions/ScanCameraDoc calls.
 */
public final class FocusMeteringAction {

    /** Autofocus on the point. */
    public static final int FLAG_AF = 1;

    private final MeteringPoint point;
    private final int flags;
    private final long autoCancelMillis;

    private FocusMeteringAction(Builder builder) {
        point = builder.point;
        flags = builder.flags;
        autoCancelMillis = builder.autoCancelMillis;
    }

    MeteringPoint getPoint() {
        return point;
    }

    int getFlags() {
        return flags;
    }

    /** 0: the focus is kept until the next request. */
    long getAutoCancelMillis() {
        return autoCancelMillis;
    }

    public static final class Builder {
        private final MeteringPoint point;
        private final int flags;
        /**
         * Starts at 0, which keeps the focus, whereas CameraX defaults to a five-second
         * auto-cancel.
         */
        private long autoCancelMillis;

        public Builder(MeteringPoint point, int flags) {
            this.point = point;
            this.flags = flags;
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            autoCancelMillis = timeUnit.toMillis(duration);
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
