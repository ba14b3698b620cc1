package androidx.camera.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX (androidx.camera: camera-core, camera-lifecycle, camera-view), which no
 * package registry here serves: the analysis use case, with the members
 * compositions/ScanCameraDoc calls. Each frame the camera sees reaches the analyzer, on its
 * executor, as an ImageProxy; while the analyzer still holds one, only the latest new frame is
 * kept and handed on when that one is closed.
 */
public final class ImageAnalysis extends UseCase {

    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    public interface Analyzer {
        void analyze(@NonNull ImageProxy image);
    }

    private volatile Executor executor;
    private volatile Analyzer analyzer;
    private boolean busy;
    private ImageProxy pending;

    private ImageAnalysis() {
    }

    public void setAnalyzer(@NonNull Executor executor, @NonNull Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    @Override
    public void onFrame(@Nullable Bitmap frame) {
        if (frame == null || analyzer == null) return;
        ImageProxy image = new ImageProxy(frame, this::onClosed);
        synchronized (this) {
            if (busy) {
                pending = image;
                return;
            }
            busy = true;
        }
        deliver(image);
    }

    private void onClosed() {
        ImageProxy next;
        synchronized (this) {
            next = pending;
            pending = null;
            busy = next != null;
        }
        if (next != null) deliver(next);
    }

    private void deliver(ImageProxy image) {
        Analyzer target = analyzer;
        executor.execute(() -> target.analyze(image));
    }

    public static final class Builder {
        /** Keeping only the latest frame is the one strategy callers ask for, and the one done here. */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
