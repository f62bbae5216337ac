/*
 * History-list listener for SearchCriteriaActivity. Selecting an entry puts it in the search box,
 * records it in history again and ends with finishWithSearch(false); deleting one removes it from
 * the provider and reloads the adapter from the provider's list.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

class KeywordSelectListener implements SearchHistoryAdapter.SearchHistoryListener {

    final SearchCriteriaActivity activity;

    KeywordSelectListener(SearchCriteriaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String keyword) {
        activity.searchInput.setText(keyword);
        activity.searchInput.setSelected(true);
        activity.historyProvider.addHistory(keyword);
        activity.finishWithSearch(false);
    }

    @Override
    public void onItemDeleted(String keyword) {
        activity.historyProvider.removeHistory(keyword);
        activity.historyAdapter.setHistory(activity.historyProvider.getHistory());
    }
}
