/*
 * Shows promoted theme entries as cards. The adapter inflates card_hyper_push for each row and
 * wraps it in a ThemeHolder that also gets the activity. It then binds the entry at that position
 * from data.items through loadTheme.
 */
package com.selteno.keyboard.theme.fairyland.themes;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.hyperpush.HyperpushItem;

public class RecyclerAdapter extends Adapter<ViewHolder> {
    HyperpushItem data;
    private Context mContext;
    private Activity themesActivity;

    public RecyclerAdapter(Activity activity, HyperpushItem hyperpushItem) {
        this.mContext = activity.getApplicationContext();
        this.themesActivity = activity;
        this.data = hyperpushItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_hyper_push, parent, false);
        return new ThemeHolder(view, this.themesActivity);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof ThemeHolder) {
            ((ThemeHolder) holder).loadTheme(this.data.items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null items list counts as empty, so no bind call reaches data.items.get.
        return this.data.items == null ? 0 : this.data.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is only recycled
        // into the same position.
        return position;
    }
}
