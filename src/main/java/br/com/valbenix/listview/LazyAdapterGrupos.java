/*
 * Binds group standing maps, as built by BuscarGrupoTimesWeb, to rows of the list_view_grupos
 * layout, showing each team's name, points and flag image. Items are identified by position only,
 * and getCount equals the list size.
 */
package br.com.valbenix.listview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.valbenix.copadomundo2018.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapterGrupos extends BaseAdapter {

    private Activity activity;
    private ArrayList<HashMap<String, String>> dadosLista;
    /**
     * Shared by all instances and replaced by each constructor.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader;

    public LazyAdapterGrupos(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        dadosLista = d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return dadosLista.toArray().length;
    }   

    public Object getItem(int position) {
        return position;
    }   

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.list_view_grupos, null);

        ImageView thumb_image = vi.findViewById(R.id.imagem);
        TextView time = vi.findViewById(R.id.time);
        TextView pontos = vi.findViewById(R.id.pontos);

        // NomeTime, Pontos and ImgTime must all be present in the map, or toString on the null
        // value throws.
        time.setText( dadosLista.get(position).get("NomeTime").toString() );
        pontos.setText( dadosLista.get(position).get("Pontos").toString() );

        // The flag address was already made absolute by the fetching task.
        imageLoader.DisplayImage(dadosLista.get(position).get("ImgTime").toString(), thumb_image);

        return vi;
    }
}
