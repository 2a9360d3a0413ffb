// Stand-in for the support library's android.support.v7.app.AppCompatActivity (appcompat-v7, which
// Maven Central does not serve). The served uCrop 2.2.0 is built on the support library: its
// UCropActivity extends this class. Needed because the app cannot even start the crop without it:
// UCrop.getIntent names UCropActivity.class, and loading that class fails with
// NoClassDefFoundError: android/support/v7/app/AppCompatActivity. androidx's AppCompatActivity is
// the same class under its new name. Only the start is covered: UCropActivity's own screen also
// needs the support library's Toolbar and resources, so the tests feed the crop result back through
// the app's own onActivityResult.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
