/*
 * Binds a list of categories to the home screen's category row. Each cell is inflated from
 * list_item_category and gets the category's name and an image that Picasso loads from
 * ConstantData.LOCATION_IMAGE plus the category's image path. The adapter keeps the list it was
 * given and reads it on every bind, so changes to that list show only after the RecyclerView is
 * notified of them.
 */
package net.quatato.AdapterData;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.quatato.Activ.R;
import net.quatato.Item.ItemListCategory;
import net.quatato.SettingData.ConstantData;

/**
 * The home screen's category row: each category's name and image.
 */
public class CatFrontAdapter extends RecyclerView.Adapter<CatFrontAdapter.ItemRowHolder> {

    private ArrayList<ItemListCategory> dataList;
    private Context mContext;

    public CatFrontAdapter(Context context, ArrayList<ItemListCategory> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        ItemListCategory singleItem = dataList.get(position);
        holder.name.setText(singleItem.getCategoryName());
        // bgitem shows until the image arrives. A recycled cell shows the placeholder again before
        // its new image loads.
        Picasso.with(this.mContext).load(ConstantData.LOCATION_IMAGE + singleItem.getCategoryImage())
                .placeholder(R.drawable.bgitem).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty, so the row shows no cells instead of throwing.
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView image;

        public ItemRowHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.category_name);
            image = itemView.findViewById(R.id.category_image);
        }
    }
}
