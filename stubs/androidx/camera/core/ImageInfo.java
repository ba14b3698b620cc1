/*
 * CameraX declares ImageInfo as an interface, while this stub makes it a final class.
 */
package androidx.camera.core;

/**
 * Stand-in for CameraX (androidx.camera: camera-core, camera-lifecycle, camera-view), which no
 * package registry here serves: a frame's metadata, with the member
 * compositions/ScanCameraDoc calls.
 */
public final class ImageInfo {

    private final int rotationDegrees;

    ImageInfo(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    /** Clockwise turn that makes the frame upright. */
    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
