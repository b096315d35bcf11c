/*
 * Lists the day's matches through LazyAdapter and keeps them current. onCreate does the first load
 * at once, then starts a timer. Each timer tick hops to the main thread through the handler and
 * calls carregarJogos again. Every load runs on its own worker thread and swaps in a new adapter
 * on the UI thread, until onDestroy cancels the timer.
 */
package br.com.valbenix.copadomundo2018;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import br.com.valbenix.listview.LazyAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Today's matches, reloaded every 30 seconds until the screen is destroyed.
 */
public class JogosDiaActivity extends ListActivity {

    ArrayList<HashMap<String, String>> listaJogos;
    Funcoes funcoes;
    ProgressBar barCarregando;
    /**
     * One timer per activity. Once it is cancelled, it accepts no further tasks.
     */
    Timer timerAtualizar = new Timer();
    TimerTask taskAtualizar;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * there.
     */
    final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jogosdia_activity);

        barCarregando = findViewById(R.id.barCarregando);
        barCarregando.setVisibility(View.INVISIBLE);

        funcoes = new Funcoes();

        carregarJogos();
        ativarTimer();

    }

    private void ativarTimer() {

        // Recarrega os jogos a cada 30 segundos
        taskAtualizar = new TimerTask() {
            public void run() {
                // Timer tasks run on the timer's own thread, and carregarJogos changes the
                // progress bar, so the call is posted to the main thread.
                handler.post(new Runnable() {
                    public void run() {
                        carregarJogos();
                    }
                });
            }
        };

        // The first tick comes 30000 ms after scheduling, because onCreate has already done the
        // initial load. Later ticks follow every 30000 ms.
        timerAtualizar.schedule(taskAtualizar, 30000, 30000);

    }

    private void carregarJogos() {

        barCarregando.setVisibility(View.VISIBLE);
        new Thread() {
            public void run() {
                try {

                    //7-Do Dia
                    listaJogos = funcoes.carregarJogos(7);
                    if (listaJogos == null) {
                        throw new IOException("Falha ao carregar os jogos");
                    }

                    // Each refresh builds a fresh adapter from the new list and replaces the
                    // previous one.
                    final ListAdapter adapter = new LazyAdapter(JogosDiaActivity.this, listaJogos);

                    runOnUiThread(new Runnable() {
                        public void run() {
                            setListAdapter(adapter);
                            barCarregando.setVisibility(View.INVISIBLE);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            barCarregando.setVisibility(View.INVISIBLE);
                            Toast.makeText(JogosDiaActivity.this, R.string.txtErroCarregar, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops further timer ticks. Without this, the timer thread would keep triggering reloads
        // after the screen is gone.
        timerAtualizar.cancel();
        super.onDestroy();
    }

}
