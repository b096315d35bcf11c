package br.com.valbenix.copadomundo2018;

import android.app.Activity;
import android.os.Bundle;

/**
 * The about screen: the app's title and what it shows.
 */
public class SobreActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sobre_activity);
    }

}
