/*
 * CameraX declares Camera as an interface, while this stub makes it a final class.
 */
package androidx.camera.core;

/**
 * Stand-in for CameraX (androidx.camera: camera-core, camera-lifecycle, camera-view), which no
 * package registry here serves: the device's one camera, on its back, with
 * the members compositions/ScanCameraDoc calls. It has a torch and autofocus.
 */
public final class Camera {

    private final CameraInfo cameraInfo = new CameraInfo();
    private final CameraControl cameraControl = new CameraControl(cameraInfo);

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
