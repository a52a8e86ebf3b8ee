/*
 * Shows sections as cards, each with its name and an icon chosen by section id, and reports taps
 * to a Callbacks object. RecyclerView inflates item_section_view rows in onCreateViewHolder and
 * fills them in onBindViewHolder from the caller's sectionList. A tap calls getDetails with the
 * section id and the position recorded when the row was bound.
 */
package com.ixnoria.icsephysics.C718.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.interfaces.Callbacks;
import com.ixnoria.icsephysics.C718.models.Section;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference, not copied.
     */
    private List<Section> sectionList;
    private Callbacks callbacks;

    public SectionAdapter(Context mContext, List<Section> sectionList, Callbacks callbacks) {
        this.mContext = mContext;
        this.sectionList = sectionList;
        this.callbacks = callbacks;
    }

    @NonNull
    @Override
    public SectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_section_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionAdapter.ViewHolder holder, int position) {
        // pos is recorded here and reused by the click listener, so a tap reports the position
        // from this row's latest bind.
        int pos = holder.getAdapterPosition();
        Section section = sectionList.get(pos);

        holder.chapterName.setText(section.getSectionName());
        holder.chapterName.setTextColor(mContext.getResources().getColor(R.color.sectionName));
        holder.chapterName.setTextSize(16);
        // Ids are compared as strings, ignoring case, and the first match in this chain wins. Any
        // id not listed, such as "3", falls to the last branch and gets the same activity icon as
        // "6". getSectionId must not return null.
        if (section.getSectionId().equalsIgnoreCase("6")) {
            holder.imageView.setBackgroundResource(R.drawable.activity);
        } else if (section.getSectionId().equalsIgnoreCase("17")) {
            holder.imageView.setBackgroundResource(R.drawable.interestingfacts);
        } else if (section.getSectionId().equalsIgnoreCase("11")) {
            holder.imageView.setBackgroundResource(R.drawable.comprehension);
        } else if (section.getSectionId().equalsIgnoreCase("14")) {
            holder.imageView.setBackgroundResource(R.drawable.terms_to_know);
        } else if (section.getSectionId().equalsIgnoreCase("15")) {
            holder.imageView.setBackgroundResource(R.drawable.canvas);
        } else if (section.getSectionId().equalsIgnoreCase("18")) {
            holder.imageView.setBackgroundResource(R.drawable.downloadnpractise);
        } else if (section.getSectionId().equalsIgnoreCase("7")) {
            holder.imageView.setBackgroundResource(R.drawable.nav_video);
        } else if (section.getSectionId().equalsIgnoreCase("23")) {
            holder.imageView.setBackgroundResource(R.drawable.ataglance1);
        } else if (section.getSectionId().equalsIgnoreCase("16")) {
            holder.imageView.setBackgroundResource(R.drawable.know_the_scientist);
        } else if (section.getSectionId().equalsIgnoreCase("19")) {
            holder.imageView.setBackgroundResource(R.drawable.quickquiz);
        } else {
            holder.imageView.setBackgroundResource(R.drawable.activity);
        }
        // Passes the section's id, not its name, together with pos.
        holder.cardView.setOnClickListener(v -> callbacks.getDetails(section.getSectionId(), pos));
    }

    @Override
    public int getItemCount() {
        // One row per section, so an empty list shows no rows.
        return sectionList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView chapterName;
        ImageView imageView;
        CardView cardView;

        /**
         * Caches the row's card, title and icon views so that binding does not search the view
         * tree each time.
         */
        ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.chapter_layout);
            chapterName = itemView.findViewById(R.id.txt_chapter);
            imageView = itemView.findViewById(R.id.img_chapter);
        }
    }
}
