// Adapter: minified name of androidx.activity.ComponentActivity; its subclasses stay real ComponentActivities.
package b;

import androidx.activity.ComponentActivity;

public class i_2 extends ComponentActivity {
}
