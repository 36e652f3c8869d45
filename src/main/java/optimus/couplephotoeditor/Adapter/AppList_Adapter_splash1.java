/*
 * Lists app names in a RecyclerView and opens the matching link when a row is tapped. The three
 * lists passed to the constructor are read in parallel by position. getItemCount takes its size
 * from dLink, each bind reads dName at that position, and the tap reads dLink at it, so dName must
 * be at least as long as dLink. When no installed app handles the link's ACTION_VIEW intent, a
 * toast is shown instead of a crash.
 */
package optimus.couplephotoeditor.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import optimus.couplephotoeditor.R;

public class AppList_Adapter_splash1 extends RecyclerView.Adapter<AppList_Adapter_splash1.MyViewHolder> {

    ArrayList<String> dIcon = new ArrayList<>();
    ArrayList<String> dLink = new ArrayList<>();
    ArrayList<String> dName = new ArrayList<>();
    private Activity activity;
    SparseBooleanArray mSparseBooleanArray;
    private static LayoutInflater inflater = null;
    int width;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgIcon;
        /**
         * Evaluated while the holder is being built, before it is bound, so it holds
         * RecyclerView.NO_POSITION (-1) and is never updated afterwards.
         */
        public int position = getAdapterPosition();
        public TextView txtname;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.imglogo);
            txtname = itemView.findViewById(R.id.txtname);
        }
    }


    public AppList_Adapter_splash1(Activity activity, ArrayList<String> dLink, ArrayList<String> dIcon, ArrayList<String> dName) {

        this.activity = activity;
        // The caller's lists are stored by reference, not copied.
        this.dLink = dLink;
        this.dName = dName;
        this.dIcon = dIcon;
        mSparseBooleanArray = new SparseBooleanArray(dLink.size());
    }

    @Override
    public AppList_Adapter_splash1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppList_Adapter_splash1.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_appstore_splash, parent, false));
    }

    @Override
    public void onBindViewHolder(final AppList_Adapter_splash1.MyViewHolder holder, final int position) {
        holder.txtname.setText(dName.get(position));
        holder.txtname.setSelected(true);


        // A new listener replaces the old one on every bind, so a recycled row opens the link for
        // the position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dLink.get(position))));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        System.gc();
    }


    @Override
    public int getItemCount() {
        return dLink.size();
    }


}
