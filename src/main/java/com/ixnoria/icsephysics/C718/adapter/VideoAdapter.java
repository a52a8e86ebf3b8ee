/*
 * Binds a list of VideoModel to cards inflated from item_section_view, reusing that layout's
 * chapter ids for the card, title and image. Each bind loads the image with Picasso from the VIDEO
 * base plus the model's image path. It also sets a click listener that starts VedioPlayer with the
 * model's url as the "url" extra. The list is held, not copied, so a caller that changes it must
 * notify the adapter.
 */
package com.ixnoria.icsephysics.C718.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.activity.VedioPlayer;
import com.ixnoria.icsephysics.C718.helper.UrlConstant;
import com.ixnoria.icsephysics.C718.models.VideoModel;

import java.util.List;

/**
 * One card per video with its title and image. A tap plays that video in VedioPlayer.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private Context mContext;
    private List<VideoModel> videoList;

    public VideoAdapter(Context mContext, List<VideoModel> videoList) {
        this.mContext = mContext;
        this.videoList = videoList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the view itself, and passing parent still
        // applies its layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_section_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoModel videoModel = videoList.get(position);
        holder.title.setText(videoModel.getTitle());
        // Only the image path gets the VIDEO prefix; the url extra below is passed on as stored.
        Picasso.get().load(UrlConstant.VIDEO + videoModel.getImage()).into(holder.image);
        // The listener is replaced on every bind, so a recycled card always opens the video of its
        // current position.
        holder.cardView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, VedioPlayer.class);
            intent.putExtra("url", videoModel.getUrl());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView title;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.chapter_layout);
            title = itemView.findViewById(R.id.txt_chapter);
            image = itemView.findViewById(R.id.img_chapter);
        }
    }
}
