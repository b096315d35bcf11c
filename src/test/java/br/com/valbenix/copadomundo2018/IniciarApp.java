/*
 * Builds MainActivity once and starts each tab's activity from that tab's own intent through
 * ServicoRule.abrirAba. It waits for each list to load and prints its rows. For Grupos it also
 * taps the first group and prints the detail screen that this tap opens, titled with that screen's
 * label.
 */
package br.com.valbenix.copadomundo2018;

import static br.com.valbenix.copadomundo2018.ServicoRule.abrirAba;
import static br.com.valbenix.copadomundo2018.ServicoRule.esperarLista;
import static br.com.valbenix.copadomundo2018.ServicoRule.linha;
import static br.com.valbenix.copadomundo2018.ServicoRule.textos;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, the stand-in for its Android host, on the stand-in data service
 * (its shipped data, or the file given as -Ddados=...), and prints each tab's screen as text.
 * Left out of the test run: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

    @Rule
    public ServicoRule servico = new ServicoRule(System.getProperty("dados", "stubs/servico/dados.json"));

    @Test
    public void iniciar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        imprimir("Jogos do Dia", abrirAba(main, "JogosDoDia", JogosDiaActivity.class));

        GruposActivity grupos = abrirAba(main, "Grupos", GruposActivity.class);
        imprimir("Grupos", grupos);
        ListView lista = grupos.getListView();
        // With an empty group list there is nothing to tap, and the detail screen is skipped.
        if (lista.getCount() > 0) {
            // The click needs a real row view. Robolectric only records the intent that
            // GruposActivity starts, so the detail activity is built by hand from that recorded
            // intent.
            lista.performItemClick(grupos.getListAdapter().getView(0, null, lista), 0, 0);
            GruposDetalhesActivity detalhes = Robolectric.buildActivity(GruposDetalhesActivity.class,
                    shadowOf(grupos).getNextStartedActivity()).setup().get();
            imprimir(((TextView) detalhes.findViewById(R.id.lblTitulo)).getText(), detalhes);
        }

        imprimir("Todos Jogos", abrirAba(main, "TodosJogos", TodosJogosActivity.class));

        System.out.println("== Sobre");
        for (String texto : textos(abrirAba(main, "Sobre", SobreActivity.class).findViewById(android.R.id.content))) {
            System.out.println("  " + texto);
        }
    }

    private static void imprimir(CharSequence titulo, ListActivity tela) throws InterruptedException {
        System.out.println("== " + titulo);
        // esperarLista re-checks the adapter on every pass but returns at once after the first,
        // because its wait loop tests the condition before sleeping.
        for (int i = 0; i < esperarLista(tela).getCount(); i++) {
            System.out.println("  " + String.join(" | ", linha(tela, i)));
        }
    }
}
