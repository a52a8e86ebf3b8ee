/*
 * Binds a list of Chapter objects to card rows and reports taps to a Callbacks listener. Each row
 * shows a chapter number cut from the chapter's cName and the chapter title, in fixed colours on a
 * tag background. A tap passes the chapter's id and the row position to callbacks.getDetails, so
 * the hosting screen decides what opening a chapter does.
 */
package com.ixnoria.icsephysics.C718.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.interfaces.Callbacks;
import com.ixnoria.icsephysics.C718.models.Chapter;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ViewHolder> {

    /**
     * Overwritten on every bind, so it holds only the name of the most recently bound row.
     */
    String cName;
    private Context mContext;
    private List<Chapter> chapterList;
    private Callbacks callbacks;

    public ChapterAdapter(Context context, List<Chapter> chapterList, Callbacks callbacks) {
        this.mContext = context;
        this.chapterList = chapterList;
        this.callbacks = callbacks;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_chapter_view, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Chapter chapter = chapterList.get(position);
        holder.cardView.setBackgroundResource(R.drawable.tag);
        cName = chapter.getcName();
        // The chapter number is the second word of the chapter name
        String[] arr = cName.split("\\s+");
        // The name needs at least two whitespace-separated words, or arr[1] is out of range. For
        // example, "Chapter 12" splits into ["Chapter", "12"] and shows "12".
        holder.chapternumber.setText(arr[1]);
        holder.chapternumber.setTextColor(mContext.getResources().getColor(R.color.chapterNumber));
        holder.chapterTitle.setText(chapter.getChapteName());
        holder.chapterTitle.setTextColor(mContext.getResources().getColor(R.color.chapterTitle));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound.
                callbacks.getDetails(chapter.getcId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapterList.size();
    }

    /**
     * Caches the card and its text views so each inflated row calls findViewById only once, not on
     * every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView chapternumber, chapterName, chapterTitle;

        ViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.chapter_layout);
            chapternumber = view.findViewById(R.id.txt_chapter_num);
            chapterTitle = view.findViewById(R.id.txt_chapter_title);
            chapterName = view.findViewById(R.id.txt_chapter);
        }
    }
}
