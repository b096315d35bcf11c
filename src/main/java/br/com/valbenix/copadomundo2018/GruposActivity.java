/*
 * Shows the list of groups and opens a detail screen for the one tapped. A worker thread fetches
 * the groups through Funcoes and prefixes each name with the localized group label. It then builds
 * a SimpleAdapter that maps the "Nome" key to R.id.nome and hands it to the list on the UI thread.
 * A tap reads "Codigo" and "Nome" from the tapped row and passes them as extras to
 * GruposDetalhesActivity.
 */
package br.com.valbenix.copadomundo2018;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class GruposActivity extends ListActivity {

    /**
     * Written by the worker thread. The code below reads the "Nome" and "Codigo" keys of each row.
     */
    ArrayList<HashMap<String, String>> listaGrupos;
    Funcoes funcoes;
    ProgressBar barCarregando;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.grupos_activity);

        barCarregando = findViewById(R.id.barCarregando);
        barCarregando.setVisibility(View.INVISIBLE);

        funcoes = new Funcoes();

        carregarGrupos();

    }

    private void carregarGrupos() {

        // Shown here and hidden again on both the success path and the error path of the worker.
        barCarregando.setVisibility(View.VISIBLE);
        new Thread() {
            public void run() {
                try {

                    listaGrupos = funcoes.carregarGrupos();

                    // If carregarGrupos returns null, size() throws, and the catch below hides the
                    // progress bar and says so.
                    for (int i=0; i < listaGrupos.size(); i++) {
                        // Rewrites the stored name in place, so a row named "A" becomes the group
                        // label, a space, then "A". That prefixed text is also what the click
                        // handler passes on as "Nome".
                        listaGrupos.get(i).put("Nome", getResources().getString(R.string.txtGrupo) + " " +
                                listaGrupos.get(i).get("Nome"));
                    }

                    final ListAdapter adapter = new SimpleAdapter(GruposActivity.this, listaGrupos,
                            R.layout.list_view_nomes, new String[] { "Nome" },
                            new int[] { R.id.nome });

                    // The adapter is built on the worker, but setListAdapter and the progress bar
                    // touch views, so they are posted to the UI thread.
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
                            Toast.makeText(GruposActivity.this, R.string.txtErroCarregar, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        try {

            Intent intent = new Intent(this, GruposDetalhesActivity.class);
            Bundle bundle = new Bundle();
            // The list item is the same HashMap the adapter was built from, which is why the cast
            // holds.
            HashMap<String, String> hashGrupo = (HashMap<String, String>) l.getItemAtPosition(position);

            bundle.putString("Codigo", hashGrupo.get("Codigo"));
            bundle.putString("Nome", hashGrupo.get("Nome"));

            intent.putExtras(bundle);
            startActivity(intent);

        } catch (Exception e) {
        }

    }

}
