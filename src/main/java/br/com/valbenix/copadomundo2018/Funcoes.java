/*
 * Wraps four remote fetch tasks and a simple alert dialog for the activities. Each loader starts
 * its task with execute and returns whatever get() yields. Any exception is printed and turned
 * into a null return, so callers must treat null as failure. The activities call these loaders
 * from their own worker threads.
 */
package br.com.valbenix.copadomundo2018;

import android.app.AlertDialog;
import android.content.Context;

import br.com.valbenix.copadomundo2018.BuscaDadosWeb.BuscarGrupoTimesWeb;
import br.com.valbenix.copadomundo2018.BuscaDadosWeb.BuscarGruposWeb;
import br.com.valbenix.copadomundo2018.BuscaDadosWeb.BuscarJogosEventoWeb;
import br.com.valbenix.copadomundo2018.BuscaDadosWeb.BuscarTimesWeb;

import java.util.ArrayList;
import java.util.HashMap;

public class Funcoes {

    /**
     * Passed as the first argument to the group and game fetches, so carregarJogos(7) sends ("1",
     * "7"). carregarGrupoTimes and carregarTime do not use it.
     */
    int CodigoEvento = 1;

    /**
     * Must be called on the UI thread. The OK button has no listener, so pressing it just closes
     * the dialog.
     */
    public void ShowMensagem(Context contexto, String mensagem){
        AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
        builder.setTitle(contexto.getResources().getString(R.string.app_titulo));
        builder.setMessage(mensagem);
        builder.setNeutralButton("OK", null);
        builder.show();

    }

    public ArrayList<HashMap<String, String>> carregarGrupos(){
        try {
            return (new BuscarGruposWeb().execute(String.valueOf(CodigoEvento)).get());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<HashMap<String, String>> carregarGrupoTimes(String sGrupo){
        try {
            return (new BuscarGrupoTimesWeb().execute(sGrupo).get());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<HashMap<String, String>> carregarJogos(int iTipo){
        try {
            return (new BuscarJogosEventoWeb().execute(String.valueOf(CodigoEvento), String.valueOf(iTipo)).get());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other loaders, this returns a single row map rather than a list.
     */
    public HashMap<String, String> carregarTime(String sTime){
        try {
            return (new BuscarTimesWeb().execute(sTime).get());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
