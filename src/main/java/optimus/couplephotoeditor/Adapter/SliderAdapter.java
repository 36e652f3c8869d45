/*
 * Fills a RecyclerView with promoted apps from a list of Datum records. Each bound card gets one
 * of six background drawables chosen by position, plus the app name. Glide loads the card's icon
 * from a fixed host prefix joined to the record's icon path. Tapping the card opens the record's
 * URL with ACTION_VIEW.
 */
package optimus.couplephotoeditor.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import optimus.couplephotoeditor.R;
import optimus.couplephotoeditor.Rest.Datum;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.ViewHolder> {


    Activity activity;
    List<Datum> arraylist;


    public int[] back = {R.drawable.splashbg1,
            R.drawable.splashbg2,
            R.drawable.splashbg3,
            R.drawable.splashbg4,
            R.drawable.splashbg5,
            R.drawable.splashbg6};// background choose array.......


    public SliderAdapter(Activity activity, List<Datum> arraylist) {
        this.arraylist = arraylist;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout_ attributes are not applied and the
        // layout manager supplies default params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_slideritem, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // setBackground(Drawable) needs API 16, so older devices keep the layout's own background.
        // The index wraps every six, so position 8 uses back[2], splashbg3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {       // cycle through the backgrounds per item
            holder.llbg.setBackground(ContextCompat.getDrawable(activity, back[position % 6]));
        }

        holder.tvAppName.setText(arraylist.get(position).getAppName());

        Glide.with(activity).load("http://apps.example" + arraylist.get(position).getIconLink()).into(holder.ivIconLink);


        holder.ll_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this holder was last bound.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        arraylist.get(position).getURL())));
            }
        });

    }

    @Override
    public int getItemCount() {
        return arraylist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAppName;
        private ImageView ivIconLink;
        private LinearLayout llbg, ll_app;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAppName = itemView.findViewById(R.id.tvAppName);
            ivIconLink = itemView.findViewById(R.id.ivIconLink);
            llbg = itemView.findViewById(R.id.llbg);
            ll_app = itemView.findViewById(R.id.ll_app);
        }
    }

}
