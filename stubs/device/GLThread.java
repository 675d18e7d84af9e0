/* Stand-in for the device's GL thread and GL driver. Under Robolectric nothing gives libGDX a
   surface or calls its renderer: this hands an AndroidApplication's graphics (a
   GLSurfaceView.Renderer) a surface of the display's landscape size, then its frames, through a
   GL10 that draws nothing and hands out fresh texture names. Tests step frames one by one, or
   start() draws them on a thread of its own, as a device does, so the activity can pause. */
package device;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import com.badlogic.gdx.backends.android.AndroidApplication;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

public class GLThread {
	private final AndroidApplication application;
	private final GLSurfaceView.Renderer renderer;
	private volatile Thread thread;
	private int textureNames;
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					if (method.getName().equals("glGenTextures")) {
						for (int i = 0; i < (Integer) args[0]; i++) {
							if (args[1] instanceof IntBuffer) {
								IntBuffer names = (IntBuffer) args[1];
								names.put(names.position() + i, ++textureNames);
							} else {
								((int[]) args[1])[(Integer) args[2] + i] = ++textureNames;
							}
						}
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) {
						return 0;
					}
					return type == boolean.class ? Boolean.FALSE : null;
				}
			});

	public GLThread(AndroidApplication application) {
		this.application = application;
		renderer = (GLSurfaceView.Renderer) application.getGraphics();
		DisplayMetrics dm = application.getResources().getDisplayMetrics();
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, Math.max(dm.widthPixels, dm.heightPixels),
				Math.min(dm.widthPixels, dm.heightPixels));
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(gl);
		}
	}

	/** Draws about 60 frames a second until stop() or until the frame that disposes the game. */
	public void start() {
		thread = new Thread(() -> {
			while (thread != null && application.getAudio() != null) {
				renderer.onDrawFrame(gl);
				LockSupport.parkNanos(16000000);
			}
		}, "GLThread");
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() throws InterruptedException {
		Thread running = thread;
		thread = null;
		running.join();
	}
}
