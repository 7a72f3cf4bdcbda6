/*
 * Previews one promoted theme. Its full-resolution screenshots are shown as a swipeable card
 * stack, and the apply button opens the store for the theme's package through Utils.openStore. The
 * deck adapter is handed the fragment's own fullRes list, which setFullResImages fills, and pkg is
 * read only when the button is clicked.
 */
package com.selteno.keyboard.theme.fairyland.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.daprlabs.cardstack.SwipeDeck;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.util.AnalyticsUtil;
import com.selteno.keyboard.theme.fairyland.util.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.List;

public class TopThemesPreviewFragment extends Fragment {

    ImageView imageView;
    String pkg;
    private List<String> fullRes = new ArrayList<>();
    private int experiment_variant_id;

    public TopThemesPreviewFragment() {
        // Required empty public constructor
    }

    public void setFullResImages(List<String> fullRes) {
        // Entries are appended, so a second call keeps the earlier screenshots too. A null list
        // throws NullPointerException.
        for (String item : fullRes) {
            this.fullRes.add(item);
        }
    }

    public void setPackageForTheme(String pkg) {
        this.pkg = pkg;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_top_themes_preview, container, false);
        final SwipeDeck cardStack = (SwipeDeck) rootView.findViewById(R.id.swipe_deck);

        // The adapter holds this same fullRes list object, not a copy.
        SwipeDeckAdapter adapter = new SwipeDeckAdapter(fullRes, getActivity());

        cardStack.setAdapter(adapter);

        Button applyBtn = (Button) rootView.findViewById(R.id.apply_btn);
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openStore(pkg , getActivity());
            }
        });
        return rootView;
    }

    public void customOnPause() {

    }

    public void customOnResume() {
        if (isVisible()) {
            Log.v("screen_log", "Top_Themes_Preview_Screen");
            AnalyticsUtil.getInstance().sendScreen("Top_Themes_Preview_Screen");
        }
    }


    /**
     * Turns the screenshot URLs into card views for SwipeDeck, one card per URL.
     */
    public class SwipeDeckAdapter extends BaseAdapter {

        private List<String> data;
        private Context context;
        private LayoutInflater inflater;

        public SwipeDeckAdapter(List data, Context context) {
            this.data = data;
            this.context = context;
            // The inflater comes from the host activity, so the adapter must be built while the
            // fragment is attached.
            this.inflater = getActivity().getLayoutInflater();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // Inflation and image loading happen only for a new view. A recycled convertView is
            // returned as it is, keeping the image it already shows.
            if (v == null) {
                v = inflater.inflate(R.layout.theme_preview_item, parent, false);
                // loadImage writes into the fragment's imageView field, so that field must point
                // at this card's image right before the call.
                imageView = (ImageView) v.findViewById(R.id.offer_image);
                final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
                loadImage(data.get(position), progressBar);
            }
            return v;
        }

        public void loadImage(String url, final ProgressBar progressBar) {
            // Clearing first removes any earlier bitmap. The progress bar is hidden only when
            // Picasso reports success.
            imageView.setImageBitmap(null);
            Picasso.with(context)
                    .load(url).config(Bitmap.Config.RGB_565)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }
}
