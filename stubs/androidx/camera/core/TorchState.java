package androidx.camera.core;

/**
 * Stand-in for CameraX (androidx.camera: camera-core), which no package registry here serves:
 * the torch state values that CameraInfo.getTorchState() holds.
 */
public final class TorchState {
    public static final int OFF = 0;
    public static final int ON = 1;

    private TorchState() {
    }
}
