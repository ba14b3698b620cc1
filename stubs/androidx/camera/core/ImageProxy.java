package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for CameraX (androidx.camera: camera-core, camera-lifecycle, camera-view), which no
 * package registry here serves: one analysis frame, with the members
 * compositions/ScanCameraDoc calls. The picture in front of the stand-in camera arrives as a
 * Bitmap and is handed on as a YUV_420_888 android.media.Image, as a camera delivers it
 * (BT.601 full range, chroma sampled 2x2).
 */
public final class ImageProxy implements AutoCloseable {

    private final FrameImage image;
    /**
     * Always 0 here, so frames arrive already upright, whereas CameraX reports the turn between
     * the sensor and the display.
     */
    private final ImageInfo imageInfo = new ImageInfo(0);
    private final Runnable onClose;
    private final AtomicBoolean closed = new AtomicBoolean();

    ImageProxy(Bitmap frame, Runnable onClose) {
        this.image = new FrameImage(frame);
        this.onClose = onClose;
    }

    public Image getImage() {
        return image;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /** Gives the frame back to the camera, which may then hand on the next one. */
    @Override
    public void close() {
        if (closed.compareAndSet(false, true)) onClose.run();
    }

    private static final class FrameImage extends Image {
        private final int width;
        private final int height;
        private final long timestamp = SystemClock.elapsedRealtimeNanos();
        private final Plane[] planes;

        FrameImage(Bitmap frame) {
            width = frame.getWidth();
            height = frame.getHeight();
            int[] argb = new int[width * height];
            frame.getPixels(argb, 0, width, 0, 0, width, height);
            int chromaWidth = (width + 1) / 2;
            byte[] y = new byte[width * height];
            byte[] u = new byte[chromaWidth * ((height + 1) / 2)];
            byte[] v = new byte[u.length];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int c = argb[row * width + col];
                    int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                    y[row * width + col] = (byte) ((77 * r + 150 * g + 29 * b) >> 8);
                    if (row % 2 == 0 && col % 2 == 0) {
                        int i = (row / 2) * chromaWidth + col / 2;
                        u[i] = (byte) (((-43 * r - 85 * g + 128 * b) >> 8) + 128);
                        v[i] = (byte) (((128 * r - 107 * g - 21 * b) >> 8) + 128);
                    }
                }
            }
            planes = new Plane[]{new FramePlane(y, width), new FramePlane(u, chromaWidth), new FramePlane(v, chromaWidth)};
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        /**
         * Does nothing, so the planes stay readable after close, whereas a closed
         * android.media.Image throws IllegalStateException when it is accessed.
         */
        @Override
        public void close() {
        }
    }

    private static final class FramePlane extends Image.Plane {
        private final ByteBuffer buffer;
        private final int rowStride;

        FramePlane(byte[] data, int rowStride) {
            this.buffer = ByteBuffer.wrap(data).asReadOnlyBuffer();
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            // Every plane here is packed with a pixel stride of 1, whereas a camera's YUV_420_888
            // chroma planes may use 2, with U and V interleaved.
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer.duplicate();
        }
    }
}
