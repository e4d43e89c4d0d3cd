/*
 * Changes only the inflated layout. list_item_latest is wrapped in DataChaAdapter's own holder
 * type, so the parent's binding and tap handling run on it unchanged.
 */
package net.quatato.AdapterData;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.quatato.Activ.R;
import net.quatato.Item.ItemListChannel;

/**
 * The home screen's latest list: DataChaAdapter's cells and taps in a row layout of their own.
 */
public class DataLatAdapter extends DataChaAdapter {

    public DataLatAdapter(Context context, ArrayList<ItemListChannel> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the cell itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_latest, parent, false);
        return new ItemRowHolder(v);
    }
}
