/*
 * Backs a list of saved image files, one row per file path, each showing a thumbnail and three
 * actions. Share wraps the file in a FileProvider content URI and opens a chooser. Set As asks for
 * confirmation in a dialog and then calls setWallpaper. Delete asks for confirmation, removes the
 * file and its path, and refreshes the list. getView attaches all three listeners on every call,
 * so they use the position the row is currently showing, and the share text is read once from
 * GetAdsId in the constructor.
 */
package optimus.couplephotoeditor.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import optimus.couplephotoeditor.R;
import optimus.couplephotoeditor.Rest.GetAdsId;

public class GalleryAdapter extends BaseAdapter {
    private static LayoutInflater inflater = null;
    private Activity dactivity;
    /**
     * Once the constructor runs this is the caller's list itself, so a delete here also removes
     * the path from the caller's list.
     */
    ArrayList<String> imagegallary = new ArrayList<>();
    private int imageSize;
    View vi;
    MediaMetadataRetriever metaRetriever;
    SparseBooleanArray mSparseBooleanArray;
    // page link
    private String PrivacyLink;
    // Share message
    private String ShareContent;
    private String PackageName;


    @SuppressLint("WrongConstant")
    public GalleryAdapter(Activity a, ArrayList<String> list) {
        this.dactivity = a;
        // The share text and privacy link are read only here, so values changed later are not seen
        // by this adapter.
        GetAdsId getAdsId = new GetAdsId(a);
        PrivacyLink = getAdsId.mPrefPrivacyLink();
        ShareContent = getAdsId.mPrefShareContent();
        imagegallary = list;

        inflater = (LayoutInflater) this.dactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSparseBooleanArray = new SparseBooleanArray(imagegallary.size());

    }

    @Override
    public int getCount() {
        return imagegallary.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the file path; the path has to be read from
        // imagegallary.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View vi, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row is inflated and searched for its child views; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (vi == null) {
            vi = LayoutInflater.from(dactivity).inflate(R.layout.list_gallery, parent, false);
            holder = new ViewHolder();
            holder.imgIcon = vi.findViewById(R.id.imgIcon);
            holder.imgDelete = vi.findViewById(R.id.imgDelete);
            holder.imgShare = vi.findViewById(R.id.imgShare);
            holder.imgSetAs = vi.findViewById(R.id.imgSetAs);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }


        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    File newFile = new File(imagegallary.get(position));
                    // The authority is the package name plus a fixed suffix and must match a
                    // provider declared for the app; for a package a.b it is
                    // a.b.optimus.couplephotoeditor.provider. getUriForFile throws when the
                    // authority or file path is not configured, and the catch below absorbs that.
                    Uri contentUri = FileProvider.getUriForFile(dactivity, dactivity.getApplicationContext().getPackageName() + ".optimus.couplephotoeditor.provider", newFile);
                    if (contentUri != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        // The extra text is the stored share message, a space, then the store page
                        // address built from this app's package name.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, ShareContent + " https://play.google.com/store/apps/details?id=" + dactivity.getPackageName());
                        // Without this grant the receiving app could not read the content URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        dactivity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    }
                } catch (Exception e) {
                    // Any failure, such as an unknown authority, ends the click without a message.
                    return;
                }
            }
        });


        holder.imgSetAs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final Dialog dialog = new Dialog(dactivity);
                // Not cancelable, so only the buttons close it; the rate button is hidden and only
                // dismisses.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog);
                final TextView textDialog = dialog.findViewById(R.id.text_dialog);
                TextView text_title = dialog.findViewById(R.id.text_dialog_title);
                text_title.setText("Do You Want to Set As Wallpaper ?");
                textDialog.setText("Do You Want to Set As Wallpaper ?");
                // The question is shown in the title while the body view is hidden.
                textDialog.setVisibility(View.GONE);
                Button btn_yes = dialog.findViewById(R.id.btn_yes);
                Button btn_no = dialog.findViewById(R.id.btn_no);
                Button btn_rate = dialog.findViewById(R.id.btn_rate);
                btn_rate.setVisibility(View.GONE);
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();

                        // The decode and wallpaper change run on the UI thread after the dialog
                        // closes; setWallpaper reads only the path argument.
                        setWallpaper("Diversity", imagegallary.get(position));

                    }
                });

                btn_no.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btn_rate.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                dialog.show();


            }
        });


        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Dialog dialog = new Dialog(dactivity);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog);
                final TextView textDialog = dialog.findViewById(R.id.text_dialog);
                TextView text_title = dialog.findViewById(R.id.text_dialog_title);
                text_title.setText("Do You Want to Delete ?");
                textDialog.setText("Do You Want to Delete ?");
                textDialog.setVisibility(View.GONE);
                Button btn_yes = dialog.findViewById(R.id.btn_yes);
                Button btn_no = dialog.findViewById(R.id.btn_no);
                Button btn_rate = dialog.findViewById(R.id.btn_rate);
                btn_rate.setVisibility(View.GONE);
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        File f = new File(imagegallary.get(position));

                        // The file is deleted only if present, but the path is removed from the
                        // list either way, so an entry whose file is already gone still
                        // disappears.
                        if (f.exists()) {
                            f.delete();
                        }
                        // Removing shifts every later path down by one; notifyDataSetChanged
                        // rebinds the rows so their listeners pick up the new positions.
                        imagegallary.remove(position);
                        dialog.cancel();
                        notifyDataSetChanged();
                        // After the last file is deleted the list is empty and a toast reports it.
                        if (imagegallary.size() == 0) {
                            Toast.makeText(dactivity, "No Image Found..", Toast.LENGTH_LONG).show();
                        }

                        dialog.dismiss();

                    }
                });

                btn_no.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });
                btn_rate.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                dialog.show();

            }
        });
        // Glide loads the file path asynchronously into the row's image view, replacing any
        // earlier load into that recycled view.
        Glide.with(dactivity).load(imagegallary.get(position)).into(holder.imgIcon);


        System.gc();
        return vi;


    }

    /**
     * Decodes the file at ARGB_8888, 4 bytes per pixel, halved while both sides stay at least the
     * screen's, so a large photo is not decoded whole. The suggested size is half the screen, so
     * 1080x2340 gives 540x1170. An IOException is only logged, and the toast shows only after
     * setBitmap succeeds.
     */
    private void setWallpaper(String title, String path) {
        WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(dactivity);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        dactivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // inSampleSize doubles while the next halving still covers the screen. A 4320x9360
            // photo on a 1080x2340 screen passes the test at 1 (2160x4680) and at 2 (1080x2340),
            // then stops at 4, and is decoded at 1080x2340.
            while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            myWallpaperManager.setBitmap(bitmap);
            myWallpaperManager.suggestDesiredDimensions(width / 2, height / 2);

            Toast.makeText(dactivity, "Wallpaper Set", Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void shareImage(final String title, final String path) {
        MediaScannerConnection.scanFile(dactivity, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @SuppressLint("WrongConstant")
                    public void onScanCompleted(String path, Uri uri) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("video/*");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, title);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        dactivity.startActivity(Intent.createChooser(sharingIntent, "Share Video"));
                    }
                });
    }


    /**
     * Holds a row's child views, looked up once at inflation and stored as the row view's tag.
     */
    static class ViewHolder {
        ImageView imgIcon, imgDelete, imgSetAs, imgShare;
        TextView txtTitle, txtDuration;
    }

}
