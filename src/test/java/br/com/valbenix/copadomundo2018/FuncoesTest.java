/*
 * Checks two Funcoes helpers under Robolectric, with ServicoRule serving the local data set:
 * loading one team by its code, and showing a message dialog on an activity.
 */
package br.com.valbenix.copadomundo2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FuncoesTest {

    @Rule
    public ServicoRule servico = new ServicoRule();

    @Test
    public void carregarTimeReturnsTheTeam() {
        // The expected flag is a full URL on the service host, not the "~/" path that
        // ServidorDados puts in Tim_Bandeira.
        HashMap<String, String> time = new Funcoes().carregarTime("5");

        assertEquals("5", time.get("Codigo"));
        assertEquals("Portugal", time.get("Nome"));
        assertEquals("http://dados.placar.example/img/por.png", time.get("Bandeira"));
    }

    @Test
    public void showMensagemShowsTitleTextAndOk() {
        // SobreActivity only hosts the dialog here, since its onCreate does nothing but set its
        // layout.
        SobreActivity tela = Robolectric.buildActivity(SobreActivity.class).setup().get();

        new Funcoes().ShowMensagem(tela, "Sem conexão");

        AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Copa do Mundo 2018", shadowOf(alerta).getTitle().toString());
        assertEquals("Sem conexão", shadowOf(alerta).getMessage().toString());
        // The dialog's single button is expected in the neutral slot.
        assertEquals("OK", alerta.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    }
}
