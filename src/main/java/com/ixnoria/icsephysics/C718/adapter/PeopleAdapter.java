/*
 * Feeds a drop-down of people whose names match the typed text, highlighting the matched part of
 * each shown name. The constructor keeps a full copy of the starting list in tempItems. The Filter
 * scans that copy, normalizing both the query and each name with Normalizer.forSearch.
 * publishResults then swaps the matches into the adapter with clear and add. The raw constraint is
 * saved in mQuery so that getView can pass it to QueryHighlighter when drawing each name.
 * convertResultToString turns a picked person into their name for the text field.
 */
package com.ixnoria.icsephysics.C718.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.helper.Normalizer;
import com.ixnoria.icsephysics.C718.helper.QueryHighlighter;
import com.ixnoria.icsephysics.C718.models.People;

import java.util.ArrayList;
import java.util.List;

public class PeopleAdapter extends ArrayAdapter<People> {

    Context context;
    int resource, textViewResourceId;
    /**
     * items is the list the adapter shows. tempItems is the fixed source that every search starts
     * from. suggestions holds the latest matches.
     */
    List<People> items, tempItems, suggestions;
    /**
     * Holds the last constraint that produced matches. It stays null until the first match, and in
     * that state the highlighter receives null.
     */
    String mQuery;
    QueryHighlighter mQueryHighlighter;


    public PeopleAdapter(Context context, int resource, int textViewResourceId, List<People> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        // The copy is taken before any filtering, so later clear calls that empty the shown list
        // never shrink the set being searched.
        tempItems = new ArrayList<>(items);
        suggestions = new ArrayList<>();
        mQueryHighlighter = new QueryHighlighter()
                .setQueryNormalizer(QueryHighlighter.QueryNormalizer.FOR_SEARCH);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as it is. A row is inflated from item_spiner only when none is
        // passed in.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_spiner, parent, false);
        }

        // Reads items, which publishResults refills, so positions follow the current matches.
        People people = items.get(position);
        if (people != null) {
            TextView lblName = (TextView) view.findViewById(R.id.lbl_name);

            // Gives the highlighter the view, the full name and the saved query. The row is left
            // unchanged when the layout has no lbl_name view.
            if (lblName != null)
                mQueryHighlighter.setText(lblName, people.getName(), mQuery);
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        // Always returns the same nameFilter instance, so every search runs through the logic
        // below.
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // The cast holds because performFiltering only ever stores People in the results.
            People people = (People) resultValue;
            String str = people.getName();
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // A new list each time, so the list that publishResults is still reading is never
                // changed here.
                suggestions = new ArrayList<>();
                // The query is normalized once, outside the loop. Each name is normalized afresh
                // on every check.
                String query = Normalizer.forSearch(constraint);

                for (People people : tempItems) {
                    // Substring match that ignores case and accents, so an empty constraint
                    // matches every person.
                    if (Normalizer.forSearch(people.getName()).contains(query))
                        suggestions.add(people);
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint returns empty results with a count of 0, and publishResults
                // then leaves the shown list unchanged.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<People> filterList = (ArrayList<People>) results.values;
            // When nothing matches, no suggestion is left shown.
            if (results != null && results.count > 0) {
                clear();
                // mQuery is updated only when something matched, so it always holds a query that
                // produced rows.
                mQuery = constraint != null ? constraint.toString() : null;
                for (People people : filterList) {
                    add(people);
                    notifyDataSetChanged();
                }
            } else if (constraint != null) {
                clear();
            }
        }
    };
}
