/*
 * Displays a Camera's preview on this SurfaceView. setCamera stores the camera and its supported
 * preview sizes and requests a layout. onMeasure then picks previewSize for the measured
 * dimensions, and the surface callbacks attach the holder and start or stop the preview.
 * surfaceChanged applies previewSize, continuous-picture focus and a 90-degree rotation, so
 * setCamera and a layout pass must come before it.
 */
package com.meldavel.yunyisheng.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/*
 * 相机预览视图，通过SurfaceHolder的回调管理预览的开始与停止
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder holder;
	private Camera camera;
	List<Camera.Size> supportedPreviewSizes;
	Camera.Size previewSize;

	public CameraPreview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CameraPreview(Context context) {
		super(context);
		init();
	}

	// 优先选宽高比接近的尺寸，没有则只按高度最接近选
	private Camera.Size findBestPreviewSize(List<Camera.Size> previewSizes, int width, int height) {
		double expectAspectRatio = (double) width / height;
		if (previewSizes == null)
			return null;

		// Example: for a 1280x720 view the wanted ratio is about 1.778. Both 1920x1080 and
		// 1280x720 pass the 0.1 tolerance, and 1280x720 wins with a height difference of 0.
		// 800x480 (ratio 1.667, off by 0.111) is skipped. On a tie the earlier size in the list is
		// kept, because the test is a strict less-than.
		Camera.Size bestSize = null;
		double diffRatio = 0.1;
		double diffHeight = Double.MAX_VALUE;
		for (Camera.Size size : previewSizes) {
			double tmpRatio = Math.abs((double) size.width / size.height - expectAspectRatio);
			if (tmpRatio > diffRatio)
				continue;
			if (Math.abs(size.height - height) < diffHeight) {
				bestSize = size;
				diffHeight = Math.abs(size.height - height);
			}
		}

		// Reached when no size is within 0.1 of the wanted ratio, for instance a portrait view
		// against landscape-only sizes. The closest height is then taken whatever its shape.
		if (bestSize == null) {
			diffHeight = Double.MAX_VALUE;
			for (Camera.Size size : previewSizes) {
				if (Math.abs(size.height - height) < diffHeight) {
					bestSize = size;
					diffHeight = Math.abs(size.height - height);
				}
			}
		}

		return bestSize;
	}

	private void init() {
		// 获取holder，注册SurfaceHolder.Callback
		holder = getHolder();
		holder.addCallback(this);
		// The push-buffer type is needed for camera preview on old platform versions; newer ones
		// set it automatically.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// resolveSize returns the spec size only for an exact spec. Under wrap_content it yields
		// the suggested minimum, so the view needs exact dimensions from its parent.
		final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);

		// 根据测量后的尺寸选择预览大小
		if (supportedPreviewSizes != null) {
			previewSize = findBestPreviewSize(supportedPreviewSizes, width, height);
		}
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
		if (camera == null)
			return;

		supportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
		requestLayout();

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (this.holder.getSurface() == null) {
			return;
		}

		// 停止已存在的预览，改变预览之前需stop camera
		try {
			if (camera != null) {
				camera.stopPreview();
			}
		} catch (Exception e) {

		}

		// camera的一些设置参数
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewSize(previewSize.width, previewSize.height);
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			try {
				// A camera that refuses a setting keeps its own parameters.
				camera.setParameters(parameters);
			} catch (RuntimeException e) {
			}
			// Rotates only the displayed preview 90 degrees clockwise; frame data and picture
			// orientation are unchanged.
			camera.setDisplayOrientation(90);
		}

		// 重新开启预览
		try {
			if (camera != null) {
				camera.setPreviewDisplay(this.holder);
				camera.startPreview();
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// 这里将holder传入.setPreviewDisplay是为了camera抓到的帧数据在preview中显示
		try {
			if (camera != null) {
				camera.setPreviewDisplay(holder);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (camera != null) {
				camera.startPreview();
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// Only stops the preview; releasing the camera is left to whoever passed it to
			// setCamera.
			camera.stopPreview();
		}
	}

}
