/*
 * Shows a scrolling vertical list of videos that the launching screen passes in. onCreate reads
 * the "video_list" extra and logs its size. It then hands the list to a VideoAdapter shown in a
 * RecyclerView with a linear layout and default item animations.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.adapter.VideoAdapter;
import com.ixnoria.icsephysics.C718.models.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class VideoRecyclerView extends AppCompatActivity {
    private List<VideoModel> videoList = new ArrayList<>();
    private RecyclerView recyclerView;
    private VideoAdapter adapter;
    ArrayList<VideoModel> vedio_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView();

        setContentView(R.layout.activity_video_recycler_view);
        recyclerView = findViewById(R.id.recycler_view);
        // The caller must put a serializable list under "video_list". The raw cast is unchecked,
        // so each element is assumed to be a VideoModel and is only type-checked when the adapter
        // reads it.
        videoList = (ArrayList) getIntent().getSerializableExtra("video_list");
        Log.e("List size===>>>>", "" + videoList.size());
        adapter = new VideoAdapter(this, videoList);
        // A LinearLayoutManager lays rows out one per line, vertically by default.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
