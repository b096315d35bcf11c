// Stand-in for the sports data web service (not the real one): it answers, from a small data set
// in a JSON file, the queries that the app's BuscaDadosWeb classes make, and serves the flag images
// that lie beside that file. Each answer is a JSON array on one line.
package br.com.valbenix.servico;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServidorDados {

    private static final Pattern CONSULTA = Pattern.compile(
            "/Esportes/(Grupos/GetGrupo/Evento|GrupoTimes/GetGrupoTime/Grupo|Jogos/GetJogo/Evento/Recentes|Times/GetTime)/(\\d+)");

    private final JSONObject dados;
    private final Path pasta;

    private ServidorDados(File arquivo) throws IOException, JSONException {
        dados = new JSONObject(new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8));
        pasta = arquivo.getCanonicalFile().getParentFile().toPath();
    }

    /** Serves the data set of the file on localhost at the port (0: any free one). */
    public static HttpServer iniciar(int porta, File arquivo) throws IOException, JSONException {
        ServidorDados servico = new ServidorDados(arquivo);
        HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", porta), 0);
        servidor.createContext("/", servico::responder);
        servidor.start();
        return servidor;
    }

    private void responder(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getPath();
        byte[] corpo = null;
        int status = 200;
        try {
            Matcher m = CONSULTA.matcher(caminho);
            if (m.matches()) {
                corpo = consultar(m.group(1), Integer.parseInt(m.group(2))).toString().getBytes(StandardCharsets.UTF_8);
                troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else {
                Path arquivo = pasta.resolve(caminho.substring(1)).normalize();
                if (arquivo.startsWith(pasta) && Files.isRegularFile(arquivo)) {
                    corpo = Files.readAllBytes(arquivo);
                } else {
                    status = 404;
                }
            }
        } catch (JSONException e) {
            status = 500;
        }
        troca.sendResponseHeaders(status, corpo == null ? -1 : corpo.length);
        if (corpo != null) {
            try (OutputStream os = troca.getResponseBody()) {
                os.write(corpo);
            }
        }
        troca.close();
    }

    private JSONArray consultar(String consulta, int codigo) throws JSONException {
        JSONArray resposta = new JSONArray();
        switch (consulta) {
            case "Grupos/GetGrupo/Evento":
                for (JSONObject g : lista("grupos")) {
                    if (g.getInt("evento") == codigo) {
                        resposta.put(grupo(g));
                    }
                }
                break;
            case "GrupoTimes/GetGrupoTime/Grupo":
                for (JSONObject gt : lista("grupoTimes")) {
                    if (gt.getInt("grupo") == codigo) {
                        resposta.put(new JSONObject()
                                .put("GruTim_Codigo", gt.getInt("codigo"))
                                .put("GruTim_Pontos", gt.getInt("pontos"))
                                .put("Grupo", grupo(achar("grupos", codigo)))
                                .put("Time", time(achar("times", gt.getInt("time")))));
                    }
                }
                break;
            case "Jogos/GetJogo/Evento/Recentes":
                List<JSONObject> jogos = new ArrayList<>();
                for (JSONObject j : lista("jogos")) {
                    if (j.getInt("evento") == codigo) {
                        jogos.add(j);
                    }
                }
                // Most recent first.
                jogos.sort((a, b) -> b.optString("dataHora").compareTo(a.optString("dataHora")));
                for (JSONObject j : jogos) {
                    resposta.put(new JSONObject()
                            .put("Jog_Codigo", j.getInt("codigo"))
                            .put("Jog_Nome", j.getString("nome"))
                            .put("Jog_GolTime1", j.getInt("gols1"))
                            .put("Jog_GolTime2", j.getInt("gols2"))
                            .put("Jog_DataHora", j.getString("dataHora"))
                            .put("Jog_Local", j.getString("local"))
                            .put("Jog_Status", j.getString("status"))
                            .put("Time_1", time(achar("times", j.getInt("time1"))))
                            .put("Time_2", time(achar("times", j.getInt("time2")))));
                }
                break;
            default:
                for (JSONObject t : lista("times")) {
                    if (t.getInt("codigo") == codigo) {
                        resposta.put(time(t));
                    }
                }
        }
        return resposta;
    }

    private List<JSONObject> lista(String nome) throws JSONException {
        JSONArray array = dados.getJSONArray(nome);
        List<JSONObject> lista = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            lista.add(array.getJSONObject(i));
        }
        return lista;
    }

    private JSONObject achar(String nome, int codigo) throws JSONException {
        for (JSONObject o : lista(nome)) {
            if (o.getInt("codigo") == codigo) {
                return o;
            }
        }
        throw new JSONException(nome + " " + codigo + " not in the data set");
    }

    private static JSONObject grupo(JSONObject g) throws JSONException {
        return new JSONObject().put("Gru_Codigo", g.getInt("codigo")).put("Gru_Nome", g.getString("nome"));
    }

    private static JSONObject time(JSONObject t) throws JSONException {
        return new JSONObject()
                .put("Tim_Codigo", t.getInt("codigo"))
                .put("Tim_Nome", t.getString("nome"))
                .put("Tim_Bandeira", "~/" + t.getString("bandeira"));
    }
}
