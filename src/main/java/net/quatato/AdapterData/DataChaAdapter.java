/*
 * Binds channel entries to grid cards, filling quality, year and genre text and, unless
 * MainActivity.dISP starts with "google", loading a thumbnail with Picasso. Tapping a card builds
 * an intent with the same ten string extras and sends it to AdsActivity or DetailActivity. The
 * choice depends on the static ConstantData.AD_COUNT, compared with FirstFragment.count_show. That
 * counter is process-wide state: this adapter raises it on every detail open and resets it after
 * every ads open, so any other code touching it shifts when the ads screen appears.
 */
package net.quatato.AdapterData;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.quatato.Activ.AdsActivity;
import net.quatato.Activ.DetailActivity;
import net.quatato.Activ.MainActivity;
import net.quatato.Activ.R;
import net.quatato.Fragment.FirstFragment;
import net.quatato.Item.ItemListChannel;
import net.quatato.SettingData.ConstantData;

public class DataChaAdapter extends RecyclerView.Adapter<DataChaAdapter.ItemRowHolder> {

    /**
     * Held by reference exactly as passed in, never copied; getItemCount treats a null list as
     * empty.
     */
    private ArrayList<ItemListChannel> dataList;
    /**
     * Used both to load thumbnails and to start the next activity from a card tap.
     */
    private Context mContext;

    public DataChaAdapter(Context context, ArrayList<ItemListChannel> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the XML layout params while leaving it to
        // RecyclerView to add the view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(DataChaAdapter.ItemRowHolder holder, int position) {

        // Final so the click listener captures the item of this binding; a recycled holder gets a
        // fresh listener on its next bind.
        final ItemListChannel singleItem = dataList.get(position);

        // thumbnails are not loaded when dISP starts with "google"
        if (!MainActivity.dISP.toLowerCase().startsWith("google")) {
            // The full image address is the LOCATION_IMAGE prefix plus the item's image value;
            // bgitem shows until the load finishes.
            Picasso.with(this.mContext).load(ConstantData.LOCATION_IMAGE + singleItem.getImage())
                    .placeholder(R.drawable.bgitem).into(holder.image);
        }

        holder.quality.setText(singleItem.getChannelQuality());
        holder.year.setText(singleItem.getChannelYear());
        holder.genre.setText(singleItem.getCategoryName());

        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With count_show 3 and AD_COUNT 0, taps one to three open the detail screen and
                // raise the counter to 3; tap four finds 3 >= 3, opens the ads screen and resets
                // it to 0.
                if (ConstantData.AD_COUNT >= FirstFragment.count_show) {
                    Intent intent = new Intent(mContext, AdsActivity.class);
                    intent.putExtra("Id", String.valueOf(singleItem.getId()));
                    intent.putExtra("Title", String.valueOf(singleItem.getChannelName()));
                    intent.putExtra("Quality", String.valueOf(singleItem.getChannelQuality()));
                    intent.putExtra("Year", String.valueOf(singleItem.getChannelYear()));
                    intent.putExtra("Image", String.valueOf(singleItem.getImage()));
                    intent.putExtra("URL", String.valueOf(singleItem.getChannelUrl()));
                    intent.putExtra("Subtitle", String.valueOf(singleItem.getChannelSubtitle()));
                    intent.putExtra("Genre", String.valueOf(singleItem.getCategoryName()));
                    intent.putExtra("Director", String.valueOf(singleItem.getDirector()));
                    intent.putExtra("Description", String.valueOf(singleItem.getDescription()));
                    mContext.startActivity(intent);
                    // Reset only after the ads screen is started, so the next count_show taps go
                    // straight to details.
                    ConstantData.AD_COUNT = 0;
                } else {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("Id", String.valueOf(singleItem.getId()));
                    intent.putExtra("Title", String.valueOf(singleItem.getChannelName()));
                    intent.putExtra("Quality", String.valueOf(singleItem.getChannelQuality()));
                    intent.putExtra("Year", String.valueOf(singleItem.getChannelYear()));
                    intent.putExtra("Image", String.valueOf(singleItem.getImage()));
                    intent.putExtra("URL", String.valueOf(singleItem.getChannelUrl()));
                    intent.putExtra("Subtitle", String.valueOf(singleItem.getChannelSubtitle()));
                    intent.putExtra("Genre", String.valueOf(singleItem.getCategoryName()));
                    intent.putExtra("Director", String.valueOf(singleItem.getDirector()));
                    intent.putExtra("Description", String.valueOf(singleItem.getDescription()));
                    mContext.startActivity(intent);
                    // Each detail open moves the counter one step closer to the next ads screen.
                    ConstantData.AD_COUNT++;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * Looks up the card's child views once per inflated row so binding only sets values;
     * lyt_parent is the card that receives the click.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {

        public TextView text;
        public TextView quality;
        public TextView midletext;
        public ImageView image;
        public TextView year;
        public TextView genre;
        public CardView lyt_parent;

        public ItemRowHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            quality = itemView.findViewById(R.id.qualitymovies);
            year = itemView.findViewById(R.id.txtyear);
            genre = itemView.findViewById(R.id.txtgenre);
            midletext = itemView.findViewById(R.id.textmidle);
            lyt_parent = itemView.findViewById(R.id.rootLayout);
        }

    }
}
