package androidx.camera.core;

/**
 * Stand-in for CameraX (androidx.camera: camera-core, camera-lifecycle, camera-view), which no
 * package registry here serves: which camera to use, with the members
 * compositions/ScanCameraDoc calls, plus the stand-in's own selectsBackCamera for
 * ProcessCameraProvider (the device has only a back camera).
 */
public final class CameraSelector {

    public static final int LENS_FACING_BACK = 1;

    private final Integer lensFacing;

    private CameraSelector(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    public boolean selectsBackCamera() {
        // A selector with no lens requirement counts as back here, while in CameraX it would match
        // any camera.
        return lensFacing == null || lensFacing == LENS_FACING_BACK;
    }

    public static final class Builder {
        private Integer lensFacing;

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
