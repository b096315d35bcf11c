/*
 * Fetches one team in the background by the code given as the first argument and returns its code,
 * name and flag address as a map of strings.
 */
package br.com.valbenix.copadomundo2018.BuscaDadosWeb;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuscarTimesWeb extends AsyncTask<String, Void, HashMap<String, String>> {
    protected HashMap<String, String> doInBackground(String... strings) {
        HashMap<String, String> map = new HashMap<>();

        try {
            URL url = new URL("http://dados.placar.example/Esportes/Times/GetTime/" + strings[0]);
            URLConnection conn = url.openConnection();

            conn.setDoInput(true);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                String str = "";
                while ((str = reader.readLine()) != null) {
                    JSONArray json = new JSONArray(str);
                    for(int i=0;i<json.length();i++){
                        JSONObject dados = (JSONObject) json.get(i);
                        // A fresh map is made for each array element, so the returned map holds
                        // only the last element's fields. An empty reply or an empty array returns
                        // the empty map created at the start.
                        map = new HashMap<>();
                        map.put("Codigo", dados.getString("Tim_Codigo"));
                        map.put("Nome", dados.getString("Tim_Nome") );
                        // The leading ~/ of the relative flag path becomes the server's base
                        // address.
                        map.put("Bandeira", dados.getString("Tim_Bandeira").replace("~/","http://dados.placar.example/"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed or partly read answer is no result: callers get null.
            map = null;
        }

        return map;
    }
}
