/*
 * Shows navigation entries as cards, each with an icon and a title chosen from the entry's type
 * and label, and reports taps back to the caller. The host supplies the list and a
 * NavigateInterface. RecyclerView calls getItemCount, then onCreateViewHolder to inflate
 * item_section_view rows, then onBindViewHolder to fill them. Binding maps the type text to a
 * drawable, and maps it to a fixed string when the label is the text "null". A tap hands the
 * entry's raw type and label to navType, so the interface's implementer decides what happens next.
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
import com.ixnoria.icsephysics.C718.interfaces.NavigateInterface;
import com.ixnoria.icsephysics.C718.models.NavigationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are recycled, so every bind sets the icon, title, text colour, text size and click listener
 * again on whatever holder it is given.
 */
public class NavigateAdapter extends RecyclerView.Adapter<NavigateAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this empty initial list with the caller's own list, kept by
     * reference rather than copied. Changes the caller makes to that list appear on screen only
     * after a notify call on this adapter.
     */
    private List<NavigationModel> navList = new ArrayList<>();
    /**
     * Receives the type and label of each tapped row.
     */
    private NavigateInterface navigateInterface;

    public NavigateAdapter(Context mContext, List<NavigationModel> navList, NavigateInterface navigateInterface) {
        this.mContext = mContext;
        this.navList = navList;
        this.navigateInterface = navigateInterface;
    }

    @NonNull
    @Override
    public NavigateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the layout's own layout params are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_section_view, parent, false);
        mContext.getResources().getDimensionPixelSize(R.dimen.section_height);
        mContext.getResources().getDimensionPixelSize(R.dimen.section_layout);
        mContext.getResources().getDimensionPixelSize(R.dimen.section_cardview);
        mContext.getResources().getDimensionPixelSize(R.dimen.section_image);
        mContext.getResources().getDimensionPixelSize(R.dimen.section_text);
        return new NavigateAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigateAdapter.ViewHolder holder, int position) {
        // position indexes navList directly, so it must be below getItemCount. getType must not
        // return null, since equalsIgnoreCase is called on it for every row. getLabel must not
        // return null when the type matches one of the known strings.
        NavigationModel navigationModel = navList.get(position);
        // Colour and size are the same for every row. setTextSize with a plain number uses scaled
        // pixels, so 16 means 16sp.
        holder.chapterName.setTextColor(mContext.getResources().getColor(R.color.sectionName));
        holder.chapterName.setTextSize(16);

        // Type checks ignore case, and the type strings all differ, so at most one of these blocks
        // runs for an entry. Each block sets the icon first. It then uses the label as the title
        // unless the label is the text "null" in any case, and then a fixed string resource is
        // shown instead. A type none of them knows shows no icon and no title, not a reused row's.
        holder.imageView.setBackgroundResource(0);
        holder.chapterName.setText("");
        // For example, type "TNF" with label "null" shows the truefalse icon and the txt_tnf
        // string. Type "tnf" with label "Quick check" shows the same icon with "Quick check" as
        // its title.
        if (navigationModel.getType().equalsIgnoreCase("tnf")) {
            holder.imageView.setBackgroundResource(R.drawable.truefalse);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.truefalse);
                holder.chapterName.setText(R.string.txt_tnf);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }

        if (navigationModel.getType().equalsIgnoreCase("notes")) {
            holder.imageView.setBackgroundResource(R.drawable.downloadnpractise);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.downloadnpractise);
                holder.chapterName.setText(R.string.txt_notes);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }

        if (navigationModel.getType().equalsIgnoreCase("fib")) {
            holder.imageView.setBackgroundResource(R.drawable.fillintheblanks);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.fillintheblanks);
                holder.chapterName.setText(R.string.txt_fill);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }

        if (navigationModel.getType().equalsIgnoreCase("mcq")) {
            holder.imageView.setBackgroundResource(R.drawable.mcq);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.mcq);
                holder.chapterName.setText(R.string.txt_mcqs);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }

        if (navigationModel.getType().equalsIgnoreCase("mch")) {
            holder.imageView.setBackgroundResource(R.drawable.match);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.match);
                holder.chapterName.setText(R.string.txt_matching);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }
        // Two type strings, "audio" and "Listening", share this block, so both get the audio icon
        // and the same fallback string.
        if (navigationModel.getType().equalsIgnoreCase("audio") || navigationModel.getType().equalsIgnoreCase("Listening")) {
            holder.imageView.setBackgroundResource(R.drawable.audio);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.audio);
                holder.chapterName.setText(R.string.audio);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }
        if (navigationModel.getType().equalsIgnoreCase("vid")) {
            holder.imageView.setBackgroundResource(R.drawable.animated_video);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.animated_video);
                holder.chapterName.setText(R.string.video);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }
        if (navigationModel.getType().equalsIgnoreCase("typing")) {
            holder.imageView.setBackgroundResource(R.drawable.typing);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.typing);
                holder.chapterName.setText(R.string.typing);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }
        if (navigationModel.getType().equalsIgnoreCase("canvas")) {
            holder.imageView.setBackgroundResource(R.drawable.canvas);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.canvas);
                holder.chapterName.setText(R.string.txt_can);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }
        if (navigationModel.getType().equalsIgnoreCase("srt")) {
            holder.imageView.setBackgroundResource(R.drawable.shrtans);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.shrtans);
                holder.chapterName.setText(R.string.txt_srt);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }
        if (navigationModel.getType().equalsIgnoreCase("parichay")) {
            holder.imageView.setBackgroundResource(R.drawable.instantnotes1);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.instantnotes1);
                holder.chapterName.setText(R.string.txt_parichay);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }
        if (navigationModel.getType().equalsIgnoreCase("ImgAns")) {
            holder.imageView.setBackgroundResource(R.drawable.imgans);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.imgans);
                holder.chapterName.setText(R.string.txt_ttk);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }
        // The writing type reuses the interestingfacts icon, with txt_dnp as its fallback title.
        if (navigationModel.getType().equalsIgnoreCase("writing")) {
            holder.imageView.setBackgroundResource(R.drawable.interestingfacts);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.interestingfacts);
                holder.chapterName.setText(R.string.txt_dnp);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }
        // rearwo, and imgtext below it, reuse the match icon of mch. These three types differ only
        // in their fallback strings.
        if (navigationModel.getType().equalsIgnoreCase("rearwo")) {
            holder.imageView.setBackgroundResource(R.drawable.match);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.match);
                holder.chapterName.setText(R.string.txt_rearrange);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }
        if (navigationModel.getType().equalsIgnoreCase("imgtext")) {
            holder.imageView.setBackgroundResource(R.drawable.match);
            if (navigationModel.getLabel().equalsIgnoreCase("null")) {
                holder.imageView.setBackgroundResource(R.drawable.match);
                holder.chapterName.setText(R.string.txt_terms);
            } else {
                holder.chapterName.setText(navigationModel.getLabel());
            }
        }

        // The lambda captures the model from this bind, so a tap reports the entry most recently
        // bound to the row. It passes the stored type in its original case and the raw label, even
        // when the label is "null" and a fallback string is the text on screen.
        holder.cardView.setOnClickListener(v -> navigateInterface.navType(navigationModel.getType(), navigationModel.getLabel()));
    }

    @Override
    public int getItemCount() {
        // One row per list entry, so an empty list shows no rows.
        return navList.size();
    }

    /**
     * Caches the three child views of a row so that binding does not search the view tree each
     * time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView chapterName;
        ImageView imageView;
        CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_section_view. Otherwise findViewById returns null and
            // the first setter called on that view during binding throws.
            cardView = itemView.findViewById(R.id.chapter_layout);
            chapterName = itemView.findViewById(R.id.txt_chapter);
            imageView = itemView.findViewById(R.id.img_chapter);
        }
    }

}
