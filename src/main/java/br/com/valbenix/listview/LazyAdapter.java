/*
 * Binds a list of game maps, as built by BuscarJogosEventoWeb, to rows of the list_view_jogos
 * layout. getView writes a score line in the form team, goals X goals, team, plus the game name
 * and the stadium with its date and time. It hands both flag addresses to imageLoader and picks
 * the row background from the game status. Items are identified by position only.
 */
package br.com.valbenix.listview;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.valbenix.copadomundo2018.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<HashMap<String, String>> dadosLista;
    /**
     * Static, so every adapter instance shares the inflater set by the most recent constructor.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader;

    public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        dadosLista = d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        // Equals the list size; a null list throws here.
        return dadosLista.toArray().length;
    }   

    /**
     * Returns the position itself, not the row's map.
     */
    public Object getItem(int position) {
        return position;
    }   

    public long getItemId(int position) {
        return position;
    }   

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // Recycled rows are reused as they are, and new ones are inflated without a parent.
        if(convertView==null)
            vi = inflater.inflate(R.layout.list_view_jogos, null);

        RelativeLayout layPrincipal = vi.findViewById(R.id.layPrincipal);

        TextView evento = vi.findViewById(R.id.nome);
        TextView result = vi.findViewById(R.id.textPlacar);
        ImageView bandeira1 = vi.findViewById(R.id.imgTime1);
        ImageView bandeira2 = vi.findViewById(R.id.imgTime2);
        TextView datahora = vi.findViewById(R.id.local);

        // Every key read below must be present, because a missing one gives null and toString then
        // throws.
        result.setText(dadosLista.get(position).get("NomeTime1").toString()+" "+
                dadosLista.get(position).get("GolTime1").toString()+" X "+
                dadosLista.get(position).get("GolTime2").toString()+" "+
                dadosLista.get(position).get("NomeTime2").toString());

        evento.setText(dadosLista.get(position).get("Nome").toString());

        datahora.setText(vi.getResources().getString(R.string.txtEstadio) + ": "+
                dadosLista.get(position).get("Local").toString()+" ("+
                dadosLista.get(position).get("DataHora").toString()+")");

        imageLoader.DisplayImage(
                dadosLista.get(position).get("ImgTime1").toString(), bandeira1);
        imageLoader.DisplayImage(
                dadosLista.get(position).get("ImgTime2").toString(), bandeira2);

        // "J": jogo em andamento
        if (dadosLista.get(position).get("Status").toString().equals("J")) {
            layPrincipal.setBackground(ContextCompat.getDrawable(vi.getContext(), R.drawable.fundojogando));
        }
        else{
            // Setting the transparent background explicitly matters, because a recycled row may
            // still carry the in-progress background from an earlier position.
            layPrincipal.setBackground(ContextCompat.getDrawable(vi.getContext(), R.drawable.imgtransparente));
        }

        return vi;
    }
}
