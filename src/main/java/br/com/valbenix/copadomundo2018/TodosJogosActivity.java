/*
 * Lists the matches fetched with game type 0 and shows them through LazyAdapter. Unlike
 * JogosDiaActivity, it loads them only once per creation, with no timer refresh.
 */
package br.com.valbenix.copadomundo2018;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import br.com.valbenix.listview.LazyAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class TodosJogosActivity extends ListActivity {

    /**
     * Assigned by the worker thread on each load.
     */
    ArrayList<HashMap<String, String>> listaJogos;

    Funcoes funcoes;
    ProgressBar barCarregando;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.todosjogos_activity);

        barCarregando = findViewById(R.id.barCarregando);
        barCarregando.setVisibility(View.INVISIBLE);

        funcoes = new Funcoes();

        carregarJogos();

    }

    private void carregarJogos() {

        barCarregando.setVisibility(View.VISIBLE);
        // The fetch runs off the UI thread. If it fails, the progress bar is hidden and a message
        // says so.
        new Thread() {
            public void run() {
                try {

                    // With the event code 1 from Funcoes, this sends ("1", "0"), whereas
                    // JogosDiaActivity asks for type 7.
                    listaJogos = funcoes.carregarJogos(0);
                    // Null means Funcoes caught an error. The throw routes it to the catch below.
                    if (listaJogos == null) {
                        throw new IOException("Falha ao carregar os jogos");
                    }

                    final ListAdapter adapter = new LazyAdapter(TodosJogosActivity.this, listaJogos);

                    // setListAdapter and the progress bar are views, so they are changed only on
                    // the UI thread.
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
                            Toast.makeText(TodosJogosActivity.this, R.string.txtErroCarregar, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }.start();

    }

}
