package androidx.camera.core;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Stand-in for CameraX (androidx.camera: camera-core, camera-lifecycle, camera-view), which no
 * package registry here serves: the preview use case, with the members
 * compositions/ScanCameraDoc calls. It shows each frame the camera sees on its surface provider
 * (a PreviewView).
 */
public final class Preview extends UseCase {

    /** Where the preview shows the camera's frames; null clears it when the camera closes. */
    public interface SurfaceProvider {
        /**
         * CameraX's SurfaceProvider is given a SurfaceRequest to fill with a Surface, while this
         * one is handed finished Bitmaps.
         */
        void onFrame(@Nullable Bitmap frame);
    }

    private volatile SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(@Nullable SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    @Override
    public void onFrame(@Nullable Bitmap frame) {
        SurfaceProvider provider = surfaceProvider;
        if (provider != null) provider.onFrame(frame);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
