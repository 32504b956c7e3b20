/*
 * Stand-in for the old support library's AppCompatActivity, which uCrop 2.2.0 (the uCrop that
 * Maven Central serves) extends with its UCropActivity: the app uses AndroidX, and a build without
 * Jetifier has no support library. It lets UCrop.getIntent(...) name the crop screen, which is all
 * the app needs of the class; the crop screen itself (support Toolbar and ActionBar, a native
 * cropper) does not run on the JVM.
 */
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
