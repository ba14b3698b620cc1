package androidx.camera.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

/**
 * Stand-in for CameraX (androidx.camera: camera-core, camera-lifecycle, camera-view), which no
 * package registry here serves: the camera preview view that the layouts camera_input,
 * dialog_set_barcod and dialog_set_addresses hold, with the members compositions/ScanCameraDoc
 * calls. It shows over its children the last frame of a bound Preview, blank once the camera closes.
 */
public class PreviewView extends FrameLayout {

    public enum ImplementationMode {
        COMPATIBLE
    }

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in always draws frames in the view hierarchy, which is what COMPATIBLE asks for. */
    public void setImplementationMode(ImplementationMode implementationMode) {
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        // The frame becomes the foreground and is stretched to the view's bounds, whereas
        // CameraX's default FILL_CENTER keeps the aspect ratio and crops.
        return frame -> post(() -> setForeground(frame == null ? null : new BitmapDrawable(getResources(), frame)));
    }
}
