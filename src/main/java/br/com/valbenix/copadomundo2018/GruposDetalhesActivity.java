/*
 * Shows the teams of one group, chosen by the "Codigo" and "Nome" extras that GruposActivity
 * sends, together with an ad banner. onCreate loads the banner and sets the title from "Nome". It
 * then fetches that group's teams on a worker thread and binds them through LazyAdapterGrupos on
 * the UI thread. Without an intent or extras, nothing is fetched and the list stays empty.
 */
package br.com.valbenix.copadomundo2018;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.valbenix.listview.LazyAdapterGrupos;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class GruposDetalhesActivity extends ListActivity {

    ArrayList<HashMap<String, String>> listaGrupos;
    Funcoes funcoes;
    ProgressBar barCarregando;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gruposdetalhes_activity);

        barCarregando = findViewById(R.id.barCarregando);
        barCarregando.setVisibility(View.INVISIBLE);

        funcoes = new Funcoes();

        // Loaded before the extras are read, so the banner appears even when no group is given.
        carregarPublicidade();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();

            if (bundle != null) {

                TextView lblTitulo = findViewById(R.id.lblTitulo);
                // This text already carries the group label prefix that GruposActivity added.
                lblTitulo.setText(bundle.getString("Nome"));

                carregarGrupoDetalhes(bundle.getString("Codigo"));

            }
        }
    }

    private void carregarGrupoDetalhes(final String sCodigo) {

        barCarregando.setVisibility(View.VISIBLE);
        new Thread() {
            public void run() {
                try {

                    // A null result means Funcoes caught an error. Throwing here sends it down the
                    // same toast path as any other exception.
                    listaGrupos = funcoes.carregarGrupoTimes(sCodigo);
                    if (listaGrupos == null) {
                        throw new IOException("Falha ao carregar o grupo");
                    }

                    final ListAdapter adapter = new LazyAdapterGrupos(GruposDetalhesActivity.this, listaGrupos);

                    // Adapter creation stays on the worker, while the view changes happen on the
                    // UI thread.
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
                            Toast.makeText(GruposDetalhesActivity.this, R.string.txtErroCarregar, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Needs the layout set in onCreate to contain publicidadeLayout, otherwise findViewById
     * returns null and addView throws. Initializes the ads SDK with the app ID, creates a
     * smart-banner view for the ad unit, attaches it to that layout and requests an ad.
     */
    private void carregarPublicidade(){

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);

        final RelativeLayout adLayout = findViewById(R.id.publicidadeLayout);
        adLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

}
