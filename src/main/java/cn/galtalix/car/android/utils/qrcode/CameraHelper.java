/*
 * Opens a camera once, preferring the first back-facing one. It then sets the supported preview
 * size whose aspect ratio is closest to the screen's and records that size. openDriver must
 * succeed before getCamera or getCameraResolution return anything but null.
 */
package cn.galtalix.car.android.utils.qrcode;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.List;

/**
 * 打开后置摄像头并选定预览尺寸；预览画面与回调由 CameraPreview 负责。
 */
public class CameraHelper {
    private final Context context;
    private Camera camera;
    private Point cameraResolution;

    public CameraHelper(Context context) {
        this.context = context;
    }

    /**
     * 打开摄像头（优先后置）并设置预览尺寸；没有摄像头或打开失败时抛出异常
     */
    public void openDriver() throws IOException {
        // A repeated call keeps the open camera and its chosen size.
        if (camera != null) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            throw new IOException("没有可用的摄像头");
        }
        // When no camera faces back, the loop leaves id at 0 and the first camera is used.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                break;
            }
        }
        camera = Camera.open(id);
        if (camera == null) {
            throw new IOException("摄像头打开失败");
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = choosePreviewSize(parameters);
        parameters.setPreviewSize(size.width, size.height);
        camera.setParameters(parameters);
        cameraResolution = new Point(size.width, size.height);
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * 预览尺寸（横向：x 为宽，y 为高）
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * 与屏幕长宽比最接近的预览尺寸，比例相同时取像素多的
     */
    private Camera.Size choosePreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            // Falls back to the current preview size when the supported list is null or empty.
            return parameters.getPreviewSize();
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenRatio = (float) Math.max(metrics.widthPixels, metrics.heightPixels)
                / Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Sizes are compared in landscape form, so 1280x720 gives about 1.778 and a difference
            // near 0 against that screen.
            float diff = Math.abs((float) Math.max(size.width, size.height) / Math.min(size.width, size.height) - screenRatio);
            // A size wins if its difference is over 0.01 lower, or within 0.01 of the best with
            // more pixels; for example, 1920x1080 beats 1280x720 at the same ratio.
            if (best == null || diff < bestDiff - 0.01f
                    || (diff < bestDiff + 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                // Keeps the smaller difference, so a pixel tie-break never raises the reference
                // for later sizes.
                bestDiff = Math.min(diff, bestDiff);
            }
        }
        return best;
    }
}
