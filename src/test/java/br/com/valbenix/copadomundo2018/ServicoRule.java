package br.com.valbenix.copadomundo2018;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import br.com.valbenix.servico.ServidorDados;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * Starts the stand-in data service on a free port and points the app's unchanged URLs at it
 * through the JDK proxy settings; also does the tab host's part and waits for loads.
 */
public class ServicoRule extends ExternalResource {

    private final File dados;
    private HttpServer servidor;

    public ServicoRule(String dados) {
        this.dados = new File(dados);
    }

    public ServicoRule() {
        this("stubs/servico/dados.json");
    }

    @Override
    protected void before() throws Throwable {
        servidor = ServidorDados.iniciar(0, dados);
        apontarPara(servidor.getAddress().getPort());
    }

    @Override
    protected void after() {
        servidor.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public void apontarPara(int porta) {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(porta));
    }

    /** Starts MainActivity, then the activity of the tab. */
    public static <T extends Activity> T abrirAba(String tag, Class<T> classe) {
        return abrirAba(Robolectric.buildActivity(MainActivity.class).setup().get(), tag, classe);
    }

    /** Does the tab host's part: starts the tab's activity from the tab's own intent. */
    public static <T extends Activity> T abrirAba(MainActivity main, String tag, Class<T> classe) {
        return Robolectric.buildActivity(classe,
                shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent()).setup().get();
    }

    /** Idles the main looper in short steps until the condition holds, for at most 10 s. */
    public static void esperar(BooleanSupplier condicao) throws InterruptedException {
        for (int i = 0; i < 400 && !condicao.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static ListAdapter esperarLista(ListActivity tela) throws InterruptedException {
        esperar(() -> tela.getListAdapter() != null);
        return tela.getListAdapter();
    }

    /** The texts of the TextViews in the view, in order. */
    public static List<String> textos(View view) {
        List<String> textos = new ArrayList<>();
        if (view instanceof TextView) {
            textos.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textos.addAll(textos(((ViewGroup) view).getChildAt(i)));
            }
        }
        return textos;
    }

    /** The texts of row i of the list screen. */
    public static List<String> linha(ListActivity tela, int i) {
        return textos(tela.getListAdapter().getView(i, null, tela.getListView()));
    }
}
