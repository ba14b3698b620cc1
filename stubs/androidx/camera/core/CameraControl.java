package androidx.camera.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for CameraX (androidx.camera: camera-core, camera-lifecycle, camera-view), which no
 * package registry here serves: the camera's controls, with the members
 * compositions/ScanCameraDoc calls; the state they set is kept in CameraInfo.
 */
public final class CameraControl {

    private final CameraInfo cameraInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());

    CameraControl(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public void enableTorch(boolean torch) {
        cameraInfo.setTorch(torch);
    }

    /** Focuses on the action's point; after its auto-cancel duration the focus is let go again. */
    public void startFocusAndMetering(FocusMeteringAction action) {
        // Actions without FLAG_AF are ignored here, and neither method returns anything, where
        // CameraX returns a ListenableFuture from both.
        if ((action.getFlags() & FocusMeteringAction.FLAG_AF) == 0) return;
        MeteringPoint point = action.getPoint();
        cameraInfo.setFocusPoint(point);
        if (action.getAutoCancelMillis() > 0) {
            handler.postDelayed(() -> {
                if (cameraInfo.getFocusPoint() == point) cameraInfo.setFocusPoint(null);
            }, action.getAutoCancelMillis());
        }
    }
}
