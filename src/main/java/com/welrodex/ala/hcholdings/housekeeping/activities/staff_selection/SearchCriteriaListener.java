/*
 * Handles a tap on a hot keyword in the search screen: fills the search box, records the keyword
 * in history, then calls finishWithSearch(false).
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

class SearchCriteriaListener implements HotKeyAdapter.OnKeywordListener {
        final SearchCriteriaActivity activity;

        SearchCriteriaListener(SearchCriteriaActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onKeywordSelected(String keyword) {
            activity.searchInput.setText(keyword);
            activity.searchInput.setSelected(true);
            // Stored before finishWithSearch runs, so the keyword is saved ahead of the activity's
            // exit step.
            activity.historyProvider.addHistory(keyword);
            activity.finishWithSearch(false);
        }

        @Override
        public void onKeywordRemoved(String keyword) {
            //no-op
        }
    }
