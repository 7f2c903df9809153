/*
 * Filters the school list as the search text changes. Each name that contains the query, ignoring
 * case, goes into a new list that replaces the adapter's schools, while SchoolList's own
 * schoolList stays whole for the next filter. An empty query matches every name, so clearing the
 * box restores the full list.
 */
package app.school;

import android.widget.SearchView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Objects;

import school.smartclass.SchoolDashboard.SchoolList;

public class SchoolSearchListener implements SearchView.OnQueryTextListener {
    public final SchoolList schoolList;

    public SchoolSearchListener(SchoolList schoolList) {
        this.schoolList = schoolList;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        String appVersion = schoolList.appVersion;
        Objects.requireNonNull(schoolList);
        ArrayList<School> tempList = new ArrayList<>();
        for (School temp : schoolList.schoolList) {
            if (temp.name.toLowerCase().contains(s.toLowerCase())) {
                tempList.add(temp);
            }
        }
        // With no match, only a toast is shown and the adapter keeps its previous results on
        // screen.
        if (tempList.isEmpty()) {
            String content = "No Data Found..";
            Toast.makeText(schoolList, content, Toast.LENGTH_SHORT).show();
        } else {
            SchoolListAdapter schoolListAdapter = schoolList.schoolAdapter;
            schoolListAdapter.schools = tempList;
            schoolListAdapter.notifyDataSetChanged();
        }
        // Returning false leaves SearchView's default handling in place.
        return false;
    }
}
