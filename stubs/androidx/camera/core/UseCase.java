package androidx.camera.core;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Stand-in for CameraX (androidx.camera: camera-core, camera-lifecycle, camera-view), which no
 * package registry here serves: the common type of Preview and ImageAnalysis that
 * ProcessCameraProvider.bindToLifecycle takes. The stand-in camera hands each frame to its bound
 * use cases, and null when it closes.
 */
public abstract class UseCase {

    public abstract void onFrame(@Nullable Bitmap frame);
}
