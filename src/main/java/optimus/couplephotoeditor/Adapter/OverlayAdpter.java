/*
 * Supplies grid cells that each show an overlay thumbnail taken from an overlayModel's resource
 * id. getView reuses a recycled cell when given one, but it decodes the resource into a new Bitmap
 * on every call, so scrolling decodes again.
 */
package optimus.couplephotoeditor.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import optimus.couplephotoeditor.Activity.BikeActivity;
import optimus.couplephotoeditor.Modal.overlayModel;
import optimus.couplephotoeditor.R;

public class OverlayAdpter extends BaseAdapter {
    Context context;
    ArrayList<overlayModel> arrayList;
    private int columns = 4;

    /**
     * The raw ArrayList is stored as a list of overlayModel without a check, so any other element
     * type fails with ClassCastException when getView reads it.
     */
    public OverlayAdpter(BikeActivity context, ArrayList arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    @Override
    public int getCount() {
        return this.arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.arrayList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated without a parent, so the item root's layout_ attributes are not applied
            // against the grid.
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_overlay, null);
        }

        ((ImageView) view.findViewById(R.id.overlay_img)).setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.arrayList.get(position).getThum()));
        return view;
    }
}
