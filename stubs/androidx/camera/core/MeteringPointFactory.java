package androidx.camera.core;

/**
 * Stand-in for CameraX (androidx.camera: camera-core, camera-lifecycle, camera-view), which no
 * package registry here serves: turns a point on a surface into a
 * MeteringPoint; compositions/ScanCameraDoc calls createPoint.
 */
public abstract class MeteringPointFactory {

    public abstract MeteringPoint createPoint(float x, float y);
}
