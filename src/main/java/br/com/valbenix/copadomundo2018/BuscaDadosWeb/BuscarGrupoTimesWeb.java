/*
 * Fetches a group's team standings in the background. doInBackground builds the request address
 * from its first argument and reads the reply line by line. It parses each line as a JSON array
 * and turns every element into a map with keys Codigo, Pontos, Grupo, NomeTime and ImgTime, all
 * appended to one list. Any exception from the network, the parsing or a missing field drops the
 * whole list.
 */
package br.com.valbenix.copadomundo2018.BuscaDadosWeb;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuscarGrupoTimesWeb extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
    protected ArrayList<HashMap<String, String>> doInBackground(String... strings) {
        HashMap<String, String> map;
        ArrayList<HashMap<String, String>> lista = new ArrayList<>();

        try {
            // strings[0] becomes the last path segment; an empty argument array throws inside the
            // try and so yields null.
            URL url = new URL("http://dados.placar.example/Esportes/GrupoTimes/GetGrupoTime/Grupo/" + strings[0]);
            URLConnection conn = url.openConnection();

            conn.setDoInput(true);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                String str = "";
                while ((str = reader.readLine()) != null) {
                    JSONArray json = new JSONArray(str);
                    for(int i=0;i<json.length();i++){
                        JSONObject dados = (JSONObject) json.get(i);
                        map = new HashMap<>();
                        map.put("Codigo", dados.getString("GruTim_Codigo"));
                        map.put("Pontos", dados.getString("GruTim_Pontos"));
                        map.put("Grupo", dados.getJSONObject("Grupo").getString("Gru_Nome"));
                        JSONObject f = dados.getJSONObject("Time");
                        map.put("NomeTime", f.getString("Tim_Nome"));
                        // Flag paths come back relative with a leading ~/, which is swapped for
                        // the server's base address so the image can be fetched directly.
                        map.put("ImgTime", f.getString("Tim_Bandeira").replace("~/","http://dados.placar.example/"));
                        lista.add(map);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A failed or partly read answer is no result: callers get null.
            lista = null;
        }

        return lista;
    }
}
