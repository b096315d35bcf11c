/*
 * Drives each screen against the data set that ServicoRule serves, checking rows, row backgrounds,
 * started intents, a loaded image and the path taken when the service is unreachable. Screens
 * start from their tab intents, or, for group details, from an intent built here. Lists load
 * asynchronously, so each check first waits with esperarLista or esperar, which idle the main
 * looper until the adapter or view is ready. A row is read as the texts of its TextViews, in
 * order.
 */
package br.com.valbenix.copadomundo2018;

import static br.com.valbenix.copadomundo2018.ServicoRule.abrirAba;
import static br.com.valbenix.copadomundo2018.ServicoRule.esperar;
import static br.com.valbenix.copadomundo2018.ServicoRule.esperarLista;
import static br.com.valbenix.copadomundo2018.ServicoRule.linha;
import static br.com.valbenix.copadomundo2018.ServicoRule.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.TimerTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TelasTest {

    @Rule
    public ServicoRule servico = new ServicoRule();

    @Test
    public void jogosDoDiaShowsTheSevenMostRecentWithTheMatchInProgressMarked() throws Exception {
        JogosDiaActivity tela = abrirAba("JogosDoDia", JogosDiaActivity.class);

        assertEquals(7, esperarLista(tela).getCount());
        assertEquals(Arrays.asList("Grupo B - 3ª rodada", "Irã 0 X 0 Portugal", "Estádio: Saransk (25/06/2018 15:00)"),
                linha(tela, 0));
        assertEquals("Uruguai 2 X 0 Rússia", linha(tela, 1).get(1));
        // Backgrounds are compared by the resource they were created from. Only row 1, the match
        // in progress in the shipped data, gets fundojogando.
        assertEquals(R.drawable.imgtransparente, fundo(tela, 0));
        assertEquals(R.drawable.fundojogando, fundo(tela, 1));
        assertEquals(R.drawable.imgtransparente, fundo(tela, 2));
    }

    @Test
    public void jogosDoDiaStopsItsReloadTimerWhenDestroyed() {
        ActivityController<JogosDiaActivity> controle = Robolectric.buildActivity(JogosDiaActivity.class).setup();

        controle.destroy();

        // java.util.Timer throws IllegalStateException when asked to schedule after it was
        // cancelled, so this proves destroy cancelled the timer. timerAtualizar must stay visible
        // to this package for the check to compile.
        assertThrows(IllegalStateException.class,
                () -> controle.get().timerAtualizar.schedule(new TimerTask() { public void run() { } }, 0));
    }

    @Test
    public void gruposListsTheGroupsAndATapOpensItsDetail() throws Exception {
        GruposActivity tela = abrirAba("Grupos", GruposActivity.class);

        assertEquals(2, esperarLista(tela).getCount());
        assertEquals(Arrays.asList("Grupo A"), linha(tela, 0));
        assertEquals(Arrays.asList("Grupo B"), linha(tela, 1));

        ListView lista = tela.getListView();
        // Row 1 is tapped with position and id 1. The started intent must then carry that group's
        // Codigo and Nome extras.
        lista.performItemClick(tela.getListAdapter().getView(1, null, lista), 1, 1);

        Intent aberta = shadowOf(tela).getNextStartedActivity();
        assertEquals(GruposDetalhesActivity.class.getName(), aberta.getComponent().getClassName());
        assertEquals("2", aberta.getStringExtra("Codigo"));
        assertEquals("Grupo B", aberta.getStringExtra("Nome"));
    }

    @Test
    public void grupoDetalhesShowsTitleTeamsPointsAndBanner() throws Exception {
        GruposDetalhesActivity tela = abrirDetalhes(new Intent().putExtra("Codigo", "1").putExtra("Nome", "Grupo A"));

        assertEquals("Grupo A", ((TextView) tela.findViewById(R.id.lblTitulo)).getText().toString());
        // Each row holds two texts: the team name, then its points.
        assertEquals(4, esperarLista(tela).getCount());
        assertEquals(Arrays.asList("Uruguai", "6"), linha(tela, 0));
        assertEquals(Arrays.asList("Egito", "0"), linha(tela, 3));
        assertEquals(1, ((RelativeLayout) tela.findViewById(R.id.publicidadeLayout)).getChildCount());
    }

    @Test
    public void grupoDetalhesWithNoExtrasFillsNothing() {
        // With no Codigo or Nome extras, the screen is expected to leave the title empty, hide the
        // progress bar and set no adapter.
        GruposDetalhesActivity tela = abrirDetalhes(new Intent());

        assertEquals("", ((TextView) tela.findViewById(R.id.lblTitulo)).getText().toString());
        assertEquals(View.INVISIBLE, tela.findViewById(R.id.barCarregando).getVisibility());
        assertNull(tela.getListAdapter());
    }

    @Test
    public void aFlagFromTheServiceLandsInItsRow() throws Exception {
        GruposDetalhesActivity tela = abrirDetalhes(new Intent().putExtra("Codigo", "1").putExtra("Nome", "Grupo A"));
        esperarLista(tela);

        // The flag is fetched and decoded off the main thread, so the check waits until the row's
        // ImageView has a drawable.
        ImageView bandeira = tela.getListAdapter().getView(0, null, tela.getListView()).findViewById(R.id.imagem);
        esperar(() -> bandeira.getDrawable() != null);

        BitmapDrawable imagem = (BitmapDrawable) bandeira.getDrawable();
        // The width and one pixel's colour identify the flag file served beside the data set, so a
        // placeholder or a different image fails.
        assertEquals(24, imagem.getBitmap().getWidth());
        assertEquals(Color.rgb(117, 170, 219), imagem.getBitmap().getPixel(5, 5));
    }

    @Test
    public void todosJogosShowsEveryMatch() throws Exception {
        TodosJogosActivity tela = abrirAba("TodosJogos", TodosJogosActivity.class);

        assertEquals(10, esperarLista(tela).getCount());
        assertEquals("Rússia 5 X 0 Arábia Saudita", linha(tela, 9).get(1));
    }

    @Test
    public void withTheServiceUnreachableAScreenStopsLoadingAndSaysSo() throws Exception {
        int portaFechada;
        // Closing the socket opened on port 0 leaves a free port with nothing listening, so the
        // proxy now points at a refused connection.
        try (ServerSocket socket = new ServerSocket(0)) {
            portaFechada = socket.getLocalPort();
        }
        servico.apontarPara(portaFechada);

        TodosJogosActivity tela = abrirAba("TodosJogos", TodosJogosActivity.class);

        // esperar gives up after about 10 seconds, so a screen that never reports the failure
        // fails here instead of hanging.
        esperar(() -> ShadowToast.getLatestToast() != null);
        assertEquals(tela.getString(R.string.txtErroCarregar), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, tela.findViewById(R.id.barCarregando).getVisibility());
        assertNull(tela.getListAdapter());
    }

    @Test
    public void sobreShowsTheAboutText() {
        SobreActivity tela = abrirAba("Sobre", SobreActivity.class);

        assertTrue(textos(tela.findViewById(android.R.id.content)).containsAll(Arrays.asList(
                tela.getString(R.string.app_titulo), tela.getString(R.string.txtSobre))));
    }

    private static GruposDetalhesActivity abrirDetalhes(Intent intent) {
        return Robolectric.buildActivity(GruposDetalhesActivity.class, intent).setup().get();
    }

    private static int fundo(JogosDiaActivity tela, int i) {
        View linha = tela.getListAdapter().getView(i, null, tela.getListView());
        // getCreatedFromResId gives the resource a drawable was loaded from, which is how the two
        // row backgrounds are told apart.
        return shadowOf(linha.findViewById(R.id.layPrincipal).getBackground()).getCreatedFromResId();
    }
}
