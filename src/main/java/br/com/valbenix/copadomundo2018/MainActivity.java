package br.com.valbenix.copadomundo2018;

import android.Manifest;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends TabActivity  {

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must follow setContentView, since it looks up publicidadeLayout in that layout.
        carregarPublicidade();

        TabHost tabHost = getTabHost();

        // Tab aba Jogos do Dia
        TabHost.TabSpec TabPartidas = tabHost.newTabSpec("JogosDoDia");
        // The empty label leaves the drawable as the tab's only indicator.
        TabPartidas.setIndicator("", getResources().getDrawable(R.drawable.jogosdia));
        Intent intentJogosDia = new Intent(this, JogosDiaActivity.class);
        // The tag given to newTabSpec identifies the tab, and the intent names the activity
        // displayed inside it.
        TabPartidas.setContent(intentJogosDia);

        // Tab aba Grupos
        TabHost.TabSpec TabGrupos = tabHost.newTabSpec("Grupos");
        TabGrupos.setIndicator("", getResources().getDrawable(R.drawable.grupos));
        Intent intentGrupos = new Intent(this, GruposActivity.class);
        TabGrupos.setContent(intentGrupos);

        // Tab aba Todos Jogos
        TabHost.TabSpec TabTodosJogos = tabHost.newTabSpec("TodosJogos");
        TabTodosJogos.setIndicator("", getResources().getDrawable(R.drawable.todosjogos));
        Intent intentTodosJogos = new Intent(this, TodosJogosActivity.class);
        TabTodosJogos.setContent(intentTodosJogos);

        // Tab aba Sobre
        TabHost.TabSpec TabSobre = tabHost.newTabSpec("Sobre");
        TabSobre.setIndicator("", getResources().getDrawable(R.drawable.info));
        Intent intentSobre = new Intent(this, SobreActivity.class);
        TabSobre.setContent(intentSobre);

        // Adcionar todas as tabs (abas)
        tabHost.addTab(TabPartidas);
        tabHost.addTab(TabGrupos);
        tabHost.addTab(TabTodosJogos);
        tabHost.addTab(TabSobre);

        // Ativar aba inicial
        tabHost.setCurrentTab(0);

        // Cor de fundo das abas
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#000000"));
        }

        checkPermissao();
    }

    /**
     * Same banner setup as in GruposDetalhesActivity: initialize the SDK, create a smart banner
     * for the ad unit, attach it to publicidadeLayout and request an ad.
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

    /**
     * Asks on each launch while the permission is still missing. The 3 is the request code that
     * the system returns along with the user's answer.
     */
    private void checkPermissao() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    3);

        }

    }

}
