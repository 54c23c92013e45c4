// Stand-in for the old support library's ActionBarActivity (com.android.support:appcompat-v7, not
// served by Maven Central), which that library itself made a plain AppCompatActivity.
package android.support.v7.app;

import androidx.appcompat.app.AppCompatActivity;

public class ActionBarActivity extends AppCompatActivity {
}
