package base;

import androidx.appcompat.app.AppCompatActivity;

// The base of the app's screens: an AppCompatActivity (toolbar, themes, support fragments)
// with nothing of its own.
public class BaseActivity extends AppCompatActivity {
}
