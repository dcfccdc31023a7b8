/*
 * Start screen that wires each of four buttons in activity_main to open its own table activity
 * when clicked.
 */
package divine.digital.log;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.log1, log1.class);
        open(R.id.log2, log2.class);
        open(R.id.anti1, anti1.class);
        open(R.id.anti2, anti2.class);
    }

    /**
     * The class is final so the anonymous listener can capture it, and every click builds a fresh
     * explicit Intent from this activity.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
