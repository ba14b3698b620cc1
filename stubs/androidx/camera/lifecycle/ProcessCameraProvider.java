package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for CameraX (androidx.camera: camera-core, camera-lifecycle, camera-view), which no
 * package registry here serves: the process's camera provider, with the members
 * compositions/ScanCameraDoc calls. It binds use cases to the device's one back camera for a
 * lifecycle (a new lifecycle takes the camera over; the camera closes when its lifecycle is
 * destroyed). No hardware is needed: the camera sees only what a test or a try holds in front of
 * it with the TEST HOOK showToCamera, and hands it as a frame to the bound preview and analysis
 * while the lifecycle is started.
 */
public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final Camera camera = new Camera();
    private final List<UseCase> bound = new CopyOnWriteArrayList<>();
    private volatile LifecycleOwner owner;
    private final LifecycleEventObserver closeOnDestroy = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY && source == owner) unbindAll();
    };

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return CallbackToFutureAdapter.getFuture(completer -> {
            // Completed before getInstance returns, whereas CameraX completes the future only
            // after its initialisation has finished.
            completer.set(INSTANCE);
            return "ProcessCameraProvider";
        });
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        if (!cameraSelector.selectsBackCamera()) {
            throw new IllegalArgumentException("No camera matches the selector: the device has only a back camera");
        }
        if (owner != lifecycleOwner) {
            unbindAll();
            owner = lifecycleOwner;
            // CameraX throws for a lifecycle that is already destroyed, while this stub binds it
            // anyway and, since no ON_DESTROY will come, keeps it bound.
            lifecycleOwner.getLifecycle().addObserver(closeOnDestroy);
        }
        bound.addAll(Arrays.asList(useCases));
        return camera;
    }

    /** Closes the camera: the preview goes blank and the torch off. */
    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.onFrame(null);
        }
        bound.clear();
        LifecycleOwner previous = owner;
        owner = null;
        if (previous != null) previous.getLifecycle().removeObserver(closeOnDestroy);
        camera.getCameraControl().enableTorch(false);
    }

    /**
     * TEST HOOK: holds a picture in front of the camera for one frame, which the bound use cases
     * get while their lifecycle is started; call it again for each further frame.
     */
    public static void showToCamera(Bitmap picture) {
        LifecycleOwner current = INSTANCE.owner;
        if (current == null || !current.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        for (UseCase useCase : INSTANCE.bound) {
            useCase.onFrame(picture);
        }
    }

    /** TEST HOOK: the camera while use cases are bound to it, else null. */
    public static Camera boundCamera() {
        return INSTANCE.bound.isEmpty() ? null : INSTANCE.camera;
    }
}
