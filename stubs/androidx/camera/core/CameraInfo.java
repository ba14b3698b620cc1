package androidx.camera.core;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Stand-in for CameraX (androidx.camera: camera-core, camera-lifecycle, camera-view), which no
 * package registry here serves: the camera's state, with the members
 * compositions/ScanCameraDoc calls, plus the stand-in's own getFocusPoint, so that a test can see
 * where the camera last focused.
 */
public final class CameraInfo {

    /** Torch state values (TorchState). */
    static final int TORCH_OFF = TorchState.OFF;
    static final int TORCH_ON = TorchState.ON;

    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TORCH_OFF);
    private volatile MeteringPoint focusPoint;

    CameraInfo() {
    }

    public boolean hasFlashUnit() {
        // Always true here, whereas CameraX reports whether the device's camera actually has a
        // flash.
        return true;
    }

    /** 0 off, 1 on. */
    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    /** The point the camera last focused on, null before any and once an autofocus is cancelled. */
    @Nullable
    public MeteringPoint getFocusPoint() {
        return focusPoint;
    }

    void setTorch(boolean on) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            torchState.setValue(on ? TORCH_ON : TORCH_OFF);
        } else {
            torchState.postValue(on ? TORCH_ON : TORCH_OFF);
        }
    }

    void setFocusPoint(@Nullable MeteringPoint point) {
        focusPoint = point;
    }
}
