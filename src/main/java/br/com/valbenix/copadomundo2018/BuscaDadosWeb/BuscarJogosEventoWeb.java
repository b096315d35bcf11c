/*
 * Fetches recent games of an event in the background and flattens each game into a map of strings
 * for a list adapter. The first argument picks the event in the request path, and the second caps
 * how many games are taken. Each reply line is parsed as a JSON array. Its leading elements become
 * maps holding scores, place, status, a reformatted kickoff time and both teams' names and flag
 * addresses.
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

public class BuscarJogosEventoWeb extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
    protected ArrayList<HashMap<String, String>> doInBackground(String... strings) {
        HashMap<String, String> map;
        ArrayList<HashMap<String, String>> lista = new ArrayList<>();

        try {
            URL url = new URL("http://dados.placar.example/Esportes/Jogos/GetJogo/Evento/Recentes/" + strings[0]);
            URLConnection conn = url.openConnection();

            conn.setDoInput(true);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                String str = "";
                while ((str = reader.readLine()) != null) {
                    JSONArray json = new JSONArray(str);
                    // strings[1] is read again for each line, and a missing or non-numeric value
                    // throws and gives null. Zero, or a value above the array length, means take
                    // all: with 12 games, 5 keeps 5, while 0 or 20 keeps 12. A negative value
                    // takes none.
                    int quant = Integer.parseInt(strings[1]);
                    if (quant > json.length() || quant == 0){
                        quant = json.length();
                    }
                    for(int i=0;i<quant;i++){
                        JSONObject dados = (JSONObject) json.get(i);
                        map = new HashMap<>();
                        String dtJogo = dados.getString("Jog_DataHora");
                        // Reorders a yyyy-MM-ddTHH:mm... stamp into dd/MM/yyyy HH:mm by fixed
                        // character offsets. A value shorter than 16 characters throws, and the
                        // whole result becomes null.
                        dtJogo = dtJogo.substring(8,10) + "/" + dtJogo.substring(5,7) + "/" + dtJogo.substring(0,4)+" "+dtJogo.substring(11,16);
                        map.put("Codigo", dados.getString("Jog_Codigo"));
                        map.put("Nome", dados.getString("Jog_Nome") );
                        map.put("GolTime1", dados.getString("Jog_GolTime1"));
                        map.put("GolTime2", dados.getString("Jog_GolTime2"));
                        map.put("DataHora", dtJogo);
                        map.put("Local", dados.getString("Jog_Local"));
                        map.put("Status", dados.getString("Jog_Status"));
                        JSONObject f = dados.getJSONObject("Time_1");
                        map.put("NomeTime1", f.getString("Tim_Nome"));
                        map.put("ImgTime1", f.getString("Tim_Bandeira").replace("~/","http://dados.placar.example/"));
                        f = dados.getJSONObject("Time_2");
                        map.put("NomeTime2", f.getString("Tim_Nome"));
                        map.put("ImgTime2", f.getString("Tim_Bandeira").replace("~/","http://dados.placar.example/"));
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
